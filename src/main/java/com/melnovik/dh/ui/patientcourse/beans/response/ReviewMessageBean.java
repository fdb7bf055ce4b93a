/*
 * Holds the reply listing sent review items: resultJson wraps a status code, a message and a list
 * of Datum rows. Each Datum row combines a review record (checkCid, check options text, send time)
 * with the patient it went to and that patient's disease kind and stage, each given as an id plus
 * a display name. The numeric fields are primitives, so a value missing from the reply reads as 0
 * rather than null, while a missing string reads as null.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 复查发送列表返回
 */
public class ReviewMessageBean extends BaseResponseBean implements Serializable {
    private ResultJson resultJson;

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJson implements Serializable {
        private String msgCode;
        private String message;
        /**
         * May be null or empty; code that binds it to a list should treat both cases as having no
         * rows.
         */
        private List<Datum> data;
    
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
    
        public List<Datum> getData() {
            return data;
        }
    
        public void setData(List<Datum> data) {
            this.data = data;
        }
    }

    /**
     * The cid and name fields of sicknessKind and of stage are set separately, so setting only one
     * of a pair leaves the id and the label out of step.
     */
    public static class Datum implements Serializable {
        private String checkCid;
        /**
         * An int rather than a boolean, and this class gives its values no meaning, so compare it
         * against the codes the server sends instead of treating it as true or false.
         */
        private int isEdit;
        private String patientCid;
        private String patientName;
        private String patientPhoto;
        private int age;
        /**
         * Held as an int code; this class does not map it to any label.
         */
        private int sex;
        /**
         * Kept as a String, unlike age, so no numeric range is enforced on it.
         */
        private String period;
        private String sicknessKindCid;
        private String sicknessKindName;
        private String stageCid;
        private String stageName;
        private String checkOptionShow;
        /**
         * A long rather than an int, so values above 2^31-1 fit; this class fixes no unit, does no
         * conversion, and returns 0 if the field is never set.
         */
        private long sendTime;
    
        public String getCheckCid() {
            return checkCid;
        }
    
        public void setCheckCid(String checkCid) {
            this.checkCid = checkCid;
        }
    
        public int getIsEdit() {
            return isEdit;
        }
    
        public void setIsEdit(int isEdit) {
            this.isEdit = isEdit;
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
    
        public String getPatientPhoto() {
            return patientPhoto;
        }
    
        public void setPatientPhoto(String patientPhoto) {
            this.patientPhoto = patientPhoto;
        }
    
        public int getAge() {
            return age;
        }
    
        public void setAge(int age) {
            this.age = age;
        }
    
        public int getSex() {
            return sex;
        }
    
        public void setSex(int sex) {
            this.sex = sex;
        }
    
        public String getPeriod() {
            return period;
        }
    
        public void setPeriod(String period) {
            this.period = period;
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
    
        public String getCheckOptionShow() {
            return checkOptionShow;
        }
    
        public void setCheckOptionShow(String checkOptionShow) {
            this.checkOptionShow = checkOptionShow;
        }
    
        public long getSendTime() {
            return sendTime;
        }
    
        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }
    }
}
