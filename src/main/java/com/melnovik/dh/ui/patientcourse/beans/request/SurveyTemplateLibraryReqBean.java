/*
 * Paged request for the template library entries of one doctor: either the recommended set or the
 * set for one disease kind, chosen by queryDefault. Filters, paging and codes sit in a static
 * JsonData.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import java.io.Serializable;

/**
 * 模板库列表请求：queryDefault 1 推荐，2 按病种
 */
public class SurveyTemplateLibraryReqBean extends BaseRequestBean {
    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public static class JsonData implements Serializable {
        /**
         * Both paging ints are 0 unless set, and nothing here checks their range.
         */
        private int currentPage;
        private int pageSize;
        /**
         * adviceSource and doctorAdviceType are int codes whose values this class does not define.
         */
        private int adviceSource;
        private int doctorAdviceType;
        private String doctorCid;
        /**
         * Left unset, it is 0, which matches neither mode in the class comment.
         */
        private int queryDefault;
        /**
         * Names a disease kind. Nothing here checks that it is set when queryDefault is 2, or
         * empty when it is 1.
         */
        private String sicknessKindCid;
    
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
    
        public int getAdviceSource() {
            return adviceSource;
        }
    
        public void setAdviceSource(int adviceSource) {
            this.adviceSource = adviceSource;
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
    
        public int getQueryDefault() {
            return queryDefault;
        }
    
        public void setQueryDefault(int queryDefault) {
            this.queryDefault = queryDefault;
        }
    
        public String getSicknessKindCid() {
            return sicknessKindCid;
        }
    
        public void setSicknessKindCid(String sicknessKindCid) {
            this.sicknessKindCid = sicknessKindCid;
        }
    }
}
