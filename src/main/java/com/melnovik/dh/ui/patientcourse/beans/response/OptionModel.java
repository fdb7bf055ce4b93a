/*
 * Maps one row of the ORMLite table OptionModel, which stores an option's cid and name, the
 * checkOptionPinYin and checkOptionPy strings, the sickness kind it belongs to, and a linked
 * education entry's cid, name and URL. ORMLite reads and writes the annotated fields by their
 * column names. The check flag carries no annotation, so it lives only in memory, and rows loaded
 * back start with it false.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 复查检查项库中的一项：本地按病种缓存，供添加检查项时按名称/拼音检索
 */
@DatabaseTable(tableName = "OptionModel")
public class OptionModel implements Serializable {

    /**
     * generatedId makes the database assign this key on insert; with no getter or setter here,
     * ORMLite fills it through field access and other code cannot read it through this class.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Each columnName repeats its field name; renaming a Java field alone keeps the stored column,
     * while changing columnName changes the table schema that existing rows use.
     */
    @DatabaseField(columnName = "sicknessKindCid")
    private String sicknessKindCid;

    @DatabaseField(columnName = "checkOptionCid")
    private String checkOptionCid;

    @DatabaseField(columnName = "checkOptionName")
    private String checkOptionName;

    @DatabaseField(columnName = "checkOptionPinYin")
    private String checkOptionPinYin;

    @DatabaseField(columnName = "checkOptionPy")
    private String checkOptionPy;

    @DatabaseField(columnName = "checkEduCid")
    private String checkEduCid;

    @DatabaseField(columnName = "checkEduName")
    private String checkEduName;

    @DatabaseField(columnName = "checkEduUrl")
    private String checkEduUrl;

    /** 界面上是否已选，不入库 */
    private boolean check;

    public String getSicknessKindCid() {
        return sicknessKindCid;
    }

    public void setSicknessKindCid(String sicknessKindCid) {
        this.sicknessKindCid = sicknessKindCid;
    }

    public String getCheckOptionCid() {
        return checkOptionCid;
    }

    public void setCheckOptionCid(String checkOptionCid) {
        this.checkOptionCid = checkOptionCid;
    }

    public String getCheckOptionName() {
        return checkOptionName;
    }

    public void setCheckOptionName(String checkOptionName) {
        this.checkOptionName = checkOptionName;
    }

    public String getCheckOptionPinYin() {
        return checkOptionPinYin;
    }

    public void setCheckOptionPinYin(String checkOptionPinYin) {
        this.checkOptionPinYin = checkOptionPinYin;
    }

    public String getCheckOptionPy() {
        return checkOptionPy;
    }

    public void setCheckOptionPy(String checkOptionPy) {
        this.checkOptionPy = checkOptionPy;
    }

    public String getCheckEduCid() {
        return checkEduCid;
    }

    public void setCheckEduCid(String checkEduCid) {
        this.checkEduCid = checkEduCid;
    }

    public String getCheckEduName() {
        return checkEduName;
    }

    public void setCheckEduName(String checkEduName) {
        this.checkEduName = checkEduName;
    }

    public String getCheckEduUrl() {
        return checkEduUrl;
    }

    public void setCheckEduUrl(String checkEduUrl) {
        this.checkEduUrl = checkEduUrl;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Touches only the in-memory flag: saving the row through ORMLite does not store it, though
     * Java serialization still carries it because the field is not transient.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
