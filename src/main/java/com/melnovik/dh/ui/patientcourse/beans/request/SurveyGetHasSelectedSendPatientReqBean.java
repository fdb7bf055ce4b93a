/*
 * Identifies a questionnaire send log together with the assistant and doctor, tagged with an
 * advice source and a follow-up type code. Both codes are plain ints and the detail cid a plain
 * String, all stored in one static JsonData. The caller builds JsonData directly, fills it with
 * setters and attaches it through setJsonData. Nothing here checks any value or fills a default
 * beyond Java's own.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

public class SurveyGetHasSelectedSendPatientReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static nested class, so it is built with new
     * SurveyGetHasSelectedSendPatientReqBean.JsonData() and needs no outer bean.
     */
    public static class JsonData {

        private String assistantCid;
        private String doctorCid;

        private String questionnaireSendLogCid;

        /**
         * Primitive int, so an unset value is 0, which is not one of the listed source codes.
         */
        private int    adviceSource;//1(复查)、2.家庭随访  /3.专病量表  /4.表单

        /**
         * Also 0 when never set; any int is accepted, including codes such as 90 that sit outside
         * the 1 to 5 range.
         */
        private int    doctorAdviceType;       //问卷随访的类型 1：备孕期, 2：孕期, 3：产后 4 : 高血压(0, "高血压",false), 5 : 糖尿病  90 : 思者自定义
        private String doctorAdviceDetailCid;  //问卷随访类型

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public String getQuestionnaireSendLogCid() {
            return questionnaireSendLogCid;
        }

        public void setQuestionnaireSendLogCid(String questionnaireSendLogCid) {
            this.questionnaireSendLogCid = questionnaireSendLogCid;
        }

        public String getDoctorCid() {
            return doctorCid;
        }

        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }

        public int getAdviceSource() {
            return adviceSource;
        }

        public void setAdviceSource(int adviceSource) {
            this.adviceSource = adviceSource;
        }

        public int getDoctorAdviceType() {
            return doctorAdviceType;
        }

        public void setDoctorAdviceType(int doctorAdviceType) {
            this.doctorAdviceType = doctorAdviceType;
        }

        public String getDoctorAdviceDetailCid() {
            return doctorAdviceDetailCid;
        }

        public void setDoctorAdviceDetailCid(String doctorAdviceDetailCid) {
            this.doctorAdviceDetailCid = doctorAdviceDetailCid;
        }
    }

}
