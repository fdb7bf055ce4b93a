/*
 * Holds the reply to starting a survey: resultJson wraps a status code, a message and one Data
 * object describing the send record that was just created. Data repeats the questionnaire id,
 * title and url, and adds a send log id, the end time, and the send and answer counts. Its fields
 * overlap with the rows of SurveyRememberResBean, but the two classes are unrelated types, so
 * copying between them has to be done field by field.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;

/**
 * 发起问卷返回：本次发送记录
 */
public class SurveyTemplateEditSaveResBean extends BaseResponseBean implements Serializable {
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
        private Data data;
    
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
    
        public Data getData() {
            return data;
        }
    
        public void setData(Data data) {
            this.data = data;
        }
    }

    public static class Data implements Serializable {
        private String questionnaireCid;
        private String questionnaireTitle;
        private String questionnaireUrl;
        /**
         * This is the only id here that SurveyRememberResBean rows lack; keep it if later calls
         * need to refer to this particular send.
         */
        private String questionnaireSendLogCid;
        /**
         * Kept as a raw String; no parsing or time zone handling is done here.
         */
        private String endDatetime;
        /**
         * An int code that this class does not interpret; a value missing from the reply reads as
         * 0.
         */
        private int sendStatus;
        /**
         * Plain ints with no check between them. For example, sendTotal 4 and answerTotal 1 give
         * 25 percent answered, and a sendTotal of 0 must be checked before dividing.
         */
        private int sendTotal;
        private int answerTotal;
    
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
    
        public String getQuestionnaireSendLogCid() {
            return questionnaireSendLogCid;
        }
    
        public void setQuestionnaireSendLogCid(String questionnaireSendLogCid) {
            this.questionnaireSendLogCid = questionnaireSendLogCid;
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
    }
}
