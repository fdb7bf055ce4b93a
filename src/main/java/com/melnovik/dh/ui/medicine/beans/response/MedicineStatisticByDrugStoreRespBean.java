/*
 * Holds a parsed sales-statistics reply grouped by pharmacy. The outer bean keeps resultJson;
 * ResultJsonBean keeps the status code, message and a DataBean; DataBean keeps a grand total and a
 * list of PharmacyListBean, and each PharmacyListBean keeps one pharmacy's details, its sales
 * amount and a list of MedicineListBean rows. All methods only store or return fields, so totals
 * are taken as received and never recomputed from the rows beneath them. Unlike most response
 * beans in this package, none of these classes implements Serializable, and neither does
 * MedicineListBean.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.List;

/**
 * Extends BaseResponseBean like the other reply beans here, adding only resultJson.
 */
public class MedicineStatisticByDrugStoreRespBean extends BaseResponseBean {

    /**
     * resultJson : {"msgCode":"102","message":"查询成功","data":{"saleMoneyTotal":"19300.00","pharmacyList":[{"medicineCid":"MED19","businessHours":"周一至周五9:00-18:00","locationAddress":"石门坎","linkNumbers":["0851-88888888","0851-33333333"],"pharmacyName":"某某药店","pharmacyImg":"","saleMoney":"111.00","assistantCid":"DP_YEW","medicineList":[{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":18,"price":36,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"},{"medicine":"无","medicineName":"无","medicineCid":"MED14","saleNum":13,"price":40,"generalName":"XXXXXXXXX","calcUnit":"XXXXXXXXXX"},{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":3,"price":500,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"}],"pharmacyCid":"1"},{"medicineCid":"MED19","businessHours":"周一至周五9:00-18:00","locationAddress":"石门坎","linkNumbers":["0851-88888888","0851-33333333"],"pharmacyName":"某某药店","pharmacyImg":"","saleMoney":"111.00","assistantCid":"DP_YEW","medicineList":[{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":18,"price":36,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"},{"medicine":"无","medicineName":"无","medicineCid":"MED14","saleNum":13,"price":40,"generalName":"XXXXXXXXX","calcUnit":"XXXXXXXXXX"},{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":3,"price":500,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"}],"pharmacyCid":"2"},{"medicineCid":"MED19","businessHours":"周一至周五9:00-18:00","locationAddress":"石门坎","linkNumbers":["0851-88888888","0851-33333333"],"pharmacyName":"某某药店","pharmacyImg":"","saleMoney":"111.00","assistantCid":"DP_YEW","medicineList":[{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":18,"price":36,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"},{"medicine":"无","medicineName":"无","medicineCid":"MED14","saleNum":13,"price":40,"generalName":"XXXXXXXXX","calcUnit":"XXXXXXXXXX"},{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":3,"price":500,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"}],"pharmacyCid":"3"},{"medicineCid":"MED19","businessHours":"周一至周五9:00-18:00","locationAddress":"石门坎","linkNumbers":["0851-88888888","0851-33333333"],"pharmacyName":"某某药店","pharmacyImg":"","saleMoney":"111.00","assistantCid":"DP_YEW","medicineList":[{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":18,"price":36,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"},{"medicine":"无","medicineName":"无","medicineCid":"MED14","saleNum":13,"price":40,"generalName":"XXXXXXXXX","calcUnit":"XXXXXXXXXX"},{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":3,"price":500,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"}],"pharmacyCid":"4"}]}}
     */

    private ResultJsonBean resultJson;

