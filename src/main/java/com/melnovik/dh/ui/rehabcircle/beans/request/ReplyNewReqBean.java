/*
 * Wraps a single account CID in JsonData, filled from UserSession.getUserId when JsonData is
 * built, inside a BaseRequestBean subclass.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.utils.UserSession;

public class ReplyNewReqBean extends BaseRequestBean {

	private JsonData jsonData;

	public ReplyNewReqBean(Context context) {
		super(context);
	}

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Inner class; create it as bean.new JsonData(context) and then pass it to setJsonData.
	 */
	public class JsonData {

		private String accountCid;

		public JsonData(Context context) {
			setAccountCid(UserSession.getUserId(context));
		}

		public String getAccountCid() {
			return accountCid;
		}

		public void setAccountCid(String accountCid) {
			this.accountCid = accountCid;
		}

	}

}
