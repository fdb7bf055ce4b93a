/*
 * Carries the payload for a case record detail request, keyed by patient cid and visit doc cid in
 * the JsonData held by jsonData.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 
 *  功能：请求病历详情操作bean
 *
 */
public class MedicalRecordDetailReqBean extends BaseRequestBean {


    private JsonData jsonData;

    public void setJsonData(MedicalRecordDetailReqBean.JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public MedicalRecordDetailReqBean.JsonData getJsonData() {
        return jsonData;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing bean and is created as bean.new
     * JsonData(). Both fields start null.
     */
    public class JsonData {
        private String patientCid;
        private String visitDocCid;

        public String getPatientCid() {
            return patientCid;
        }

        public void setPatientCid(String patientCid) {
            this.patientCid = patientCid;
        }

        public String getVisitDocCid() {
            return visitDocCid;
        }

        public void setVisitDocCid(String visitDocCid) {
            this.visitDocCid = visitDocCid;
        }

    }
}
