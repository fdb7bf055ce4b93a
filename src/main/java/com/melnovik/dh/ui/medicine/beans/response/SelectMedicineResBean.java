package com.melnovik.dh.ui.medicine.beans.response;

import com.google.gson.annotations.SerializedName;
import com.melnovik.dh.ui.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class SelectMedicineResBean extends BaseResponseBean {


    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJsonBean {
        private String msgCode;
        private String message;
        /**
         * Null until set; each element is one medicine entry.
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

        public static class DataBean implements Serializable{

            private String tuOrganizationCid;
            /**
             * Gson reads either "medicineName" or "commodityName" into this field but writes
             * "medicineName"; if a payload holds both keys, the one Gson processes last wins.
             */
            @SerializedName(value = "medicineName",alternate = "commodityName")
            private String medicineName;
            @SerializedName(value = "medicineImage",alternate = "image")
            private String medicineImage;
            @SerializedName(value = "manufacturer",alternate = "tuOrganizationName")
            private String manufacturer;
            @SerializedName(value = "medicineCid",alternate = "commodityCid")
            private String medicineCid;

            @SerializedName(value = "specification",alternate = "standard")
            private String specification;
            /**
             * Accepts "flag" or "isSelect"; a missing key leaves the int at 0.
             */
            @SerializedName(value = "flag",alternate = "isSelect")
            private int flag;

            /**
             * DataBean has an implicit no-argument constructor, so Gson runs this initializer:
             * JSON without "isAudit" yields getIsAudit() == 1, while "isAudit":0 yields 0.
             */
            private int isAudit = 1;

            public String getTuOrganizationCid() {
                return tuOrganizationCid;
            }

            public void setTuOrganizationCid(String tuOrganizationCid) {
                this.tuOrganizationCid = tuOrganizationCid;
            }

            public int getIsAudit() {
                return isAudit;
            }

            public void setIsAudit(int isAudit) {
                this.isAudit = isAudit;
            }

            /**
             * Gson maps by field name, so the JSON key "isCheck" sets this field and the
             * isCheck()/setCheck accessors are not consulted; it defaults to false.
             */
            private boolean isCheck;

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getMedicineName() {
                return medicineName;
            }

            public void setMedicineName(String medicineName) {
                this.medicineName = medicineName;
            }

            public String getMedicineCid() {
                return medicineCid;
            }

            public void setMedicineCid(String medicineCid) {
                this.medicineCid = medicineCid;
            }

            public String getMedicineImage() {
                return medicineImage;
            }

            public void setMedicineImage(String medicineImage) {
                this.medicineImage = medicineImage;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }
        }
    }


}
