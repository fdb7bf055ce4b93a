/*
 * Request that carries one account string, asking the server whether that account is already
 * registered.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 检查账号（手机号）是否已注册请求
 */
public class CheckExistReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Inner (non-static) class, so a new instance needs an enclosing CheckExistReqBean, as in
     * req.new JsonData().
     */
    public class JsonData {

        private String account;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
