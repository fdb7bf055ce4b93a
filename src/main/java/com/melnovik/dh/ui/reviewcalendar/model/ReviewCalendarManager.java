/*
 * Turns a follow-up plan request into the calendar days that carry reminders, then opens the
 * calendar page. saveReview stores the request and has buildDays expand each plan item into dated
 * CalendarDay entries keyed by yyyyMMdd. mergeDays then tags nearby days for grouped drawing, and
 * buildDays sets the date range and selection in CalendarManager before ReviewCalendarActivity
 * starts. The one shared instance keeps the last request and day map, which the calendar page
 * reads back through the getters.
 */
package com.melnovik.dh.ui.reviewcalendar.model;

import android.content.Context;
import android.content.Intent;

import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.patient.beans.request.ReviewDetailsSendReqBean;
import com.melnovik.dh.ui.reviewcalendar.ReviewCalendarActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 预复诊日历数据管理：保存待发起的随访计划请求，按计划详情生成日历上的提醒日，
 * 再打开日历页确认发起或存为模板
 */
public class ReviewCalendarManager {

    private static ReviewCalendarManager instance;

    /**
     * 待发起的随访计划请求，日历页发起或保存模板时提交
     */
    private ReviewDetailsSendReqBean requestBean;

    /**
     * 提醒日，key 为 yyyyMMdd
     */
    private HashMap<String, CalendarDay> dayMap = new HashMap<>();

    public static synchronized ReviewCalendarManager getInstance() {
        if (instance == null) {
            instance = new ReviewCalendarManager();
        }
        return instance;
    }

    public ReviewDetailsSendReqBean getRequestBean() {
        return requestBean;
    }

