package com.melnovik.dh.ui.patient.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 类说明:查看已搜索病患列表请求bean
 * 
 */
public class GetDoctorOfPatientReqBean extends BaseRequestBean {

	public GetDoctorOfPatientReqBean(Context context) {
		super(context);
	}

	private JsonData jsonData;

	/**
	 * @return the jsonData
	 */
	public JsonData getJsonData() {
		return jsonData;
	}

	/**
	 * @param jsonData
	 *            the jsonData to set
	 */
	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Unlike the JsonData classes in the other request beans of this package, this one is static.
	 * It can be built without an outer bean: new GetDoctorOfPatientReqBean.JsonData().
	 */
	public static class JsonData {

		private String doctorCid;

		private String assistantCid;

		/**
		 * Null unless set; no trimming or checking happens here.
		 */
		private String searchParam;

		/**
		 * @return the doctorCid
		 */
		public String getDoctorCid() {
			return doctorCid;
		}

		/**
		 * @param doctorCid
		 *            the doctorCid to set
		 */
		public void setDoctorCid(String doctorCid) {
			this.doctorCid = doctorCid;
		}

		/**
		 * @return the assistantCid
		 */
		public String getAssistantCid() {
			return assistantCid;
		}

		/**
		 * @param assistantCid
		 *            the assistantCid to set
		 */
		public void setAssistantCid(String assistantCid) {
			this.assistantCid = assistantCid;
		}

		/**
		 * @return the searchParam
		 */
		public String getSearchParam() {
			return searchParam;
		}

		/**
		 * @param searchParam
		 *            the searchParam to set
		 */
		public void setSearchParam(String searchParam) {
			this.searchParam = searchParam;
		}

	}

}
