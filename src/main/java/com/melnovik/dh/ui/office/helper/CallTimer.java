/*
 * Counts consultation time in one shared instance, where a CountDownTimer adds 1000 ms to the
 * count on each tick. start only seeds the count and launches the timer when the count is zero or
 * below, so later calls are ignored until reset zeroes it and cancels the timer.
 */
package com.melnovik.dh.ui.office.helper;

import android.os.CountDownTimer;

import com.melnovik.common.util.DateFormatUtils;

import java.util.Calendar;

public final class CallTimer {

    //会诊计时时长
    private long elapsedMillis;

    private static volatile CallTimer instance;

    private TickTimer timer;

    private CallTimer(){}

    public static CallTimer getInstance(){

        if (instance == null){

            synchronized (CallTimer.class){

                if (instance == null){

                    instance = new CallTimer();
                }
            }
        }

        return instance;
    }

    public void start(long callElapsedTime){

        if (elapsedMillis <= 0){

            elapsedMillis = callElapsedTime;
            //计时器时长取很大的值，使其一直按秒累加
            Calendar cal = Calendar.getInstance();
            // The epoch time ten years ahead serves as the countdown length, so onFinish is
            // effectively never reached.
            cal.add(Calendar.YEAR,10);
            long millis = cal.getTimeInMillis();
            timer = new TickTimer(millis, 1000);
            timer.start();
        }
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }

    public String formatElapsed(String format) {

            return DateFormatUtils.dateToString(elapsedMillis,format);
    }

    public void reset(){
        elapsedMillis = 0l;
        if (timer != null)
        timer.cancel();
    }


    class TickTimer extends CountDownTimer {

        TickTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long elapsedMillis) {
            // The tick argument is the time remaining and is ignored; for example, start(65000)
            // followed by three ticks gives 68000.
            CallTimer.this.elapsedMillis = CallTimer.this.elapsedMillis + 1000;
        }

        @Override
        public void onFinish() {
        }
    }
}
