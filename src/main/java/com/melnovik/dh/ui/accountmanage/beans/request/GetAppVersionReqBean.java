/*
 * Request asking whether a newer app build exists, sending the current integer version code and a
 * business type.
 */
package com.melnovik.dh.ui.accountmanage.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 检查新版本请求
 */
public class GetAppVersionReqBean extends BaseRequestBean {

    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static nested class, built directly and handed to setJsonData.
     */
    public static class JsonData {

        /**
         * Integer build number, not a version name; it stays 0 unless set.
         */
        private int appVersionCode;
        private int appBusiType;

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
