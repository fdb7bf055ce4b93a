/*
 * Holds the clinic list reply: a ResultJson with msgCode, message and a Data that gives the
 * service status, cid, current time, patient count, cause labels, charge options and a list of
 * ClinicDateList entries. Each ClinicDateList describes one clinic session with its own status and
 * patient count and a list of PatList entries, one per booked patient. Data starts with empty
 * lists, so it can be read before anything is set, while ClinicDateList leaves its lists null. All
 * types are plain holders with getters and setters.
 */
package com.melnovik.dh.ui.office.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.office.beans.CauseList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 诊所列表
 */

public class OfficeListBean extends BaseResponseBean {
    private static final long serialVersionUID = -3942085096880635020L;
    
    private ResultJson resultJson;
    
    public ResultJson getResultJson() {
        return resultJson;
    }
    
    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }
    
    /**
     * Non-static inner class: each ResultJson holds a reference to its OfficeListBean and must be
     * created through one.
     */
    public class ResultJson {
        
        private String msgCode;
        
        private String message;
        
        private Data data;
        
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
        
        public Data getData() {
            return data;
        }
        
        public void setData(Data data) {
            this.data = data;
        }
    }
    
    public static class Data {
        
        private int clinicServiceStatus;// 诊所服务状态
        
        /**
         * clinicPatCount is a primitive int, so it reads as 0 until set, while its getter and
         * setter below use Integer and box or unbox on every call.
         */
        private int clinicPatCount;
        
        private String clinicServiceCid;// 诊所cid
        
        private long currentTime;// 当前时间
        
        private List<CauseList> causeList;// 记录label
        
        private List<Integer> clinicChargeList;// 收费列表
        
        private List<ClinicDateList> clinicDateList;// 诊所时间列表
        
        /**
         * Fills every list with an empty ArrayList, so the getters return a list that can be
         * iterated without a null check. A reply that sets nothing leaves these lists empty, but a
         * setter called with null replaces them with null. currentTime is already 0 by default, so
         * that assignment changes nothing.
         */
        public Data() {
            currentTime = 0;
            causeList = new ArrayList<CauseList>();
            clinicChargeList = new ArrayList<Integer>();
            clinicDateList = new ArrayList<ClinicDateList>();
        }
        
        public int getClinicServiceStatus() {
            return clinicServiceStatus;
        }
        
        public void setClinicServiceStatus(int clinicServiceStatus) {
            this.clinicServiceStatus = clinicServiceStatus;
        }
        
        public String getClinicServiceCid() {
            return clinicServiceCid;
        }
        
        public void setClinicServiceCid(String clinicServiceCid) {
            this.clinicServiceCid = clinicServiceCid;
        }
        
        public long getCurrentTime() {
            return currentTime;
        }
        
        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }
        
        public List<CauseList> getCauseList() {
            return causeList;
        }
        
        public void setCauseList(List<CauseList> causeList) {
            this.causeList = causeList;
        }
        
        public List<Integer> getClinicChargeList() {
            return clinicChargeList;
        }
        
        public void setClinicChargeList(List<Integer> clinicChargeList) {
            this.clinicChargeList = clinicChargeList;
        }
        
        public List<ClinicDateList> getClinicDateList() {
            return clinicDateList;
        }
        
        public void setClinicDateList(List<ClinicDateList> clinicDateList) {
            this.clinicDateList = clinicDateList;
        }
        
        /**
         * Boxes the stored int, so the result is never null.
         */
        public Integer getClinicPatCount() {
            return clinicPatCount;
        }
        
        /**
         * Unboxes its argument, so passing null throws a NullPointerException;
         * setClinicPatCount(5) stores 5.
         */
        public void setClinicPatCount(Integer patCount) {
            this.clinicPatCount = patCount;
        }
    }
    
    /**
     * One dated clinic session inside Data.clinicDateList. It carries its own clinicServiceCid and
     * causeList, separate from those in Data.
     */
    public static class ClinicDateList implements Serializable {
        
        private static final long serialVersionUID = -2251107260499258408L;
        
        private String clinicCid;
        
        private long startClinicTime;
        
        private int clinicCount;
        
        private int clinicStatus;
        
        private int clinicPatCount;
        
        private List<PatList> patList;
        
        private List<CauseList> causeList;
        
        private String clinicServiceCid;
        
        /**
         * Sets clinicCount to 0, which is already the int default, so a fresh entry has count 0,
         * status 0, start time 0, and null lists and strings.
         */
        public ClinicDateList() {
            clinicCount = 0;
        }
        
        public String getClinicCid() {
            return clinicCid;
        }
        
        public void setClinicCid(String clinicCid) {
            this.clinicCid = clinicCid;
        }
        
        public long getStartClinicTime() {
            return startClinicTime;
        }
        
        public void setStartClinicTime(long startClinicTime) {
            this.startClinicTime = startClinicTime;
        }
        
        public int getClinicCount() {
            return clinicCount;
        }
        
        public void setClinicCount(int clinicCount) {
            this.clinicCount = clinicCount;
        }
        
        public int getClinicStatus() {
            return clinicStatus;
        }
        
        public void setClinicStatus(int clinicStatus) {
            this.clinicStatus = clinicStatus;
        }
        
        public Integer getClinicPatCount() {
            return clinicPatCount;
        }
        
        /**
         * Two overloads write clinicPatCount. This Integer one unboxes and throws a
         * NullPointerException on null, while setClinicPatCount(int) below takes a primitive. A
         * call with a literal such as setClinicPatCount(3) picks the int overload, and a call with
         * an Integer variable picks this one; both store 3.
         */
        public void setClinicPatCount(Integer patCount) {
            this.clinicPatCount = patCount;
        }
        
        /**
         * patList is not initialised, so this returns null until setPatList is called.
         */
        public List<PatList> getPatList() {
            return patList;
        }
        
        public void setPatList(List<PatList> patList) {
            this.patList = patList;
        }
        
        public List<CauseList> getCauseList() {
            return causeList;
        }
        
        public void setCauseList(List<CauseList> causeList) {
            this.causeList = causeList;
        }
        
        public String getClinicServiceCid() {
            return clinicServiceCid;
        }
        
        public void setClinicServiceCid(String clinicServiceCid) {
            this.clinicServiceCid = clinicServiceCid;
        }
        
        public void setClinicPatCount(int clinicPatCount) {
            this.clinicPatCount = clinicPatCount;
        }
        
        public int getClinicServiceStatus() {
            return clinicServiceStatus;
        }
        
        public void setClinicServiceStatus(int clinicServiceStatus) {
            this.clinicServiceStatus = clinicServiceStatus;
        }
        
        /**
         * Declared after its accessors; where a field sits in the source does not change how the
         * methods above read or write it.
         */
        private int clinicServiceStatus;
        
    }
    
    /**
     * One booked patient in a ClinicDateList's patList. Its string fields and patServerStatus
     * start as null, and sex and age start as 0.
     */
    public static class PatList implements Serializable {
        
        private static final long serialVersionUID = -4501829004492913286L;
        
        // 诊所预约cid
        private String patClinicCid;
        
        private String patCid;
        
        private String patName;
        
        private String headUrl;
        
        private String patPhone;
        
        private String orderNo;
        
        // 患者状态信息
        private Integer patServerStatus;
        
        private String groupId;
        
        private String startClinicCid;
        
        /**
         * sex and age are primitives, so a patient whose data lacks them reads as 0, which cannot
         * be told apart from a stored 0. patServerStatus above is an Integer and stays null
         * instead.
         */
        private int sex;
        
        private int age;
        
        public String getPatClinicCid() {
            return patClinicCid;
        }
        
        public void setPatClinicCid(String patClinicCid) {
            this.patClinicCid = patClinicCid;
        }
        
        public String getPatCid() {
            return patCid;
        }
        
        public void setPatCid(String patCid) {
            this.patCid = patCid;
        }
        
        public String getPatName() {
            return patName;
        }
        
        public void setPatName(String patName) {
            this.patName = patName;
        }
        
        public String getHeadUrl() {
            return headUrl;
        }
        
        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }
        
        public String getPatPhone() {
            return patPhone;
        }
        
        public void setPatPhone(String patPhone) {
            this.patPhone = patPhone;
        }
        
        public String getOrderNo() {
            return orderNo;
        }
        
        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
        
        public Integer getPatServerStatus() {
            return patServerStatus;
        }
        
        public void setPatServerStatus(Integer patServerStatus) {
            this.patServerStatus = patServerStatus;
        }
        
        public String getGroupId() {
            return groupId;
        }
        
        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
        
        public String getStartClinicCid() {
            return startClinicCid;
        }
        
        public void setStartClinicCid(String startClinicCid) {
            this.startClinicCid = startClinicCid;
        }
        
        public int getSex() {
            return sex;
        }
        
        public void setSex(int sex) {
            this.sex = sex;
        }
        
        public int getAge() {
            return age;
        }
        
        public void setAge(int age) {
            this.age = age;
        }
    }
}
