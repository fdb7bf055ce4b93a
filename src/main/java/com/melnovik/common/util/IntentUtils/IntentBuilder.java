/*
 * Builds and launches an Intent through a fluent chain that runs on one of two singleton builders.
 * A static create call resets the shared static state (delay, finish flag, a fresh Intent and the
 * Activity or Fragment) and selects the matching subclass. The extra, delay and isFinish calls
 * write into that shared state and return the same singleton. A start call sets the target class
 * and posts a LaunchActivityTask on a shared Handler; the task calls the subclass hooks and then
 * clears the Activity and Fragment references. create must begin every chain, because the other
 * calls use the mIntent and builder that it sets.
 */
package com.melnovik.common.util.IntentUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Activity/Fragment跳转构造类
 *
 */
public abstract class IntentBuilder {
	
	/**
	 * Static, so both subclass singletons read the current chain's target from here;
	 * LaunchActivityTask nulls them after it runs.
	 */
	protected static Activity mActivity;
	protected static Fragment mFragment;
	/**
	 * The singleton chosen by the latest create call; every fluent method returns it.
	 */
	private static IntentBuilder builder;
	private static Intent mIntent;
	/**
	 * Milliseconds to wait before launching; each create resets it to 0.
	 */
	private static int delayMillis;
 	private static boolean isFinish;
	
	/**
	 * Built without a Looper argument, so it posts to the Looper of the thread that first loads
	 * this class, and launches run on that thread.
	 */
	private static Handler handler = new Handler();
	
	/**
	 * Holder idiom: both singletons are built once, on first access to this nested class.
	 */
	private static class InstanceHolder {
		static final IntentBuilder INSTANCE_ACTIVITY = new ActivityIntentBuilder();
		static final IntentBuilder INSTANCE_FRAGMENT = new FragmentIntentBuilder();
	}

	IntentBuilder() {
		
	}

	/**
	 * Starts an Activity chain; mFragment keeps its old value, but the Activity subclass reads
	 * only mActivity.
	 */
	public static IntentBuilder create(Activity activity) {
		delayMillis = 0;
		isFinish = false;
		mActivity = activity;
		mIntent = new Intent();
		builder = InstanceHolder.INSTANCE_ACTIVITY;
		return builder;
	}
	
	public static IntentBuilder create(Fragment fragment) {
		delayMillis = 0;
		isFinish = false;
		mFragment = fragment;
    	mIntent = new Intent();
    	builder = InstanceHolder.INSTANCE_FRAGMENT;
		return builder;
	}
	
	/**
	 * 关键字参数，用于传递数值信息
	 * @param key
	 * @param value
	 * @return
	 */
	public IntentBuilder extra(String key, String value) {
		// Each extra overload writes straight into the shared Intent; a repeated key overwrites
		// the earlier value, as Intent.putExtra does.
		mIntent.putExtra(key, value);
		return builder;
	}
	
	/**
	 * 关键字参数，用于传递数值信息
	 * @param key
	 * @param value
	 * @return
	 */
	public IntentBuilder extra(String key, int value) {
		mIntent.putExtra(key, value);
		return builder;
	}
	
	/**
	 * 关键字参数，用于传递数值信息
	 * @param key
	 * @param value
	 * @return
	 */
	public IntentBuilder extra(String key, float value) {
		mIntent.putExtra(key, value);
		return builder;
	}
	
	/**
	 * 关键字参数，用于传递数值信息
	 * @param key
	 * @param value
	 * @return
	 */
	public IntentBuilder extra(String key, double value) {
		mIntent.putExtra(key, value);
		return builder;
	}
	
	/**
	 * 关键字参数，用于传递数值信息
	 * @param key
	 * @param value
	 * @return
	 */
	public IntentBuilder extra(String key, boolean value) {
		mIntent.putExtra(key, value);
		return builder;
	} 
	
	/**
	 * 关键字参数，用于传递数值信息
	 * @param key
	 * @param value
	 * @return
	 */
	public IntentBuilder extra(String key, char value) {
		mIntent.putExtra(key, value);
		return builder;
	} 
	
	/**
	 * 关键字参数，用于传递数值信息
	 * @param key
	 * @param value
	 * @return
	 */
	public IntentBuilder extra(String key, short value) {
		mIntent.putExtra(key, value);
		return builder;
	}
	
	/**
	 * 关键字参数，用于传递数值信息
	 * @param key
	 * @param values
	 * @return
	 */
	public IntentBuilder extra(String key, short[] values) {
		mIntent.putExtra(key, values);
		return builder;
	}
	
