/*
 * Carries the result of saving a case's basic profile: the outer bean holds a ResultJsonBean with
 * a message code, a message text and a DataBean. DataBean pairs the returnType outcome code with a
 * full patient row (identifiers, name, phone, pinyin, photo, sex, age, sickness, stage, period,
 * doctor name, two int flags and tags), so a caller can check the outcome and refresh its list
 * entry from the same object. Every value is reached through getResultJson().getData(), and either
 * level is null when never set.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;

/**
 * 修改病例基本信息返回：returnType 1 保存成功，2/4 可合并，3 手机号已被使用；data 同时按患者列表项的字段回填
 */
public class CourseProfileModifyRespBean extends BaseResponseBean implements Serializable {
    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJsonBean implements Serializable {
        private String msgCode;
        private String message;
        private DataBean data;
    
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
    
        public DataBean getData() {
            return data;
        }
    
        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            /**
             * A primitive int, so a missing value reads as 0, which none of the listed outcomes
             * uses; a caller branching on it should treat 0 as its own case.
             */
            private int returnType;
            private String patientCid;
            private String patientName;
            private String cellPhone;
            private String pinyin;
            private String photo;
            /**
             * sex and age are primitive ints, so an unset sex or age reads as 0 and cannot be told
             * apart from a real 0 through these fields.
             */
            private int sex;
            private int age;
            /**
             * Each name comes with a matching Cid field (sicknessName with sicknessCid, stage with
             * stageCid); they are set one by one, and nothing here checks that a pair agrees.
             */
            private String sicknessName;
            private String sicknessCid;
            private String stage;
            private String stageCid;
            private String period;
            private String caseCid;
            /**
             * isAttention and isCommission are ints, not booleans, so they hold whatever number
             * was set, and an unset value reads as 0.
             */
            private int isAttention;
            private int isCommission;
            private String doctorName;
            /**
             * The array is stored and returned by reference, so writing into the array obtained
             * from getTags changes this bean's contents as well; it is null when never set.
             */
            private String[] tags;
        
            public int getReturnType() {
                return returnType;
            }
        
            public void setReturnType(int returnType) {
                this.returnType = returnType;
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
        
            public String getCellPhone() {
                return cellPhone;
            }
        
            public void setCellPhone(String cellPhone) {
                this.cellPhone = cellPhone;
            }
        
            public String getPinyin() {
                return pinyin;
            }
        
            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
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
        
            public String getSicknessName() {
                return sicknessName;
            }
        
            public void setSicknessName(String sicknessName) {
                this.sicknessName = sicknessName;
            }
        
            public String getSicknessCid() {
                return sicknessCid;
            }
        
            public void setSicknessCid(String sicknessCid) {
                this.sicknessCid = sicknessCid;
            }
        
            public String getStage() {
                return stage;
            }
        
            public void setStage(String stage) {
                this.stage = stage;
            }
        
            public String getStageCid() {
                return stageCid;
            }
        
            public void setStageCid(String stageCid) {
                this.stageCid = stageCid;
            }
        
            public String getPeriod() {
                return period;
            }
        
            public void setPeriod(String period) {
                this.period = period;
            }
        
            public String getCaseCid() {
                return caseCid;
            }
        
            public void setCaseCid(String caseCid) {
                this.caseCid = caseCid;
            }
        
            public int getIsAttention() {
                return isAttention;
            }
        
            public void setIsAttention(int isAttention) {
                this.isAttention = isAttention;
            }
        
            public int getIsCommission() {
                return isCommission;
            }
        
            public void setIsCommission(int isCommission) {
                this.isCommission = isCommission;
            }
        
            public String getDoctorName() {
                return doctorName;
            }
        
            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }
        
            public String[] getTags() {
                return tags;
            }
        
            public void setTags(String[] tags) {
                this.tags = tags;
            }
        }
    }
}
