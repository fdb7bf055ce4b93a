/*
 * Draws a horizontally scrolling line chart with one point per PageViewData item, where each
 * column is a fifth of the screen width less 40dp. Callers set colours with setPaints, the
 * vertical scale with setMaxValue and setSmallValue, the clamp range, and optional warning
 * thresholds. They then pass data with setDataTotal, which remeasures the view to max(count, 5)
 * columns plus a right margin. onDraw maps each clamped value linearly, with smallValue at the
 * plot bottom and maxValue at its top, then draws the grid, threshold lines, connecting segments,
 * a filled area under the line, markers, two-line date labels and value text. changeCheck snaps
 * the enclosing ScrollListenerHorizontalScrollView to a column boundary and, when a tap lands near
 * a point, sends that index to the Handler; currentClick then drives the highlighted column when
 * isShowBg is set.
 */
package com.melnovik.common.util.linechatview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.melnovik.common.R;
import com.melnovik.common.util.linechatview.beans.PageViewData;
import com.melnovik.common.util.linechatview.beans.SizeConvert;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：    自定义折线统计图view
 */
@NBSInstrumented
public class LineChartViewNew extends View {
    // 上下文引用
    private Context context;

    // view的宽高，包括了marginleft和marginright
    private int width;
    private int height;
    // chart开始绘制的 x,y坐标值
    private float startX = SizeConvert.dip2px(getContext(), 0);
    /**
     * Top of the plot area in pixels; the two axis-strip views use the same 20dp, so their axis
     * lines start at the same height.
     */
    private float startY = SizeConvert.dip2px(getContext(), 20);
    // 第一个底部text的开始的 x,y坐标值
    private float startXValue = SizeConvert.dip2px(getContext(), 30);
    /**
     * Fixed copy of the first point's x, used by the tap hit test because startXValue is advanced
     * and reset during onDraw.
     */
    private float startXValueTemp = SizeConvert.dip2px(getContext(), 30);
    private float startYValue = SizeConvert.dip2px(getContext(), 27);
    // 做一个标识是否画第一个点，用来拼接背景路径用的
    private boolean isDrawFirst;
    /**
     * Position of the first point, kept so the fill path can be closed back to it after the bottom
     * edge is added.
     */
    private float firstX;
    private float firstY;
    // 拼接背景用的path
    private Path path;

    // chart高度
    private int mChartHeight;
    // y轴上的数据个数
    int yNum;
    /**
     * Values mapped to the top and bottom of the plot: y = startY + (1 - (v - smallValue) /
     * (maxValue - smallValue)) * mChartHeight; with smallValue 0, maxValue 100, v 25 and a 450px
     * plot the point sits 337.5px below startY.
     */
    private float maxValue;
    private float smallValue;
    /**
     * Thresholds drawn as lines and used to pick the marker style; they are compared with raw,
     * unclamped values.
     */
    private float maxWarn;
    private float minWarn;
    /**
     * Bounds that getValueTemp clamps every value to before it is placed on the chart.
     */
    private float maxShowNum;
    private float minShowNum;
    private boolean isMaxWarn = false;
    private boolean isMinWarn = false;
    // 是否显示选中项的背景
    boolean isShowBg = false;
    // 上下边距
    private float topMargin = 50;

    // chart宽度
    private int mChartWidth;
    private int indicatorTag = 0;
    // chart有数据的type的个数
    private int dataNum;

    // 底部数据展示的偏移
    private int chartMarginHorizontal = SizeConvert.dip2px(getContext(), 0);
    /**
     * Room under the plot for the two date lines; mChartHeight is the view height minus this and
     * startY.
     */
    private int chartMarginBottom = SizeConvert.dip2px(getContext(), 30);

    // 数据字间格
    private int xAddedNum;
    // y轴数据的间格
    private int yAddedNum;

    // 数值文字的水平偏移量
    private int valueAlignLeft = SizeConvert.dip2px(getContext(), 0);
    // 数值文字与点之间的垂直偏移量
    private int valueAlignBottom = SizeConvert.dip2px(getContext(), 10);

    // 底部数据标题的水平偏移量
    private int dateAlignLeft = SizeConvert.dip2px(getContext(), 0);

    // 底部数据标题自身的垂直与chart之间的偏移量
    private int dateAlignBottom = SizeConvert.dip2px(getContext(), 15);

    // 总共数据集合
    private List<PageViewData> dataTotal;

