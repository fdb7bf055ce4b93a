/*
 * Holds a hospital-info response: a ResultJson carrying a message code, a message and one
 * HospitalInfo, which in turn lists that hospital's OfficeInfo entries. The classes only store
 * values; nothing here checks the message code before data is read, so callers must handle a null
 * resultJson or null data themselves.
 */
package com.melnovik.dh.ui.patientcourse.beans;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

public class HospitalInfoBean extends BaseResponseBean {

    /**
     * Fixed serial version for this class's Java serialization form; keep it unless a field change
     * must make older serialized objects incompatible.
     */
    private static final long serialVersionUID = -1850217946438942616L;

    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * ResultJson is an inner class, not static, so each instance is tied to an enclosing
     * HospitalInfoBean and outside code must create one as outer.new ResultJson(), while
     * HospitalInfo and OfficeInfo need no enclosing object.
     */
    public class ResultJson {
        private String msgCode;
        private String message;
        private HospitalInfo data;

        public String getMsgCode() {
            return msgCode;
        }

        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public HospitalInfo getData() {
            return data;
        }

        public void setData(HospitalInfo data) {
            this.data = data;
        }


    }

    public static class HospitalInfo {
        private String hospitalCid;
        private String hospital;
        private String level;
        private String note;
        /**
         * This count and each OfficeInfo count are separate values; nothing adds the office totals
         * up to produce this one, so they need not agree.
         */
        private int registerDoctorTotal;
        private int patientTotal;
        /**
         * Starts as an empty list, so getOfficeList returns an empty list rather than null until
         * setOfficeList replaces it, and setOfficeList(null) brings null back.
         */
        private List<OfficeInfo> officeList = new ArrayList<>();

        public String getHospitalCid() {
            return hospitalCid;
        }

        public void setHospitalCid(String hospitalCid) {
            this.hospitalCid = hospitalCid;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getRegisterDoctorTotal() {
            return registerDoctorTotal;
        }

        public void setRegisterDoctorTotal(int registerDoctorTotal) {
            this.registerDoctorTotal = registerDoctorTotal;
        }

        public int getPatientTotal() {
            return patientTotal;
        }

        public void setPatientTotal(int patientTotal) {
            this.patientTotal = patientTotal;
        }

        public List<OfficeInfo> getOfficeList() {
            return officeList;
        }

        public void setOfficeList(List<OfficeInfo> officeList) {
            this.officeList = officeList;
        }
    }


    public static class OfficeInfo {

        private String officeCid;
        private String officeName;
        /**
         * Primitive int, so an office with no count set reports 0.
         */
        private int registerDoctorTotal;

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

        public int getRegisterDoctorTotal() {
            return registerDoctorTotal;
        }

        public void setRegisterDoctorTotal(int registerDoctorTotal) {
            this.registerDoctorTotal = registerDoctorTotal;
        }

    }
}
