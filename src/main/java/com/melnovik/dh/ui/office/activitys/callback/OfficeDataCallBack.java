package com.melnovik.dh.ui.office.activitys.callback;

public interface OfficeDataCallBack {
    /**
     * Called when the quick-reply menu item is tapped. No arguments; the implementer decides how
     * to handle it.
     */
    void onQuickReply();
}
