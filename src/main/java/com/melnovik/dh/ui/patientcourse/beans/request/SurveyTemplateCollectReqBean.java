/*
 * Request that collects or uncollects a template for a doctor or assistant. Ids, source and type
 * codes and the operation sit in a static JsonData. For a template added by link, the title, url,
 * author, hospital, office and foreword fields describe the item.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import java.io.Serializable;

/**
 * 收藏/取消收藏模板请求（operateType 1 收藏，2 取消收藏）；由链接添加时带标题和链接
 */
public class SurveyTemplateCollectReqBean extends BaseRequestBean {
    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public static class JsonData implements Serializable {
        /**
         * adviceSource and doctorAdviceType are int codes that this class does not define, sent as
         * 0 unless set.
         */
        private int adviceSource;
        /**
         * Both assistantCid and doctorCid exist. Nothing here requires one or the other, and
         * either stays null if unset.
         */
        private String assistantCid;
        /**
         * Names the template being collected; null until set.
         */
        private String doctorAdviceDetailCid;
        private int doctorAdviceType;
        private String doctorCid;
        /**
         * Left unset, it is 0, which matches neither value in the class comment.
         */
        private int operateType;
        /**
         * Title and url stay null unless set, and nothing here checks that they are filled
         * together.
         */
        private String patientEduTitle;
        private String patientEduUrl;
    
        public int getAdviceSource() {
            return adviceSource;
        }
    
        public void setAdviceSource(int adviceSource) {
            this.adviceSource = adviceSource;
        }
    
        public String getAssistantCid() {
            return assistantCid;
        }
    
        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }
    
        public String getDoctorAdviceDetailCid() {
            return doctorAdviceDetailCid;
        }
    
        public void setDoctorAdviceDetailCid(String doctorAdviceDetailCid) {
            this.doctorAdviceDetailCid = doctorAdviceDetailCid;
        }
    
        public int getDoctorAdviceType() {
            return doctorAdviceType;
        }
    
        public void setDoctorAdviceType(int doctorAdviceType) {
            this.doctorAdviceType = doctorAdviceType;
        }
    
        public String getDoctorCid() {
            return doctorCid;
        }
    
        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }
    
        public int getOperateType() {
            return operateType;
        }
    
        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }
    
        public String getPatientEduTitle() {
            return patientEduTitle;
        }
    
        public void setPatientEduTitle(String patientEduTitle) {
            this.patientEduTitle = patientEduTitle;
        }
    
        public String getPatientEduUrl() {
            return patientEduUrl;
        }
    
        public void setPatientEduUrl(String patientEduUrl) {
            this.patientEduUrl = patientEduUrl;
        }
            /**
             * The author, hospital, office and foreword fields below follow the same pattern:
             * plain strings, null unless set.
             */
            private String patientEduAuthor;

        public String getPatientEduAuthor() {
            return patientEduAuthor;
        }

        public void setPatientEduAuthor(String patientEduAuthor) {
            this.patientEduAuthor = patientEduAuthor;
        }

        private String hospitalName;

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        private String officeName;

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        /**
         * Set independently of the title. Nothing here checks its length or content.
         */
        private String patientEduForeword;

        public String getPatientEduForeword() {
            return patientEduForeword;
        }

        public void setPatientEduForeword(String patientEduForeword) {
            this.patientEduForeword = patientEduForeword;
        }
    }
}
