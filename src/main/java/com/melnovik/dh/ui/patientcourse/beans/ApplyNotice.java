/*
 * Maps one row of the ORMLite table applynotice to a Serializable Java object for an application
 * notice: the applicant and patient ids, hospital, department and title, illness details, IM
 * account names, and two local flags for read and processed. ORMLite reads and writes the
 * annotated fields directly, so each columnName must match the stored table. The getters and
 * setters only copy values in and out, with no checks or conversions. The database assigns the id
 * on insert. The read and processed flags start at 0, both in Java and as the column default.
 */
package com.melnovik.dh.ui.patientcourse.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * desc:申请通知表
 */
@DatabaseTable(tableName = "applynotice")
public class ApplyNotice implements Serializable{

    /**
     * A fixed serial version keeps this class's Java serialization form stable across rebuilds;
     * change it only when a field change must make older serialized objects unreadable as this
     * class.
     */
    private static final long serialVersionUID = 4665249333765783998L;

    /**
     * Primary key the database assigns when a row is created; ORMLite writes the new value back
     * into this field after an insert, so a fresh object that was never saved still holds 0, and
     * as an int it can never be null.
     */
    @DatabaseField(canBeNull=false,generatedId=true)
    private int id;

    /**
     * 申请信息id
     */
    @DatabaseField(columnName="applyCid")
    private String applyCid;

    //患者id
    @DatabaseField(columnName="cid")
    private String cid;

    @DatabaseField(columnName="userName")
    private String userName;

    /**
     * 医院id
     */
    @DatabaseField(columnName="hospitalCid")
    private String hospitalCid;

    /**
     * 医院名称
     */
    @DatabaseField(columnName="hospital")
    private String hospital;

    /**
     * 科室id
     */
    @DatabaseField(columnName="officeCid")
    private String officeCid;

    /**
     * 科室名称
     */
    @DatabaseField(columnName="office")
    private String office;

    /**
     * 职称id
     */
    @DatabaseField(columnName="levelCid")
    private String levelCid;

    /**
     * 职称名称
     */
    @DatabaseField(columnName="level")
    private String level;

    /**
     * 申请状态
     */
    @DatabaseField(columnName="registerState")
    private Integer registerState;

    /**
     * 申请通知描述
     */
    @DatabaseField(columnName="desc")
    private String desc;

    @DatabaseField(columnName="registerPhoto")
    private String registerPhoto;

    /**
     * 环信用户名
     */
    @DatabaseField(columnName="eUserName")
    private String eUserName;

    /**
     * IM用户名
     */
    @DatabaseField(columnName="imUserName")
    private String imUserName;

    /**
     * 年龄
     */
    @DatabaseField(columnName="age")
    private Integer age;

    /**
     * 性别
     */
    @DatabaseField(columnName="sex")
    private Integer sex;

    /**
     * 是否是患者的好友:0:否。1:是。
     */
    @DatabaseField(columnName="isFriend")
    private Integer isFriend;

    /**
     * 二维码
     */
    @DatabaseField(columnName="qrcode")
    private String qrcode;

    /**
     * 患者姓名
     */
    @DatabaseField(columnName="shortName")
    private String shortName;

    /**
     * 患者图像
     */
    @DatabaseField(columnName="photo")
    private String photo;

    /**
     * 发布状态
     */
    @DatabaseField(columnName="pubState")
    private int pubState;

    //疾病类型关联ID
    @DatabaseField(columnName="sickCid")
    private String sickCid;

    //疾病类型Id
    @DatabaseField(columnName="sickKindCid")
    private String sickKindCid;

    //疾病类型名称
    @DatabaseField(columnName="sickKindName")
    private String sickKindName;


    /**
     * 疾病分期(发病时间)
     */
    @DatabaseField(columnName="period")
    private String period;

    /**
     * 疾病所处阶段(病情阶段)
     */
    @DatabaseField(columnName="stage")
    private String stage;


    /**所在地区***/
    @DatabaseField(columnName="area")
    private String area;

    /**
     * 聆听者状态
     */
    @DatabaseField(columnName="listenerState")
    private Integer listenerState;

