/*
 * Draws a line chart on a canvas: a background rectangle with a grid, a polyline through one point
 * per PageViewData item, the area under it filled, then a dot, a two-line date label and the value
 * at each point. Callers set colors with setPaints, the list and the number of horizontal grid
 * rows with setDataTotal, and the value range and clamp bounds with four setters. The setters only
 * store their values, so they take effect at the next draw. onDraw walks the list twice, using
 * startXValue as a moving x cursor and sharing one Path, and resets both before it returns.
 */
package com.melnovik.common.util.linechatview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.melnovik.common.util.linechatview.beans.PageViewData;
import com.melnovik.common.util.linechatview.beans.SizeConvert;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图View
 */
public class LineChartViewDefault extends View {

    private Context context;

    private Paint mPaintBg;
    private Paint mPaintCoveredBg;
    private Paint mPaintChartLine;
    private Paint mPaintTextValue;
    private Paint mPaintTextDate;
    private Paint mPaintDataLine;
    private Paint mPaintHighLine;

    private Paint mPaintCircle;
    private Paint mPaintFilledCircle;

    /**
     * X轴开始位置
     */
    private float startX = SizeConvert.dip2px(getContext(), 0);
    /**
     * X of the first data point, also used by onDraw as a moving cursor: each loop adds xAddedNum
     * per item and the value is restored to 30dp afterwards, so every loop and every draw starts
     * at the same column.
     */
    private float startXValue = SizeConvert.dip2px(getContext(), 30);

    /**
     * Y轴开始位置
     */
    private float startY = SizeConvert.dip2px(getContext(), 20);

    /**
     * 图表区域的高度
     */
    private int mChartHeight;

    /**
     * 图表区域的宽度
     */
    private int mChartWidth;

    /**
     * View的宽度
     */
    private int width;

    /**
     * View的高度
     */
    private int height;

    /**
     * 图表上面值里边框的左右间隔
     */
    private int valueAlignLeft = SizeConvert.dip2px(getContext(), 0);

    /**
     * 图表上面日期里边框的左右间隔
     */
    private int dateAlignLeft = SizeConvert.dip2px(getContext(), 0);

    /**
     * 图表上面值距离小圆点底部的高度
     */
    private int valueAlignBottom = SizeConvert.dip2px(getContext(), 10);

    /**
     * 图表上面时间距离底部的高度
     */
    private int dateAlignBottom = SizeConvert.dip2px(getContext(), 15);


    /**
     * 圆点的半径
     */
    private float circleFilledRadius = SizeConvert.dip2px(getContext(), 5);

    /**
     * 图表距离窗口的底部高度
     */
    private int chartMarginBottom = SizeConvert.dip2px(getContext(), 30);

    /**
     * x轴上每小格的长度
     */
    private int xAddedNum;

    /**
     * y轴上每小格的长度
     */
    private int yAddedNum;

    /**
     * 右边的长度
     */
    private int maginRightValue = SizeConvert.dip2px(getContext(), 20);

    /**
     * 数据的个数
     */
    private int dataNum;

    /**
     * 所有页面的总量的数组
     */
    private List<PageViewData> dataTotal;

    /**
     * 最大的数据
     */
    private float maxValue;

    /**
     * 最小的数据
     */
    private float smallValue;

    /**
     * 最大显示的数据
     */
    private float maxShowNum;

    /**
     * 最小显示的数据
     */
    private float minShowNum;

    /**
     * 是否画第一个点
     */
    private boolean isDrawFirst;

    /**
     * 折线总共Y轴的小格数
     */
    int yNum;

    private int filledCircleColor;
    private int textDateColor;
    private int chartLineColor;
    private int redPoint;
    private int chartLineThick;
    private Path path;

    /**
     * First data point, kept so the filled area under the line can be closed back to where the
     * line started.
     */
    private float firstX;
    private float firstY;


    /**
     * Field initializers that call getContext() run after super(context, attrs), so they already
     * see this context. xAddedNum is fixed here from the screen width, not the view width: with a
     * 1080 px screen and the 40dp margin at 120 px, each column is (1080 - 120) / 5 = 192 px.
     */
    public LineChartViewDefault(Context context, AttributeSet attrs) {

        super(context, attrs);

        mPaintBg = new Paint();
        mPaintCoveredBg = new Paint();
        mPaintCircle = new Paint();
        mPaintChartLine = new Paint();
        mPaintDataLine = new Paint();
        mPaintTextDate = new Paint();
        mPaintTextValue = new Paint();
        mPaintFilledCircle = new Paint();
        mPaintHighLine = new Paint();
        this.context = context;
        path = new Path();

        dataTotal = new ArrayList<PageViewData>();

        //x轴上每小格的长度
        xAddedNum = (context.getResources().getDisplayMetrics().widthPixels - SizeConvert.dip2px(getContext(), 40)) / 5;
    }

