/*
 * Holds the reply to a list request. The outer bean carries a ResJson wrapper with a code, a
 * message and a list of PEduData rows. Each row describes one item: its ids, title, foreword and
 * URL, its author and where the author works, and several int flags. Callers reach the rows
 * through getResultJson().getData(), and either step can return null, so both need a check. Every
 * type nested here implements Serializable, so the whole tree serializes together.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 患教我的模板（收藏）返回
 */
public class PatientEduMyTemplateResBean extends BaseResponseBean implements Serializable {
    /**
     * Null until set, so callers must check it before reading the nested code, message or data.
     */
    private ResJson resultJson;

    public ResJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResJson resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResJson implements Serializable {
        private String msgCode;
        private String message;
        /**
         * Stored and returned by reference with no copy, so a change made through getData() is
         * seen by every holder of this bean. Null when never set, which is different from an empty
         * list.
         */
        private List<PEduData> data;
    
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
    
        public List<PEduData> getData() {
            return data;
        }
    
        public void setData(List<PEduData> data) {
            this.data = data;
        }

        /**
         * One row of the list. Every int field defaults to 0 and both Long fields default to null
         * when never set.
         */
        public static class PEduData implements Serializable {
            private String cid;
            private String patientEduCid;
            private String patientEduTitle;
            private String patientEduForeword;
            private String patientEduUrl;
            private String author;
            private String hospitalName;
            private String officeName;
            private String jobTitleName;
            /**
             * Plain ints, so a missing value and an explicit 0 look the same to callers.
             */
            private int doctorAdviceType;
            private int adviceSource;
            /**
             * Kept as an int rather than a boolean, so callers compare it with numbers through
             * getIsCollected.
             */
            private int isCollected;
            /**
             * Boxed Long, so null means not set. Assigning a null result of getSendTime() or
             * getUpdateDatetime() to a long throws NullPointerException.
             */
            private Long sendTime;
            private Long updateDatetime;
            /**
             * Set nowhere in this file and starts false on every new instance. As a non-transient
             * field it is serialized with the rest of the row.
             */
            private boolean selected;
        
            public String getCid() {
                return cid;
            }
        
            public void setCid(String cid) {
                this.cid = cid;
            }
        
            public String getPatientEduCid() {
                return patientEduCid;
            }
        
            public void setPatientEduCid(String patientEduCid) {
                this.patientEduCid = patientEduCid;
            }
        
            public String getPatientEduTitle() {
                return patientEduTitle;
            }
        
            public void setPatientEduTitle(String patientEduTitle) {
                this.patientEduTitle = patientEduTitle;
            }
        
            public String getPatientEduForeword() {
                return patientEduForeword;
            }
        
            public void setPatientEduForeword(String patientEduForeword) {
                this.patientEduForeword = patientEduForeword;
            }
        
            public String getPatientEduUrl() {
                return patientEduUrl;
            }
        
            public void setPatientEduUrl(String patientEduUrl) {
                this.patientEduUrl = patientEduUrl;
            }
        
            public String getAuthor() {
                return author;
            }
        
            public void setAuthor(String author) {
                this.author = author;
            }
        
            public String getHospitalName() {
                return hospitalName;
            }
        
            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }
        
            public String getOfficeName() {
                return officeName;
            }
        
            public void setOfficeName(String officeName) {
                this.officeName = officeName;
            }
        
            public String getJobTitleName() {
                return jobTitleName;
            }
        
            public void setJobTitleName(String jobTitleName) {
                this.jobTitleName = jobTitleName;
            }
        
            public int getDoctorAdviceType() {
                return doctorAdviceType;
            }
        
            public void setDoctorAdviceType(int doctorAdviceType) {
                this.doctorAdviceType = doctorAdviceType;
            }
        
            public int getAdviceSource() {
                return adviceSource;
            }
        
            public void setAdviceSource(int adviceSource) {
                this.adviceSource = adviceSource;
            }
        
            public int getIsCollected() {
                return isCollected;
            }
        
            public void setIsCollected(int isCollected) {
                this.isCollected = isCollected;
            }
        
            public Long getSendTime() {
                return sendTime;
            }
        
            public void setSendTime(Long sendTime) {
                this.sendTime = sendTime;
            }
        
            public Long getUpdateDatetime() {
                return updateDatetime;
            }
        
            public void setUpdateDatetime(Long updateDatetime) {
                this.updateDatetime = updateDatetime;
            }
        
            /**
             * Boolean getter with the is prefix, so the property name is selected.
             */
            public boolean isSelected() {
                return selected;
            }
        
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
