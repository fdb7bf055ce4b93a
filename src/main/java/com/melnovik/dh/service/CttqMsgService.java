/*
 * Runs as a started Android service that listens to chat SDK message events and group changes
 * while it is alive: onCreate registers this object with EMChatManager and EMGroupManager, and
 * onDestroy removes it, so callbacks arrive only between the two. onEvent does the work for new
 * messages. Group messages are checked against the groups with notifications disabled. Messages
 * from "kefucttq" trigger an unread broadcast and may have one agent greeting split into a tip
 * message plus the original. Then a tone, a notification for other senders and a UI refresh
 * broadcast follow. Group callbacks and command messages are only logged, and generateMessageId
 * supplies fresh ids for rewritten messages.
 */
package com.melnovik.dh.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.GroupChangeListener;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.controller.MyEaseNotificationInfoProvider;
import com.easemob.easeui.model.EaseNotifier;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.exceptions.EaseMobException;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.chat.beans.ConversationBean;
import com.melnovik.dh.ui.message.activitys.UsingMedicationChatActivity;
import com.melnovik.dh.ui.office.helper.OfficeHelper;

import java.util.List;

import org.jivesoftware.smack.packet.Packet;
import org.json.JSONObject;

public class CttqMsgService extends Service implements EMEventListener, GroupChangeListener {

    private static final String TAG = CttqMsgService.class.getSimpleName();

    private Context context;

    @Override
    public void onCreate() {
        CMLog.i(TAG, "CttqMsgService->onCreate");
        super.onCreate();
        // Kept as a field so the notifier threads started in onEvent can pass this service as
        // their Context.
        context = CttqMsgService.this;
        // 先移除再注册消息事件和群组变化的监听
        EMChatManager.getInstance().unregisterEventListener(this);
        EMGroupManager.getInstance().removeGroupChangeListener(this);

        // Eight event types are subscribed, but onEvent acts only on EventNewMessage and
        // EventNewCMDMessage; the other six fall to its default branch and are ignored.
        EMChatManager.getInstance().registerEventListener(
                this,
                new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck,
                        EMNotifierEvent.Event.EventConversationListChanged,
                        EMNotifierEvent.Event.EventLogout,
                        EMNotifierEvent.Event.EventMessageChanged,
                        EMNotifierEvent.Event.EventNewCMDMessage });

        EMGroupManager.getInstance().addGroupChangeListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // 开启service
        CMLog.i(TAG, "GrayService->onStartCommand");

