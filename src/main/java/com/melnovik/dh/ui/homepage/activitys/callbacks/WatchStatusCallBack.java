/*
 * Abstract UI callback for the watch status request. The response hook and both failure hooks
 * default to no-ops, so a subclass may override only what it needs.
 */
package com.melnovik.dh.ui.homepage.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.homepage.beans.response.WatchStatusResBean;

public abstract class WatchStatusCallBack implements BaseUICallBack {

    public void handleWatchStatus(WatchStatusResBean watchStatusResBean) {
    }

    @Override
    public void onFail(String errorMsg) {
    }

    @Override
    public void onSysFail(int statuCode, String errorMessage) {

    }
}
