/*
 * ReviewPresenter maps comment-list codes BS198, BE290 and any other to the first three methods,
 * and add-comment codes BS195, BE352 and any other to the last three.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCommentListBean;

public interface ReviewCommentCallBack extends BaseUICallBack {

    void onCommentsLoaded(ReviewCommentListBean.MessageData responseData);

    void onCommentsFail();

    void onContentDeleted();

    void onCommentAdded();

    void onCommentRejected();

    void onCommentAddFailed();
}
