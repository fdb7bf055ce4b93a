/*
 * Shows a doctor's follow-up plans under three tabs (running, terminated, completed), swapping one
 * fragment at a time into R.id.frameLayout. onCreate checks a stored flag and shows a full-screen
 * guide dialog until the user has dismissed it once. It then reads the doctor id and calls
 * initViews, which shows the running tab and registers a receiver for two refresh broadcasts;
 * onDestroy unregisters that receiver. onClick handles the tabs, the guide dismissal, the two
 * reminder entries, the template button and back, and it commits one fragment transaction per
 * click.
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
import com.melnovik.dh.ui.doctor.fragments.CompleteFragment;
import com.melnovik.dh.ui.doctor.fragments.RunningFragment;
import com.melnovik.dh.ui.doctor.fragments.TerminationFragment;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleMutiSendNewsActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Title:随访计划主界面<br>
 * Description: 随访计划主界面<br>
 */
@NBSInstrumented
public class FollowUpPlanActivity extends BaseActivity implements View.OnClickListener {

    //医生cid
    public static String doctorCid = "";
    /**
     * Each tab has a clickable layout, a label and an underline bar; onClick paints the chosen
     * tab's label and bar blue and resets the other two to gray text on a white bar.
     */
    @ViewInject(R.id.rl_running)
    private RelativeLayout runningLayout;
    @ViewInject(R.id.tv_running)
    private TextView runningText;
    @ViewInject(R.id.bg_running)
    private TextView runningBg;
    @ViewInject(R.id.rl_termination)
    private RelativeLayout terminationLayout;
    @ViewInject(R.id.tv_termination)
    private TextView terminationText;
    @ViewInject(R.id.bg_termination)
    private TextView terminationBg;
    @ViewInject(R.id.rl_complete)
    private RelativeLayout completeLayout;
    @ViewInject(R.id.tv_complete)
    private TextView completeText;
    @ViewInject(R.id.bg_complete)
    private TextView completeBg;
    /**
     * Each tab fragment is created on its first use and then kept, so returning to a tab puts back
     * the same instance.
     */
    private FragmentManager fragmentManager;
    private RunningFragment runningFragment;
    private TerminationFragment terminationFragment;
    private CompleteFragment completeFragment;
    /**
     * Both reminder entries open the same sending screen; they differ only in the INTENT_PLAN_TYPE
     * extra, 1 for this one and 2 for the other.
     */
    @ViewInject(R.id.rl_fuchatixing)
    private RelativeLayout followUpNoticeLayout;
    @ViewInject(R.id.rl_qitatixing)
    private RelativeLayout otherNoticeLayout;

    /**
     * Only assigned when showGuideDialog runs, which is also the only way the rl_dialog click that
     * dismisses it can happen.
     */
    private Dialog dialog;


    /**
     * Registered in initViews and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private FollowUpRefreshBroadcast refreshReceiver;

    /**
     * Mirrors the stored flag: false until the guide is dismissed, and then written back as true.
     */
    private boolean guideShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("随访计划");

        // The default of false means a first launch, or a run with cleared data, shows the guide;
        // only the rl_dialog branch of onClick stores true.
        guideShown = context.getSharedPreferences("FollowUpPlan",Context.MODE_PRIVATE).getBoolean("FollowPlan", false);
        if (!guideShown){
            showGuideDialog();
        }

