/*
 * One entry of a month drop-down, holding a display string, a separate long value and a selected
 * flag that starts false. The class is Serializable, so a list of these can be put in Intent
 * extras.
 */
package com.melnovik.dh.ui.medicine.beans;

import java.io.Serializable;

/** 月份下拉的一项 */
public class ChooseMonthBean implements Serializable {
    private String showYearMonth;
    private long reqYearMonth;
    private boolean selected;

    public String getShowYearMonth() {
        return showYearMonth;
    }

    public void setShowYearMonth(String showYearMonth) {
        this.showYearMonth = showYearMonth;
    }

    public long getReqYearMonth() {
        return reqYearMonth;
    }

    public void setReqYearMonth(long reqYearMonth) {
        this.reqYearMonth = reqYearMonth;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
