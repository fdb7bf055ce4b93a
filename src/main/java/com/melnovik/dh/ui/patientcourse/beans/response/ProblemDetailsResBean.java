/*
 * Wraps a ProblemDetailsData inside a ResultJson next to a code and a message, so the details are
 * read as getResultJson().getData(). Either step can yield null.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;

/**
 * 图文咨询详情返回
 */
public class ProblemDetailsResBean extends BaseResponseBean implements Serializable {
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
        /**
         * The same object the caller gets back from getData(); the getter does not copy it.
         */
        private ProblemDetailsData data;
    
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
    
        public ProblemDetailsData getData() {
            return data;
        }
    
        public void setData(ProblemDetailsData data) {
            this.data = data;
        }
    }
}
