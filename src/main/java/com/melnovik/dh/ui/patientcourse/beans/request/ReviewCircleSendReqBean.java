/*
 * Describes the request that sends a review plan. The outer bean holds one JsonData that names the
 * assistant, doctor, patient, disease kind, review order, scheduled time and advice, along with
 * the doctor's hospital details. It also holds two lists: the chosen check items as CheckDatum and
 * the target patients as PatientInfoForReviewCheck. A caller builds the outer bean and creates
 * JsonData and CheckDatum through that bean instance, because both are non-static inner classes.
 * The caller then fills them with setters and attaches JsonData with setJsonData. No method checks
 * or fills any field.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.ui.patient.beans.PatientInfoForReviewCheck;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReviewCircleSendReqBean extends BaseRequestBean implements Serializable {

    private static final long serialVersionUID = -7088965908844474641L;

    /**
     * Null until setJsonData is called; neither constructor creates it.
     */
    private JsonData          jsonData;

    /**
     * Passes the Context to BaseRequestBean's constructor; the no-argument form below calls
     * BaseRequestBean's no-argument constructor implicitly instead.
     */
    public ReviewCircleSendReqBean(Context context) {
        super(context);
    }

    public ReviewCircleSendReqBean() {

    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Inner class, so it is created as bean.new JsonData() and each instance keeps a reference to
     * that enclosing request bean.
     */
    public class JsonData {

        private String assistantCid;

        private String docCid;

        private String docName;

        private String patientCid;

        private String patientName;

        private String sicknessKindCid;

        private String sicknessKindName;

        private String checkCid;

        /**
         * Kept as a String rather than a long like planCheckDate in the reply bean, so its text
         * format is whatever the caller supplies.
         */
        private String checkSetDatetime;

        private String docAdvise;

        private String officeName;

        private String hospitalName;

        private String jobTitleName;

        /**
         * Free-form String; nothing here checks it or derives it from checkSetDatetime.
         */
        private String week;

        /**
         * Starts empty, so getCheckData() is non-null until replaced, while patientList below
         * starts null and stays null until setPatientList is called.
         */
        private List<CheckDatum> checkData = new ArrayList<CheckDatum>();

        private List<PatientInfoForReviewCheck> patientList;

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public String getDocCid() {
            return docCid;
        }

        public void setDocCid(String docCid) {
            this.docCid = docCid;
        }

        public String getDocName() {
            return docName;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }

        public String getPatientCid() {
            return patientCid;
        }

        public void setPatientCid(String patientCid) {
            this.patientCid = patientCid;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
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

        public String getCheckSetDatetime() {
            return checkSetDatetime;
        }

        public void setCheckSetDatetime(String checkSetDatetime) {
            this.checkSetDatetime = checkSetDatetime;
        }

        public String getDocAdvise() {
            return docAdvise;
        }

        public void setDocAdvise(String docAdvise) {
            this.docAdvise = docAdvise;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getJobTitleName() {
            return jobTitleName;
        }

        public void setJobTitleName(String jobTitleName) {
            this.jobTitleName = jobTitleName;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        /**
         * Returns the stored list itself, so items added through it go straight into this request.
         */
        public List<CheckDatum> getCheckData() {
            return checkData;
        }

        public void setCheckData(List<CheckDatum> checkData) {
            this.checkData = checkData;
        }

        public String getCheckCid() {
            return checkCid;
        }

        public void setCheckCid(String checkCid) {
            this.checkCid = checkCid;
        }

        public List<PatientInfoForReviewCheck> getPatientList() {
            return patientList;
        }

        public void setPatientList(List<PatientInfoForReviewCheck> patientList) {
            this.patientList = patientList;
        }

    }

    /**
     * One selectable check item; like JsonData, it is an inner class created through a
     * ReviewCircleSendReqBean instance.
     */
    public class CheckDatum implements Serializable {

        private static final long serialVersionUID = -7394454734697767544L;

        private String            checkOptionCid;

        private String            checkOptionName;

        private String checkEduCid;

        private String checkEduName;

        private String checkEduUrl;
        /**
         * Held as a String rather than a boolean, so it is null when never set and must be
         * compared against its text values.
         */
        private String            isChecked; //复查项目是否选中(0-否，1-是)
        /**
         * Separate from checkOptionCid; neither setter updates the other, so each must be set on
         * its own.
         */
        private String optionCid;

        public String getOptionCid() {
            return optionCid;
        }

        public void setOptionCid(String optionCid) {
            this.optionCid = optionCid;
        }

        public String getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(String isChecked) {
            this.isChecked = isChecked;
        }

        public String getCheckOptionCid() {
            return checkOptionCid;
        }

        public void setCheckOptionCid(String checkOptionCid) {
            this.checkOptionCid = checkOptionCid;
        }

        public String getCheckOptionName() {
            return checkOptionName;
        }

        public void setCheckOptionName(String checkOptionName) {
            this.checkOptionName = checkOptionName;
        }

        public String getCheckEduCid() {
            return checkEduCid;
        }

        public void setCheckEduCid(String checkEduCid) {
            this.checkEduCid = checkEduCid;
        }

        public String getCheckEduName() {
            return checkEduName;
        }

        public void setCheckEduName(String checkEduName) {
            this.checkEduName = checkEduName;
        }

        public String getCheckEduUrl() {
            return checkEduUrl;
        }

        public void setCheckEduUrl(String checkEduUrl) {
            this.checkEduUrl = checkEduUrl;
        }
    }
}
