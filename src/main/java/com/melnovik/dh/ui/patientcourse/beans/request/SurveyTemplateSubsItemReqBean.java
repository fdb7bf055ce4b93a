/*
 * Request for the disease kinds a doctor subscribes to in the template library, keyed by doctorCid
 * and doctorAdviceType in a static JsonData.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import java.io.Serializable;

/**
 * 模板库订阅病种请求
 */
public class SurveyTemplateSubsItemReqBean extends BaseRequestBean {
    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public static class JsonData implements Serializable {
        /**
         * Left unset, this is 0 and doctorCid is null; nothing here rejects that. The implicit
         * constructor calls the base class's no-argument constructor.
         */
        private int doctorAdviceType;
        private String doctorCid;
    
        public int getDoctorAdviceType() {
            return doctorAdviceType;
        }
    
        public void setDoctorAdviceType(int doctorAdviceType) {
            this.doctorAdviceType = doctorAdviceType;
        }
    
        public String getDoctorCid() {
            return doctorCid;
        }
    
        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }
    }
}
