/*
 * Carries a paged chat-record query. The outer bean wraps a JsonData with the user type and cid, a
 * group cid, and the page number and size. It is the only bean in this package whose constructor
 * forwards an Android Context to BaseRequestBean, and it also keeps a no-argument constructor.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

public class ChatRecordReqBean extends BaseRequestBean {
	/**
	 * Passes the context on to the BaseRequestBean constructor that accepts one.
	 */
	public ChatRecordReqBean(Context context){
		super(context);
	}

	/**
	 * Relies on BaseRequestBean's no-argument constructor instead of passing a context.
	 */
	public ChatRecordReqBean(){
	}

	public JsonData getJsonData() {
		return jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}
    private JsonData jsonData;
    /**
     * JsonData is a non-static inner class, so instances come from an outer bean via bean.new
     * JsonData() and hold a reference to it.
     */
    public class JsonData{

        /**
         * userType is a boxed Integer and may stay null. currentPage and pageSize are primitives
         * that read 0 when never set.
         */
        private Integer userType;
        private String userCid;
        private int currentPage;
        private int pageSize;
        private String groupCid;

        public String getGroupCid() {
            return groupCid;
        }

        public void setGroupCid(String groupCid) {
            this.groupCid = groupCid;
        }

        public Integer getUserType() {
            return userType;
        }
        public void setUserType(Integer userType) {
            this.userType = userType;
        }
        public String getUserCid() {
            return userCid;
        }
        public void setUserCid(String userCid) {
            this.userCid = userCid;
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
