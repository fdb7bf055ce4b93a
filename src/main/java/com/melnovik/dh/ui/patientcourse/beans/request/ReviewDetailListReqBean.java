/*
 * Wraps a query keyed by patientCid, docCid and sicknessKindCid, all held in the nested JsonData.
 * The bean can be built with or without a Context. JsonData is an inner class, so it is created
 * through a bean instance and then attached with setJsonData.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

public class ReviewDetailListReqBean extends BaseRequestBean {

	private JsonData jsonData;

	public ReviewDetailListReqBean(Context context) {
		super(context);
	}

	public ReviewDetailListReqBean() {
	}

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	public class JsonData {

		private String patientCid;

		private String docCid;

		private String sicknessKindCid;

		public String getPatientCid() {
			return patientCid;
		}

		public void setPatientCid(String patientCid) {
			this.patientCid = patientCid;
		}

		public String getDocCid() {
			return docCid;
		}

		public void setDocCid(String docCid) {
			this.docCid = docCid;
		}

		public String getSicknessKindCid() {
			return sicknessKindCid;
		}

		public void setSicknessKindCid(String sicknessKindCid) {
			this.sicknessKindCid = sicknessKindCid;
		}
	}


}
