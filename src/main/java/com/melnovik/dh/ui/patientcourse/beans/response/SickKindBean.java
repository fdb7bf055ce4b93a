/*
 * Pairs a disease kind's display name with its id for one selected kind. Unlike the beans beside
 * it, it does not extend BaseResponseBean and has no resultJson wrapper.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import java.io.Serializable;

/**
 * 选中的病种
 */
public class SickKindBean implements Serializable {
    private String sickKindName;
    private String sickKindCid;

    public String getSickKindName() {
        return sickKindName;
    }

    public void setSickKindName(String sickKindName) {
        this.sickKindName = sickKindName;
    }

    public String getSickKindCid() {
        return sickKindCid;
    }

    public void setSickKindCid(String sickKindCid) {
        this.sickKindCid = sickKindCid;
    }
}
