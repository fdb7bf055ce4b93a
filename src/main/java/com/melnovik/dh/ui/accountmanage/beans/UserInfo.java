/*
 * Holds one user's profile as a plain bean: account, hospital and office placement, registration,
 * social, wallet and invitation state. ORMLite maps it to the "userinfo" table, and it can also
 * travel as a serialized object. Every field except isContact has a @DatabaseField, so the
 * annotation, not the field name, fixes each column; jobTitle and permanentLand live in the "job"
 * and "officeArea" columns. The accessors hold no logic: each getter returns its field and each
 * setter overwrites it, and none checks the numeric state codes. Several int fields are exposed
 * through Integer accessors, so values are boxed on read and unboxed on write.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.melnovik.dh.actions.AppConstants;

import java.io.Serializable;

/**
 * ORMLite takes the table name from this annotation, so renaming the class leaves the table as it
 * is, while editing the name points the class at a different table.
 */
@DatabaseTable(tableName = "userinfo")
public class UserInfo implements Serializable {

	/**
	 * Fixes the version of the serialized form; changing it makes instances serialized under the
	 * old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 629103340847259766L;

	/**
	 * Local row key: with generatedId the database assigns it on insert, so an instance built in
	 * code holds 0 until it is created. It is separate from cid, which is an ordinary column that
	 * nothing here keeps unique.
	 */
	@DatabaseField(columnName = "id", canBeNull = false, generatedId = true)
	private int id;

	/** 用户账号 */
	@DatabaseField(columnName = "account")
	private String account;
	/** 用户CID */

	@DatabaseField(columnName = "cid")
	private String cid;
	/** 用户名称 */

	@DatabaseField(columnName = "userName")
	private String userName;
	/** 是否已认证,0否，1:是 */
	@DatabaseField(columnName = "authenticateState")
	private int authenticateState;
	/** 医院Cid */

	@DatabaseField(columnName = "hospitalCid")
	private String hospitalCid;
	/** 医院 */

	@DatabaseField(columnName = "hospital")
	private String hospital;

	/** 科室Cid */
	@DatabaseField(columnName = "officeCid")
	private String officeCid;
	/** 科室 */

	@DatabaseField(columnName = "office")
	private String office;

	/** 级别cid */
	@DatabaseField(columnName = "levelCid")
	private String levelCid;
	/** 级别 */

	@DatabaseField(columnName = "level")
	private String level;

	/** 注册状态0：未注册，1：等待审核，2：注册成功，3：注册失败 */

	@DatabaseField(columnName = "registerState")
	private int registerState;

	/** 描述 */

	@DatabaseField(columnName = "desc")
	private String desc;

	/** 注册申请图片日志 */

	@DatabaseField(columnName = "registerPhoto")
	private String registerPhoto;

	/** 用户名 */

	@DatabaseField(columnName = "eUserName")
	private String eUserName;

	/** IM用户名 */
	@DatabaseField(columnName = "imUserName")
	private String imUserName;
	/** age */
	@DatabaseField(columnName = "age")
	private int age;
	/** 性别0、保密 1、男，2女 */
	@DatabaseField(columnName = "sex")
	private int sex = 1;
	/** 是否为好友, 0:不是 1:是 */
	@DatabaseField(columnName = "isFriend")
	private int isFriend;


	/** 二维码 */
	@DatabaseField(columnName = "qrcode")
	private String qrcode;
	/** 医院简名 */
	@DatabaseField(columnName = "shortName")
	private String shortName;
	/** 活动描述 */
	@DatabaseField(columnName = "activityDes")
	private String activityDes;
	/** 照片 */
	@DatabaseField(columnName = "photo")
	private String photo;

	/** 擅长所研究领域 */
	@DatabaseField(columnName = "specializesSike")
	private String specializesSike;

	/** 擅长病种 */
	@DatabaseField(columnName = "sickCid")
	private String sickCid;
	/** 病种名称 */
	@DatabaseField(columnName = "sickKindName")
	private String sickKindName;
	/** 病种cid */
	@DatabaseField(columnName = "sickKindCid")
	private String sickKindCid;
	/** 发布执行0:草稿，1：发布中 2：过期,3:删除 */
	@DatabaseField(columnName = "pubState")
	private int pubState;

	/** 期次 */
	@DatabaseField(columnName = "period")
	private String period;

	/** 阶段 */
	@DatabaseField(columnName = "stage")
	private String stage;

	/** 省市 */
	@DatabaseField(columnName = "area")
	private String area;

