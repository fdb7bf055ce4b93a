/*
 * Reply for one page of medication reminders, nested three levels deep. Each DataBean is one
 * reminder date and holds MedicineBean entries, and each MedicineBean holds the PatientBean
 * entries listed under that medicine. Every nested class is static and implements Serializable, as
 * does the outer bean. To read the patients, a caller walks resultJson, data, medicine and patient
 * in turn, and any of these can be null until it is set.
 */
package com.melnovik.dh.ui.doctor.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 续药提醒列表返回：按提醒日期分组的药品，药品下为需购药的患者
 */
public class MedicationReminderResBean extends BaseResponseBean implements Serializable {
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
        /**
         * One entry per reminder-date group. Nothing here sorts the entries or guarantees a
         * non-null list, so check the list before iterating.
         */
        private List<DataBean> data;
    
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
    
        public List<DataBean> getData() {
            return data;
        }
    
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            /**
             * A long date for the whole group. Each MedicineBean also carries its own
             * reminderDate, and nothing here ties the two together or checks that they agree.
             */
            private long realReminderDate;
            /**
             * The medicines in this date group. A null or empty list leaves the group with nothing
             * to show.
             */
            private List<MedicineBean> medicine;
        
            public long getRealReminderDate() {
                return realReminderDate;
            }
        
            public void setRealReminderDate(long realReminderDate) {
                this.realReminderDate = realReminderDate;
            }
        
            public List<MedicineBean> getMedicine() {
                return medicine;
            }
        
            public void setMedicine(List<MedicineBean> medicine) {
                this.medicine = medicine;
            }

            public static class MedicineBean implements Serializable {
                private String medicineCid;
                private String medicineName;
                /**
                 * Kept per medicine, so a medicine inside a group can carry a date that differs
                 * from the group's realReminderDate. The class comment on the request calls its
                 * paging cursor a reminder date, so decide deliberately which of the two values
                 * you send back.
                 */
                private long reminderDate;
                /**
                 * Defaults to false on every entry. The bean itself only stores the flag and never
                 * changes it on its own.
                 */
                private boolean show;
                /**
                 * Each medicine keeps its own patient list and nothing removes duplicates across
                 * lists, so the same patientCid can appear under several medicines in one page.
                 */
                private List<PatientBean> patient;
            
                public String getMedicineCid() {
                    return medicineCid;
                }
            
                public void setMedicineCid(String medicineCid) {
                    this.medicineCid = medicineCid;
                }
            
                public String getMedicineName() {
                    return medicineName;
                }
            
                public void setMedicineName(String medicineName) {
                    this.medicineName = medicineName;
                }
            
                public long getReminderDate() {
                    return reminderDate;
                }
            
                public void setReminderDate(long reminderDate) {
                    this.reminderDate = reminderDate;
                }
            
                public boolean isShow() {
                    return show;
                }
            
                public void setShow(boolean show) {
                    this.show = show;
                }
            
                public List<PatientBean> getPatient() {
                    return patient;
                }
            
                public void setPatient(List<PatientBean> patient) {
                    this.patient = patient;
                }

                /**
                 * One patient, identified by patientCid. The other strings are stored exactly as
                 * received, with no format checks.
                 */
                public static class PatientBean implements Serializable {
                    private String headUrl;
                    private String patientCid;
                    private String patientName;
                    private String patientPhone;
                    /**
                     * A free String rather than an enum, so compare it against the exact codes the
                     * reply uses. Nothing here validates it.
                     */
                    private String purchaseStatus;
                    /**
                     * A plain int with no mapping defined here. It stays 0 when it is never set.
                     */
                    private int sex;
                    private String sicknessKindName;
                
                    public String getHeadUrl() {
                        return headUrl;
                    }
                
                    public void setHeadUrl(String headUrl) {
                        this.headUrl = headUrl;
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
                
                    public String getPatientPhone() {
                        return patientPhone;
                    }
                
                    public void setPatientPhone(String patientPhone) {
                        this.patientPhone = patientPhone;
                    }
                
                    public String getPurchaseStatus() {
                        return purchaseStatus;
                    }
                
                    public void setPurchaseStatus(String purchaseStatus) {
                        this.purchaseStatus = purchaseStatus;
                    }
                
                    public int getSex() {
                        return sex;
                    }
                
                    public void setSex(int sex) {
                        this.sex = sex;
                    }
                
                    public String getSicknessKindName() {
                        return sicknessKindName;
                    }
                
                    public void setSicknessKindName(String sicknessKindName) {
                        this.sicknessKindName = sicknessKindName;
                    }
                }
            }
        }
    }
}
