/*
 * Request for a follow-up record, carrying a recheckCid and a patientCid in a JsonData that is
 * null until set.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 复诊记录请求
 */
public class ReviewRecordReqBean extends BaseRequestBean {

	private JsonData jsonData;
	
	public void setJsonData(JsonData jsonData){
		this.jsonData=jsonData;
	}
	
	public JsonData getJsonData(){
		return jsonData;
	}
	
	/**
	 * Static nested, unlike most JsonData classes here, so it can be built with new
	 * ReviewRecordReqBean.JsonData() without an outer instance.
	 */
	public static class JsonData{
		
		private String recheckCid;
		private String patientCid;
		
		public void setRecheckCid(String recheckCid){
			this.recheckCid=recheckCid;
		}
		
		public void setPatientCid(String patientCid){
			this.patientCid=patientCid;
		}
		public String getRecheckCid(){
			return recheckCid;
		}
		public String getPatientCid(){
		    return patientCid;
		}
	}
}
