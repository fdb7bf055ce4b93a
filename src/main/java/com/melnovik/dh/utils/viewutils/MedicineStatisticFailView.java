/*
 * Placeholder panel for a statistics screen that shows a failure or no-data message, or hides
 * itself, depending on the state passed to showState. It inflates its layout once, fills this view
 * with it, and forwards taps on the panel to an optional refresh listener. The refreshEnabled
 * flag, set by showState, decides whether those taps reach the listener, so of the three states
 * only the failed one offers reloading.
 */
package com.melnovik.dh.utils.viewutils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MedicineStatisticFailView extends LinearLayout {
    private Context context;
    private LinearLayout failLayout; // 整个view
    private LinearLayout clickLayout; // 点击区域
    private TextView failTextView; // 提示信息
    private TextView refreshTextView; // 重新加载
    private OnRefreshListener refreshListener; // 点击事件监听
    /**
     * Starts true, so before any showState call a tap on the panel already triggers a refresh if a
     * listener is set.
     */
    protected boolean refreshEnabled = true;

    public MedicineStatisticFailView(Context context) {
        super(context);
        init(context);
    }

    public MedicineStatisticFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MedicineStatisticFailView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void init(Context context) {
        this.context = context;
        final View view = View.inflate(context, R.layout.medicine_statistic_fail_view, null);
        failLayout = (LinearLayout) view.findViewById(R.id.statisticFailView);
        refreshTextView = (TextView) view.findViewById(R.id.clickRefreshTv);
        clickLayout = (LinearLayout) view.findViewById(R.id.clickLinear);
        // The whole panel is the tap target, not just the reload text; the listener is read at tap
        // time, so it can be set after construction.
        failLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                NBSEventTraceEngine.onClickEventEnter(arg0, this);
                if (refreshListener != null && refreshEnabled) {
                    refreshListener.onRefresh();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        failTextView = (TextView) view.findViewById(R.id.commonFailTxt);
        // Match-parent params make the inflated panel fill this view.
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        addView(view);
    }

    private void setCommonFailTxt(String failInfo) {
        failTextView.setText(failInfo);
    }

    /**
     * 重新加载点击事件监听器
     *
     */
    public static interface OnRefreshListener {
        public void onRefresh();
    }

    /**
     * Replaces any earlier listener; null turns tap handling off.
     */
    public void setOnclickRefreshListener(OnRefreshListener r) {
        refreshListener = r;
    }

    /**
     * Each state sets panel visibility, reload text visibility and refreshEnabled together in
     * showState.
     */
    public enum FailState {
        // 加载失败或异常
        IS_FAILED,
        // 没有数据
        IS_NO_DATA,
        // 正常 隐藏自己
        IS_HIDE,

    }

    /**
     * A non-empty info overrides the default message in the visible states; for example IS_NO_DATA
     * with empty info shows the built-in no-data text, with the reload text invisible and taps
     * ignored.
     */
    public void showState(MedicineStatisticFailView.FailState failState, String info) {

        switch (failState) {

            case IS_FAILED:

                failLayout.setVisibility(VISIBLE);
                refreshTextView.setVisibility(View.VISIBLE);
                refreshEnabled = true;
                if (!StringUtil.isEmpty(info)) {
                    setCommonFailTxt(info);
                } else {
                    setCommonFailTxt("数据加载失败");
                }
                break;

            case IS_NO_DATA:
                failLayout.setVisibility(VISIBLE);
                // INVISIBLE keeps the reload text's space, so the message does not shift between
                // the failed and no-data states.
                refreshTextView.setVisibility(View.INVISIBLE);
                refreshEnabled = false;
                if (!StringUtil.isEmpty(info)) {
                    setCommonFailTxt(info);
                } else {
                    setCommonFailTxt("本月无数据");
                }
                break;

            // Hiding ignores info and leaves the last message text in place.
            case IS_HIDE:
                refreshEnabled = false;
                failLayout.setVisibility(GONE);
                break;

            default:
                break;
        }
    }
}
