/*
 * Carries the body of a request that records why a patient dropped off. The caller builds a
 * JsonDataBean, fills its five string fields and attaches it with setJsonData. Nothing here checks
 * the values, so any field left unset stays null, and jsonData itself is null until set.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**@ClassName UpdateDropReasonReqBean
 * 填写流失原因请求bean
 */

public class UpdateDropReasonReqBean extends BaseRequestBean{

private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Its medicineName, patientPhone, dropReason and dropType share names and String types with
     * fields of the patient entries in the medication reminder response.
     */
    public static class JsonDataBean {
        private String assistantCid;
        private String medicineName;
        private String patientPhone;
        private String dropReason;
        private String dropType;

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public String getMedicineName() {
            return medicineName;
        }

        public void setMedicineName(String medicineName) {
            this.medicineName = medicineName;
        }

        public String getPatientPhone() {
            return patientPhone;
        }

        public void setPatientPhone(String patientPhone) {
            this.patientPhone = patientPhone;
        }

        public String getDropReason() {
            return dropReason;
        }

        public void setDropReason(String dropReason) {
            this.dropReason = dropReason;
        }

        public String getDropType() {
            return dropType;
        }

        public void setDropType(String dropType) {
            this.dropType = dropType;
        }
    }
}
