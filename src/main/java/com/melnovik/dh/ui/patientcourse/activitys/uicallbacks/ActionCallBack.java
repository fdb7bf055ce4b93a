/*
 * Listener with one method per outcome: onReject or onAccept.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

public interface ActionCallBack {
    void onReject();

    void onAccept();
}