        // API 18 以下直接以前台服务运行
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Below API 18 the service enters the foreground with id -1001 and an empty
            // Notification. On API 18 and above onStartCommand only logs. The nested
            // GrayInnerService uses the same id -1001.
            startForeground(-1001, new Notification());
        }
        // START_STICKY asks the system to recreate the service after it is killed, possibly
        // calling this with a null intent; that is harmless here because intent is never read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported. The service is meant to be started, and any bindService call
        // ends in this exception.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        // 移除监听
        EMChatManager.getInstance().unregisterEventListener(this);
        // Removing the listeners before super.onDestroy keeps the SDK from calling back into a
        // destroyed service; onCreate registers them again if the service is recreated.
        EMGroupManager.getInstance().removeGroupChangeListener(this);
        super.onDestroy();
    }

    // =================================服务通知群组邀请信息开始=================================================
    /**
     * 当前用户被管理员邀请加入群聊 receive invitation 收到邀请
     * 
     * @param groupId
     * @param groupName
     * @param inviter
     *            邀请人
     * @param reason
     *            邀请理由
     */
    @Override
    public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
        // Like every group callback in this class, this one only logs and changes no chat, group
        // or service state.
        CMLog.e("CttqMsgService 当前用户被管理员加入群聊： ", "groupId：" + groupId
                + " groupName：" + groupName
                + inviter + "inviter");

    }

    /**
     * 收到用户加入群聊的申请
     * 
     * @param groupId
     * @param groupName
     * @param applyer
     * @param reason
     */
    @Override
    public void onApplicationReceived(String groupId, String groupName, String applyer, String reason) {
        CMLog.e(TAG, "用户申请加入群聊，收到加群申请");
    }

    /**
     * 加群申请被同意
     * 
     * @param groupId
     * @param groupName
     * @param accepter
     */
    @Override
    public void onApplicationAccept(String groupId, String groupName, String accepter) {
        CMLog.e(TAG, "加群申请被同意");
    }

    /**
     * 加群申请被拒绝
     * 
     * @param groupId
     * @param groupName
     * @param decliner
     * @param reason
     */
    @Override
    public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
        CMLog.e(TAG, "加群申请被拒绝");
    }

    /**
     * has joined 群聊邀请被接受
     * 
     * @param groupId
     * @param groupName
     * @param inviter
     */
    @Override
    public void onInvitationAccpted(String groupId, String groupName, String inviter) {
        CMLog.e(TAG, "群聊邀请被接受");
    }

    /**
     * 群聊邀请被拒绝
     * 
     * @param groupId
     * @param groupName
     * @param accepter
     */
    @Override
    public void onInvitationDeclined(String groupId, String groupName, String accepter) {
        CMLog.e(TAG, "群聊邀请被拒绝");
    }

    /**
     * 当前用户被管理员移除出群聊
     * 
     * @param groupId
     *            群聊id
     * @param groupName
     *            群聊名
     */
    @Override
    public void onUserRemoved(String groupId, String groupName) {

        CMLog.e("CttqMsgService： ", "当前用户被管理员移除出群聊 groupId：" + groupId + " groupName："
                + groupName);

    }

    /**
     * 群聊被创建者解散
     * 
     * @param groupId
     * @param groupName
     */
    @Override
    public void onGroupDestroy(String groupId, String groupName) {
        CMLog.e("CttqMsgService", "群聊被创建者解散,提示用户群被解散 groupId " + groupId + "  groupName:" + groupName);
    }

    /**
     * 监听事件
     */
    @Override
    public void onEvent(EMNotifierEvent event) {
        // The data is cast to EMMessage before the switch only when it is one; other events
        // leave emMessage null.
        final EMMessage emMessage = event.getData() instanceof EMMessage ? (EMMessage) event.getData() : null;
        // Only EventNewMessage does real work; the break inside it for office groups leaves the
        // switch early and skips the refresh broadcast at its end.
        switch (event.getEvent()) {

            case EventNewMessage: { // 新消息
                // True when the message belongs to a group whose notifications are disabled.
                // True suppresses both the tone and the notification below.
                boolean isNotificationDisabled = false;
                // For a group chat, getTo() is the group id, which is what the disabled-groups
                // list is matched against; single chats never set the flag.
                if (EMMessage.ChatType.GroupChat == emMessage.getChatType()) {
                    List<String> groupsOfNotificationDisabled = EMChatManager.getInstance().getChatOptions()
                            .getGroupsOfNotificationDisabled();
                    String toUserNameId = emMessage.getTo();
                    // A null or empty list leaves isNotificationDisabled false, so every group
                    // message notifies unless its id is listed.
                    if (null != groupsOfNotificationDisabled && !groupsOfNotificationDisabled.isEmpty()) {
                        isNotificationDisabled = groupsOfNotificationDisabled.contains(toUserNameId);
                    }
                }
                String senderId = emMessage.getFrom();
                // 客服发过来的消息，通知UI更新客服入口的角标
                if (senderId.equals("kefucttq")) {
                    Intent intent2 = new Intent();
                    intent2.setAction("show_kefu_unread_msgcount");
                    sendBroadcast(intent2);
                    // 替换调度员及智能机器人的自动回复
                    try {
                        // Any exception in this block, such as from reading the "weichat"
                        // attribute or from casting the body to TextMessageBody, is swallowed by
                        // the empty catch below. The message then stays as received, and the tone
                        // and refresh steps after the try still run.
                        CMLog.e("cttqmsg", "cttqmsg 进入try语句");
                        JSONObject jsonObjectAttribute = emMessage.getJSONObjectAttribute("weichat");
                        if (jsonObjectAttribute.has("agent")) {
                            CMLog.e("cttqmsg", "cttqmsg 包含agent");
                            JSONObject agentObj = jsonObjectAttribute.getJSONObject("agent");
                            if (agentObj instanceof JSONObject) {
                                CMLog.e("cttqmsg", "cttqmsg agent是 JSONOBJECT");
                                String nickName = agentObj.getString("userNickname");
                                CMLog.e("cttqmsg", "cttqmsg nickName is : " + nickName);
                                // The two branches differ only in the agent nickname, the text the
                                // body must contain, and the tip text. Each splits one greeting
                                // into a local tip followed by the original message.
                                if (nickName.equals("调度员")) {
                                    String bodyTxt = ((TextMessageBody) emMessage.getBody()).getMessage();
                                    if (!TextUtils.isEmpty(bodyTxt)) {
                                        if (bodyTxt.contains("请问有什么可以帮您")) {
                                            // 把这条消息删除，重新拼凑消息为调度员的
                                            EMChatManager.getInstance().getConversation(emMessage.getFrom())
                                                    .removeMessage(emMessage.getMsgId());
                                            EMMessage toEaseMsg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                                            TextMessageBody txtBody = new TextMessageBody("客服小柳为您服务");
                                            // 设置消息body
                                            toEaseMsg.setFrom("kefucttq");
                                            toEaseMsg.addBody(txtBody);
                                            toEaseMsg.setChatType(EMMessage.ChatType.Chat);
                                            // The inserted tip carries the boolean attribute
                                            // kefu_help_middle_tips set to true. It is a locally
                                            // built receive message from "kefucttq", already
                                            // marked acked and delivered.
                                            toEaseMsg.setAttribute("kefu_help_middle_tips", true);
                                            // 设置为已读
                                            toEaseMsg.setAcked(true);
                                            toEaseMsg.setDelivered(true);
                                            // The tip gets a timestamp one millisecond before the
                                            // original, for example 1000 becomes 999, so time
                                            // ordering places it just ahead of the agent message.
                                            toEaseMsg.setMsgTime(emMessage.getMsgTime() - 1);
                                            EMChatManager.getInstance().importMessage(toEaseMsg, false);
                                            // The original gets a fresh id from generateMessageId
                                            // before it is imported a second time after its
                                            // removal above.
                                            emMessage.setMsgId(generateMessageId());
                                            EMChatManager.getInstance().importMessage(emMessage, false);
                                            // Adding the tip before the original keeps the
                                            // in-memory conversation in the same order as the
                                            // timestamps set above.
                                            EMChatManager.getInstance().getConversation(emMessage.getFrom())
                                                    .addMessage(toEaseMsg);
                                            EMChatManager.getInstance().getConversation(emMessage.getFrom())
                                                    .addMessage(emMessage);
                                            // The whole kefu conversation, including both
                                            // rewritten messages, is marked read before the chat
                                            // screen is told to refresh.
                                            EMChatManager.getInstance().getConversation(emMessage.getFrom())
                                                    .markAllMessagesAsRead();
                                            sendBroadcast(new Intent(
                                                    "com.melnovik.dh.refresh_chatmsg"));
                                        }
                                    }
                                } else if (nickName.equals("智能机器人")) {
                                    CMLog.e("cttqmsg", "cttqmsg nickName is 智能机器人: ");
                                    String bodyTxt = ((TextMessageBody) emMessage.getBody()).getMessage();
                                    CMLog.e("cttqmsg", "cttqmsg bodytxt is： " + bodyTxt);
                                    if (!TextUtils.isEmpty(bodyTxt)) {
                                        // Same sequence as the dispatcher branch above: remove,
                                        // build the tip one millisecond earlier, re-import with a
                                        // new id, add both, mark read, broadcast.
                                        if (bodyTxt.contains("请回复数字选择")) {
                                            // 把这条消息删除，重新拼凑消息为智能机器人的
                                            EMChatManager.getInstance().getConversation(emMessage.getFrom())
                                                    .removeMessage(emMessage.getMsgId());
                                            EMMessage toEaseMsg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                                            TextMessageBody txtBody = new TextMessageBody("智能机器人为您服务");
                                            // 设置消息body
                                            toEaseMsg.setFrom("kefucttq");
                                            toEaseMsg.addBody(txtBody);
                                            toEaseMsg.setChatType(EMMessage.ChatType.Chat);
                                            toEaseMsg.setAttribute("kefu_help_middle_tips", true);
                                            // 设置为已读
                                            toEaseMsg.setAcked(true);
                                            toEaseMsg.setDelivered(true);
                                            toEaseMsg.setMsgTime(emMessage.getMsgTime() - 1);
                                            EMChatManager.getInstance().importMessage(toEaseMsg, false);
                                            emMessage.setMsgId(generateMessageId());
                                            EMChatManager.getInstance().importMessage(emMessage, false);
                                            EMChatManager.getInstance().getConversation(emMessage.getFrom())
                                                    .addMessage(toEaseMsg);
                                            EMChatManager.getInstance().getConversation(emMessage.getFrom())
                                                    .addMessage(emMessage);
                                            EMChatManager.getInstance().getConversation(emMessage.getFrom())
                                                    .markAllMessagesAsRead();
                                            sendBroadcast(new Intent(
                                                    "com.melnovik.dh.refresh_chatmsg"));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                if (!isNotificationDisabled) {
                    // Tone and vibration run on their own thread for every sender, including
                    // "kefucttq", whenever the group is not muted. The notifier is initialised
                    // with this service's context on each message.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            EaseNotifier easeNotifier = EaseUI.getInstance().getNotifier();
                            easeNotifier.init(context);
                            easeNotifier.viberateAndPlayTone(emMessage);
                        }
                    }).start();
                }
                if (!isNotificationDisabled) {
                    // Only messages not from "kefucttq" get a system notification. Kefu messages
                    // rely on the tone and the unread broadcast sent earlier.
                    if (!senderId.equals("kefucttq")) {
                        new Thread(new Runnable() {

                            @Override
                            public void run() {

                                // If any call in this block throws EaseMobException, the remaining
                                // steps, including onNewMsg, are skipped and no notification is
                                // shown for this message.
                                try {
                                    EaseNotifier easeNotifier = EaseUI.getInstance().getNotifier();
                                    easeNotifier.init(context);
                                    MyEaseNotificationInfoProvider notificationInfoProvider = new MyEaseNotificationInfoProvider();
                                    notificationInfoProvider.setLatestText("您有一条新消息");
                                    notificationInfoProvider.setTitle("用药咨询");

                                    Intent intent = new Intent(context, UsingMedicationChatActivity.class);

                                    // CLEAR_TOP with SINGLE_TOP reuses an existing
                                    // UsingMedicationChatActivity at the top of its task instead
                                    // of stacking a new copy.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                    ConversationBean chatBean = new ConversationBean();
                                    String lastMsg = EaseCommonUtils.getMessageDigest(emMessage, context);
                                    chatBean.setLastMessage(lastMsg);
                                    // Both the display name and the user cid come from
                                    // getUserName, while the nickname and avatar come from message
                                    // attributes.
                                    chatBean.setName(emMessage.getUserName());
                                    chatBean.setUserCid(emMessage.getUserName());
                                    chatBean.setUserName(emMessage.getStringAttribute("CTTQUserNickname"));
                                    chatBean.setHeadImageUrl(emMessage.getStringAttribute("CTTQUserAvatarUrl"));
                                    chatBean.setMedicineCid(emMessage.getStringAttribute("medicineCid"));
                                    chatBean.setMedicineName(emMessage.getStringAttribute("medicineName"));
                                    // The notification bean starts with zero unread messages and
                                    // marks the chat as single, not group.
                                    chatBean.setUnReadMsgCount(0);
                                    chatBean.setLastTime(DateFormatUtils.getHXMsgTime(emMessage.getMsgTime()));
                                    chatBean.setGroup(false);

                                    // The chat screen receives the sender id, the login name and
                                    // the prepared ConversationBean as extras.
                                    intent.putExtra("hxToChatSingleId", emMessage.getFrom());
                                    intent.putExtra("appUserLoginName", emMessage.getUserName());
                                    intent.putExtra("appUserInfo", chatBean);
                                    notificationInfoProvider.setIntent(intent);
                                    easeNotifier.setNotificationInfoProvider(notificationInfoProvider);
                                    easeNotifier.onNewMsg(emMessage);
                                } catch (EaseMobException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
                if (EMMessage.ChatType.GroupChat == emMessage.getChatType()) {
                    String groupId = emMessage.getTo();
                    // Group messages belonging to an office conversation leave the switch here, so
                    // they get the tone and notification but no refresh_new_message broadcast.
                    if (OfficeHelper.isOfficeConversation(groupId, context)) {
                        break;
                    }
                }
                // 刷新UI
                sendBroadcast(new Intent(AppConstants.BroadcastActions.refresh_new_message));
            }
                break;

            case EventNewCMDMessage: { // 透传型消息
                // Command messages are only logged; nothing else is done with them.
                CMLog.e(TAG, "透传消息获取开始");
            }
                break;

            default:
                break;
        }
    }

    static String generateMessageId() {
        // Example: millis 1700000000000 is hex "18bcfe56800". substring(6) keeps "56800", the
        // fastest-changing digits, which are appended to Packet.nextID() after a dash. The hex
        // string needs at least six characters, which holds for any clock at or past 1048576 ms
        // after the epoch.
        String sid = Long.toHexString(System.currentTimeMillis());
        sid = sid.substring(6);

        return Packet.nextID() + "-" + sid;
    }

    /**
     * Nested helper service: each start enters the foreground with id -1001, the same id
     * CttqMsgService uses, then stops itself at once. Binding it throws, as in the outer service.
     */
    public static class GrayInnerService extends Service {

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(-1001, new Notification());
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }
    }

}
