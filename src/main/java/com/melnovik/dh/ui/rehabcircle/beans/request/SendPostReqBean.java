/*
 * Builds the request for publishing a post. JsonData's constructor fills in the poster's CID and
 * name from UserSession, the user type from AppConstants, and a source type of 1. The caller then
 * sets the label, title, content, image URLs, sickness types, anonymity flag and the optional link
 * icon, title and URL. The finished JsonData is attached to the outer bean, which extends
 * BaseRequestBean, through setJsonData.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import android.content.Context;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.utils.UserSession;

import java.util.List;

/**
 * 发表贴子
 *
 *
 */
public class SendPostReqBean extends BaseRequestBean {

	private JsonData jsonData;

	public SendPostReqBean(Context context) {
		super(context);
	}

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Inner class, so each instance belongs to an outer bean: bean.new JsonData(context).
	 */
	public class JsonData {

		private String loginUserCid; // 贴子发送用户的CID
		private int loginUserType; // 用户类型
		private String labelCid; // 标签的CID
		private String labelContent; // 标签内容
		private String cardTitle; // 贴子的标题
		private String cardContent; // 贴子的内容
		/**
		 * Both list setters store the caller's list itself, so changes made to that list after
		 * setting are seen here; unset lists are null, not empty.
		 */
		private List<String> cardImgAccessUrls;// 贴子的图片
        private List<String> sicknessTypes;// 贴子所属的病症
        private String loginUserName ;
        private int cardSourceType;// 卡片来源平台

        /**
         * Plain int left at 0 unless setAnonymity is called, with no check on its value.
         */
        private int anonymity; // 是否匿名
		/**
		 * The three link fields are independent and all start null; nothing here requires them to
		 * be set together.
		 */
		private String linkIcon;// 贴子链接到某个页面的icon
		private String linkTitle;//贴子链接到某个页面的标题
		private String linkUrl;//贴子链接的url



		public List<String> getCardImgAccessUrls() {
			return cardImgAccessUrls;
		}

		public void setCardImgAccessUrls(List<String> cardImgAccessUrls) {
			this.cardImgAccessUrls = cardImgAccessUrls;
		}

		public int getCardSourceType() {
			return cardSourceType;
		}

		public void setCardSourceType(int cardSourceType) {
			this.cardSourceType = cardSourceType;
		}

		public List<String> getSicknessTypes() {
			return sicknessTypes;
		}

		public void setSicknessTypes(List<String> sicknessTypes) {
			this.sicknessTypes = sicknessTypes;
		}

		/**
		 * Session values are copied at construction. setCardSourceType(1) replaces the int default
		 * of 0 for each new JsonData, and a later setter call can still change it.
		 */
		public JsonData(Context context) {
			setLoginUserCid(UserSession.getUserId(context));
			setLoginUserName(UserSession.getUserName(context));
			setLoginUserType(AppConstants.USER_TYPE);// 用户类型
            setCardSourceType(1);
		}

		public int getLoginUserType() {
			return loginUserType;
		}

		public void setLoginUserType(int loginUserType) {
			this.loginUserType = loginUserType;
		}

		public String getLoginUserCid() {
			return loginUserCid;
		}

		public void setLoginUserCid(String loginUserCid) {
			this.loginUserCid = loginUserCid;
		}

		public String getLabelCid() {
			return labelCid;
		}

		public void setLabelCid(String labelCid) {
			this.labelCid = labelCid;
		}

		public String getLabelContent() {
			return labelContent;
		}

		public void setLabelContent(String labelContent) {
			this.labelContent = labelContent;
		}

		public String getCardTitle() {
			return cardTitle;
		}

		public void setCardTitle(String cardTitle) {
			this.cardTitle = cardTitle;
		}

		public String getLoginUserName() {
			return loginUserName;
		}

		public void setLoginUserName(String loginUserName) {
			this.loginUserName = loginUserName;
		}

		public String getCardContent() {
			return cardContent;
		}

		public void setCardContent(String cardContent) {
			this.cardContent = cardContent;
		}

		public int getAnonymity() {
			return anonymity;
		}

		public void setAnonymity(int anonymity) {
			this.anonymity = anonymity;
		}

		public String getLinkIcon() {
			return linkIcon;
		}

		public void setLinkIcon(String linkIcon) {
			this.linkIcon = linkIcon;
		}

		public String getLinkTitle() {
			return linkTitle;
		}

		public void setLinkTitle(String linkTitle) {
			this.linkTitle = linkTitle;
		}

		public String getLinkUrl() {
			return linkUrl;
		}

		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
		}
	}

}
