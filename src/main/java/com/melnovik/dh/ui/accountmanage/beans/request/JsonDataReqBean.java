/*
 * Top-level payload holding an account, a password and a verify code; unlike the nested JsonData
 * classes, it can be created without any request object.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

/**
 * 注册请求的 jsonData：账号、MD5 后的密码、短信验证码
 */
public class JsonDataReqBean {

    private String account;
    /**
     * Stores whatever string it is given, so any hashing must happen before setPasswd.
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
