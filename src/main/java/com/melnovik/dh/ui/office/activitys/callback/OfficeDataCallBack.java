package com.melnovik.dh.ui.office.activitys.callback;

public interface OfficeDataCallBack {
    /**
     * No arguments; the implementer decides what to reload and how.
     */
    void onDataRefresh();
}
