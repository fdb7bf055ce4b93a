/*
 * Holds one cause entry, a code plus a description, as a row of the causelist table through
 * ORMLite's annotations. Each annotated field maps to a column named after it, while the checked
 * flag lives only in memory.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "causelist")
public class CauseList {
    /**
     * The database assigns this key on insert, so an object built in code keeps 0 here until
     * ORMLite creates its row and writes the new key back.
     */
    @DatabaseField(generatedId = true, canBeNull = false)
    private int id;

    @DatabaseField(columnName = "causeCid")
    private String causeCid;       //症因CID

    @DatabaseField(columnName = "causeContent")
    private String causeContent;   //症因心态描述

    @DatabaseField(columnName = "seqVal")
    private int seqVal;

    /**
     * This field has no DatabaseField annotation, so it is never stored or read back, and every
     * loaded row starts unchecked.
     */
    private boolean isChecked = false;

    public String getCauseCid() {
        return causeCid;
    }

    public void setCauseCid(String causeCid) {
        this.causeCid = causeCid;
    }

    public String getCauseContent() {
        return causeContent;
    }

    public void setCauseContent(String causeContent) {
        this.causeContent = causeContent;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getId() {
        return id;
    }

    public int getSeqVal() {
        return seqVal;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSeqVal(int seqVal) {
        this.seqVal = seqVal;
    }
}
