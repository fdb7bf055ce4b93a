/*
 * Paged request keyed by docCid; its nested JsonData carries the page number and page size
 * alongside the doctor id.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

public class ReviewMessageReqBean extends BaseRequestBean {
	private JsonData jsonData;

	public ReviewMessageReqBean(Context context) {
		super(context);
	}

	public ReviewMessageReqBean() {
	}

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	

	public class JsonData {
		
		private String docCid;

		/**
		 * Starts at 1, so the first request asks for page 1 unless setCurrentPage changes it; the
		 * setter accepts any int without checks.
		 */
		private int currentPage = 1;

		/**
		 * Defaults to 10 items per page when setPageSize is never called.
		 */
		private int pageSize = 10;

		public String getDocCid() {
			return docCid;
		}

		public void setDocCid(String docCid) {
			this.docCid = docCid;
		}

		public int getCurrentPage() {
			return currentPage;
		}

		public void setCurrentPage(int currentPage) {
			this.currentPage = currentPage;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
	}
}
