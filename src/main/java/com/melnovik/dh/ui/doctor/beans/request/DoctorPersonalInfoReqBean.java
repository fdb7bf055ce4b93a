/*
 * Request bean carrying a doctor, patient and assistant identifier for one call. The Context given
 * to the constructor goes straight to BaseRequestBean. The identifiers live in a JsonData object
 * that the caller builds, fills through its setters and attaches with setJsonData.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

public class DoctorPersonalInfoReqBean extends BaseRequestBean{
	
	private JsonData jsonData;
    
    public DoctorPersonalInfoReqBean(Context c)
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
	 * Non-static inner class, so it must be created through a request instance as request.new
	 * JsonData(); identifiers never set stay null.
	 */
	public class JsonData
	{

		//医生编号
		private String doctorCid;
		
		//病患编号 
		private String patientCid;
		
		//助手编号
		private String assistantCid;
		
		public String getDoctorCid() {
			return doctorCid;
		}
		public void setDoctorCid(String doctorCid) {
			this.doctorCid = doctorCid;
		}
		public String getPatientCid() {
			return patientCid;
		}
		public void setPatientCid(String patientCid) {
			this.patientCid = patientCid;
		}
		public String getAssistantCid() {
			return assistantCid;
		}
		public void setAssistantCid(String assistantCid) {
			this.assistantCid = assistantCid;
		}
		
		
	}
}
