/*
 * Request body for linking or unlinking an openId on an account. The outer bean adds a jsonData
 * payload to the shared BaseRequestBean fields, and that payload names the account, its type, the
 * openId and the operation.
 */
package com.melnovik.dh.ui.personinfo.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 账号绑定/解绑微信请求；operateType 1：绑定，2：解绑
 */
public class AccountNumberReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class: create it with request.new JsonDataBean() and then pass it to
     * setJsonData.
     */
    public class JsonDataBean {

        private String account;
        private int accountType;
        private String webchatOpenId;
        /**
         * If the setter is never called this stays 0, which matches neither documented operation.
         */
        private int operateType;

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

        public String getWebchatOpenId() {
            return webchatOpenId;
        }

        public void setWebchatOpenId(String webchatOpenId) {
            this.webchatOpenId = webchatOpenId;
        }

        public int getOperateType() {
            return operateType;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }
    }
}
