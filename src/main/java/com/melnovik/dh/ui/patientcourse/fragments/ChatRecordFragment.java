/*
 * Shows a group's chat history read-only inside the chat UI inherited from EaseChatFragment. On
 * start it hides the title bar and input menu, clears the SDK conversation for toChatUsername and
 * asks ChatRecordPresenter for a page of records. The presenter answers through the
 * ChatRecordCallBack methods, and a non-empty page is handed to MessageLoadTask, started as an
 * AsyncTask. convertToEMMessage maps one server record to an EMMessage. The conversation is
 * cleared again on destroy, and pull-to-refresh only stops the spinner.
 */
package com.melnovik.dh.ui.patientcourse.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.easeui.ui.EaseChatFragment;
import com.melnovik.common.util.Constants;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.ChatRecordPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ChatRecordCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.ChatRecordReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ChatRecordBean.ChatMessage;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.List;

/**
 * 描述 :群聊天记录页面
 */
@NBSInstrumented
public class ChatRecordFragment extends EaseChatFragment implements ChatRecordCallBack
{
    /**
     * Created in onViewCreated, which the fragment lifecycle calls before onActivityCreated, so it
     * is set by the time requestChatRecords first runs.
     */
    ChatRecordPresenter presenter;

    int currentPage = 1;

    /**
     * Becomes false once the server returns an empty page; after that requestChatRecords sends
     * nothing and only stops the spinner.
     */
    boolean hasMoreData = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        hideTitleBar();
        if (inputMenu != null) {
            inputMenu.setVisibility(View.GONE);
        }

