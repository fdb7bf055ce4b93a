/*
 * Shows a five-page swipeable intro, then opens the home screen if the stored login flag is set
 * and the login screen if it is not. The pager is set up from a Handler message posted in
 * onCreate, which also reads the ViewPager's private right edge-glow field. The last page shows an
 * animated goto button. Tapping either skip button, or overscrolling past the last page, starts
 * the next screen and finishes this one. The redirected flag keeps the overscroll path from firing
 * twice.
 */
package com.melnovik.dh.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.viewpagerindicator.CirclePageIndicator;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.accountmanage.adapters.GuideViewPagerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Field;

@NBSInstrumented
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private GuideViewPagerAdapter adapter;
    /**
     * Filled through the ViewInject annotation, not by findViewById as viewPager is.
     */
    @ViewInject(R.id.guide_indicator)
    private CirclePageIndicator indicator;
    private ViewPager viewPager;
    @ViewInject(R.id.ibtn_goto)
    private ImageButton gotoButton;
    private Animation animation;
    /**
     * Five pages, so the last index is 4; onPageSelected checks against this array's length, while
     * onPageScrolled uses the adapter count.
     */
    private int[] guideImages = {R.drawable.start_assistant_1, R.drawable.start_assistant_2,
            R.drawable.start_assistant_3, R.drawable.start_assistant_4, R.drawable.start_assistant_5};
    /**
     * Set once a redirect starts. onPageScrolled keeps firing, and this keeps the next screen from
     * being started more than once.
     */
    private boolean redirected = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_guide;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isEnabled = false;
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        // Posting an empty message delays the adapter and indicator setup until after onCreate
        // returns, on a later pass of the main looper.
        handler.sendEmptyMessage(0);
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there too.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adapter = new GuideViewPagerAdapter(GuideActivity.this, guideImages);
            viewPager.setAdapter(adapter);
            indicator.setViewPager(viewPager);
            // Page events reach this activity through the indicator, not through a listener set on
            // the pager.
            indicator.setOnPageChangeListener(GuideActivity.this);
            //获取mRightEdge及mLeftEdge属性
            try {
                // Reads the pager's private edge-effect fields by reflection, and only the right
                // one is used. If a field is missing or the cast fails, the exception is swallowed
                // and rightEdgeEffect stays null, which turns off the overscroll redirect.
                Field leftField = viewPager.getClass().getDeclaredField("mLeftEdge");
                Field rightField = viewPager.getClass().getDeclaredField("mRightEdge");
                if (leftField != null && rightField != null) {
                    leftField.setAccessible(true);
                    rightField.setAccessible(true);
                    rightEdgeEffect = (EdgeEffectCompat) rightField.get(viewPager);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Right-edge glow of the pager; it stays null until the handler runs, or for good if the
     * reflection fails.
     */
    EdgeEffectCompat rightEdgeEffect;
    private void startGotoAnimation() {
        animation = AnimationUtils.loadAnimation(context, R.anim.welcome_alpha);
        gotoButton.startAnimation(animation);
    }

    private void stopGotoAnimation() {
        gotoButton.clearAnimation();
    }

    /**
     * Both skip buttons choose the next screen from the stored login flag, the same choice the
     * overscroll redirect makes.
     */
    @OnClick({R.id.ibtn_gotomain, R.id.ibtn_goto})
    public void onSkip(View view) {
        UserPreferences userPreferences = new UserPreferences(GuideActivity.this);
        Intent intent;
        if (userPreferences.isLogin()) {
            intent = new Intent(GuideActivity.this, HomeFragmentActivity.class);
        } else {
            intent = new Intent(GuideActivity.this, LoginActivity.class);
        }
        // If the target activity already exists in the task, CLEAR_TOP removes the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int position, float offset, int arg2) {
        if (!redirected) {
            // True only when the pager rests exactly on the last page: with 5 pages, that is
            // position 4 with zero fraction and zero pixel offset.
            if (position == adapter.getCount() - 1 && offset == 0f && arg2 == 0) {
                // A right-edge glow that is still running means the user is dragging past the last
                // page, and that drag is taken as the swipe to leave.
                if (rightEdgeEffect != null && !rightEdgeEffect.isFinished()) {
                    redirected = true;
                    UserPreferences userPreferences = new UserPreferences(GuideActivity.this);
                    Intent intent;
                    if (userPreferences.isLogin()) {
                        intent = new Intent(GuideActivity.this, HomeFragmentActivity.class);
                    } else {
                        intent = new Intent(GuideActivity.this, LoginActivity.class);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // With five images this shows the goto button only on page index 4, and hides it again
        // when the user swipes back.
        if (position == guideImages.length - 1) {
            gotoButton.setVisibility(View.VISIBLE);
            startGotoAnimation();
        } else {
            stopGotoAnimation();
            gotoButton.setVisibility(View.GONE);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }
}
