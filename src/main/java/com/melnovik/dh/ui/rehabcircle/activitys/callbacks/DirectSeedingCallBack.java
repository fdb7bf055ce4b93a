/*
 * Gives empty success hooks for the live list and its prompt, and empty failure handlers too, so a
 * subclass may override only what it needs.
 */
package com.melnovik.dh.ui.rehabcircle.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.rehabcircle.beans.response.DirectSeedingListResBeans;
import com.melnovik.dh.ui.rehabcircle.beans.response.DirectSeedingPromptResBeans;

/**
 * @描述 直播列表及提示的回调
 */
public abstract class DirectSeedingCallBack implements BaseUICallBack {

    public void onSeedingListSuccess(DirectSeedingListResBeans resBean) {
    }

    public void onSeedingPromptSuccess(DirectSeedingPromptResBeans resBean) {
    }

    /**
     * With these empty bodies, a subclass that does not override them gets no notice of a failure.
     */
    @Override
    public void onSysFail(int code, String errorMsg) {

    }

    @Override
    public void onFail(String errorMsg) {

    }
}
