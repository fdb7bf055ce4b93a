/*
 * Converts a Gregorian date to its Chinese lunar date by reading ICU's ChineseCalendar at the same
 * instant.
 */
package com.melnovik.dh.ui.reviewcalendar.utils;

import android.icu.util.ChineseCalendar;

import com.melnovik.dh.ui.reviewcalendar.model.LunarDate;
import com.melnovik.dh.ui.reviewcalendar.model.SolarDate;

import java.util.Calendar;

/**
 * @desc 阳历转农历（借助系统的农历日历）
 */
public class LunarConverter {

    public static LunarDate toLunar(SolarDate solarDate) {
        Calendar solar = Calendar.getInstance();
        solar.clear();
        // The solar month is 1-based, hence the minus one, and noon puts the instant mid-day in
        // the default time zone.
        solar.set(solarDate.year, solarDate.month - 1, solarDate.day, 12, 0, 0);

        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeInMillis(solar.getTimeInMillis());

        LunarDate lunarDate = new LunarDate();
        // EXTENDED_YEAR 从公元前2637年起算，减去2637得到与公历同一年份计数的农历年
        lunarDate.year = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
        // ICU months are zero-based. A leap month keeps the number of the month it repeats and is
        // marked only by IS_LEAP_MONTH.
        lunarDate.month = chinese.get(ChineseCalendar.MONTH) + 1;
        lunarDate.day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        lunarDate.leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        return lunarDate;
    }
}
