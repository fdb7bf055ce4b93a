/*
 * Carries the payload for one diagnosis and treatment record: the outer bean wraps a single
 * JsonData that the caller fills through its setters. The payload names the record (casehisCid),
 * the patient and case, and the acting account. It pairs ids with display names for disease kind,
 * stage, hospital, doctor and practice, and adds a date, a free-text note and image strings. No
 * setter validates or derives a value, so each field holds exactly what the caller stored.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

import java.util.List;

/**
 * 
 * 功能：诊疗记录
 */
public class DiagnosisTreatmentRecordReqBean extends BaseRequestBean {

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    /**
     * Declared after its accessors; it stays null until setJsonData is called.
     */
    private JsonData jsonData;

    /**
     * Static nested, so it can be built on its own with new
     * DiagnosisTreatmentRecordReqBean.JsonData(), without an outer bean instance.
     */
    public static class JsonData {
        private String casehisCid;
        private String patientCid;
        private String caseCid;
        /**
         * Primitive int, so an unset account type reads 0.
         */
        private int accountType;
        private String accountCid;
        private String doctorCid;
        /**
         * Each id in this block has a matching name field; no code here keeps an id and its name
         * in step, so the caller has to set both.
         */
        private String sicknessKindCid;
        private String sicknessKindName;
        private String stageCid;
        private String stageName;
        /**
         * Primitive long with no unit or conversion applied here; unset, it reads 0.
         */
        private long dataDate;
        private String hospitalCid;
        private String hospitalName;
        private String doctorName;
        private String practiceKey;
        private String practiceName;
        private String note;
        /**
         * Held by reference: setImgs stores the caller's list and getImgs returns that same
         * object, so later changes made through either side show in the payload.
         */
        private List<String> imgs;

        public String getCasehisCid() {
            return casehisCid;
        }

        public void setCasehisCid(String casehisCid) {
            this.casehisCid = casehisCid;
        }

        public String getPracticeKey() {
            return practiceKey;
        }

        public void setPracticeKey(String practiceKey) {
            this.practiceKey = practiceKey;
        }

        public String getPracticeName() {
            return practiceName;
        }

        public void setPracticeName(String practiceName) {
            this.practiceName = practiceName;
        }

        public String getPatientCid() {
            return patientCid;
        }

        public void setPatientCid(String patientCid) {
            this.patientCid = patientCid;
        }

        public String getCaseCid() {
            return caseCid;
        }

        public void setCaseCid(String caseCid) {
            this.caseCid = caseCid;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getAccountCid() {
            return accountCid;
        }

        public void setAccountCid(String accountCid) {
            this.accountCid = accountCid;
        }

        public String getDoctorCid() {
            return doctorCid;
        }

        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }

        public String getSicknessKindCid() {
            return sicknessKindCid;
        }

        public void setSicknessKindCid(String sicknessKindCid) {
            this.sicknessKindCid = sicknessKindCid;
        }

        public String getSicknessKindName() {
            return sicknessKindName;
        }

        public void setSicknessKindName(String sicknessKindName) {
            this.sicknessKindName = sicknessKindName;
        }

        public String getStageCid() {
            return stageCid;
        }

        public void setStageCid(String stageCid) {
            this.stageCid = stageCid;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public long getDataDate() {
            return dataDate;
        }

        public void setDataDate(long dataDate) {
            this.dataDate = dataDate;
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

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
