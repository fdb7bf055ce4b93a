/*
 * Holds the payload for posting a comment. The outer bean is built with or without a Context
 * passed to BaseRequestBean. It wraps a JsonData with checkCid, docCid and checkContent, all null
 * until set.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 评论
 */
public class ReviewCommentReqBean extends BaseRequestBean{
	
	private JsonData jsonData;

	
	public ReviewCommentReqBean() {

	}

	public ReviewCommentReqBean(Context context) {
		super(context);
	}


	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}



	/**
	 * Inner, non-static class, so a JsonData must be created through an existing
	 * ReviewCommentReqBean instance.
	 */
	public class JsonData{

		private String checkCid;
		private String docCid;
		private String checkContent;

		
		public String getCheckCid() {
			return checkCid;
		}
		public void setCheckCid(String checkCid) {
			this.checkCid = checkCid;
		}
		
		public String getDocCid() {
			return docCid;
		}
		public void setDocCid(String docCid) {
			this.docCid = docCid;
		}
		public String getCheckContent() {
			return checkContent;
		}
		public void setCheckContent(String checkContent) {
			this.checkContent = checkContent;
		}
		

	}

}
