/*
 * Shows a fixed layout whose only control is a close icon, and tapping it finishes the activity.
 * Views are bound by xUtils injection, and clicks are wrapped in NBSEventTraceEngine enter and
 * exit calls.
 */
package com.melnovik.dh.ui.homepage.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class EventPageActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ico_quxiao)
    private ImageView closeButton;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_event_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initListener();
        ViewUtils.inject(this);
    }

    private void initListener() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Enter and exit must pair around the whole handler, including the forwarding to
        // BaseActivity.onClick.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ico_quxiao:
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
