/*
 * Carries a request that modifies a patient's course profile. The outer bean wraps one static
 * JsonDataBean with the same fields as AddMedicalCaseReqBean's JsonDataBean, plus caseCid and a
 * list of diagnosis entries. Here nothing is pre-filled: the class has only the default
 * constructor, so the caller must set accountType and accountCid. Diagnosis entries are
 * DiagnoseListBean objects, a non-static inner class of JsonDataBean.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

import java.util.List;

public class CourseProfileModifyReqBean extends BaseRequestBean {

    /**
     * Stays null until setJsonData is called.
     */
    private JsonDataBean jsonData;
    
    public JsonDataBean getJsonData() {
        return jsonData;
    }
    
    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }
    
    public static class JsonDataBean {

        private int accountType;// 账号类型（1=医生、2=患者、3=助手）
        private String accountCid;// 账号cid,对应账号类型(即doctor_cid)
        private String doctorCid;// 当前患者的主治医生
        private String cellPhone;// 添加患者的手机号
        private String patientCid;// 患者cid
        private String patientName;// 患者姓名
        private String sicknessKindCid;// 病种id
        private String sicknessKindName;// 病种名称
        private String stageCid;// 分期id
        private String stageName;// 分期名称
        private String period;// 所在周期
        /**
         * Body measures are whole ints except bodyArea. A height of 172.4 cm, for example, must be
         * stored as 172 or another value the caller rounds to.
         */
        private int sex; // 性别(0:女;1:男;2:保密）
        private int stature; // 身高（cm）
        private int weight; // 体重（kg）
        private double bodyArea; // 体表面积
        /**
         * diagnoseDate and birthday are primitive longs, so unset dates read 0 rather than null.
         */
        private long diagnoseDate;// 诊断时间
        private long birthday;// 生日
        private String familyMedicalHistory; // 家族病史描述
        private String personalHistorys; // 个人病史CID集合，","分割
        private List<DiagnoseListBean> diagnoseList;// 诊断集合
        private String caseCid;// 病历cid
        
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
        
        public String getStageName() {
            return stageName;
        }
        
        public void setStageName(String stageName) {
            this.stageName = stageName;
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
        
        public String getPatientName() {
            return patientName;
        }
        
        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }
        
        public String getSicknessKindName() {
            return sicknessKindName;
        }
        
        public void setSicknessKindName(String sicknessKindName) {
            this.sicknessKindName = sicknessKindName;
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
        
        public String getPeriod() {
            return period;
        }
        
        public void setPeriod(String period) {
            this.period = period;
        }
        
        public String getStageCid() {
            return stageCid;
        }
        
        public void setStageCid(String stageCid) {
            this.stageCid = stageCid;
        }
        
        public String getFamilyMedicalHistory() {
            return familyMedicalHistory;
        }
        
        public void setFamilyMedicalHistory(String familyMedicalHistory) {
            this.familyMedicalHistory = familyMedicalHistory;
        }
        
        /**
         * The accessors are named personalHistoryCids while the field is named personalHistorys.
         * Code that maps by JavaBeans property sees personalHistoryCids, while code that maps by
         * field name sees personalHistorys.
         */
        public String getPersonalHistoryCids() {
            return personalHistorys;
        }
        
        /**
         * Takes the whole comma-joined string as is, with no splitting or checking of the cids. A
         * caller with cids a and b passes "a,b".
         */
        public void setPersonalHistoryCids(String personalHistorys) {
            this.personalHistorys = personalHistorys;
        }
        
        /**
         * Returns the stored list itself, and the setter likewise keeps the caller's list without
         * copying it.
         */
        public List<DiagnoseListBean> getDiagnoseList() {
            return diagnoseList;
        }
        
        public void setDiagnoseList(List<DiagnoseListBean> diagnoseList) {
            this.diagnoseList = diagnoseList;
        }
        /**
         * A non-static inner class of JsonDataBean, so each entry is created from a JsonDataBean
         * instance as data.new DiagnoseListBean() and keeps a reference to it. Like ImgsBean in
         * AddMedicalRecordReqBean, it pairs an operateType with an operateContent, both unchecked
         * strings.
         */
        public class DiagnoseListBean{
            private String operateType;
            private String operateContent;
            public String getOperateType() {
                return operateType;
            }
            public void setOperateType(String operateType) {
                this.operateType = operateType;
            }
            public String getOperateContent() {
                return operateContent;
            }
            public void setOperateContent(String operateContent) {
                this.operateContent = operateContent;
            }
            
        }
    }
    
}
