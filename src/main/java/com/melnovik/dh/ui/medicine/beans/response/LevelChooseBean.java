/*
 * Holds one selectable level item for a choice list: a display string, its cid and an imgSelected
 * flag that starts false until setImgSelected(true) is called.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import java.io.Serializable;

public class LevelChooseBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored instances readable while it stays 1L; changing it
     * makes earlier serialized copies fail to load.
     */
    private static final long serialVersionUID = 1L;
    private String level;
    private boolean imgSelected = false;
    private String levelCid;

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

    public boolean isImgSelected() {
        return imgSelected;
    }

    public void setImgSelected(boolean imgSelected) {
        this.imgSelected = imgSelected;
    }
}