    /**
     * Returns the stored ResultJsonBean, null until setResultJson runs, so a chain such as
     * getResultJson().getData() needs a null check first.
     */
    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * A static nested class, so it can be created without an outer instance; msgCode and message
     * are plain strings stored as received and not interpreted here.
     */
    public static class ResultJsonBean {
        /**
         * msgCode : 102
         * message : 查询成功
         * data : {"saleMoneyTotal":"19300.00","pharmacyList":[{"medicineCid":"MED19","businessHours":"周一至周五9:00-18:00","locationAddress":"石门坎","linkNumbers":["0851-88888888","0851-33333333"],"pharmacyName":"某某药店","pharmacyImg":"","saleMoney":"111.00","assistantCid":"DP_YEW","medicineList":[{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":18,"price":36,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"},{"medicine":"无","medicineName":"无","medicineCid":"MED14","saleNum":13,"price":40,"generalName":"XXXXXXXXX","calcUnit":"XXXXXXXXXX"},{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":3,"price":500,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"}],"pharmacyCid":"1"},{"medicineCid":"MED19","businessHours":"周一至周五9:00-18:00","locationAddress":"石门坎","linkNumbers":["0851-88888888","0851-33333333"],"pharmacyName":"某某药店","pharmacyImg":"","saleMoney":"111.00","assistantCid":"DP_YEW","medicineList":[{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":18,"price":36,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"},{"medicine":"无","medicineName":"无","medicineCid":"MED14","saleNum":13,"price":40,"generalName":"XXXXXXXXX","calcUnit":"XXXXXXXXXX"},{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":3,"price":500,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"}],"pharmacyCid":"2"},{"medicineCid":"MED19","businessHours":"周一至周五9:00-18:00","locationAddress":"石门坎","linkNumbers":["0851-88888888","0851-33333333"],"pharmacyName":"某某药店","pharmacyImg":"","saleMoney":"111.00","assistantCid":"DP_YEW","medicineList":[{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":18,"price":36,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"},{"medicine":"无","medicineName":"无","medicineCid":"MED14","saleNum":13,"price":40,"generalName":"XXXXXXXXX","calcUnit":"XXXXXXXXXX"},{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":3,"price":500,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"}],"pharmacyCid":"3"},{"medicineCid":"MED19","businessHours":"周一至周五9:00-18:00","locationAddress":"石门坎","linkNumbers":["0851-88888888","0851-33333333"],"pharmacyName":"某某药店","pharmacyImg":"","saleMoney":"111.00","assistantCid":"DP_YEW","medicineList":[{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":18,"price":36,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"},{"medicine":"无","medicineName":"无","medicineCid":"MED14","saleNum":13,"price":40,"generalName":"XXXXXXXXX","calcUnit":"XXXXXXXXXX"},{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":3,"price":500,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"}],"pharmacyCid":"4"}]}
         */

        private String msgCode;
        private String message;
        /**
         * null until setData runs.
         */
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

        /**
         * saleMoneyTotal holds the number the reply gives; nothing here sums the per-pharmacy
         * saleMoney values into it, so it is taken as is.
         */
        public static class DataBean {
            /**
             * saleMoneyTotal : 19300.00
             * pharmacyList : [{"medicineCid":"MED19","businessHours":"周一至周五9:00-18:00","locationAddress":"石门坎","linkNumbers":["0851-88888888","0851-33333333"],"pharmacyName":"某某药店","pharmacyImg":"","saleMoney":"111.00","assistantCid":"DP_YEW","medicineList":[{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":18,"price":36,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"},{"medicine":"无","medicineName":"无","medicineCid":"MED14","saleNum":13,"price":40,"generalName":"XXXXXXXXX","calcUnit":"XXXXXXXXXX"},{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":3,"price":500,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"}],"pharmacyCid":"1"},{"medicineCid":"MED19","businessHours":"周一至周五9:00-18:00","locationAddress":"石门坎","linkNumbers":["0851-88888888","0851-33333333"],"pharmacyName":"某某药店","pharmacyImg":"","saleMoney":"111.00","assistantCid":"DP_YEW","medicineList":[{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":18,"price":36,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"},{"medicine":"无","medicineName":"无","medicineCid":"MED14","saleNum":13,"price":40,"generalName":"XXXXXXXXX","calcUnit":"XXXXXXXXXX"},{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":3,"price":500,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"}],"pharmacyCid":"2"},{"medicineCid":"MED19","businessHours":"周一至周五9:00-18:00","locationAddress":"石门坎","linkNumbers":["0851-88888888","0851-33333333"],"pharmacyName":"某某药店","pharmacyImg":"","saleMoney":"111.00","assistantCid":"DP_YEW","medicineList":[{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":18,"price":36,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"},{"medicine":"无","medicineName":"无","medicineCid":"MED14","saleNum":13,"price":40,"generalName":"XXXXXXXXX","calcUnit":"XXXXXXXXXX"},{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":3,"price":500,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"}],"pharmacyCid":"3"},{"medicineCid":"MED19","businessHours":"周一至周五9:00-18:00","locationAddress":"石门坎","linkNumbers":["0851-88888888","0851-33333333"],"pharmacyName":"某某药店","pharmacyImg":"","saleMoney":"111.00","assistantCid":"DP_YEW","medicineList":[{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":18,"price":36,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"},{"medicine":"无","medicineName":"无","medicineCid":"MED14","saleNum":13,"price":40,"generalName":"XXXXXXXXX","calcUnit":"XXXXXXXXXX"},{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":3,"price":500,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"}],"pharmacyCid":"4"}]
             */

