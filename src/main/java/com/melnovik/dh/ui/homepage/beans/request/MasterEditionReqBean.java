/*
 * Request body with an account id and an int account type inside JsonDataBean, stored by plain
 * setters.
 */
package com.melnovik.dh.ui.homepage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 查询达人列表请求
 */
public class MasterEditionReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Inner class bound to its request; build it as req.new JsonDataBean(). accountType defaults
     * to 0.
     */
    public class JsonDataBean {
        private String accountCid;
        private int accountType;

        public String getAccountCid() {
            return accountCid;
        }

        public void setAccountCid(String accountCid) {
            this.accountCid = accountCid;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }
    }
}
