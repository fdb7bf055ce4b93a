/*
 * Groups one disease category, by name and cid, with its list of sub-items, a count of selected
 * sub-items and a flag used for UI refresh. Unlike DoctorList and TagList, it does not implement
 * Serializable.
 */
package com.melnovik.dh.ui.doctor.beans;

import com.melnovik.dh.ui.accountmanage.beans.SickList;

import java.util.List;

/**
 * 擅长疾病
 */
public class SicknessKinds {

    /**
     * 疾病对象名称
     */
    private String sickName;

    /**
     * 疾病对象cid
     */
    private String sickNameCid;

    /**
     *大类选择的个数
     */
    private String selected;

    /**
     * 用于ui刷新
     */
    private boolean isClicked;

    /**
     * The selected count is stored as a String, so it must be parsed before any arithmetic.
     * setSelected does not recompute it from sickList.
     */
    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    /**
     *小类集合
     */
    private List<SickList> sickList;

    public String getSickName() {
        return sickName;
    }

    public void setSickName(String sickName) {
        this.sickName = sickName;
    }

    public String getSickNameCid() {
        return sickNameCid;
    }

    public void setSickNameCid(String sickNameCid) {
        this.sickNameCid = sickNameCid;
    }

    public List<SickList> getSickList() {
        return sickList;
    }

    public void setSickList(List<SickList> sickList) {
        this.sickList = sickList;
    }


    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }
}
