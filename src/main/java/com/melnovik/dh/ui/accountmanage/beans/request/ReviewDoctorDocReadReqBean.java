/*
 * Request to mark items read, wrapping a JsonData that names the business item, the patient and a
 * doaType/doaCid pair. Only bussiType starts with a value; every other field is null until its
 * setter runs.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 全量更新标记已读
 */
public class ReviewDoctorDocReadReqBean extends BaseRequestBean{

	private JsonData jsonData;
	
	public ReviewDoctorDocReadReqBean() {

	}

	public ReviewDoctorDocReadReqBean(Context context) {
		super(context);
	}
	
	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Inner class, so it is constructed through a ReviewDoctorDocReadReqBean instance.
	 */
	public class JsonData{

		private String busiCid;

		/**
		 * Defaults to 1, so a caller that never calls setBussiType still sends 1 rather than null.
		 */
		private Integer  bussiType=1;
		
		private String patientCid;
		
		private Integer doaType;
		
		private String doaCid;
		
		public String getBusiCid(){
			return busiCid;
		}
		
		public void setBusiCid(String busiCid){
			this.busiCid=busiCid;
		}

		public Integer getBussiType() {
			return bussiType;
		}

		public void setBussiType(Integer bussiType) {
			this.bussiType = bussiType;
		}

		public String getPatientCid() {
			return patientCid;
		}

		public void setPatientCid(String patientCid) {
			this.patientCid = patientCid;
		}

		public Integer getDoaType() {
			return doaType;
		}

		public void setDoaType(Integer doaType) {
			this.doaType = doaType;
		}

		public String getDoaCid() {
			return doaCid;
		}

		public void setDoaCid(String doaCid) {
			this.doaCid = doaCid;
		}
		
		
	}
}
