/*
 * Request for the treatment stages of one disease kind. It is constructed with a Context passed to
 * the base class, and sickKindCid sits in a static JsonData.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import android.content.Context;
import com.melnovik.dh.ui.BaseRequestBean;
import java.io.Serializable;

/**
 * 治疗阶段请求
 */
public class SickCureReqBean extends BaseRequestBean {
    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public SickCureReqBean(Context context) { super(context); }

    public static class JsonData implements Serializable {
        /**
         * The only field, and null until setSickKindCid is called.
         */
        private String sickKindCid;
    
        public String getSickKindCid() {
            return sickKindCid;
        }
    
        public void setSickKindCid(String sickKindCid) {
            this.sickKindCid = sickKindCid;
        }
    }
}
