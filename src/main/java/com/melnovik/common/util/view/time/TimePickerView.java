package com.melnovik.common.util.view.time;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melnovik.common.R;
import com.melnovik.common.util.view.time.utils.Type;
import com.melnovik.common.util.view.time.view.WheelTime2;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：年月日时分滚轮（按 Type 隐藏不需要的列），点“确定”把选中的时间交给
 * OnTimeSelectListener 并关闭。
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    protected final WheelTime2 wheelTime;
    private final TextView tvTitle;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pickerview_time, contentContainer);
        view.findViewById(R.id.btnSubmit).setOnClickListener(this);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        wheelTime = new WheelTime2(view.findViewById(R.id.timepicker), type);
        setTime(null);
    }

    /** 可选的年份范围 */
    public void setRange(int startYear, int endYear) {
        wheelTime.setStartYear(startYear);
        wheelTime.setEndYear(endYear);
    }

    /** 打开时选中的时间，null 为当前时间 */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && timeSelectListener != null) {
            try {
                timeSelectListener.onTimeSelect(WheelTime2.dateFormat.parse(wheelTime.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        dismiss();
    }
}
