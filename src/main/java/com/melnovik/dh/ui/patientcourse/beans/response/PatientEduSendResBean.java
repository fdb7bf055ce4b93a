/*
 * Holds the reply to a send request as a ResultJson with only a code and a message, so the reply
 * carries no data beyond those two strings.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;

/**
 * 发送患教/问卷返回
 */
public class PatientEduSendResBean extends BaseResponseBean implements Serializable {
    /**
     * Null until set, so check it before calling getMsgCode().
     */
    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJson implements Serializable {
        private String msgCode;
        private String message;
    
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
    }
}
