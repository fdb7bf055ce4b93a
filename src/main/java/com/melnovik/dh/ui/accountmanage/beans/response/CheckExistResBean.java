/*
 * Response to the account-exists check; callers read resultJson.msgCode to decide the outcome and
 * message for the server's text.
 */
package com.melnovik.dh.ui.accountmanage.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 账号是否存在应答：msgCode BS104 为已存在
 */
public class CheckExistResBean extends BaseResponseBean {

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Inner class with no data payload, only a code and a message; while no resultJson is set,
     * getResultJson returns null.
     */
    public class ResultJson {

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
