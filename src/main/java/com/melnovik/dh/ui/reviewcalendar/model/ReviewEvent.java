/*
 * Serializable holder for one review event under a calendar day. It stores the event kind, the
 * reminder kind, a title and a detail text. Every field starts null and is filled through the
 * plain setters. Nothing here checks the values or links them to a CalendarDay.
 */
package com.melnovik.dh.ui.reviewcalendar.model;

import java.io.Serializable;

/**
 *
 * 预复诊日历日期下的事件
 */
public class ReviewEvent implements Serializable {

    private ReviewType type;
    private RemindType remindType;
    private String title;
    private String detail;


    /**
     * Whether the event comes from a record, from a template or is newly created.
     */
    public enum ReviewType {
        REVIEW_RECODE,//预复诊记录
        REVIEW_MODLE, //预复诊模板
        REVIEW_NEW    //新建预复诊
    }

    /**
     * Separates check reminders from all other reminders.
     */
    public enum RemindType {
        REVIEW_REMIND,//检查提醒
        OTHER_REMIND//其他提醒
    }



    public ReviewType getType() {
        return type;
    }

    public void setType(ReviewType type) {
        this.type = type;
    }

    public RemindType getRemindType() {
        return remindType;
    }

    public void setRemindType(RemindType remindType) {
        this.remindType = remindType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
