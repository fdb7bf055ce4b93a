/*
 * Shows a month-by-month calendar of a reminder plan held in ReviewCalendarManager's request bean,
 * lets the user switch between merged and separate days, and lists the check items or reminder
 * texts of the selected day. initView builds the pager, the read-only item grid and the presenter,
 * then applyConfig reads the ReviewEvent from the intent and sets buttons, labels and titles.
 * Calendar fragments call back through the listener interfaces, and each selection is resolved
 * against the shared day map. Send and save clicks submit the same request bean to the presenter,
 * whose callback uses the save button's text to decide what follows a successful create.
 */
package com.melnovik.dh.ui.reviewcalendar;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.activitys.c.ReviewDetailsCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.ReviewDetailsCallback;
import com.melnovik.dh.ui.patient.adapter.ReviewCheckAdapter;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleMutiSendNewsActivity;
import com.melnovik.dh.ui.patient.beans.request.ReviewDetailsSendReqBean;
import com.melnovik.dh.ui.patient.beans.response.ReviewDetailsSendResBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCircleCheckItemBean;
import com.melnovik.dh.ui.reviewcalendar.adapter.CalendarViewPagerAdapter;
import com.melnovik.dh.ui.reviewcalendar.dialog.TemplateListener;
import com.melnovik.dh.ui.reviewcalendar.dialog.TemplateNameManager;
import com.melnovik.dh.ui.reviewcalendar.dialog.TemplateSaveAsManager;
import com.melnovik.dh.ui.reviewcalendar.dialog.TemplateSaveManager;
import com.melnovik.dh.ui.reviewcalendar.fragment.CalendarViewFragment;
import com.melnovik.dh.ui.reviewcalendar.model.CalendarDay;
import com.melnovik.dh.ui.reviewcalendar.model.CalendarManager;
import com.melnovik.dh.ui.reviewcalendar.model.MergeType;
import com.melnovik.dh.ui.reviewcalendar.model.ReviewCalendarManager;
import com.melnovik.dh.ui.reviewcalendar.model.ReviewEvent;
import com.melnovik.dh.ui.reviewcalendar.utils.TodayDate;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the fragment and adapter listener interfaces so that date selection, pager height and
 * grid refreshes come back into this activity.
 */
public class ReviewCalendarActivity extends BaseActivity implements ReviewCheckAdapter.RefreshCallback, CalendarViewFragment.DateSelectedListener, CalendarViewFragment.DateClearedListener, CalendarViewFragment.CheckCountListener {

    public static final String TAG = ReviewCalendarActivity.class.getSimpleName();

    private ViewPager viewPager;

    /**
     * Two-state icon of the merge toggle; the transitioned state means separate days, matching
     * isCombine being false.
     */
    private TransitionDrawable transitionDrawable;

    private CalendarViewPagerAdapter pagerAdapter;

    /**
     * Created at the end of initView; sends create and save-template requests whose results arrive
     * in the callBack built there.
     */
    private ReviewDetailsCallback reviewPresenter;

    /**
     * Assigned only in applyConfig when a config exists; the send, save and merge paths all change
     * and submit this same object.
     */
    private ReviewDetailsSendReqBean reviewRequest;

    /**
     * Read from the "INTENT_CONFIG" extra; its type picks record, template or new mode, and its
     * remind type picks review or other reminders.
     */
    private ReviewEvent config;

    /**
     * Template name taken from the config in template mode; passed as the default name to the
     * save-as dialog.
     */
    private String templetName;

    @ViewInject(R.id.mgvReviewItem)
    MyGridView reviewItemGrid;

