/*
 * Wraps the list of SickReactionRelList entries, one per sickness kind, in a single field that
 * stays null until set.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import java.util.List;

/**
 * 症状反应
 */
public class SickReactionRelListJson {

    private List<SickReactionRelList> sickReactionRelList;

    public List<SickReactionRelList> getSickReactionRelList() {
        return sickReactionRelList;
    }

    public void setSickReactionRelList(List<SickReactionRelList> sickReactionRelList) {
        this.sickReactionRelList = sickReactionRelList;
    }
}
