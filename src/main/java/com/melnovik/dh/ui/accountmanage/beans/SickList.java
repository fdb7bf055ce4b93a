/*
 * Describes one sickness inside a sickness kind: its code, kind name, name, picture and selection
 * state, plus the Columns entries that belong to it. SicknessKinds holds a list of these, so the
 * full tree reads kind, then sickness, then columns.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import java.util.List;

/**
 *  描述     :  完善资料 疾病分类子列表
 */
public class SickList {

    private String sicknessCid;

    private String sickKindName;

    private String sickPhoto;  //疾病图片

    /**
     * This is a String, not a boolean, so callers compare its text, and an unset value reads as
     * null rather than false.
     */
    private String selected;

    private String sicknessName;    //疾病名称

    private List<Columns> columns;

    public String getSickKindName() {
        return sickKindName;
    }

    public void setSickKindName(String sickKindName) {
        this.sickKindName = sickKindName;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }


    public String getSicknessCid() {
        return sicknessCid;
    }

    public void setSicknessCid(String sicknessCid) {
        this.sicknessCid = sicknessCid;
    }

    public String getSickPhoto() {
        return sickPhoto;
    }

    public void setSickPhoto(String sickPhoto) {
        this.sickPhoto = sickPhoto;
    }

    public String getSicknessName() {
        return sicknessName;
    }

    public void setSicknessName(String sicknessName) {
        this.sicknessName = sicknessName;
    }

    public List<Columns> getColumns() {
        return columns;
    }

    public void setColumns(List<Columns> columns) {
        this.columns = columns;
    }

}
