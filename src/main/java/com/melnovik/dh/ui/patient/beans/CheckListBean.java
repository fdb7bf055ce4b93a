/*
 * Serializable data holder for one check-list entry; each field has a plain getter and setter with
 * no validation and no derived values.
 */
package com.melnovik.dh.ui.patient.beans;

import java.io.Serializable;

/**
 * Description：检查单列表项数据结构
 */
public class CheckListBean implements Serializable {

    /**
     * A fixed version id keeps earlier serialized instances readable as long as later field
     * changes stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String checkinApplyCid;// 检查单cid
    private String patientCid;// 患者cid
    private String userName;// 姓名
    /**
     * Sex and age are primitives, so a value that is never set reads as 0 rather than null.
     */
    private int sex;// 性别
    private String photo;// 头像
    private int age;// 年龄
    private String sickKindName;// 病症名称
    private String period;// 几期
    private String visitDoctorRecordCid;// 复诊记录cid
    /**
     * Stage is free text, and the class does not limit it to the two values named in the comment.
     */
    private String stage;// 阶段 已检单  预检单
    /**
     * Because the field starts at 0, an entry whose value is never set counts as accepted.
     */
    private int isAccept;//是否接单.  服务接口未定义的默认0 是接单   1拒绝接单
    /**
     * This stays 0 until it is set, and the class does no conversion, so the caller decides the
     * time unit.
     */
    private long checkInTime ;//创建检查单时间
    
	public String getCheckinApplyCid() {
		return checkinApplyCid;
	}

	public void setCheckinApplyCid(String checkinApplyCid) {
		this.checkinApplyCid = checkinApplyCid;
	}

	public String getPatientCid() {
		return patientCid;
	}

	public void setPatientCid(String patientCid) {
		this.patientCid = patientCid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	public String getVisitDoctorRecordCid() {
		return visitDoctorRecordCid;
	}

	public void setVisitDoctorRecordCid(String visitDoctorRecordCid) {
		this.visitDoctorRecordCid = visitDoctorRecordCid;
	}

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public int getIsAccept() {
		return isAccept;
	}

	public void setIsAccept(int isAccept) {
		this.isAccept = isAccept;
	}

	public long getCheckInTime() {
		return checkInTime;
	}

	public void setCheckInTime(long checkInTime) {
		this.checkInTime = checkInTime;
	}

}
