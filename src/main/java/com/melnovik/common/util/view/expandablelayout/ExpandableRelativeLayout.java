/*
 * Animates its own layout height between a collapsed height and the full content height found on
 * the first measure pass. expand, collapse and toggle all go through move. move records a partial
 * target as the new collapsed height, updates expanded, notifies the listener and then drives
 * LayoutParams.height with a ValueAnimator. While an animation runs, the animating flag makes
 * further requests return without effect.
 */
package com.melnovik.common.util.view.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melnovik.common.R;

/**
 * 可展开/收起的 RelativeLayout（纵向）：高度在“收起位置”和内容全高之间以动画变化。
 * 收起位置默认为 0，move 到比全高小的位置后，该位置就成为收起位置。
 */
public class ExpandableRelativeLayout extends RelativeLayout {

    private int duration;
    private TimeInterpolator interpolator;
    private boolean expanded;
    /**
     * Set after the first measure. layoutSize is taken only then, so later content changes do not
     * update the full height.
     */
    private boolean measured;
    private boolean animating;
    /**
     * The full content height, measured with an unbounded height spec.
     */
    private int layoutSize;
    /**
     * The height collapse returns to. move changes it to any target below layoutSize.
     */
    private int closePosition = 0;
    private ExpandableLayoutListenerAdapter listener;

    public ExpandableRelativeLayout(Context context) {
        this(context, null);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.expandableLayout, defStyleAttr, 0);
        // Attribute defaults: 300 ms, collapsed, and the linear interpolator.
        duration = a.getInteger(R.styleable.expandableLayout_ael_duration, 300);
        expanded = a.getBoolean(R.styleable.expandableLayout_ael_expanded, false);
        interpolator = Utils.createInterpolator(a.getInteger(R.styleable.expandableLayout_ael_interpolator,
                Utils.LINEAR_INTERPOLATOR));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!measured) {
            // 先按内容量出全高，再按初始状态定下高度
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            layoutSize = getMeasuredHeight();
            measured = true;
            if (!expanded) {
                // When starting collapsed, the layout params are changed and this same pass is
                // measured at exactly closePosition, so the first layout already has the collapsed
                // height.
                setLayoutSize(closePosition);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(closePosition, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(ExpandableLayoutListenerAdapter listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        if (animating) {
            return;
        }
        move(layoutSize, duration, interpolator);
    }

    public void collapse() {
        if (animating) {
            return;
        }
        move(closePosition, duration, interpolator);
    }

    /**
     * 动画移动到指定高度。
     *
     * @param interpolator 为 null 时用布局的插值器
     */
    public void move(int position, long duration, TimeInterpolator interpolator) {
        // Before the first measure, layoutSize is still 0, so the upper bound is not checked yet.
        if (animating || position < 0 || (measured && position > layoutSize)) {
            return;
        }
        // The direction is decided against the current height. A target equal to it counts as
        // closing.
        final boolean opening = position > getCurrentSize();
        if (position < layoutSize) {
            // Example: with layoutSize 400, move(150) stores 150, so a later collapse stops at 150
            // instead of 0.
            closePosition = position;
        }
        if (listener != null) {
            if (opening) {
                listener.onPreOpen();
            } else {
                listener.onPreClose();
            }
        }
        // Set when the animation is requested, not when it ends, so isExpanded already reports the
        // target state while it runs.
        expanded = position >= layoutSize && layoutSize > 0;
        ValueAnimator animator = ValueAnimator.ofInt(getCurrentSize(), position);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator == null ? this.interpolator : interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated height into the layout params, which triggers a
                // new layout at that height.
                setLayoutSize((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Blocks expand, collapse and move until the animator ends.
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        animator.start();
    }

    private int getCurrentSize() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // A non-negative height is an explicit pixel size. MATCH_PARENT and WRAP_CONTENT are
        // negative, so the laid-out height is used for them.
        return lp != null && lp.height >= 0 ? lp.height : getHeight();
    }

    private void setLayoutSize(int size) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // When the view has no layout params yet, the call does nothing.
        if (lp != null) {
            lp.height = size;
            setLayoutParams(lp);
        }
    }
}
