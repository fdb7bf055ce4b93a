/*
 * Holds the reply received when a doctor's clinic is opened, as three levels of plain value
 * holders with no logic: the bean carries a ResultJson, which carries a msgCode, a message and a
 * Data. Data holds the clinic cid, its start time, its charge, its status, the current time and a
 * today flag. Every instance field starts as null and is filled only through its setter.
 */
package com.melnovik.dh.ui.office.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.io.Serializable;

/**
 * 医生诊所开启时返回数据对象bean
 */

public class CreateOfficeBean extends BaseResponseBean {
    private static final long serialVersionUID = -142653266375319411L;
    
    private ResultJson resultJson;
    
    public ResultJson getResultJson() {
        return resultJson;
    }
    
    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }
    
    /**
     * ResultJson is a non-static inner class, so each instance keeps a reference to its enclosing
     * CreateOfficeBean and can only be constructed through one, as in bean.new ResultJson().
     */
    public class ResultJson {
        
        private String msgCode;
        
        private String message;
        
        private Data data;
        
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
        
        public Data getData() {
            return data;
        }
        
        public void setData(Data data) {
            this.data = data;
        }
    }
    
    /**
     * Data is static, so it can be built on its own, and its number fields use wrapper types. A
     * value that was never set therefore reads back as null rather than 0, and callers must check
     * for null before unboxing it.
     */
    public static class Data implements Serializable {
        
        private static final long serialVersionUID = 5909324688746047215L;
        
        private String clinicCid;
        
        private Long startClinicTime;

        private Integer clinicCharge;

        private Integer clinicStatus;

        private Long currentTime;

        private Integer isToday;

        public String getClinicCid() {
            return clinicCid;
        }
        
        public void setClinicCid(String clinicCid) {
            this.clinicCid = clinicCid;
        }
        
        public Long getStartClinicTime() {
            return startClinicTime;
        }
        
        public void setStartClinicTime(Long startClinicTime) {
            this.startClinicTime = startClinicTime;
        }

        public Integer getClinicCharge() {
            return clinicCharge;
        }

        public void setClinicCharge(Integer clinicCharge) {
            this.clinicCharge = clinicCharge;
        }

        public Integer getClinicStatus() {
            return clinicStatus;
        }

        public void setClinicStatus(Integer clinicStatus) {
            this.clinicStatus = clinicStatus;
        }

        public Long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(Long currentTime) {
            this.currentTime = currentTime;
        }

        public Integer getIsToday() {
            return isToday;
        }

        public void setIsToday(Integer isToday) {
            this.isToday = isToday;
        }
    }
}
