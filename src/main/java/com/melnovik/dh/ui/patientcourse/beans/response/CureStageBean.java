/*
 * Holds one stage entry as two Strings plus an imgSelected flag; the constructor starts the flag
 * at false, and only setImgSelected changes it afterwards.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

public class CureStageBean {
    private String stage;
    private String stageCid;
    private boolean imgSelected;

    public CureStageBean() {
        this.imgSelected = false;
    }

    public String getStageCid() {
        return stageCid;
    }

    public void setStageCid(String stageCid) {
        this.stageCid = stageCid;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public boolean isImgSelected() {
        return imgSelected;
    }

    public void setImgSelected(boolean imgSelected) {
        this.imgSelected = imgSelected;
    }

}
