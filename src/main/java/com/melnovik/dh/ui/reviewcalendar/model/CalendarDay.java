/*
 * Holds one calendar cell: its solar and lunar dates, its in-month and marked flags, its merge-run
 * type and any review check options attached to it. A yyyyMMdd dateKey is built in every
 * constructor, and ordering compares those keys as strings. With zero-padded month and day and
 * four-digit years this matches date order. The timestamp is set only by the long constructor or
 * by setTimestamp.
 */
package com.melnovik.dh.ui.reviewcalendar.model;

import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.ui.patient.beans.request.ReviewDetailsSendReqBean;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 日历中的日期
 */

public class CalendarDay implements Serializable, Comparable {
    private static final String TAG = CalendarDay.class.getSimpleName();
    /**
     * Stays a default LunarDate unless the four-argument constructor supplies one.
     */
    private LunarDate lunarDate = new LunarDate();
    private SolarDate solarDate = new SolarDate();
    private boolean marked;
    private boolean inCurrentMonth;
    /**
     * With a three-digit year the key is seven characters long, so length checks and substring
     * parsing elsewhere no longer line up.
     */
    private String dateKey; //日期key ,格式为yyyyMMdd
    private long timestamp;

    /**
     * Defaults to not merged, which CalendarDayAdapter draws as no tip image.
     */
    private MergeType mergeType = MergeType.IS_NOT_MERGE;

    private boolean inDateSet; //是否在复查日期集合里

    private List<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean> checkOptions; // 复查项
    private List<String> checkOptionNames; // 复查项名称


    /**
     * Any argument that is not a CalendarDay throws ClassCastException from the cast.
     */
    @Override
    public int compareTo( Object yourClass) {
        CalendarDay compareagePerson=(CalendarDay)yourClass;
        return this.compareDate(compareagePerson);
    }

    /**
     * Leaves timestamp at 0 and lunarDate at its default.
     */
    public CalendarDay(int solarYear, int solarMonth, int solarDay, boolean inCurrentMonth) {
        this.solarDate.year = solarYear;
        this.solarDate.month = solarMonth;
        this.solarDate.day = solarDay;
        this.inCurrentMonth = inCurrentMonth;
        formatDateKey(solarYear,solarMonth,solarDay);
    }

    /**
     * Formats the timestamp to yyyyMMdd and parses the key back into the solar fields; if the key
     * is empty or not eight characters long, the solar fields stay 0.
     */
    public CalendarDay(long date, boolean inCurrentMonth) {
        this.timestamp = date;
        this.inCurrentMonth = inCurrentMonth;
        dateKey = DateFormatUtils.dateToString(date,"yyyyMMdd");
        if (!StringUtil.isEmpty(dateKey) && dateKey.length()==8){
            int solarYear =Integer.valueOf(dateKey.substring(0,4));
            int solarMonth=Integer.valueOf(dateKey.substring(4,6));
            int solarDay =Integer.valueOf(dateKey.substring(6,8));
            this.solarDate.year = solarYear;
            this.solarDate.month = solarMonth;
            this.solarDate.day = solarDay;


        }
    }

    /**
     * The given solarDate and lunarDate objects are kept by reference, not copied.
     */
    public CalendarDay(boolean inCurrentMonth, boolean marked, SolarDate solarDate, LunarDate lunarDate) {
        // The marked argument is not stored; the flag keeps its default of false until setMarked
        // is called.
        this.inCurrentMonth = inCurrentMonth;
        this.solarDate = solarDate;
        this.lunarDate = lunarDate;

        formatDateKey(solarDate.year,solarDate.month,solarDate.day);
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean isInCurrentMonth() {
        return inCurrentMonth;
    }


    public SolarDate getSolarDate() {
        return solarDate;
    }

    /**
     * Returns the same object as getSolarDate, so changing one changes the other.
     */
    public SolarDate getDate() {
        return solarDate;
    }

    public boolean isInDateSet() {
        return inDateSet;
    }

    public void setInDateSet(boolean inDateSet) {
        this.inDateSet = inDateSet;
    }

    public String getDateKey() {
        return this.dateKey;
    }

    public List<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean> getCheckOptions() {
        return checkOptions;
    }

    public void setCheckOptions(List<ReviewDetailsSendReqBean.JsonDataBean.PlanItemListBean.CheckoptionListBean> checkOptions) {
        this.checkOptions = checkOptions;
    }


    public MergeType getMergeType() {
        return mergeType;
    }

    public void setMergeType(MergeType mergeType) {
        this.mergeType = mergeType;
    }

    /**
     * Year 2030, month 3, day 7 gives "2030" + "03" + "07" = "20300307".
     */
    private void formatDateKey(int solarYear, int solarMonth, int solarDay) {
        dateKey = solarYear +
                String.format("%02d" , solarMonth ) +
                String.format("%02d" , solarDay);

    }

    public int compareDate (CalendarDay calendarDay){
        String anotherKey = calendarDay.getDateKey();
        String thisKey = this.getDateKey();

        // Lexicographic order of the keys; a negative result means this day comes first.
        int rst = thisKey.compareTo(anotherKey);
        return  rst;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<String> getCheckOptionNames() {
        return checkOptionNames;
    }

    public void setCheckOptionNames(List<String> checkOptionNames) {
        this.checkOptionNames = checkOptionNames;
    }
}
