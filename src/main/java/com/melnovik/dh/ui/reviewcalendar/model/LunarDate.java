/*
 * Plain serializable holder for a lunar calendar date: year, month, day and whether the month is a
 * leap month, with a readable toString.
 */
package com.melnovik.dh.ui.reviewcalendar.model;

import java.io.Serializable;

/**
 * @desc 农历实体类
 */
public class LunarDate implements Serializable {

    public int day;//农历日
    public int month;//农历月
    public int year;//农历年
    public boolean leap;//是否闰月

    @Override
    public String toString() {
        return "Lunar [lunarDay=" + day + ", lunarMonth=" + month
                + ", lunarYear=" + year + ", isLeap=" + leap + "]";
    }
}
