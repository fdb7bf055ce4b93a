/*
 * Intercepts taps on its child views and sends logged-out users to LoginActivity for the ids
 * listed in AppConstants.LOGIN_REQUIRED_VIEW_IDS. On ACTION_DOWN it records the clickable
 * touchable under the raw screen point. On ACTION_UP it either opens the login screen or hands the
 * up event straight to that recorded view. All other events go through normal dispatch.
 */
package com.melnovik.dh.utils.viewutils;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.utils.UserSession;

/**
 * 功能描述：检查是否需要登录的容器，并将控件的点击事件分发出去
 */
public class CheckLoginLinearLayout extends LinearLayout {

    private View touchedView;
    private Context context;

    public CheckLoginLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CheckLoginLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CheckLoginLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = true;
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        int action = ev.getAction();
        // The down event still reaches super, so the child sees its press as usual.
        if (action == MotionEvent.ACTION_DOWN) {
            touchedView = findTouchedView(this, x, y);
        } else if (action == MotionEvent.ACTION_UP) {
            // When the login screen opens, the up event is swallowed, so the child's own click
            // never happens.
            if (touchedView != null && !UserSession.isLoggedIn(context)
                    && isLoginRequiredId(touchedView.getId()) && touchedView.isClickable()
                    && touchedView.isEnabled()) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                return true;
            } else if (touchedView != null) {
                // Forwarding directly and returning skips super, so only the recorded view
                // receives the up event.
                touchedView.dispatchTouchEvent(ev);
                return true;
            }
        }
        result = super.dispatchTouchEvent(ev);
        return result;
    }


    /**
     * isHasNewVersionKey数组中是否包含id
     * 
     * @param id
     * @return
     */
    private boolean isLoginRequiredId(int id) {
        boolean result = false;
        for (int i = 0; i < AppConstants.LOGIN_REQUIRED_VIEW_IDS.length; i++) {
            if (AppConstants.LOGIN_REQUIRED_VIEW_IDS[i] == id) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 找到被点击的view
     * 
     * @param parent
     * @param x
     * @param y
     * @return
     */
    private View findTouchedView(View parent, int x, int y) {
        // The first clickable touchable containing the point wins. If there is none, the result is
        // null and the up event falls through to normal dispatch.
        for (View view : parent.getTouchables()) {
            if (isPointInView(view, x, y)) {
                return view;
            }
        }
        return null;
    }

    /**
     * 判断点是否处于view上
     * 
     * @param view
     * @param x
     * @param y
     * @return
     */
    private boolean isPointInView(View view, int x, int y) {
        // Bounds use the measured size and include both edges: a view at left 100 with width 50
        // accepts x from 100 through 150.
        int[] localxy = new int[2];
        view.getLocationOnScreen(localxy);

        int left = localxy[0];
        int top = localxy[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        boolean result =
                (view.isClickable()) && (y >= top) && (y <= bottom) && (x >= left) && (x <= right);
        return result;
    }
}
