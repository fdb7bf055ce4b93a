/*
 * Holds a nested, read-and-write data tree for a search result of shops placed on a map. The outer
 * bean carries a ResultJsonBean and an ext string, and ResultJsonBean carries a message code, a
 * message and one DataBean. DataBean carries a total count plus lists of CityListBean and
 * ShopListBean entries. Each ShopListBean holds one shop's flat record along with a settable
 * clicked flag and an optional MedicineOfShopInfoDO with price, privilege and service details. No
 * method computes anything: every getter returns the stored reference and every setter replaces
 * it, so callers share and mutate the same objects, and every class declared here implements
 * Serializable so a whole tree can go through Java serialization as long as each referenced object
 * type is serializable too.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree; it adds only resultJson and ext on top of whatever BaseResponseBean supplies,
 * and both start as null until set.
 */
public class SearchDrugStoreOnMapResBean extends BaseResponseBean implements Serializable {
    /**
     * Null until setResultJson is called, so readers must check it before walking down to
     * getData().
     */
    private ResultJsonBean resultJson;


    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Free-form string kept beside resultJson; nothing in this class reads or interprets it.
     */
    private String ext;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Envelope around the payload: msgCode and message sit beside data and all three are set
     * independently, so a non-null message says nothing about whether data is null.
     */
    public static class ResultJsonBean implements Serializable {

        /**
         * Both strings have no defaults, so they read null until their setters run.
         */
        private String msgCode;
        private String message;
        /**
         * A single DataBean rather than a list; null until setData runs.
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
         * Payload with the two result lists and a count; none of the three fields is initialised,
         * so both lists read null and totalSize reads 0 on a fresh instance.
         */
        public static class DataBean implements Serializable {
            private List<CityListBean> cityList;
            /**
             * Stored separately from shopList and never derived from it: for example, setShopList
             * with 10 entries leaves totalSize at its old value, such as 0, until setTotalSize is
             * called.
             */
            private int totalSize;
            private List<ShopListBean> shopList;

            public int getTotalSize() {
                return totalSize;
            }

            public void setTotalSize(int totalSize) {
                this.totalSize = totalSize;
            }

            /**
             * Returns the held list itself rather than a copy, so adding or removing entries
             * through the result changes this bean.
             */
            public List<ShopListBean> getShopList() {
                return shopList;
            }

            public void setShopList(List<ShopListBean> shopList) {
                this.shopList = shopList;
            }

            /**
             * Like getShopList, hands back the stored list itself, and returns null until
             * setCityList runs.
             */
            public List<CityListBean> getCityList() {
                return cityList;
            }

            public void setCityList(List<CityListBean> cityList) {
                this.cityList = cityList;
            }

            /**
             * One shop entry: a large set of plain fields describing the shop, plus isClicked and
             * medicineOfShopInfoDO, which none of the record fields feed into.
             */
            public static class ShopListBean implements Serializable {
                /**
                 * Defaults to false; the field keeps the is prefix while the accessors are
                 * isClicked/setClicked, so a tool that maps by field name sees "isClicked" whereas
                 * one that maps by bean properties sees "clicked".
                 */
                private boolean isClicked;
                /**
                 * Null until set; it is the only link from a shop to its MedicineOfShopInfoDO
                 * details.
                 */
                private MedicineOfShopInfoDO medicineOfShopInfoDO;

                public MedicineOfShopInfoDO getMedicineOfShopInfoDO() {
                    return medicineOfShopInfoDO;
                }

                public void setMedicineOfShopInfoDO(MedicineOfShopInfoDO medicineOfShopInfoDO) {
                    this.medicineOfShopInfoDO = medicineOfShopInfoDO;
                }

                /**
                 * Reads the flag written by setClicked; no other method in these classes changes
                 * it.
                 */
                public boolean isClicked() {
                    return isClicked;
                }

                public void setClicked(boolean clicked) {
                    isClicked = clicked;
                }

