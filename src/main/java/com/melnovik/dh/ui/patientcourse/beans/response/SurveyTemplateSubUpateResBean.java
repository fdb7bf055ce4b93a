/*
 * Holds the reply to updating subscribed disease kinds: resultJson wraps only a status code and a
 * message and has no data payload, so the outcome has to be read from msgCode and message or from
 * the fields of BaseResponseBean.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;

/**
 * 更新订阅病种返回
 */
public class SurveyTemplateSubUpateResBean extends BaseResponseBean implements Serializable {
    private ResJson resultJson;

    public ResJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Has the same shape as ReviewDeleteBean.ResultJson but is a separate type, so one cannot be
     * used in place of the other.
     */
    public static class ResJson implements Serializable {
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
