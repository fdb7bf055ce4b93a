/*
 * Request bean carrying an assistant and a doctor identifier in a static nested JsonData that the
 * caller attaches with setJsonData; the constructor hands its Context to BaseRequestBean.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

public class SubmitCheckReqBean extends BaseRequestBean{
    private JsonData jsonData;

    public SubmitCheckReqBean(Context c) {
        super(c);
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static, so it is built without an outer request; both ids are null until set, and each field
     * is declared beside its accessors.
     */
    public static class JsonData {

        private String assistantCid;
        public String getAssistantCid() {
            return assistantCid;
        }
        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        private String doctorCid;

        public String getDoctorCid() {
            return doctorCid;
        }

        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }


    }
}
