/*
 * Request asking the server to send an SMS verify code to a phone number for the business flow
 * named by bizCode.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 获取短信验证码请求；bizCode 为业务码（user_register、passwd_modify、phone_modify 等）
 */
public class GetVerifyCodeReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Inner class, so an instance needs an enclosing request, e.g. req.new JsonData().
     */
    public class JsonData {

        private String cellPhone;
        /**
         * Sent as a plain string; this bean does not check it against any list of codes.
         */
        private String bizCode;

        public String getCellPhone() {
            return cellPhone;
        }

        public void setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public String getBizCode() {
            return bizCode;
        }

        public void setBizCode(String bizCode) {
            this.bizCode = bizCode;
        }
    }
}
