/*
 * Serializable patient row for a selection list. It has the same selection flags and patient,
 * illness and stage fields as PatientInfo, plus a single medicine name and a first prescription
 * date. It has no superclass besides Object, so all its state is declared here and clone() copies
 * all of it. The accessors store and return values as given, while clone() builds an independent
 * instance through an in-memory serialization round trip.
 */
package com.melnovik.dh.ui.patient.beans;

import com.melnovik.common.util.CMLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Description：选择病人列表bean
 */
public class SelectPatientInfo implements Serializable, Cloneable {

    /**
     * This uses the same numeric version id as PatientInfo; the id matters only per class, because
     * a serialized stream also names the class it belongs to.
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
    private String patientName;
    private String cellPhone;//手机号
    private String pinyin;
    private String photo;// 患者头像路径
    /**
     * This defaults to 1, so a sex value that is never set reads as 1 rather than 0.
     */
    private int sex = 1;// 性别 除去停用状态 1男 2女
    private int age;// 年龄
    private String caseCid;
    private int patientSrc;// 1 APP版本注册 2 数控端版本注册 3,4 医生的点评   移动终端app版本使用
    
    private String stage;// 阶段    已检单  预检单
    private String sicknessName;// 病名
    private String period;// 期数
    private String sicknessCid;//病人病号 cid
    private String stageCid;//阶段 cid
    private int isPrivate;// 0公开(全院可见) 1私有(仅自己管理患者可见)

    
    /**
     * This holds one name as a String, unlike the buyMedicines array in PatientInfo.
     */
    private String medicineName;//已买药品
    
    /**
     * A boxed Long stays null when no date is supplied, which keeps an absent date distinct from
     * 0. Unboxing it into a long while it is null throws a NullPointerException.
     */
    private Long firstMediDate; //首次开药日期

	public String getCaseCid() {
		return caseCid;
	}

	public void setCaseCid(String caseCid) {
		this.caseCid = caseCid;
	}

	public String getMedicineName() {
		return medicineName;
	}

	public void setMedicineName(String medicineName) {
		this.medicineName = medicineName;
	}

	public Long getFirstMediDate() {
		return firstMediDate;
	}

	public void setFirstMediDate(Long firstMediDate) {
		this.firstMediDate = firstMediDate;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public int getIsPrivate() {
		return isPrivate;
	}

	public void setIsPrivate(int isPrivate) {
		this.isPrivate = isPrivate;
	}

	public int getPatientSrc() {
		return patientSrc;
	}

	public void setPatientSrc(int patientSrc) {
		this.patientSrc = patientSrc;
	}

	/**
	 * canSelect starts as true and isSelect as false, so new instances are selectable and
	 * unchecked until a list changes these flags.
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

	/**
	 * Makes a deep copy through a serialization round trip. Every field is a primitive, a String
	 * or a Long, so the result shares no mutable state with this object. On any exception the
	 * message is logged and null is returned.
	 */
	@Override
    public SelectPatientInfo clone() {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        SelectPatientInfo pinfo = null;
		try {
			ObjectOutputStream oos = new ObjectOutputStream(byteOut);
			oos.writeObject(this);
			// Closing the stream flushes its buffered data, so toByteArray() sees the whole
			// stream.
			oos.close();
			ByteArrayInputStream bais = new ByteArrayInputStream(byteOut.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bais);
			 pinfo = (SelectPatientInfo)ois.readObject();
			 ois.close();
		} catch (Exception e) {
			CMLog.e("", e.getMessage());
		}
        return pinfo;
	}
}
