/*
 * Mutable Gregorian date with public fields; the month is 1-based, as parsed from the MM part of a
 * yyyyMMdd key. No equals is defined, so callers compare year, month and day one field at a time,
 * as CalendarDayAdapter does.
 */
package com.melnovik.dh.ui.reviewcalendar.model;

import java.io.Serializable;

/**
 * @desc 阳历实体类
 */
public class SolarDate implements Serializable {

    public int day;//当前日
    public int month;//当前月
    public int year;//当前年

    public boolean festival; //是否是节日
    public String festivalName; //节日名称
    public String solarTerm;//节气

    /**
     * For logging only; it lists every field, and unset ones print as 0, false or null.
     */
    @Override
    public String toString() {
        return "Solar [solarDay=" + day + ", solarMonth=" + month
                + ", solarYear=" + year + ", isSFestival=" + festival
                + ", solarFestivalName=" + festivalName + ", solar24Term="
                + solarTerm + "]";
    }
}
