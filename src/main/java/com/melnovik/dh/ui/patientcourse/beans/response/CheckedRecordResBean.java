/*
 * Holds a response as nested beans: one ResultJson with msgCode, message and a Data whose only
 * field is casehisCid. Values pass through setters and getters unchanged, with no validation or
 * derived values.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 添加病例条目
 *
 */
public class CheckedRecordResBean extends BaseResponseBean {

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
		
		/**
		 * getData() is null until setData runs, so reading casehisCid needs a null check on the
		 * Data first.
		 */
		public static class Data{
			private String casehisCid;
			
			public void setCasehisCid(String casehisCid) {
				this.casehisCid = casehisCid;
			}
			public String getCasehisCid() {
				return casehisCid;
			}
		}
	}
}
