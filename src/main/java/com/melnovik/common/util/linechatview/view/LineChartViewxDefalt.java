/*
 * Draws the default left strip beside the chart: a 40dp-wide background and a thick vertical axis
 * line at the right edge, spanning the plot height. It uses the 20dp top and 30dp bottom margins
 * of LineChartViewNew. The output matches LineChartViewx, except that this view sets its label
 * paint to fake bold. setPaints sets the colours and redraws, and the height comes from the
 * parent's measure spec.
 */
package com.melnovik.common.util.linechatview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.melnovik.common.util.linechatview.beans.SizeConvert;

import java.util.List;

/**
 * 描述：    自定义linechart默认显示的左侧竖轴部分
 */
public class LineChartViewxDefalt extends View {
    List<String> yValueList;
    private int height;
    /**
     * onMeasure ignores the width spec and always reports this fixed width.
     */
    private int width = SizeConvert.dip2px(getContext(), 40);
    private float startY = SizeConvert.dip2px(getContext(), 20);
    private float startYValue = SizeConvert.dip2px(getContext(), 27);
    private int chartMarginBottom = SizeConvert.dip2px(getContext(), 30);
    // chart高度
    private int mChartHeight;
    // y轴上的数据个数
    private int yNum;
    // y轴数据的间格
    private int yAddedNum;
    // 画点画文字使用的画笔
    private Paint mPaintBg, mPaintCoveredBg, mPaintTextDate, mPaintChartLine;

    public LineChartViewxDefalt(Context context) {
        super(context);
        init();
    }

    public LineChartViewxDefalt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaintBg = new Paint();
        mPaintCoveredBg = new Paint();
        mPaintChartLine = new Paint();
        mPaintTextDate = new Paint();
    }

    /**
     * Each argument is a colour int passed straight to Paint.setColor.
     */
    public void setPaints(int bgResId, int coveredBgResId, int chartLineResId, int textDateResId) {
        mPaintBg.setColor(bgResId);
        mPaintBg.setStyle(Paint.Style.FILL);
        mPaintCoveredBg.setColor(coveredBgResId);
        mPaintCoveredBg.setStyle(Paint.Style.FILL);
        mPaintTextDate.setColor(textDateResId);
        mPaintTextDate.setTextSize(SizeConvert.dip2px(getContext(), 10f));
        mPaintTextDate.setTextAlign(Paint.Align.CENTER);
        // Bold is synthesised by the paint, so no bold font file is needed.
        mPaintTextDate.setFakeBoldText(true);
        mPaintTextDate.setAntiAlias(true);
        mPaintChartLine.setColor(chartLineResId);
        mPaintChartLine.setStyle(Paint.Style.STROKE);
        mPaintChartLine.setAntiAlias(true);
        invalidate();
    }

    public void setDataTotal(int yNum) {
        this.yNum = yNum;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, width, height, mPaintBg);
        // chart高度
        mChartHeight = height - chartMarginBottom - (int) startY;
        mPaintChartLine.setStrokeWidth(6f);
        // The 6px stroke is centred at width - 3, so it ends flush with the right edge and reaches
        // 1px past the plot's top and bottom.
        canvas.drawLine(width - 3, startY - 1, width - 3, startY + mChartHeight + 1, mPaintChartLine);
    }

}
