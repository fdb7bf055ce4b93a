/*
 * Request body for the academic-circle column list. It carries the caller's account id and account
 * type in a static JsonData, which can be built with new AcademicCircleColumnsReqBean.JsonData().
 */
package com.melnovik.dh.ui.rehabcircle.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 学术圈专栏列表请求
 */
public class AcademicCircleColumnsReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public static class JsonData {

        private String accountCid;
        /**
         * Primitive int, so it is sent as 0 when never set.
         */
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
