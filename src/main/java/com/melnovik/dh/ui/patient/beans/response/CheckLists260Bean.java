/*
 * Groups patient check-ins under one display date. showDate labels the group, newPatNum is a count
 * carried with it, and patList holds one PatListBean per patient. The outer class and PatListBean
 * are both Serializable, so serializing a group also serializes its patients. A response's data
 * list holds these groups in the order they were received.
 */
package com.melnovik.dh.ui.patient.beans.response;

import java.io.Serializable;
import java.util.List;

/**
 * 按日期分组的患者报到
 */
public class CheckLists260Bean implements Serializable {
    /**
     * Kept as the text received. Nothing here parses it as a date, so any sorting by it follows
     * the string form.
     */
    private String showDate;
    /**
     * Held separately from patList, and nothing here derives one from the other, so the two can
     * disagree: for example, 3 new patients alongside a patList of 5 entries.
     */
    private int newPatNum;
    /**
     * Null until set, so a group can arrive with no patient list at all.
     */
    private List<PatListBean> patList;

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public int getNewPatNum() {
        return newPatNum;
    }

    public void setNewPatNum(int newPatNum) {
        this.newPatNum = newPatNum;
    }

    public List<PatListBean> getPatList() {
        return patList;
    }

    public void setPatList(List<PatListBean> patList) {
        this.patList = patList;
    }

    public static class PatListBean implements Serializable {
        private String patientCid;
        private String userName;
        private String photo;
        /**
         * sex, age and isAccept are plain ints whose codes this class does not define. Each is 0
         * when the payload omits it.
         */
        private int sex;
        private int age;
        /**
         * The only long field here. Nothing in this class fixes its unit or converts it.
         */
        private long checkInTime;
        private String sickKindName;
        private String period;
        private String stage;
        private int isAccept;
        /**
         * Null until set, like every String field in PatListBean.
         */
        private String visitDoctorRecordCid;
    
        public String getPatientCid() {
            return patientCid;
        }
    
        public void setPatientCid(String patientCid) {
            this.patientCid = patientCid;
        }
    
        public String getUserName() {
            return userName;
        }
    
        public void setUserName(String userName) {
            this.userName = userName;
        }
    
        public String getPhoto() {
            return photo;
        }
    
        public void setPhoto(String photo) {
            this.photo = photo;
        }
    
        public int getSex() {
            return sex;
        }
    
        public void setSex(int sex) {
            this.sex = sex;
        }
    
        public int getAge() {
            return age;
        }
    
        public void setAge(int age) {
            this.age = age;
        }
    
        public long getCheckInTime() {
            return checkInTime;
        }
    
        public void setCheckInTime(long checkInTime) {
            this.checkInTime = checkInTime;
        }
    
        public String getSickKindName() {
            return sickKindName;
        }
    
        public void setSickKindName(String sickKindName) {
            this.sickKindName = sickKindName;
        }
    
        public String getPeriod() {
            return period;
        }
    
        public void setPeriod(String period) {
            this.period = period;
        }
    
        public String getStage() {
            return stage;
        }
    
        public void setStage(String stage) {
            this.stage = stage;
        }
    
        public int getIsAccept() {
            return isAccept;
        }
    
        public void setIsAccept(int isAccept) {
            this.isAccept = isAccept;
        }
    
        public String getVisitDoctorRecordCid() {
            return visitDoctorRecordCid;
        }
    
        public void setVisitDoctorRecordCid(String visitDoctorRecordCid) {
            this.visitDoctorRecordCid = visitDoctorRecordCid;
        }
    }
}
