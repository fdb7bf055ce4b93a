/*
 * Holds a case's basic profile: the outer bean wraps a ResultJsonBean with a message code, a
 * message text and a DataBean with the patient's identity, phone, body measures, sickness and
 * stage, histories, owning doctor and two int settings. Every value is a plain stored field with
 * no derivation between them, so age, birthday, bodyArea, stature and weight are kept as given and
 * never recomputed from one another. Callers reach the data through getResultJson().getData(), and
 * each level is null when never set.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 病例基本信息（建档信息）返回
 */
public class CourseProfileRespBean extends BaseResponseBean implements Serializable {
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
            private String caseCid;
            private String patientCid;
            private String name;
            /**
             * cellPhone and hidePhone are separate strings set independently; nothing here derives
             * one from the other, so a caller that changes cellPhone must also set hidePhone if it
             * shows both.
             */
            private String cellPhone;
            private String hidePhone;
            /**
             * sex, age, stature and weight are primitive ints, so an unset value reads as 0;
             * stature and weight hold whole numbers only, so a caller converting a decimal measure
             * into them drops the fraction.
             */
            private int sex;
            private int age;
            /**
             * birthday and diagnoseDate are longs with no unit fixed by this class, and an unset
             * value reads as 0.
             */
            private long birthday;
            private int stature;
            private int weight;
            /**
             * A double, unlike stature and weight; it is stored as given and does not change when
             * setStature or setWeight change the other two.
             */
            private double bodyArea;
            /**
             * Each Cid field pairs with a name field (sicknessKindCid with sicknessKindName,
             * stageCid with stageName, docCid with docName); they are set one by one, so updating
             * an id without its name leaves the pair out of step.
             */
            private String sicknessKindCid;
            private String sicknessKindName;
            private String stageCid;
            private String stageName;
            private long diagnoseDate;
            private String familyMedicalHistory;
            /**
             * A list of strings returned by reference without a copy; it is null when never set,
             * which a caller must handle apart from an empty list.
             */
            private List<String> personalHistorys;
            private String docCid;
            private String docName;
            /**
             * ownerType and isEdit are ints rather than booleans or enums, so any number can be
             * stored, and an absent value reads as 0.
             */
            private int ownerType;
            private int isEdit;
        
            public String getCaseCid() {
                return caseCid;
            }
        
            public void setCaseCid(String caseCid) {
                this.caseCid = caseCid;
            }
        
            public String getPatientCid() {
                return patientCid;
            }
        
            public void setPatientCid(String patientCid) {
                this.patientCid = patientCid;
            }
        
            public String getName() {
                return name;
            }
        
            public void setName(String name) {
                this.name = name;
            }
        
            public String getCellPhone() {
                return cellPhone;
            }
        
            public void setCellPhone(String cellPhone) {
                this.cellPhone = cellPhone;
            }
        
            public String getHidePhone() {
                return hidePhone;
            }
        
            public void setHidePhone(String hidePhone) {
                this.hidePhone = hidePhone;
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
        
            public long getBirthday() {
                return birthday;
            }
        
            public void setBirthday(long birthday) {
                this.birthday = birthday;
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
        
            public long getDiagnoseDate() {
                return diagnoseDate;
            }
        
            public void setDiagnoseDate(long diagnoseDate) {
                this.diagnoseDate = diagnoseDate;
            }
        
            public String getFamilyMedicalHistory() {
                return familyMedicalHistory;
            }
        
            public void setFamilyMedicalHistory(String familyMedicalHistory) {
                this.familyMedicalHistory = familyMedicalHistory;
            }
        
            public List<String> getPersonalHistorys() {
                return personalHistorys;
            }
        
            public void setPersonalHistorys(List<String> personalHistorys) {
                this.personalHistorys = personalHistorys;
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
        
            public int getOwnerType() {
                return ownerType;
            }
        
            public void setOwnerType(int ownerType) {
                this.ownerType = ownerType;
            }
        
            public int getIsEdit() {
                return isEdit;
            }
        
            public void setIsEdit(int isEdit) {
                this.isEdit = isEdit;
            }
        }
    }
}