    /**
     * 设置画笔
     */
    public void setPaints(int backGroundColor, int coveredBackGround, int chartLineColor, int chartLineThick, int dataLineColor,
                          int textDateColor, int colorStroke, int filledCircleColor, int colorCircle, int textValueDefaultColor) {
        // Kept in fields because onDraw sets these colors on its paints again on every pass.
        this.textDateColor = textDateColor;
        this.filledCircleColor = filledCircleColor;
        this.chartLineColor = chartLineColor;
        this.chartLineThick = chartLineThick;

        // 折线内部背景颜色
        mPaintBg.setColor(backGroundColor);
        mPaintBg.setStyle(Style.FILL);

        //折线下方覆盖的背景颜色
        mPaintCoveredBg.setColor(coveredBackGround);
        mPaintCoveredBg.setStyle(Style.FILL);

        //折线上面普通点的颜色
        mPaintCircle.setColor(colorCircle);
        mPaintCircle.setStyle(Style.STROKE);
        mPaintCircle.setStrokeWidth(SizeConvert.dip2px(getContext(), 3));
        mPaintCircle.setAntiAlias(true);

        //折线上面正常的点的颜色
        mPaintFilledCircle.setColor(filledCircleColor);
        mPaintFilledCircle.setStyle(Style.FILL);
        mPaintFilledCircle.setAntiAlias(true);

        // 折线线条颜色
        mPaintChartLine.setColor(chartLineColor);
        mPaintChartLine.setStyle(Style.STROKE);
        mPaintChartLine.setAntiAlias(true);

        // 数据线
        mPaintDataLine.setColor(dataLineColor);
        mPaintDataLine.setStyle(Style.STROKE);
        mPaintDataLine.setStrokeWidth(SizeConvert.dip2px(getContext(), 1.5f));
        mPaintDataLine.setAntiAlias(true);

        //高于最大值的显示颜色
        mPaintHighLine.setColor(redPoint);
        mPaintHighLine.setStyle(Style.STROKE);
        mPaintHighLine.setStrokeWidth(SizeConvert.dip2px(getContext(), 1.5f));
        mPaintHighLine.setAntiAlias(true);

        // x轴下面的日期部分
        mPaintTextDate.setColor(textDateColor);
        mPaintTextDate.setTextSize(SizeConvert.dip2px(getContext(), 10));
        mPaintTextDate.setTextAlign(Paint.Align.CENTER);
        mPaintTextDate.setAntiAlias(true);

        // Y轴上面的值的部分
        mPaintTextValue.setColor(textValueDefaultColor);
        mPaintTextValue.setTextSize(SizeConvert.dip2px(getContext(), 10));
        mPaintTextValue.setTextAlign(Paint.Align.CENTER);
        mPaintTextValue.setAntiAlias(true);
        // Until this method runs the paints keep Paint defaults, so it should be called before the
        // first draw for the chosen colors to show.
        invalidate();
    }

    /**
     * 设置数据和Y轴的小格数
     */
    public void setDataTotal(List<PageViewData> dataTotal, int yNum) {
        // The list is kept by reference. The view is measured again, so the width from onMeasure
        // follows a new item count.
        this.dataTotal = dataTotal;
        this.yNum = yNum;
        requestLayout();
        invalidate();
    }

    public LineChartViewDefault(Context context) {
        this(context, null);
    }

    /**
     * 宽度按数据个数计算
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The result of super is replaced by setMeasuredDimension below. Width ignores
        // widthMeasureSpec: 7 items at 192 px give 7 * 192 + maginRightValue. When dataTotal is
        // null the width from the previous pass is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (dataTotal != null) {
            width = dataTotal.size() * xAddedNum + maginRightValue;
        }
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Top of the value range: a shown value equal to maxValue maps to startY, the top of the
     * chart, and one equal to smallValue maps to the bottom.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setSmallValue(float smallValue) {
        this.smallValue = smallValue;
    }

    /**
     * Clamp bounds read by getValueTemp; they change where points are placed but not the numbers
     * printed beside them.
     */
    public void setMaxShowNumValue(float maxShowNum) {
        this.maxShowNum = maxShowNum;
    }

    public void setMinShowNumValue(float minShowNum) {
        this.minShowNum = minShowNum;
    }

