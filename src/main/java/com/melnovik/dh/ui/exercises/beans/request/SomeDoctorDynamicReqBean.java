/*
 * Request body for one page of a list, shaped like DoctorDynamicReqBean's body with a doctorCid
 * added. The outer bean wraps a single JsonDataBean and performs no checks.
 */
package com.melnovik.dh.ui.exercises.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 某个医生的动态列表请求
 */
public class SomeDoctorDynamicReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    /**
     * Non-static inner class; instances come from req.new JsonDataBean() and keep a link to that
     * request.
     */
    public class JsonDataBean {
        private String assistantCid;
        /**
         * Stored alongside assistantCid; both are Strings and stay null if never set.
         */
        private String doctorCid;
        private int currentPage;
        private int pageSize;
        /**
         * Defaults to 0 when never set, which is the value the trailing note gives for all.
         */
        private int pinnedType;  // 1只看钉住的 0全部

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public String getDoctorCid() {
            return doctorCid;
        }

        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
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

        public int getPinnedType() {
            return pinnedType;
        }

        public void setPinnedType(int pinnedType) {
            this.pinnedType = pinnedType;
        }
    }

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }
}

