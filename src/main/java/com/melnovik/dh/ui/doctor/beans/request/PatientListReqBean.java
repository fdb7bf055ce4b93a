/*
 * Request bean for a patient list query. Its JsonData combines several kinds of fields: paging
 * (page number, page size and a last-patient identifier), identity (doctor and assistant ids),
 * search filters (sickness category, patient name), and int flags for invitation, subscription,
 * contract and selection state. The caller fills a JsonData and attaches it with setJsonData. The
 * constructor passes its Context to BaseRequestBean.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

public class PatientListReqBean extends BaseRequestBean{

	private JsonData jsonData;
	
	public PatientListReqBean(Context c)
	{
		super(c);
	}

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Inner (non-static) class, so it must be created through a request instance: request.new
	 * JsonData().
	 */
	public class JsonData
	{
		/**
		 * String fields stay null until set. The int flags default to 0, which per the field notes
		 * means "no". A caller wanting every patient therefore has to set -1 explicitly on
		 * isLogon, isAttention and isCommission.
		 */
		private String assistantCid;
		
		/**
		 * 当前页数
		 */
		private int currentPage;
		
		/**
		 * 每页显示条数
		 */
		private int pageSize;
		
		/**
		 * 医生编号
		 */
		private String doctorCid;
		
		/**
		 * 病症分类编码(传了表示查询分类下病患，不检查此值将删除)
		 */
		private String sicknessCid;
		
		/**
		 * 病患姓名
		 */
		private String patientName;
		
		/**
		 * 上一个病患的标识
		 */
		private String lastPatientCid;
		
		/**
		 * 是否发送了邀请，0否1是(-1为全部)(已订阅为是, 未订阅为否)
		 */
		private int isLogon;
		
		/**
		 * 是否订阅，0否1是(-1为全部)(订阅就是关注)
		 */
		private int isAttention;
		
		/**
		 * 是否签约云管家(-1为全部)
		 */
		private int isCommission;

		/**
		 * 是否已选
		 */
		private int isChecked;

		/**
		 * Accessors only store and return values; nothing checks that flags are 0, 1 or -1.
		 */
		public int getIsChecked() {
			return isChecked;
		}

		public void setIsChecked(int isChecked) {
			this.isChecked = isChecked;
		}

		public int getIsAttention() {
			return isAttention;
		}

		public void setIsAttention(int isAttention) {
			this.isAttention = isAttention;
		}

		public int getIsCommission() {
			return isCommission;
		}

		public void setIsCommission(int isCommission) {
			this.isCommission = isCommission;
		}

		public int getIsLogon() {
			return isLogon;
		}

		public void setIsLogon(int isLogon) {
			this.isLogon = isLogon;
		}

		public String getLastPatientCid() {
			return lastPatientCid;
		}

		public void setLastPatientCid(String lastPatientCid) {
			this.lastPatientCid = lastPatientCid;
		}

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
