/*
 * Holds the reply naming the patients a survey was already sent to: resultJson wraps a status
 * code, a message and a list of entries, each holding one patientCid. The field is named
 * resultJson but its type is ResJson, and its accessors are getResultJson and setResultJson.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 问卷已发送过的患者返回
 */
public class SurveyGetHasSelectedSendPatientResBean extends BaseResponseBean implements Serializable {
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
        private List<patientCid> data;
    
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
    
        public List<patientCid> getData() {
            return data;
        }
    
        public void setData(List<patientCid> data) {
            this.data = data;
        }

        /**
         * The class name starts with a lowercase letter and is the same as its only field, so
         * refer to the class as ResJson.patientCid; inside it, a bare patientCid in an expression
         * resolves to the String field, not the class.
         */
        public static class patientCid implements Serializable {
            private String patientCid;
        
            public String getPatientCid() {
                return patientCid;
            }
        
            public void setPatientCid(String patientCid) {
                this.patientCid = patientCid;
            }
        }
    }
}
