/*
 * Holds an account CID and an account type in a JsonData attached to a BaseRequestBean subclass.
 * Nothing is filled in automatically, so both stay null and 0 until their setters run.
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

public class HelperInfoReqBean extends BaseRequestBean {

	private JsonData jsonData;

	public HelperInfoReqBean(Context context) {
		super(context);
	}

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Inner class with only the implicit constructor, so it is built as bean.new JsonData().
	 */
	public class JsonData {

		private String accountCid; // 帮助接口的CID
		private int accountType; // 帮助接口的类型

		public String getAccountCid() {
			return accountCid;
		}

		public void setAccountCid(String accountCid) {
			this.accountCid = accountCid;
		}

		public int getAccountType() {
			return accountType;
		}

		public void setAccountType(int accountType) {
			this.accountType = accountType;
		}
	}

}
