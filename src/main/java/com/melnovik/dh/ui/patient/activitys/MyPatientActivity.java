/*
 * Shows a "my patients" screen: it places a PatientFragment into the fragment_findDoctor container
 * and adds a title-bar button that opens a two-item drop-down menu. One onClick handles the back
 * button, the menu button and the two menu entries, plus clicks on views with the
 * popupWindowCoverClickView and commonTitleBarRelative ids. The popupWindow field holds the open
 * menu and is reset to null by dismissListener, and other branches check it before dismissing.
 * Leaving by the back button or the hardware back key sets result code 30 before finishing.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.exercises.DoctorInvitePatientActivity;
import com.melnovik.dh.ui.patient.PatientFragment;
import com.melnovik.dh.ui.patientcourse.activitys.AddNewMedicalCasesActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 患者列表
 */
@SuppressWarnings("deprecation")
@NBSInstrumented
public class MyPatientActivity extends BaseActivity implements OnClickListener {

    @ViewInject(R.id.back)
    private LinearLayout backLayout;

    @ViewInject(R.id.msg_iv)
    private ImageView addImageView;

    PopupWindow popupWindow = null;

    /**
     * Clears the reference whenever the menu closes, by any means, so the null check in onClick
     * can tell whether a menu is open; showPopupMenu registers it on each new window.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            popupWindow = null;
        }
    };

    private PatientFragment patientFragment;

    private FragmentManager fragmentManager;

    Context mContext;

    private static final String TAG = MyPatientActivity.class.getName();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_finddoctor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mContext = this;
        setBackLayoutVisibility(View.VISIBLE);
        setRightButtonVisibility(View.VISIBLE);
        messageImage.setVisibility(View.VISIBLE);
        addImageView.setImageResource(R.drawable.btn_tianjia);
        addImageView.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        setTitleText("我的患者");
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        patientFragment = new PatientFragment();
        // replace rather than add means any fragment already in the container is swapped out
        // instead of stacked under the new one.
        fragmentTransaction.replace(R.id.fragment_findDoctor, patientFragment);
        fragmentTransaction.commit();
        ViewUtils.inject(this);

    }

    @Override
    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        // super.onClick runs first for every click, before this class's own cases are matched.
        super.onClick(paramView);
        switch (paramView.getId()) {
            case R.id.back://返回
                // Result code 30 is reported both here and in onKeyDown, so either way of leaving
                // gives the caller the same result.
                setResult(30);
                this.finish();
                break;
            case R.id.popupWindowCoverClickView:
            case R.id.commonTitleBarRelative:
                // popupWindow is null once the menu has been dismissed, so this guard makes these
                // taps do nothing when no menu is open.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.msg_iv://弹出菜单
                showPopupMenu();
                break;
            case R.id.tvTop://邀请患者
                // tvTop and tvBottom get this listener only inside showPopupMenu, so these
                // branches run while a menu is shown and popupWindow is set; the menu is closed
                // after the next screen is started.
                startActivity(new Intent(mContext, DoctorInvitePatientActivity.class));
                popupWindow.dismiss();
                break;
            case R.id.tvBottom://添加患者
                Intent intent = new Intent(mContext, AddNewMedicalCasesActivity.class);
                // Sends the boolean extra INTENT_NEED_SHOW_DOCTOR_VIEW set to true for the
                // new-case screen to read.
                intent.putExtra("INTENT_NEED_SHOW_DOCTOR_VIEW", true);
                startActivity(intent);
                popupWindow.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showPopupMenu() {
        // Each call builds a new window and overwrites popupWindow; the content view is inflated
        // with no parent, so the WRAP_CONTENT sizes set below decide its size.
        popupWindow = new PopupWindow(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.patient_pop_menu, null);
        view.findViewById(R.id.tvTop).setOnClickListener(this);
        view.findViewById(R.id.tvBottom).setOnClickListener(this);
        popupWindow.setContentView(view);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        // A background drawable is set because on older platform versions PopupWindow only reacts
        // to outside touches, and dismisses itself, when it has a background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(dismissListener);
        // Anchored below addImageView, shifted right by the dp15 dimension and up by the same
        // amount.
        popupWindow.showAsDropDown(addImageView, getResources().getDimensionPixelOffset(R.dimen.dp15), -getResources().getDimensionPixelOffset(R.dimen.dp15));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets result 30 and finishes, but the event is still passed on to
        // super.onKeyDown afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(30);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
