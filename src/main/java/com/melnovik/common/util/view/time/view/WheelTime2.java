/*
 * Builds a date-and-time picker from five WheelView columns found in a given view: year, month,
 * day, hour and minute. setPicker fills each column's NumericWheelAdapter from the start limits
 * (startYear, a 0-based startMonth, startDay) and selects the given date. It also installs year
 * and month listeners that rebuild the month and day ranges whenever a column changes. The first
 * month and day lists can be clipped to the start month and start day, so an item index maps to a
 * value only together with those limits, and getTime undoes those offsets when it reads the
 * selection back. setPicker must run before setCyclic or getTime, because the wheels are only
 * looked up there.
 */
package com.melnovik.common.util.view.time.view;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.melnovik.common.R;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.view.time.adapter.NumericWheelAdapter;
import com.melnovik.common.util.view.time.lib.WheelView;
import com.melnovik.common.util.view.time.listener.OnItemSelectedListener;
import com.melnovik.common.util.view.time.utils.Type;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Describe:时间选择工具类(精确到分钟)
 */
public class WheelTime2 {

    /**
     * 设置起始年份
     */
    public static final int DEFULT_START_YEAR = 1990;

    /**
     * 设置结束年份
     */
    public static final int DEFULT_END_YEAR = 2100;

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Root view that holds the wheel widgets with the ids year, month, day, hour and min.
     */
    private View                view;
    private WheelView           wv_year;
    private WheelView           wv_month;
    private WheelView           wv_day;
    private WheelView           wv_hours;
    private WheelView           wv_mins;
    private Type                type;

    // 年起点
    private int                 startYear = DEFULT_START_YEAR;
    // 年终点
    private int                 endYear   = DEFULT_END_YEAR;
    // 月的起点
    private int                 startMonth = 0;
    // 天的起点
    private int                 startDay = 1;

    /**
     * Shows all five columns; setView only stores the view again, and the wheels are bound later
     * in setPicker.
     */
    public WheelTime2(View view)
    {
        super();
        this.view = view;
        type = Type.ALL;
        setView(view);
    }

    public WheelTime2(View view, Type type)
    {
        super();
        this.view = view;
        this.type = type;
        setView(view);
    }

    /**
     * Same as the five-argument form, with hour and minute set to 0.
     */
    public void setPicker(int year, int month, int day)
    {
        this.setPicker(year, month, day, 0, 0);
    }

