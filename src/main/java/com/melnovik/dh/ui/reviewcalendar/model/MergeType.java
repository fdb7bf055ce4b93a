/*
 * Places a day within a run of two or three merged days, or marks it as single or not merged;
 * CalendarDayAdapter chooses the tip image from this value.
 */
package com.melnovik.dh.ui.reviewcalendar.model;

/**
 * 合并类型
 *
 */

public enum MergeType {
    IS_FIRST_MERGE_IN_THREE,
    IS_MIDDLE_MERGE_IN_THREE,
    IS_LAST_MERGE_IN_THREE,
    IS_FIRST_MERGE_IN_TWO,
    IS_LAST_MERGE_IN_TWO,
    IS_MIDDLE_DOTTED_LINE_IN_TWO,

    IS_SINGLE,
    IS_NOT_MERGE

}
