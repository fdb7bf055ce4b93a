/*
 * Shows a modal dialog with a status icon and a message, coordinated by a background thread and a
 * main-thread Handler. Callers get the single Alert from getInstance, which also records the
 * Context, and then call a showSuccess, showWarning or showFailure overload. Each overload goes
 * through showDialog, which stores the message, icon, show time, finish flag and callback in
 * static fields and starts a DelayedThread only when none is running. A message to mHandler with
 * what 0 builds and shows the dialog from those fields. Any other what value dismisses it,
 * finishes the Activity if requested and runs the callback once.
 */
package com.melnovik.common.util.alert;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.melnovik.common.R;

public class Alert extends MToast {
	
	/**
	 * Volatile to support the double-checked locking in getInstance.
	 */
	static volatile Alert instance = null;
	/**
	 * Replaced on every getInstance call, so the dialog is built on the latest caller's Context.
	 */
	static Context mContext;
	static String mMsg = "";
	
	static boolean mIsClick = false;
	static ShowTime mShowTime;
	/**
	 * Non-null while a DelayedThread is active; showDialog starts a new thread only when this is
	 * null, and cancel or dismissal clears it.
	 */
	static Thread mThread = null;
	static DelayedThread.CustomDialog mDialog;
	static View mView = null;
	static boolean mIsFinish = false;
	static ImgEnum mImgShow = ImgEnum.SUCCESS;
	static Callback mCallback = null;
	
	/**
	 * The outer null check skips the lock once the instance exists; the inner check, made under
	 * the lock, stops two threads from both creating one.
	 */
	public static Alert getInstance(Context context) {
		if (instance == null) {        
		    synchronized (Alert.class) {
		        if (instance == null) {
		        	instance = new Alert();  
		        }  
		    }  
		}
		mContext = context;
		return instance;
	}
	
