/*
 * Carries the payload for a case-merge request: a doctor cid, a cell phone number, a case cid and
 * a return type, all stored as plain strings with no checks.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 
 * 功能描述：合并病历请求bean
 */
public class MergeCaseReqBean extends BaseRequestBean{


    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static nested and named JsonDataBean rather than JsonData, though the outer field is still
     * jsonData; it can be built without an outer bean.
     */
    public static class JsonDataBean {
        private String doctorCid;//医生cid
        private String cellPhone;//手机号
        private String caseCid;//病历cid
        /**
         * Kept as a String; no set of allowed values is defined or checked here.
         */
        private String returnType;//返回类型
        
        public String getDoctorCid() {
            return doctorCid;
        }
        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }
        public String getCellPhone() {
            return cellPhone;
        }
        public void setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
        }
        public String getCaseCid() {
            return caseCid;
        }
        public void setCaseCid(String caseCid) {
            this.caseCid = caseCid;
        }
        public String getReturnType() {
            return returnType;
        }
        public void setReturnType(String returnType) {
            this.returnType = returnType;
        }
        
        
    }
}
