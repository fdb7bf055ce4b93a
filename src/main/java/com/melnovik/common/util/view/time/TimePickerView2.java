package com.melnovik.common.util.view.time;

import android.content.Context;

import com.melnovik.common.util.view.time.utils.Type;

import java.util.Calendar;
import java.util.Date;

/**
 * 限定起止日期的时间选择器：起始日之前的年、月、日不出现在滚轮上。
 */
public class TimePickerView2 extends TimePickerView {

    public interface OnTimeSelectListener extends TimePickerView.OnTimeSelectListener {
    }

    public TimePickerView2(Context context, Type type, Calendar startDate, Calendar endDate) {
        super(context, type);
        wheelTime.setStartYear(startDate.get(Calendar.YEAR));
        wheelTime.setStartMonth(startDate.get(Calendar.MONTH));
        wheelTime.setStartDay(startDate.get(Calendar.DAY_OF_MONTH));
        wheelTime.setEndYear(endDate.get(Calendar.YEAR));
        setTime(startDate.getTime());
    }

    /** 打开时选中的时间，null 为起始日；早于起始日的按起始日 */
    @Override
    public void setTime(Date date) {
        if (wheelTime == null) {
            super.setTime(date);
            return;
        }
        Calendar start = Calendar.getInstance();
        start.set(wheelTime.getStartYear(), wheelTime.getStartMonth(), wheelTime.getStartDay(), 0, 0, 0);
        if (date == null || date.before(start.getTime())) {
            date = start.getTime();
        }
        super.setTime(date);
    }
}
