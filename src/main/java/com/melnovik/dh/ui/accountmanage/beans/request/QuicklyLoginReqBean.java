/*
 * Request for logging in with an SMS verify code instead of a password: the account, the code and
 * the login type go in one JsonData attached to the request.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 验证码快速登录请求；loginType 1：验证码登录
 */
public class QuicklyLoginReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Inner class, so creating it needs an enclosing request instance.
     */
    public class JsonData {

        private String account;
        private String verifyCode;
        /**
         * Stays 0 unless the caller sets it.
         */
        private int loginType;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

        public int getLoginType() {
            return loginType;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }
    }
}