        // Stored in the static field so that later clicks pass it on to the reminder screens; it
        // becomes null if the launching intent lacks the extra.
        doctorCid = getIntent().getStringExtra("doctorCid");
        initViews();
    }

    /**
     * 初始化界面并注册刷新广播
     */
    private void initViews() {
        // The running tab is the starting page; replace leaves it as the only fragment in the
        // container.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        runningFragment = new RunningFragment();
        transaction.replace(R.id.frameLayout, runningFragment);
        transaction.commit();

        this.rightButton.setVisibility(View.VISIBLE);
        this.rightButton.setText("我的模板");
        setRightButtonTextColor(getResources().getColor(R.color.color_00aff0));

        // Every clickable view, including the inherited back layout and right button, routes to
        // this activity's onClick.
        backLayout.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        runningLayout.setOnClickListener(this);
        terminationLayout.setOnClickListener(this);
        completeLayout.setOnClickListener(this);
        followUpNoticeLayout.setOnClickListener(this);
        otherNoticeLayout.setOnClickListener(this);

        // Both actions go to the inner receiver, which picks the fragment to refresh from the
        // action string.
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.BroadcastActions.REFRESH_RUNNING_PLAN);
        filter.addAction(AppConstants.BroadcastActions.REFRESH_TERMINATION_PLAN);
        refreshReceiver = new FollowUpRefreshBroadcast();
        registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(refreshReceiver);
    }

    /**
     * Title:广播监听类<br>
     * Description: 广播监听类<br>
     */
    public class FollowUpRefreshBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // runningFragment is always set by initViews, so it is called without a check;
            // terminationFragment exists only after its tab has been opened once, hence the null
            // check.
            if (AppConstants.BroadcastActions.REFRESH_RUNNING_PLAN.equals(intent.getAction())) {
                runningFragment.reloadPlans();
            } else if (AppConstants.BroadcastActions.REFRESH_TERMINATION_PLAN.equals(intent.getAction())) {
                if (terminationFragment != null)
                    terminationFragment.refreshData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A transaction is begun on every click and committed after the switch, so clicks that are
        // not tab changes commit an empty transaction.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_running:
                if (runningFragment == null) {
                    runningFragment = new RunningFragment();
                }
                transaction.replace(R.id.frameLayout, runningFragment);
                runningText.setTextColor(getResources().getColor(R.color.color_00AFF0));
                runningBg.setBackgroundColor(getResources().getColor(R.color.color_00aff0));
                terminationText.setTextColor(getResources().getColor(R.color.color_434a54));
                terminationBg.setBackgroundColor(getResources().getColor(R.color.white));
                completeText.setTextColor(getResources().getColor(R.color.color_434a54));
                completeBg.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.rl_termination:
                if (terminationFragment == null) {
                    terminationFragment = new TerminationFragment();
                }
                transaction.replace(R.id.frameLayout, terminationFragment);
                terminationText.setTextColor(getResources().getColor(R.color.color_00AFF0));
                terminationBg.setBackgroundColor(getResources().getColor(R.color.color_00aff0));
                runningText.setTextColor(getResources().getColor(R.color.color_434a54));
                runningBg.setBackgroundColor(getResources().getColor(R.color.white));
                completeText.setTextColor(getResources().getColor(R.color.color_434a54));
                completeBg.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.rl_complete:
                if (completeFragment == null) {
                    completeFragment = new CompleteFragment();
                }
                transaction.replace(R.id.frameLayout, completeFragment);
                completeText.setTextColor(getResources().getColor(R.color.color_00AFF0));
                completeBg.setBackgroundColor(getResources().getColor(R.color.color_00aff0));
                terminationText.setTextColor(getResources().getColor(R.color.color_434a54));
                terminationBg.setBackgroundColor(getResources().getColor(R.color.white));
                runningText.setTextColor(getResources().getColor(R.color.color_434a54));
                runningBg.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.rl_fuchatixing:
                // Opens the reminder sending screen for plan type 1 with the current doctor id;
                // the rl_qitatixing case below does the same with type 2.
                Intent intent = new Intent(context, ReviewCircleMutiSendNewsActivity.class);
                intent.putExtra("INTENT_DOCTOR_CID", doctorCid);
                intent.putExtra("INTENT_PLAN_TYPE", 1);
                startActivity(intent);
                break;
            case R.id.rl_qitatixing:
                intent = new Intent(context, ReviewCircleMutiSendNewsActivity.class);
                intent.putExtra("INTENT_DOCTOR_CID", doctorCid);
                intent.putExtra("INTENT_PLAN_TYPE", 2);
                startActivity(intent);
                break;
            case R.id.right_btn:
                intent = new Intent(this, MyTemplateActivity.class);
                startActivity(intent);
                break;
            // Tapping the guide closes it and stores the flag, so onCreate skips the guide on
            // later launches; commit writes synchronously before the click returns.
            case R.id.rl_dialog:
                dialog.dismiss();
                guideShown = true;
                SharedPreferences.Editor edit = context.getSharedPreferences("FollowUpPlan",Context.MODE_PRIVATE).edit();
                edit.putBoolean("FollowPlan", guideShown);
                edit.commit();

                break;
        }
        transaction.commit();
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_follow_up_plan;
    }

    /**
     * 显示随访计划的全屏提示对话框
     */
    private void showGuideDialog() {
        // Fills the window by using MATCH_PARENT width and height with zero decor padding; the
        // whole rl_dialog area is the tap target that dismisses it through onClick.
        dialog = new Dialog(context, R.style.dialog_style);
        View view = View.inflate(context, R.layout.dialog_onclick_delete, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        RelativeLayout rl_dialog = (RelativeLayout) dialog.findViewById(R.id.rl_dialog);
        ImageView imgTiShi = (ImageView) dialog.findViewById(R.id.img_tshi);
        imgTiShi.setImageResource(R.drawable.v271_ico_stop);

        rl_dialog.setOnClickListener(this);

        dialog.show();
    }
}
