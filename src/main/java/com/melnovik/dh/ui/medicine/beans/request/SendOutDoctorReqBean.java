/*
 * Paged query payload: jsonData holds assistantCid, medicineCid, currentPage, pageSize and a long
 * queryDate.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/** 已发送药品的医生 */
public class SendOutDoctorReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class, so an instance comes from req.new JsonDataBean(); unset numbers stay
     * 0 and unset strings stay null.
     */
    public class JsonDataBean {
        private String assistantCid;
        private String medicineCid;
        private int currentPage;
        private int pageSize;
        /**
         * queryDate is a long, so values beyond int range fit; this bean does not fix its unit.
         */
        private long queryDate;

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public String getMedicineCid() {
            return medicineCid;
        }

        public void setMedicineCid(String medicineCid) {
            this.medicineCid = medicineCid;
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

        public long getQueryDate() {
            return queryDate;
        }

        public void setQueryDate(long queryDate) {
            this.queryDate = queryDate;
        }
    }
}
