/*
 * Login response: callers read resultJson.msgCode for the outcome and, on success, take the
 * logged-in user from data.
 */
package com.melnovik.dh.ui.accountmanage.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;

/**
 * 登录应答：msgCode BS106 为成功，data 为登录用户信息
 */
public class LoginResBean extends BaseResponseBean {

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Inner class, so building it by hand needs an outer instance, as in res.new ResultJson().
     */
    public class ResultJson {

        private String msgCode;
        private String message;
        /**
         * Stays null unless the response includes a data object, so check it before use.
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
