/*
 * Carries a query for one patient's case folder. The outer bean wraps a static JsonData holding
 * only three strings (the patient cid, the case cid and the doctor cid), each set and read through
 * plain accessors.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 功能说明：病历夹
 */
public class CourseProfileReqBean extends BaseRequestBean {
    private JsonData jsonData;
    
    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }
    
    public JsonData getJsonData() {
        return jsonData;
    }
    
    public static class JsonData {
        private String patientCid;
        private String caseCid;// 病例Cid
        /**
         * The doctor field is named docCid, not doctorCid as in the other beans of this package.
         * Its accessors are getDocCid and setDocCid, and any key taken from the field name is
         * docCid.
         */
        private String docCid;// 医生cid
        
        public String getDocCid() {
            return docCid;
        }
        
        public void setDocCid(String docCid) {
            this.docCid = docCid;
        }
        
        public String getCaseCid() {
            return caseCid;
        }
        
        public void setCaseCid(String caseCid) {
            this.caseCid = caseCid;
        }
        
        public void setPatientCid(String patientCid){
        	this.patientCid=patientCid;
        }
        
        public String getPatientCid() {
            return patientCid;
        }
    }
}
