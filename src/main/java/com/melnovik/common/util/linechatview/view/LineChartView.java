/*
 * Draws a horizontally scrollable line chart: background, grid, optional limit lines, a data line,
 * a filled area, dots, two-line date labels and value labels. Callers set the colours with
 * setPaints, the range and limits with the value setters, and the points with setDataTotal. The
 * view is max(5, points) columns of xAddedNum pixels wide plus a right margin. changeCheck turns
 * the parent scroll view's offset into the index of the highlighted point. Values are clamped to
 * minShowNum..maxShowNum and mapped linearly from smallValue..maxValue onto the chart height.
 */
package com.melnovik.common.util.linechatview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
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
 * 
 * 折线图
 * 
 */
@NBSInstrumented
public class LineChartView extends View {
	/** Paint对象 */
	private Paint mPaintBg, mPaintCoveredBg, mPaintCircle, mPaintChartLine, mPaintDataLine, mPaintTextDate, mPaintTextValue, //
			mPaintFilledCircle, mPaintHighLine;
	/**
	 * Replaced, not copied, by setDataTotal. onDraw calls size() on it without a null check, so it
	 * must never be set to null.
	 */
	private List<PageViewData> dataTotal;
	private Context context = null;
	// 规定最大和最小值
	private float maxValue, smallValue, maxWarn, minWarn, maxShowNum, minShowNum;
	/**最大值辅助线:默认无:false*/
	private boolean isMaxWarn = false;
	/**最小值辅助线:默认无:false*/
	private boolean isMinWarn = false;
	/**
	 * width comes from onMeasure, not from the layout spec. xAddedNum is the pixel width of one
	 * column and yAddedNum the height of one grid row.
	 */
	private int width, height, mChartWidth, mChartHeight, xAddedNum,  //
			yAddedNum, dataNum;
	/**
	 * Number of horizontal grid rows. When it is 0, yAddedNum keeps its old value and only the
	 * thick line is drawn, at startY.
	 */
	int yNum;

	// 图所占范围大小
	private float topMargin = 50;
	// 图的左边和上边的留白
	private float startX = SizeConvert.dip2px(getContext(), 0), startXValue = SizeConvert.dip2px(getContext(), 30), startY = SizeConvert.dip2px(getContext(), 20),
			startYValue = SizeConvert.dip2px(getContext(), 27);
	//第一个点的坐标
	private float firstX,firstY;
	// 图的底边的留白
	private int chartMarginBottom = SizeConvert.dip2px(getContext(), 30);
	// 图的两侧边的留白
	private int chartMarginHorizontal = SizeConvert.dip2px(getContext(), 0);
	// 图的左边值距离
	private int valueAlignLeft = SizeConvert.dip2px(getContext(), 0);
	// 图左边日期距离
	private int dateAlignLeft = SizeConvert.dip2px(getContext(), 0);
	// 图的值距离底部距离
	private int valueAlignBottom = SizeConvert.dip2px(getContext(), 10);
	// 图的底边日期距离底部
	private int dateAlignBottom = SizeConvert.dip2px(getContext(), 15);
	// 图的中间坐标点原点和内径
	private float circleFilledRadius = SizeConvert.dip2px(getContext(), 5), circleRadius = SizeConvert.dip2px(getContext(), 4);
	// 图的右侧值
	private int maginRightValue = SizeConvert.dip2px(getContext(), 20);

	// 图表当前被选中值
	private int currentChecked = 2;
	
	/**
	 * Kept because onDraw switches the shared paints back and forth between these colours for each
	 * element.
	 */
	private int textDateColor,textDateNowColor,filledCircleColor,chartLineColor,
	chartLineThick,redPoint,textValueColor,textWhiteColor;
	/**
	 * Set true at the start of each onDraw, so that only the first data point starts the fill path
	 * with moveTo.
	 */
	private boolean isDrawFirst;
	/**
	 * This constructor runs the two-argument one, which creates the paints, path and list and
	 * sets xAddedNum. Field initializers run after super(context), so getContext() is already
	 * usable in them.
	 */
	public LineChartView(Context context) {
		this(context, null);
	}

	public LineChartView(Context context, AttributeSet attrs) {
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
		// Five columns span the screen width less the 40dp margin. Example: if that margin is 120
		// px on a 1080 px screen, xAddedNum is (1080 - 120) / 5 = 192.
		xAddedNum = (context.getResources().getDisplayMetrics().widthPixels - SizeConvert.dip2px(getContext(), 40)) / 5;
	}

