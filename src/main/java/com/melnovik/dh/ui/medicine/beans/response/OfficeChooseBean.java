/*
 * Holds one selectable office entry for a choice list: a display string, its cid and an
 * imgSelected flag that starts false; it has the same shape as LevelChooseBean.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import java.io.Serializable;

/**
 * 类描述：科别选择
 */
public class OfficeChooseBean implements Serializable {
    /**
     * Fixed serialVersionUID; while it stays 1L earlier serialized instances still load, and
     * changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String office;
    private boolean imgSelected = false;
    private String officeCid;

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

    public boolean isImgSelected() {
        return imgSelected;
    }

    public void setImgSelected(boolean imgSelected) {
        this.imgSelected = imgSelected;
    }
}
