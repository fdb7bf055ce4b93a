/*
 * Static factories for two view animations: a 300 ms rotation ObjectAnimator with an interpolator
 * from Utils.createInterpolator(5), and an AlphaAnimation with a caller-given duration. Neither
 * method starts its animation; the caller starts the animator or applies the animation to a view.
 */
package com.melnovik.dh.ui.doctor;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.melnovik.common.util.view.expandablelayout.Utils;

public class ViewAnimations {

    // rotation animator
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ObjectAnimator rotationAnimator(View view, float from, float to) {
        ObjectAnimator va = ObjectAnimator.ofFloat(view, "rotation", from, to);
        va.setDuration(300);
        va.setInterpolator(Utils.createInterpolator(5));
        return va;
    }

    //alpha animator
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static AlphaAnimation alphaAnimation(float from, float to, long duration) {
        AlphaAnimation aa = new AlphaAnimation(from, to);
        // The duration is in milliseconds, as AlphaAnimation expects.
        aa.setDuration(duration);
        return aa;
    }
}
