/*
 * Shows a single-wheel picker of half-hour times and reports the chosen time and its index to a
 * listener. Index i is 08:00 plus 30·i minutes, so 0 is 08:00, 4 is 10:00 and 28 is 22:00.
 */
package com.melnovik.dh.ui.office.helper;

import android.content.Context;

import com.melnovik.common.util.view.time.OptionsPickerView;
import com.melnovik.dh.R;

import java.util.ArrayList;

public class TimePickerHelper {

	private static TimePickerHelper instance;

	public static TimePickerHelper getInstance() {

		if (instance == null) {

			instance = new TimePickerHelper();

		}

		return instance;

	}

	/**
	 * selectIndex should fall within the 29 slots, 0 to 28, because it is used as the picker's
	 * default position; each call builds a new picker.
	 */
	public void showTimePicker(Context context, int selectIndex, final TimeSelectListener listener) {

		OptionsPickerView timePicker = new OptionsPickerView(context);

		final ArrayList<String> times = new ArrayList<String>();
		times.add("08:00");
		times.add("08:30");
		times.add("09:00");
		times.add("09:30");
		times.add("10:00");
		times.add("10:30");
		times.add("11:00");
		times.add("11:30");
		times.add("12:00");
		times.add("12:30");
		times.add("13:00");
		times.add("13:30");
		times.add("14:00");
		times.add("14:30");
		times.add("15:00");
		times.add("15:30");
		times.add("16:00");
		times.add("16:30");
		times.add("17:00");
		times.add("17:30");
		times.add("18:00");
		times.add("18:30");
		times.add("19:00");
		times.add("19:30");
		times.add("20:00");
		times.add("20:30");
		times.add("21:00");
		times.add("21:30");
		times.add("22:00");


		timePicker.setPicker(times);
		timePicker.setTitle(context.getResources().getString(R.string.office_create_choose_time_string));
		//不循环
		timePicker.setCyclic(false);
		//可取消
		timePicker.setCancelable(true);
		//设置默认选中项
		timePicker.setSelectOptions(selectIndex);
		//监听确定选择按钮
		timePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				// Only the first wheel is used; its index picks the time string, and both are
				// forwarded to the listener.
				listener.onTimeSelected(times.get(options1),options1);
			}
		});

		timePicker.show();

	}


	public interface TimeSelectListener {

		void onTimeSelected(String selectedTime,int selectIndex);
	}

}
