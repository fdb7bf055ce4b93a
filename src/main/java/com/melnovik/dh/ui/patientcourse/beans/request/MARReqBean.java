/*
 * Wraps a single marCid for a medication reminder request in a static nested JsonData, which can
 * be created without an outer bean.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 
 * 功能： 请求用药提醒操作Bean
 */
public class MARReqBean extends BaseRequestBean {

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    private JsonData jsonData;

    public static class JsonData {
        private String marCid;
        public void setMarCid(String marCid) {
            this.marCid = marCid;
        }

        public String getMarCid() {
            return marCid;
        }
    }
}
