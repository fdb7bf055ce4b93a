/*
 * Shows a centered, full-width help dialog that pages through the two help images in imageResIds
 * using ChartTipViewPagerAdapter. The dialog, its views and listeners are built on the first
 * show() call and kept, so later calls only redisplay the same dialog. Selecting the last page
 * fades in the close text, and selecting any other page hides it again. Building the dialog also
 * records in UserPreferences that the tip has been shown. The Context passed to show() must be an
 * Activity, because it is cast to one to read the display width.
 */
package com.melnovik.dh.utils.viewutils.coursecharttip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.lang.reflect.Field;

public class ChartTipDialog {

    /** 新手引导图数组 */
    private int[] imageResIds = new int[] { R.drawable.help_1, R.drawable.help_2 };

    /**
     * Created on the first show(); its page count equals imageResIds.length, which the page
     * listener relies on when it finds the last page.
     */
    private ChartTipViewPagerAdapter adapter;


    /**
     * Only assigned inside show(), so setCloseVisible works only after the dialog has been built;
     * the page listener that calls it exists only from then on.
     */
    private TextView closeTextView;
    private Context context;
    private Dialog dialog;
    /**
     * Built once on first use and reused, so each time the last page is reached the same 1-second
     * fade restarts.
     */
    private AlphaAnimation fadeAnimation;

    /**
     * Read by reflection from the pager's "mRightEdge" field; stays null if that lookup throws.
     */
    EdgeEffectCompat rightEdgeEffect;

    /**
     * init() is empty; all view work waits for show(), which supplies the Context.
     */
    public ChartTipDialog() {
        init();
    }

    /**
     * @param context
     *            上下文
     */
    public void show(Context context) {
        // The dialog is built only on the first call, so it stays tied to the first Context even
        // if a later call passes another one.
        this.context = context;
        if (dialog == null) {
            dialog = new Dialog(context, R.style.image_select_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_course_of_sick_chart_tip, null);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;

            closeTextView = ((TextView)view.findViewById(R.id.chartTipCloseTv));
            closeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Dismissing keeps the Dialog instance, so the next show() reuses it with its
                    // current page.
                    dialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            adapter = new ChartTipViewPagerAdapter(context, imageResIds);
            ViewPager guideViewPager = (ViewPager)view.findViewById(R.id.chartTipViewPager);
            guideViewPager.setAdapter(adapter);
            guideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (position == adapter.getCount() - 1 && positionOffset == 0 && positionOffsetPixels == 0) {
                        if (rightEdgeEffect != null && !rightEdgeEffect.isFinished()) {
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    NBSEventTraceEngine.onPageSelectedEnter(position, this);
                    // With two images, selecting index 1 shows the close text and swiping back to
                    // index 0 hides it. The close text's visibility before any page change comes
                    // from the layout.
                    if (position == imageResIds.length - 1) {
                        setCloseVisible(true);
                    } else {
                        setCloseVisible(false);
                    }
                    NBSEventTraceEngine.onPageSelectedExit();
                }
            });

            // getDeclaredField looks only at fields declared by the pager's exact runtime class,
            // and throws rather than return null when the field is absent. Any such failure is
            // caught below and leaves rightEdgeEffect null.
            try {
                Field leftEdge = guideViewPager.getClass().getDeclaredField("mLeftEdge");
                Field rightEdge = guideViewPager.getClass().getDeclaredField("mRightEdge");
                if (leftEdge != null && rightEdge != null) {
                    leftEdge.setAccessible(true);
                    rightEdge.setAccessible(true);
                    rightEdgeEffect = (EdgeEffectCompat)rightEdge.get(guideViewPager);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
            dialog.setContentView(view);

            // Throws ClassCastException if context is not an Activity.
            Display display = ((Activity)context).getWindowManager().getDefaultDisplay();

            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // Display.getWidth() is in pixels, so the dialog window spans the whole screen width.
            p.width = display.getWidth();
            dialog.getWindow().setAttributes(p);

            // The flag is written when the dialog is first built, so it is set even if the user
            // closes the tip at once.
            new UserPreferences(context).setSickChartTipDialogShowed();

        }
        dialog.show();

    }

    private void init() {

    }

    /**
     * Showing starts an alpha fade from 0 to 1 over 1000 ms; hiding also clears the animation so a
     * fade in progress cannot continue on a gone view.
     */
    private void setCloseVisible(boolean visible) {
        if (visible) {
            closeTextView.setVisibility(View.VISIBLE);
            if (fadeAnimation == null) {
                fadeAnimation = new AlphaAnimation(0, 1);
                fadeAnimation.setDuration(1000);
            }
            closeTextView.startAnimation(fadeAnimation);
        } else {
            closeTextView.setVisibility(View.GONE);
            closeTextView.clearAnimation();
        }

    }

}
