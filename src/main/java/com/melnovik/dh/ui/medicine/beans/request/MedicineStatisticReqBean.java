/*
 * Request for medicine statistics for one assistant, with a sale month and a sale status in a
 * static nested jsonData object.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

public class MedicineStatisticReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static, so it can be built without an outer request.
     */
    public static class JsonDataBean {

        private String assistantCid;
        /**
         * saleMonth and saleStatus are primitives, so they hold 0 rather than being absent when
         * never set.
         */
        private long saleMonth;
        private int saleStatus;

        public int getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(int saleStatus) {
            this.saleStatus = saleStatus;
        }

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public long getSaleMonth() {
            return saleMonth;
        }

        public void setSaleMonth(long saleMonth) {
            this.saleMonth = saleMonth;
        }
    }
}
