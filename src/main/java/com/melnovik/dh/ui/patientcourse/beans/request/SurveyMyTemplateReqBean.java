/*
 * Paged request for a doctor's saved survey templates, built like PatientEduMyTemplateReqBean:
 * four fields in a static JsonData attached with setJsonData.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import java.io.Serializable;

/**
 * 问卷我的模板（收藏）请求
 */
public class SurveyMyTemplateReqBean extends BaseRequestBean {
    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public static class JsonData implements Serializable {
        /**
         * Both paging ints are sent as 0 unless set. Nothing here checks that pageSize is positive
         * or that currentPage is in range.
         */
        private int currentPage;
        private int pageSize;
        /**
         * Carried with the doctor cid. Its codes aren't defined in this class, and 0 is the unset
         * value.
         */
        private int doctorAdviceType;
        private String doctorCid;
    
        public int getCurrentPage() {
            return currentPage;
        }
    
        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }
    
        public int getPageSize() {
            return pageSize;
        }
    
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    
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
