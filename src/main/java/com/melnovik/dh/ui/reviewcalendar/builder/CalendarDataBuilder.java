/*
 * Builds the list of CalendarDay cells for one month's grid. It takes the year, month and day of
 * each cell that CalendarUtils.buildMonthCells returns and pairs them with a lunar date from
 * LunarConverter. Cells from neighbouring months are kept, with their in-month flag cleared, and
 * every cell starts unmarked.
 */
package com.melnovik.dh.ui.reviewcalendar.builder;

import com.melnovik.dh.ui.reviewcalendar.model.CalendarDay;
import com.melnovik.dh.ui.reviewcalendar.model.LunarDate;
import com.melnovik.dh.ui.reviewcalendar.model.SolarDate;
import com.melnovik.dh.ui.reviewcalendar.utils.CalendarUtils;
import com.melnovik.dh.ui.reviewcalendar.utils.LunarConverter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 日历数据生成工具类
 */
public class CalendarDataBuilder {

    /**
     * 根据年、月生成日历网格中的各个日期
     */
    public static List<CalendarDay> buildMonthDays(int year, int month) {
        List<CalendarDay> days = new ArrayList<>();
        List<CalendarUtils.CalendarDay> calendardays = null;
        try {
            calendardays = CalendarUtils.buildMonthCells(year, month);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // After a ParseException calendardays is still null here.
        int length = calendardays.size();
        for (int i = 0; i < length; i++){
            SolarDate solarDate = new SolarDate();
            solarDate.year = calendardays.get(i).getYear();
            solarDate.month = calendardays.get(i).getMonth();
            solarDate.day = calendardays.get(i).getDay();
            LunarDate lunarDate = LunarConverter.toLunar(solarDate);
            boolean isCurrentMonth = false;
            // Only the month number is compared; the year is not, since a grid spans at most the
            // neighbours of the requested month.
            if (month == calendardays.get(i).getMonth())
                isCurrentMonth = true;
            // Each cell gets a fresh SolarDate, which the CalendarDay keeps by reference.
            CalendarDay calendarDay = new CalendarDay(isCurrentMonth, false, solarDate, lunarDate);
            days.add(calendarDay);
        }
        return days;
    }
}
