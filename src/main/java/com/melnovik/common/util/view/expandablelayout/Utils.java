/*
 * Maps an integer interpolator code to a newly built TimeInterpolator on each call. Codes 1 to 10
 * each select their own interpolator. Code 0 and any value outside the table fall through to the
 * default branch, which returns the accelerate-decelerate interpolator.
 */
package com.melnovik.common.util.view.expandablelayout;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;

/**
 * 插值器编号（与 ael_interpolator 属性的枚举值一致）转插值器。
 */
public class Utils {

    /**
     * Has no case of its own; the default branch covers it.
     */
    public static final int ACCELERATE_DECELERATE_INTERPOLATOR = 0;
    public static final int ACCELERATE_INTERPOLATOR = 1;
    public static final int ANTICIPATE_INTERPOLATOR = 2;
    public static final int ANTICIPATE_OVERSHOOT_INTERPOLATOR = 3;
    public static final int BOUNCE_INTERPOLATOR = 4;
    public static final int DECELERATE_INTERPOLATOR = 5;
    public static final int FAST_OUT_LINEAR_IN_INTERPOLATOR = 6;
    public static final int FAST_OUT_SLOW_IN_INTERPOLATOR = 7;
    /**
     * ExpandableRelativeLayout uses this code as the default when its ael_interpolator attribute
     * is absent.
     */
    public static final int LINEAR_INTERPOLATOR = 8;
    public static final int LINEAR_OUT_SLOW_IN_INTERPOLATOR = 9;
    public static final int OVERSHOOT_INTERPOLATOR = 10;

    /**
     * Takes the raw attribute integer, so codes outside 0 to 10 are possible and are handled by
     * the default branch.
     */
    public static TimeInterpolator createInterpolator(int interpolatorType) {
        switch (interpolatorType) {
            case ACCELERATE_INTERPOLATOR:
                return new AccelerateInterpolator();
            case ANTICIPATE_INTERPOLATOR:
                return new AnticipateInterpolator();
            case ANTICIPATE_OVERSHOOT_INTERPOLATOR:
                return new AnticipateOvershootInterpolator();
            case BOUNCE_INTERPOLATOR:
                return new BounceInterpolator();
            case DECELERATE_INTERPOLATOR:
                return new DecelerateInterpolator();
            case FAST_OUT_LINEAR_IN_INTERPOLATOR:
                // PathInterpolator takes the two control points (x1, y1, x2, y2) of a cubic curve
                // running from (0,0) to (1,1).
                return new PathInterpolator(0.4f, 0f, 1f, 1f);
            case FAST_OUT_SLOW_IN_INTERPOLATOR:
                // Same curve form as above, but with the second control point at (0.2, 1).
                return new PathInterpolator(0.4f, 0f, 0.2f, 1f);
            case LINEAR_INTERPOLATOR:
                return new LinearInterpolator();
            case LINEAR_OUT_SLOW_IN_INTERPOLATOR:
                return new PathInterpolator(0f, 0f, 0.2f, 1f);
            case OVERSHOOT_INTERPOLATOR:
                return new OvershootInterpolator();
            // Also reached for code 0, since no case lists ACCELERATE_DECELERATE_INTERPOLATOR.
            default:
                return new AccelerateDecelerateInterpolator();
        }
    }
}
