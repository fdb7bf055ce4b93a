/*
 * Request for the usage records shown on a medicine's detail page, filtered by assistant,
 * medicine, doctor and pharmacy Cids plus a sale month and sale status, all under a static nested
 * jsonData.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 功能描述：药品详情-使用记录
 */
public class MedicindDetailRecordListReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static nested class, so it can be created without an outer request instance.
     */
    public static class JsonDataBean {
        private String assistantCid;
        private String medicineCid;
        /**
         * Any Cid that is never set stays null.
         */
        private String doctorCid;
        private String pharmacyCid;
        /**
         * A long that stays 0 unless setSaleMonth is called.
         */
        private long saleMonth;
        /**
         * An int status filter that stays 0 unless set.
         */
        private int saleStatus;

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

        public String getDoctorCid() {
            return doctorCid;
        }

        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }

        public String getPharmacyCid() {
            return pharmacyCid;
        }

        public void setPharmacyCid(String pharmacyCid) {
            this.pharmacyCid = pharmacyCid;
        }

        public long getSaleMonth() {
            return saleMonth;
        }

        public void setSaleMonth(long saleMonth) {
            this.saleMonth = saleMonth;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(int saleStatus) {
            this.saleStatus = saleStatus;
        }
    }
}
