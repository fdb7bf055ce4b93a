/*
 * An EditText whose one extra method puts recognized text at the caret. Any selected range is
 * replaced by the text, and the caret then moves to just after the inserted text.
 */
package com.example.customxunfeivoicelibrary.utils;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 语音输入框：识别出的文字插在光标处（有选中文字时替换选中部分），光标移到插入文字之后。
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The bounds are clamped to 0 because a view with no caret reports -1, and min/max order them
     * because a backward drag gives start > end. For example, "abcdef" with selection 4..1 becomes
     * "a" + text + "ef", with the caret at 1 + text.length().
     */
    public void setTextInSeletedPosition(String text) {
        if (text == null) {
            return;
        }
        Editable editable = getText();
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
        setSelection(Math.min(start, end) + text.length());
    }
}
