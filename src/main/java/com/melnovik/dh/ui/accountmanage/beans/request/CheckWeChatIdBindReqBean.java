/*
 * Request that sends an account type and a WeChat union id so the server can say whether that id
 * is already tied to an account.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 检查微信 unionId 是否已绑定账号
 */
public class CheckWeChatIdBindReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static, so a JsonData can be built on its own and then passed to setJsonData.
     */
    public static class JsonData {

        private int accountType;
        /**
         * Union id, not the open id that BindAccountLoginReqBean sends.
         */
        private String webchatUnionId;

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getWebchatUnionId() {
            return webchatUnionId;
        }

        public void setWebchatUnionId(String webchatUnionId) {
            this.webchatUnionId = webchatUnionId;
        }
    }
}