    /**
     * 账号类型
     */
    @DatabaseField(columnName="accountType")
    private Integer accountType;


    /**
     * 阅读标记：0：未阅读；1：已读
     */
    @DatabaseField(columnName="isReader",defaultValue="0")
    private Integer isReader=0;

    /**
     * 处理标记：0：未处理；1：已处理
     */
    @DatabaseField(columnName="isProcess",defaultValue="0")
    private Integer isProcess=0;

    /**
     * Kept as text, so ordering or comparing rows by this column follows string order, not time
     * order; for example the strings 10 and 9 sort with 10 first unless every value shares one
     * fixed-width format.
     */
    @DatabaseField(columnName="timestamp")
    private String timestamp;

    /**
     * Also kept as text; nothing in this class updates it when another field changes or keeps it
     * in step with timestamp.
     */
    @DatabaseField(columnName="updatetime")
    private String updatetime;

    /**
     * currentUser的cid
     */
    @DatabaseField(columnName="currentCid")
    private String currentCid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApplyCid() {
        return applyCid;
    }

    public void setApplyCid(String applyCid) {
        this.applyCid = applyCid;
    }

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

    public String getHospitalCid() {
        return hospitalCid;
    }

    public void setHospitalCid(String hospitalCid) {
        this.hospitalCid = hospitalCid;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getOfficeCid() {
        return officeCid;
    }

    public void setOfficeCid(String officeCid) {
        this.officeCid = officeCid;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getLevelCid() {
        return levelCid;
    }

    public void setLevelCid(String levelCid) {
        this.levelCid = levelCid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returns the boxed value as stored, which is null when it was never set; assigning the result
     * straight to an int unboxes it and throws NullPointerException in that case.
     */
    public Integer getRegisterState() {
        return registerState;
    }

    public void setRegisterState(Integer registerState) {
        this.registerState = registerState;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRegisterPhoto() {
        return registerPhoto;
    }

    public void setRegisterPhoto(String registerPhoto) {
        this.registerPhoto = registerPhoto;
    }

    /**
     * The accessor keeps the field's lowercase e right after get and set, so it reads geteUserName
     * rather than getEUserName; callers and any tool that finds properties by accessor name must
     * use this exact spelling.
     */
    public String geteUserName() {
        return eUserName;
    }

    public void seteUserName(String eUserName) {
        this.eUserName = eUserName;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(Integer isFriend) {
        this.isFriend = isFriend;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Unlike the other numeric fields here, pubState is a primitive int, so a new object starts at
     * 0 and this getter never returns null, unlike getRegisterState or getAge.
     */
    public int getPubState() {
        return pubState;
    }

    public void setPubState(int pubState) {
        this.pubState = pubState;
    }

    public String getSickCid() {
        return sickCid;
    }

    public void setSickCid(String sickCid) {
        this.sickCid = sickCid;
    }

    public String getSickKindCid() {
        return sickKindCid;
    }

    public void setSickKindCid(String sickKindCid) {
        this.sickKindCid = sickKindCid;
    }

    public String getSickKindName() {
        return sickKindName;
    }

    public void setSickKindName(String sickKindName) {
        this.sickKindName = sickKindName;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Integer getListenerState() {
        return listenerState;
    }

    public void setListenerState(Integer listenerState) {
        this.listenerState = listenerState;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public Integer getIsReader() {
        return isReader;
    }

    /**
     * Accepts any Integer, including null and values other than 0 and 1; nothing here limits it to
     * the two states named on the field.
     */
    public void setIsReader(Integer isReader) {
        this.isReader = isReader;
    }

    public Integer getIsProcess() {
        return isProcess;
    }

    /**
     * Same as setIsReader: any Integer, including null, is stored unchanged.
     */
    public void setIsProcess(Integer isProcess) {
        this.isProcess = isProcess;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getCurrentCid() {
        return currentCid;
    }

    /**
     * Stored on each row like the other columns; this class never fills it, so whatever saves a
     * notice must set it before the insert.
     */
    public void setCurrentCid(String currentCid) {
        this.currentCid = currentCid;
    }


}
