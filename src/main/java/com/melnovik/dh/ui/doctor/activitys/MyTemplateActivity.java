/*
 * Hosts two template tabs and swaps the matching fragment into R.id.frameLayout when a tab row is
 * tapped, recoloring both tabs' text and background. On a first visit, tracked by the boolean
 * "myTemplate" in the "MyTemplate" preferences, a full-screen guide dialog is shown; tapping it
 * saves the flag so it is not shown again. A receiver registered in initViews and removed in
 * onDestroy asks the matching fragment to reload when a refresh action arrives. Fragments are
 * created lazily and kept in fields, so switching tabs reuses the same instances.
 */
package com.melnovik.dh.ui.doctor.activitys;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.fragments.OtherRemindersFragment;
import com.melnovik.dh.ui.doctor.fragments.ReviewReminderFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/***
 * 描述：我的模板
 * 
 * 
 */
@NBSInstrumented
public class MyTemplateActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Tapping this row selects reviewReminderFragment.
	 */
	@ViewInject(R.id.rl_fucha)
	private RelativeLayout fuchaLayout;
	
	@ViewInject(R.id.tv_fucha)
	private TextView fuchaText;
	
	/**
	 * Its background color marks whether this tab is selected: color_00aff0 when selected, white
	 * when not.
	 */
	@ViewInject(R.id.bg_fucha)
	private TextView fuchaBackground;
	
	
	/**
	 * Tapping this row selects otherRemindersFragment.
	 */
	@ViewInject(R.id.rl_qita)
	private RelativeLayout qitaLayout;
	
	@ViewInject(R.id.tv_qita)
	private TextView qitaText;
	
	@ViewInject(R.id.bg_qita)
	private TextView qitaBackground;

	private FragmentManager fragmentManager;
    private Dialog dialog;
	
    /**
     * Mirrors the saved "myTemplate" flag; it is true once the guide dialog has been dismissed.
     */
    private boolean isRemind = false;

	private ReviewReminderFragment reviewReminderFragment;
	private OtherRemindersFragment otherRemindersFragment; 
	
	/**************************************************
	 * 刷新广播
	 *************************************************/
	private MyTemplateRefreshBroadcast refreshReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setTitleText("我的模板");
		SharedPreferences	preferences = context.getSharedPreferences ("MyTemplate",MODE_PRIVATE);
		// Defaults to false, so the guide shows whenever nothing has been saved yet.
		isRemind = preferences.getBoolean("myTemplate", false);
		if(!isRemind){

			// Runs before initViews; the dialog's tap is routed to onClick, which relies on the
			// dialog field set here.
			showGuideDialog();
		}
		initViews();

	}


	private void initViews() { 
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (reviewReminderFragment == null) {
			reviewReminderFragment = new ReviewReminderFragment();
		}

		// Opens on the first tab's fragment.
		transaction.replace(R.id.frameLayout, reviewReminderFragment);
		transaction.commit();
		backLayout.setOnClickListener(this);
		fuchaLayout.setOnClickListener(this);
		qitaLayout.setOnClickListener(this); 

		// filter
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppConstants.BroadcastActions.REFRESH_REVIEW_REMINDER);
		filter.addAction(AppConstants.BroadcastActions.REFRESH_OTHER_REMINDERS);
		refreshReceiver = new MyTemplateRefreshBroadcast();
		// Registered once per onCreate and paired with unregisterReceiver in onDestroy.
		registerReceiver(refreshReceiver, filter);

	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A transaction is begun for every click and committed at the end, even for back and
		// dialog taps, which add no operations.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.rl_dialog:
			// dialog is set only by showGuideDialog. rl_dialog exists only inside that dialog, so
			// dialog is non-null here.
			dialog.dismiss();
			// Persisting true stops showGuideDialog from running on later visits.
			isRemind = true;
			SharedPreferences	reminds = context.getSharedPreferences ("MyTemplate",MODE_PRIVATE);
			SharedPreferences.Editor editor = reminds.edit();
			editor.putBoolean("myTemplate",isRemind);
			editor.commit();
			break;
		case R.id.rl_fucha:
			if (reviewReminderFragment == null) {
				reviewReminderFragment = new ReviewReminderFragment();
			}

			// replace detaches the other tab's fragment from the container, but its instance stays
			// in its field for reuse.
			transaction.replace(R.id.frameLayout, reviewReminderFragment);

			fuchaText.setTextColor(getResources().getColor(R.color.color_00AFF0));
			fuchaBackground.setBackgroundColor(getResources().getColor(R.color.color_00aff0));
			qitaText.setTextColor(getResources().getColor(R.color.color_434a54));
			qitaBackground.setBackgroundColor(getResources().getColor(R.color.white));
             
			break;
			
		case R.id.rl_qita:
			if (otherRemindersFragment == null) {
				otherRemindersFragment = new OtherRemindersFragment();
			}
			transaction.replace(R.id.frameLayout, otherRemindersFragment);

			qitaText.setTextColor(getResources().getColor(R.color.color_00AFF0));
			qitaBackground.setBackgroundColor(getResources().getColor(R.color.color_00aff0));
			fuchaText.setTextColor(getResources().getColor(R.color.color_434a54));
			fuchaBackground.setBackgroundColor(getResources().getColor(R.color.white));
			
			break;
		}
		transaction.commit();
		NBSEventTraceEngine.onClickEventExit();
	}

	/**************************************************
	 * BroadcastReceiver(刷新广播)
	 *************************************************/
	public class MyTemplateRefreshBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) { 
			if (AppConstants.BroadcastActions.REFRESH_REVIEW_REMINDER.equals(intent.getAction())) {
				// No null check is needed: initViews creates this fragment before registering the
				// receiver.
				reviewReminderFragment.reloadTemplates();
			} else if (AppConstants.BroadcastActions.REFRESH_OTHER_REMINDERS.equals(intent.getAction())) {
				// This fragment exists only after the second tab has been selected at least once;
				// until then its refresh is ignored.
				if (otherRemindersFragment != null) {
					otherRemindersFragment.reload();
				}
			}
		}
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_my_template;
	}
	private void showGuideDialog(){
		// The dialog is stored in the field so that onClick can dismiss it.
		dialog = new Dialog(context, R.style.dialog_style);
		View contentView = View.inflate(context, R.layout.dialog_onclick_delete, null);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		// MATCH_PARENT in both directions makes the dialog cover the screen; BOTTOM gravity
		// anchors it.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		dialog.setContentView(contentView);
		RelativeLayout rl_dialog = (RelativeLayout) dialog.findViewById(R.id.rl_dialog);
		ImageView img_tshi = (ImageView) dialog.findViewById(R.id.img_tshi);
		img_tshi.setImageResource(R.drawable.v271_ico_pressdelete);

		// Taps go to this activity's onClick under the rl_dialog case.
		rl_dialog.setOnClickListener(this);
		dialog.show(); 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// This pairs with registerReceiver in initViews, which runs once per
		// onCreate.
		unregisterReceiver(refreshReceiver);
	}
 
}
