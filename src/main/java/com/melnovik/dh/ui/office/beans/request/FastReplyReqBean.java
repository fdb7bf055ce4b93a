/*
 * Wraps the quick-reply request: the base request plus a JsonData payload that holds only a boxed
 * user type, which stays null until set.
 */
package com.melnovik.dh.ui.office.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 描述：快速回复
 *
 */
public class FastReplyReqBean extends BaseRequestBean {

	private JsonData jsonData;

	public JsonData getJsonData() {
		return this.jsonData;
	}

	public FastReplyReqBean(Context context){
		super(context);
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}
	
	public FastReplyReqBean(){}

	/**
	 * Non-static inner class, so create it through an instance of the bean.
	 */
	public class JsonData {
		private Long userType;

		public Long getUserType() {
			return userType;
		}

		public void setUserType(Long userType) {
			this.userType = userType;
		}

	}

}
