/*
 * Holds a parsed reply that lists pharmacies, as a tree of nested beans: the outer bean keeps
 * resultJson and ext, ResultJsonBean keeps the status code, message and one DataBean, and DataBean
 * keeps two lists of PharmacyListBean. Each PharmacyListBean describes one pharmacy and also
 * carries client-side state, the selection flags isSelect, isCanSelect and isNewAdd, next to the
 * values read from the reply. Opening hours are held in several parallel forms: one free-text
 * string, per-period strings with begin and end hours, and a list of BusinessHourList items. All
 * accessors only store or return fields, so no form is derived from another and callers must keep
 * them consistent themselves.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DrugPharmacyResBean extends BaseResponseBean implements Serializable{

    /**
     * resultJson : {"msgCode":"102","message":"","data":{"pharmacyList":[{"headImg":"","pharmacyName":"某某药店","pharmacyCid":"某某药店Cid","locationAddress":"XXXXXX","locationCityCode":"520100","locationCityName":"贵阳","linkNumber":"0851-88888888","privilege":"优惠力度1","salePrice":"原价","businessHours":"周一至周五9:00-18:00","otherServices":"","linkNumbers":["0851-88888888"],"services":[{"name":"某某服务","cid":"XXXXXXX"}],"tag":"药品专属","isSelected":1,"distance":392,"isCanSelected":1,"latitude":"XXXXX.XXXXX","longitude":"XXXXX.XXXXX"},{"headImg":"","pharmacyName":"某某药店","pharmacyCid":"某某药店Cid","locationAddress":"XXXXXX","locationCityCode":"520100","locationCityName":"贵阳","linkNumber":"0851-88888888","privilege":"优惠力度1","salePrice":"原价","businessHours":"周一至周五9:00-18:00","otherServices":"","linkNumbers":["0851-88888888","0851-33333333"],"services":[{"name":"某某服务","cid":"XXXXXXX"},{"name":"某某服务","cid":"XXXXXXX"}],"tag":"已合作长期带量","isSelected":0,"distance":258,"isCanSelected":1,"latitude":"XXXXX.XXXXX","longitude":"XXXXX.XXXXX"}]}}
     * resultJsonMap : {}
     */

    private ResultJsonBean resultJson;
    /**
     * ext does not appear in the sample above; it is kept and returned as given and is null until
     * setExt runs.
     */
    private String ext;

    /**
     * Returns the stored ResultJsonBean, null until setResultJson runs; the reference is shared,
     * so edits made through it change this response.
     */
    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Here data is one object rather than an array; it wraps the pharmacy lists, while msgCode and
     * message are strings stored as received and not interpreted by this class.
     */
    public static class ResultJsonBean implements Serializable{
        /**
         * msgCode : 102
         * message :
         * data : {"pharmacyList":[{"headImg":"","pharmacyName":"某某药店","pharmacyCid":"某某药店Cid","locationAddress":"XXXXXX","locationCityCode":"520100","locationCityName":"贵阳","linkNumber":"0851-88888888","privilege":"优惠力度1","salePrice":"原价","businessHours":"周一至周五9:00-18:00","otherServices":"","linkNumbers":["0851-88888888"],"services":[{"name":"某某服务","cid":"XXXXXXX"}],"tag":"药品专属","isSelected":1,"distance":392,"isCanSelected":1,"latitude":"XXXXX.XXXXX","longitude":"XXXXX.XXXXX"},{"headImg":"","pharmacyName":"某某药店","pharmacyCid":"某某药店Cid","locationAddress":"XXXXXX","locationCityCode":"520100","locationCityName":"贵阳","linkNumber":"0851-88888888","privilege":"优惠力度1","salePrice":"原价","businessHours":"周一至周五9:00-18:00","otherServices":"","linkNumbers":["0851-88888888","0851-33333333"],"services":[{"name":"某某服务","cid":"XXXXXXX"},{"name":"某某服务","cid":"XXXXXXX"}],"tag":"已合作长期带量","isSelected":0,"distance":258,"isCanSelected":1,"latitude":"XXXXX.XXXXX","longitude":"XXXXX.XXXXX"}]}
         */

        private String message;
        private String msgCode;
        /**
         * null until setData runs, so a chain such as getData().getPharmacyList() needs a null
         * check at both steps.
         */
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
         * Two lists share the element type PharmacyListBean; the sample fills only pharmacyList,
         * and neither field has an initializer, so both read null until their setters run.
         */
        public static class DataBean implements Serializable{
            private List<PharmacyListBean> pharmacyList;
            /**
             * Entries of usedPharmacyList are the same class as those of pharmacyList, so the
             * selection flags and accessors below behave the same on either list.
             */
            private List<PharmacyListBean> usedPharmacyList;

            public List<PharmacyListBean> getUsedPharmacyList() {
                return usedPharmacyList;
            }

            public void setUsedPharmacyList(List<PharmacyListBean> usedPharmacyList) {
                this.usedPharmacyList = usedPharmacyList;
            }

            public List<PharmacyListBean> getPharmacyList() {
                return pharmacyList;
            }

            public void setPharmacyList(List<PharmacyListBean> pharmacyList) {
                this.pharmacyList = pharmacyList;
            }

            /**
             * Describes one pharmacy. Most fields are public and also have getters and setters
             * that only assign or return, so reading a field directly and calling its accessor
             * give the same value.
             */
            public static class PharmacyListBean implements Serializable{
                /**
                 * headImg :
                 * pharmacyName : 某某药店
                 * pharmacyCid : 某某药店Cid
                 * locationAddress : XXXXXX
                 * locationCityCode : 520100
                 * locationCityName : 贵阳
                 * linkNumber : 0851-88888888
                 * privilege : 优惠力度1
                 * salePrice : 原价
                 * businessHours : 周一至周五9:00-18:00
                 * otherServices :
                 * linkNumbers : ["0851-88888888"]
                 * services : [{"name":"某某服务","cid":"XXXXXXX"}]
                 * tag : 药品专属
                 * isSelected : 1
                 * distance : 392
                 * isCanSelected : 1
                 * latitude : XXXXX.XXXXX
                 * longitude : XXXXX.XXXXX
                 */
                public String pharmacyImg = "";
                /**
                 * The text fields start as non-null strings, so a freshly built entry can be read
                 * without null checks; a setter or a binder can still store null in them later.
                 */
                public String pharmacyName = "";
                public String pharmacyCid = "";
                public String locationAddress = "";
                public String locationCityCode = "";
                public String locationCityName = "";
                public String linkNumber = "";
                public String privilege = "";
                public String salePrice = "";
                public String businessHours = "";
                public String otherServices = "";
                /**
                 * linkNumbers has no initializer, unlike the single linkNumber string above, so it
                 * is null until setLinkNumbers runs; the two are stored independently and nothing
                 * keeps them in step.
                 */
                public String[] linkNumbers;
                /**
                 * services starts as an empty ArrayList, so callers can iterate or add right away
                 * unless setServices later stores null.
                 */
                public List<ServicesBeanX> services = new ArrayList<>();
                public String promotion = "";
                /**
                 * latitude and longitude are strings, as in the sample, so any distance or map
                 * code has to parse them first; both are null until set.
                 */
                private String latitude;
                private String longitude;
                /**
                 * auditStatus defaults to 0, so an unset value and a real 0 look the same to
                 * callers.
                 */
                private int auditStatus;

                /**
                 * weekdayHours, weekendHours and yearHours are declared below these accessors;
                 * they start non-null and are not built from the begin and end hour fields.
                 */
                public String getWeekdayHours() {
                    return weekdayHours;
                }

                public void setWeekdayHours(String weekdayHours) {
                    this.weekdayHours = weekdayHours;
                }

                public String getWeekendHours() {
                    return weekendHours;
                }

                public void setWeekendHours(String weekendHours) {
                    this.weekendHours = weekendHours;
                }

                public String getYearHours() {
                    return yearHours;
                }

                public void setYearHours(String yearHours) {
                    this.yearHours = yearHours;
                }

                public String weekdayHours = "";
                public String weekendHours = "";
                public String yearHours = "";

                /**
                 * Returns the stored array itself, so writing into one of its elements changes
                 * this bean.
                 */
                public String[] getLinkNumbers() {
                    return linkNumbers;
                }

                public void setLinkNumbers(String[] linkNumbers) {
                    this.linkNumbers = linkNumbers;
                }

                /**
                 * Returns the live list, which starts empty rather than null, so a size check is
                 * enough before reading items unless setBusinessHourList stored null.
                 */
                public List<BusinessHourList> getBusinessHourList() {
                    return businessHourList;
                }

                public void setBusinessHourList(List<BusinessHourList> businessHourList) {
                    this.businessHourList = businessHourList;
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

                /**
                 * price is a double defaulting to 0.0, kept apart from the text salePrice; nothing
                 * converts one into the other.
                 */
                public double price;
                /**
                 * medicineCid, assistantCid and assistantName have no initializer, so unlike the
                 * text fields above they read null until set.
                 */
                public String medicineCid;
                public String assistantCid;
                public String assistantName;
                /**
                 * registerState is reached only through getRegisterState and setRegisterState
                 * further down; a new entry already holds 0, the first code in the comment, so an
                 * unset value and a real 0 look alike.
                 */
                private int registerState;//0已注册易代表 1从未注册易代表', 2 注册易代表3 审核通过
                /**
                 * Each BusinessHourList item carries a begin hour, an end hour and an int
                 * hourType, a third form of the hours kept apart from the strings around it.
                 */
                public List<BusinessHourList> businessHourList = new ArrayList<>();

                /**
                 * Three groups of three strings, for weekday, weekend and year, each with a label
                 * and begin and end hours; all start non-null and are set one at a time, so a
                 * caller changing one part must update the rest of its group itself.
                 */
                public String weekday="";
                public String weekdayBeginHour="";
                public String weekdayEndHour="";
                public String weekend="";
                public String weekendBeginHour="";
                public String weekendEndHour="";
                public String year="";
                public String yearBeginHour="";
                public String yearEndHour="";
                /**
                 * isNewAdd is public, read by isNewAdd() and set by setNewAdd(); under JavaBeans
                 * naming the property is newAdd, so property-based tools see that name while
                 * field-based ones see isNewAdd.
                 */
                public boolean isNewAdd=false;
                /**
                 * isCanSelect starts true and isSelect starts false, so a new entry can be picked
                 * but is not yet picked; under JavaBeans naming their properties are canSelect and
                 * select.
                 */
                private boolean isCanSelect = true;
                private boolean isSelect = false;

                public int getAuditStatus() {
                    return auditStatus;
                }

                public void setAuditStatus(int auditStatus) {
                    this.auditStatus = auditStatus;
                }

                public boolean isNewAdd() {
                    return isNewAdd;
                }

                public void setNewAdd(boolean newAdd) {
                    isNewAdd = newAdd;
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

                public String getAssistantName() {
                    return assistantName;
                }

                public void setAssistantName(String assistantName) {
                    this.assistantName = assistantName;
                }

                public String getPharmacyImg() {
                    return pharmacyImg;
                }

                public void setPharmacyImg(String pharmacyImg) {
                    this.pharmacyImg = pharmacyImg;
                }

                public String getLinkNumber() {
                    return linkNumber;
                }

                public void setLinkNumber(String linkNumber) {
                    this.linkNumber = linkNumber;
                }

                public String getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(String salePrice) {
                    this.salePrice = salePrice;
                }

                public String getPromotion() {
                    return promotion;
                }

                public void setPromotion(String promotion) {
                    this.promotion = promotion;
                }

                public Object getMedicineCid() {
                    return medicineCid;
                }

                public void setMedicineCid(String medicineCid) {
                    this.medicineCid = medicineCid;
                }

                public String getBusinessHours() {
                    return businessHours;
                }

                public void setBusinessHours(String businessHours) {
                    this.businessHours = businessHours;
                }

                public String getLocationAddress() {
                    return locationAddress;
                }

                public void setLocationAddress(String locationAddress) {
                    this.locationAddress = locationAddress;
                }

                public String getLocationCityName() {
                    return locationCityName;
                }

                public void setLocationCityName(String locationCityName) {
                    this.locationCityName = locationCityName;
                }

                public String getPrivilege() {
                    return privilege;
                }

                public void setPrivilege(String privilege) {
                    this.privilege = privilege;
                }

                public String getPharmacyName() {
                    return pharmacyName;
                }

                public void setPharmacyName(String pharmacyName) {
                    this.pharmacyName = pharmacyName;
                }


                public String getLocationCityCode() {
                    return locationCityCode;
                }

                public void setLocationCityCode(String locationCityCode) {
                    this.locationCityCode = locationCityCode;
                }

                public String getOtherServices() {
                    return otherServices;
                }

                public void setOtherServices(String otherServices) {
                    this.otherServices = otherServices;
                }

                /**
                 * serviceCid is declared just below and starts non-null; it is one id kept apart
                 * from the services list, and nothing here ties it to any item in that list.
                 */
                public String getServiceCid() {
                    return serviceCid;
                }

                public void setServiceCid(String serviceCid) {
                    this.serviceCid = serviceCid;
                }

                public String serviceCid = "";


                public String getPharmacyCid() {
                    return pharmacyCid;
                }

                public void setPharmacyCid(String pharmacyCid) {
                    this.pharmacyCid = pharmacyCid;
                }

                public boolean isCanSelect() {
                    return isCanSelect;
                }

                public void setCanSelect(boolean canSelect) {
                    isCanSelect = canSelect;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                /**
                 * setSelect does not read isCanSelect, so it will mark an entry selected even
                 * while that flag is false; callers must test isCanSelect() themselves before
                 * selecting.
                 */
                public void setSelect(boolean select) {
                    isSelect = select;
                }


                public Object getAssistantCid() {
                    return assistantCid;
                }

                public void setAssistantCid(String assistantCid) {
                    this.assistantCid = assistantCid;
                }


                /**
                 * Returns the live list, so adding or removing through it changes this entry.
                 */
                public List<ServicesBeanX> getServices() {
                    return services;
                }

                public void setServices(List<ServicesBeanX> services) {
                    this.services = services;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                /**
                 * One service entry: a name and a cid, both null until set; nothing stops the
                 * services list from holding the same cid twice.
                 */
                public static class ServicesBeanX implements Serializable{
                    /**
                     * name : 某某服务
                     * cid : XXXXXXX
                     */

                    private String name;
                    private String cid;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getCid() {
                        return cid;
                    }

                    public void setCid(String cid) {
                        this.cid = cid;
                    }
                }

                public int getRegisterState() {
                    return registerState;
                }

                public void setRegisterState(int registerState) {
                    this.registerState = registerState;
                }

                /**
                 * One hours entry with begin and end held as strings, so nothing here checks that
                 * either is a valid time or that begin comes before end; hourType is an int whose
                 * values this class does not interpret.
                 */
                public static class BusinessHourList implements Serializable{
                    public String beginHour;
                    public String endHour;
                    public int hourType;

                    public String getEndHour() {
                        return endHour;
                    }

                    public void setEndHour(String endHour) {
                        this.endHour = endHour;
                    }

                    public int getHourType() {
                        return hourType;
                    }

                    public void setHourType(int hourType) {
                        this.hourType = hourType;
                    }

                    public String getBeginHour() {
                        return beginHour;
                    }

                    public void setBeginHour(String beginHour) {
                        this.beginHour = beginHour;
                    }
                }
            }
        }
    }
}