    /**
     * @Description 弹出日期时间选择器 数字选择
     * */
    public void setPicker(final int year, final int month, int day, int h, int m) {

        // month is 0-based like Calendar.MONTH, so month + 1 is looked up in these 1-based lists;
        // a month in neither list is February.
        final String[] bigMonth = { "1", "3", "5", "7", "8", "10", "12" };
        final String[] littleMonth = { "4", "6", "9", "11" };
        final List<String> bigIntMonth = Arrays.asList(bigMonth);
        final List<String> littleIntMonth = Arrays.asList(littleMonth);
        // Initial size, replaced in the switch below for each listed Type.
        int textSize = 6;
        // 添加大小月月份并将其转换为list,方便之后的判断
        final Context context = view.getContext();
        wv_year = (WheelView) view.findViewById(R.id.year);
        wv_year.setAdapter(new NumericWheelAdapter(startYear, endYear)); // 设置"年"的显示数据
        wv_year.setLabel(context.getString(R.string.pickerview_year));// 添加文字
        // The year index is the offset from startYear, e.g. startYear 1990 and year 2000 give
        // index 10.
        wv_year.setCurrentItem(year - startYear);// 初始化时显示的数据

        wv_month = (WheelView) view.findViewById(R.id.month);
        // Only the start year clips the month list at startMonth + 1, e.g. startMonth 3 gives the
        // list 4..12.
        wv_month.setAdapter(new NumericWheelAdapter(startYear == year ? startMonth + 1 : 1, 12));
        wv_month.setLabel(context.getString(R.string.pickerview_month));

        if (wv_year.getCurrentItem() == 0) {
            // On the clipped list the index is shifted by startMonth: startMonth 3 and month 5
            // give index 2, which shows 6; on the full list the 0-based month is the index.
            wv_month.setCurrentItem(month - startMonth);
        } else {
            wv_month.setCurrentItem(month);
        }

        wv_day = (WheelView) view.findViewById(R.id.day);
        // This local value shadows the field and defaults to day 1 unless one of the cases below
        // applies.
        int startDay = 1;

        // When the first year and first month are shown and they equal today's year and month,
        // days start at today's day of month, and that value is stored in the field so the
        // listeners and getTime use the same offset.
        if (wv_year.getCurrentItem() == 0 && wv_month.getCurrentItem() == 0 && month == Calendar.getInstance().get(Calendar.MONTH) && (year == Calendar.getInstance().get(Calendar.YEAR))) {
            CMLog.e("", "wv_year.getCurrentItem():" + wv_year.getCurrentItem() + "    " + "wv_month.getCurrentItem():" + wv_month.getCurrentItem());
            startDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            this.startDay = startDay;
        } else if (startYear == year && startMonth == month) {
            // The configured start day is kept whenever year and month equal the configured
            // start.
            startDay = this.startDay;
        }

        // 判断大小月及是否闰年,用来确定"日"的数据
        if (bigIntMonth.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(startDay, 31));
        } else if (littleIntMonth.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(startDay, 30));
        } else {
            // Gregorian leap rule: 2000 and 2024 give 29 days, 1900 gives 28.
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
            else
                wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
        }
        wv_day.setLabel(context.getString(R.string.pickerview_day));
        // The index is the day minus the list's first day: a start of 15 and day 20 give index 5.
        wv_day.setCurrentItem(day - startDay);

        wv_hours = (WheelView) view.findViewById(R.id.hour);
        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hours.setLabel(context.getString(R.string.pickerview_hours));// 添加文字
        // Hour and minute lists start at 0, so each value is its own index.
        wv_hours.setCurrentItem(h);

        wv_mins = (WheelView) view.findViewById(R.id.min);
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59));
        wv_mins.setLabel(context.getString(R.string.pickerview_minutes));// 添加文字
        wv_mins.setCurrentItem(m);

        // 添加"年"监听
        OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                int year_num = startYear;
                CMLog.e("年索引", "" + (index - (Calendar.getInstance().get(Calendar.YEAR) - startYear)));
                year_num = index + startYear;

                // Any year after the first shows all twelve months; the first year is clipped as
                // in the initial setup.
                if (index > 0) {
                    wv_month.setAdapter(new NumericWheelAdapter(1, 12));
                } else {
                    wv_month.setAdapter(new NumericWheelAdapter(startMonth + 1, 12));
                }

                // Month and day snap to their first items, so each year change starts from the
                // earliest allowed date of that year.
                wv_month.setCurrentItem(0);
                int startDay = 1;
                // Unlike the initial setup, this compares today's date with startMonth and
                // startYear rather than with the passed date.
                if (index == 0 && wv_month.getCurrentItem() == 0 && startMonth == Calendar.getInstance().get(Calendar.MONTH) && (startYear == Calendar.getInstance().get(Calendar.YEAR))) {
                    startDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    WheelTime2.this.startDay = startDay;
                } else if (index == 0 && wv_month.getCurrentItem() == 0) {
                    startDay = WheelTime2.this.startDay;
                }

                String currentMonth = "";
                // On the first year the month index is shifted by startMonth, matching the clipped
                // adapter.
                if (index == 0)
                    currentMonth = String.valueOf(wv_month.getCurrentItem() + startMonth + 1);
                else
                    currentMonth = String.valueOf(wv_month.getCurrentItem() + 1);

                // 判断大小月及是否闰年,用来确定"日"的数据
                if (bigIntMonth.contains(currentMonth)) {
                    wv_day.setAdapter(new NumericWheelAdapter(startDay, 31));
                } else if (littleIntMonth.contains(currentMonth)) {
                    wv_day.setAdapter(new NumericWheelAdapter(startDay, 30));
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0)
                        wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
                    else
                        wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
                }
                wv_day.setCurrentItem(0);
            }
        };
        // 添加"月"监听
        OnItemSelectedListener wheelListener_month = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // month_num only fits the clipped first-year list: startMonth 3 and index 2 give
                // 6, while later years use index + 1.
                int month_num = startMonth + index + 1;
                Log.e("index:", index + "current month:" + month_num);
                // 判断大小月及是否闰年,用来确定"日"的数据
                int startDay = 1;
                if (wv_year.getCurrentItem() == 0 && index == 0 && startMonth == Calendar.getInstance().get(Calendar.MONTH) && (startYear == Calendar.getInstance().get(Calendar.YEAR))) {
                    startDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    WheelTime2.this.startDay = startDay;
                } else if (wv_year.getCurrentItem() == 0 && index == 0) {
                    startDay = WheelTime2.this.startDay;
                }

                String currentMonth = "";
                if (wv_year.getCurrentItem() == 0)
                    currentMonth = String.valueOf(month_num);
                else
                    currentMonth = String.valueOf(index + 1);

                if (bigIntMonth.contains(currentMonth)) {
                    wv_day.setAdapter(new NumericWheelAdapter(startDay, 31));
                } else if (littleIntMonth.contains(currentMonth)) {
                    wv_day.setAdapter(new NumericWheelAdapter(startDay, 30));
                } else {
                    // The year is rebuilt from the year wheel index plus startYear for the
                    // leap-year test.
                    if (((wv_year.getCurrentItem() + startYear) % 4 == 0 && (wv_year.getCurrentItem() + startYear) % 100 != 0) || (wv_year.getCurrentItem() + startYear) % 400 == 0)
                        wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
                    else
                        wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
                }
                // The day resets to its first item after each month change.
                wv_day.setCurrentItem(0);
            }
        };
        wv_year.setOnItemSelectedListener(wheelListener_year);
        wv_month.setOnItemSelectedListener(wheelListener_month);
        // 根据显示类型指定字体大小并隐藏不需要的列
        switch (type) {
            // Text is larger when fewer columns are shown.
            case ALL:
                textSize = 18;
                break;
            case YEAR_MONTH_DAY:
                textSize = 24;
                wv_hours.setVisibility(View.GONE);
                wv_mins.setVisibility(View.GONE);
                break;
            case HOURS_MINS:
                textSize = 24;
                wv_year.setVisibility(View.GONE);
                wv_month.setVisibility(View.GONE);
                wv_day.setVisibility(View.GONE);
                break;
            case MONTH_DAY_HOUR_MIN:
                textSize = 18;
                wv_year.setVisibility(View.GONE);
                break;
            case YEAR_MONTH:
                textSize = 24;
                wv_day.setVisibility(View.GONE);
                wv_hours.setVisibility(View.GONE);
                wv_mins.setVisibility(View.GONE);
            default:
                break;
        }
        // Applied to all five wheels, including those set to GONE; a Type value not listed in the
        // switch keeps size 6.
        wv_day.setTextSize(textSize);
        wv_month.setTextSize(textSize);
        wv_year.setTextSize(textSize);
        wv_hours.setTextSize(textSize);
        wv_mins.setTextSize(textSize);
    }

    /**
     * setPicker must have run first, as the wheel fields stay null until then.
     */
    public void setCyclic(boolean cyclic) {
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
        wv_hours.setCyclic(cyclic);
        wv_mins.setCyclic(cyclic);
    }

    public String getTime() {
        StringBuffer sb = new StringBuffer();
        // Reverses the index offsets: the month adds startMonth + 1 only on the first year, and
        // the day adds startDay only when the first year and first month are selected, otherwise
        // index + 1. Values are not zero-padded: startYear 2024, startMonth 3, startDay 15 with
        // indexes 0, 0, 4, 9, 5 give "2024-4-19 9:5".
        sb.append((wv_year.getCurrentItem() + startYear)).append("-").append((wv_year.getCurrentItem() == 0 ? (wv_month.getCurrentItem() + startMonth + 1) : wv_month.getCurrentItem() + 1)).append("-").append((wv_year.getCurrentItem() == 0 && wv_month.getCurrentItem() == 0 ? (wv_day.getCurrentItem() + startDay)
                : wv_day.getCurrentItem() + 1)).append(" ").append(wv_hours.getCurrentItem()).append(":").append(wv_mins.getCurrentItem());
        return sb.toString();
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    /**
     * 0-based like Calendar.MONTH; setPicker reads it, so set it before that call.
     */
    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public int getStartDay() {
        return startDay;
    }

    /**
     * setPicker and the listeners overwrite this with today's day of month when the first year and
     * month shown are today's.
     */
    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }
}
