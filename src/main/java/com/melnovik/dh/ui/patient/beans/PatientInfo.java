/*
 * Patient record that extends ContactInfo with selection flags for list screens, identity and
 * contact data, illness and stage fields, and codes for the patient's relation to the logged-in
 * user. The accessors store and return values as given. Arrays are returned by reference, so
 * changing a returned tags or buyMedicines array changes this object. clone() instead makes a deep
 * copy through a serialization round trip, which gives an independent instance with its own
 * arrays.
 */
package com.melnovik.dh.ui.patient.beans;

import com.melnovik.common.util.CMLog;
import com.melnovik.dh.ui.exercises.AddressBook.ContactInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Description：病人基本信息bean
 */
public class PatientInfo extends ContactInfo implements Serializable, Cloneable {

    /**
     * A fixed version id keeps stored or cloned streams readable after compatible field changes.
     */
    private static final long serialVersionUID = 368551739711465883L;
    /**
     * 是否可选
     */
    private boolean           canSelect        = true;
    /**
     * 是否选中
     */
    private boolean           isSelect         = false;
    
    private String patientCid;
    private String cellPhone;
    private String patientName;
    private String pinyin;
    private int isLogon;
    private int isRelated;
    
    private String photo;// 患者头像路径
    /**
     * This defaults to 1, so a patient whose sex is never set reads as 1.
     */
    private int sex = 1;// 性别 除去停用状态 1男 2女

    private int age;// 年龄
    private String doctorName;// 职称名称
    private int fansType;// 与自己关系 ，0不是粉丝 1是粉丝 2是我管理的粉丝 3是医院粉丝（和登录用户有同一家院，但本人还未添加） 4同事和同事管理的粉丝
    private int isAttention;// 是否被关注 0或积分提醒时使用 1已关注 2未关注 
    private int isCommission;// 是否给其它用户管理 0是不可以给其它用户管理,1是可以转给其它用户管理 
    /**
     * The setters store array fields by reference, and these fields stay null when they are never
     * supplied.
     */
    private String[] tags;// 粉丝标签
    private int patientSrc;// 1 APP版本注册 2 数控端版本注册 3,4 医生的点评   移动终端app版本使用
    
    private String stage;// 阶段    已检单  预检单
    private String sicknessName;// 病名
    private String period;// 期数
    private String sicknessCid;//病人病号 cid
    private String stageCid;//阶段 cid
    private String caseCid;//病例cid
    private int isPrivate;// 0公开(全院可见) 1私有(仅自己管理患者可见)

    
    private String[] buyMedicines;//已买药品

	public String getCaseCid() {
		return caseCid;
	}

	public void setCaseCid(String caseCid) {
		this.caseCid = caseCid;
	}

	public String[] getBuyMedicines() {
		return buyMedicines;
	}

	public void setBuyMedicines(String[] buyMedicines) {
		this.buyMedicines = buyMedicines;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public int getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(int isAttention) {
		this.isAttention = isAttention;
	}

	public int getIsCommission() {
		return isCommission;
	}

	public void setIsCommission(int isCommission) {
		this.isCommission = isCommission;
	}

	public int getIsLogon() {
		return isLogon;
	}

	public void setIsLogon(int isLogon) {
		this.isLogon = isLogon;
	}

	public int getIsRelated() {
		return isRelated;
	}

	public void setIsRelated(int isRelated) {
		this.isRelated = isRelated;
	}

	public int getFansType() {
		return fansType;
	}

	public void setFansType(int fansType) {
		this.fansType = fansType;
	}

	public String[] getTags() {
		return tags;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public int getPatientSrc() {
		return patientSrc;
	}

	public void setPatientSrc(int patientSrc) {
		this.patientSrc = patientSrc;
	}

	/**
	 * canSelect starts as true and isSelect as false, so a new instance shows up as selectable but
	 * unchecked until a list sets these flags.
	 */
	public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

	public String getPatientCid() {
		return patientCid;
	}

	public void setPatientCid(String patientCid) {
		this.patientCid = patientCid;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getSicknessName() {
		return sicknessName;
	}

	public void setSicknessName(String sicknessName) {
		this.sicknessName = sicknessName;
	}

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getSicknessCid() {
		return sicknessCid;
	}

	public void setSicknessCid(String sicknessCid) {
		this.sicknessCid = sicknessCid;
	}

	public String getStageCid() {
		return stageCid;
	}

	public void setStageCid(String stageCid) {
		this.stageCid = stageCid;
	}

	public int getIsPrivate() {
		return isPrivate;
	}

	public void setIsPrivate(int isPrivate) {
		this.isPrivate = isPrivate;
	}

	/**
	 * Returns a deep copy by writing this object to an in-memory stream and reading it back, so
	 * the arrays are new copies rather than shared references. Fields inherited from ContactInfo
	 * are copied only if that class is itself serializable. If any step throws, the message is
	 * logged and null is returned instead of an exception.
	 */
	@Override
    public PatientInfo clone() {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        PatientInfo pinfo = null;
        ObjectOutputStream objectOut;
        try {
            objectOut = new ObjectOutputStream(byteOut);
            objectOut.writeObject(this);
            // Closing the output stream first flushes its buffered data, so toByteArray() below
            // sees the complete object stream.
            objectOut.close();
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream objectIn = new ObjectInputStream(byteIn);
            // The stream holds only the object written above, so the cast to this class cannot
            // fail.
            pinfo = (PatientInfo)objectIn.readObject();
            objectIn.close();
        } catch (Exception e) {
            // The message is logged with an empty tag; pinfo keeps its null initial value, and
            // that null is what gets returned.
            CMLog.e("", e.getMessage());
        }
        return pinfo;
    }
}
