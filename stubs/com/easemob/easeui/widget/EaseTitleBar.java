// Stand-in for the EaseUI chat kit's EaseTitleBar: a back button, a title and an image button on the right.
package com.easemob.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final ImageView rightImage;

    public EaseTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        leftView = new TextView(context);
        leftView.setText("<");
        leftView.setTextSize(20);
        leftView.setTextColor(Color.DKGRAY);
        leftView.setPadding(0, 0, pad, 0);
        addView(leftView);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightImage = new ImageView(context);
        rightImage.setVisibility(View.INVISIBLE);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(rightImage, new LayoutParams(size, size));
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    /** Shows the right button with this image. */
    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the right button again. (Callers set an image first and call this only where the button
     * must not be offered: the customer-service chat keeps its call button by not calling it.)
     */
    public void setRightImageVisibility() {
        rightImage.setVisibility(View.INVISIBLE);
    }
}
