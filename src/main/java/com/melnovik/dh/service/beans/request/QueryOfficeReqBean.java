/*
 * Request body for the office query: the inherited BaseRequestBean fields carry account,
 * timestamp, device id and digest, and JsonData carries the user id and type. QueryOfficeRequester
 * fills the signing fields just before sending.
 */
package com.melnovik.dh.service.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

public class QueryOfficeReqBean extends BaseRequestBean {
	
	/**
	 * Stays null until setJsonData is called.
	 */
	private JsonData jsonData;
	
	public QueryOfficeReqBean() {
		super();
	}

	public QueryOfficeReqBean(Context context) {
		super(context);
	}

	public JsonData getJsonData() {
		return jsonData;
	}
	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Non-static inner class, so an instance needs an enclosing bean and is created as bean.new
	 * JsonData().
	 */
	public class JsonData {
		private String userCid;
		
		private Integer userType;

		public Integer getUserType() {
			return userType;
		}

		public void setUserType(Integer userType) {
			this.userType = userType;
		}

		public String getUserCid() {
			return userCid;
		}

		public void setUserCid(String userCid) {
			this.userCid = userCid;
		}
		
	}
}