    public HashMap<String, CalendarDay> getDayMap() {
        return dayMap;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 生成日历数据并打开日历页
     */
    public void saveReview(Context context, ReviewDetailsSendReqBean bean, DataCallback callback, ReviewEvent event) {
        // The callback gets onRefresh before the rebuild and the sorted days after it. The
        // activity starts only once buildDays has set CalendarManager's range and selection.
        callback.onRefresh();
        requestBean = bean;
        List<CalendarDay> days = buildDays(bean);
        callback.onDataLoaded(days);

        Intent intent = new Intent(context, ReviewCalendarActivity.class);
        intent.putExtra("INTENT_CONFIG", event);
        context.startActivity(intent);
    }

    /**
     * 查看随访记录的日历，与 saveReview 相同
     */
    public void submitReviewPlan(Context context, ReviewDetailsSendReqBean bean, DataCallback callback, ReviewEvent event) {
        saveReview(context, bean, callback, event);
    }

    /**
     * 每条计划详情从开始日起每隔 periodDays 天提醒一次，直到结束日；
     * 提醒日记下当天的检查项和提醒内容，再按连续三天内的提醒日计算合并方式
     */
    private List<CalendarDay> buildDays(ReviewDetailsSendReqBean bean) {
        // Each build creates a new map, so a map fetched earlier through getDayMap still holds the
        // previous plan.
        dayMap = new HashMap<>();
        long start = Long.MAX_VALUE;
        long end = Long.MIN_VALUE;
        List<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean> planItems = bean.getJsonData().getPlanItemList();
        if (planItems != null) {
            for (ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean planItem : planItems) {
                long itemStart = Long.valueOf(planItem.getStartDatetime());
                long itemEnd = Long.valueOf(planItem.getEndDatetime());
                start = Math.min(start, itemStart);
                end = Math.max(end, itemEnd);
                // A period of zero or less becomes one day, so the loop below always moves forward
                // and ends.
                int period = Math.max(1, planItem.getPeriodDays());
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(itemStart);
                String endKey = DateFormatUtils.dateToString(itemEnd, "yyyyMMdd");
                // Days are compared as yyyyMMdd strings, which sort like dates, so the end day
                // counts whatever its time of day. For example, start on the 1st, end on the 10th
                // and period 3 give the 1st, 4th, 7th and 10th.
                while (DateFormatUtils.dateToString(calendar.getTimeInMillis(), "yyyyMMdd").compareTo(endKey) <= 0) {
                    // Items that land on the same day share one CalendarDay, so their check
                    // options and reminder texts accumulate.
                    CalendarDay day = getOrCreate(calendar.getTimeInMillis());
                    day.setInDateSet(true);
                    day.setMarked(true);
                    if (planItem.getCheckoptionList() != null) {
                        day.getCheckOptions().addAll(planItem.getCheckoptionList());
                    }
                    if (!StringUtil.isEmpty(planItem.getRemindDetail())) {
                        day.getCheckOptionNames().add(planItem.getRemindDetail());
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, period);
                }
            }
        }
        // A null or empty item list leaves both sentinels untouched, so the range collapses to the
        // current moment.
        if (start == Long.MAX_VALUE) {
            start = end = System.currentTimeMillis();
        }

        List<CalendarDay> days = new ArrayList<>(dayMap.values());
        // The sort order matters because mergeDays groups each still-unmerged day with the days
        // after it.
        Collections.sort(days);
        mergeDays(days);

        CalendarManager.setStartDate(new CalendarDay(start, true));
        CalendarManager.setEndDate(new CalendarDay(end, true));
        CalendarManager.setSelectedDate(days.isEmpty() ? CalendarManager.getStartDate() : days.get(0));
        return days;
    }

    /**
     * Creates the day with empty check-option lists on first use, so callers can add to them
     * without null checks.
     */
    private CalendarDay getOrCreate(long time) {
        String key = DateFormatUtils.dateToString(time, "yyyyMMdd");
        CalendarDay day = dayMap.get(key);
        if (day == null) {
            day = new CalendarDay(time, true);
            day.setCheckOptions(new ArrayList<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean>());
            day.setCheckOptionNames(new ArrayList<String>());
            dayMap.put(key, day);
        }
        return day;
    }

    /**
     * 三天内的提醒日合并为一组：连续三天为首/中/尾，相邻两天为首/尾，
     * 隔一天的两天为首/尾，中间一天画虚线
     */
    private void mergeDays(List<CalendarDay> days) {
        for (CalendarDay day : days) {
            // A day already placed by an earlier day keeps its role. With four consecutive days,
            // the first three form a group and the fourth starts afresh.
            if (day.getMergeType() != MergeType.IS_NOT_MERGE) {
                continue;
            }
            CalendarDay second = dayMap.get(nextKey(day.getTimestamp(), 1));
            CalendarDay third = dayMap.get(nextKey(day.getTimestamp(), 2));
            boolean hasSecond = second != null && second.isInDateSet();
            boolean hasThird = third != null && third.isInDateSet();
            if (hasSecond && hasThird) {
                day.setMergeType(MergeType.IS_FIRST_MERGE_IN_THREE);
                second.setMergeType(MergeType.IS_MIDDLE_MERGE_IN_THREE);
                third.setMergeType(MergeType.IS_LAST_MERGE_IN_THREE);
            } else if (hasSecond) {
                day.setMergeType(MergeType.IS_FIRST_MERGE_IN_TWO);
                second.setMergeType(MergeType.IS_LAST_MERGE_IN_TWO);
            } else if (hasThird) {
                day.setMergeType(MergeType.IS_FIRST_MERGE_IN_TWO);
                CalendarDay middle = getOrCreate(day.getTimestamp() + 24 * 3600 * 1000L);
                middle.setMergeType(MergeType.IS_MIDDLE_DOTTED_LINE_IN_TWO);
                third.setMergeType(MergeType.IS_LAST_MERGE_IN_TWO);
            } else {
                day.setMergeType(MergeType.IS_SINGLE);
            }
        }
    }

    private String nextKey(long time, int days) {
        return DateFormatUtils.dateToString(time + days * 24 * 3600 * 1000L, "yyyyMMdd");
    }
}
