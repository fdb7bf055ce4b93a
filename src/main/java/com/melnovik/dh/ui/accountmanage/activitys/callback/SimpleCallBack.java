/*
 * Abstract callback adding one no-op onRefresh hook to BaseUICallBack.
 */
package com.melnovik.dh.ui.accountmanage.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;

public abstract class SimpleCallBack implements BaseUICallBack {

    public void onRefresh() {

    }

}
