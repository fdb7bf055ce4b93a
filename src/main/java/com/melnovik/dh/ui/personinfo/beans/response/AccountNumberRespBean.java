/*
 * Reply to a link or unlink request. resultJson holds a status code and a readable message.
 */
package com.melnovik.dh.ui.personinfo.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 微信绑定/解绑应答：BS394 绑定成功，BS395 解绑成功，BE301/BE302/BE304 失败
 */
public class AccountNumberRespBean extends BaseResponseBean {

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public class ResultJson {

        /**
         * msgCode is a String, so compare it with equals and not ==. A reply without resultJson
         * leaves getResultJson returning null.
         */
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
