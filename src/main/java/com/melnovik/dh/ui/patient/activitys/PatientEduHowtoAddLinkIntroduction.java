/*
 * Shows a static page explaining how to get a shareable page link, opened from the add-from-link
 * screen. Its single button finishes it and returns there.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;

public class PatientEduHowtoAddLinkIntroduction extends BaseActivity {
    @Bind(R.id.iknowBtn)
    Button iknowBtn;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patient_howtoaddlink_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("如何获取分享页面链接");
        setBackImageResource(R.drawable.v271_btn_guanbi);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iknowBtn)
    public void onViewClicked() {
        finish();
    }

}
