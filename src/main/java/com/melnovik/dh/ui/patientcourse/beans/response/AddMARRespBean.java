/*
 * Holds a response as nested plain objects: the outer bean keeps one ResultJson, which keeps a
 * msgCode, a message and a Data whose only field is marCid. To read the id, call getResultJson()
 * and then getData(); each step returns null if nothing was set.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 保存单条医生建议响应bean
 *
 */
public class AddMARRespBean extends BaseResponseBean {
	
	/**
	 * Fixed version number that Java serialization compares on reading; changing it makes copies
	 * written earlier unreadable.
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
			private String marCid;
			
			public void setMarCid(String marCid) {
				this.marCid = marCid;
			}
			public String getMarCid() {
				return marCid;
			}
		}
	}
}