        // Empties the SDK's stored messages for this group before loading, so earlier local
        // messages are gone before server records arrive.
        EMChatManager.getInstance()
                .clearConversation(toChatUsername);
        requestChatRecords();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        presenter = new ChatRecordPresenter(getActivity(), this);
    }

    /**
     * Builds one request for page currentPage of group toChatUsername, tagged with the session
     * user id and USER_TYPE, and hands it to the presenter. The result arrives later through the
     * callback methods below.
     */
    void requestChatRecords(){
        if (hasMoreData) {
            ChatRecordReqBean requestBean = new ChatRecordReqBean();
            ChatRecordReqBean.JsonData jsonData = requestBean.new JsonData();
            jsonData.setCurrentPage(currentPage);
            jsonData.setGroupCid(toChatUsername);
            jsonData.setPageSize(0);
            jsonData.setUserCid(UserSession.getUserId(getActivity()));
            jsonData.setUserType(AppConstants.USER_TYPE);
            requestBean.setJsonData(jsonData);
            presenter.loadChatRecord(getActivity().getPackageName(), requestBean);
        }
        else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Both failure callbacks only stop the spinner. hasMoreData and currentPage stay as they were,
     * so a later call repeats the same request.
     */
    @Override
    public void onFail(String errMsg){
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSysFail(int resultCode, String errMsg){
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onChatMessages(List<ChatMessage> messages){
        swipeRefreshLayout.setRefreshing(false);
        // A null list only stops the spinner, while an empty list ends paging by clearing
        // hasMoreData.
        if (messages != null) {
            if (messages.isEmpty()) {
                hasMoreData = false;
            }
            else {
                MessageLoadTask task = new MessageLoadTask(this, messages);
                Void[] params = new Void[0];
                // Either branch starts the task with an empty Void array. When the task is an
                // AsyncTask, NBSAsyncTaskInstrumentation.execute starts it through that library's
                // wrapper.
                if (!(task instanceof AsyncTask)) {
                    task.execute(params);
                }
                else {
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
                }
            }
        }
    }

    @Override
    public void onChatEmpty(){
        swipeRefreshLayout.setRefreshing(false);
        Alert.getInstance(getActivity()).showFailure("聊天信息获取失败", false);
    }

    /**
     * Maps one server record to a received text, image, location, voice or video message. A record
     * from "admin" is checked before the type branches and becomes text whatever its content type;
     * for example, chatFrom "admin" with contentType "img" gives a TXT message whose body is the
     * content string. An unknown content type yields null with none of the shared settings
     * applied, so callers must skip null.
     */
    EMMessage convertToEMMessage(ChatMessage msg){
        EMMessage message = null;
        if ("admin".equals(msg.getChatFrom())) {
            message = EMMessage.createReceiveMessage(Type.TXT);
            message.addBody(new TextMessageBody(msg.getContent()));
            message.direct = Direct.RECEIVE;
        }
        else if ("txt".equals(msg.getContentType())) {
            message = EMMessage.createReceiveMessage(Type.TXT);
            message.addBody(new TextMessageBody(msg.getContent()));
        }
        else if ("img".equals(msg.getContentType())) {
            message = EMMessage.createReceiveMessage(Type.IMAGE);
            ImageMessageBody imageMessageBody = new ImageMessageBody();
            imageMessageBody.setThumbnailUrl(msg.getRemoteThumbUrl());
            // The content string is stored as both the remote URL and the local URL of the image.
            imageMessageBody.setRemoteUrl(msg.getContent());
            imageMessageBody.setLocalUrl(msg.getContent());
            message.addBody(imageMessageBody);
        }
        else if ("loc".equals(msg.getContentType())) {
            message = EMMessage.createReceiveMessage(Type.LOCATION);
            LocationMessageBody locationMessageBody = new LocationMessageBody(msg.getContent(), msg.getLat(),
                    msg.getLng());
            message.addBody(locationMessageBody);
        }
        else if ("audio".equals(msg.getContentType())) {
            message = EMMessage.createReceiveMessage(Type.VOICE);
            // content serves as both the File path and the remote URL, with getLength as the voice
            // length.
            VoiceMessageBody voiceMessageBody = new VoiceMessageBody(new File(msg.getContent()), msg.getLength());
            voiceMessageBody.setRemoteUrl(msg.getContent());
            message.addBody(voiceMessageBody);
        }
        else if ("video".equals(msg.getContentType())) {
            message = EMMessage.createReceiveMessage(Type.VIDEO);
            VideoMessageBody videoMessageBody = new VideoMessageBody(new File(msg.getContent()), msg.getRemoteThumbUrl(),
                    msg.getLength(), msg.getFileLength());
            message.addBody(videoMessageBody);
        }

        // Every non-null message gets the same settings: group chat to this group, sender and
        // receiver from the record, the record's send time, SUCCESS status, the listened flag, and
        // the sender's avatar, nickname and user type as attributes.
        if (message != null) {
            message.setReceipt(toChatUsername);
            message.setChatType(ChatType.GroupChat);
            message.setFrom(msg.getChatFrom());
            message.setTo(msg.getChatTo());
            message.setListened(true);
            message.setMsgTime(msg.getSayTime());
            message.status = Status.SUCCESS;
            message.setAttribute("CTTQUserAvatarUrl", msg.getExtUserAvatarUrl());
            message.setAttribute("CTTQUserNickname", msg.getExtUserNickname());
            message.setMsgId(msg.getMsgId());
            // intValue() needs a non-null user type; a record without one throws
            // NullPointerException here.
            message.setAttribute("CTTQUserType", msg.getExtUserType().intValue());
            message.setAttribute("ignore_notification", true);
            message.setAttribute("CTTQMsgsource",
                    Constants.ImAttribute.MsgSource.CHATNET.getSource());
        }
        return message;
    }

    @Override
    public void onDestroy(){
        // Clears the conversation again before the base class tears down, so the converted history
        // is removed from the SDK conversation for this group.
        EMChatManager.getInstance()
                .clearConversation(toChatUsername);
        super.onDestroy();
    }

    /**
     * Replaces the base class's pull-to-refresh handling: pulling down only stops the spinner and
     * loads nothing.
     */
    @Override
    protected void setRefreshLayoutListener(){
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            
            @Override
            public void onRefresh(){
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
