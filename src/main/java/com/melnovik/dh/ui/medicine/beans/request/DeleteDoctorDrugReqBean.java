/*
 * Request for deleting a doctor's medicine, carrying the doctor, assistant and medicine Cids in a
 * nested jsonData object.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 功能描述：删除医生药品
 */
public class DeleteDoctorDrugReqBean extends BaseRequestBean {


    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class, so it can only be created through an existing request instance.
     */
    public class JsonDataBean{

        /**
         * medicineCid : string
         * doctorCid : string
         * assistantCid : string
         */

        private String doctorCid;
        private String assistantCid;
        /**
         * The fields are declared in a different order from the keys listed above; JSON object
         * members are matched by name, so the order does not matter.
         */
        private String medicineCid;

        public String getDoctorCid() {
            return doctorCid;
        }

        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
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
    }
}
