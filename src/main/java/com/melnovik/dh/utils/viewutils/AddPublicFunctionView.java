/*
 * Shows a floating add button that opens a three-row publish menu (text, picture, link) over a
 * blurred snapshot of a host view, and launches the matching screen when a row is tapped.
 * Expanding captures backgroundView through buildBlurBackground, fades in the backdrops, and
 * staggers the rows: the text row starts at once, and animHandler messages 202 and 203 start the
 * picture and link rows each halfAnimDuration later. The end of the link row either shows the link
 * tip, whose end calls onExpandFinished, or calls it directly. Collapsing chains link, picture,
 * then text through animation listeners into onCollapseFinished. Separately, hideAddBtn slides the
 * button aside and message 101 slides it back, with expandStatus and curAddBtnShowStatus each
 * blocking the other motion.
 */
package com.melnovik.dh.utils.viewutils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.enrique.stackblur.StackBlurManager;
import com.melnovik.common.photo.activity.SelectImageV270Activity;
import com.melnovik.common.util.CMLog;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientSendPostsV270Activity;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;

@NBSInstrumented
public class AddPublicFunctionView extends LinearLayout implements View.OnClickListener {

    /**
     * toggleExpand acts only on IS_CLOSED or IS_OPENED, so IS_ANIMATIONING makes taps during
     * either animation do nothing.
     */
    public enum ExpandStatus {
        IS_CLOSED, IS_ANIMATIONING, IS_OPENED
    }

    private final static String TAG = AddPublicFunctionView.class.getSimpleName();

    private ImageView whiteBgImg, blurBgImg;

    private RelativeLayout addBtnLayout;

    private ImageView addBtnImg;

    private ImageView addCloseBtnImg;

    private LinearLayout textLinear, picLinear, linkLinear;

    private ImageView textImg, picImg, linkImg;

    private ImageView newLinkTipImg, newLinkTipCloseImg;

    /**
     * Only toggleExpand sets IS_ANIMATIONING, only onExpandFinished sets IS_OPENED, and only
     * onCollapseFinished returns it to IS_CLOSED.
     */
    private ExpandStatus expandStatus = ExpandStatus.IS_CLOSED;

    private Animation textInAnim, picInAnim, linkInAnim;

    private Animation textImgRotateInAnim, picImgRotateInAnim, linkImgRotateInAnim;

    private Animation addBtnFadeInAnim, addBtnFadeOutAnim, tipInAnim, tipShakeAnim;

    private Animation bgFadeInAnim, bgFadeOutAnim, textLinearOutAnim, picLinearOutAnim;

    private Animation linkLinearOutAnim, textImgRotateOutAnim, picImgRotateOutAnim,
            linkImgRotateOutAnim;

    /**
     * halfAnimDuration is the gap between starting successive menu rows.
     */
    private int halfAnimDuration, totalAnimDuration;

    /**
     * Persists whether the user closed the link tip, which decides whether expansion ends with the
     * tip animation.
     */
    private UserPreferences tipManager;

    /**
     * Stamped on each launch so autoHideExpandView leaves the menu open for 5 seconds afterwards.
     */
    private long lastPublishTime;

    private Context context;

    /**
     * Must be set before the first expansion, or buildBlurBackground throws a RuntimeException.
     */
    private View backgroundView;
    
    /**
     * Zero means the slide animations are not built yet; setAddBtnShowAnim computes this and
     * builds both animations the first time it passes its guards.
     */
    private float addBtnTranslateX;
    private TranslateAnimation addBtnHideAnim, addBtnRestoreAnim;

    public AddPublicFunctionView(Context context) {
        super(context);
        initView(context);
    }

