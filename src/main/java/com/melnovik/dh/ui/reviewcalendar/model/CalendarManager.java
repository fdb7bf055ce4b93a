/*
 * Keeps the calendar's shared state in static fields: the start, end and selected days, the
 * current month and the number of month pages. The adapters read this state when they are built or
 * bound. setEndDate also works out the page count from the start and end keys, so setStartDate
 * must be called before it.
 */
package com.melnovik.dh.ui.reviewcalendar.model;

import com.melnovik.common.util.CMLog;

/**
 * @desc 日历状态管理
 */

public class CalendarManager {

    private static final String TAG = CalendarManager.class.getSimpleName();
    private static CalendarDay startDate; //开始日期
    private static CalendarDay endDate; //结束日期
    private static CalendarDay selectedDate; //选中日期
    private static int currentMonth;
    /**
     * The number of month pages, always at least 1; it changes only inside setEndDate.
     */
    private static int monthPageNum = 1;


    public static CalendarDay getStartDate() {
        return startDate;
    }

    public static void setStartDate(CalendarDay startDate) {
        CalendarManager.startDate = startDate;
    }

    public static CalendarDay getEndDate() {
        return endDate;
    }

    public static void setEndDate(CalendarDay endDate) {
        CalendarManager.endDate = endDate;
        // The year and month are read from fixed offsets of the yyyyMMdd key, which assumes a
        // four-digit year.
        String getFormattedDateStrEnd = endDate.getDateKey();
        int yearNumEnd = Integer.valueOf(getFormattedDateStrEnd.substring(0, 4));
        int monthNumEnd = Integer.valueOf(getFormattedDateStrEnd.substring(4, 6));

        String getFormattedDateStrStart = startDate.getDateKey();
        int yearNumStart = Integer.valueOf(getFormattedDateStrStart.substring(0, 4));
        int monthNumStart = Integer.valueOf(getFormattedDateStrStart.substring(4, 6));


        int monthPager = 0;
        // Whole years between the two dates add 12 months each. Start 20301105 and end 20310203
        // give 12 + (2 - 11) + 1 = 4 pages: months 11, 12, 1 and 2.
        if (yearNumEnd > yearNumStart) {
            monthPager = (yearNumEnd - yearNumStart) * 12;
        }
        int totalMonthNum = monthNumEnd - monthNumStart + monthPager + 1;
        monthPageNum = totalMonthNum;
        // An end before the start gives zero or fewer months and is raised to one page.
        if (monthPageNum < 1) {
            monthPageNum = 1;
        }
        CMLog.d(TAG,"setEndDate monthPageNum= "+monthPageNum+", getFormattedDateStrEnd= " + getFormattedDateStrEnd + ", getFormattedDateStrStart= " + getFormattedDateStrStart);
    }

    public static CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public static void setSelectedDate(CalendarDay selectedDate) {
        CalendarManager.selectedDate = selectedDate;
    }

    public static int getCurrentMonth() {
        return currentMonth;
    }

    public static void setCurrentMonth(int currentMonth) {
        CalendarManager.currentMonth = currentMonth;
    }

    public static int getMonthPageNum() {
        return monthPageNum;
    }
}
