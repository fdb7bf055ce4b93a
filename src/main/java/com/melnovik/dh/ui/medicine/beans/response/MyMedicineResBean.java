/*
 * Holds a parsed reply listing medicines with per-medicine counts, monthly sales and audit state.
 * The outer bean keeps resultJson; ResultJsonBean keeps the status code, message and a list of
 * DataBean, one per medicine. Each DataBean stores names, image, counts, sales and two int status
 * codes exactly as received; its methods only assign and return.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：我的药品列表
 */

public class MyMedicineResBean extends BaseResponseBean implements Serializable {

    /**
     * resultJson : {"msgCode":"001","message":"","data":[{"medicineCid":"X1231231","medicineName":"治疗XXX专用药","medicineImage":"XXXXXXXXXXX","manufacturer":"某某药厂","auditStatus":1,"pharmacyNum":1,"doctorNum":12,"lastMonthSales":120,"thisMonthSales":80}]}
     */

    private ResultJsonBean resultJson;

    /**
     * Returns the stored reference, null until setResultJson runs.
     */
    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJsonBean implements Serializable {
        /**
         * msgCode : 001
         * message :
         * data : [{"medicineCid":"X1231231","medicineName":"治疗XXX专用药","medicineImage":"XXXXXXXXXXX","manufacturer":"某某药厂","auditStatus":1,"pharmacyNum":1,"doctorNum":12,"lastMonthSales":120,"thisMonthSales":80}]
         */

        private String msgCode;
        private String message;
        /**
         * null until setData runs, so check it before iterating.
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

        /**
         * Entry for one medicine; tradeName, generalName and specification have no sample value
         * above and, like the other object fields, read null until set.
         */
        public static class DataBean implements Serializable {
            /**
             * medicineCid : X1231231
             * medicineName : 治疗XXX专用药
             * medicineImage : XXXXXXXXXXX
             * manufacturer : 某某药厂
             * auditStatus : 1
             * pharmacyNum : 1
             * doctorNum : 12
             * lastMonthSales : 12
             * thisMonthSales : 12
             */

            private String medicineCid;
            private String medicineName;
            private String medicineImage;
            private String manufacturer; //	生产厂家
            /**
             * auditStatus defaults to 0 on construction, which is itself one of the listed codes,
             * so a DataBean built by hand reports that state until setAuditStatus runs.
             */
            private int auditStatus;  //	0 当前医药代表已提交审核 1 没有提交审核 2 当前医药代表已通过审核', 3 当前医药代表审核未通过
            /**
             * pharmacyNum and doctorNum are counts held as ints, reading 0 when never set.
             */
            private int pharmacyNum;
            private int doctorNum;
            /**
             * isAudit is independent of auditStatus: each has its own setter and nothing checks
             * that the pair is consistent; it also starts at 0, one of its listed codes.
             */
            private int isAudit; // 0 可以提交审核 1 药品已有审核通过代表无法提交 2审核中'
            /**
             * Monthly sales are ints; the outer sample shows 120 last month and 80 this month, so
             * a change computed as 80 - 120 = -40 is negative and callers must allow for that.
             */
            private int lastMonthSales;
            private int thisMonthSales;
            private String tradeName;//	商品名
            private String generalName;//	通用名
            private String specification;//	规格

            public String getTradeName() {
                return tradeName;
            }

            public void setTradeName(String tradeName) {
                this.tradeName = tradeName;
            }

            public String getGeneralName() {
                return generalName;
            }

            public void setGeneralName(String generalName) {
                this.generalName = generalName;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            public int getIsAudit() {
                return isAudit;
            }

            public void setIsAudit(int isAudit) {
                this.isAudit = isAudit;
            }

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public String getMedicineCid() {
                return medicineCid;
            }

            public String getMedicineName() {
                return medicineName;
            }

            public void setMedicineName(String medicineName) {
                this.medicineName = medicineName;
            }

            public int getLastMonthSales() {
                return lastMonthSales;
            }

            public void setLastMonthSales(int lastMonthSales) {
                this.lastMonthSales = lastMonthSales;
            }

            public int getThisMonthSales() {
                return thisMonthSales;
            }

            public void setThisMonthSales(int thisMonthSales) {
                this.thisMonthSales = thisMonthSales;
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

            public int getPharmacyNum() {
                return pharmacyNum;
            }

            public void setPharmacyNum(int pharmacyNum) {
                this.pharmacyNum = pharmacyNum;
            }

            public int getDoctorNum() {
                return doctorNum;
            }

            public void setDoctorNum(int doctorNum) {
                this.doctorNum = doctorNum;
            }
        }
    }
}
