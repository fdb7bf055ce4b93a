/*
 * Carries a submitted check result. The outer bean wraps a JsonData holding the check and doaCid
 * ids, the text content, an update time string and a list of CheckDatum entries, each holding one
 * checkUrl. JsonData is inner and needs an outer instance, while CheckDatum is static and can be
 * created on its own.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

import java.util.List;

public class ReviewResultSubmitReqBean extends BaseRequestBean{


	private JsonData jsonData;

	public ReviewResultSubmitReqBean(Context context) {
	    super(context);
	}
	
	public ReviewResultSubmitReqBean() {

    }

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}


	public class JsonData{

		private String checkCid;
		private String doaCid;
		private String checkContent;
		private String updateCheckTime;

		/**
		 * Starts as null, not an empty list, so code reading getCheckData must handle null when no
		 * data was set.
		 */
		private List<CheckDatum> checkData = null;
		
		
		public String getCheckCid() {
		    return checkCid;
		}
		public void setCheckCid(String checkCid) {
		    this.checkCid = checkCid;
		}
	    public String getDoaCid() {
	        return doaCid;
	    }
	    public void setDoaCid(String doaCid) {
	        this.doaCid = doaCid;
	    }
		public String getCheckContent() {
		    return checkContent;
		}
		public void setCheckContent(String checkContent) {
		    this.checkContent = checkContent;
		}
		    
	    public String getUpdateCheckTime() {
	        return updateCheckTime;
	    }
	    public void setUpdateCheckTime(String updateCheckTime) {
	        this.updateCheckTime = updateCheckTime;
	    }
	    
	    public List<CheckDatum> getCheckData() {
	        return checkData;
	    }

	    public void setCheckData(List<CheckDatum> checkData) {
	        this.checkData = checkData;
	    }
	}
	/**
	 * Static, so entries can be created with new ReviewResultSubmitReqBean.CheckDatum() and
	 * collected before any JsonData exists.
	 */
	public static class CheckDatum {

        private String checkUrl;

        public String getCheckUrl() {
            return checkUrl;
        }

        public void setCheckUrl(String checkUrl) {
            this.checkUrl = checkUrl;
        }

    }

}
