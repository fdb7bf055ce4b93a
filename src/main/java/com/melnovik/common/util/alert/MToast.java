package com.melnovik.common.util.alert;

import com.melnovik.common.R;

public abstract class MToast {

	/**
	 * The display durations are in milliseconds: DEFAULT is 1500, MEDIUM is 2000 and LONG is 3000.
	 */
	public static enum ShowTime {
		DEFAULT(1500L), MEDIUM(2000L), LONG(3000L);

		private long showTime;

		private ShowTime(long showTime) {
			this.showTime = showTime;
		}

		public long getShowTime() {
			return this.showTime;
		}

		/**
		 * This changes the enum constant itself, which is shared process-wide. Every later use of
		 * that constant sees the new duration.
		 */
		public void setShowTime(long showTime) {
			this.showTime = showTime;
		}
	}
	
	public enum ImgEnum {
		SUCCESS, WARNING, FAILURE;
	}
	
	/**
	 * Each ImgEnum value maps to a drawable resource. The default branch is reached only by
	 * constants added later, and they get the success icon. A null imgtype throws
	 * NullPointerException at the switch.
	 */
	public int imgType(ImgEnum imgtype) {
		int defaultImg;
		
		switch (imgtype) {
		case SUCCESS:
			defaultImg = R.drawable.ico_chenggong;
			break;
		case WARNING:
			defaultImg = R.drawable.ico_tishi;
			break;
		case FAILURE:
			defaultImg = R.drawable.ico_shibai;
			break;
		default :
			defaultImg = R.drawable.ico_chenggong;
		}
		return defaultImg;
	}
	
	/**
	 * 显示成功信息
	 * 
	 * @param msg
	 * 
	 */
	public abstract void showSuccess(String msg);

	/**
	 * 显示成功信息
	 * 
	 * @param msg
	 * @param showTime
	 * 
	 */
	public abstract void showSuccess(String msg, ShowTime showTime);

	/**
	 * 显示成功信息
	 * 
	 * @param msg
	 * @param isFinish
	 * 
	 */
	public abstract void showSuccess(String msg, boolean isFinish);

	/**
	 * 显示成功信息
	 * 
	 * @param msg
	 * @param showTime
	 * @param isFinish
	 * 
	 */
	public abstract void showSuccess(String msg, ShowTime showTime, boolean isFinish);

	/**
	 * 显示成功信息
	 * 
	 * @param msg
	 * @param callback
	 *            回调函数
	 * 
	 */
	public abstract void showSuccess(String msg, Callback callback);
	
	/**
	 * 显示成功信息
	 * 
	 * @param msg
	 * @param showTime
	 * @param callback
	 *            回调函数
	 * 
	 */
	public abstract void showSuccess(String msg, ShowTime showTime, Callback callback);
	
	/**
	 * 显示警告信息
	 * 
	 * @param msg
	 * 
	 */
	public abstract void showWarning(String msg);

	/**
	 * 显示警告信息
	 * 
	 * @param msg
	 * @param showTime
	 * 
	 */
	public abstract void showWarning(String msg, ShowTime showTime);

	/**
	 * 显示警告信息
	 * 
	 * @param msg
	 * @param isFinish
	 * 
	 */
	public abstract void showWarning(String msg, boolean isFinish);

	/**
	 * 显示警告信息
	 * 
	 * @param msg
	 * @param showTime
	 * @param isFinish
	 * 
	 */
	public abstract void showWarning(String msg, ShowTime showTime, boolean isFinish);

	/**
	 * 显示警告信息
	 * 
	 * @param msg
	 * @param callback
	 *            回调函数
	 * 
	 */
	public abstract void showWarning(String msg, Callback callback);
	
	/**
	 * 显示警告信息
	 * 
	 * @param msg
	 * @param showTime
	 * @param callback
	 *            回调函数
	 * 
	 */
	public abstract void showWarning(String msg, ShowTime showTime, Callback callback);
	
	/**
	 * 显示失败信息
	 * 
	 * @param msg
	 * 
	 */
	public abstract void showFailure(String msg);
	
	/**
	 * 显示失败信息
	 * 
	 * @param msg
	 * @param showTime
	 * 
	 */
	public abstract void showFailure(String msg, ShowTime showTime);
	
	/**
	 * 显示失败信息
	 * 
	 * @param msg
	 * @param isFinish
	 * 
	 */
	public abstract void showFailure(String msg, boolean isFinish);
	
	/**
	 * 显示失败信息
	 * 
	 * @param msg
	 * @param showTime
	 * @param isFinish
	 * 
	 */
	public abstract void showFailure(String msg, ShowTime showTime, boolean isFinish);
	
	/**
	 * 显示失败信息
	 * 
	 * @param msg
	 * @param callback
	 *            回调函数
	 * 
	 */
	public abstract void showFailure(String msg, Callback callback);
	
	/**
	 * 显示失败信息
	 * 
	 * @param msg
	 * @param showTime
	 * @param callback
	 *            回调函数
	 * 
	 */
	public abstract void showFailure(String msg, ShowTime showTime, Callback callback);

	/**
	 * Alert calls finished once, after dismissing the dialog and finishing the activity when
	 * requested.
	 */
	public interface Callback {

		public void finished();

	}
}
