/*
 * Requests a page of cards. JsonData takes the user's CID from UserSession and the user type from
 * AppConstants when it is built. The caller sets the list type, page number, page size and the
 * optional sickness filters.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import android.content.Context;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.utils.UserSession;

/**
 * 获取贴吧列表
 * 
 *
 */
public class PostListReqBean extends BaseRequestBean {

	private JsonData jsonData;

	public PostListReqBean(Context context) {
		super(context);
	}

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Inner class, so it needs an outer bean: bean.new JsonData(context).
	 */
	public class JsonData {

		private int cardListType; // 贴子列表类型
		/**
		 * pageNum and pageSize start at 0 and are sent as given; no range or paging rule is
		 * applied here.
		 */
		private int pageNum; // 分页 第几页
		private int pageSize; // 分页 每页多少条
		private String loginUserCid; // 登录用户的CID 可空
		private int loginUserType; // 用户类型
		/**
		 * There are two sickness filters, a kind CID and a type CID, and both stay null unless
		 * set.
		 */
		private String sicknesKindCid; // 可空
		private String sicknessTypeCid;// 病症

		public String getSicknessTypeCid() {
			return sicknessTypeCid;
		}

		public void setSicknessTypeCid(String sicknessTypeCid) {
			this.sicknessTypeCid = sicknessTypeCid;
		}

		/**
		 * The CID is read once here, so a later login change does not update an existing JsonData.
		 */
		public JsonData(Context context) {
			setLoginUserCid(UserSession.getUserId(context));
			setLoginUserType(AppConstants.USER_TYPE);// 用户类型
		}

		public int getCardListType() {
			return cardListType;
		}

		public void setCardListType(int cardListType) {
			this.cardListType = cardListType;
		}

		public int getPageNum() {
			return pageNum;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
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

		public String getSicknesKindCid() {
			return sicknesKindCid;
		}

		public void setSicknesKindCid(String sicknesKindCid) {
			this.sicknesKindCid = sicknesKindCid;
		}
	}

}
