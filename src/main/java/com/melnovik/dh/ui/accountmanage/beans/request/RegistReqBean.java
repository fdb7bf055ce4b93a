/*
 * Request for user registration that only carries a JsonDataReqBean payload, which stays null
 * until setJsonData is called.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 用户注册请求
 */
public class RegistReqBean extends BaseRequestBean {

    private JsonDataReqBean jsonData;

    public JsonDataReqBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataReqBean jsonData) {
        this.jsonData = jsonData;
    }

}