	/**
	 * 设定图的画笔颜色和宽度
	 * 
	 * @param iBg
	 *            图背景色
	 * @param iCoveredBg
	 *            图被遮罩部分背景色
	 * @param iChartLine
	 *            图内部线条颜色
	 * @param iDataLine
	 *            图内部数据线线条颜色
	 * @param iTextDate
	 *            日期文本颜色
	 * @param iTextValue
	 *            数值文本颜色
	 */
	public void setPaints(int iBg, int iCoveredBg, int iChartLine,
			int iThickLine, int iDataLine, int iTextDate,int iTextDateNow,int iFilledCircle, int iCircle,
			int iTextValue,int iRedPoint,int iWhite) {
		textDateColor = iTextDate;
		textDateNowColor = iTextDateNow;
		filledCircleColor = iFilledCircle;
		chartLineColor = iChartLine;
		chartLineThick = iThickLine;
		redPoint = iRedPoint;
		textValueColor = iTextValue;
		textWhiteColor = iWhite;
		mPaintBg.setColor(iBg);
		mPaintBg.setStyle(Style.FILL);
		mPaintCoveredBg.setColor(iCoveredBg);
		mPaintCoveredBg.setStyle(Style.FILL);
		mPaintCircle.setColor(iCircle);
		mPaintCircle.setStyle(Style.STROKE);
		mPaintCircle.setStrokeWidth(SizeConvert.dip2px(getContext(), 3));
		mPaintCircle.setAntiAlias(true);  
		mPaintFilledCircle.setColor(iFilledCircle);
		mPaintFilledCircle.setStyle(Style.FILL);
		mPaintFilledCircle.setAntiAlias(true);  
		mPaintChartLine.setColor(iChartLine);
		mPaintChartLine.setStyle(Style.STROKE);
		mPaintChartLine.setAntiAlias(true);
		mPaintDataLine.setColor(iDataLine);
		mPaintDataLine.setStyle(Style.STROKE);
		mPaintDataLine.setStrokeWidth(SizeConvert.dip2px(getContext(), 1.5f));
		mPaintDataLine.setAntiAlias(true);
		mPaintHighLine.setColor(iRedPoint);
		mPaintHighLine.setStyle(Style.STROKE);
		mPaintHighLine.setStrokeWidth(SizeConvert.dip2px(getContext(), 1.5f));
		mPaintHighLine.setAntiAlias(true);
		mPaintTextDate.setColor(iTextDate);
		mPaintTextDate.setTextSize(SizeConvert.dip2px(getContext(), 10));
		mPaintTextDate.setTextAlign(Align.CENTER);
		mPaintTextDate.setAntiAlias(true);
		mPaintTextValue.setColor(iTextValue);
		mPaintTextValue.setTextSize(SizeConvert.dip2px(getContext(), 10));
		mPaintTextValue.setTextAlign(Align.CENTER);
		mPaintTextValue.setAntiAlias(true);
		// Redraws so that the new paints take effect.
		invalidate();
	}

	// 设定图的数据，横向坐标数量
	public void setDataTotal(List<PageViewData> dataTotal, int yNum) {
		this.dataTotal = dataTotal;
		this.yNum = yNum;
		// requestLayout is needed because the measured width depends on the number of points;
		// invalidate alone would keep the old width.
		requestLayout();
		invalidate();
	}

	/**
	 * 改变被遮罩图表值
	 * 
	 * @param scrollX
	 *            外部scrollview当前X值
	 * @param time
	 */
	public void changeCheck(int scrollX, float time, ScrollListenerHorizontalScrollView sv) {
		// When scrollX is 0 the highlighted point is index 2; each column scrolled past moves it
		// on by one.
		currentChecked = 2;
		int temp = scrollX / xAddedNum;
		// Rounds to the nearest column. Example: with xAddedNum 192 and scrollX 500, the quotient
		// is 2 and the remainder 116 is greater than 96, so temp is 3, currentChecked is 5, and
		// the view scrolls by 3*192 - 500 = 76 px to snap onto the column.
		if (scrollX % xAddedNum > (xAddedNum / 2))
			temp++;
		currentChecked += temp;
		// Only logs; time affects nothing else.
		Log.e("temp * xAddedNum", "" + (temp * xAddedNum + time - scrollX));
		sv.smoothScrollBy(temp * xAddedNum - scrollX, 0);
	}

	/**
	 * 改变被遮罩图表值
	 * 
	 * @param scrollX
	 *            外部scrollview当前X值
	 * 
	 */
	public void changeCheck(int scrollX) {
		currentChecked = 2;
		int temp = scrollX / xAddedNum;
		if (scrollX % xAddedNum > (xAddedNum / 2))
			temp++;
		currentChecked += temp;
		// Uses the same rounding as the three-argument form, but only redraws and leaves the
		// scroll view where it is.
		invalidate();
	}

