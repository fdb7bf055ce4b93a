/*
 * Stores a patient's personal history in the courseprofiledatabean table, next to the patient code
 * and an order value. The history is kept whole as one JSON string column, so reading single
 * entries means parsing that string after loading.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "courseprofiledatabean")
public class CourseProfileDataBean {
    /**
     * The database generates this key on insert, apart from patientCid, and no unique rule is
     * declared on patientCid, so several rows may carry the same patient code.
     */
    @DatabaseField(generatedId=true, canBeNull=false)
    private int id;

    @DatabaseField(columnName = "seqVal")
    private int seqVal;

    @DatabaseField(columnName = "patientCid")
    private String patientCid;
    
    @DatabaseField(columnName = "personalHistorys")
    private String personalHistorys;
    
	/**
	 * 获取个人病史json串数据
	 * 
	 */
	public String getPersonalHistorys() {
		return personalHistorys;
	}

	/**
	 * 设置个人病史json串
	 * 
	 */
	public void setPersonalHistorys(String personalHistorys) {
		this.personalHistorys = personalHistorys;
	}

    public int getId() {
        return id;
    }

    public int getSeqVal() {
        return seqVal;
    }

    public String getPatientCid() {
        return patientCid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSeqVal(int seqVal) {
        this.seqVal = seqVal;
    }

    public void setPatientCid(String patientCid) {
        this.patientCid = patientCid;
    }
}
