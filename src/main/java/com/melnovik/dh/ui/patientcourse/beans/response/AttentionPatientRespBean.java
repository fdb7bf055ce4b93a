/*
 * Holds a response whose ResultJson keeps msgCode, message and an untyped data value; all three
 * pass through their setters and getters unchanged.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 关注病例接口
 *
 */
public class AttentionPatientRespBean extends BaseResponseBean {
	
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
		/**
		 * Because data is typed as Object, it keeps whatever value was set, so a reader must check
		 * its runtime type before casting it.
		 */
		private Object data;
		
		public void setMsgCode(String msgCode) {
			this.msgCode = msgCode;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getMsgCode(){
			return msgCode;
		}

		public String getMessage(){
			return message;
		}
		
		public Object getData() {
			return data;
		}

		public void setData(Object data) {
			this.data = data;
		}
	
	}
}
