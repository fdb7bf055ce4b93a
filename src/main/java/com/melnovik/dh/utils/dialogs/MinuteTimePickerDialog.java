package com.melnovik.dh.utils.dialogs;

import android.annotation.TargetApi;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.TimePicker;

/**
 * Time picker whose minute spinner shows the caller's displayedValues instead of 0–59. The spinner
 * index is reported as minute 0 or 30.
 */
public class MinuteTimePickerDialog extends TimePickerDialog {

	final OnTimeSetListener listener;
	TimePicker timePicker;
	private String[] displayedValues;
	
	public MinuteTimePickerDialog(Context context, OnTimeSetListener listener,
			int hourOfDay, int minute, boolean is24HourView,String[] displayedValues) {
		super(context, listener, hourOfDay, minute, is24HourView);
		this.listener = listener;
		this.displayedValues = displayedValues;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// timePicker stays null if the minute spinner could not be replaced in onCreate. The
		// spinner then still shows 0–59, and the plain dialog reports the picked time.
		if (timePicker == null) {
			super.onClick(dialog, which);
		} else if (which == DialogInterface.BUTTON_POSITIVE && listener != null) {
			// Clearing focus commits any value still being typed into a spinner before it is read.
			timePicker.clearFocus();
			// An odd spinner index reports 30 and an even one reports 0. For example, index 3
			// gives 30 and index 2 gives 0.
			listener.onTimeSet(timePicker, timePicker.getCurrentHour(),
					timePicker.getCurrentMinute() % 2 == 1 ? 30 : 0);
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
		// The picker's internal view ids are found by reflection. Any failure, including a null
		// displayedValues, is only printed, and timePicker is set only once the spinner is replaced.
		Class<?> rClass = Class.forName("com.android.internal.R$id");
			java.lang.reflect.Field timePickerField = rClass
					.getField("timePicker");
			TimePicker picker = (TimePicker) findViewById(timePickerField.getInt(null));
			java.lang.reflect.Field minuteField = rClass.getField("minute");
			NumberPicker minuteSpinner = (NumberPicker) picker
					.findViewById(minuteField.getInt(null));
			minuteSpinner.setMinValue(0);
			// Indexes run from 0 to length-1, so each displayed string has exactly one index.
			minuteSpinner.setMaxValue(displayedValues.length-1);
			minuteSpinner.setDisplayedValues(displayedValues);
			timePicker = picker;
			minuteSpinner.setOnLongPressUpdateInterval(100);
			minuteSpinner.setOnScrollListener(new NumberPicker.OnScrollListener() {

				@Override
				public void onScrollStateChange(NumberPicker view,
						int scrollState) {
				}
			});
			minuteSpinner.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
