/*
 * Request for a medicine's details, keyed by assistant and medicine Cids, with an isAudit flag
 * under jsonData.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 功能描述：药品详情
 */
public class DrugDetailReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class; create it through an existing request instance.
     */
    public class JsonDataBean {
        private String assistantCid;
        private String medicineCid;
        /**
         * Starts at 1, so every request sends 1 unless setIsAudit changes it.
         */
        private int isAudit = 1;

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

        public int getIsAudit() {
            return isAudit;
        }

        public void setIsAudit(int isAudit) {
            this.isAudit = isAudit;
        }
    }
}