	/**
	 * 关键字参数，用于传递数值信息
	 * @param key
	 * @param value
	 * @return
	 */
	public IntentBuilder extra(String key, byte value) {
		mIntent.putExtra(key, value);
		return builder;
	}
	
	/**
	 * 关键字参数，用于传递数值信息
	 * @param key
	 * @param values
	 * @return
	 */
	public IntentBuilder extra(String key, byte[] values) {
		mIntent.putExtra(key, values);
		return builder;
	}
	
	/**
	 * 关键字参数，用于传递数值信息
	 * @param key
	 * @param parcelable
	 * @return
	 */
	public IntentBuilder extra(String key, Parcelable parcelable) {
		mIntent.putExtra(key, parcelable);
		return builder;
	}
	
	/**
	 * 关键字数组，用户传递数值信息
	 * @param key
	 * @param parcelables
	 * @return
	 */
	public IntentBuilder extra(String key, Parcelable[] parcelables) {
		mIntent.putExtra(key, parcelables);
		return builder;
	}
	
	/**
	 * 关键字数组，用户传递数值信息
	 * @param key
	 * @param list
	 * @return
	 */
	public IntentBuilder extra(String key, ArrayList<? extends Parcelable> list) {
		mIntent.putParcelableArrayListExtra(key, list);
		return builder;
	}
	
	/**
	 * 关键字参数，用于传递数值信息
	 * @param key
	 * @param serializable
	 * @return
	 */
	public IntentBuilder extra(String key, Serializable serializable) {
		mIntent.putExtra(key, serializable);
		return builder;
	}
	
	/**
	 * 关键字参数，用于传递数值信息
	 * @param bundle
	 * @return
	 */
	public IntentBuilder extra(Bundle bundle) {
		// Copies every entry of the bundle into the Intent's extras.
		mIntent.putExtras(bundle);
		return builder;
	}
	
	/**
	 * 跳转前是否延迟（毫秒）
	 * @param delayMillis
	 * @return
	 */
	public IntentBuilder delay(int delayMillis) {
		// Example: delay(500) makes the start call post the launch 500 ms later; the default 0
		// still defers it to a later Looper pass instead of running it inline.
		IntentBuilder.delayMillis = delayMillis;
		return builder;
	}
	
	/**
	 * 跳转后是否结束当前页面
	 * @param isFinish
	 * @return
	 */
	public IntentBuilder isFinish(boolean isFinish) {
		IntentBuilder.isFinish = isFinish;
		return builder;
	}
	
	/**
	 * 跳转页面不回调
	 * @param targetActivity
	 */
	public void startActivity(Class<? extends Activity> targetActivity) {
		// The target class is resolved against the subclass context, so that context must be
		// available when this is called.
		mIntent.setClass(getPackageContext(), targetActivity);
		handler.postDelayed(new LaunchActivityTask(), delayMillis);
	}
    
	/**
	 * 跳转页面需要回调
	 * @param targetActivity
	 * @param requestCode
	 */
	public void startActivityForResult(Class<? extends Activity> targetActivity, int requestCode) {
		mIntent.setClass(getPackageContext(), targetActivity);
		handler.postDelayed(new LaunchActivityTask(true, requestCode), delayMillis);
	}
	
	protected abstract Context getPackageContext();
	
	protected abstract void onStartActivity(Intent intent);
	
	protected abstract void onStatActivityForResult(Intent intent, int requestCode);

	protected abstract void onFinish();
	
	/**
	 * Non-static inner class, so run can call the enclosing singleton's abstract hooks.
	 */
	class LaunchActivityTask implements Runnable {
		
		private boolean isForResult;
		private int requestCode;
		
		public LaunchActivityTask() {
			this(false, 0);
		}
		
		public LaunchActivityTask(boolean isForResult, int requestCode) {
			this.isForResult = isForResult;
			this.requestCode = requestCode;
		}

		@Override
		public void run() {
			// Reads mIntent and isFinish when it runs, not when it is posted.
			if(!isForResult) {
				onStartActivity(mIntent);
			} else {
				onStatActivityForResult(mIntent, requestCode);
			}
			// The page is finished only after the start call, so the new page is launched before
			// the current one closes.
			if(isFinish) {
				onFinish();
			}
			// Only the targets are dropped; mIntent and the flags stay until the next create.
			mActivity = null;
			mFragment = null;
		}
		
	}
	
}
