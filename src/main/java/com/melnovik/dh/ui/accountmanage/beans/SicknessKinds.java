/*
 * Describes one sickness kind by code and name and holds its SickList entries. It keeps two
 * separate states: selected, a String that is null until set, and isClicked, a boolean.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import java.util.List;

/**
 *  描述     :  病种实体类
 */
public class SicknessKinds {

    private String sickNameCid;

    private String sickName;

    private String selected;

    private List<SickList> sickList;

    /**
     * Starts false on each new object; setClicked writes it directly, and because the parameter
     * has a different name, no "this" prefix is needed.
     */
    private boolean isClicked;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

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

}
