/*
 * Abstract feedback listener whose onFeedbackSaved is an empty default, so subclasses override
 * only what they need.
 */
package com.melnovik.dh.ui.personinfo.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;

/**
 * description：意见回调
 */
abstract public class FeedbackCallback implements BaseUICallBack {

    public void onFeedbackSaved() {

    }
}
