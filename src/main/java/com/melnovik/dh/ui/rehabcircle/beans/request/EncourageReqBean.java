/*
 * Builds the request for a like on a card. The outer bean extends BaseRequestBean and carries one
 * JsonData. The JsonData constructor fills in the logged-in user's CID from UserSession and the
 * user type from AppConstants, and leaves the card CID and the operation for the caller to set.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import android.content.Context;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.utils.UserSession;

/**
 * 点赞
 * 
 *
 */
public class EncourageReqBean extends BaseRequestBean {

	/**
	 * Null until setJsonData is called, and getJsonData returns it as is.
	 */
	private JsonData jsonData;

	public EncourageReqBean(Context context) {
		super(context);
	}

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Inner, not static, so it is created through an existing bean, as bean.new JsonData(context).
	 */
	public class JsonData {

		private String loginUserCid; // 发送点赞请求用户的CID
		private int loginUserType; // 用户类型
		private String cardCid; // 卡片的CID
		private int encourageOperate; // 点赞操作

		/**
		 * The user CID is read once here, so a later session change does not update this object.
		 */
		public JsonData(Context context) {
			setLoginUserCid(UserSession.getUserId(context));
			setLoginUserType(AppConstants.USER_TYPE);// 用户类型
		}

		public String getCardCid() {
			return cardCid;
		}

		public void setCardCid(String cardCid) {
			this.cardCid = cardCid;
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

		public int getEncourageOperate() {
			return encourageOperate;
		}

		public void setEncourageOperate(int encourageOperate) {
			this.encourageOperate = encourageOperate;
		}

	}

}
