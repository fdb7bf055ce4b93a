/*
 * Supplies the Activity-backed launch steps for IntentBuilder from the shared static mActivity:
 * the context for resolving the target class, plain and for-result starts, and finishing.
 */
package com.melnovik.common.util.IntentUtils;

import android.content.Context;
import android.content.Intent;

/**
 * Activity跳转构造类
 *
 */
public class ActivityIntentBuilder extends IntentBuilder {
	
	/**
	 * Package-private, so instances come only from IntentBuilder's holder singletons.
	 */
	ActivityIntentBuilder () {
		
	}
	
	@Override
	protected Context getPackageContext() {
		return mActivity;
	}
	
	@Override
	protected void onStartActivity(Intent intent) {
		if(mActivity != null) {
			mActivity.startActivity(intent);
		}
	}

	@Override
	protected void onStatActivityForResult(Intent intent, int requestCode) {
		if(mActivity != null) {
			mActivity.startActivityForResult(intent, requestCode);
		}
	}
	
	@Override
	protected void onFinish() {
		if(mActivity != null) {
			mActivity.finish();
		}
	}

}
