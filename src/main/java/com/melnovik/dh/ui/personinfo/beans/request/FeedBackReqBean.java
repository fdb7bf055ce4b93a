/*
 * Carries one feedback message: jsonData holds the sender's account id, the app version string,
 * the text and a contact phone. The bean itself is built from a Context that is passed to
 * BaseRequestBean.
 */
package com.melnovik.dh.ui.personinfo.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 意见反馈请求
 */
public class FeedBackReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public FeedBackReqBean(Context context) {
        super(context);
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class, so create it with request.new JsonData() before calling setJsonData.
     */
    public class JsonData {

        private String accountCid;
        /**
         * appVersion is a plain String that this class does not fill in, so the caller must supply
         * it.
         */
        private String appVersion;
        private String content;
        /**
         * All four fields are null until they are set.
         */
        private String phone;

        public String getAccountCid() {
            return accountCid;
        }

        public void setAccountCid(String accountCid) {
            this.accountCid = accountCid;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
