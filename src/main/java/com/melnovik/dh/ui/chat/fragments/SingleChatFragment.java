/*
 * A chat screen built on EaseUI's chat fragment that reads the chat partner, login details,
 * account type and a medication-consultation flag from its arguments. It then uses them to shape
 * the title bar, the extra input-menu items, the attributes stamped on each outgoing message and
 * the right-button action. onCreate loads the arguments before onActivityCreated and
 * registerExtendMenuItem run, and both of those branch on accountType and medicationConsultation.
 * In customer-service chats, onActivityCreated may send a placeholder text and then delete its
 * local copy. Outgoing messages pass through onSetMessageAttributes, which merges a "visitor"
 * block into the message's "weichat" JSON attribute.
 */
package com.melnovik.dh.ui.chat.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.easeui.widget.EaseChatExtendMenu;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.chat.beans.ConversationBean;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.DialogAction;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own chat-fragment listener, registered in onCreate. It is also the click listener
 * passed with each extra menu item it registers.
 */
@NBSInstrumented
public class SingleChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentListener,
        EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

    /**
     * 获取到与聊天用户的基本信息
     */
    ConversationBean userInfo;

    /**
     * 会话的用户id值
     */
    String userId = "";

    /**
     * 当前登录的id值
     */
    String loginCid = "";

    /**
     * 帐号类型
     */
    int accountType;

    /**
     * 用户昵称
     */
    String loginName;

    /**
     * 用药咨询标志
     */
    boolean medicationConsultation = false;

    /**
     * Set in onCreate from getActivity(), so it is null before then. The preferences, the DAO and
     * the dialogs below all rely on it.
     */
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Has to run before onActivityCreated and registerExtendMenuItem, because both read
        // accountType and medicationConsultation.
        loadArguments();
        // Routes the base fragment's callbacks to the overrides below, including
        // onSetMessageAttributes for every outgoing message.
        setChatFragmentListener(this);
    }

    /**
     * 读取传过来的参数
     */
    private void loadArguments() {
        // The bundle is dereferenced without a check, so the fragment must be created with
        // arguments. Missing string keys give null, a missing int gives 0 and a missing
        // ConversationBean gives null.
        Bundle bundle = this.getArguments();
        userId = bundle.getString("userId");
        loginCid = bundle.getString("appUserLoginCid");
        accountType = bundle.getInt("appAccountType");
        userInfo = (ConversationBean) bundle.getSerializable("appUserInfo");
        loginName = bundle.getString("appUserLoginName");
        medicationConsultation = bundle.getBoolean("isMedicationConsultation", false);//是否为用药咨询（默认为否）
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        /**标题栏设置*/
        if (accountType == AppConstants.ACCOUNT_TYPE_CUSTOMER_SERVICE) {//客服
            // For customer service, the right icon is a phone, and rightButtonClick opens the call
            // dialog.
            getTitleBar().setRightImageResource(R.drawable.ico_bodakefudianhua);
        } else {
            getTitleBar().setRightImageResource(R.drawable.nav_gerenziliao);
            getTitleBar().setRightImageVisibility();
        }
        // In a medication consultation the fixed title always wins. Otherwise the login name
        // replaces the title only when it is non-empty; if it is empty, the base title stays.
        if (!medicationConsultation) {
            if (!TextUtils.isEmpty(loginName)) {
                getTitleBar().getTitleView().setText(loginName);
            }
        } else {
            getTitleBar().getTitleView().setText("用药咨询");
        }
        getTitleBar().getTitleView().setTextColor(getResources().getColor(R.color.groupchat__title_color));

        //环信客服会话
        if (accountType == AppConstants.ACCOUNT_TYPE_CUSTOMER_SERVICE) {
            // toChatUsername and messageList come from the base fragment, so this needs the base
            // setup done by super.onActivityCreated above.
            conversation = EMChatManager.getInstance().getConversation(toChatUsername);
            EMMessage message = conversation.getLastMessage();
            // There are three ways to send the placeholder: no history at all; a last text message
            // that lacks the menu prompt; or a prompt older than three minutes. A last message
            // that is not text sends nothing.
            if (message == null) {
                message = EMMessage.createTxtSendMessage("等待接入会话", toChatUsername);
                sendMessage(message);
                // The placeholder's local copy is deleted right after sendMessage. The list is
                // then refreshed, so the chat view does not keep showing it.
                conversation.removeMessage(message.getMsgId());
                messageList.refresh();
            } else if (message.getType() == EMMessage.Type.TXT) {
                String msgStr = ((TextMessageBody) message.getBody()).getMessage();
                if (TextUtils.isEmpty(msgStr) || !msgStr.contains("请回复数字选择")) {
                    message = EMMessage.createTxtSendMessage("等待接入会话", toChatUsername);
                    sendMessage(message);
                    conversation.removeMessage(message.getMsgId());
                    messageList.refresh();
                } else {
                    long ltime = message.getMsgTime();
                    long currtime = System.currentTimeMillis();
                    // Skips the age check when the last message's timestamp is ahead of the device
                    // clock. A negative difference could otherwise never pass the threshold.
                    if (currtime > ltime) {
                        // The threshold is 3 × 60 × 1000 = 180000 ms. A prompt 200000 ms old
                        // triggers a new placeholder; one 60000 ms old does not.
                        if (currtime - ltime > 3 * 60 * 1000) {
                            message = EMMessage.createTxtSendMessage("等待接入会话", toChatUsername);
                            sendMessage(message);
                            conversation.removeMessage(message.getMsgId());
                            messageList.refresh();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void registerExtendMenuItem() {
        // Base items are registered first; the items added here go after them with ids 3, 5 and 6.
        super.registerExtendMenuItem();

        // Group sending is offered only to chats that are neither customer service nor a
        // medication consultation.
        if (accountType != AppConstants.ACCOUNT_TYPE_CUSTOMER_SERVICE) {
            if (!medicationConsultation) {
                inputMenu.registerExtendMenuItem(R.string.chat_creategroupchat_string, R.drawable.ico_qunfa, 3, this);
            }
        }

        // Only patient chats get the survey item (id 5) and, in the next block, the forwarding
        // item (id 6).
        if (accountType == AppConstants.ACCOUNT_TYPE_PATIENT) {
            inputMenu.registerExtendMenuItem(R.string.chat_send_survey, R.drawable.ico_liaotian_diaocha, 5, this);
        }

        if (accountType == AppConstants.ACCOUNT_TYPE_PATIENT) {//是病人则存在转发环教项
            inputMenu.registerExtendMenuItem(R.string.patitent_groupchat_send, R.drawable.ico_share_huanjiao, 6, this);
        }

    }

    @Override
    public void onClick(int itemId, View view) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(EMMessage message) {
        if (accountType != AppConstants.ACCOUNT_TYPE_CUSTOMER_SERVICE) {
        }
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Starts from any "weichat" JSON already on the message, so keys set elsewhere survive the
        // "visitor" block added here.
        JSONObject weichat = getWeichatAttribute(message);
        try {
            if (medicationConsultation) {//如果是用药咨询则传递一些必要的信息
                // Uses the first stored UserInfo row. If there is none, the avatar and nickname
                // are left out, but the user type and business type are still sent.
                UserInfo userInfo = new UserInfoDao(context).findFirst();

                JSONObject visitorObj = new JSONObject();
                visitorObj.put("CTTQUserType", 3);
                if (userInfo != null) {
                    visitorObj.put("CTTQUserAvatarUrl", userInfo.getPhoto());
                    visitorObj.put("CTTQUserNickname", userInfo.getUserName());
                    message.setAttribute("CTTQUserNickname", userInfo.getUserName());
                    message.setAttribute("CTTQUserAvatarUrl", userInfo.getPhoto());
                }
                // this.userInfo is the ConversationBean field from the arguments; the local
                // userInfo above shadows it. The medicine fields are set only when that bean was
                // passed in.
                if (null != this.userInfo) {
                    visitorObj.put("medicineCid", this.userInfo.getMedicineCid());
                    visitorObj.put("medicineName", this.userInfo.getMedicineName());
                    message.setAttribute("medicineCid", this.userInfo.getMedicineCid());
                    message.setAttribute("medicineName", this.userInfo.getMedicineName());
                }
                // Business type 23 is written twice, inside the visitor object and as a top-level
                // message attribute.
                visitorObj.put("businessType", 23);//用药咨询
                message.setAttribute("businessType", 23);//用药咨询

                weichat.put("visitor", visitorObj);
                // The weichat object, now holding the visitor block, is stored back on the message
                // under the same key it was read from.
                message.setAttribute("weichat", weichat);
            } else {//否则传递普通信息
                JSONObject visitorObj = new JSONObject();
                // A fixed prefix is added to the stored user name for the nickname. The account
                // goes in as phone, and the unused contact fields are sent as empty strings.
                visitorObj.put("userNickname", "【助手端】" + new UserPreferences(context).getUserName());
                visitorObj.put("trueName", new UserPreferences(context).getUserName());
                visitorObj.put("qq", "");
                visitorObj.put("phone", new UserPreferences(context).getUserAccount());
                visitorObj.put("companyName", "");
                visitorObj.put("description", "");
                visitorObj.put("email", "");
                weichat.put("visitor", visitorObj);
                message.setAttribute("weichat", weichat);
            }
        } catch (JSONException e) {
            // A JSON failure is only logged. The message keeps whatever attributes were set before
            // the exception.
            e.printStackTrace();
        }
    }

    //获取自定义参数
    private JSONObject getWeichatAttribute(EMMessage message) {
        JSONObject weichat;
        try {
            // A null default tells a missing attribute apart from a present one; a missing
            // attribute yields a new empty object.
            String weichatStr = message.getStringAttribute("weichat", null);
            if (weichatStr == null) {
                weichat = new JSONObject();
            } else {
                // Parses the existing attribute string into a JSONObject through the monitoring
                // library's instrumented wrapper.
                weichat = NBSJSONObjectInstrumentation.init(weichatStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // When the stored string is not valid JSON, the method returns null instead of an
            // object.
            weichat = null;
        }
        return weichat;
    }

    @Override
    public void rightButtonClick() {
        // This branch runs when either the peer's account type or this chat's own accountType is
        // doctor or patient.
        if ((userInfo != null && userInfo.getAccountType() == AppConstants.ACCOUNT_TYPE_DOCTOR.intValue())
                || accountType == AppConstants.ACCOUNT_TYPE_DOCTOR.intValue()
                || (userInfo != null && userInfo.getAccountType() == AppConstants.ACCOUNT_TYPE_PATIENT.intValue())
                || accountType == AppConstants.ACCOUNT_TYPE_PATIENT.intValue()) {
            // the intent is left null here
            Intent intent = null;
            intent.putExtra("hxToChatSingleId", userId);
            intent.putExtra("back", true);
            startActivity(intent);
        } else if (accountType == AppConstants.ACCOUNT_TYPE_CUSTOMER_SERVICE) {
            final String phoneNumber = new UserPreferences(context).getServiceNum();
            showCallDialog(phoneNumber);
        } else {
            // Any other account type only shows a failure alert.
            Alert.getInstance(getActivity()).showFailure(context.getString(R.string.user_type_error));
        }
    }

    private void showCallDialog(final String phoneNumber) {
        // DialogAction supplies the title (the number itself), the message and the confirm text to
        // DialogUtils, and execute holds the action to run.
        DialogAction action = new DialogAction(context) {
            @Override
            public String getTitle() {
                return phoneNumber;
            }

            @Override
            public String getMessage() {
                return "工作日服务时间：8:30-17:30 <br/> 其他时间请选择在线客服留言";
            }

            @Override
            public String getConfirmText() {
                return "立即拨打";
            }

            @Override
            public void execute() {
                Intent intent = new Intent();
                // ACTION_CALL places the call directly rather than opening the dialer, which needs
                // the CALL_PHONE permission on Android.
                intent.setAction(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                // Uses the qualified this to start the activity from the fragment, not from the
                // anonymous DialogAction.
                SingleChatFragment.this.startActivity(intent);
            }
        };
        DialogUtils.showCustomButtonDialog(context, action);
    }
}
