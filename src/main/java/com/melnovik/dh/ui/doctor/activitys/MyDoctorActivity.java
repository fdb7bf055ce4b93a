/*
 * Hosts the doctor list in DoctorFragment and adds a top-right menu button. The button opens a
 * popup with two actions: QR-code scanning and adding doctors from the full doctor list. Each
 * action dismisses the popup before starting its activity. Leaving through the back button or the
 * back key sets result code 20 before finishing.
 */
package com.melnovik.dh.ui.doctor.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.WorkBenchQRCodeScanActivity;
import com.melnovik.dh.ui.doctor.DoctorFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 我的医生页
 *
 */
@NBSInstrumented
public class MyDoctorActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = MyDoctorActivity.class.getName();
    private DoctorFragment doctorFragment;
    private FragmentManager fragmentManager;
    Context mContext;
    @ViewInject(R.id.msg_iv)
    private ImageView msgImageView;
    /**
     * Holds the popup only while it is showing; dismissListener resets it to null so dismissPopup
     * can tell whether one is open.
     */
    PopupWindow popupWindow=null;

    PopupWindow.OnDismissListener dismissListener=new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
             popupWindow=null;
        }
    };


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_finddoctor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // BaseActivity's initView runs first, since the header views configured below (back
        // layout, right button, messageImage) are shown afterwards.
        super.initView(savedInstanceState);
        mContext=this;
        setBackLayoutVisibility(View.VISIBLE);
        setRightButtonVisibility(View.VISIBLE);
        messageImage.setVisibility(View.VISIBLE);
        msgImageView.setImageResource(R.drawable.btn_tianjia);
        msgImageView.setOnClickListener(this);
        setTitleText("我的医生");

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        doctorFragment = new DoctorFragment();
        // replace puts the fragment into fragment_findDoctor, dropping any fragment already in
        // that container.
        fragmentTransaction.replace(R.id.fragment_findDoctor, doctorFragment);
        fragmentTransaction.commit();

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base class handles the click first; the switch below then handles this screen's ids,
        // including the two popup entries whose listener is this activity.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                // Result code 20 is set on both exit paths (this button and the back key) so the
                // caller gets the same result either way.
                setResult(20);
                finish();
                break;
            case R.id.msg_iv:
                showPopup();
                break;
            case R.id.mydoctor_more_saoyisao_tv:
                dismissPopup();
                startActivity(new Intent(mContext,WorkBenchQRCodeScanActivity.class));
                break;
            case R.id.mydoctor_more_add_from_alldoctor_tv:
                dismissPopup();
                startActivity(new Intent(mContext,MyAllDoctorActivity.class));
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    // 点击button出现popwindow
    private void showPopup() {
        // A new popup is built on every tap of msg_iv, and its two entries route their clicks back
        // to onClick.
        popupWindow = new PopupWindow(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.mydoctor_pop_message_operate, null);
        view.findViewById(R.id.mydoctor_more_saoyisao_tv).setOnClickListener(this);
        view.findViewById(R.id.mydoctor_more_add_from_alldoctor_tv).setOnClickListener(this);
        popupWindow.setContentView(view);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable so a touch outside the
        // popup dismisses it, which then fires dismissListener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(dismissListener);
        // Anchored below msgImageView, shifted right by dp15 and up by dp15 from the anchor's
        // bottom-left corner.
        popupWindow.showAsDropDown(msgImageView,getResources().getDimensionPixelOffset(R.dimen.dp15),-getResources().getDimensionPixelOffset(R.dimen.dp15));
    }

    private void dismissPopup() {
        // Dismisses only a popup that exists and is showing; after dismissal the listener clears
        // the field.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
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

    //	 返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets result 20 and finishes here, then still passes the event to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(20);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