                /**
                 * Kept as a primitive long, so a fresh instance reads 0, which cannot be told
                 * apart from an explicit 0.
                 */
                private long id;
                private String createCid;
                /**
                 * createTime, updateTime and auditTime are stored as long and returned unchanged;
                 * no unit or conversion is applied anywhere in this class.
                 */
                private long createTime;
                private String createAppSource;
                private String createReqSource;
                private String updateCid;
                private long updateTime;
                private String updateAppSource;
                private String updateReqSource;
                /**
                 * dataStatus, shopType, registerState and auditStatus are int codes with no
                 * constants or checks here, so their setters accept any int value.
                 */
                private int dataStatus;
                private String version;
                private String extend;
                private String shopCid;
                private int shopType;
                /**
                 * shopName and shopNamePinyin are two separate strings; setting one never updates
                 * the other.
                 */
                private String shopName;
                private String shopNamePinyin;
                private String provinceCode;
                private String provinceName;
                private String cityCode;
                private String cityName;
                private String gaodeMapUuid;
                private String baiduMapUuid;
                /**
                 * Coordinates are kept as strings, so any caller that places the shop on a map has
                 * to parse them, and a null or non-numeric value reaches that caller unchanged.
                 */
                private String longitude;
                private String latitude;
                private String locationAddress;
                /**
                 * A single string even though the name is plural; any splitting into separate
                 * numbers has to happen in the caller.
                 */
                private String phoneNumbers;
                /**
                 * Stands beside the per-period hour fields below, and nothing here keeps it
                 * consistent with them.
                 */
                private String businessHours;
                private int registerState;
                /**
                 * Three parallel groups follow (weekday, weekend and year), each a label plus
                 * begin and end hour strings; the strings are stored without validation, so an end
                 * earlier than its begin is kept as given.
                 */
                private String weekday;
                private String weekdayBeginHour;
                private String weekdayEndHour;
                private String weekend;
                private String weekendBeginHour;
                private String weekendEndHour;
                private String year;
                private String yearBeginHour;
                private String yearEndHour;
                /**
                 * shopImg and registerImg are plain strings; no loading or format checks happen
                 * here.
                 */
                private String shopImg;
                private String registerImg;
                private String approveCid;
                private String approveName;
                private String auditDesc;
                private int auditStatus;
                private long auditTime;
                /**
                 * qrcodeNumber is a long while wechatQrcodeUrl and logoQrcodeUrl are strings, and
                 * all three are set independently.
                 */
                private long qrcodeNumber;
                private String wechatQrcodeUrl;
                private String logoQrcodeUrl;
                private String shopNotice;
                private String shopService;

                /**
                 * The getter and setter pairs from here on copy values in and out without checks,
                 * so null strings and zero numbers pass through unchanged.
                 */
                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getCreateCid() {
                    return createCid;
                }

