/*
 * Request for recommending one medicine to several doctors at once. jsonData carries a list of
 * doctor Cids and a separate list of doctor names, the assistant's Cid and name, the medicine's
 * Cid, name and general name, and an isAudit flag.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

import java.util.List;

public class SendDrugsToDoctorReqBean extends BaseRequestBean{

    private JsonDataBean jsonData;


    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class, created through an existing request instance.
     */
    public class JsonDataBean {
        /**
         * Both doctor lists start null and are stored by reference, and nothing here checks that
         * doctorCids and doctorNames have the same length or order.
         */
        private List<String> doctorCids;                //被推荐的医生的cid

        private String assistantCid;                    //助手cid

        private String assistantName;                   // 助手姓名

        private String medicineCid;                     // 需要推荐的药品cid

        private String medicineName;

        /**
         * Defaults to 0 here, while DrugDetailReqBean and MaintainPharmacyReqBean start isAudit at
         * 1, so a caller that wants 1 must call setIsAudit.
         */
        private int isAudit;

        public int getIsAudit() {
            return isAudit;
        }

        public void setIsAudit(int isAudit) {
            this.isAudit = isAudit;
        }

        private List<String> doctorNames;

        public List<String> getDoctorNames() {
            return doctorNames;
        }

        public void setDoctorNames(List<String> doctorNames) {
            this.doctorNames = doctorNames;
        }

        public String getGeneralName() {
            return generalName;
        }

        public void setGeneralName(String generalName) {
            this.generalName = generalName;
        }

        /**
         * Declared below its accessors but an ordinary instance field all the same.
         */
        private String generalName;

        public String getMedicineName() {
            return medicineName;
        }

        public void setMedicineName(String medicineName) {
            this.medicineName = medicineName;
        }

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

        public String getAssistantName() {
            return assistantName;
        }

        public void setAssistantName(String assistantName) {
            this.assistantName = assistantName;
        }

        public List<String> getDoctorCids() {
            return doctorCids;
        }

        public void setDoctorCids(List<String> doctorCids) {
            this.doctorCids = doctorCids;
        }
    }
}
