/*
 * Request bean asking for QR code content for one account. JsonData holds the account identifier
 * and account type, and the constructor passes its Context to BaseRequestBean.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

public class GetQueryQrCodeContentReqBean extends BaseRequestBean {

    private JsonData jsonData;


    public GetQueryQrCodeContentReqBean(Context c) {
        super(c);
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static nested, so new GetQueryQrCodeContentReqBean.JsonData() works without an outer
     * instance; its fields are declared after their accessors.
     */
    public static class JsonData {

        public String getAccountCid() {
            return accountCid;
        }

        public void setAccountCid(String accountCid) {
            this.accountCid = accountCid;
        }

        /**
         * An unset accountType reads as 0, which is neither of the listed types.
         */
        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        /**
         * 用户唯一码
         */
        private String accountCid;

        /**
         * 用户类型[((医生))]1,[((助手))]2
         */
        private int accountType;
    }
}
