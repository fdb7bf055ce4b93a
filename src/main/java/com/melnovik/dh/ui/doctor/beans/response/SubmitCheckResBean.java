/*
 * Reply to an application to become a doctor's assistant. It carries only msgCode and message with
 * no data, so the outcome is read from msgCode.
 */
package com.melnovik.dh.ui.doctor.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 申请成为医生助手的结果，BS317 表示已提交
 */
public class SubmitCheckResBean extends BaseResponseBean {
    /**
     * Null until it is set. Compare msgCode with the submitted code in the class comment rather
     * than testing the message text.
     */
    private ResultJson resultJson;

    public static class ResultJson {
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

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }
}

