/*
 * Date helpers that build the cells of a month grid whose weeks start on Sunday. buildMonthCells
 * reads the weekday of the 1st, fills the leading cells from the previous month, adds the month's
 * own days, then pads the last row with the next month's opening days. The previous-month helpers
 * step the passed Calendar back from the 1st and forward again, leaving it on day 1 so they can
 * run one after another on the same instance.
 */
package com.melnovik.dh.ui.reviewcalendar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarUtils {
    /**
     * 计算日历上一个月有多少天
     *
     * @param calendar
     * @return
     */
    public static int getDaysInLastMonth(Calendar calendar) {
        // Day 1 minus one day lands on the last day of the previous month whatever day the
        // calendar was on; for March 2024 that is 29 February, so 29 is returned.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int date = calendar.get(Calendar.DATE);
        // 回到本月1日
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return date;
    }

    /**
     * 返回上一个月的月份
     *
     * @param calendar
     * @return
     */
    public static int getLastMonth(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // MONTH is zero-based, so adding 1 gives 1 to 12; for a January calendar the step back
        // lands in December and 12 is returned.
        int month = calendar.get(Calendar.MONTH) + 1;
        // 回到本月1日
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return month;
    }

    /**
     * 返回上一个月所在的年
     *
     * @param calendar
     * @return
     */
    public static int getYearOfLastMonth(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // For a calendar in January 2024 the step back lands in December 2023, so 2023 is
        // returned.
        int year = calendar.get(Calendar.YEAR);
        // 回到本月1日
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return year;
    }


    /**
     * 获取某月的总天数
     *
     * @param year
     * @param month 范围为1~12
     * @return 总天数
     */
    public static int getMaxDayOfMonth(int year, int month)
    {
        Calendar time = Calendar.getInstance();
        // The day is set to 1 before the month, so a current date such as the 31st cannot roll a
        // shorter month over into the next one.
        time.set(Calendar.DAY_OF_MONTH, 1);
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month - 1);
        return time.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 创建日历中一个月显示的天数
     *
     * @param year
     * @param month
     * @return
     * @throws ParseException
     */
    public static List<CalendarDay> buildMonthCells(int year, int month) throws ParseException {
        List<CalendarDay> monthCells = new ArrayList<>();
        int dayCount = getMaxDayOfMonth(year, month);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        calendar.setTime(sdf.parse(year + "-" + month + "-1"));
        calendar.set(Calendar.DATE, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so dayofweek - 1 is the number of
        // leading cells taken from the previous month.
        int dayofweek = calendar.get(Calendar.DAY_OF_WEEK);


        // 取出上一个月的最后面的日期
        calendar.setTime(sdf.parse(year + "-" + month + "-1"));
        int enddate = getDaysInLastMonth(calendar);
        int lastMonth = getLastMonth(calendar);
        int lastYear = getYearOfLastMonth(calendar);

        // For March 2024 the 1st is a Friday (6) and February has 29 days, so i runs from 25 to 29
        // and five cells are added.
        if (dayofweek != 1) {
            for (int i = enddate - (dayofweek - 1) + 1; i <= enddate; i++) {
                monthCells.add(new CalendarDay(lastYear, lastMonth, i));
            }
        }
        //每月的天数
        for (int i = 1; i <= dayCount; i++) {
            monthCells.add(new CalendarDay(year, month, i));
            calendar.setTime(sdf.parse(year + "-" + month + "-" + i));
        }
        // Cells already used in the last row: for March 2024, (5 + 31) % 7 = 1, so six April days
        // are added and the grid ends at 42 cells; 0 means the month ends on a Saturday and needs
        // no padding.
        int next = (dayofweek - 1 + dayCount) % 7;
        if (next != 0) {
            // 用下一个月的日期补满最后一行
            for (int l = 1; l <= 7 - next; l++) {
                int m = month + 1;
                int y = year;
                // The month after December wraps to January of the following year.
                if (m == 13) {
                    m = 1;
                    y = y + 1;
                }
                monthCells.add(new CalendarDay(y, m, l));
            }
        }
        return monthCells;
    }
    

    /**
     * Holds one grid cell; month is 1-based and may belong to the previous or next month.
     */
    public static class CalendarDay {
        private int year;
        private int month;
        private int day;

        public int getYear() {
            return year;
        }


        public int getMonth() {
            return month;
        }


        public int getDay() {
            return day;
        }

        public CalendarDay(int y, int m, int day) {
            this.year = y;
            this.month = m;
            this.day = day;
        }

    }

}
