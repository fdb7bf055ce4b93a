/*
 * Request for the selectable medicine list, carrying the assistant's name and Cid and a list of
 * medicine entries, each with a medicine Cid, an isSame flag and an isAudit flag.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

import java.util.List;

/**
 * 功能描述：可选药品列表
 */
public class SelectAddMedicineReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Both nested classes are static, so entries can be built directly with new
     * SelectAddMedicineReqBean.JsonDataBean.MedicineListBean().
     */
    public static class JsonDataBean {
        private String assistantName;
        private String assistantCid;
        /**
         * Null until set, and the setter keeps the caller's list rather than a copy.
         */
        private List<MedicineListBean> medicineList;

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public String getAssistantName() {
            return assistantName;
        }

        public void setAssistantName(String assistantName) {
            this.assistantName = assistantName;
        }

        public List<MedicineListBean> getMedicineList() {
            return medicineList;
        }

        public void setMedicineList(List<MedicineListBean> medicineList) {
            this.medicineList = medicineList;
        }

        public static class MedicineListBean {

            /**
             * isSame and isAudit are ints that default to 0, unlike the isAudit fields in
             * DrugDetailReqBean and MaintainPharmacyReqBean, which start at 1.
             */
            private int isSame;
            private String medicineCid;
            private int isAudit;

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

            public int getIsSame() {
                return isSame;
            }

            public void setIsSame(int isSame) {
                this.isSame = isSame;
            }
        }
    }
}