    /**
     * Both listeners are created on first use by their getters and reused for later clicks.
     */
    private TemplateListener templateListener;
    private TemplateSaveAsManager.SaveAsListener saveAsListener;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_review_calendar;
    }

    @ViewInject(R.id.gotoStartTipTv)
    private ImageView gotoStartTip;

    @ViewInject(R.id.monthTipTv)
    private TextView monthTip;

    @ViewInject(R.id.yearTipTv)
    private TextView yearTip;

    @ViewInject(R.id.selectedDataTv)
    private TextView selectedDate;

    @ViewInject(R.id.mergeImageView)
    private ImageView mergeImage;

    @ViewInject(R.id.noDataLinear)
    private LinearLayout noDataLayout;

    @ViewInject(R.id.mergeLinear)
    private LinearLayout mergeLayout;

    @ViewInject(R.id.noDataForOtherRemindLinear)
    private LinearLayout noDataForOtherRemindLayout;

    @ViewInject(R.id.remindTipTv)
    private TextView remindTip;

    @ViewInject(R.id.remindContentTv)
    private TextView remindContent;

    @ViewInject(R.id.noDataTv)
    private TextView noDataText;

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.titleSmall)
    private TextView titleSmall;

    @ViewInject(R.id.bottomBtnsLinear)
    private LinearLayout bottomBtnsLayout;

    @ViewInject(R.id.saveAsModleTv)
    private TextView saveAsModelTv;

    @ViewInject(R.id.checkItemTipTv)
    private TextView checkItemTip;

    @ViewInject(R.id.sendReviewTv)
    private TextView sendReviewTv;

    /**
     * These labels also act as mode markers: the save button's current text is compared with them
     * to choose a dialog and the post-create behaviour.
     */
    private String saveTemplateLabel = "保存模板";
    private String saveTemplateOnlyLabel = "存为模板暂不发起";


    /**
     * 当前一天的所有复查项目
     */
    ReviewCheckAdapter checkItemAdapter = null;
    /**
     * Backing list of checkItemAdapter; updateCheckItems clears and refills it in place, so the
     * adapter shows the new contents without a new list.
     */
    List<ReviewCircleCheckItemBean.OptionList> checkItems = new ArrayList<>();

    public String defaultText = "";

    /**
     * Passed to the pager adapter's constructor and not changed in this class.
     */
    private boolean isReviewMode = true;

    /**
     * Starts true, is overwritten from the request's combine flag in applyConfig and flipped by
     * the merge icon.
     */
    private boolean isCombine = true;

    /**
     * Replaced in applyConfig by the remind-type text; shown when a day in the plan has no items.
     */
    private String noRemindText = "无提醒";

    /**
     * Set by a dialog listener before a save request and read by onTemplateSaved for its success
     * message.
     */
    private String saveSuccessText = "模板保存成功";

    /**
     * Text of the send button; applyConfig sets it by remind type.
     */
    private String sendRemindText = "发起复查提醒";

    @Override
    protected int getHeadLayoutId() {
        return R.layout.layout_calendar_head;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pager adapter must exist before applyConfig runs syncCombine.
        super.initView(savedInstanceState);
        // initViewPager must run before applyConfig, because applyConfig calls syncCombine, which
        // uses pagerAdapter, and pagerAdapter is created here.
        initViewPager();

        // The resource is cast, so it must be defined as a transition drawable.
        transitionDrawable = (TransitionDrawable) getResources().getDrawable(R.drawable.calendar_trans_drawable);
        this.mergeImage.setImageDrawable(transitionDrawable);

        // Starts with the empty checkItems list; read-only, so items are shown without editing.
        checkItemAdapter = new ReviewCheckAdapter(checkItems, this, "", defaultText);
        checkItemAdapter.setReadOnly(true);
        reviewItemGrid.setAdapter(checkItemAdapter);
        checkItemAdapter.setCallback(this);//注册接口回调

        title.setText("提醒日程");

        // May be null when the extra is absent; applyConfig then only logs a warning.
        config = (ReviewEvent) getIntent().getSerializableExtra("INTENT_CONFIG");
        applyConfig(config);

        // Handles presenter results; success paths close the page by removing the top activity,
        // and also the next one when it is a ReviewCircleMutiSendNewsActivity.
        ReviewDetailsCallBack callBack = new ReviewDetailsCallBack() {
            @Override
            public void onReviewSubmitted(ReviewDetailsSendResBean resBean) {
                CMLog.d(TAG, "createSuccess");
                dismissAlertDialog();

                // Announces the newly created plan before any template step.
                sendBroadcast(new Intent(AppConstants.BroadcastActions.REVIEW_CREATED));

                // New-plan mode: after the plan is created, a name dialog offers to keep it as a
                // template as well.
                if (StringUtil.isEquals(saveAsModelTv.getText().toString(), saveTemplateOnlyLabel)) {
                    TemplateNameManager.getInstance().show(ReviewCalendarActivity.this, new TemplateListener() {
                        @Override
                        public void onSkip() {
                            // Skipping closes the page the same way as the other success paths.
                            AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());

                            if (AcaApplication.getInstance().getTopActivity() instanceof ReviewCircleMutiSendNewsActivity) {
                                AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
                            }
                        }

                        @Override
                        public void onConfirm(String templateName) {
                            showAlertDialog();

                            // An empty template cid makes the save create a new template rather
                            // than update one.
                            reviewRequest.getJsonData().setTempletCid("");

                            reviewRequest.getJsonData().setTempletName(templateName);

                            reviewPresenter.requestSaveTemplate(TAG, reviewRequest);
                        }
                    });
                } else if (StringUtil.isEquals(saveAsModelTv.getText().toString(), saveTemplateLabel)) {
                    // Template mode: a success message is shown, and the page closes once it
                    // finishes.
                    Alert.getInstance(context).showSuccess("发起成功", new MToast.Callback() {
                        @Override
                        public void finished() {
                            AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());

                            if (AcaApplication.getInstance().getTopActivity() instanceof ReviewCircleMutiSendNewsActivity) {
                                AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
                            }
                        }
                    });
                }
            }

            // Logs the save, fires a save broadcast and shows saveSuccessText.
            @Override
            public void onTemplateSaved(ReviewDetailsSendResBean resBean) {
                CMLog.d(TAG, "saveOrUpdateSuccess");
                dismissAlertDialog();

                // Broadcast chosen by remind type; none is sent when config is null.
                if (config != null) {
                    if (config.getRemindType() == ReviewEvent.RemindType.REVIEW_REMIND) {
                        sendBroadcast(new Intent(AppConstants.BroadcastActions.REVIEW_REMIND_SAVED));
                    } else if (config.getRemindType() == ReviewEvent.RemindType.OTHER_REMIND) {
                        sendBroadcast(new Intent(AppConstants.BroadcastActions.OTHER_REMIND_SAVED));
                    }
                }

                // Message text is whatever the triggering listener stored in saveSuccessText.
                Alert.getInstance(context).showSuccess(saveSuccessText, new MToast.Callback() {
                    @Override
                    public void finished() {
                        AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());

                        if (AcaApplication.getInstance().getTopActivity() instanceof ReviewCircleMutiSendNewsActivity) {
                            AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
                        }
                    }
                });
            }

            // Failures only hide the progress dialog; the page stays open and the request keeps
            // its changes, so the user can retry.
            @Override
            public void onFail(String msg) {
                dismissAlertDialog();
            }

            @Override
            public void onSysFail(int stateCode, String errMsg) {
                dismissAlertDialog();
            }
        };
        reviewPresenter = new ReviewDetailsCallback(context, callBack);
    }

    /**
     * Adapts the screen to the intent's ReviewEvent; with a null config it returns before
     * reviewRequest is set.
     */
    private void applyConfig(ReviewEvent config) {
        if (config == null) {
            CMLog.w(TAG, "configForCalendar is NULL.");
            return;
        }

        // Shared request bean from the manager singleton, not a copy made here.
        reviewRequest = ReviewCalendarManager.getInstance().getRequestBean();

        // A combine value of 1 means merged; any other value means separate.
        isCombine = reviewRequest.getJsonData().getCombine() == 1 ? true : false;
        if (!isCombine) {
            // Duration 0 moves the icon straight to its separate state, the same direction the
            // click animation uses.
            transitionDrawable.startTransition(0);
        }

        // Writes the flag back, broadcasts it and refreshes the selected day's content.
        syncCombine();

        // Record mode is view-only: merge toggle and bottom buttons are hidden, and the config
        // title appears as a subtitle when non-empty.
        if (config.getType() == ReviewEvent.ReviewType.REVIEW_RECODE) {
            mergeLayout.setVisibility(View.GONE);

            bottomBtnsLayout.setVisibility(View.GONE);

            String titleText = config.getTitle();
            if (!StringUtil.isEmpty(titleText)) {
                titleSmall.setText(titleText);
                titleSmall.setVisibility(View.VISIBLE);
            }
        } else {
            bottomBtnsLayout.setVisibility(View.VISIBLE);

            mergeLayout.setVisibility(View.VISIBLE);

            titleSmall.setVisibility(View.GONE);

            // Template mode prefixes the title with the template name, and the save button opens
            // the save-as dialog.
            if (config.getType() == ReviewEvent.ReviewType.REVIEW_MODLE) {
                templetName = config.getDetail();
                if (!StringUtil.isEmpty(templetName)) {
                    title.setText(templetName + "提醒日程");
                }

                saveAsModelTv.setText(saveTemplateLabel);
            } else if (config.getType() == ReviewEvent.ReviewType.REVIEW_NEW) {
                // New mode labels the save button so it opens the save-only name dialog.
                saveAsModelTv.setText(saveTemplateOnlyLabel);
            }
        }

        // Review reminders hide the free-text reminder views; other reminders show the tip, and
        // updateRemindContent fills the content.
        if (config.getRemindType() == ReviewEvent.RemindType.REVIEW_REMIND) {
            sendRemindText = "发起复查提醒";
            noRemindText = "无复查项目";

            remindTip.setVisibility(View.GONE);
            this.remindContent.setVisibility(View.GONE);

            checkItemTip.setText("复查项目");
        } else if (config.getRemindType() == ReviewEvent.RemindType.OTHER_REMIND) {
            sendRemindText = "发起其他提醒";
            noRemindText = "无检查项目";

            checkItemTip.setText("检查项目");

            remindTip.setVisibility(View.VISIBLE);
        }
        // For any other remind type the button keeps the default send text.
        this.sendReviewTv.setText(sendRemindText);
    }

    /**
     * Page 0 is the first month shown; the offscreen limit of 1 keeps one neighbouring page alive
     * on each side.
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(1);

        pagerAdapter = new CalendarViewPagerAdapter(getSupportFragmentManager(), isReviewMode);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(0);
        int year = pagerAdapter.getYear(0);
        int month = pagerAdapter.getMonth(0);
        // Records the visible month in CalendarManager's static state before the header is
        // updated.
        CalendarManager.setCurrentMonth(month);
        yearTip.setText(year + "");
        monthTip.setText(month + "月");

        updateGotoStartTip(year, month);

        // On every page change the header, stored month and go-to-start tip follow the new page,
        // and the pager is resized to the new fragment's content.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                CMLog.d(TAG, "onPageSelected position= " + position);

                int year = pagerAdapter.getYear(position);
                int month = pagerAdapter.getMonth(position);
                CalendarManager.setCurrentMonth(month);
                yearTip.setText(year + "");
                monthTip.setText(month + "月");

                updateGotoStartTip(year, month);

                // Fragment comes from the adapter's getItem and is cast to read its content
                // height.
                CalendarViewFragment fragment = (CalendarViewFragment) pagerAdapter.getItem(position);
                int height = fragment.getContentHeight();
                setPagerHeight(height);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int position, float offset, int px) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
    }

    /**
     * Fills the date header from the day's date fields, then refreshes both the item grid and the
     * reminder text for that day.
     */
    @Override
    public void onDateSelected(CalendarDay day) {
        int year = day.getDate().year;
        int month = day.getDate().month;
        int date = day.getDate().day;
        selectedDate.setText(year + "年" + month + "月" + date + "日");

        updateCheckItems(day); // 复查项目

        updateRemindContent(day); // 其他提醒内容
    }

    /**
     * Clearing a date changes nothing on this screen.
     */
    @Override
    public void onDateCleared(CalendarDay day) {

    }

    /**
     * xUtils binds these view ids to this handler.
     */
    @OnClick({R.id.sendReviewTv, R.id.gotoStartTipTv, R.id.mergeImageView, R.id.saveAsModleTv, R.id.back})
    public void onClickBtns(View v) {
        switch (v.getId()) {
            case R.id.back:
                exitPage();

                break;
            case R.id.saveAsModleTv:
                // Button text decides the dialog: save-as for templates, save-only for new plans.
                if(StringUtil.isEquals(saveAsModelTv.getText().toString(), saveTemplateLabel)){
                    TemplateSaveAsManager.getInstance().show(this, getSaveAsListener(), templetName);
                }else if(StringUtil.isEquals(saveAsModelTv.getText().toString(), saveTemplateOnlyLabel)){
                    TemplateSaveManager.getInstance().show(this, getTemplateListener());
                }

                break;
            case R.id.sendReviewTv:
                // Progress dialog stays until one of the callBack methods dismisses it.
                showAlertDialog();

                reviewPresenter.requestCreateFollowUp(TAG, reviewRequest);

                break;
            case R.id.mergeImageView: // 合并跟分开切换
                // Animates the icon over 200 ms in the direction of the new state, then flips the
                // flag and lets syncCombine apply it.
                if (isCombine) {
                    transitionDrawable.startTransition(200);
                } else {
                    transitionDrawable.reverseTransition(200);
                }

                isCombine = !isCombine;
                syncCombine();

                break;
            case R.id.gotoStartTipTv: // 返回到开始日
                // Page 0 holds the start month, where updateGotoStartTip hides this button.
                viewPager.setCurrentItem(0);

                break;
            default:

                break;
        }
    }

    /**
     * Listener of the save-only dialog; always saves as a new template because the cid is cleared.
     */
    private TemplateListener getTemplateListener() {
        if (this.templateListener == null) {
            this.templateListener = new TemplateListener() {
                @Override
                public void onSkip() {

                }

                @Override
                public void onConfirm(String templateName) {
                    // Reset here because a save-as may have left a different message.
                    saveSuccessText = "模板保存成功";
                    showAlertDialog();

                    reviewRequest.getJsonData().setTempletCid("");

                    reviewRequest.getJsonData().setTempletName(templateName);

                    reviewPresenter.requestSaveTemplate(TAG, reviewRequest);
                }
            };
        }

        return this.templateListener;
    }

    /**
     * Save-as clears the cid so a new template is made; plain save keeps the current cid and
     * renames only when a non-empty name is given.
     */
    private TemplateSaveAsManager.SaveAsListener getSaveAsListener() {
        if (this.saveAsListener == null) {
            this.saveAsListener = new TemplateSaveAsManager.SaveAsListener() {
                @Override
                public void onSaveAsConfirm(String templateName) {
                    saveSuccessText = "模板另存为成功";
                    showAlertDialog();

                    reviewRequest.getJsonData().setTempletCid("");

                    reviewRequest.getJsonData().setTempletName(templateName);

                    reviewPresenter.requestSaveTemplate(TAG, reviewRequest);
                }

                @Override
                public void onSaveConfirm(String templateName) {
                    saveSuccessText = "模板保存成功";
                    showAlertDialog();

                    if (!StringUtil.isEmpty(templateName)) {
                        reviewRequest.getJsonData().setTempletName(templateName);
                    }

                    reviewPresenter.requestSaveTemplate(TAG, reviewRequest);
                }
            };
        }

        return this.saveAsListener;
    }

    /**
     * Adapter refresh callback; the fixed non-empty argument gets past updateCheckedCount's empty
     * check.
     */
    @Override
    public void onRefresh() {
        updateCheckedCount("90");
    }

    /**
     * 统计已勾选的项目数（结果未使用）
     */
    private void updateCheckedCount(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }

        // Adapters with fewer than 2 rows stop here.
        int total = checkItemAdapter.getCount();
        if (total < 2) {
            return;
        }
        int count = 0;
        // The loop stops before the last element; with 4 items it checks indexes 0 to 2.
        int size = checkItems.size() - 1;
        for (int i = 0; i < size; i++) {
            count = checkItems.get(i).isCheck() ? count + 1 : count;
        }
    }

    /**
     * 更新'回到开始日'提示的状态
     */
    private void updateGotoStartTip(int year, int month) {
        // Falls back to today when no start date is set; the last constructor argument is whether
        // today's month equals the page month.
        CalendarDay startDate = CalendarManager.getStartDate();
        if (startDate == null) {
            //Today.
            startDate = new CalendarDay(TodayDate.getYear(),
                    TodayDate.getMonth(), TodayDate.getDay(),
                    TodayDate.getMonth() == month);
        }

        // Tip hides only when year and month both match; a start in month 3 hides it on the same
        // year's month 3 page and shows it on every other page.
        if (startDate.getDate().year == year
                && startDate.getDate().month == month) {
            gotoStartTip.setVisibility(View.GONE);
        } else {
            gotoStartTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置ViewPager高度
     */
    @Override
    public void setPagerHeight(int height) {
        // Non-positive heights are ignored, so the pager keeps its previous height.
        if (height > 0) {
            viewPager.getLayoutParams().height = height;
            viewPager.invalidate();
        }
    }

    /**
     * 同步合并分开的设置
     */
    private void syncCombine() {
        // Stores 1 for merged and 0 for separate so the submitted plan carries the choice.
        reviewRequest.getJsonData().setCombine(isCombine ? 1 : 0);

        Intent intent = new Intent();
        // Action and extra key use the same string; receivers get the new merge flag.
        intent.setAction("BROAD_CAST_SWITCH_MERGE");
        intent.putExtra("BROAD_CAST_SWITCH_MERGE", isCombine);
        sendBroadcast(intent);

        // Adapter's enabled state follows the merge flag.
        pagerAdapter.setEnabled(isCombine);

        // Both refreshes read CalendarManager's selected date and call methods on it.
        updateCheckItems(CalendarManager.getSelectedDate());
        updateRemindContent(CalendarManager.getSelectedDate());
    }

    /**
     * 更新当日的复查项
     */
    private void updateCheckItems(CalendarDay calendarDay) {

        //清空
        checkItems.clear();

        // In merged mode the head day's items are joined with those of the days one and two days
        // later, found in the day map by their yyyyMMdd key.
        List<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean> checkOptions = null;
        MergeType mergeType = calendarDay.getMergeType();

        // In merged mode a day that is neither single nor a merge head keeps an empty list and
        // ends in the no-data branch below.
        if (isCombine) { // 多天合并
            HashMap<String, CalendarDay> data = ReviewCalendarManager.getInstance().getDayMap();

            checkOptions = new ArrayList<>();

            if (mergeType == MergeType.IS_SINGLE) { // 只有一天的复查
                checkOptions = calendarDay.getCheckOptions();
            } else if (mergeType == MergeType.IS_FIRST_MERGE_IN_THREE
                    || mergeType == MergeType.IS_FIRST_MERGE_IN_TWO) { // 合并成一天
                List<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean> firstList = calendarDay.getCheckOptions();
                if (firstList != null) {
                    checkOptions.addAll(firstList);
                }

                // Offsets in milliseconds: 24 * 3600 * 1000 is 86,400,000 and twice that
                // 172,800,000, both within int; a head on the 10th looks up keys for the 11th and
                // 12th.
                CalendarDay second = data.get(DateFormatUtils.dateToString(calendarDay.getTimestamp() + 24 * 3600 * 1000, "yyyyMMdd"));
                if (second != null) {
                    List<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean> secondList = second.getCheckOptions();
                    if (secondList != null) {
                        checkOptions.addAll(secondList);
                    }
                }

                CalendarDay third = data.get(DateFormatUtils.dateToString(calendarDay.getTimestamp() + 2 * 24 * 3600 * 1000, "yyyyMMdd"));
                if (third != null) {
                    List<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean> thirdList = third.getCheckOptions();
                    if (thirdList != null) {
                        checkOptions.addAll(thirdList);
                    }
                }
            }
        } else { // 多天分开
            checkOptions = calendarDay.getCheckOptions();
        }

        // Items show only for days in the plan's date set and, when merged, only on a single or
        // head day; other merged days show the no-reminder text.
        if (calendarDay.isInDateSet() && (!isCombine || mergeType == MergeType.IS_SINGLE
                || mergeType == MergeType.IS_FIRST_MERGE_IN_THREE
                || mergeType == MergeType.IS_FIRST_MERGE_IN_TWO)) { // 在日期集合里

            if (ReviewCalendarManager.isEmpty(checkOptions)) { // 当天没有选择复查项

                this.reviewItemGrid.setVisibility(View.GONE);
                this.noDataText.setText(noRemindText);
                this.noDataLayout.setVisibility(View.VISIBLE);
            } else {
                this.reviewItemGrid.setVisibility(View.VISIBLE);
                this.noDataLayout.setVisibility(View.GONE);

                // Converts each request-side option into the adapter's OptionList by copying its
                // cid, name and education fields.
                int size = checkOptions.size();
                for (int i = 0; i < size; i++) {
                    ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean checkOption = checkOptions.get(i);

                    ReviewCircleCheckItemBean.OptionList optionList = new ReviewCircleCheckItemBean.OptionList();

                    optionList.setCheckEduCid(checkOption.getCheckEduCid());
                    optionList.setCheckEduName(checkOption.getCheckEduName());
                    optionList.setCheckEduUrl(checkOption.getCheckEduUrl());
                    optionList.setCheckOptionCid(checkOption.getCheckOptionCid());
                    optionList.setCheckOptionName(checkOption.getCheckOptionName());

                    checkItems.add(optionList);
                }

                // Setting the adapter again redraws the grid from the refilled list.
                this.reviewItemGrid.setAdapter(checkItemAdapter);
            }
        } else {
            this.reviewItemGrid.setVisibility(View.GONE);
            // Days outside the date set use this fixed text whatever the remind type.
            this.noDataText.setText("无提醒");
            this.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only runs for other reminders; gathers option names with the same merge rule as
     * updateCheckItems.
     */
    private void updateRemindContent(CalendarDay calendarDay) {
        if (config != null && config.getRemindType() == ReviewEvent.RemindType.OTHER_REMIND) {
            HashMap<String, CalendarDay> data = ReviewCalendarManager.getInstance().getDayMap();
            List<String> checkOptionNames = null;

            if (isCombine) { // 多天合并显示
                MergeType mergeType = calendarDay.getMergeType();
                // Non-head merged days leave the list null and so reach the no-data branch.
                if (mergeType == MergeType.IS_SINGLE) { // 只有一天的复查
                    checkOptionNames = calendarDay.getCheckOptionNames();
                } else if (mergeType == MergeType.IS_FIRST_MERGE_IN_THREE
                        || mergeType == MergeType.IS_FIRST_MERGE_IN_TWO) {
                    checkOptionNames = new ArrayList<>();

                    List<String> firstList = calendarDay.getCheckOptionNames();
                    if (firstList != null) {
                        checkOptionNames.addAll(firstList);
                    }
                    CalendarDay second = data.get(DateFormatUtils.dateToString(calendarDay.getTimestamp() + 24 * 3600 * 1000, "yyyyMMdd"));
                    if (second != null) {
                        List<String> secondList = second.getCheckOptionNames();
                        if (secondList != null) {
                            checkOptionNames.addAll(secondList);
                        }
                    }
                    CalendarDay third = data.get(DateFormatUtils.dateToString(calendarDay.getTimestamp() + 2 * 24 * 3600 * 1000, "yyyyMMdd"));
                    if (third != null) {
                        List<String> thirdList = third.getCheckOptionNames();
                        if (thirdList != null) {
                            checkOptionNames.addAll(thirdList);
                        }
                    }
                }
            } else { // 多天分开显示
                checkOptionNames = calendarDay.getCheckOptionNames();
            }

            // Null or empty names hide the text and show the no-data layout instead.
            if (checkOptionNames == null || checkOptionNames.size() == 0) {
                this.remindContent.setVisibility(View.GONE);
                this.noDataForOtherRemindLayout.setVisibility(View.VISIBLE);

                return;
            }

            StringBuilder sbRemindContent = new StringBuilder();

            int size = checkOptionNames.size();
            for (int i = 0; i < size; i++) {
                String checkOptionName = checkOptionNames.get(i);

                // Empty names are skipped; the separator depends only on the index, so ["A", "B"]
                // becomes "A\r\n\nB".
                if (StringUtil.isEmpty(checkOptionName)) {
                    continue;
                }

                sbRemindContent.append(checkOptionName);

                if (i != size - 1) {
                    sbRemindContent.append("\r\n" + "\n");
                }
            }

            String remindContent = sbRemindContent.toString();

            this.remindContent.setText(remindContent);
            this.remindContent.setVisibility(View.VISIBLE);
            this.noDataForOtherRemindLayout.setVisibility(View.GONE);
        }
    }

}