	/** 设定view的宽和高 */ 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the requested width spec. Example: 8 points with 192 px columns give 1536 px
		// plus maginRightValue. A null list keeps the previous width.
		if (dataTotal != null)
			width = (dataTotal.size() >= 5 ? dataTotal.size() : 5) * xAddedNum //
					+ maginRightValue;
		// Height follows the parent's spec, and onDraw derives the chart height from it.
		height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * 最大显示值
	 * 
	 * @param value
	 */
	public void setMaxValue(float value) {
		maxValue = value;
	}

	public void setSmallValue(float value) {
		smallValue = value;
	}
	
	public void setMaxWarnValue(float value){
		maxWarn = value;
	}
	
	public void setMinWarnValue(float value){
		minWarn = value;
	}
	public void setMaxShowNumValue(float value){
		maxShowNum = value;
	}
	public void setMinShowNumValue(float value){
		minShowNum = value;
	}
	public void setIsMaxWarn(Boolean value){
		isMaxWarn = value;
	}
	public void setIsMinWarn(Boolean value){
		isMinWarn = value;
	}
	/** 画图 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		isDrawFirst = true;
		// 图片高度
		mChartHeight = height - chartMarginBottom - (int) startY;
		if (yNum > 0) {
			// Integer division, so any leftover pixels are left below the last row.
			yAddedNum = mChartHeight / yNum;
		}
		// 图片宽度
		mChartWidth = width - maginRightValue;

		// 画径向背景矩形
		canvas.drawRect(startX, startY, mChartWidth + startX, mChartHeight + startY, mPaintBg);

		// 有效数值小于5时，最小为5（好看）
		dataNum = dataTotal.size();
		// One vertical line at each column boundary, from 0 to max(5, points) inclusive; 5 or
		// fewer points give 6 lines.
		for (int i = 0; i <= (dataNum < 5 ? 5 : dataNum); i++) {
			// Reset here because the row loop below leaves the width at 6 and the thick colour
			// from the previous draw.
			mPaintChartLine.setStrokeWidth(1);
			canvas.drawLine(xAddedNum * i + startX, startY, xAddedNum * i + startX, mChartHeight + startY, mPaintChartLine);
		}

		// 画横线，最后一条为粗线
		for (int i = 0; i <= yNum; i++) {
			// The last row line lies at the bottom of the chart and is drawn thick in
			// chartLineThick; the other rows use chartLineColor.
			if(i == yNum){
				mPaintChartLine.setStrokeWidth(6);
				mPaintChartLine.setColor(chartLineThick);
			}else{
				mPaintChartLine.setStrokeWidth(1);
				mPaintChartLine.setColor(chartLineColor);
			}
			canvas.drawLine(startX, startY + yAddedNum * i, startX + mChartWidth, yAddedNum * i + startY, mPaintChartLine);
		}
		//最大值标示线
		if(isMaxWarn){
			// Each y is startY + (1 - (v - smallValue) / (maxValue - smallValue)) * mChartHeight.
			// Example: with range 0..200, height 400 and maxWarn 150, y = startY + 100. If
			// maxValue equals smallValue, the division gives an infinite or NaN y.
			canvas.drawLine(startX, startY+(1-(maxWarn-smallValue)/(maxValue-smallValue))*mChartHeight, startX + mChartWidth,startY+ (1-(maxWarn-smallValue)/(maxValue-smallValue))*mChartHeight, mPaintHighLine);
		}
		if(isMinWarn){
			canvas.drawLine(startX, startY+(1-(minWarn-smallValue)/(maxValue-smallValue))*mChartHeight, startX + mChartWidth,startY+ (1-(minWarn-smallValue)/(maxValue-smallValue))*mChartHeight, mPaintHighLine);
		}
		for (int i = 0; i < dataTotal.size(); i++) {
			// Clamped before mapping, so points outside minShowNum..maxShowNum stay on the chart
			// edge values.
			float value = getValueTemp(dataTotal.get(i).getPageViewValue());
			// The first point's coordinates are saved so that the closing segment of the fill path
			// can return to it.
			if(isDrawFirst){
				firstX = startXValue;
				firstY = startY+(1-(value-smallValue)/(maxValue-smallValue))*mChartHeight;
				path.moveTo(firstX, firstY);
				isDrawFirst = false;
			}
			// 画曲线
			if (i > 0) {
				float preY = getValueTemp(dataTotal.get(i - 1).getPageViewValue());
				// startXValue has already moved one column per earlier point, so startXValue -
				// xAddedNum is the previous point's x.
				canvas.drawLine(startXValue - xAddedNum, startY+(1-(preY-smallValue)/(maxValue-smallValue))*mChartHeight, startXValue, startY + (1-(value-smallValue)/(maxValue-smallValue))*mChartHeight, mPaintDataLine);
			}
			path.lineTo(startXValue, startY + (1-(value-smallValue)/(maxValue-smallValue))*mChartHeight);
			// startXValue is a running x cursor inside this loop and has to be reset before the
			// next pass.
			startXValue += xAddedNum;
		}
		// Resets the cursor to the first point's x before the path is closed and the dots are
		// drawn.
		startXValue = SizeConvert.dip2px(getContext(), 30);
		// Closes the fill outline along the chart bottom and back up to the first point; the
		// closed path is painted with the background paint.
		path.lineTo(startXValue + mChartWidth,startY + mChartHeight);
		path.lineTo(startXValue, startY + mChartHeight);
		path.lineTo(firstX, firstY);
		canvas.drawPath(path, mPaintBg);

		for (int i = 0; i < dataTotal.size(); i++) {
			// 画点
			String withDate = dataTotal.get(i).getWithdate();
			float value = dataTotal.get(i).getPageViewValue();
			float Y = getValueTemp(value);
			// This check uses the raw value, not the clamped one. Points at or past an enabled
			// limit get a white fill and a ring.
			if((isMaxWarn && value >= maxWarn)||(isMinWarn && value <= minWarn)){
				mPaintFilledCircle.setColor(textWhiteColor);
				canvas.drawCircle(startXValue,startY + (1-(Y-smallValue)/(maxValue-smallValue))*mChartHeight, circleFilledRadius,mPaintFilledCircle); 
				canvas.drawCircle(startXValue,startY + (1-(Y-smallValue)/(maxValue-smallValue))*mChartHeight,circleRadius, mPaintCircle);
			}else{
				mPaintFilledCircle.setColor(filledCircleColor);
				canvas.drawCircle(startXValue,startY + (1-(Y-smallValue)/(maxValue-smallValue))*mChartHeight, circleFilledRadius,mPaintFilledCircle); 
			}
			
			// Index 2 always takes the "now" date colour, whatever currentChecked is.
			if(i == 2){
				mPaintTextDate.setColor(textDateNowColor);
			}else{
				mPaintTextDate.setColor(textDateColor);
			}
			// 画日期,时间
			canvas.drawText("" + withDate.substring(0, 4), startXValue + dateAlignLeft, height - dateAlignBottom, mPaintTextDate);
			canvas.drawText("" + withDate.substring(4), startXValue + dateAlignLeft, height - SizeConvert.dip2px(getContext(), 5), mPaintTextDate);
			// 画值
			if (currentChecked == i) {
				mPaintTextValue.setTextSize(SizeConvert.dip2px(getContext(), 15));
				mPaintTextValue.setColor(textWhiteColor);
				// 选中值的背景图
				canvas.drawBitmap(
						NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.v1231_img_zc_bgxuanzhong2), 
						startXValue + valueAlignLeft - 67, 
						startY + (1-(Y-smallValue)/(maxValue-smallValue))*mChartHeight - valueAlignBottom-SizeConvert.dip2px(getContext(), 25),
				mPaintTextValue);
				// 数值
				canvas.drawText("" + value, startXValue + valueAlignLeft, startY + (1-(Y-smallValue)/(maxValue-smallValue))*mChartHeight - SizeConvert.dip2px(getContext(), 20), mPaintTextValue);
			} else {
				// 画数值
				mPaintTextValue.setTextSize(SizeConvert.dip2px(getContext(), 10));
				// Restores the normal size and colour, because the selected branch changed the
				// shared value paint.
				mPaintTextValue.setColor(textValueColor);
				canvas.drawText("" + value, startXValue + valueAlignLeft, startY + (1-(Y-smallValue)/(maxValue-smallValue))*mChartHeight - valueAlignBottom, mPaintTextValue);
			}
			startXValue += xAddedNum;
		}
		// Resetting the cursor and the path lets the next onDraw start at the first column with an
		// empty path; without path.reset the outlines of earlier draws would pile up.
		startXValue = SizeConvert.dip2px(getContext(), 30);
		startX = SizeConvert.dip2px(getContext(), 0);
		path.reset();
	}
	
	//设置折点取值范围，如果超出图表范围则取图表值。
	private float getValueTemp(float value){
		float temp;
		// Example: with minShowNum 0 and maxShowNum 100, 120 becomes 100, -5 becomes 0 and 50
		// stays 50. With both bounds left at 0, every point becomes 0.
		if(value<maxShowNum){
			if(value<minShowNum){
				temp = minShowNum;
			}else{
				temp = value;
			}
		}else{
			temp = maxShowNum;
		}
		return temp;
	}

	/**
	 * Created in the constructor, reused on every draw and cleared at the end of onDraw.
	 */
	private Path path;
}
