/*
 * Represents one contact-list entry, mapped by ORMLite to the "tb_contacts" table, and mixes
 * persisted profile columns with in-memory flags for selection and deletion. Fields with
 * @DatabaseField round-trip through the table; isSelect, canSelect and deleteFlag have no
 * annotation and live only on the object and in its serialized form. Two instances are equal when
 * their cids match ignoring case, and hashCode folds case the same way, so hash-based collections
 * deduplicate contacts by cid. An instance whose cid is null or empty equals only itself.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_contacts")
public class WorkContacts implements Serializable {

    private static final long serialVersionUID = -5134531824109975193L;

    /**
     * cid
     * */
    @DatabaseField(columnName = "cid")
    private String cid;

	/** ID */
	@DatabaseField(columnName = "id", canBeNull = false, generatedId = true)
	private int id;

    /**
     * 用户名称
     * */
    @DatabaseField(columnName = "userName")
    private String userName;

    /**
     * 性别  1、男，2女 0为保密
     * */
    @DatabaseField(columnName = "sex")
    private int sex;

    /**
     * 是否为好友, 0:不是, 1:是
     * */
    @DatabaseField(columnName = "isFriend")
    private int isFriend;

    /**
     * 二维码
     * */
    @DatabaseField(columnName = "qrcode")
    private String qrcode;
    
    /**
     * 头像
     * */
    @DatabaseField(columnName = "photo")
    private String photo;

    /**
     * age
     * */
    @DatabaseField(columnName = "age")
    private int age;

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

    /**
     * 级别cid
     */
    @DatabaseField(columnName = "levelCid")
    private String levelCid;
    /** 级别 */

    @DatabaseField(columnName = "level")
    private String level;

    /**
     * 注册状态0：未注册，1：等待审核，2：注册成功，3：注册失败
     */

    @DatabaseField(columnName = "registerState")
    private int registerState;

    /**
     * 描述
     */

    @DatabaseField(columnName = "desc")
    private String desc;

    /**
     * 注册申请图片日志
     */

    @DatabaseField(columnName = "registerPhoto")
    private String registerPhoto;

    /** IM用户名 */
	@DatabaseField(columnName = "imUserName")
    private String imUserName;

	/** 用户名 */

	@DatabaseField(columnName = "eUserName")
	private String eUserName;

    /**
     * 病种cid
     * */
    @DatabaseField(columnName = "sickCid")
    private String sickCid;

	/** 病种名称 */
	@DatabaseField(columnName = "sickName")
    private String sickKindName;

    /** 简称 */
    @DatabaseField(columnName = "shortName")
    private String shortName;


    /** 期次 */
    @DatabaseField(columnName = "period")
    private String period;

	/** 阶段 */
	@DatabaseField(columnName = "stage")
	private String stage;

	/** 阶段cid */
	@DatabaseField(columnName = "stageCid")
	private String stageCid;

    /** 病种cid */
    @DatabaseField(columnName = "sickKind")
    private String sickKindCid;
    
    /**
     * 分组ID(多个,以逗号','分隔)
     * */
    @DatabaseField(columnName = "groupId")
    private String groupId;

	/** 发布执行0:草稿，1:发布中, 2:过期,3:删除, 4显示 */
	@DatabaseField(columnName = "pubState")
	private int pubState;

	/** 发布执行名称,0:评分中,1:待审核, 2:已过期,3:已删除, 4:回复中 */
	@DatabaseField(columnName = "pubStateString")
	private String pubStateString;

	/** 是否选中,不存数据库 */
	private boolean isSelect = false;

	/** 是否列为名人 1表示列为名人 0表示不列为名人 */
	@DatabaseField(columnName = "listenerState", defaultValue = "0")
	private int listenerState;

	/** 账户类型,1:站点账号, 2:用户账号, 默认是用户账号 */
	@DatabaseField(columnName = "accountType")
	private int accountType;

	/** 删除标记,0未删除, 1删除 */
	public int deleteFlag;

	/**
	 * canSelect is not persisted and starts true, so every new or loaded contact is selectable
	 * until setCanSelect(false) is called; it sits beside isSelect, which starts false.
	 */
	private boolean canSelect = true;

	
    public String getCid() {
		return cid;
	}

	/**
	 * cid drives both equals and hashCode, so changing it while the object is in a HashSet or is a
	 * HashMap key strands it in the wrong bucket; remove it, change the cid, then add it again.
	 */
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
     * Spelled with a lower-case u, unlike UserInfo's getImUserName, so code that copies between
     * the two beans has to call each one by its own name.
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
	 * sickKindName is stored in the "sickName" column, not "sickKindName" as in UserInfo, so
	 * queries against this table must use "sickName".
	 */
	public String getSickKindName() {
		return sickKindName;
	}

	public void setSickKindName(String sickName) {
		this.sickKindName = sickName;
	}

    public String getShortName() {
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

    /**
     * sickKindCid is stored in the "sickKind" column, while UserInfo stores the same-named field
     * in "sickKindCid".
     */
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
	 * pubState and pubStateString are separate columns set independently; nothing here derives the
	 * label from the code or keeps the two in step.
	 */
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

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * The annotation declares a column default of "0" for ORMLite, and the Java field also starts
	 * at 0, like any uninitialised int.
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
	 * deleteFlag is public and has no annotation, so callers can set it directly without the
	 * setter, and it is never stored in the table. Passing null to setDeleteFlag throws
	 * NullPointerException on unboxing.
	 */
	public Integer getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(Integer deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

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

	/**
	 * The identity check comes first, so an instance equals itself even with an empty cid. The
	 * exact class match keeps subclasses from ever being equal. After that, an empty or null cid
	 * on this side gives false, and otherwise equalsIgnoreCase decides: "AB12" equals "ab12", and
	 * a null cid on the other side gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if(this == o)
			return true;

		if(o == null || getClass() != o.getClass())
			return false;

		if(TextUtils.isEmpty(cid))
			return false;

		WorkContacts that = (WorkContacts)o;
		return cid.equalsIgnoreCase(that.cid);
	}

	/**
	 * Consistent with equals: built from cid with case folded per character, so cids that match
	 * ignoring case hash alike. An instance with an empty cid keeps its identity hash.
	 */
	@Override
	public int hashCode() {
		if(TextUtils.isEmpty(cid))
			return super.hashCode();

		// Worked example for "Ab": 'A' folds to 'a' (97), so h = 97; then 'b' (98) gives 31 * 97 +
		// 98 = 3105. "aB" also gives 3105. Long cids overflow int and wrap, which keeps the result
		// consistent with equals.
		int h = 0;
		for(int i = 0; i < cid.length(); i++)
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(cid.charAt(i)));
		return h;
	}

}
