/*
 * Callback with two signals: one to refresh, and one that delivers a list of CalendarDay objects
 * once data has loaded.
 */
package com.melnovik.dh.ui.reviewcalendar.model;

import java.util.List;

public interface DataCallback {

    void onRefresh();

    void onDataLoaded(List<CalendarDay> day);

}
