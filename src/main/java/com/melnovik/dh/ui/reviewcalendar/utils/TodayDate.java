/*
 * Returns the year, 1-based month and day of one Calendar created when the class is initialised,
 * so the values stay fixed unless that shared field is replaced.
 */
package com.melnovik.dh.ui.reviewcalendar.utils;

import java.util.Calendar;

public class TodayDate {
    static Calendar today = Calendar.getInstance();


    /***
     * 获取今天年份
     * @return
     */
    public static int getYear() {
        return today.get(Calendar.YEAR);
    }

    /**
     * 获取今天月份，+1
     * @return
     */
    public static int getMonth() {
        return today.get(Calendar.MONTH) + 1;
    }

    /**
     *  获取今天的日期
     * @return
     */
    public static int getDay() {
        return today.get(Calendar.DAY_OF_MONTH);
    }
}
