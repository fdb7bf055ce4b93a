package com.melnovik.common.util.view.time.utils;

/**
 * 时间选择器显示哪些列。
 */
public enum Type {
    ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
}
