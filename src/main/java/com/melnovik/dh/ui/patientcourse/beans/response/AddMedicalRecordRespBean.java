/*
 * Holds a response as nested beans: one ResultJson with msgCode, message and a Data carrying a
 * single visitDocCid. Values pass through setters and getters unchanged, with no validation.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 添加病例条目
 *
 */
public class AddMedicalRecordRespBean extends BaseResponseBean {
	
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
			/**
			 * visitDocCid is the only payload field; getData() returns null until setData is
			 * called, so check the Data before reading this id.
			 */
			private String visitDocCid;
			
			public void setVisitDocCid(String visitDocCid) {
				this.visitDocCid = visitDocCid;
			}
			public String getVisitDocCid() {
				return visitDocCid;
			}
		}
	}
}