    /**
     * 绘图
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String withdate;
        float pageViewValue;
        float showValue;
        // Reset each pass so the first item starts the path with moveTo.
        isDrawFirst = true;

        //图表部分的高度
        mChartHeight = height - chartMarginBottom - (int) startY;

        //Y轴上每小格的高度
        if (yNum > 0) {
            // Integer division, so the grid can end slightly above the chart bottom: a 400 px
            // chart with yNum 6 gives 66 px steps and a last line at 396. When yNum is 0 the step
            // from the previous draw is kept.
            yAddedNum = mChartHeight / yNum;
        }

        // 图表部分的宽度。
        mChartWidth = width - maginRightValue;

        // 绘制背景
        canvas.drawRect(startX, startY, startX + mChartWidth, startY + mChartHeight, mPaintBg);

        dataNum = dataTotal.size();
        // One more line than items, so every item sits in a column bounded on both sides.
        for (int i = 0; i <= dataNum; i++) {
            mPaintChartLine.setStrokeWidth(1);
            canvas.drawLine(startX + xAddedNum * i, startY, startX + xAddedNum * i, startY + mChartHeight, mPaintChartLine);

        }

        // The last horizontal line, at the bottom of the grid, is drawn 6 px wide in the
        // chartLineThick color; the others are 1 px in chartLineColor.
        for (int ii = 0; ii <= yNum; ii++) {
            if (ii == yNum) {
                mPaintChartLine.setStrokeWidth(6);
                mPaintChartLine.setColor(chartLineThick);
            } else {
                mPaintChartLine.setStrokeWidth(1);
                mPaintChartLine.setColor(chartLineColor);
            }
            canvas.drawLine(startX, startY + ii * yAddedNum, startX + mChartWidth, startY + ii * yAddedNum, mPaintChartLine);
        }

        PageViewData pageViewData;

        //绘制折线
        for (int i = 0; i < dataTotal.size(); i++) {
            pageViewData = dataTotal.get(i);
            float pageViewValue1 = pageViewData.getPageViewValue();
            showValue = getValueTemp(pageViewValue1);

            // The first item starts the path and, through the lineTo below, adds a zero-length
            // segment to the same point; firstX and firstY keep it for closing the fill.
            if (isDrawFirst) {
                firstX = startXValue;
                // Value-to-pixel mapping used for every point: with smallValue 0, maxValue 100, a
                // shown value of 25 and a 400 px chart, (1 - 25 / 100) * 400 = 300, so the point
                // lies 300 px below startY.
                firstY = startY + (1 - (showValue - smallValue) / (maxValue - smallValue)) * mChartHeight;
                path.moveTo(firstX, firstY);
                isDrawFirst = false;
            }
            path.lineTo(startXValue,
                    startY + (1 - (showValue - smallValue) / (maxValue - smallValue)) * mChartHeight);
            startXValue = startXValue + xAddedNum;
        }
        //恢复开始的坐标
        startXValue = SizeConvert.dip2px(getContext(), 30);

        // The line is stroked before the closing segments are added, so only the data polyline is
        // drawn with the data-line paint.
        canvas.drawPath(path, mPaintDataLine);
        // With the cursor reset, these segments run to the chart's bottom edge at the right and at
        // the left, then back to the first point, and the closed shape is filled with the
        // background paint.
        path.lineTo(startXValue + mChartWidth, startY + mChartHeight);
        path.lineTo(startXValue, startY + mChartHeight);
        path.lineTo(firstX, firstY);
        canvas.drawPath(path, mPaintBg);

        for (int i = 0; i < dataTotal.size(); i++) {

            withdate = dataTotal.get(i).getWithdate();

            pageViewValue = dataTotal.get(i).getPageViewValue();
            // The position uses the clamped value while the text below prints the raw
            // pageViewValue, so a value beyond the bounds is drawn at the edge with its own
            // number.
            showValue = getValueTemp(pageViewValue);
            //绘画圆点内部底色
            mPaintFilledCircle.setColor(filledCircleColor);
            canvas.drawCircle(startXValue, startY + (1 - (showValue - smallValue) / (maxValue - smallValue)) * mChartHeight,
                    circleFilledRadius, mPaintFilledCircle);

            //绘画日期
            mPaintTextDate.setColor(textDateColor);
            canvas.drawText(withdate.substring(0, 4) + "", startXValue + dateAlignLeft, height - dateAlignBottom, mPaintTextDate);
            canvas.drawText(withdate.substring(4) + "", startXValue + dateAlignLeft, height - SizeConvert.dip2px(getContext(), 5), mPaintTextDate);

            //绘画值
            mPaintTextValue.setTextSize(SizeConvert.dip2px(getContext(), 10));
            mPaintTextValue.setColor(textDateColor);
            canvas.drawText("" + pageViewValue, startXValue + valueAlignLeft,
                    startY + (1 - (showValue - smallValue) / (maxValue - smallValue)) * mChartHeight - valueAlignBottom,
                    mPaintTextValue);

            startXValue = startXValue + xAddedNum;
        }
        // Restores the cursor and clears the path; without the reset the next draw would append to
        // this pass's path.
        startXValue = SizeConvert.dip2px(getContext(), 30);
        startX = SizeConvert.dip2px(getContext(), 0);
        path.reset();
    }

    /**
     * 将值限制在最小和最大显示值之间
     */
    private float getValueTemp(float pageViewValue) {
        // Clamps into the show bounds: with minShowNum 10 and maxShowNum 90, 95 becomes 90, 5
        // becomes 10 and 50 is returned unchanged. A value equal to maxShowNum takes the else
        // branch and comes back as maxShowNum.
        if (pageViewValue < maxShowNum) {
            if (pageViewValue < minShowNum) {
                pageViewValue = minShowNum;
            }
        } else {
            pageViewValue = maxShowNum;
        }
        return pageViewValue;
    }
}
