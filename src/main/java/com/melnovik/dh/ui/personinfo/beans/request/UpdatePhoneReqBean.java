/*
 * Changes the phone number on an account. jsonData names the account, the new phone and the code
 * that confirms it.
 */
package com.melnovik.dh.ui.personinfo.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 修改手机号请求
 */
public class UpdatePhoneReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class, so an instance needs an outer bean, as in request.new JsonData().
     */
    public class JsonData {

        private String accountCid;
        private String phone;
        /**
         * Like the other two fields, this one is null until set.
         */
        private String secityCode;

        public String getAccountCid() {
            return accountCid;
        }

        public void setAccountCid(String accountCid) {
            this.accountCid = accountCid;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSecityCode() {
            return secityCode;
        }

        public void setSecityCode(String secityCode) {
            this.secityCode = secityCode;
        }
    }
}
