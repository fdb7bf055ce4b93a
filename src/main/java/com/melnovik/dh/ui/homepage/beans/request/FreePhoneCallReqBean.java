/*
 * Request body with two Strings, caller and callee, in a static JsonData. Both are stored as
 * given, with no check on number format.
 */
package com.melnovik.dh.ui.homepage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 免费电话（双呼）请求：caller 为主叫（当前账号），callee 为被叫
 */
public class FreePhoneCallReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static, unlike the other request bodies here, so new JsonData() works without an outer
     * request.
     */
    public static class JsonData {
        private String caller;
        private String callee;

        public String getCaller() {
            return caller;
        }

        public void setCaller(String caller) {
            this.caller = caller;
        }

        public String getCallee() {
            return callee;
        }

        public void setCallee(String callee) {
            this.callee = callee;
        }
    }
}
