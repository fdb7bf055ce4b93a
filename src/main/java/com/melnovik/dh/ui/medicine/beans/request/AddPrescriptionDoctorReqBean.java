/*
 * Request body for adding a doctor: the inherited BaseRequestBean part plus one jsonData object
 * holding the doctor's name and sex and the hospital, job title and office, each as a Cid and name
 * pair.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

public class AddPrescriptionDoctorReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing request and is created as
     * request.new JsonDataBean() before being attached with setJsonData.
     */
    public class JsonDataBean {

        /**
         * Each Cid field pairs with the name field that follows it, and all of them start null
         * until set.
         */
        private String hospitalCid;

        private String hospitalName;

        private String jobTitleCid;

        private String jobTitleName;

        private String doctorName;

        private String officeCid;

        private String officeName;

        /**
         * An int that stays 0 unless setSex is called.
         */
        private int sex;

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getHospitalCid() {
            return hospitalCid;
        }

        public void setHospitalCid(String hospitalCid) {
            this.hospitalCid = hospitalCid;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getJobTitleCid() {
            return jobTitleCid;
        }

        public void setJobTitleCid(String jobTitleCid) {
            this.jobTitleCid = jobTitleCid;
        }

        public String getJobTitleName() {
            return jobTitleName;
        }

        public void setJobTitleName(String jobTitleName) {
            this.jobTitleName = jobTitleName;
        }

        public String getOfficeCid() {
            return officeCid;
        }

        public void setOfficeCid(String officeCid) {
            this.officeCid = officeCid;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
