/*
 * Holds the reply listing survey send records: resultJson wraps a status code, a message and a
 * list of SurveyRememberData rows. Each row names a questionnaire by cid, title and url, and adds
 * its end time, send and answer counts, several int status codes, and the author's hospital,
 * office and job title. Each row also carries a boolean selected field; when the reply does not
 * set it, it is false, so a freshly read list starts with no row selected.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 问卷发送记录返回
 */
public class SurveyRememberResBean extends BaseResponseBean implements Serializable {
    private ResJson resultJson;

    public ResJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResJson resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResJson implements Serializable {
        private String msgCode;
        private String message;
        /**
         * Null if the reply has no list; treat a null list and an empty list the same way, as no
         * records.
         */
        private List<SurveyRememberData> data;
    
        public String getMsgCode() {
            return msgCode;
        }
    
        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }
    
        public String getMessage() {
            return message;
        }
    
        public void setMessage(String message) {
            this.message = message;
        }
    
        public List<SurveyRememberData> getData() {
            return data;
        }
    
        public void setData(List<SurveyRememberData> data) {
            this.data = data;
        }

        public static class SurveyRememberData implements Serializable {
            /**
             * cid and questionnaireCid are separate fields, and nothing here makes either one
             * unique, so several rows may carry the same questionnaireCid.
             */
            private String cid;
            private String questionnaireCid;
            private String questionnaireTitle;
            private String questionnaireUrl;
            /**
             * A String, not a date type, so comparing it with the current time needs parsing by
             * the caller; nothing here keeps isExpired consistent with it.
             */
            private String endDatetime;
            /**
             * sendStatus, isExpired, doctorAdviceType and adviceSource are int codes that this
             * class never interprets; a value missing from the reply reads as 0, which cannot be
             * told apart from a real code of 0.
             */
            private int sendStatus;
            /**
             * These counts are plain ints with no check between them, so nothing enforces
             * answerTotal <= sendTotal. A ratio such as 3 of 5 answered (60 percent) must check
             * for sendTotal 0 before dividing.
             */
            private int sendTotal;
            private int answerTotal;
            private int isExpired;
            private String author;
            private String hospitalName;
            private String officeName;
            private String jobTitleName;
            private int doctorAdviceType;
            private int adviceSource;
            /**
             * Not linked to any other field or row: setSelected(true) on one row leaves every
             * other row unchanged, so a caller that wants only one selected row must clear the
             * others itself.
             */
            private boolean selected;
        
            public String getCid() {
                return cid;
            }
        
            public void setCid(String cid) {
                this.cid = cid;
            }
        
            public String getQuestionnaireCid() {
                return questionnaireCid;
            }
        
            public void setQuestionnaireCid(String questionnaireCid) {
                this.questionnaireCid = questionnaireCid;
            }
        
            public String getQuestionnaireTitle() {
                return questionnaireTitle;
            }
        
            public void setQuestionnaireTitle(String questionnaireTitle) {
                this.questionnaireTitle = questionnaireTitle;
            }
        
            public String getQuestionnaireUrl() {
                return questionnaireUrl;
            }
        
            public void setQuestionnaireUrl(String questionnaireUrl) {
                this.questionnaireUrl = questionnaireUrl;
            }
        
            public String getEndDatetime() {
                return endDatetime;
            }
        
            public void setEndDatetime(String endDatetime) {
                this.endDatetime = endDatetime;
            }
        
            public int getSendStatus() {
                return sendStatus;
            }
        
            public void setSendStatus(int sendStatus) {
                this.sendStatus = sendStatus;
            }
        
            public int getSendTotal() {
                return sendTotal;
            }
        
            public void setSendTotal(int sendTotal) {
                this.sendTotal = sendTotal;
            }
        
            public int getAnswerTotal() {
                return answerTotal;
            }
        
            public void setAnswerTotal(int answerTotal) {
                this.answerTotal = answerTotal;
            }
        
            public int getIsExpired() {
                return isExpired;
            }
        
            public void setIsExpired(int isExpired) {
                this.isExpired = isExpired;
            }
        
            public String getAuthor() {
                return author;
            }
        
            public void setAuthor(String author) {
                this.author = author;
            }
        
            public String getHospitalName() {
                return hospitalName;
            }
        
            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }
        
            public String getOfficeName() {
                return officeName;
            }
        
            public void setOfficeName(String officeName) {
                this.officeName = officeName;
            }
        
            public String getJobTitleName() {
                return jobTitleName;
            }
        
            public void setJobTitleName(String jobTitleName) {
                this.jobTitleName = jobTitleName;
            }
        
            public int getDoctorAdviceType() {
                return doctorAdviceType;
            }
        
            public void setDoctorAdviceType(int doctorAdviceType) {
                this.doctorAdviceType = doctorAdviceType;
            }
        
            public int getAdviceSource() {
                return adviceSource;
            }
        
            public void setAdviceSource(int adviceSource) {
                this.adviceSource = adviceSource;
            }
        
            public boolean isSelected() {
                return selected;
            }
        
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
