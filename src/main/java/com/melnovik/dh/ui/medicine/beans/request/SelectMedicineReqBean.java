/*
 * Paged list query: jsonData carries an assistantCid, a currentPage and pageSize pair, and a
 * free-text queryParam.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/** 挑选药品列表 */
public class SelectMedicineReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class, so it is created as req.new JsonDataBean(); unset currentPage and
     * pageSize stay 0, and queryParam stays null.
     */
    public class JsonDataBean {
        private String assistantCid;
        /**
         * currentPage and pageSize are plain ints with no bounds check here, so any value set,
         * including 0 or a negative, is held as given.
         */
        private int currentPage;
        private int pageSize;
        private String queryParam;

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

        public String getQueryParam() {
            return queryParam;
        }

        public void setQueryParam(String queryParam) {
            this.queryParam = queryParam;
        }
    }
}