	/**
	 * Logs and returns early when no Context is set or inflation yields no view, and mDialog then
	 * keeps its previous value.
	 */
	private void setDialog(String msg, ImgEnum imgEnum) {
		if(mContext == null) {
			LogUtils.e("mContext is null!!!");
			return;
		}
		mView = LayoutInflater.from(mContext).inflate(R.layout.common_delayed_dialog_layout, null);
		
		if(mView == null) {
			LogUtils.e("inflate view is null!!!");
			return;
		}
		
		TextView tv = (TextView) mView.findViewById(R.id.content);
		ImageView img = (ImageView) mView.findViewById(R.id.common_img_show);
		// imgType maps SUCCESS, WARNING and FAILURE to their own drawables.
		img.setImageResource(imgType(imgEnum));
			
        tv.setText(msg);
        
        mDialog = new DelayedThread.CustomDialog(mContext, R.style.dialog);
        mDialog.setContentView(mView);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mThread = null;  //只有消失掉才能再显示出来
			}
		});
        
        mDialog.setCanceledOnTouchOutside(false);  //一直不消失,等待图片显示结束
	}
	
	/**
	 * Rebuilds the dialog from the current static fields on every show, so it picks up values from
	 * the latest showDialog call.
	 */
	public void show() {
		instance.setDialog(mMsg, mImgShow);	
		
		try {
			// An exception from showing is logged and not rethrown.
			mDialog.show();
		} catch(Exception e) {
			LogUtils.e("MToast Exception！" + mContext + ":" + e);
		}
	}
	
	/**
	 * The steps run in order: clear mThread, dismiss, finish the Activity if requested and reset
	 * the flag, then run the callback and clear it so it fires only once.
	 */
	private void cancel() {
		try {
			mThread = null;
			mDialog.dismiss();  //dialog在dismiss之后才会再执行show
			if(mIsFinish) {
				// Only an Activity Context is finished; for any other Context the flag is just
				// reset.
				if (mContext instanceof Activity) {
					((Activity) mContext).finish();
				}
				mIsFinish = false;
			}
			if(mCallback != null) {
				mCallback.finished();  //回调
				mCallback = null;
			}
		} catch(Exception e) {
		}
	}
	
	//==================================================================//
	//===                       MToast 展示相关                     ===//
	//==================================================================//
	
	public static Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			
			// what 0 means show and every other value means cancel; both paths use the static
			// instance, so getInstance must have run first.
			switch(msg.what) {
				case 0:
					Alert.instance.show();
					break;
				default:
					Alert.instance.cancel();
					break;
			}
			// Returning false lets the Handler also pass the message on to its own handleMessage.
			return false;
		}
	});
	
	private void showDialog(String msg, ShowTime showTime, boolean isFinish, Callback c, ImgEnum imgEnum) {
		
		// Locking on Alert.class keeps the stored fields and the mThread check consistent between
		// concurrent callers.
		synchronized(Alert.class) {
			Alert.mMsg = msg;
			Alert.mShowTime = showTime;
			Alert.mIsFinish = isFinish;
			Alert.mImgShow = imgEnum;
			Alert.mIsClick = true;
			Alert.mCallback = c;
			
			// If a thread is already running, only the stored fields change and no second thread
			// starts.
			if (mThread == null) {
				mThread = new Thread(new DelayedThread());
				mThread.start();
			}
		}
	}
	
	/**
	 * 显示成功信息
	 * 
	 * @param msg
	 * 
	 */
	public void showSuccess(String msg) {
		// Any value a shorthand overload leaves out defaults to ShowTime.DEFAULT, no finish or no
		// callback; the warning and failure overloads follow the same pattern.
		showDialog(msg, ShowTime.DEFAULT, false, null, ImgEnum.SUCCESS);
	}
	
	/**
	 * 显示成功信息
	 * 
	 * @param msg
	 * @param showTime
	 * 
	 */
	public void showSuccess(String msg, ShowTime showTime) {
		showDialog(msg, showTime, false, null, ImgEnum.SUCCESS);
	}
	
	/**
	 * 显示成功信息
	 * 
	 * @param msg
	 * @param isFinish
	 * 
	 */
	public void showSuccess(String msg, boolean isFinish) {
		// With isFinish true, cancel finishes the Activity that was passed to getInstance.
		showDialog(msg, ShowTime.DEFAULT, isFinish, null, ImgEnum.SUCCESS);
	}
	
	/**
	 * 显示成功信息
	 * 
	 * @param msg
	 * @param showTime
	 * @param isFinish
	 * 
	 */
	public void showSuccess(String msg, ShowTime showTime, boolean isFinish) {
		showDialog(msg, showTime, isFinish, null, ImgEnum.SUCCESS);
	}
	
	/**
	 * 显示成功信息
	 * 
	 * @param msg
	 * @param callback 回调函数
	 * 
	 */
	public void showSuccess(String msg, Callback callback) {
		// The callback runs once when the alert is cancelled, after any finish.
		showDialog(msg, ShowTime.DEFAULT, false, callback, ImgEnum.SUCCESS);
	}
	
	/**
	 * 显示成功信息
	 * 
	 * @param msg
	 * @param showTime
	 * @param callback 回调函数
	 * 
	 */
	public void showSuccess(String msg, ShowTime showTime, Callback callback) {
		showDialog(msg, showTime, false, callback, ImgEnum.SUCCESS);
	}
	
	/**
	 * 显示警告信息
	 * 
	 * @param msg
	 * 
	 */
	public void showWarning(String msg) {
		// Same defaults as the success overloads, with the WARNING icon.
		showDialog(msg, ShowTime.DEFAULT, false, null, ImgEnum.WARNING);
	}

	/**
	 * 显示警告信息
	 * 
	 * @param msg
	 * @param showTime
	 * 
	 */
	public void showWarning(String msg, ShowTime showTime) {
		showDialog(msg, showTime, false, null, ImgEnum.WARNING);
	}
	
	/**
	 * 显示警告信息
	 * 
	 * @param msg
	 * @param isFinish
	 * 
	 */
	public void showWarning(String msg, boolean isFinish) {
		showDialog(msg, ShowTime.DEFAULT, isFinish, null, ImgEnum.WARNING);
	}
	
	/**
	 * 显示警告信息
	 * 
	 * @param msg
	 * @param showTime
	 * @param isFinish
	 * 
	 */
	public void showWarning(String msg, ShowTime showTime, boolean isFinish) {
		showDialog(msg, showTime, isFinish, null, ImgEnum.WARNING);
	}
	
	/**
	 * 显示警告信息
	 * 
	 * @param msg
	 * @param callback 回调函数
	 * 
	 */
	public void showWarning(String msg, Callback callback) {
		showDialog(msg, ShowTime.DEFAULT, false, callback, ImgEnum.WARNING);
	}
	
	/**
	 * 显示警告信息
	 * 
	 * @param msg
	 * @param showTime
	 * @param callback 回调函数
	 * 
	 */
	public void showWarning(String msg, ShowTime showTime, Callback callback) {
		showDialog(msg, showTime, false, callback, ImgEnum.WARNING);
	}
	
	/**
	 * 显示失败信息
	 * 
	 * @param msg
	 * 
	 */
	public void showFailure(String msg) {
		// Same defaults, with the FAILURE icon.
		showDialog(msg, ShowTime.DEFAULT, false, null, ImgEnum.FAILURE);
	}
	
	/**
	 * 显示失败信息
	 * 
	 * @param msg
	 * @param showTime
	 * 
	 */
	public void showFailure(String msg, ShowTime showTime) {
		showDialog(msg, showTime, false, null, ImgEnum.FAILURE);
	}
	
	/**
	 * 显示失败信息
	 * 
	 * @param msg
	 * @param isFinish
	 * 
	 */
	public void showFailure(String msg, boolean isFinish) {
		showDialog(msg, ShowTime.DEFAULT, isFinish, null, ImgEnum.FAILURE);
	}
	
	/**
	 * 显示失败信息
	 * 
	 * @param msg
	 * @param showTime
	 * @param isFinish
	 * 
	 */
	public void showFailure(String msg, ShowTime showTime, boolean isFinish) {
		showDialog(msg, showTime, isFinish, null, ImgEnum.FAILURE);
	}
	
	/**
	 * 显示失败信息
	 * 
	 * @param msg
	 * @param callback 回调函数
	 * 
	 */
	public void showFailure(String msg, Callback callback) {
		showDialog(msg, ShowTime.DEFAULT, false, callback, ImgEnum.FAILURE);
	}
	
	/**
	 * 显示失败信息
	 * 
	 * @param msg
	 * @param showTime
	 * @param callback 回调函数
	 * 
	 */
	public void showFailure(String msg, ShowTime showTime, Callback callback) {
		showDialog(msg, showTime, false, callback, ImgEnum.FAILURE);
	}
}