	/** 用户密码 */
	@DatabaseField(columnName = "passwd")
	private String passwd;

	/** IM密码 */
	@DatabaseField(columnName = "imPasswd")
	private String imPasswd;

	/** 申请的大牛认证cid */
	@DatabaseField(columnName = "registerApplyCid")
	private String registerApplyCid;

	/** 是否列为名人 1表示列为名人 0表示不列为名人 */
	@DatabaseField(columnName = "listenerState")
	private int listenerState = 0;

	/** 账户类型,1:站点账号, 2:用户账号, 默认是用户账号 */
	@DatabaseField(columnName = "accountType")
	private int accountType = AppConstants.DEFAULT_ACCOUNT_TYPE;

	/** 名人账户的关联手机联系人邀请状态. 0未邀请, 1已邀请, 2已确认 */
	private int isContact;

	/**
	 * 出生日期
	 * */
	@DatabaseField(columnName = "birthday")
	private String birthday;

	/**
	 * 积分数
	 * */
	@DatabaseField(columnName = "integrate")
	private int integrate = 0;

	/**
	 * 仰慕数
	 * */
	@DatabaseField(columnName = "regard")
	private int regard = 0;

	/**
	 * 本账号是否开通钱包功能
	 * **/
	@DatabaseField(columnName = "hasWallet")
	private int hasWallet;

	/**
	 * 钱包金额
	 * */
	@DatabaseField(columnName = "walletAmount")
	private String walletAmount;

	/** vipSource */
	@DatabaseField(columnName = "vipSource")
	private String vipSource;

	/** vipCid */
	@DatabaseField(columnName = "vipCid")
	private String vipCid;

	/**
	 * 0:没有邀请
	 * 
	 * 1:预注册
	 * 
	 * 2:已注册
	 * */
	@DatabaseField(columnName = "inviteState")
	private int inviteState = 0;

	/**
	 * 从属集团cid
	 * */
	@DatabaseField(columnName = "companyCid")
	private String companyCid;
	/**
	 * 学科
	 */
	@DatabaseField(columnName = "discipline")
	private String discipline;
	/**
	 * 职称
	 */
	@DatabaseField(columnName = "job")
	private String jobTitle;
	/**
	 * 是否所有医生推荐  0：不推荐  1：推荐
	 * */
	@DatabaseField(columnName = "isRecommend")
	private int isRecommend = 1;
	/**
	 * 擅长的领域
	 * */
	@DatabaseField(columnName = "specializesField")
	private String specializesField;

	/**
	 * 关注病人数目
	 * */
	@DatabaseField(columnName = "patientNum")
	private int patientNum = 0;

	/**
	 * 集团名称
	 * */
	@DatabaseField(columnName = "company")
	private String company;

	/**
	 * 会诊科室名称
	 * */
	@DatabaseField(columnName = "department")
	private String department;

	/**
	 * 微信openId
	 * */
	@DatabaseField(columnName = "webchatOpenId")
	private String webchatOpenId;

	/**
	 * 微信unionId
	 * */
	@DatabaseField(columnName = "webchatUnionId")
	private String webchatUnionId;
	
	/**
	 * 主要出诊地点
	 */
	@DatabaseField(columnName = "officeArea")
	private String permanentLand;

	/**
	 * 邀请的医生数目
	 * */
	@DatabaseField(columnName = "doctorNum")
	private int doctorNum = 0;
	/**
	 * 标识该用户是否为私有云单位下的用户  1:是,0:不是
	 */
	@DatabaseField(columnName = "isCttqUser")
	private int isCttqUser;
	    

	public String getCompanyCid() {
		return companyCid;
	}

	public void setCompanyCid(String companyCid) {
		this.companyCid = companyCid;
	}

	public String getWebchatOpenId() {
		return webchatOpenId;
	}

	public void setWebchatOpenId(String webchatOpenId) {
		this.webchatOpenId = webchatOpenId;
	}

	public String getWebchatUnionId() {
		return webchatUnionId;
	}

	public void setWebchatUnionId(String webchatUnionId) {
		this.webchatUnionId = webchatUnionId;
	}

	public int getDoctorNum() {
		return doctorNum;
	}

	public void setDoctorNum(int doctorNum) {
		this.doctorNum = doctorNum;
	}

	public int getAuthenticateState() {
		return authenticateState;
	}

	public void setAuthenticateState(int authenticateState) {
		this.authenticateState = authenticateState;
	}

