/*
 * Builds the request for the recent medication of chat patients: one assistant name and a list of
 * patient names go into JsonData, which setJsonData attaches.
 */
package com.melnovik.dh.ui.message.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

import java.util.List;

/**
 * 查询会话患者最近用药请求
 */
public class UsingMedicationReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public static class JsonData {
        private String assistantHxUserName;
        /**
         * The setter stores the caller's list itself, so later changes to that list show in this
         * request.
         */
        private List<String> patientHxUserNames;

        public void setAssistantHxUserName(String assistantHxUserName) {
            this.assistantHxUserName = assistantHxUserName;
        }

        public void setPatientHxUserNames(List<String> patientHxUserNames) {
            this.patientHxUserNames = patientHxUserNames;
        }
    }
}