                public void setCreateCid(String createCid) {
                    this.createCid = createCid;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public String getCreateAppSource() {
                    return createAppSource;
                }

                public void setCreateAppSource(String createAppSource) {
                    this.createAppSource = createAppSource;
                }

                public String getCreateReqSource() {
                    return createReqSource;
                }

                public void setCreateReqSource(String createReqSource) {
                    this.createReqSource = createReqSource;
                }

                public String getUpdateCid() {
                    return updateCid;
                }

                public void setUpdateCid(String updateCid) {
                    this.updateCid = updateCid;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

                public String getUpdateAppSource() {
                    return updateAppSource;
                }

                public void setUpdateAppSource(String updateAppSource) {
                    this.updateAppSource = updateAppSource;
                }

                public String getUpdateReqSource() {
                    return updateReqSource;
                }

                public void setUpdateReqSource(String updateReqSource) {
                    this.updateReqSource = updateReqSource;
                }

                public int getDataStatus() {
                    return dataStatus;
                }

                public void setDataStatus(int dataStatus) {
                    this.dataStatus = dataStatus;
                }

                public String getVersion() {
                    return version;
                }

                public void setVersion(String version) {
                    this.version = version;
                }

                public String getExtend() {
                    return extend;
                }

                public void setExtend(String extend) {
                    this.extend = extend;
                }

                public String getShopCid() {
                    return shopCid;
                }

                public void setShopCid(String shopCid) {
                    this.shopCid = shopCid;
                }

                public int getShopType() {
                    return shopType;
                }

                public void setShopType(int shopType) {
                    this.shopType = shopType;
                }

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public String getShopNamePinyin() {
                    return shopNamePinyin;
                }

                public void setShopNamePinyin(String shopNamePinyin) {
                    this.shopNamePinyin = shopNamePinyin;
                }

                public String getProvinceCode() {
                    return provinceCode;
                }

                public void setProvinceCode(String provinceCode) {
                    this.provinceCode = provinceCode;
                }

                public String getProvinceName() {
                    return provinceName;
                }

                public void setProvinceName(String provinceName) {
                    this.provinceName = provinceName;
                }

                public String getCityCode() {
                    return cityCode;
                }

                public void setCityCode(String cityCode) {
                    this.cityCode = cityCode;
                }

                public String getCityName() {
                    return cityName;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public String getGaodeMapUuid() {
                    return gaodeMapUuid;
                }

                public void setGaodeMapUuid(String gaodeMapUuid) {
                    this.gaodeMapUuid = gaodeMapUuid;
                }

                public String getBaiduMapUuid() {
                    return baiduMapUuid;
                }

                public void setBaiduMapUuid(String baiduMapUuid) {
                    this.baiduMapUuid = baiduMapUuid;
                }

                public String getLongitude() {
                    return longitude;
                }

                public void setLongitude(String longitude) {
                    this.longitude = longitude;
                }

                public String getLatitude() {
                    return latitude;
                }

                public void setLatitude(String latitude) {
                    this.latitude = latitude;
                }

                public String getLocationAddress() {
                    return locationAddress;
                }

                public void setLocationAddress(String locationAddress) {
                    this.locationAddress = locationAddress;
                }

                public String getPhoneNumbers() {
                    return phoneNumbers;
                }

                public void setPhoneNumbers(String phoneNumbers) {
                    this.phoneNumbers = phoneNumbers;
                }

                public String getBusinessHours() {
                    return businessHours;
                }

                public void setBusinessHours(String businessHours) {
                    this.businessHours = businessHours;
                }

                public int getRegisterState() {
                    return registerState;
                }

                public void setRegisterState(int registerState) {
                    this.registerState = registerState;
                }

                public String getWeekday() {
                    return weekday;
                }

                public void setWeekday(String weekday) {
                    this.weekday = weekday;
                }

                public String getWeekdayBeginHour() {
                    return weekdayBeginHour;
                }

                public void setWeekdayBeginHour(String weekdayBeginHour) {
                    this.weekdayBeginHour = weekdayBeginHour;
                }

                public String getWeekdayEndHour() {
                    return weekdayEndHour;
                }

                public void setWeekdayEndHour(String weekdayEndHour) {
                    this.weekdayEndHour = weekdayEndHour;
                }

                public String getWeekend() {
                    return weekend;
                }

                public void setWeekend(String weekend) {
                    this.weekend = weekend;
                }

                public String getWeekendBeginHour() {
                    return weekendBeginHour;
                }

                public void setWeekendBeginHour(String weekendBeginHour) {
                    this.weekendBeginHour = weekendBeginHour;
                }

                public String getWeekendEndHour() {
                    return weekendEndHour;
                }

                public void setWeekendEndHour(String weekendEndHour) {
                    this.weekendEndHour = weekendEndHour;
                }

                public String getYear() {
                    return year;
                }

                public void setYear(String year) {
                    this.year = year;
                }

                public String getYearBeginHour() {
                    return yearBeginHour;
                }

                public void setYearBeginHour(String yearBeginHour) {
                    this.yearBeginHour = yearBeginHour;
                }

                public String getYearEndHour() {
                    return yearEndHour;
                }

                public void setYearEndHour(String yearEndHour) {
                    this.yearEndHour = yearEndHour;
                }

                public String getShopImg() {
                    return shopImg;
                }

                public void setShopImg(String shopImg) {
                    this.shopImg = shopImg;
                }

                public String getRegisterImg() {
                    return registerImg;
                }

                public void setRegisterImg(String registerImg) {
                    this.registerImg = registerImg;
                }

                public String getApproveCid() {
                    return approveCid;
                }

                public void setApproveCid(String approveCid) {
                    this.approveCid = approveCid;
                }

                public String getApproveName() {
                    return approveName;
                }

                public void setApproveName(String approveName) {
                    this.approveName = approveName;
                }

                public String getAuditDesc() {
                    return auditDesc;
                }

                public void setAuditDesc(String auditDesc) {
                    this.auditDesc = auditDesc;
                }

                public int getAuditStatus() {
                    return auditStatus;
                }

                public void setAuditStatus(int auditStatus) {
                    this.auditStatus = auditStatus;
                }

                public long getAuditTime() {
                    return auditTime;
                }

                public void setAuditTime(long auditTime) {
                    this.auditTime = auditTime;
                }

                public long getQrcodeNumber() {
                    return qrcodeNumber;
                }

                public void setQrcodeNumber(long qrcodeNumber) {
                    this.qrcodeNumber = qrcodeNumber;
                }

                public String getWechatQrcodeUrl() {
                    return wechatQrcodeUrl;
                }

                public void setWechatQrcodeUrl(String wechatQrcodeUrl) {
                    this.wechatQrcodeUrl = wechatQrcodeUrl;
                }

                public String getLogoQrcodeUrl() {
                    return logoQrcodeUrl;
                }

                public void setLogoQrcodeUrl(String logoQrcodeUrl) {
                    this.logoQrcodeUrl = logoQrcodeUrl;
                }

                public String getShopNotice() {
                    return shopNotice;
                }

                public void setShopNotice(String shopNotice) {
                    this.shopNotice = shopNotice;
                }

                public String getShopService() {
                    return shopService;
                }

                public void setShopService(String shopService) {
                    this.shopService = shopService;
                }

                /**
                 * Extra medicine details for a shop; unlike the other classes here, its fields are
                 * public and start non-null, so code can read or write them directly without the
                 * accessors.
                 */
                public static class MedicineOfShopInfoDO implements Serializable {




                    /**
                     * The strings start as "" and services starts as an empty ArrayList, so a
                     * freshly built instance never yields null from its getters; only a setter
                     * call or a direct field write with null changes that.
                     */
                    public String otherServices = "";
                    public String salePrice = "";
                    public String privilege = "";
                    /**
                     * The element type is the ServicesBeanX class nested inside
                     * DrugPharmacyResBean, so the two response beans share one service item type.
                     */
                    public List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.ServicesBeanX> services = new ArrayList<>();

                    public String getOtherServices() {
                        return otherServices;
                    }

                    public void setOtherServices(String otherServices) {
                        this.otherServices = otherServices;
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

                    /**
                     * Returns the live list, so callers adding services through it change this
                     * object.
                     */
                    public List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.ServicesBeanX> getServices() {
                        return services;
                    }

                    /**
                     * Replaces the list reference outright; passing null drops the empty-list
                     * default set above.
                     */
                    public void setServices(List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.ServicesBeanX> services) {
                        this.services = services;
                    }
                }
            }
        }
    }
}
