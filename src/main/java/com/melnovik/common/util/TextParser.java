/*
 * Builds styled text piece by piece in one SpannableStringBuilder and hands it to a TextView. Each
 * append gives only its own piece an absolute pixel size and a colour.
 */
package com.melnovik.common.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 拼接不同字号、颜色的文字，再一起显示到TextView上
 */
public class TextParser {

    private SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * @param text    文字，为null时不追加
     * @param size    字号（像素）
     * @param color   颜色
     * @param newLine 是否另起一行
     */
    public void append(String text, int size, int color, boolean newLine) {
        if (text == null) {
            return;
        }
        if (newLine && builder.length() > 0) {
            // The newline is skipped for the first piece and carries no span of its own.
            builder.append("\n");
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // Exclusive-exclusive spans don't stretch to text appended later, so each piece keeps its
        // own style.
        builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 把拼好的文字设置到textView
     */
    public void parse(TextView textView) {
        textView.setText(builder);
    }
}
