/*
 * Receives the sent-review list that ReviewPresenter.requestMessageList fetches; network failures
 * arrive through onFail and onSysFail inherited from BaseUICallBack.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewMessageBean;

import java.util.List;

/**
 * 复查发送列表回调
 *
 */
public interface ReviewMessageCallBack extends BaseUICallBack {

    void onMessagesLoaded(List<ReviewMessageBean.Datum> data);

    void onMessagesFail();
}
