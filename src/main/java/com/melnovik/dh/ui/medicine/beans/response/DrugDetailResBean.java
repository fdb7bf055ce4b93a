/*
 * Holds the detail of one medicine. ResultJsonBean wraps a single DataBean with names,
 * specification, manufacturer, instructions, sales and count figures, and two lists: the
 * pharmacies that sell it and the cities involved. Each PharmacyListBean row carries its own
 * contact, price, hours and sales, and splits its stored phone string on demand through
 * getLinkNumbers. Two public booleans, isOPen on pharmacy rows and isClick on city rows, sit
 * outside the getter and setter pattern and are read and written directly by whoever holds the
 * row. Every nested class implements Serializable, so the tree serializes in one piece.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/** 药品详情：售药药店及所在城市 */
public class DrugDetailResBean extends BaseResponseBean implements Serializable {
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
         * A single object, not a list. It is null when the response had none, so check it before
         * reaching into any field below.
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

        public static class DataBean implements Serializable {
            private String medicineCid;
            private String medicineName;
            private String tradeName;
            private String generalName;
            private String preparationSpecifications;
            private String manufacturer;
            private String instructions;
            /**
             * These are the medicine-level sales figures. PharmacyListBean has fields with the
             * same names per pharmacy, but nothing here sums those into these totals or checks
             * that they agree.
             */
            private int currentmonthSale;
            private int lastmonthSale;
            /**
             * pharmacyNum and doctorNum are stored counts, not computed from pharmacyList.
             * pharmacyNum may differ from pharmacyList.size() and this class will not notice.
             */
            private int pharmacyNum;
            private int doctorNum;
            /**
             * Both lists are stored and returned by reference without copying or null guards. A
             * null list means it was never set, and an empty one means the response held no
             * entries.
             */
            private List<PharmacyListBean> pharmacyList;
            private List<CityListBean> cityList;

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

            public String getPreparationSpecifications() {
                return preparationSpecifications;
            }

            public void setPreparationSpecifications(String preparationSpecifications) {
                this.preparationSpecifications = preparationSpecifications;
            }

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            public String getInstructions() {
                return instructions;
            }

            public void setInstructions(String instructions) {
                this.instructions = instructions;
            }

            public int getCurrentmonthSale() {
                return currentmonthSale;
            }

            public void setCurrentmonthSale(int currentmonthSale) {
                this.currentmonthSale = currentmonthSale;
            }

            public int getLastmonthSale() {
                return lastmonthSale;
            }

            public void setLastmonthSale(int lastmonthSale) {
                this.lastmonthSale = lastmonthSale;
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

            public List<PharmacyListBean> getPharmacyList() {
                return pharmacyList;
            }

            public void setPharmacyList(List<PharmacyListBean> pharmacyList) {
                this.pharmacyList = pharmacyList;
            }

            public List<CityListBean> getCityList() {
                return cityList;
            }

            public void setCityList(List<CityListBean> cityList) {
                this.cityList = cityList;
            }

            /**
             * One pharmacy selling the medicine. Its int fields default to 0 when unset, since
             * they are primitives.
             */
            public static class PharmacyListBean implements Serializable {
                private String pharmacyCid;
                private String pharmacyName;
                private String locationCityName;
                private String locationAddress;
                private String linkNumber;
                /**
                 * salePrice is a String, so no number formatting or arithmetic happens here.
                 * Convert it first before comparing or sorting prices numerically.
                 */
                private String salePrice;
                private String privilege;
                private String servicestr;
                /**
                 * businessHours, servicestr and privilege are kept as raw strings. No parsing or
                 * splitting is done on them in this class.
                 */
                private String businessHours;
                /**
                 * An int despite its is-prefix, so its accessor is getIsAudit rather than a
                 * boolean isX getter. Its values carry no meaning in this code.
                 */
                private int isAudit;
                private int currentmonthSale;
                private int lastmonthSale;
                /**
                 * A public field with no getter or setter, so code reads and writes it directly.
                 * It starts false and, not being transient, is kept through Java serialization.
                 */
                public boolean isOPen;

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

                public String getLocationCityName() {
                    return locationCityName;
                }

                public void setLocationCityName(String locationCityName) {
                    this.locationCityName = locationCityName;
                }

                public String getLocationAddress() {
                    return locationAddress;
                }

                public void setLocationAddress(String locationAddress) {
                    this.locationAddress = locationAddress;
                }

                public String getLinkNumber() {
                    return linkNumber;
                }

                public void setLinkNumber(String linkNumber) {
                    this.linkNumber = linkNumber;
                }

                /** 联系电话可有多个，以逗号分隔 */
                public String[] getLinkNumbers() {
                    // String.split breaks the string at every comma, so "A,B" gives ["A","B"].
                    // Spaces are not trimmed, so "A, B" gives "A" and " B". Trailing empty pieces
                    // are dropped, so "A,B," still gives two items. A null linkNumber returns an
                    // empty array instead of throwing. A new array is built on each call, so
                    // changing it never touches linkNumber.
                    return linkNumber == null ? new String[0] : linkNumber.split(",");
                }

                public String getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(String salePrice) {
                    this.salePrice = salePrice;
                }

                public String getPrivilege() {
                    return privilege;
                }

                public void setPrivilege(String privilege) {
                    this.privilege = privilege;
                }

                public String getServicestr() {
                    return servicestr;
                }

                public void setServicestr(String servicestr) {
                    this.servicestr = servicestr;
                }

                public String getBusinessHours() {
                    return businessHours;
                }

                public void setBusinessHours(String businessHours) {
                    this.businessHours = businessHours;
                }

                public int getIsAudit() {
                    return isAudit;
                }

                public void setIsAudit(int isAudit) {
                    this.isAudit = isAudit;
                }

                public int getCurrentmonthSale() {
                    return currentmonthSale;
                }

                public void setCurrentmonthSale(int currentmonthSale) {
                    this.currentmonthSale = currentmonthSale;
                }

                public int getLastmonthSale() {
                    return lastmonthSale;
                }

                public void setLastmonthSale(int lastmonthSale) {
                    this.lastmonthSale = lastmonthSale;
                }
            }

            /**
             * One city in cityList. Nothing here ties its locationCityName to the same-named field
             * on the pharmacy rows or checks for repeated cities.
             */
            public static class CityListBean implements Serializable {
                private String locationCityName;
                private String locationCityCode;
                /**
                 * Like isOPen, a public mutable flag with no accessors. It stays false until code
                 * sets it and is serialized along with the row.
                 */
                public boolean isClick;

                public String getLocationCityName() {
                    return locationCityName;
                }

                public void setLocationCityName(String locationCityName) {
                    this.locationCityName = locationCityName;
                }

                public String getLocationCityCode() {
                    return locationCityCode;
                }

                public void setLocationCityCode(String locationCityCode) {
                    this.locationCityCode = locationCityCode;
                }
            }
        }
    }
}
