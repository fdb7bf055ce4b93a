/*
 * Paged keyword search request: the keyword, page number, page size and assistant id go in one
 * static JsonData, which is attached to a request built with an Android Context.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 按关键字搜索医生（或患者）请求
 */
public class GetSearchDoctorReqBean extends BaseRequestBean {
    private JsonData jsonData;
    
    /**
     * The Context is passed straight to the BaseRequestBean constructor.
     */
    public GetSearchDoctorReqBean(Context c) {
        super(c);
    }
    public static class JsonData {
        private String searchParam;  // 搜索关键字
        private int currentPage;
        /**
         * Both paging ints default to 0 until set.
         */
        private int pageSize;
        /**
         * The same assistantCid field that GetMyDoctorReqBean's payload carries.
         */
        private String assistantCid;

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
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

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }
}

