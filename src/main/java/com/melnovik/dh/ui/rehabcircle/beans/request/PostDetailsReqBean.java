/*
 * Requests the details of one card. JsonData fixes the user type from AppConstants when it is
 * built, while the logged-in user's CID and the card CID are left for the caller.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import android.content.Context;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 获取贴吧详情
 * 
 *
 */
public class PostDetailsReqBean extends BaseRequestBean {

	private JsonData jsonData;

	public PostDetailsReqBean(Context context) {
		super(context);
	}

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	public class JsonData {
		private String loginUserCid; // 登录用户的CID
		private String cardCid; // 卡片的CID
		private int loginUserType;// 用户类型

		/**
		 * Unlike EncourageReqBean and PostListReqBean, this constructor takes no Context and does
		 * not read UserSession, so loginUserCid stays null unless setLoginUserCid is called.
		 */
		public JsonData() {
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

	}

}
