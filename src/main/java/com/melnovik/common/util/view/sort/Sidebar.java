/*
 * A vertical index bar of 27 labels, A to Z then "#", where each label gets an equal slice of the
 * view height. A touch maps its y position to a slice, highlights that slice and notifies the
 * listener only when the slice changes. Lifting the finger or cancelling clears the highlight and
 * restores the default background. Colours, text size and both backgrounds come from styled
 * attributes, with fallbacks where the code gives them.
 */
package com.melnovik.common.util.view.sort;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.melnovik.common.R;

/**
 * 字母索引条：竖排 A-Z 与 #，手指按到哪个字母就通知监听者，列表据此跳到该字母。
 */
public class Sidebar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * An array index is both the slice that is drawn and the slice that a touch selects, so order
     * here fixes both.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no slice is highlighted.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textSize;
    private int textColor;
    private int chooseColor;
    private Drawable touchBackground;
    private Drawable defaultBackground;

    public Sidebar(Context context) {
        this(context, null);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Sidebar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.siderbar);
        // Falls back to 12 sp when the attribute is missing.
        textSize = a.getDimension(R.styleable.siderbar_mtextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textColor = a.getColor(R.styleable.siderbar_mtextColor, Color.GRAY);
        chooseColor = a.getColor(R.styleable.siderbar_chooseColor, Color.BLUE);
        touchBackground = a.getDrawable(R.styleable.siderbar_touchBackground);
        defaultBackground = a.getDrawable(R.styleable.siderbar_defaultBackground);
        a.recycle();
        if (defaultBackground != null) {
            // Set only when provided; otherwise the background from layout or theme stays.
            setBackground(defaultBackground);
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (height == 0) {
            return;
        }
        // For example, a 540 px tall bar gives 540 / 27 = 20 px per slice, and text size is capped
        // at that so the letters do not overlap.
        float singleHeight = height / (float) LETTERS.length;
        paint.setTextSize(Math.min(textSize, singleHeight));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? chooseColor : textColor);
            // Centred horizontally; the baseline adds half the text size to the slice middle to
            // place the letter roughly in the vertical centre.
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            float y = singleHeight * i + singleHeight / 2f + paint.getTextSize() / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight();
        // For example, y = 100 on a 540 px bar gives 100 / 540 * 27 = 5, which is "F"; positions
        // below the bar give indexes of 27 or more, which the range check below ignores.
        int c = height == 0 ? -1 : (int) (event.getY() / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                // When no default background was given this sets it to null, which removes the
                // background.
                setBackground(defaultBackground);
                invalidate();
                break;
            default:
                if (touchBackground != null) {
                    setBackground(touchBackground);
                }
                // The listener hears once per new letter while dragging, not on every move event.
                if (c != choose && c >= 0 && c < LETTERS.length) {
                    choose = c;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    invalidate();
                }
                break;
        }
        // Claims every event, so the bar keeps the whole gesture.
        return true;
    }
}
