package com.melnovik.common.util.view.time.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.melnovik.common.R;
import com.melnovik.common.util.view.time.adapter.WheelAdapter;
import com.melnovik.common.util.view.time.listener.OnItemSelectedListener;

import java.lang.reflect.Method;

/**
 * 滚轮：竖排显示若干项，中间两条分隔线之间的是选中项；拖动、甩动后停在最近的一项上，
 * 并回调 OnItemSelectedListener。可循环滚动，选中项后面可带单位文字（label）。
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;
    private static final float LINE_SPACING = 2.0f;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean cyclic = true;
    private int selectedItem;
    /** 已滚过的像素（以第 0 项居中为 0） */
    private float offset;
    private final Paint paintOut = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private int lastScrollerY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.wheelview);
        float textSize = a.getDimension(R.styleable.wheelview_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paintOut.setColor(a.getColor(R.styleable.wheelview_textColorOut, 0xFFA8A8A8));
        paintCenter.setColor(a.getColor(R.styleable.wheelview_textColorCenter, 0xFF2A2A2A));
        paintDivider.setColor(a.getColor(R.styleable.wheelview_dividerColor, 0xFFD5D5D5));
        a.recycle();
        paintOut.setTextSize(textSize);
        paintCenter.setTextSize(textSize);
        paintOut.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = clampOffset(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
        requestLayout();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** @param size 字号（sp） */
    public void setTextSize(int size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintOut.setTextSize(px);
        paintCenter.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        int count = getCount();
        if (count == 0) {
            selectedItem = 0;
        } else {
            selectedItem = Math.max(0, Math.min(currentItem, count - 1));
        }
        scroller.forceFinished(true);
        offset = selectedItem * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paintCenter.getTextSize() * LINE_SPACING;
    }

    private float clampOffset(float value) {
        if (cyclic) {
            return value;
        }
        float max = Math.max(0, (getCount() - 1) * itemHeight());
        return Math.max(0, Math.min(value, max));
    }

    private int indexFor(int position) {
        int count = getCount();
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            return ((position % count) + count) % count;
        }
        return position >= 0 && position < count ? position : -1;
    }

    /** 取显示文字：有 getPickerViewText() 的对象用它，其余用 toString() */
    private String getText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof String || item instanceof Number) {
            return item.toString();
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            Object text = m.invoke(item);
            return text == null ? "" : text.toString();
        } catch (Exception e) {
            return item.toString();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paintDivider);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paintDivider);
        int first = (int) Math.floor(offset / h) - VISIBLE_ITEMS / 2 - 1;
        for (int p = first; p <= first + VISIBLE_ITEMS + 2; p++) {
            int index = indexFor(p);
            if (index < 0) {
                continue;
            }
            float y = centerY + p * h - offset;
            boolean center = Math.abs(y - centerY) < h / 2;
            Paint paint = center ? paintCenter : paintOut;
            String text = getText(adapter.getItem(index));
            if (center && label != null) {
                text = text + label;
            }
            canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            offset = clampOffset(offset + (y - lastScrollerY));
            lastScrollerY = y;
            if (scroller.isFinished() || (!cyclic && (offset <= 0 || offset >= (getCount() - 1) * itemHeight()))) {
                scroller.forceFinished(true);
                settle();
            }
            invalidate();
        }
    }

    /** 停到最近的一项 */
    private void settle() {
        int count = getCount();
        if (count == 0) {
            return;
        }
        int position = Math.round(offset / itemHeight());
        int index = indexFor(position);
        if (index < 0) {
            index = position < 0 ? 0 : count - 1;
        }
        offset = index * itemHeight();
        invalidate();
        if (index != selectedItem) {
            selectedItem = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
