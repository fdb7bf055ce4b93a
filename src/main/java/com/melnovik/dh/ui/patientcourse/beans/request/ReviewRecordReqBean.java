/*
 * Holds a recheckCid and a patientCid in its JsonData. No constructor is declared, so only the
 * implicit no-argument one exists. JsonData is static, so new ReviewRecordReqBean.JsonData() works
 * without an outer bean.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

// 请求BEAN
public class ReviewRecordReqBean extends BaseRequestBean {
	private JsonData jsonData;

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	public JsonData getJsonData() {

		return jsonData;
	}

	public static class JsonData {
		private String recheckCid;
		private String patientCid;

		public void setRecheckCid(String recheckCid) {
			this.recheckCid = recheckCid;
		}

		public void setPatientCid(String patientCid) {
			this.patientCid = patientCid;
		}

		public String getRecheckCid() {
			return recheckCid;
		}

		public String getPatientCid() {

			return patientCid;
		}
	}
}
