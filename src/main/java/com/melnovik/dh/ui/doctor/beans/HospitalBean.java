/*
 * Describes a hospital both as an ORMLite row in hospital_table and as a Serializable in-memory
 * object. Only fields marked @DatabaseField are stored. The counts, note, level and the two
 * boolean flags live only in memory, so a row read back gets their initial values.
 */
package com.melnovik.dh.ui.doctor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 医院bean
 */
@DatabaseTable(tableName = "hospital_table")
public class HospitalBean implements Serializable
{
    /**
     * A fixed serial version keeps serialized instances readable as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /** 数据库的自增id */
    @DatabaseField(generatedId = true, canBeNull = false, columnName = "id")
    private int id;

    /** 医院标识 */
    @DatabaseField(columnName = "cid")
    private String hospitalCid;

    /** 医院名 */
    @DatabaseField(columnName = "name")
    private String hospital;

    /** 医院注册医生数 */
    private Integer registerDoctorTotal = 0;

    /** 医院患者数 */
    private Integer patientTotal = 0;

    private String note;

    /** 地区id */
    @DatabaseField(columnName = "areaCid")
    private String areaCode;

    private boolean isClick;

    private boolean imgSelected = false;

    /**
     * queryName is persisted in its own column, queryName, separately from the hospital name held
     * in column name.
     */
    @DatabaseField(columnName = "queryName")
    private String queryName;

    private String level;

    public String getQueryName() {
        return queryName;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * generatedId makes the database assign id on insert; until then it holds the int default 0.
     * Calling setId changes which row an ORMLite update or delete by id targets.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isImgSelected() {
        return imgSelected;
    }

    public void setImgSelected(boolean imgSelected) {
        this.imgSelected = imgSelected;
    }

    /**
     * Both counts are boxed Integers starting at 0. Passing null to a setter replaces that
     * default, and the getter then returns null, which throws if it is unboxed.
     */
    public Integer getRegisterDoctorTotal() {
        return registerDoctorTotal;
    }

    public void setRegisterDoctorTotal(Integer registerDoctorTotal) {
        this.registerDoctorTotal = registerDoctorTotal;
    }

    public Integer getPatientTotal() {
        return patientTotal;
    }

    public void setPatientTotal(Integer patientTotal) {
        this.patientTotal = patientTotal;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**医院  id*/
    public String getHospitalCid() {
        return hospitalCid;
    }

    public void setHospitalCid(String hospitalCid) {
        this.hospitalCid = hospitalCid;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }

}
