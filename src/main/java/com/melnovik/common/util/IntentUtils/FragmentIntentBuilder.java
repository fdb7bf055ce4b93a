/*
 * Supplies the Fragment-backed launch steps for IntentBuilder from the shared static mFragment;
 * starts go through the fragment, so a for-result reply is delivered to it, while the
 * class-resolving context and finishing use its host activity.
 */
package com.melnovik.common.util.IntentUtils;

import android.content.Context;
import android.content.Intent;

/**
 * Fragment跳转构造类
 *
 */
public class FragmentIntentBuilder extends IntentBuilder {
	
	FragmentIntentBuilder () {
		
	}
	
	@Override
	protected Context getPackageContext() {
		return mFragment.getActivity();
	}
	
	@Override
	protected void onStartActivity(Intent intent) {
		if(mFragment != null) {
			mFragment.startActivity(intent);
		}
	}

	@Override
	protected void onStatActivityForResult(Intent intent, int requestCode) {
		if(mFragment != null) {
			mFragment.startActivityForResult(intent, requestCode);
		}
	}
	
	@Override
	protected void onFinish() {
		if(mFragment != null) {
			mFragment.getActivity().finish();
		}
	}
	
}
