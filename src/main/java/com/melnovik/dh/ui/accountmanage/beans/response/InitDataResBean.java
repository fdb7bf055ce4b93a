/*
 * Start-up data response: callers check resultJson.msgCode first and then take the InitDataBean
 * from data.
 */
package com.melnovik.dh.ui.accountmanage.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

/**
 * 启动初始化数据应答：msgCode BS227 为成功，data 为字典数据
 */
public class InitDataResBean extends BaseResponseBean {

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Inner class; getResultJson returns null until it is set.
     */
    public class ResultJson {

        private String msgCode;
        private String message;
        /**
         * InitDataBean is used without an import, so it is a class in this same response package.
         */
        private InitDataBean data;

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

        public InitDataBean getData() {
            return data;
        }

        public void setData(InitDataBean data) {
            this.data = data;
        }
    }
}
