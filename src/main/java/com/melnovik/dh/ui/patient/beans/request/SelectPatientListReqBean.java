package com.melnovik.dh.ui.patient.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 类说明:查看所有病患列表请求bean
 * 
 */
public class SelectPatientListReqBean extends BaseRequestBean{

    public SelectPatientListReqBean(Context context) {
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
	 * @param jsonData the jsonData to set
	 */
	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}




	/**
	 * Non-static inner class: build it with bean.new JsonData(), after creating the outer bean
	 * with a Context.
	 */
	public class JsonData {
		
		/**
		 * Null unless set by the caller.
		 */
		private String doctorCid;
		
		

		/**
		 * @return the doctorCid
		 */
		public String getDoctorCid() {
			return doctorCid;
		}

		/**
		 * @param doctorCid the doctorCid to set
		 */
		public void setDoctorCid(String doctorCid) {
			this.doctorCid = doctorCid;
		}
		
		
	}

	
}
