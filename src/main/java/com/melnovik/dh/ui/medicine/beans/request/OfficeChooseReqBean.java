/*
 * Request for choosing an office within one hospital, carrying only the hospital Cid. Unlike the
 * other request beans shown, it takes a Context and passes it to the BaseRequestBean constructor.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

public class OfficeChooseReqBean extends BaseRequestBean{


    public OfficeChooseReqBean(Context context) {
        super(context);
    }
    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public class JsonData{
        private String hospitalCid;

        public String getHospitalCid() {
            return hospitalCid;
        }

        public void setHospitalCid(String hospitalCid) {
            this.hospitalCid = hospitalCid;
        }
    }
}
