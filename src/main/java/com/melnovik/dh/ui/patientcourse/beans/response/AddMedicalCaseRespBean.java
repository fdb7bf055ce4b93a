/*
 * Holds a response as nested beans: the outer class keeps one ResultJson, which keeps msgCode,
 * message and a Data with a patient cid, a patient name and an int returnType. Values enter only
 * through the setters and come back unchanged through the getters, and no field is checked or
 * derived.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 创建新条目响应bean
 *
 */
public class AddMedicalCaseRespBean extends BaseResponseBean {
	
	/**
	 * Fixed serialization version; keep it unchanged for as long as stored copies must stay
	 * readable.
	 */
	private static final long serialVersionUID = 1L;
	private ResultJson resultJson;
	
	public void setResultJson(ResultJson resultJson) {
		this.resultJson = resultJson;
	}

	public ResultJson getResultJson(){
		return resultJson;
	}
	
	public static class ResultJson{
		private String msgCode;
		private String message;
		private Data data;
		
		public void setMsgCode(String msgCode) {
			this.msgCode = msgCode;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setData(Data data) {
			this.data = data;
		}

		public String getMsgCode(){
			return msgCode;
		}

		public String getMessage(){
			return message;
		}

		public Data getData(){
			return data;
		}
		
		public static class Data{
			private String patientCid;
			private String patientName;
			/**
			 * As a primitive int, returnType reads 0 when never set, so that cannot be told apart
			 * from an explicit 0.
			 */
			private int returnType;
			
			public String getPatientCid() {
				return patientCid;
			}
			public void setPatientCid(String patientCid) {
				this.patientCid = patientCid;
			}
			public int getReturnType() {
				return returnType;
			}
			public void setReturnType(int returnType) {
				this.returnType = returnType;
			}
			public String getPatientName() {
				return patientName;
			}
			public void setPatientName(String patientName) {
				this.patientName = patientName;
			}
			
		}
	}
}
