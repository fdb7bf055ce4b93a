/*
 * Abstract BaseUICallBack that ReviewPresenter feeds when built with a circle callback. Empty
 * defaults let a subclass override only what it needs, and network failures come through the
 * inherited onFail and onSysFail.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewCircleSendBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCircleCheckItemBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCommentListBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewDeleteBean;

public abstract class ReviewCircleCallBack implements BaseUICallBack {

    public void onSendSuccess(ReviewCircleSendBean.Data data) {

    }

    public void onSendFail() {

    }

    public void onCheckItemLoaded(ReviewCircleCheckItemBean.Data data) {

    }

    public void onCommentsLoaded(ReviewCommentListBean.MessageData responseData) {

    }

    /**
     * Gets the delete reply's ResultJson unchecked, so read its code here.
     */
    public void onDeleted(ReviewDeleteBean.ResultJson resultJson) {

    }

    /**
     * Called when a comment-list reply has a msgCode other than BS198.
     */
    public void onCircleEmpty() {

    }

    public void onCircleFail() {

    }
}
