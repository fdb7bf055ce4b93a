/*
 * Carries the fields for a request that adds a medical case. The outer bean wraps one nested
 * JsonDataBean, which holds patient identity, body measures, disease kind and stage, history text
 * and dates. A JsonDataBean can only be built with an Android Context: its constructor stamps the
 * account type from AppConstants and copies the current user's cid out of UserPreferences. Callers
 * then fill the remaining fields through the setters and attach the bean with setJsonData. Until
 * then, getJsonData returns null.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import android.content.Context;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseRequestBean;

public class AddMedicalCaseReqBean extends BaseRequestBean{
    /**
     * No constructor here sets jsonData, so it stays null until setJsonData is called with a bean
     * built elsewhere.
     */
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * A static nested class, so it can be created without an outer AddMedicalCaseReqBean. It still
     * needs a Context, because its only constructor takes one.
     */
    public static class JsonDataBean {

        /**
         * The constructor fills both account fields, but their public setters let a caller
         * overwrite them afterwards.
         */
        private int accountType;
        private String accountCid;
        private String doctorCid;
        private String cellPhone;
        private String patientCid;
        private String patientName;
        private int sex;
        /**
         * Stature and weight are whole numbers, so the caller must round or truncate a measured
         * value such as 172.5 before setting it. bodyArea is the only fractional measure here.
         */
        private int stature;
        private int weight;
        private double bodyArea;
        /**
         * These free-text history fields stay null when the caller never sets them. No length or
         * format check is applied.
         */
        private String familyMedicalHistory;
        private String personalHistorys;
        private String sicknessKindCid;
        private String sicknessKindName;
        private String stageCid;
        private String stageName;
        /**
         * These are primitive longs, so an unset diagnoseDate or birthday stays 0 rather than
         * null. An unset date cannot be told apart from one explicitly set to 0.
         */
        private long diagnoseDate;
        private String period;
        private long birthday;

        public long getDiagnoseDate() {
            return diagnoseDate;
        }

        public void setDiagnoseDate(long diagnoseDate) {
            this.diagnoseDate = diagnoseDate;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        /**
         * This is the sole constructor; there is no no-argument form. Every JsonDataBean therefore
         * starts with accountType and accountCid taken from app state, while all other fields keep
         * their defaults (null for strings, 0 or 0.0 for numbers) until set.
         */
        public JsonDataBean(Context context){
            setAccountType(AppConstants.ACCOUNT_TYPE);
            // Each construction creates a fresh UserPreferences from the given context and reads
            // only its cid. The value is copied into the field at that moment, so a later change
            // in preferences does not update an existing bean.
            UserPreferences userPreferences = new UserPreferences(context);
            setAccountCid(userPreferences.getCid());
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

        public String getCellPhone() {
            return cellPhone;
        }

        public void setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getStature() {
            return stature;
        }

        public void setStature(int stature) {
            this.stature = stature;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public double getBodyArea() {
            return bodyArea;
        }

        public void setBodyArea(double bodyArea) {
            this.bodyArea = bodyArea;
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

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getFamilyMedicalHistory() {
            return familyMedicalHistory;
        }

        public void setFamilyMedicalHistory(String familyMedicalHistory) {
            this.familyMedicalHistory = familyMedicalHistory;
        }

        public String getPersonalHistorys() {
            return personalHistorys;
        }

        public void setPersonalHistorys(String personalHistorys) {
            this.personalHistorys = personalHistorys;
        }
    }
}
