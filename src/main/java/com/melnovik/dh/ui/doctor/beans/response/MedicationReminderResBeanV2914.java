/*
 * Models the parsed medication supervision response as nested plain beans. resultJson holds
 * msgCode, message and data, and data holds a reminder date plus two independent lists. The
 * medicine list groups patients under each medicine, while the patients list is flat and each
 * entry repeats its own medicine id and name along with drop details. Every class only stores what
 * its setters receive, with no validation or derived values, so primitive fields read 0 or false
 * and object fields read null until set. All nested types implement Serializable so the whole tree
 * can be serialized together, which also requires the list objects assigned to be serializable.
 */
package com.melnovik.dh.ui.doctor.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description 用药督导的responseBean-2914版本
 */

public class MedicationReminderResBeanV2914 extends BaseResponseBean implements Serializable {

    /**
     * Null until set, so chaining getResultJson().getData() throws NullPointerException on a bean
     * whose resultJson was never assigned.
     */
    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * msgCode and message are kept as plain strings, and nothing in this class compares msgCode
     * against any value.
     */
    public static class ResultJsonBean implements Serializable {

        private String msgCode;
        private String message;
        /**
         * Null when never set; both lists below live inside it, so every path to medicines or
         * patients goes through this reference.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMsgCode() {
            return msgCode;
        }

        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        /**
         * Holds two lists that share no references. An entry in patients and a PatientBean under
         * medicine are separate objects even when they describe the same person, so changing one
         * does not change the other.
         */
        public static class DataBean implements Serializable {

            /**
             * Stays 0 when never set, since it is a primitive long. Each MedicineBean also has a
             * field of this name that keeps its own separate value.
             */
            private long realReminderDate;
            private List<MedicineBean> medicine;

            private List<PatientBeanV2914> patients;

            public List<PatientBeanV2914> getPatients() {
                return patients;
            }

            public void setPatients(List<PatientBeanV2914> patients) {
                this.patients = patients;
            }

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
                /**
                 * The isShow and setShow accessors form the bean property "show", while the field
                 * keeps the name isShow. Code that reads fields directly sees isShow, and code
                 * that goes through accessors sees show.
                 */
                private boolean isShow;
                private long realReminderDate;
                private String medicineName;
                /**
                 * These patients carry no medicine id or name of their own; those come only from
                 * the enclosing MedicineBean, so a PatientBean taken out of this list loses that
                 * link.
                 */
                private List<PatientBean> patient;

                public boolean isShow() {
                    return isShow;
                }

                public void setShow(boolean show) {
                    isShow = show;
                }

                /**
                 * This accessor pair exposes the realReminderDate field under the property name
                 * reminderDate, so accessor-based and field-based mappings use different names for
                 * the same value.
                 */
                public long getReminderDate() {
                    return realReminderDate;
                }

                public void setReminderDate(long realReminderDate) {
                    this.realReminderDate = realReminderDate;
                }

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

                public List<PatientBean> getPatient() {
                    return patient;
                }

                public void setPatient(List<PatientBean> patient) {
                    this.patient = patient;
                }

                public static class PatientBean implements Serializable {

                    private String headUrl;
                    private String patientCid;
                    private String patientName;
                    private String patientPhone;
                    /**
                     * A free string; nothing here limits which values it may hold.
                     */
                    private String purchaseStatus;
                    /**
                     * A primitive int that reads 0 when never set, so a stored 0 cannot be told
                     * apart from an absent value.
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

            /**
             * A flat entry that combines medicine fields and patient fields, so it can be shown or
             * updated on its own without a MedicineBean. Its medicineName, patientPhone,
             * dropReason and dropType have the same names and String types as the fields of
             * UpdateDropReasonReqBean.JsonDataBean.
             */
            public static class PatientBeanV2914 implements Serializable {
                private String medicineCid;
                /**
                 * Uses the same field-versus-property naming as in MedicineBean: the field is
                 * isShow, the accessor property is show, and it starts false.
                 */
                private boolean isShow;
                /**
                 * dropDay and dropDate are separate primitives. Nothing here computes one from the
                 * other, so they can disagree if they are set independently.
                 */
                private int dropDay;
                private String medicineName;
                private String patientCid;
                private String patientName;
                private String patientPhone;
                private String headUrl;
                private String purchaseStatus;
                private int sex;
                private String sicknessKindName;
                private long dropDate;
                /**
                 * Typed as Object, so it keeps whatever value is assigned, of any type, and
                 * callers must check its runtime type before casting.
                 */
                private Object cardNumber;
                private String dropType;//		流失原因key
                /**
                 * Free text held alongside the dropType key; setting one does not clear or change
                 * the other.
                 */
                private String dropReason;

                public boolean isShow() {
                    return isShow;
                }

                public void setShow(boolean show) {
                    isShow = show;
                }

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

                public String getHeadUrl() {
                    return headUrl;
                }

                public void setHeadUrl(String headUrl) {
                    this.headUrl = headUrl;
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

                public long getDropDate() {
                    return dropDate;
                }

                public void setDropDate(long dropDate) {
                    this.dropDate = dropDate;
                }

                public Object getCardNumber() {
                    return cardNumber;
                }

                public void setCardNumber(Object cardNumber) {
                    this.cardNumber = cardNumber;
                }

                public String getDropType() {
                    return dropType;
                }

                public void setDropType(String dropType) {
                    this.dropType = dropType;
                }

                public String getDropReason() {
                    return dropReason;
                }

                public void setDropReason(String dropReason) {
                    this.dropReason = dropReason;
                }

                public int getDropDay() {
                    return dropDay;
                }

                public void setDropDay(int dropDay) {
                    this.dropDay = dropDay;
                }
            }
        }
    }
}
