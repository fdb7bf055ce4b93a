/*
 * Abstract callback for review-record results, with empty default bodies for both loaded events
 * and for the two failure hooks.
 */
package com.melnovik.dh.ui.patient.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patient.beans.response.ReviewRecordResBean;

public abstract class ReviewRecordCallback implements BaseUICallBack {

    /**
     * 复诊记录详细信息回调。
     * 
     * @param resBean
     */
    public void onReviewRecordLoaded(ReviewRecordResBean resBean) {

    }
    
    /**
     * 模板复查详情回调。
     * 
     * @param resBean
     */
    public void onTemplateDetailsLoaded(ReviewRecordResBean resBean) {
        
    }

    /**
     * The failure hooks are overridden here as no-ops, so a subclass need not implement them, and
     * failures are ignored unless it does.
     */
    @Override
    public void onSysFail(int status, String msg) {

    }

    @Override
    public void onFail(String msg) {

    }
}
