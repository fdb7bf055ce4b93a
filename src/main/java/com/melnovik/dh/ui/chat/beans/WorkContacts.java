/*
 * Holds one contact record, mapped by ORMLite to the tb_contacts table, with plain getters and
 * setters over each column. Identity for equals and hashCode rests on cid alone, compared without
 * regard to case. Two rows with the same cid therefore count as one contact in collections even
 * when their generated ids differ. The deleteFlag, isSelect and canSelect fields carry no
 * DatabaseField annotation, so ORMLite leaves them out of the table. Numeric getters box the int
 * columns to Integer, and the matching setters unbox them back.
 */
package com.melnovik.dh.ui.chat.beans;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 功能描述：工作通讯录bean
 * 
 */
@DatabaseTable(tableName = "tb_contacts")
public class WorkContacts implements Serializable {

    /** 序列化ID */
    private static final long serialVersionUID = -5134531824109975193L;

    /** 自增主键 */
    @DatabaseField(columnName = "id", generatedId = true, canBeNull = false)
    private int id;

    /** 医生或患者CID */
    @DatabaseField(columnName = "cid")
    private String cid;

    /** 群组ID */
    @DatabaseField(columnName = "groupId")
    private String groupId;

    /** 用户当前账号ID */
    @DatabaseField(columnName = "eUserName")
    private String eUserName;

    /** 对方环信ID */
    @DatabaseField(columnName = "imUserName")
    private String imUserName;

    /** 头像URL */
    @DatabaseField(columnName = "photo")
    private String photo;

    /** 姓名 */
    @DatabaseField(columnName = "userName")
    private String userName;

    /** 医生简称 */
    @DatabaseField(columnName = "shortName")
    private String shortName;

    /** 性别 */
    @DatabaseField(columnName = "sex")
    private int sex;

    /** 是否为好友 */
    @DatabaseField(columnName = "isFriend")
    private int isFriend;

    /** 账号类型 */
    @DatabaseField(columnName = "accountType")
    private int accountType;

    /** 用来获取二维码 */
    @DatabaseField(columnName = "qrcode")
    private String qrcode;

    /** 患者年龄 */
    @DatabaseField(columnName = "age")
    private int age;

    /** 医生所在医院 */
    @DatabaseField(columnName = "hospital")
    private String hospital;

    /** 医生所在医院CID */
    @DatabaseField(columnName = "hospitalCid")
    private String hospitalCid;

    /** 医生所在科室名称 */
    @DatabaseField(columnName = "office")
    private String office;

    /** 医生所在科室CID */
    @DatabaseField(columnName = "officeCid")
    private String officeCid;

    /** 医生职称名称 */
    @DatabaseField(columnName = "level")
    private String level;

    /** 医生职称CID */
    @DatabaseField(columnName = "levelCid")
    private String levelCid;

    /** 医生介绍 */
    @DatabaseField(columnName = "desc")
    private String desc;

    /** 注册照片 */
    @DatabaseField(columnName = "registerPhoto")
    private String registerPhoto;

    /** 病情cid */
    @DatabaseField(columnName = "sickCid")
    private String sickCid;

    /** 病种名称 */
    @DatabaseField(columnName = "sickName")
    private String sickKindName;

    /** 病种CID */
    @DatabaseField(columnName = "sickKind")
    private String sickKindCid;

    /** 病期CID */
    @DatabaseField(columnName = "stageCid")
    private String stageCid;

    /** 病期 */
    @DatabaseField(columnName = "stage")
    private String stage;

    /** 病程 */
    @DatabaseField(columnName = "period")
    private String period;

    /** 医生认证状态 */
    @DatabaseField(columnName = "registerState")
    private int registerState;

    /** 短信发送状态 */
    @DatabaseField(columnName = "pubState")
    private int pubState;

    /** 短信发送状态的文案描述 */
    @DatabaseField(columnName = "pubStateString")
    private String pubStateString;

    /** 监听状态 */
    @DatabaseField(columnName = "listenerState", defaultValue = "0")
    private int listenerState;

    /** 是否被删除 */
    public int deleteFlag;


    /** 勾选选中项 */
    private boolean isSelect = false;

    /** 是否可选 */
    private boolean canSelect = true;

    /**
     * cid is the only field that equals and hashCode read, so changing it on an instance already
     * held in a HashSet, or used as a HashMap key, leaves that entry in the wrong bucket.
     */
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Boxes the int column to Integer; the Integer setters of this form unbox, so passing null to
     * setSex or any similar setter throws NullPointerException.
     */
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

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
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
     * The getter and setter spell the name imuser, while the field and its column use imUserName.
     */
    public String getImuserName() {
        return imUserName;
    }

    public void setImuserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getSickCid() {
        return sickCid;
    }

    public void setSickCid(String sickCid) {
        this.sickCid = sickCid;
    }

    /**
     * sickKindName is stored in the sickName column, and sickKindCid below in the sickKind column,
     * so queries written by column name must use those names rather than the field names.
     */
    public String getSickKindName() {
        return sickKindName;
    }

    public void setSickKindName(String sickKindName) {
        this.sickKindName = sickKindName;
    }

    public String  getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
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

    public String getSickKindCid() {
        return sickKindCid;
    }

    public void setSickKindCid(String sickKindCid) {
        this.sickKindCid = sickKindCid;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Two contacts are equal when both have a non-empty cid and the cids match ignoring case, for
     * example ABC and abc; a contact with a null or empty cid equals only itself, so such rows
     * never merge in sets.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEqual;
        if (this == o) {
            isEqual = true;
        } else if (o == null || getClass() != o.getClass() || TextUtils.isEmpty(cid)) {
            isEqual = false;
        } else {
            WorkContacts otherInfo = (WorkContacts) o;
            // Reached only when this cid is non-empty; if otherInfo.cid is null, equalsIgnoreCase
            // returns false.
            isEqual = cid.equalsIgnoreCase(otherInfo.cid);
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: a contact with an empty cid equals only itself, so the identity hash
        // keeps equal objects with equal hashes.
        if (TextUtils.isEmpty(cid)) {
            return System.identityHashCode(this);
        }
        int h = 0;
        // Same polynomial as String.hashCode, but over a case-folded form of each char, so cids
        // differing only in case hash alike; for Ab, h goes 97 then 31*97+98 = 3105, the same as
        // for aB. Long cids overflow and wrap in int arithmetic, which only changes the hash
        // value.
        for (int i = 0; i < cid.length(); i++) {
            // Folding each char through upper case and then lower case makes pairs such as A and a
            // contribute the same number.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cid.charAt(i)));
        }
        return h;
    }

    public Integer getPubState() {
        return pubState;
    }

    public void setPubState(Integer pubState) {
        this.pubState = pubState;
    }

    public String getPubStateString() {
        return pubStateString;
    }

    public void setPubStateString(String pubStateString) {
        this.pubStateString = pubStateString;
    }

    /**
     * isSelect and canSelect are not ORMLite columns, so an object loaded from the table starts
     * them at false and true; they do travel with Java serialization.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * The column default of 0 applies to rows inserted without a listenerState value.
     */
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

    /**
     * deleteFlag is public and has no DatabaseField annotation, so ORMLite neither writes nor
     * reads it; it lives only in memory and in serialized copies.
     */
    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * id is generated by the database on insert, so a new instance holds 0 until ORMLite creates
     * its row.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String geteUserName() {
        return eUserName;
    }

    public void seteUserName(String eUserName) {
        this.eUserName = eUserName;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public String getStageCid() {
        return stageCid;
    }

    public void setStageCid(String stageCid) {
        this.stageCid = stageCid;
    }
}
