/*
 * Request body with an account String and an int account type inside JsonData. The outer bean only
 * stores and returns it.
 */
package com.melnovik.dh.ui.homepage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 查询广告（首页动态）请求
 */
public class HomePageNewsReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Inner class: create it with req.new JsonData(). accountType reads 0 if never set.
     */
    public class JsonData {
        private String account;
        private int accountType;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }
    }
}
