/*
 * Response to the WeChat bind check: callers branch on resultJson.msgCode and read data as a
 * UserInfo when the account is already bound.
 */
package com.melnovik.dh.ui.accountmanage.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;

/**
 * 微信绑定检查应答：BS393 未绑定；BS106 已绑定并登录，data 为用户信息
 */
public class CheckWeChatIdBindResBean extends BaseResponseBean {

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Inner class, so building it by hand needs res.new ResultJson().
     */
    public class ResultJson {

        private String msgCode;
        private String message;
        /**
         * Stays null when the response has no data object, so check it before reading user fields.
         */
        private UserInfo data;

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

        public UserInfo getData() {
            return data;
        }

        public void setData(UserInfo data) {
            this.data = data;
        }
    }
}
