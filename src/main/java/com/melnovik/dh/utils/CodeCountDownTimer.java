/*
 * Counts down a remaining time window and shows it in an EditText hint, hiding a target view once
 * the time runs out. getInstance computes the duration once and holds one shared timer. The
 * chained setters attach the views, the context and an optional format resource, and then
 * startIfActive starts ticking only when time is left. onTick needs the input view (and the
 * context when a hint resource is set), and onFinish needs the target view, so all of these must
 * be set before starting. release cancels the timer and drops the instance, so the next
 * getInstance computes a new duration.
 */
package com.melnovik.dh.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import com.melnovik.common.util.DateFormatUtils;

public class CodeCountDownTimer extends CountDownTimer {
    private View targetView;
    private EditText inputView;
    private Context context;

    private int hintResId = 0;

    private static volatile CodeCountDownTimer instance = null;

    private static long totalMillis = 0;

    public static CodeCountDownTimer getInstance(long doorTime,long nowTime,int allow_wait_in_hour,long interval) {
        if (instance == null) {
            synchronized (CodeCountDownTimer.class) {
                if (instance == null) {
                    // The duration is the allowed hours after doorTime, measured from nowTime.
                    // With 48 hours allowed and doorTime 47 hours before nowTime, totalMillis is
                    // 3,600,000 (one hour). Later calls made while an instance exists ignore their
                    // arguments.
                    totalMillis = allow_wait_in_hour*60*60*1000 + doorTime - nowTime;
                    instance = new CodeCountDownTimer(totalMillis, interval);
                }
            }
        }
        return instance;
    }

    public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        targetView.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A zero resource id means plain countdown text. Otherwise the resource is used as a
        // format string around the CountdownBy48 text.
        if (hintResId == 0)
            inputView.setHint(DateFormatUtils.Countdown(millisUntilFinished));
        else
            inputView.setHint(String.format(context.getString(hintResId), DateFormatUtils.CountdownBy48(millisUntilFinished)));
    }

    public CodeCountDownTimer setHintResId(int hintResId) {
        this.hintResId = hintResId;
        return this;
    }

    public CodeCountDownTimer setTargetView(View targetView) {
        this.targetView = targetView;

        // Visibility follows the duration that getInstance computed, so a window that has already
        // passed hides the view at once.
        if(totalMillis > 0)
            this.targetView.setVisibility(View.VISIBLE);
        else
            this.targetView.setVisibility(View.GONE);

        return this;
    }

    public CodeCountDownTimer setContext(Context context) {
        this.context = context;
        return this;
    }

    public CodeCountDownTimer setInputView(EditText inputView) {
        this.inputView = inputView;
        return this;
    }

    public void startIfActive() {
        if (totalMillis > 0)
            start();
    }

    public void release() {
        cancel();
        instance = null;
    }
}
