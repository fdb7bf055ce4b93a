/*
 * Holds assistantCid and doctorCid in a nested jsonData object; the outer bean only stores and
 * returns that object.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/** 医生药箱 */
public class DoctorDrugBoxReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Being a non-static inner class, it is created through an outer instance as req.new
     * JsonDataBean(); both ids default to null.
     */
    public class JsonDataBean {
        private String assistantCid;
        private String doctorCid;

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public String getDoctorCid() {
            return doctorCid;
        }

        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }
    }
}