	/**
	 * getJob and setJob read and write jobTitle, which is stored in the "job" column, so anything
	 * that refers to the column by name must say "job", not "jobTitle".
	 */
	public String getJob() {
		return jobTitle;
	}

	public void setJob(String job) {
		this.jobTitle = job;
	}

	/**
	 * The amount is kept as a String, so any arithmetic has to parse it at the call site, and a
	 * null or unparsable value passes through these accessors unchanged.
	 */
	public String getWalletAmount() {
		return walletAmount;
	}

	public void setWalletAmount(String walletAmount) {
		this.walletAmount = walletAmount;
	}

	public String getActivityDes() {
		return activityDes;
	}

	public void setActivityDes(String activityDes) {
		this.activityDes = activityDes;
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

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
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
	 * The field is a primitive int exposed as Integer, so reading never yields null, while passing
	 * null to the setter throws NullPointerException on unboxing. The same holds for every Integer
	 * setter in this class, since each one assigns to an int field.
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

	/**
	 * A new instance starts with sex 1 from the field initializer rather than 0, so code that
	 * wants the 0 code from the field note has to set it explicitly.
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

	public Integer getPubState() {
		return pubState;
	}

	public void setPubState(Integer pubState) {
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

	/**
	 * Both password fields are ordinary persisted columns and, not being transient, are part of
	 * the serialized form, so any place that stores or serializes this object carries them along.
	 */
	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public String getImPasswd() {
		return imPasswd;
	}

	public void setImPasswd(String imPasswd) {
		this.imPasswd = imPasswd;
	}

	public String getRegisterApplyCid() {
		return registerApplyCid;
	}

	public void setRegisterApplyCid(String registerApplyCid) {
		this.registerApplyCid = registerApplyCid;
	}

	public Integer getListenerState() {
		return listenerState;
	}

	public void setListenerState(Integer listenerState) {
		this.listenerState = listenerState;
	}

	/**
	 * The starting value comes from AppConstants.DEFAULT_ACCOUNT_TYPE, so changing that constant
	 * changes the account type of every UserInfo built afterwards.
	 */
	public Integer getAccountType() {
		return accountType;
	}

	public void setAccountType(Integer accountType) {
		this.accountType = accountType;
	}

	public Integer getIsContact() {
		return isContact;
	}

	public void setIsContact(Integer isContact) {
		this.isContact = isContact;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public Integer getIntegrate() {
		return integrate;
	}

	public void setIntegrate(Integer integrate) {
		this.integrate = integrate;
	}

	public Integer getRegard() {
		return regard;
	}

	public void setRegard(Integer regard) {
		this.regard = regard;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getInviteState() {
		return inviteState;
	}

	public void setInviteState(int inviteState) {
		this.inviteState = inviteState;
	}

	public int getHasWallet() {
		return hasWallet;
	}

	public void setHasWallet(int hasWallet) {
		this.hasWallet = hasWallet;
	}

	public String getSpecializesSike() {
		return specializesSike;
	}

	public void setSpecializesSike(String specializesSike) {
		this.specializesSike = specializesSike;
	}

	public String getSpecializesField() {
		return specializesField;
	}

	public void setSpecializesField(String specializesField) {
		this.specializesField = specializesField;
	}

	public String getVipSource() {
		return vipSource;
	}

	public void setVipSource(String vipSource) {
		this.vipSource = vipSource;
	}

	public String getVipCid() {
		return vipCid;
	}

	public void setVipCid(String vipCid) {
		this.vipCid = vipCid;
	}

	public String getDiscipline() {
		return discipline;
	}

	public void setDiscipline(String discipline) {
		this.discipline = discipline;
	}

	/**
	 * New instances start with isRecommend at 1, so the value stays 1 unless a setter call or a
	 * loaded row supplies 0.
	 */
	public int getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

	public int getPatientNum() {
		return patientNum;
	}

	public void setPatientNum(int patientNum) {
		this.patientNum = patientNum;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	/**
	 * These accessors wrap permanentLand, which is stored in the "officeArea" column. The field,
	 * the accessor and the column use different names, so all three have to be searched when
	 * tracing this value.
	 */
	public String getOfficeArea() {
		return permanentLand;
	}

	public void setOfficeArea(String permanentLand) {
		this.permanentLand = permanentLand;
	}
	
	/**
	 * isCttqUser has no initializer, so a new instance reads 0 until a loaded row or the setter
	 * supplies 1.
	 */
	public int getIsCttqUser() {
		return isCttqUser;
	}

	public void setIsCttqUser(int isCttqUser) {
		this.isCttqUser = isCttqUser;
	}

}
