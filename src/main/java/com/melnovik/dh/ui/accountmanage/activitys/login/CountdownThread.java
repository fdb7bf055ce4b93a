/*
 * Background thread that counts secondsLeft down from 60. Once a second it posts a disabled,
 * countdown-coloured "n秒" label to the TextView. When the count ends it restores the default
 * colour, re-enables the view and shows a retry caption.
 */
package com.melnovik.dh.ui.accountmanage.activitys.login;

import android.os.Handler;
import android.widget.TextView;

/**
 * 用途： 倒数计时
 */
public class CountdownThread extends Thread {

    public int secondsLeft = 60;
    /**
     * new Handler() binds to the creating thread's Looper, so the thread must be built on the UI
     * thread for the posted updates to touch the TextView.
     */
    Handler handler = new Handler();

    private TextView textView;

    int defaultColor;
    int countdownColor;

    /**
     * 构造函数
     * @param textView      倒数计时显示控件
     * @param defaultColor  倒数计时未进行时的颜色
     * @param countdownColor    倒数计时进行中的颜色
     */
    public CountdownThread(TextView textView, int defaultColor, int countdownColor) {
        this.textView = textView;
        this.defaultColor = defaultColor;
        this.countdownColor = countdownColor;
    }

    @Override
    public void run() {
        try {
            // Each tick posts before it sleeps, so the labels run from 60秒 down to 1秒. The
            // runnable reads secondsLeft when it runs, not when it is posted.
            while (secondsLeft > 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        textView.setEnabled(false);
                        String countdownText = secondsLeft + "秒";
                        textView.setText(countdownText);
                        textView.setTextColor(countdownColor);
                    }
                });
                Thread.sleep(1000);
                secondsLeft--;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                textView.setEnabled(true);
                textView.setText("重新获取 ");
                textView.setTextColor(defaultColor);
            }
        });
    }


}
