/*
 * Holds the area code sent when asking for a region's hospitals. The code sits in a JsonData
 * payload that stays null until setJsonData is called.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 地区医院列表请求
 */
public class HospitalReqBean extends BaseRequestBean {
    private JsonData jsonData;
    
    public HospitalReqBean(Context c) {
        super(c);
    }
    /**
     * This is a non-static inner class, so each payload has to be created from an existing
     * request, as req.new JsonData().
     */
    public class JsonData {
        private String areaCode;

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }
}

