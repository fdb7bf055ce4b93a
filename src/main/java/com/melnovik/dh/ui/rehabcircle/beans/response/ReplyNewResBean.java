/*
 * Wraps a response whose resultJson holds a message code, a message text and a single Data object.
 * That object describes one replier: their cid, a numeric type, a head image URL and a reply
 * count. ResultJson and Data are static nested classes, so they can be created without an outer
 * instance. resultJson, msgCode and message are package-private and data is public, so code in
 * this package can use them without the accessors.
 */
package com.melnovik.dh.ui.rehabcircle.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

public class ReplyNewResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	
	ResultJson resultJson;

	public ResultJson getResultJson() {
		return resultJson;
	}

	public void setResultJson(ResultJson resultJson) {
		this.resultJson = resultJson;
	}

	public static class ResultJson {
		public Data data;
		String msgCode;
		String message;
		public Data getData() {
			return data;
		}
		public void setData(Data data) {
			this.data = data;
		}
		public String getMsgCode() {
			return msgCode;
		}
		public void setMsgCode(String msgCode) {
			this.msgCode = msgCode;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public static class Data {
			private String replyerCid;
			private int replyerType;
			private String replyHeadUrl;
			private int replyNum;
			public int getReplyerType() {
				return replyerType;
			}
			public void setReplyerType(int replyerType) {
				this.replyerType = replyerType;
			}
			public int getReplyNum() {
				return replyNum;
			}
			public void setReplyNum(int replyNum) {
				this.replyNum = replyNum;
			}
			public String getReplyHeadUrl() {
				return replyHeadUrl;
			}
			public void setReplyHeadUrl(String replyHeadUrl) {
				this.replyHeadUrl = replyHeadUrl;
			}
			public String getReplyerCid() {
				return replyerCid;
			}
			public void setReplyerCid(String replyerCid) {
				this.replyerCid = replyerCid;
			}
		}
	}
	
}
