/*
 * Holds a parsed reply that says whether a pharmacy exists and, when it does, carries its details.
 * The outer bean keeps resultJson; ResultJsonBean keeps the status code, message and a DataBean;
 * DataBean keeps the int isExist and a DrugStoreInfo with name, address, hours and phone numbers.
 * Accessors only store and return fields, so nothing ties the value of isExist to whether pharmacy
 * is null.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.io.Serializable;

/**
 * 类描述：判断药店是否存在
 */

public class DrugStoreExistResBean extends BaseResponseBean implements Serializable {

    /**
     * resultJson : {"message":"","msgCode":"102","data":{"isExist":1,"pharmacy":{"pharmacyName":"某某药店","locationAddress":"石门坎","businessHours":"周一至周五9:00-18:00","linkNumbers":["0851-88888888","0851-33333333"]}}}
     * resultJsonMap : {}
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

    /**
     * An inner class rather than a static one, so each DrugStoreInfo is created through an
     * enclosing instance (outer.new DrugStoreInfo()) and keeps a reference to it; Java
     * serialization of a DrugStoreInfo therefore writes that enclosing object too.
     */
    public class DrugStoreInfo implements Serializable {
        private String pharmacyName;
        private String locationAddress;
        private String businessHours;
        /**
         * A single linkNumber and a linkNumbers array are both kept; they are set separately, and
         * the sample fills only the array.
         */
        private String linkNumber;
        private String[] linkNumbers;

        public String getPharmacyName() {
            return pharmacyName;
        }

        public void setPharmacyName(String pharmacyName) {
            this.pharmacyName = pharmacyName;
        }

        public String getLocationAddress() {
            return locationAddress;
        }

        public void setLocationAddress(String locationAddress) {
            this.locationAddress = locationAddress;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public void setBusinessHours(String businessHours) {
            this.businessHours = businessHours;
        }

        public String getLinkNumber() {
            return linkNumber;
        }

        public void setLinkNumber(String linkNumber) {
            this.linkNumber = linkNumber;
        }

        public String[] getLinkNumbers() {
            return linkNumbers;
        }

        public void setLinkNumbers(String[] linkNumbers) {
            this.linkNumbers = linkNumbers;
        }
    }

    public static class ResultJsonBean implements Serializable {
        /**
         * message :
         * msgCode : 102
         * data : {"isExist":1,"pharmacy":{"pharmacyName":"某某药店","locationAddress":"石门坎","businessHours":"周一至周五9:00-18:00","linkNumbers":["0851-88888888","0851-33333333"]}}
         */

        private String message;
        private String msgCode;
        private DataBean data;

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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * isExist is an int rather than a boolean; the sample pairs 1 with a filled pharmacy
         * object, and callers must test the number and null-check pharmacy as two separate steps.
         */
        public static class DataBean implements Serializable {
            /**
             * isExist : 1
             * pharmacy : {"pharmacyName":"某某药店","locationAddress":"石门坎","businessHours":"周一至周五9:00-18:00","linkNumbers":["0851-88888888","0851-33333333"]}
             */

            private int isExist;
            /**
             * Typed as the inner DrugStoreInfo, so code that builds one by hand needs a
             * DrugStoreExistResBean instance first.
             */
            private DrugStoreInfo pharmacy;

            public int getIsExist() {
                return isExist;
            }

            public void setIsExist(int isExist) {
                this.isExist = isExist;
            }

            public DrugStoreInfo getPharmacy() {
                return pharmacy;
            }

            public void setPharmacy(DrugStoreInfo pharmacy) {
                this.pharmacy = pharmacy;
            }
        }
    }
}
