/*
 * Wraps a list of CheckIndicator entries under one checkIndicator field; the list stays null until
 * set.
 */
package com.melnovik.dh.ui.patientcourse.beans;

import java.util.List;

public class CheckIndicatorListJson {
    private List<CheckIndicator> checkIndicator;

    public List<CheckIndicator> getCheckIndicator() {
        return checkIndicator;
    }

    public void setCheckIndicator(List<CheckIndicator> checkIndicator) {
        this.checkIndicator = checkIndicator;
    }
}
