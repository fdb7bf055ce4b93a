/*
 * ORMLite-mapped row of the "applynotice" table that holds one application notice. Each notice
 * records who applied and who receives it, the hospital, office and visit level chosen, follow-up
 * disease details, read and processed flags, and creation and update times. Every column is a
 * plain field with a getter and setter. The only behaviour is in the constructor, which marks new
 * instances with publish state 1. The class is Serializable, so whole notices can travel as
 * serialized objects as well as rows.
 */
package com.melnovik.dh.service.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Every column name is given explicitly, so renaming a Java field does not change the table schema
 * that ORMLite reads and writes.
 */
@DatabaseTable(tableName = "applynotice")
public class ApplyNotice implements Serializable {

	/**
	 * Fixed serialVersionUID: changing it makes previously serialized ApplyNotice objects fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 2202339563425920189L;

	/**
	 * ORMLite fills this id on insert. Before the row is created it holds 0, and it may not be
	 * null in the table.
	 */
	@DatabaseField(canBeNull = false, generatedId = true)
	private int id;

	@DatabaseField(columnName = "applyCid")
	private String applyCid; // 接收申请患者的标识

	@DatabaseField(columnName = "cid")
	private String cid; // 患者标识

	@DatabaseField(columnName = "userName")
	private String userName; // 患者姓名
	
	@DatabaseField(columnName = "hospitalCid")
	private String hospitalCid; // 医院标识
	
	@DatabaseField(columnName = "hospital")
	private String hospital; // 就诊医院
	
	@DatabaseField(columnName = "officeCid")
	private String officeCid; // 科室标识

	@DatabaseField(columnName = "office")
	private String office; // 科室
	
	@DatabaseField(columnName = "levelCid")
	private String levelCid; // 就诊级别标识码
	
	@DatabaseField(columnName = "level")
	private String level; // 就诊级别
	
	/**
	 * Boxed Integer, so the column can hold null when no register state was set.
	 */
	@DatabaseField(columnName = "registerState")
	private Integer registerState; // 挂号状态
	
	@DatabaseField(columnName = "desc")
	private String desc; // 就诊描述
	
	@DatabaseField(columnName = "registerPhoto")
	private String registerPhoto; // 挂号单图片
	
	@DatabaseField(columnName = "eUserName")
	private String eUserName;//应用内用户名
	
	@DatabaseField(columnName = "imUserName")
	private String imUserName;//IM用户名
	
	/**
	 * Age and sex are boxed, so an unknown value stays null instead of becoming 0.
	 */
	@DatabaseField(columnName = "age")
	private Integer age; // 年龄
	
	@DatabaseField(columnName = "sex")
	private Integer sex; // 性别
	
	@DatabaseField(columnName = "isFriend")
	private Integer isFriend; // IM关系
	
	@DatabaseField(columnName = "qrcode")
	private String qrcode;//二维码
	
	@DatabaseField(columnName = "shortName")
	private String shortName; // 名字首字母缩写
	
	@DatabaseField(columnName = "photo")
	private String photo; // 头像
	
	//发布的状态0：主动拉取和code的数据，1：服务器PUSH的数据
	@DatabaseField(columnName = "pubState")
	private int pubState;
	
	@DatabaseField(columnName = "sickCid")
	private String sickCid;//疾病代码
	
	@DatabaseField(columnName = "sickKindCid")
	private String sickKindCid;//随访病种
	
	@DatabaseField(columnName = "sickKindName")
	private String sickKindName;//随病病种

	@DatabaseField(columnName = "period")
	private String period; // 随访周期：月为单位
	
	@DatabaseField(columnName = "stage")
	private String stage; // 随访阶段：天为单位
	
	@DatabaseField(columnName = "area")
	private String area; // 所在地区：市级
	
	/**
	 * Status codes for listenerState and accountType are not defined in this class, which stores
	 * whatever integer it is given.
	 */
	@DatabaseField(columnName = "listenerState")
	private Integer listenerState; // 申请的当前状态
	
	@DatabaseField(columnName = "accountType")
	private Integer accountType; // 当前的类型
	
	/**
	 * The annotation default applies when the database fills the column, and the Java initializer
	 * makes a freshly built object write 0 rather than null. A new notice therefore starts unread
	 * either way.
	 */
	@DatabaseField(columnName = "isReader", defaultValue = "0")
	private Integer isReader = 0; // 是否被阅读（0：未读 1：已读）
	
	/**
	 * Same pairing as isReader: new notices start with isProcess 0 in both the object and the
	 * table.
	 */
	@DatabaseField(columnName = "isProcess", defaultValue = "0")
	private Integer isProcess = 0; // 是否被处理（0：未处理 1：已处理）
	
	/**
	 * Both times are kept as free-form strings; this class enforces no format or ordering between
	 * timestamp and updatetime.
	 */
	@DatabaseField(columnName = "timestamp")
	private String timestamp; // 创建时间
	
	@DatabaseField(columnName = "updatetime")
	private String updatetime; // 更新时间

	@DatabaseField(columnName = "currentCid")
	private String currentCid;//获取医生标示
	
	/**
	 * Objects built with new are marked as server-pushed (pubState 1), and code that stores pulled
	 * data must set 0 itself. When ORMLite loads a row, it calls this constructor first and then
	 * overwrites pubState with the stored column, so the saved value wins.
	 */
	public ApplyNotice(){
		setPubState(1);
	}
	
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
	 * The accessor is spelled geteUserName to match field eUserName; bean-style tools derive the
	 * property name from this spelling.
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
	
	/**
	 * Returns the boxed value. After setIsReader(null), unboxing the result (for example comparing
	 * it to 1 as an int) throws a NullPointerException.
	 */
	public Integer getIsReader() {
		return isReader;
	}

	public void setIsReader(Integer isReader) {
		this.isReader = isReader;
	}
	
	/**
	 * Like getIsReader, this can return null only if null was set explicitly, since the field
	 * starts at 0.
	 */
	public Integer getIsProcess() {
		return isProcess;
	}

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

	public void setCurrentCid(String currentCid) {
		this.currentCid = currentCid;
	}
	
}
