/*
 * Resets Alert's click flag, sends message 0 through Alert's shared handler, sleeps for the
 * display time, then sends message 1.
 */
package com.melnovik.common.util.alert;

import android.app.Dialog;
import android.content.Context;

/**
 * Alert的显示线程：通知显示，停留mShowTime后通知消失
 */
public class DelayedThread implements Runnable {

	@Override
	public void run() {
		Alert.mIsClick = false;
		Alert.mHandler.sendEmptyMessage(0);
		long showTime = Alert.mShowTime == null ? MToast.ShowTime.DEFAULT.getShowTime() : Alert.mShowTime.getShowTime();
		try {
			// An interrupted sleep is only printed, so message 1 is still sent, just early.
			Thread.sleep(showTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Alert.mHandler.sendEmptyMessage(1);
	}

	/**
	 * Alert使用的对话框
	 */
	public static class CustomDialog extends Dialog {

		public CustomDialog(Context context, int theme) {
			super(context, theme);
		}
	}
}
