/*
 * Holds the reply to a sales statistics query grouped by doctor, using only getter and setter
 * pairs. The outer bean wraps a ResultJsonBean with a status code and message. Its DataBean
 * carries an overall sale amount and a list of per-doctor rows, and each row has its own list of
 * MedicineListBean items. Each nested class declared here implements Serializable, because Java
 * serialization needs the object in every non-transient field to be serializable; a nested class
 * added later needs the same.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/** 按医生统计 */
public class MedicineStatisticByDoctorRespBean extends BaseResponseBean implements Serializable {
    /**
     * Null until setResultJson is called, so callers must check it before reaching msgCode or
     * data.
     */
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
             * A primitive double reads 0.0 when never set, so an absent total looks the same as a
             * real zero. Being binary floating point, an amount such as 0.1 is not held exactly,
             * so format it for display rather than comparing with ==.
             */
            private double saleMoneyTotal;
            /**
             * Null, not empty, when never set, so a loop over it needs a null check.
             */
            private List<DoctorListBean> doctorList;

            public double getSaleMoneyTotal() {
                return saleMoneyTotal;
            }

            public void setSaleMoneyTotal(double saleMoneyTotal) {
                this.saleMoneyTotal = saleMoneyTotal;
            }

            public List<DoctorListBean> getDoctorList() {
                return doctorList;
            }

            public void setDoctorList(List<DoctorListBean> doctorList) {
                this.doctorList = doctorList;
            }

            /**
             * One doctor's row, holding profile strings, that doctor's own sale amount and the
             * medicines counted under the doctor. Nothing here ties saleMoney to the sum of
             * medicineList or to saleMoneyTotal, so code that needs them to agree must check this
             * itself.
             */
            public static class DoctorListBean implements Serializable {
                private String cid;
                private String userName;
                private String photo;
                private String level;
                private String hospital;
                private String office;
                /**
                 * Like saleMoneyTotal, reads 0.0 when the field was never set.
                 */
                private double saleMoney;
                /**
                 * May be null when unset.
                 */
                private List<MedicineListBean> medicineList;

                public String getCid() {
                    return cid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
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

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public String getHospital() {
                    return hospital;
                }

                public void setHospital(String hospital) {
                    this.hospital = hospital;
                }

                public String getOffice() {
                    return office;
                }

                public void setOffice(String office) {
                    this.office = office;
                }

                public double getSaleMoney() {
                    return saleMoney;
                }

                public void setSaleMoney(double saleMoney) {
                    this.saleMoney = saleMoney;
                }

                public List<MedicineListBean> getMedicineList() {
                    return medicineList;
                }

                public void setMedicineList(List<MedicineListBean> medicineList) {
                    this.medicineList = medicineList;
                }
            }
        }
    }
}
