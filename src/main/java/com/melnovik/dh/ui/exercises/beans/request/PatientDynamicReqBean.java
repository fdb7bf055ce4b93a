/*
 * Request body for one page of a list. The outer bean only holds and returns a JsonDataBean with
 * an account id, a page number and a page size.
 */
package com.melnovik.dh.ui.exercises.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 患者动态列表请求
 */
public class PatientDynamicReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    /**
     * Inner, not static: create it through a request as req.new JsonDataBean(). The ints default
     * to 0 and the id to null if never set.
     */
    public class JsonDataBean {
        private String assistantCid;
        private int currentPage;
        private int pageSize;

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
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

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }
}

