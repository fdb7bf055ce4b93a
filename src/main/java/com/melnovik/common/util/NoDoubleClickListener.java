/*
 * Click listener that forwards a click to onNoDoubleClick only when more than MIN_CLICK_DELAY_TIME
 * ms have passed since the last forwarded one. The wall-clock check sits between the trace
 * engine's enter and exit calls, and each instance keeps its own lastClickTime.
 */
package com.melnovik.common.util;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

/**
 * 防一秒内重复点击控件
 */
@NBSInstrumented
public abstract class NoDoubleClickListener implements View.OnClickListener {
    
    public static final int MIN_CLICK_DELAY_TIME = 1000;  
    private long lastClickTime = 0;  
      
    public abstract void onNoDoubleClick(View v);  
  
    @Override  
    public void onClick(View v) {  
        NBSEventTraceEngine.onClickEventEnter(v, this);
        long currentTime = Calendar.getInstance().getTimeInMillis();  
        // Starts at 0, so the first click passes, and ignored clicks don't move it. For example,
        // with a click accepted at t, clicks at t+700 and t+1000 are dropped and t+1001 is
        // accepted.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {  
            lastClickTime = currentTime;  
            onNoDoubleClick(v);  
        }  
        NBSEventTraceEngine.onClickEventExit();
    }  

}
