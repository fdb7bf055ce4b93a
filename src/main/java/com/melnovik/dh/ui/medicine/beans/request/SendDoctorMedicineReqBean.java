/*
 * Payload naming one assistant and one doctor, together with a list of medicine ids and a single
 * medicineName string, all inside a nested jsonData object.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import java.util.List;

/** 给医生发送药品 */
public class SendDoctorMedicineReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class; create it through the outer bean, e.g. req.new JsonDataBean().
     */
    public class JsonDataBean {
        private String assistantCid;
        private String assistantName;
        private String doctorCid;
        /**
         * The setter keeps the caller's list reference, so later changes to that list show up in
         * this bean; a null is stored as given.
         */
        private List<String> medicineCids;
        /**
         * medicineName is one string while medicineCids is a list, and the bean does not tie the
         * two together.
         */
        private String medicineName;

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

        public String getDoctorCid() {
            return doctorCid;
        }

        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }

        public List<String> getMedicineCids() {
            return medicineCids;
        }

        public void setMedicineCids(List<String> medicineCids) {
            this.medicineCids = medicineCids;
        }

        public String getMedicineName() {
            return medicineName;
        }

        public void setMedicineName(String medicineName) {
            this.medicineName = medicineName;
        }
    }
}
