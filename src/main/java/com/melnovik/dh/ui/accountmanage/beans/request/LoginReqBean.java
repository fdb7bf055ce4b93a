/*
 * Account-and-password login request: the caller fills a JsonData with the account, password and
 * login type, then attaches it with setJsonData.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 账号密码登录请求；loginType 2：密码登录
 */
public class LoginReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Inner class tied to an enclosing LoginReqBean, so it is created with req.new JsonData().
     */
    public class JsonData {

        private String account;
        private String passwd;
        /**
         * int defaults to 0, so the caller must set the login type explicitly.
         */
        private int loginType;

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

        public int getLoginType() {
            return loginType;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }
    }
}
