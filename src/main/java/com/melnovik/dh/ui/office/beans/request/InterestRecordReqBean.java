/*
 * Wraps the request for the interest record list, carrying a JsonData payload with a doctor id and
 * name beside the base request.
 */
package com.melnovik.dh.ui.office.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 描述：兴趣列表
 *
 */
public class InterestRecordReqBean extends BaseRequestBean {

	private JsonData jsonData;
	
	public InterestRecordReqBean(){
	}
	
	public JsonData getJsonData() {
		return this.jsonData;
	}

	public InterestRecordReqBean(Context context){
		super(context);
	}
	
	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}
	
	/**
	 * Inner rather than static, so it is built as bean.new JsonData(); both fields start null.
	 */
	public class JsonData{
		private String docCid;
		private String docName;

		public String getDocCid() {
			return docCid;
		}

		public void setDocCid(String docCid) {
			this.docCid = docCid;
		}

		public String getDocName() {
			return docName;
		}

		public void setDocName(String docName) {
			this.docName = docName;
		}
	}
}
