/*
 * Request body for the welcome-page image. It carries only an account string, inside a non-static
 * JsonData that must be built as req.new JsonData().
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 欢迎页图片请求
 */
public class WelImgReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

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
