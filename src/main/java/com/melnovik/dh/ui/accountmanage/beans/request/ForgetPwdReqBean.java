/*
 * Request for resetting a forgotten password: the account, the new password and the SMS verify
 * code travel together in one JsonData attached to the request.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 忘记密码（重置密码）请求
 */
public class ForgetPwdReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Inner class, so it is created through an existing request instance, as in req.new
     * JsonData().
     */
    public class JsonData {

        private String account;
        /**
         * Holds the password string exactly as given; this bean does no hashing.
         */
        private String passwd;
        private String verifyCode;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPasswd() {
            return passwd;
        }

        public void setPasswd(String passwd) {
            this.passwd = passwd;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }
    }
}
