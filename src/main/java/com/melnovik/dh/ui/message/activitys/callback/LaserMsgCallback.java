/*
 * Carries laser-message results to the UI: both hooks are empty by default, so subclasses override
 * only those they need.
 */
package com.melnovik.dh.ui.message.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.message.beans.response.LaserMsgRespBean;
import com.melnovik.dh.ui.message.beans.response.SetLaserMsgHasReadRespBean;

public abstract class LaserMsgCallback implements BaseUICallBack {

    public void onLaserMsgLoaded(LaserMsgRespBean bean) {

    }

    public void onLaserMsgRead(SetLaserMsgHasReadRespBean bean) {

    }

}