    public AddPublicFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AddPublicFunctionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The inflated layout is added as this view's only child. The white backdrop and the tip close
     * button start non-clickable and become clickable only while the menu is open or the tip is
     * shown.
     */
    private void initView(Context context) {
        this.context = context;
        tipManager = new UserPreferences(context);

        View view = View.inflate(context, R.layout.activity_home_add_publish_btn_layout, null);

        whiteBgImg = (ImageView) view.findViewById(R.id.backgroundWhiteImg);
        whiteBgImg.setOnClickListener(this);
        whiteBgImg.setClickable(false);

        blurBgImg = (ImageView) view.findViewById(R.id.backgroundBlurImg);

        addBtnLayout = (RelativeLayout) view.findViewById(R.id.addImgbtnRelative);
        addBtnImg = (ImageView) view.findViewById(R.id.addImgbtn);
        addCloseBtnImg = (ImageView) view.findViewById(R.id.addImgClosebtn);
        addBtnLayout.setOnClickListener(this);

        textLinear = (LinearLayout) view.findViewById(R.id.publishTextLinear);
        textLinear.setOnClickListener(this);
        textImg = (ImageView) view.findViewById(R.id.publishTextImg);

        picLinear = (LinearLayout) view.findViewById(R.id.publishPicLinear);
        picLinear.setOnClickListener(this);
        picImg = (ImageView) view.findViewById(R.id.publishPicImg);

        linkLinear = (LinearLayout) view.findViewById(R.id.publishLinkLinear);
        linkLinear.setOnClickListener(this);
        linkImg = (ImageView) view.findViewById(R.id.publishLinkImg);

        newLinkTipImg = (ImageView) view.findViewById(R.id.publishNewLinkTipImg);
        newLinkTipCloseImg = (ImageView) view.findViewById(R.id.publishNewLinkTipCloseImg);
        newLinkTipCloseImg.setOnClickListener(this);
        newLinkTipCloseImg.setClickable(false);
        

        this.addView(view);
    }

    
    /**
     * Any of the add-button ids toggles the menu. Each publish row builds its own Intent, and the
     * link row also asks the target to open its add-link dialog. Taps on the backdrop only log, so
     * while the backdrop is clickable they are consumed here and do nothing else.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.addImgbtnRelative:
            case R.id.addImgClosebtn:
            case R.id.addImgbtn:
                toggleExpand();
                break;
            case R.id.publishTextLinear:
                Intent textPublishIntent = new Intent(context, PatientSendPostsV270Activity.class);
                textPublishIntent.putExtra(PatientSendPostsV270Activity.TYPE_VALUE_KEY,
                        PatientSendPostsV270Activity.POST_TYPE_NORMAL);
                startPublishActivity(textPublishIntent);
                CMLog.d(TAG, "publishTextLinear");
                break;

            case R.id.publishPicLinear:
                CMLog.d(TAG, "publishPicLinear");
                Intent imagePublishIntent = new Intent(context, SelectImageV270Activity.class);
                startPublishActivity(imagePublishIntent);
                break;

            case R.id.publishLinkLinear:
                Intent linkPublishIntent = new Intent(context, PatientSendPostsV270Activity.class);
                linkPublishIntent.putExtra(PatientSendPostsV270Activity.TYPE_VALUE_KEY,
                        PatientSendPostsV270Activity.POST_TYPE_LINK);
                linkPublishIntent.putExtra(PatientSendPostsV270Activity.SHOW_ADD_LINK_DIALOG_KEY, true);
                startPublishActivity(linkPublishIntent);
                CMLog.d(TAG, "publishLinkLinear");
                break;

            case R.id.publishNewLinkTipCloseImg:
                CMLog.d(TAG, "publishNewLinkTipCloseImg");
                newLinkTipCloseImg.setVisibility(View.GONE);
                newLinkTipImg.setVisibility(View.GONE);
                // Once this is saved, later expansions skip the tip: the linkInAnim listener calls
                // onExpandFinished directly.
                tipManager.setRehabiCirclePublishTipClosed(true);
                break;

            case R.id.backgroundWhiteImg:
            case R.id.backgroundBlurImg:
                CMLog.d(TAG, "backgroundBlurImg");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The timestamp is recorded before launching so a following autoHideExpandView call does not
     * collapse the menu. The context must be a HomeFragmentActivity, or the cast throws
     * ClassCastException. A logged-in user gets startActivityForResult with request code 201 so
     * the host can react to the result. Otherwise the screen is started without a result.
     */
    private void startPublishActivity(Intent intent) {
        lastPublishTime = System.currentTimeMillis();
        HomeFragmentActivity activity = (HomeFragmentActivity) context;
        if (UserSession.isLoggedIn(context)) {
            activity.startActivityForResult(intent, 201);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 检查是否需要收起悬浮菜单
     */
    public void autoHideExpandView() {
        CMLog.d(TAG, "checkHideExpandView");

        // If nothing was launched yet, lastPublishTime is 0 and pastTime is the full clock value.
        // Any call while open then collapses.
        long curTime = System.currentTimeMillis();
        // For example, with a launch at time t, a call at t+3000 gives 3000 and the menu stays
        // open, while a call at t+6000 gives 6000 and collapses it.
        long pastTime = curTime - lastPublishTime;
        // Only a fully opened menu is collapsed; calls during an animation or while closed are
        // ignored.
        if (pastTime > 5000 && expandStatus == ExpandStatus.IS_OPENED) {
            CMLog.d(TAG, "checkHideExpandView startExpandAnimations");
            toggleExpand();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void toggleExpand() {
        // initAnimations assigns bgFadeInAnim, so a null value marks the first call, and both
        // animation sets are built together then.
        if (bgFadeInAnim == null) {
            initAnimations();
            initCollapseAnimations();
        }

        // Expanding or collapsing is refused while the add button is sliding or slid aside; only
        // the fully shown state passes.
        if (curAddBtnShowStatus != AddBtnShowStatus.IS_SHOWED_CLICKABLE) {
            CMLog.d(TAG, "curAddBtnShowStatus canceled: is not showed and clickable.");
            return;
        }

        if (expandStatus == ExpandStatus.IS_CLOSED) {
            // The snapshot is taken before any of the menu views become visible.
            expandStatus = ExpandStatus.IS_ANIMATIONING;

            // set blur background
            blurBgImg.setImageDrawable(buildBlurBackground());
            blurBgImg.setVisibility(VISIBLE);
            blurBgImg.startAnimation(bgFadeInAnim);

            whiteBgImg.setClickable(true);
            whiteBgImg.setVisibility(VISIBLE);
            whiteBgImg.startAnimation(bgFadeInAnim);

            // Disabled until onExpandFinished, so a second tap cannot begin a collapse halfway
            // through the expansion.
            addBtnLayout.setClickable(false);
            addBtnImg.startAnimation(addBtnFadeOutAnim);
            addCloseBtnImg.setVisibility(VISIBLE);
            addCloseBtnImg.startAnimation(addBtnFadeInAnim);
            // Every row is reset before the text row is shown and animated; the picture and link
            // rows wait for their delayed animations.
            textLinear.setVisibility(View.INVISIBLE);
            picLinear.setVisibility(View.INVISIBLE);
            linkLinear.setVisibility(View.INVISIBLE);
            linkImg.setVisibility(View.INVISIBLE);

            textLinear.setClickable(true);
            picLinear.setClickable(true);
            linkLinear.setClickable(true);

            textLinear.setVisibility(VISIBLE);
            textLinear.startAnimation(textInAnim);
            textImg.startAnimation(textImgRotateInAnim);
            // For example, a configured duration of 400 ms starts the text row at 0, the picture
            // row at 200 and the link row at 400, because message 202 posts 203 another
            // halfAnimDuration later.
            animHandler.sendEmptyMessageDelayed(202, halfAnimDuration);

        } else if (expandStatus == ExpandStatus.IS_OPENED) {
            // Only the link row is started here; its rotate-out listener starts the picture row,
            // that one starts the text row, and the last ends in onCollapseFinished.
            expandStatus = ExpandStatus.IS_ANIMATIONING;

            addBtnLayout.setClickable(false);
            addCloseBtnImg.startAnimation(addBtnFadeOutAnim);
            addBtnImg.setVisibility(VISIBLE);
            addBtnImg.startAnimation(addBtnFadeInAnim);

            blurBgImg.startAnimation(bgFadeOutAnim);
            whiteBgImg.startAnimation(bgFadeOutAnim);

            // The tip is cleared at once, without an exit animation, and its close button stops
            // taking taps.
            newLinkTipImg.clearAnimation();
            newLinkTipImg.setVisibility(GONE);
            newLinkTipCloseImg.setVisibility(GONE);
            newLinkTipCloseImg.setClickable(false);

            linkLinear.startAnimation(linkLinearOutAnim);
            linkImg.startAnimation(linkImgRotateOutAnim);
        }
    }

    /**
     * Reached either from the end of tipInAnim, when the tip is still enabled, or directly from
     * the end of linkInAnim. The tip's close button becomes clickable only here, after the tip has
     * animated in.
     */
    private void onExpandFinished() {
        if (!tipManager.isRehabiCirclePublishTipClosed()) {
            newLinkTipCloseImg.setClickable(true);
            newLinkTipImg.startAnimation(tipShakeAnim);
        }
        addBtnLayout.setClickable(true);
        expandStatus = ExpandStatus.IS_OPENED;
    }

    /**
     * Rows and backdrops become GONE and non-clickable, so the closed menu takes no taps and no
     * layout space.
     */
    private void onCollapseFinished() {
        addBtnLayout.setClickable(true);
        expandStatus = ExpandStatus.IS_CLOSED;

        blurBgImg.setVisibility(GONE);

        whiteBgImg.setVisibility(GONE);
        whiteBgImg.setClickable(false);

        textLinear.setVisibility(GONE);
        picLinear.setVisibility(GONE);
        linkLinear.setVisibility(GONE);
        linkImg.setVisibility(GONE);

        textLinear.setClickable(false);
        picLinear.setClickable(false);
        linkLinear.setClickable(false);
    }

    private void initAnimations() {
        int animDuration = context.getResources().getInteger(
                R.integer.add_publish_anim_trans_in_duriation);
        halfAnimDuration = animDuration / 2;
        // For example, a duration of 400 gives 1200 - 200 - 200 = 800; with 401, integer division
        // gives 1203 - 200 - 200 = 803.
        totalAnimDuration = animDuration * 3 - animDuration / 2 - animDuration / 2;

        addBtnFadeInAnim = AnimationUtils.loadAnimation(context, R.anim.add_publish_btn_fade_in);
        addBtnFadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.add_publish_btn_fade_out);

        bgFadeInAnim = AnimationUtils.loadAnimation(context, R.anim.add_publish_bg_fade_in);

        // Each row loads its own instance of the same resource, so listeners set on one row's
        // animation do not fire for the others.
        textInAnim = AnimationUtils.loadAnimation(context, R.anim.add_publish_anim_in);

        textImgRotateInAnim = AnimationUtils.loadAnimation(context, R.anim.add_publish_anim_rotate_in);
        textImgRotateInAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }
        });

        picInAnim = AnimationUtils.loadAnimation(context, R.anim.add_publish_anim_in);

        picImgRotateInAnim = AnimationUtils.loadAnimation(context, R.anim.add_publish_anim_rotate_in);
        picImgRotateInAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }
        });

        tipInAnim = AnimationUtils.loadAnimation(context, R.anim.add_publish_tip_anim_in);
        tipShakeAnim = AnimationUtils.loadAnimation(context, R.anim.add_publish_tip_anim_shake);
        // The end of the tip's entry marks the end of the whole expansion.
        tipInAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onExpandFinished();
            }
        });

        linkImgRotateInAnim = AnimationUtils.loadAnimation(context, R.anim.add_publish_anim_rotate_in);

        linkInAnim = AnimationUtils.loadAnimation(context, R.anim.add_publish_anim_in);
        // The link row is the last to enter, so its end decides how the expansion finishes: it
        // animates in the tip and its close button if the tip is still enabled, and otherwise
        // finishes at once.
        linkInAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!tipManager.isRehabiCirclePublishTipClosed()) {
                    newLinkTipImg.setVisibility(VISIBLE);
                    newLinkTipImg.startAnimation(tipInAnim);
                    newLinkTipCloseImg.setVisibility(VISIBLE);
                } else {
                    onExpandFinished();
                }
            }
        });
    }

    /**
     * The listeners read picLinearOutAnim, picImgRotateOutAnim and the text-row animations only
     * when they fire, so loading those after the listeners are attached still works.
     */
    private void initCollapseAnimations() {
        bgFadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.add_publish_bg_fade_out);

        linkLinearOutAnim = AnimationUtils.loadAnimation(context, R.anim.add_publish_anim_out);
        linkImgRotateOutAnim = AnimationUtils.loadAnimation(context,
                R.anim.add_publish_anim_rotate_out);
        linkImgRotateOutAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                picLinear.startAnimation(picLinearOutAnim);
                picImg.startAnimation(picImgRotateOutAnim);
            }
        });

        picLinearOutAnim = AnimationUtils.loadAnimation(context, R.anim.add_publish_anim_out);
        picImgRotateOutAnim = AnimationUtils.loadAnimation(context,
                R.anim.add_publish_anim_rotate_out);
        picImgRotateOutAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textLinear.startAnimation(textLinearOutAnim);
                textImg.startAnimation(textImgRotateOutAnim);
            }
        });

        textLinearOutAnim = AnimationUtils.loadAnimation(context, R.anim.add_publish_anim_out);
        textImgRotateOutAnim = AnimationUtils.loadAnimation(context,
                R.anim.add_publish_anim_rotate_out);
        textImgRotateOutAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onCollapseFinished();
            }
        });
    }

    /**
     * 设置背景view
     * 
     * @param view
     */
    public void setBackgroundView(View view) {
        // Only the reference is kept; nothing is captured until the menu expands.
        this.backgroundView = view;
    }

    @SuppressWarnings("deprecation")
    private Drawable buildBlurBackground() {
        if (backgroundView == null) {
            throw new RuntimeException(
                    "AddPublicFunctionView backgroundView is null,please execute setBackgroundView().");
        }

        addBtnLayout.setVisibility(GONE);

        backgroundView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        backgroundView.setDrawingCacheEnabled(true);
        Bitmap bitmap1 = backgroundView.getDrawingCache();
        CMLog.e(TAG, "byte:" + bitmap1.getRowBytes() * bitmap1.getHeight());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Compressing to JPEG at quality 100 and decoding with RGB_565 gives a copy at 2 bytes per
        // pixel. For example, a 1080×1920 image at 4 bytes per pixel logs about 8,294,400 bytes,
        // and the copy logs about 4,147,200.
        bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte[] output = os.toByteArray();
        bitmap1 = NBSBitmapFactoryInstrumentation.decodeByteArray(output, 0, output.length, options);
        CMLog.e(TAG, "byte2:" + bitmap1.getRowBytes() * bitmap1.getHeight());

        addBtnLayout.setVisibility(VISIBLE);

        StackBlurManager stackBlurManager = new StackBlurManager(bitmap1);
        Bitmap bmp = stackBlurManager.a(30);
        @SuppressWarnings("deprecation")
        BitmapDrawable drawable = new BitmapDrawable(bmp);

        // Releasing the drawing cache is deferred by 3000 ms on this thread's looper. The returned
        // drawable comes from the decoded copy, not from the cache.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                backgroundView.setDrawingCacheEnabled(false);
                backgroundView.destroyDrawingCache();
            }
        }, 3000);
        return drawable;
    }

    /**
     * The handler is built at field initialisation, so it runs on the looper of the thread that
     * constructs the view. Message 101 slides the button back; 202 starts the picture row and
     * schedules 203; 203 starts the link row.
     */
    private Handler animHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Each message first drops any pending 101, so at most one delayed restore stays
            // queued.
            animHandler.removeMessages(101);
            if (101 == msg.what) {
                setAddBtnShowAnim(true);
            } else if (202 == msg.what) {
                picLinear.startAnimation(picInAnim);
                picImg.startAnimation(picImgRotateInAnim);
                animHandler.sendEmptyMessageDelayed(203, halfAnimDuration);
            } else if (203 == msg.what) {
                linkLinear.startAnimation(linkInAnim);
                linkImg.startAnimation(linkImgRotateInAnim);
            }
            return false;
        }
    });


    /**
     * The button starts fully shown. It changes only in setAddBtnShowAnim and in the two slide
     * listeners.
     */
    private AddBtnShowStatus curAddBtnShowStatus = AddBtnShowStatus.IS_SHOWED_CLICKABLE;

    /**
     * 隐藏添加悬浮按钮
     */
    public void hideAddBtn() {
        // The button slides back by itself one second after the slide ends. Calling this again
        // while the button is already aside restarts that one-second wait, so repeated calls keep
        // it aside.
        setAddBtnShowAnim(false);
    }

    /**
     * 获取添加按钮扩展状态
     * 
     * @return ExpandStatus
     */
    public ExpandStatus getAddBtnExpandStatus() {
        return expandStatus;
    }

    /**
     * 设置添加按钮显示动画
     * 
     * @param isShow
     */
    private void setAddBtnShowAnim(boolean isShow) {
        // Sliding is refused unless the menu is fully closed.
        if (expandStatus != ExpandStatus.IS_CLOSED) {
            CMLog.d(TAG, "setAddBtnShowAnim canceled: is not closed.");
            return;
        }
        if (addBtnImg == null) {
            CMLog.d(TAG, "addImgbtn is not exist.");
            return;
        }
        // A slide already running in either direction is never interrupted.
        if (curAddBtnShowStatus == AddBtnShowStatus.IS_ANIMATIONING) {
            CMLog.d(TAG, "curAddBtnShowStatus canceled: is not animation.");
            return;
        }
        // A hide request while the button is already aside only resets the one-second timer for
        // the restore.
        if (!isShow && curAddBtnShowStatus == AddBtnShowStatus.IS_HALF_HIDE) {
            CMLog.d(TAG, "curAddBtnShowStatus canceled: is already hide.");
            animHandler.removeMessages(101);
            animHandler.sendEmptyMessageDelayed(101, 1000);
            return;
        }
        if (isShow && curAddBtnShowStatus == AddBtnShowStatus.IS_SHOWED_CLICKABLE) {
            CMLog.d(TAG, "curAddBtnShowStatus canceled: is already showed.");
            return;
        }

        // For example, a width of 120 px and a right margin of 30 px give an offset of 60 + 30 =
        // 90 px.
        if(0 == addBtnTranslateX){
            Resources res = context.getResources();
            addBtnTranslateX = res.getDimension(R.dimen.activity_home_add_btn_img_width) / 2;
            addBtnTranslateX += res.getDimension(R.dimen.activity_home_add_btn_img_marginRight);
            
            addBtnHideAnim = new TranslateAnimation(0F, addBtnTranslateX, 0F, 0F);
            // fillAfter keeps the button at the offset after hiding. The restore animation starts
            // from that same offset and, also filled after, ends at zero.
            addBtnHideAnim.setFillAfter(true);
            addBtnHideAnim.setDuration(500);
            addBtnHideAnim.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
    
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
    
                @Override
                public void onAnimationEnd(Animation animation) {
                    CMLog.d(TAG, "addImgbtn.startAnimation2.");
                    curAddBtnShowStatus = AddBtnShowStatus.IS_HALF_HIDE;
    
                    animHandler.removeMessages(101);
                    // Once the button is aside, message 101 brings it back after 1000 ms.
                    animHandler.sendEmptyMessageDelayed(101, 1000);
                }
            });
    
            addBtnRestoreAnim = new TranslateAnimation(addBtnTranslateX, 0F, 0F, 0F);
            addBtnRestoreAnim.setFillAfter(true);
            addBtnRestoreAnim.setDuration(400);
            addBtnRestoreAnim.setAnimationListener(new AnimationListener() {
    
                @Override
                public void onAnimationStart(Animation animation) {
                }
    
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
    
                @Override
                public void onAnimationEnd(Animation animation) {
                    curAddBtnShowStatus = AddBtnShowStatus.IS_SHOWED_CLICKABLE;
                    CMLog.d(TAG, "addImgbtn.startAnimation3.");
                }
            });
        }

        // Set before starting, so toggleExpand and further slide requests are refused until an end
        // listener sets the next state.
        curAddBtnShowStatus = AddBtnShowStatus.IS_ANIMATIONING;
        CMLog.d(TAG, "addImgbtn.startAnimation1.");
        if (isShow) {
            addBtnImg.startAnimation(addBtnRestoreAnim);
        } else {
            addBtnImg.startAnimation(addBtnHideAnim);
        }
    }

    /**
     * Describes the button's slide position. Only IS_SHOWED_CLICKABLE allows the menu to toggle.
     */
    public enum AddBtnShowStatus {
        IS_SHOWED_CLICKABLE, IS_ANIMATIONING, IS_HALF_HIDE,
    }
}
