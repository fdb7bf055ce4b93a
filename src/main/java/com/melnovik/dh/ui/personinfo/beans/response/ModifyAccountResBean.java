/*
 * Holds the reply to a withdrawal-account change: ResultJson has only a status code and a message,
 * with no data payload. Success is told only by comparing the msgCode string with BS342.
 */
package com.melnovik.dh.ui.personinfo.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 修改提现账号应答：BS342 为成功
 */
public class ModifyAccountResBean extends BaseResponseBean {

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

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
