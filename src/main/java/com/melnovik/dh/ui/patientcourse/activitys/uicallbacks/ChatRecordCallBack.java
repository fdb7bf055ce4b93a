/*
 * BaseUICallBack contract for chat records: either onChatEmpty, or onChatMessages with the list of
 * messages.
 */
package com.melnovik.dh.ui.patientcourse.activitys.uicallbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.patientcourse.beans.response.ChatRecordBean;

import java.util.List;

public interface ChatRecordCallBack extends BaseUICallBack {
    void onChatEmpty();

    void onChatMessages(List<ChatRecordBean.ChatMessage> data);
}
