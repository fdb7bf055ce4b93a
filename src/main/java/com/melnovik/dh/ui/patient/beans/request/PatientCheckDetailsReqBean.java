package com.melnovik.dh.ui.patient.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 类说明:病患报告详情请求bean
 * 
 */
public class PatientCheckDetailsReqBean extends BaseRequestBean {

	/**
	 * There is no Context constructor here, so instances rely on BaseRequestBean's no-argument
	 * constructor.
	 */
	private JsonData jsonData;
	
	/**
	 * @return the jsonData
	 */
	public JsonData getJsonData() {
		return jsonData;
	}

	/**
	 * @param jsonData the jsonData to set
	 */
	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}




	/**
	 * Non-static inner class: create it with bean.new JsonData().
	 */
	public class JsonData {

		private String visitDocCid;

		private String patientCid;

		/**
		 * @return the visitDocCid
		 */
		public String getVisitDocCid() {
			return visitDocCid;
		}

		/**
		 * @param visitDocCid the visitDocCid to set
		 */
		public void setVisitDocCid(String visitDocCid) {
			this.visitDocCid = visitDocCid;
		}

		/**
		 * @return the patientCid
		 */
		public String getPatientCid() {
			return patientCid;
		}

		/**
		 * @param patientCid the patientCid to set
		 */
		public void setPatientCid(String patientCid) {
			this.patientCid = patientCid;
		}

	}

	
}
