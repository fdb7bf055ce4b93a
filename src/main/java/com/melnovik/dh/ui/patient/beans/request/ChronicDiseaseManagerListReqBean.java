package com.melnovik.dh.ui.patient.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 类说明:慢病管理列表请求bean
 * 
 */
public class ChronicDiseaseManagerListReqBean extends BaseRequestBean {

	/**
	 * The Context goes straight to BaseRequestBean; this class keeps no reference to it.
	 */
	public ChronicDiseaseManagerListReqBean(Context context) {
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
	 * JsonData is a non-static inner class. Each instance must be created through an outer bean,
	 * as bean.new JsonData(), and holds a hidden reference to that bean.
	 */
	public class JsonData {

		/**
		 * This field, like every String field here, stays null unless set.
		 */
		private String lastPatientCid;

		/**
		 * The int flags default to 0 when never set, so leaving a flag unset sends the same value
		 * as setting it to 0.
		 */
		private int isChecked;

		private int isAttention;

		private int isCommission;

		private int isLogon;

		private String sickTypeCid;

		/**
		 * @return the isChecked
		 */
		public int getIsChecked() {
			return isChecked;
		}

		/**
		 * @param isChecked
		 *            the isChecked to set
		 */
		public void setIsChecked(int isChecked) {
			this.isChecked = isChecked;
		}

		/**
		 * @return the isAttention
		 */
		public int getIsAttention() {
			return isAttention;
		}

		/**
		 * @param isAttention
		 *            the isAttention to set
		 */
		public void setIsAttention(int isAttention) {
			this.isAttention = isAttention;
		}

		/**
		 * @return the isCommission
		 */
		public int getIsCommission() {
			return isCommission;
		}

		/**
		 * @param isCommission
		 *            the isCommission to set
		 */
		public void setIsCommission(int isCommission) {
			this.isCommission = isCommission;
		}

		/**
		 * @return the isLogon
		 */
		public int getIsLogon() {
			return isLogon;
		}

		/**
		 * @param isLogon
		 *            the isLogon to set
		 */
		public void setIsLogon(int isLogon) {
			this.isLogon = isLogon;
		}

		/**
		 * @return the sickTypeCid
		 */
		public String getSickTypeCid() {
			return sickTypeCid;
		}

		/**
		 * @param sickTypeCid
		 *            the sickTypeCid to set
		 */
		public void setSickTypeCid(String sickTypeCid) {
			this.sickTypeCid = sickTypeCid;
		}

		/**
		 * @return the lastPatientCid
		 */
		public String getLastPatientCid() {
			return lastPatientCid;
		}

		/**
		 * @param lastPatientCid
		 *            the lastPatientCid to set
		 */
		public void setLastPatientCid(String lastPatientCid) {
			this.lastPatientCid = lastPatientCid;
		}

		private String assistantCid;

		/**
		 * currentPage and pageSize also start at 0. Nothing here supplies a paging default, so
		 * callers must set both.
		 */
		private int currentPage;

		private int pageSize;

		private String doctorCid;

		private String sicknessCid;

		private String patientName;

		public String getAssistantCid() {
			return assistantCid;
		}

		public void setAssistantCid(String assistantCid) {
			this.assistantCid = assistantCid;
		}

		public int getCurrentPage() {
			return currentPage;
		}

		public void setCurrentPage(int currentPage) {
			this.currentPage = currentPage;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public String getDoctorCid() {
			return doctorCid;
		}

		public void setDoctorCid(String doctorCid) {
			this.doctorCid = doctorCid;
		}

		public String getSicknessCid() {
			return sicknessCid;
		}

		public void setSicknessCid(String sicknessCid) {
			this.sicknessCid = sicknessCid;
		}

		public String getPatientName() {
			return patientName;
		}

		public void setPatientName(String patientName) {
			this.patientName = patientName;
		}

	}

}
