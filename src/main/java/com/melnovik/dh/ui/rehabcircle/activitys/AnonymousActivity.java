/*
 * Shows a profile page titled "TA的主页" whose only behaviour is closing itself when the back control
 * is tapped. onCreate sets the title, attaches the back listener and runs the xUtils view
 * injection; the layout comes from getContentLayoutId. The item-click handler has an empty body
 * between the NBS event trace engine's enter and exit calls.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AnonymousActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private String className;

    private Context mContext;

    @ViewInject(R.id.back)
    private LinearLayout backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        setTitleText("TA的主页");
        className = AnonymousActivity.class.getSimpleName();
        bindListeners();
        ViewUtils.inject(this);
    }

    /**
     * 设置返回按钮的点击监听
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_anonymous;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * 按钮点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The enter and exit calls surround the switch, so the trace engine records the whole
        // handling of the click; only the back id does anything, and any other id just falls
        // through.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