            private double saleMoneyTotal;
            /**
             * No initializer, so the list is null until set; each entry carries its own saleMoney
             * and medicineList.
             */
            private List<PharmacyListBean> pharmacyList;

            /**
             * Returns 0.0 when nothing was set, the same as a real zero total.
             */
            public double getSaleMoneyTotal() {
                return saleMoneyTotal;
            }

            /**
             * Stores the total as given and leaves pharmacyList untouched.
             */
            public void setSaleMoneyTotal(double saleMoneyTotal) {
                this.saleMoneyTotal = saleMoneyTotal;
            }

            /**
             * Returns the live list, so changes made through it change this bean.
             */
            public List<PharmacyListBean> getPharmacyList() {
                return pharmacyList;
            }

            public void setPharmacyList(List<PharmacyListBean> pharmacyList) {
                this.pharmacyList = pharmacyList;
            }

            /**
             * Of the keys in the sample entry above, only pharmacyCid, pharmacyName,
             * locationAddress, pharmacyImg, saleMoney and medicineList have a field here; the
             * rest, such as businessHours, linkNumbers and assistantCid, are not held by this
             * class.
             */
            public static class PharmacyListBean {
                /**
                 * medicineCid : MED19
                 * businessHours : 周一至周五9:00-18:00
                 * locationAddress : 石门坎
                 * linkNumbers : ["0851-88888888","0851-33333333"]
                 * pharmacyName : 某某药店
                 * pharmacyImg :
                 * saleMoney : 111.00
                 * assistantCid : DP_YEW
                 * medicineList : [{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":18,"price":36,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"},{"medicine":"无","medicineName":"无","medicineCid":"MED14","saleNum":13,"price":40,"generalName":"XXXXXXXXX","calcUnit":"XXXXXXXXXX"},{"medicine":"恒勤","medicineName":"恒勤","medicineCid":"MED19","saleNum":3,"price":500,"generalName":"XXXXXXXXX","calcUnit":"1支/盒"}]
                 * pharmacyCid : 1
                 */

                private String pharmacyCid;
                private String pharmacyName;
                private String locationAddress;
                private String pharmacyImg;
                /**
                 * saleMoney is a double taken as received; nothing here derives it from
                 * medicineList.
                 */
                private double saleMoney;
                /**
                 * Rows are MedicineListBean, which keeps medicine, saleNum, medicineCid,
                 * generalName and calcUnit; the sample rows also carry price and medicineName,
                 * which that class does not hold. The same medicineCid can appear in more than one
                 * row: in the sample MED19 appears with saleNum 18 and again with 3, so a caller
                 * grouping by cid must merge them, giving 18 + 3 = 21.
                 */
                private List<MedicineListBean> medicineList;

                /**
                 * pharmacyCid is a string, as in the sample where it runs from 1 to 4 in quotes,
                 * so compare it with equals rather than as a number.
                 */
                public String getPharmacyCid() {
                    return pharmacyCid;
                }

                public void setPharmacyCid(String pharmacyCid) {
                    this.pharmacyCid = pharmacyCid;
                }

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

                /**
                 * pharmacyImg is null until set and the sample sends it empty, so image loading
                 * code has to handle both cases.
                 */
                public String getPharmacyImg() {
                    return pharmacyImg;
                }

                public void setPharmacyImg(String pharmacyImg) {
                    this.pharmacyImg = pharmacyImg;
                }

                public double getSaleMoney() {
                    return saleMoney;
                }

                public void setSaleMoney(double saleMoney) {
                    this.saleMoney = saleMoney;
                }

                /**
                 * Returns the live list, or null when it was never set.
                 */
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
