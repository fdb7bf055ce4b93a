/*
 * Places children left to right and wraps them onto a new line when the next one would pass the
 * container's width, with lineSpacing pixels between lines. onMeasure and onLayout use the same
 * wrap rule. A running line width starts at the left plus right padding and grows by each visible
 * child's measured width plus its horizontal margins. GONE children are skipped in both passes.
 * The generateLayoutParams overrides give children MarginLayoutParams so their margins are read.
 * onLayout also records in lineChildCounts how many children each line holds.
 */
package com.melnovik.dh.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.melnovik.dh.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 自定义流式布局
 */

public class FlowLayout extends ViewGroup {

    /**
     * This is the width between the left and right padding, recomputed in each onLayout.
     */
    private int availableWidth;
    private Context mContext;

    private int lineSpacing = 0;//行与行之间的间隔

    public FlowLayout(Context context) {
        this(context, null);
    }


    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        // lineSpacing is read in pixels from the FlowLayout styleable and defaults to 0 when attrs
        // is null or the attribute is unset. The TypedArray must be recycled after the read.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FlowLayout);
        // 行间距属性
        lineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
        a.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();//获取这个流式布局设置的四周的padding值
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);//宽度

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);//高度
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int mWidth = 0;
        int mHeight = 0;

        // The line width starts at the total horizontal padding so the wrap test can compare
        // against the full sizeWidth.
        int lineWidth = paddingLeft + paddingRight;
        int lineHeight = 0;

        //遍历所有childView，根据其宽和高以及margin进行测量
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getVisibility() != View.GONE) {

                int childW = 0;
                int childH = 0;

                // 测量child
                LayoutParams lp = child.getLayoutParams();
                if (lp instanceof MarginLayoutParams) {
                    // heightUsed is the running top offset, so under a bounded height spec each
                    // later line is measured against less remaining height. widthUsed is 0 because
                    // the wrap test below handles width.
                    measureChildWithMargins(child, widthMeasureSpec, 0,
                            heightMeasureSpec, paddingTop);
                    MarginLayoutParams mParams = (MarginLayoutParams) lp;
                    childW += mParams.leftMargin + mParams.rightMargin;
                    childH += mParams.topMargin + mParams.bottomMargin;
                } else {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                }

                int lc = child.getMeasuredWidth() + childW;
                int lh = child.getMeasuredHeight() + childH;


                // Example: sizeWidth 300, padding 10 on every side, three children 100 wide and 40
                // high, lineSpacing 8. The line reaches 20+100+100 = 220. The third child would
                // make it 320 > 300, so it starts a new line whose top is 10+8+40 = 58.
                if (lineWidth + lc > sizeWidth) {
                    //折行
                    paddingTop += lineSpacing + lineHeight;

                    lineWidth = paddingLeft + paddingRight;

                    lineHeight = 0;
                }
                lineHeight = Math.max(lineHeight, lh);
                lineWidth += lc;

            }
        }

        mWidth = sizeWidth;
        // Continuing the example, the height is 58 + 40 + 10 = 108. With no visible children it is
        // just the top plus bottom padding. The width always takes the spec size, whatever its
        // mode.
        mHeight = paddingTop + lineHeight + paddingBottom;

        // An EXACTLY spec keeps the parent's height. AT_MOST and UNSPECIFIED both use the content
        // height, even when it exceeds an AT_MOST limit.
        setMeasuredDimension(mWidth,
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : mHeight);
    }

    /**
     * 布局内容
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        final int paddingLeft = getPaddingLeft();//和onMeasure方法一样，默认的流失布局，只有一行时候
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();

        // Lines wrap against r - l. When the parent lays the view out at its measured width, lines
        // break where onMeasure placed them.
        final int width = r - l;

        // 容器中留给子控件用于布局的宽度
        availableWidth = width - paddingLeft - paddingRight;

        // 行宽度
        int lineWidth = paddingLeft + paddingRight;

        //布局过程中记录每行的子控件数量和行高
        int lineChildCount = 0;
        int lineHeight = 0;

        // These are the running top and left edges of the next child's margin box. Each child is
        // placed at these values plus its own left and top margins.
        int paddingTopCount = paddingTop;
        int paddingLeftCount = paddingLeft;

        //每一行子控件数量
        lineChildCounts.clear();

        //遍历childView
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getVisibility() != View.GONE) {

                final int measuredWidth = child.getMeasuredWidth();
                final int measuredHeight = child.getMeasuredHeight();

                int childW = 0;
                int childH = 0;

                int cl = paddingLeftCount;
                int ct = paddingTopCount;
                int cr = cl + measuredWidth;
                int cb = ct + measuredHeight;

                LayoutParams lp = child
                        .getLayoutParams();

                if (lp instanceof MarginLayoutParams) {
                    MarginLayoutParams mLayoutParams = (MarginLayoutParams) lp;

                    cl = paddingLeftCount + mLayoutParams.leftMargin;
                    ct = paddingTopCount + mLayoutParams.topMargin;
                    cr = cl + measuredWidth;
                    cb = ct + measuredHeight;

                    childW += mLayoutParams.leftMargin
                            + mLayoutParams.rightMargin;
                    childH += mLayoutParams.topMargin
                            + mLayoutParams.bottomMargin;
                }

                childW += measuredWidth;
                childH += measuredHeight;

                // This is the same test as in onMeasure. On a wrap, the finished line's child
                // count is stored, and the child's edges computed above are redone from the new
                // line's start.
                if (lineWidth + childW > width) {//折行时候，重新赋默认值（留白处理）
                    lineChildCounts.add(lineChildCount);//记录一行childView的数量

                    // The new line's top is the previous top plus lineSpacing plus the tallest
                    // child height on the finished line, including vertical margins.
                    paddingTopCount += lineSpacing + lineHeight;//记录顶端间距
                    lineWidth = paddingLeft + paddingRight;

                    paddingLeftCount = paddingLeft;

                    lineChildCount = 0;
                    lineHeight = 0;

                    cl = paddingLeftCount;
                    ct = paddingTopCount;
                    cr = cl + measuredWidth;
                    cb = ct + measuredHeight;

                    if (lp instanceof MarginLayoutParams) {
                        MarginLayoutParams mLayoutParams = (MarginLayoutParams) lp;

                        cl = paddingLeftCount + mLayoutParams.leftMargin;
                        ct = paddingTopCount + mLayoutParams.topMargin;
                        cr = cl + measuredWidth;
                        cb = ct + measuredHeight;
                    }

                }
                //按照childView的数据进行布局
                child.layout(cl, ct, cr, cb);

                lineChildCount++;
                // childH includes vertical margins, so the line height covers the tallest margin
                // box, matching onMeasure.
                lineHeight = Math.max(lineHeight, childH);
                lineWidth += childW;

                // The next child's left edge starts after this child's right margin.
                paddingLeftCount += childW;
            }
        }

        // The loop never closes the last line, so its count is added here. With no visible
        // children the list holds a single 0.
        lineChildCounts.add(lineChildCount);
    }

    List<View> childViews = new ArrayList<View>();
    /**
     * Holds the child count of each line from the most recent onLayout, which clears it before
     * refilling.
     */
    List<Integer> lineChildCounts = new ArrayList<Integer>();


    /**
     * Margin
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        // Converts params from addView calls into MarginLayoutParams. Children whose params are
        // not MarginLayoutParams still go through the else branches in measure and layout.
        return new MarginLayoutParams(lp);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Used when inflating children from XML, so their layout_margin attributes are read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Wraps the default params, so margins start at 0.
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

}
