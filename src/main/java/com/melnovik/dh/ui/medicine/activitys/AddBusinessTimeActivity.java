/*
 * Lets the user edit a pharmacy's business hours as three check-box rows, one for each hour type
 * from 1 to 3, and returns the rows that are checked. initView builds the rows from the incoming
 * list. A long press on a row runs pickTime for its start time and then its end time, and the save
 * button collects the checked rows. hours and rows are parallel lists indexed by type minus one,
 * so index 0 is type 1, and every method relies on both keeping that order.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.beans.response.DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.BusinessHourList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 药店营业时间：工作日(1)、休息日(2)、全年无休(3)，各自的开始和结束时间。
 * 收到 "business_time_list"，保存时以结果码 1002 带回勾选的各项。
 */
public class AddBusinessTimeActivity extends BaseActivity {

    private static final String[] TYPE_NAMES = {"工作日", "休息日", "全年无休"};

    @ViewInject(R.id.rl_business_hours)
    private LinearLayout hoursLayout;

    private List<BusinessHourList> hours = new ArrayList<BusinessHourList>();

    private List<CheckBox> rows = new ArrayList<CheckBox>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_business_time;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("营业时间");
        setRightButtonText("保存");
        setRightButtonVisibility(View.VISIBLE);
        // If the extra is absent, given is null, and every row falls back to the default hours,
        // unchecked.
        List<BusinessHourList> given = (List<BusinessHourList>) getIntent().getSerializableExtra("business_time_list");
        for (int type = 1; type <= 3; type++) {
            BusinessHourList hour = null;
            if (given != null) {
                // The loop has no break, so when the incoming list holds two entries of the same
                // type the later one wins.
                for (BusinessHourList h : given) {
                    if (h.getHourType() == type) {
                        hour = h;
                    }
                }
            }
            CheckBox row = new CheckBox(this);
            // A row starts checked only if the caller passed an entry of its type. For example, a
            // list holding only type 2 checks just the middle row.
            row.setChecked(hour != null);
            if (hour == null) {
                hour = new BusinessHourList();
                hour.setHourType(type);
                hour.setBeginHour("09:00");
                hour.setEndHour("18:00");
            }
            hours.add(hour);
            rows.add(row);
            hoursLayout.addView(row);
            // This call comes after both lists have been extended, because showRow reads hours and
            // rows at this index.
            showRow(type - 1);
            final int index = type - 1;
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    pickTime(index, true);
                    return true;
                }
            });
        }
    }

    private void showRow(int index) {
        BusinessHourList hour = hours.get(index);
        rows.get(index).setText(TYPE_NAMES[index] + "  " + hour.getBeginHour() + " - " + hour.getEndHour());
    }

    /**
     * 先选开始时间，再选结束时间
     */
    private void pickTime(final int index, final boolean begin) {
        // The stored time must be in H:M form with numeric parts, because split and parseInt read
        // it to seed the dialog. The defaults 09:00 and 18:00 meet this.
        String[] hm = (begin ? hours.get(index).getBeginHour() : hours.get(index).getEndHour()).split(":");
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String time = String.format("%02d:%02d", hourOfDay, minute);
                if (begin) {
                    hours.get(index).setBeginHour(time);
                } else {
                    hours.get(index).setEndHour(time);
                }
                rows.get(index).setChecked(true);
                showRow(index);
                if (begin) {
                    // Setting either time checks the row, which opts it into the result. Only the
                    // start picker chains to the end picker. Cancelling the second dialog keeps
                    // the new start time and the check.
                    pickTime(index, false);
                }
            }
        }, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
    }

    @Override
    protected void onRightButtonClick() {
        ArrayList<BusinessHourList> checked = new ArrayList<BusinessHourList>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isChecked()) {
                checked.add(hours.get(i));
            }
        }
        Intent data = new Intent();
        data.putExtra("business_time_list", (Serializable) checked);
        setResult(1002, data);
        finish();
    }
}
