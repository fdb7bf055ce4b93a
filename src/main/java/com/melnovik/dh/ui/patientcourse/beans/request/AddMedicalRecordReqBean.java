/*
 * Carries the fields of a request that adds a record of a doctor visit. The outer bean wraps one
 * static nested JsonDataBean, which in turn holds a list of ImgsBean entries. The caller builds a
 * JsonDataBean with the default constructor, fills the office, hospital, doctor, patient and text
 * fields plus the image list, then attaches it with setJsonData. Nothing is pre-filled, unlike the
 * JsonDataBean of AddMedicalCaseReqBean.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

import java.util.List;

public class AddMedicalRecordReqBean extends BaseRequestBean{
    /**
     * Stays null until setJsonData is called; no constructor here fills it.
     */
    private JsonDataBean jsonData;

    /**
     * 请求时的参数
     */
    public JsonDataBean getJsonData() {

        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {

        this.jsonData = jsonData;
    }

    public static class JsonDataBean {

        /**
         * handleType is a primitive, so an unset value reads as 0. No mapping from numbers to
         * meanings is defined in this class.
         */
        private int handleType;
        private String officeCid;
        private String hospitalCid;
        private String visitDocCid;
        private String patientCid;
        private String diseaseData;
        private String doctorName;
        /**
         * visitdocTime is a boxed Long, so unlike handleType it can be null when the visit time
         * was never set. Unboxing it into a long without a null check throws NullPointerException.
         */
        private Long visitdocTime;

        /**
         * The list passed to setDiseaseDataImgs is stored by reference, not copied. Later changes
         * the caller makes to that list therefore show up in this bean.
         */
        private List<ImgsBean> diseaseDataImgs;

        public int getHandleType() {
            return handleType;
        }

        public void setHandleType(int handleType) {
            this.handleType = handleType;
        }

        public String getVisitDocCid() {
            return visitDocCid;
        }

        public void setVisitDocCid(String visitDocCid) {
            this.visitDocCid = visitDocCid;
        }

        public String getPatientCid() {
            return patientCid;
        }

        public void setPatientCid(String patientCid) {
            this.patientCid = patientCid;
        }

        public String getHospitalCid() {
            return hospitalCid;
        }

        public void setHospitalCid(String hospitalCid) {
            this.hospitalCid = hospitalCid;
        }

        public String getOfficeCid() {
            return officeCid;
        }

        public void setOfficeCid(String officeCid) {
            this.officeCid = officeCid;
        }

        public Long getVisitdocTime() {
            return visitdocTime;
        }

        public void setVisitdocTime(Long visitdocTime) {
            this.visitdocTime = visitdocTime;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public List<ImgsBean> getDiseaseDataImgs() {
            return diseaseDataImgs;
        }

        public void setDiseaseDataImgs(List<ImgsBean> diseaseDataImgs) {
            this.diseaseDataImgs = diseaseDataImgs;
        }

        public String getDiseaseData() {
            return diseaseData;
        }

        public void setDiseaseData(String diseaseData) {
            this.diseaseData = diseaseData;
        }

        /**
         * Each ImgsBean pairs an operateType string with an operateContent string, and neither
         * value is checked here. DiagnoseListBean in CourseProfileModifyReqBean uses the same
         * two-field shape.
         */
        public static class ImgsBean {
            private String operateType;
            private String operateContent;

            public String getOperateType() {
                return operateType;
            }

            public void setOperateType(String operateType) {
                this.operateType = operateType;
            }

            public String getOperateContent() {
                return operateContent;
            }

            public void setOperateContent(String operateContent) {
                this.operateContent = operateContent;
            }
        }
    }
}
