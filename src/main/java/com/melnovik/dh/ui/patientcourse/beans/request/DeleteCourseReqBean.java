/*
 * Carries the payload for a request that removes a whole case record, identified by patient cid
 * and case cid inside the JsonData held in jsonData.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 
 * 功能描述：删除整个病历请求bean
 */
public class DeleteCourseReqBean extends BaseRequestBean{


    private JsonData jsonData;
    public JsonData getJsonData() {
        return jsonData;
    }
    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }
    /**
     * Non-static inner class: an instance needs an enclosing bean and is created as bean.new
     * JsonData().
     */
    public class JsonData{
        private String patientCid;//病人cid
        private String caseCid;//病历cid
        public String getCaseCid() {
            return caseCid;
        }
        public void setCaseCid(String caseCid) {
            this.caseCid = caseCid;
        }
        public String getPatientCid() {
            return patientCid;
        }
        public void setPatientCid(String patientCid) {
            this.patientCid = patientCid;
        }
        
        
    }
}
