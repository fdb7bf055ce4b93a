/*
 * Request reporting device and app details in one JsonData. Its last two fields, appVersionCode
 * and appBusiType, are the same ones that GetAppVersionReqBean sends, so both requests describe
 * the installed build in the same terms.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 上传手机信息（应用版本、机型、系统版本），应答为版本信息
 */
public class PhoneInfoReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Inner class, so it is built through a request instance, as in req.new JsonData().
     */
    public class JsonData {

        /**
         * Version as a string, separate from the integer appVersionCode below; both are sent.
         */
        private String appversion;
        private String deviceTypeCode;
        private String sysversion;
        /**
         * Both int fields default to 0 if never set, and 0 is then sent as a real value.
         */
        private int appVersionCode;
        private int appBusiType;

        public String getAppversion() {
            return appversion;
        }

        public void setAppversion(String appversion) {
            this.appversion = appversion;
        }

        public String getDeviceTypeCode() {
            return deviceTypeCode;
        }

        public void setDeviceTypeCode(String deviceTypeCode) {
            this.deviceTypeCode = deviceTypeCode;
        }

        public String getSysversion() {
            return sysversion;
        }

        public void setSysversion(String sysversion) {
            this.sysversion = sysversion;
        }

        public int getAppVersionCode() {
            return appVersionCode;
        }

        public void setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        public int getAppBusiType() {
            return appBusiType;
        }

        public void setAppBusiType(int appBusiType) {
            this.appBusiType = appBusiType;
        }
    }
}
