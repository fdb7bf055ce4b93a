/*
 * Holds the reply to marking push messages read: a ResultJson with a status code and message, and
 * no data.
 */
package com.melnovik.dh.ui.message.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 激光推消息置为已读应答
 */
public class SetLaserMsgHasReadRespBean extends BaseResponseBean {

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Only getters exist, so nothing in this class writes msgCode or message; both read null until
     * filled.
     */
    public static class ResultJson {
        private String msgCode;
        private String message;

        public String getMsgCode() {
            return msgCode;
        }

        public String getMessage() {
            return message;
        }
    }
}
