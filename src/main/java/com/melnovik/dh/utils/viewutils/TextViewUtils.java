/*
 * Helpers that set a TextView's text and hide the view when the text is empty, so callers need no
 * separate visibility checks; a null view is ignored.
 */
package com.melnovik.dh.utils.viewutils;

import android.view.View;
import android.widget.TextView;

import com.melnovik.common.util.StringUtil;

/**
 * 根据数据设置textview的visibility
 */
public class TextViewUtils {

    public static void setTextOrHide(TextView view, String text) {
        if (view != null) {
            if (StringUtil.isEmpty(text)) {
                // Text is cleared as well as hidden, so stale content cannot reappear if the view
                // is later made visible.
                view.setText("");
                view.setVisibility(View.GONE);
            } else {
                view.setText(text);
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void setFormattedTextOrHide(TextView view, String text,
                                              String formatString) {
        if (view != null) {
            if (StringUtil.isEmpty(text)) {
                view.setText("");
                view.setVisibility(View.GONE);
            } else {
                // An empty format falls back to the raw text.
                if (StringUtil.isEmpty(formatString)) {
                    view.setText(text);
                } else {
                    // Example: format "%s mg" with text "5" shows "5 mg"; the text is the format's
                    // only argument.
                    view.setText(String.format(formatString, text));
                }
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
