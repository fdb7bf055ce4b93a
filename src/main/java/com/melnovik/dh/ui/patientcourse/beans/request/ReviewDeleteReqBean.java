/*
 * Wraps a nested JsonData that carries only a checkCid. The sole constructor takes a Context, and
 * jsonData stays null until setJsonData is called.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

public class ReviewDeleteReqBean extends BaseRequestBean {

	private JsonData jsonData;


	public ReviewDeleteReqBean(Context context) {
		super(context);
	}


	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}



	public class JsonData {
		private String checkCid;

		public String getCheckCid() {
			return checkCid;
		}

		public void setCheckCid(String checkCid) {
			this.checkCid = checkCid;
		}
	}
}
