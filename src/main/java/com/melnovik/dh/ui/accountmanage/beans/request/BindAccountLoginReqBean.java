/*
 * Request body for logging in by binding a phone account to a WeChat identity. The caller fills a
 * JsonData with the account, verify code, account type, WeChat open id, login type and photo, then
 * attaches it with setJsonData. The fields common to every request come from BaseRequestBean.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 微信绑定手机号登录请求；loginType 3：微信绑定登录
 */
public class BindAccountLoginReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static nested class, so a payload can be created without an outer request and then handed to
     * setJsonData.
     */
    public static class JsonData {

        private String account;
        private String verifyCode;
        private int accountType;
        /**
         * Open id, distinct from the union id sent by CheckWeChatIdBindReqBean; the webchat
         * spelling is part of the field name.
         */
        private String webchatOpenId;
        /**
         * int, so it stays 0 unless the caller sets it.
         */
        private int loginType;
        private String photo;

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

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getWebchatOpenId() {
            return webchatOpenId;
        }

        public void setWebchatOpenId(String webchatOpenId) {
            this.webchatOpenId = webchatOpenId;
        }

        public int getLoginType() {
            return loginType;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