    // 画点画文字使用的画笔
    private Paint mPaintBg, mPaintCircle, mPaintCoveredBg, mPaintFilledCircle, mPaintTextDate, mPaintTextValue, mPaintChartLine, mPaintDataLine, mPaintHighLine;
    // 点的半径
    private float circleHotRadius = SizeConvert.dip2px(getContext(), 10),
            circleRadius = SizeConvert.dip2px(getContext(), 4),
            circleFilledRadius = SizeConvert.dip2px(getContext(), 5);

    // 关于颜色的
    private int chartLineColor, chartLineThick, textDateColor, textValueColor, textDateNowColor,
            filledCircleColor, redPoint, textWhiteColor;

    //最右边的间距，也就是时间和点对齐
    private int maginRightValue = SizeConvert.dip2px(getContext(), 20);

    /**
     * Index of the selected point; -1 selects none, so no column image or bold date is drawn.
     */
    private int currentClick = -1;

    /**
     * Receives a message with what = 1 whenever changeCheck registers a hit on a point; when null,
     * no message is sent.
     */
    Handler handler;

    public LineChartViewNew(Context context) {
        this(context, null);
    }

    /**
     * Paints, path and list are created in this constructor, which the one-argument constructor
     * also runs.
     */
    public LineChartViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init only creates the Paint objects; colours, widths and text sizes come later from
        // setPaints.
        init();
        this.context = context;
        path = new Path();
        // Starts empty so onMeasure and onDraw work before setDataTotal; the column width set next
        // is (screen width - 40dp) / 5, e.g. (1080 - 120) / 5 = 192px on a 1080px screen at
        // density 3.
        dataTotal = new ArrayList<>();
        // 一屏显示五个数据
        xAddedNum = (context.getResources().getDisplayMetrics().widthPixels - SizeConvert.dip2px(getContext(), 40)) / 5;
    }

    private void init() {
        mPaintBg = new Paint();
        mPaintCoveredBg = new Paint();
        mPaintCircle = new Paint();
        mPaintChartLine = new Paint();
        mPaintDataLine = new Paint();
        mPaintTextDate = new Paint();
        mPaintTextValue = new Paint();
        mPaintFilledCircle = new Paint();
        mPaintHighLine = new Paint();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }


    /**
     * Every colour argument goes straight to Paint.setColor, so callers pass resolved colour ints.
     * chartLineThickResId becomes the colour of the thick bottom grid line.
     */
    public void setPaints(int bgResId, int coveredBgResId, int chartLineResId, int chartLineThickResId, int dataLineResId, int textDateResId, int textDateNowResId, int filledResId, int circleResId, int textValueResId, int hignresId, int textWhiteResId) {
        // 给各色值赋值
        textDateColor = textDateResId;
        textDateNowColor = textDateNowResId;
        filledCircleColor = filledResId;
        chartLineColor = chartLineResId;
        chartLineThick = chartLineThickResId;
        redPoint = hignresId;
        textValueColor = textValueResId;

        // Used as the fill of warning markers in onDraw, in place of filledCircleColor.
        textWhiteColor = textWhiteResId;

        // mPaintBg fills both the background rectangle and the area under the data line in onDraw.
        mPaintBg.setColor(bgResId);
        mPaintBg.setStyle(Paint.Style.FILL);
        mPaintCoveredBg.setColor(coveredBgResId);
        mPaintCoveredBg.setStyle(Paint.Style.FILL);

        mPaintCircle.setColor(circleResId);
        mPaintCircle.setStyle(Paint.Style.STROKE);
        // Ring drawn around points that pass an enabled threshold.
        mPaintCircle.setStrokeWidth(SizeConvert.dip2px(getContext(), 3f));
        mPaintCircle.setAntiAlias(true);

        mPaintFilledCircle.setColor(filledResId);
        mPaintFilledCircle.setStyle(Paint.Style.FILL);
        mPaintFilledCircle.setAntiAlias(true);

        mPaintChartLine.setColor(chartLineResId);
        mPaintChartLine.setStyle(Paint.Style.STROKE);
        mPaintChartLine.setAntiAlias(true);

        mPaintDataLine.setColor(dataLineResId);
        mPaintDataLine.setStyle(Paint.Style.STROKE);
        mPaintDataLine.setStrokeWidth(SizeConvert.dip2px(getContext(), 1.5f));
        mPaintDataLine.setAntiAlias(true);

        mPaintHighLine.setColor(hignresId);
        mPaintHighLine.setStyle(Paint.Style.STROKE);
        mPaintHighLine.setStrokeWidth(SizeConvert.dip2px(getContext(), 1.5f));
        mPaintHighLine.setAntiAlias(true);

        mPaintTextDate.setColor(textDateResId);
        mPaintTextDate.setTextSize(SizeConvert.dip2px(getContext(), 10f));
        mPaintTextDate.setTextAlign(Paint.Align.CENTER);
        mPaintTextDate.setAntiAlias(true);

        mPaintTextValue.setColor(textValueResId);
        mPaintTextValue.setTextSize(SizeConvert.dip2px(getContext(), 15f));
        mPaintTextValue.setTextAlign(Paint.Align.CENTER);
        mPaintTextValue.setAntiAlias(true);

        // Only redraws; the colours do not change the view's size, so no layout is requested.
        invalidate();
    }

    /**
     * Keeps the caller's list rather than a copy. The view is measured again, so its width from
     * onMeasure follows a new item count.
     */
    public void setDataTotal(List<PageViewData> dataTotal, int yNum,boolean isShowBg) {
        this.dataTotal = dataTotal;
        // Count of horizontal grid intervals; onDraw divides the plot height by it.
        this.yNum = yNum;
        this.isShowBg = isShowBg;
        requestLayout();
        invalidate();
    }

    //点击事件
    public void changeCheck(int temp, float oldX, float oldY, ScrollListenerHorizontalScrollView scrollLineChartViewNew) {
        // temp is rounded to the nearest column boundary: with xAddedNum 192 and temp 500, 500 /
        // 192 = 2 with remainder 116, and 116 > 96, so index becomes 3 and the final scroll is 3 *
        // 192 - 500 = 76px.
        int index = temp / xAddedNum;
        //判断本身temp是否滑动了一半
        if (temp % xAddedNum > (xAddedNum / 2)) {
            index = index + 1;
        }
        Log.e("temp * xAddedNum", (index * xAddedNum + oldX - temp) + "");
        // When both tap coordinates are zero the hit test is skipped and only the scroll snap
        // below runs.
        if (0 != oldX || 0 != oldY) {
            // oldX picks a column by integer division, and the index is range-checked before any
            // lookup, so taps past the last item send nothing.
            int clickIndex = (int) (oldX / xAddedNum);
            if (clickIndex >= 0 && dataTotal.size() > clickIndex) {
                float valueTemp = getValueTemp(dataTotal.get(clickIndex).getPageViewValue());
                // Expected point position for that column, using the same clamped value and
                // vertical mapping as onDraw.
                float tempX = startXValueTemp + (clickIndex + 1) * xAddedNum;
                float tempY = startY + (1 - (valueTemp - smallValue)
                        / (maxValue - smallValue)) * mChartHeight;
                // Either coordinate within circleHotRadius (10dp) of the point counts as a hit; x
                // or y alone is enough.
                if (((oldX > tempX - circleHotRadius) && (oldX < tempX + circleHotRadius))
                        || ((oldY > tempY - circleHotRadius) && (oldY < tempY + circleHotRadius))) {
                    currentClick = (int) (oldX / xAddedNum);
                    if (handler != null) {
                        // arg1 carries the tapped index and arg2 the indicatorTag; this method
                        // does not call invalidate itself.
                        Message msg = handler.obtainMessage();
                        msg.arg1 = currentClick;
                        msg.arg2 = indicatorTag;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }
            }
        }
        // Runs on every call, whether or not a hit was found, scrolling by the distance to the
        // rounded boundary.
        scrollLineChartViewNew.smoothScrollBy(index * xAddedNum - temp, 0);
    }

    // 重绘
    public void changeCheck(int index) {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (dataTotal != null) {
            // Width is at least five columns plus the 20dp right margin: 3 items with 192px
            // columns at density 3 give 5 * 192 + 60 = 1020px, 8 items give 8 * 192 + 60 = 1596px;
            // height follows the parent's spec.
            int dotNum = dataTotal.size() >= 5 ? dataTotal.size() : 5;
            width = dotNum * xAddedNum + maginRightValue;
        }
        height = getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * These scale setters only store values and request no redraw, so they take effect at the next
     * draw, such as the one setDataTotal triggers.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setSmallValue(float smallValue) {
        this.smallValue = smallValue;
    }

    public void setMaxWarnValue(float maxWarn) {
        this.maxWarn = maxWarn;
    }

    public void setMinWarnValue(float minWarn) {
        this.minWarn = minWarn;
    }

    public void setMaxShowNumValue(float maxShowNum) {
        this.maxShowNum = maxShowNum;
    }

    public void setMinShowNumValue(float minShowNum) {
        this.minShowNum = minShowNum;
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException.
     */
    public void setIsMaxWarn(Boolean isMaxWarn) {
        this.isMaxWarn = isMaxWarn;
    }

    public void setIsMinWarn(Boolean isMinWarn) {
        this.isMinWarn = isMinWarn;
    }

    /**
     * -1 clears the selection; no redraw is requested here.
     */
    public void setCurrentClick(int currentClick) {
        this.currentClick = currentClick;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Marks the next data point as the start of the fill path; the plot height below is height
        // minus 20dp top and 30dp bottom, e.g. 600 - 60 - 90 = 450px at density 3.
        isDrawFirst = true;
        // chart高度
        mChartHeight = height - chartMarginBottom - (int) startY;

        // Guards against dividing by zero when yNum is 0; integer division can leave a gap, e.g.
        // 450 / 4 = 112, so the bottom line sits at startY + 448.
        if (yNum > 0) {
            yAddedNum = mChartHeight / yNum;
        }
        // Grid width excludes the 20dp right margin that onMeasure adds.
        mChartWidth = width - maginRightValue;

        // 先画背景
        canvas.drawRect(startX, startY, startX + mChartWidth, startY + mChartHeight, mPaintBg);

        // 遍历本chart拥有type的数量
        dataNum = dataTotal.size();

        // 画出数据表格分隔竖线
        for (int i = 0; i <= (dataNum < 5 ? 5 : dataNum); i++) {
            // Draws max(dataNum, 5) + 1 vertical lines at column boundaries, so a short list still
            // shows five columns.
            mPaintChartLine.setStrokeWidth(1f);
            canvas.drawLine(startX + i * xAddedNum, startY,
                    startX + i * xAddedNum, startY + mChartHeight,
                    mPaintChartLine);
        }

        // Draws yNum + 1 horizontal lines from the top; the last is the 6px bottom line in
        // chartLineThick, and each pass resets colour and width so the others stay thin in
        // chartLineColor.
        for (int i = 0; i <= yNum; i++) {
            // 如果是y轴最后一个数据，就要画一个分割粗线，代表底线
            if (i == yNum) {
                mPaintChartLine.setStrokeWidth(6f);
                mPaintChartLine.setColor(chartLineThick);
            } else {
                mPaintChartLine.setStrokeWidth(1f);
                mPaintChartLine.setColor(chartLineColor);
            }
            canvas.drawLine(startX, startY + (yAddedNum) * i,
                    startX + mChartWidth, startY + (yAddedNum) * i,
                    mPaintChartLine);

        }

        // Threshold lines use the raw thresholds with the same mapping, so a threshold outside
        // smallValue..maxValue lands outside the plot area.
        if (isMaxWarn) {//选择阈值判断才起作用
            canvas.drawLine(startX, startY + (1 - (maxWarn - smallValue)
                            / (maxValue - smallValue)) * mChartHeight,
                    startX + mChartWidth, startY + (1 - (maxWarn - smallValue)
                            / (maxValue - smallValue)) * mChartHeight,
                    mPaintHighLine);
        }
        if (isMinWarn) {//选择阈值判断才起作用
            canvas.drawLine(startX, startY + (1 - (minWarn - smallValue)
                            / (maxValue - smallValue)) * mChartHeight,
                    startX + mChartWidth, startY + (1 - (minWarn - smallValue)
                            / (maxValue - smallValue)) * mChartHeight,
                    mPaintHighLine);
        }

        // First pass: segments and fill path; startXValue walks from 30dp by xAddedNum per item,
        // so item i sits at 30dp + i * xAddedNum.
        for (int i = 0; i < dataTotal.size(); i++) {
            float valueTemp = getValueTemp(dataTotal.get(i).getPageViewValue());

            // 拼接背景的线与点
            if (isDrawFirst) {
                firstX = startXValue;
                firstY = startY + (1 - (valueTemp - smallValue)
                        / (maxValue - smallValue)) * mChartHeight;
                path.moveTo(firstX, firstY);
                isDrawFirst = false;
            }
            // 连接前一个点与当前点
            if (i > 0) {
                // Segment from the previous item, one column to the left, to this one.
                float valueTempA = getValueTemp(dataTotal.get(i - 1).getPageViewValue());
                canvas.drawLine(
                        startXValue - xAddedNum,
                        startY + (1 - (valueTempA - smallValue)
                                / (maxValue - smallValue))
                                * mChartHeight, startXValue, startY
                                + (1 - (valueTemp - smallValue)
                                / (maxValue - smallValue))
                                * mChartHeight, mPaintDataLine);
            }

            // 给拼接背景的path添加线
            path.lineTo(startXValue, startY + (1 - (valueTemp - smallValue)
                    / (maxValue - smallValue))
                    * mChartHeight);
            startXValue += xAddedNum;
        }
        // Resets x so the fill's bottom edge and the second pass both start again at the first
        // point's column.
        startXValue = SizeConvert.dip2px(getContext(), 30);
        // Closes the fill outline: down to the bottom right, across to the bottom left at the
        // first point's x, then up to the first point.
        path.lineTo(startXValue + mChartWidth, startY + mChartHeight);
        path.lineTo(startXValue, startY + mChartHeight);
        path.lineTo(firstX, firstY);
        canvas.drawPath(path, mPaintBg);
        // Second pass: selected-column image, markers, dates and values, again walking startXValue
        // one column per item.
        for (int i = 0; i < dataTotal.size(); i++) {
            //绘制背景
            if (i == currentClick && isShowBg) {
                // The selection image is decoded and scaled on every draw to one column wide by
                // 180dp tall, placed at the column's left boundary i * xAddedNum.
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.click);
                int bitmapW = bitmap.getWidth();
                int bimapH = bitmap.getHeight();
                float scale = ((float) xAddedNum / (float) bitmapW);
                float scaleH = ((float) SizeConvert.dip2px(context, 180) / (float) bimapH);
                Matrix matrix2 = new Matrix();
                matrix2.postScale(scale, scaleH);
                int x = xAddedNum * i;
                Bitmap d2 = Bitmap.createBitmap(bitmap, 0, 0, bitmapW, bimapH,
                        matrix2, true);
                canvas.drawBitmap(d2, x, startY, mPaintTextValue);
            }
            String legendText = dataTotal.get(i).getWithdate();
            float value = dataTotal.get(i).getPageViewValue();
            float valueTemp = getValueTemp(value);
            // 画点
            if ((isMaxWarn && value >= maxWarn) || (isMinWarn && value <= minWarn)) {
                mPaintFilledCircle.setColor(textWhiteColor);
                canvas.drawCircle(
                        startXValue,
                        startY + (1 - (valueTemp - smallValue)
                                / (maxValue - smallValue))
                                * mChartHeight, circleFilledRadius,
                        mPaintFilledCircle);
                canvas.drawCircle(startXValue, startY
                        + (1 - (valueTemp - smallValue)
                        / (maxValue - smallValue)) * mChartHeight,
                        circleRadius, mPaintCircle);
            } else {
                mPaintFilledCircle.setColor(filledCircleColor);
                canvas.drawCircle(
                        startXValue,
                        startY + (1 - (valueTemp - smallValue)
                                / (maxValue - smallValue))
                                * mChartHeight, circleFilledRadius,
                        mPaintFilledCircle);
            }


            //画日期
            if (i == currentClick && isShowBg) {
                // The date paint is shared across items, so the colour and typeface are set again
                // for every item.
                mPaintTextDate.setColor(textDateNowColor);
                mPaintTextDate.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                mPaintTextDate.setColor(textDateColor);
                mPaintTextDate.setTypeface(Typeface.DEFAULT);
            }
            // getWithdate is split after its fourth character into two lines, 15dp and 5dp above
            // the bottom; a string shorter than four characters makes substring throw.
            canvas.drawText("" + legendText.substring(0, 4),
                    startXValue + dateAlignLeft,
                    height - dateAlignBottom, mPaintTextDate);
            canvas.drawText("" + legendText.substring(4),
                    startXValue + dateAlignLeft,
                    height - SizeConvert.dip2px(getContext(), 5), mPaintTextDate);
            // The text shows the raw value (25f prints as 25.0), 10dp above the point, while the
            // point's height uses the clamped value.
            mPaintTextValue.setTextSize(SizeConvert.dip2px(getContext(), 15));
            mPaintTextValue.setColor(textValueColor);
            canvas.drawText("" + value, startXValue + valueAlignLeft, startY + (1 - (valueTemp - smallValue)
                            / (maxValue - smallValue)) * mChartHeight
                            - valueAlignBottom,
                    mPaintTextValue);
            startXValue += xAddedNum;

        }
        // 在onDraw后面直接将start重置，防止在循环中出意外
        startXValue = SizeConvert.dip2px(getContext(), 30);
        startX = SizeConvert.dip2px(getContext(), 0);
        // Clears the path so the next frame does not append to this frame's fill outline.
        path.reset();
    }

    // 将超出显示范围的值限制在显示范围内
    private float getValueTemp(float value) {
        // Values at or above maxShowNum become maxShowNum and values below minShowNum become
        // minShowNum; with bounds 0 and 100, 120 gives 100, -5 gives 0 and 50 stays 50.
        if (value < maxShowNum) {
            if (value < minShowNum) {
                return minShowNum;
            }
        } else {
            return maxShowNum;
        }
        return value;
    }

    public void setIndicatorTag(int indicatorTag) {
        this.indicatorTag = indicatorTag;
    }

}
