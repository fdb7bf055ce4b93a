/*
 * Request for the offices of one hospital, sending only its hospitalCid; it is built with an
 * Android Context.
 */
package com.melnovik.dh.ui.doctor.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 医院科室列表请求
 */
public class GetOfficesReqBean extends BaseRequestBean {
    private JsonData jsonData;
    
    public GetOfficesReqBean(Context c) {
        super(c);
    }
    /**
     * Static, so the payload can be created directly and attached with setJsonData.
     */
    public static class JsonData {
        private String hospitalCid;

        public String getHospitalCid() {
            return hospitalCid;
        }

        public void setHospitalCid(String hospitalCid) {
            this.hospitalCid = hospitalCid;
        }
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }
}

