/*
 * Receives the push SDK's cn.jpush.android broadcasts and handles each one according to its action
 * string. A custom message is parsed from its EXTRA JSON into a MessageBean, saved for the
 * logged-in user, and announced in the app through local broadcasts and a stored
 * new-system-message flag. An opened notification is parsed the same way, reported read to the
 * server, and then matched on its message type to an activity to start. That activity's extras
 * come from the message's busiData, which is parsed again into one of several BusinessBeans
 * shapes. The other actions are only logged. onReceive sets the two shared fields, messageDao and
 * localBroadcastManager, before either handler runs.
 */
package com.melnovik.dh.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.doctor.activitys.LeaveMessageDetailsActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;
import com.melnovik.dh.ui.exercises.AideActivity;
import com.melnovik.dh.ui.exercises.ScheduleRewardActivity;
import com.melnovik.dh.ui.homepage.activitys.MuDuVideoWebActivity;
import com.melnovik.dh.ui.medicalproject.activitys.MedicalProjectWebViewActivity;
import com.melnovik.dh.ui.medicine.activitys.ApplicationRecordActivity;
import com.melnovik.dh.ui.medicine.activitys.SubmitQRcodeActivity;
import com.melnovik.dh.ui.message.activitys.callback.LaserMsgCallback;
import com.melnovik.dh.ui.message.activitys.network.LaserMsgNetwork;
import com.melnovik.dh.ui.message.beans.BusinessBeans;
import com.melnovik.dh.ui.message.beans.MessageBean;
import com.melnovik.dh.ui.message.beans.request.SetLaserMsgHasReadReqBean;
import com.melnovik.dh.ui.message.storage.MessageStore;
import com.melnovik.dh.ui.patientcourse.activitys.ReviewCircleMessageActivity;
import com.melnovik.dh.ui.personinfo.activitys.PerfectinformationActivity;
import com.melnovik.dh.ui.personinfo.activitys.WalletActivity;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.ui.rehabcircle.activitys.NewsDetailActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientPostsdetailsActivity;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.melnovik.dh.utils.UserSession;

public class JPushBroadcast extends BroadcastReceiver {

    /**
     * Log tag for every CMLog call here, and also the request tag passed to markLaserMsgRead.
     */
    private static final String TAG = JPushBroadcast.class.getSimpleName();
    /**
     * Message store that handleCustomMessage writes into. It is created on the first onReceive
     * with that call's Context and reused by later calls on the same instance.
     */
    MessageStore messageDao = null;

    /**
     * Set again at the start of every onReceive, before any handler runs, so the handlers can send
     * in-app broadcasts through it without a null check.
     */
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Sends the intent to one branch by comparing the action with fixed action strings. The
     * literal comes first in each comparison, so an intent with no action falls through to the
     * final logging branch instead of throwing. Only the MESSAGE_RECEIVED and NOTIFICATION_OPENED
     * branches do any work beyond logging.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Lazy creation keeps one MessageStore for this receiver instance instead of building a
        // new one on every broadcast.
        if (messageDao == null) {
            messageDao = new MessageStore(context);
        }
        // Refreshed on every call, so the manager always comes from the Context of the current
        // broadcast.
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // Every branch except CONNECTION reads its extras from this Bundle. The handlers below get
        // their own getExtras() result, which carries the same extras.
        Bundle bundle = intent.getExtras();

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The registration id is only logged here. It is not saved or sent anywhere.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            CMLog.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

            CMLog.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // Custom messages carry their payload in the EXTRA JSON, and handleCustomMessage
            // stores it and announces it.
            handleCustomMessage(context, intent.getExtras());
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

            CMLog.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the key is missing, so a notification without an id
            // logs 0. Nothing else is done for a notification that has only arrived.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            CMLog.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            CMLog.d(TAG, "[MyReceiver] 用户点击打开了通知");

            // The push message id travels separately from the JSON payload. It becomes the cid of
            // the mark-read request sent before navigation.
            handleNotificationOpened(context, intent.getExtras(), bundle.getString("cn.jpush.android.MSG_ID"));
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            CMLog.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // The connected flag defaults to false when the extra is missing. It is only logged,
            // as a warning.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            CMLog.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            // Any action not listed above is logged with its name and then ignored.
            CMLog.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Stores a custom push message and tells the app's screens about it. Steps in order: parse the
     * EXTRA JSON, stamp it with the current user id, save it, send an extra broadcast for three
     * particular message types, set the new-system-message preference, then send two general local
     * broadcasts. Any exception stops the remaining steps and is only logged, so a message saved
     * before the failure stays saved but no broadcast or flag follows it.
     */
    private void handleCustomMessage(Context context, Bundle bundle) {
        String jsonStr = bundle.getString("cn.jpush.android.EXTRA");
        CMLog.e(TAG, jsonStr);
        // A missing or empty EXTRA ends the method at once: nothing is saved and no broadcast is
        // sent.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                MessageBean message = (MessageBean) GsonHelp.jsonStringToObject(jsonStr, MessageBean.class, context);
                // The message is tagged with the id of the user logged in now, which ties the
                // stored copy to that account.
                message.setLoginCid(UserSession.getUserId(context));
                // The save happens before any broadcast goes out. A listener that reloads from the
                // store when it receives one of these broadcasts will therefore find the new
                // message.
                messageDao.saveMessage(message);
                // Here equals is called on the message type itself, so a message with no type
                // throws. The catch then skips both the flag and the general broadcasts, although
                // the message is already saved.
                if (message.getMsgType().equals("cim.assistant.doctor.dynamic")) {
                    // Doctor and patient dynamics share the action cim.assistant.new.dynamic. A
                    // receiver tells them apart by the data extra, which is "doctor" or "patient".
                    Intent msgIntent = new Intent("cim.assistant.new.dynamic");
                    msgIntent.putExtra("data", "doctor");
                    localBroadcastManager.sendBroadcast(msgIntent);
                }else if(message.getMsgType().equals("cim.assistant.patient.dynamic")){
                    Intent msgIntent = new Intent("cim.assistant.new.dynamic");
                    msgIntent.putExtra("data", "patient");
                    localBroadcastManager.sendBroadcast(msgIntent);
                }else if(message.getMsgType().equals("cim.doctor.deal.assistant.relation")){
                    // Unlike the other broadcasts in this method, this one goes out through
                    // context.sendBroadcast, the system broadcast path. Receivers registered only
                    // with LocalBroadcastManager do not get it.
                    CMLog.e("msgNoti", "msgNoti receiver cim doctor deal assistant relation");
                    Intent my_doctor = new Intent();
                    my_doctor.setAction("com.melnovik.dh.refresh.mydoctorpage.reset");
                    context.sendBroadcast(my_doctor);
                }
                // Set for every parsed message, whatever its type, so the new-message indicator
                // turns on even for types that get no extra broadcast above.
                new UserPreferences(context).setHasNewSysMessage(true);

                // Sent for every message after the flag is set, so a listener reading the
                // preference when it gets this broadcast sees true.
                Intent intent = new Intent();
                intent.setAction("cim.assistant.new.sys.message");
                localBroadcastManager.sendBroadcast(intent);

                // Second general local broadcast, sent right after the first, using the app's
                // shared refresh-message action.
                Intent msgIntent = new Intent(AppConstants.BroadcastActions.REFRESH_MESSAGE_ACTION);
                localBroadcastManager.sendBroadcast(msgIntent);
            } catch (Exception e) {
                // The exception is only logged. The push is not retried and nothing is shown to
                // the user.
                CMLog.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Handles a tap on a notification. It parses the payload, reports the message read on the
     * server, and then starts an activity chosen by the message type. Type comparisons put the
     * literal first, so a message with no type matches no branch and opens nothing. Every start
     * uses FLAG_ACTIVITY_NEW_TASK because the Context here is not an Activity. Any type with no
     * matching branch, or with an empty branch, is still marked read and opens nothing.
     */
    private void handleNotificationOpened(Context context, Bundle bundle, String msgId) {
        // The payload JSON is not checked for emptiness here, unlike in handleCustomMessage. If
        // parsing throws, control jumps to the outer catch and the message is neither marked read
        // nor opened.
        String jsonStr = bundle.getString("cn.jpush.android.EXTRA");
        try {
            MessageBean message = (MessageBean) GsonHelp.jsonStringToObject(jsonStr, MessageBean.class, context);
            // Runs before the type dispatch, so the server is told the message is read even when
            // its branch opens nothing or fails afterwards.
            markMessageRead(msgId, context);

            if ("cim.text".equals(message.getMsgType())) {
                // plain text messages open nothing
            } else if ("cim.url".equals(message.getMsgType())) {
                try {

                    // busiData is a JSON string nested inside the message. For the URL-style types
                    // it is parsed as V106MessageBean, and only its url field is used.
                    BusinessBeans.V106MessageBean v106MessageBean = (BusinessBeans.V106MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V106MessageBean.class, context);
                    //跳转到web页
                    String url = v106MessageBean.getUrl();
                    // An empty or missing url opens nothing. This is not treated as an error.
                    if (!TextUtils.isEmpty(url)) {

                        Intent i = new Intent(context, AideActivity.class);
                        // AideActivity receives the page address under the AIDE_WEBURL key. The
                        // next six branches start it in exactly the same way.
                        i.putExtra("AIDE_WEBURL", url);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("cim.assistant.invite.counterpart.activity".equals(message.getMsgType())) {
                //邀约赛程
                try {
                    // Same handling as cim.url: busiData is parsed as V106MessageBean and, when
                    // the url is not empty, it opens in AideActivity.
                    BusinessBeans.V106MessageBean v106MessageBean = (BusinessBeans.V106MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V106MessageBean.class, context);
                    //跳转到web页
                    String url = v106MessageBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent i = new Intent(context, AideActivity.class);
                        i.putExtra("AIDE_WEBURL", url);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("cim.assistant.invite.counterpart.activity.article".equals(message.getMsgType())) {
                //赛程帖子被邀约
                try {
                    // Same V106 URL handling as above, for this message type.
                    BusinessBeans.V106MessageBean v106MessageBean = (BusinessBeans.V106MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V106MessageBean.class, context);
                    //跳转到web页
                    String url = v106MessageBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent i = new Intent(context, AideActivity.class);
                        i.putExtra("AIDE_WEBURL", url);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("cim.assistant.invite.patient.activity".equals(message.getMsgType())) {
                //活动邀约
                try {
                    // Same V106 URL handling as above, for this message type.
                    BusinessBeans.V106MessageBean v106MessageBean = (BusinessBeans.V106MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V106MessageBean.class, context);
                    //跳转到web页
                    String url = v106MessageBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent i = new Intent(context, AideActivity.class);
                        i.putExtra("AIDE_WEBURL", url);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("cim.assistant.invite.patient.activity.ranking.article".equals(message.getMsgType())) {
                //活动邀约发的帖子排行榜
                try {
                    // Same V106 URL handling as above, for this message type.
                    BusinessBeans.V106MessageBean v106MessageBean = (BusinessBeans.V106MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V106MessageBean.class, context);
                    //跳转到web页
                    String url = v106MessageBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent i = new Intent(context, AideActivity.class);
                        i.putExtra("AIDE_WEBURL", url);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("cim.assistant.invite.patient.activity.article".equals(message.getMsgType())) {
                //活动邀约发的帖子

                try {
                    // Same V106 URL handling as above, for this message type.
                    BusinessBeans.V106MessageBean v106MessageBean = (BusinessBeans.V106MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V106MessageBean.class, context);
                    //跳转到web页
                    String url = v106MessageBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent i = new Intent(context, AideActivity.class);
                        i.putExtra("AIDE_WEBURL", url);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("cim.assistant.invite.activity.stop".equals(message.getMsgType())) {
                //活动由系统发起停止
                try {
                    // Same V106 URL handling as above, for the type where the system stopped the
                    // activity.
                    BusinessBeans.V106MessageBean v106MessageBean = (BusinessBeans.V106MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V106MessageBean.class, context);
                    //跳转到web页
                    String url = v106MessageBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent i = new Intent(context, AideActivity.class);
                        i.putExtra("AIDE_WEBURL", url);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("cim.doctor.deal.assistant.relation".equals(message.getMsgType())) {
                try {
                    // Types about doctor relations, posts, replies and authentication parse
                    // busiData as V1231MessageBean. Each such branch shows a generic failure alert
                    // when parsing or starting fails.
                    BusinessBeans.V1231MessageBean v1231MessageBean = (BusinessBeans.V1231MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V1231MessageBean.class, context);
                    Intent doctorPersonalInfoIntent = new Intent(context, PersonalInformationToDoctorActivity20170605.class);
                    // The doctor's page is opened by doctorCid alone. The same target and extra
                    // are used again for cim.remind.doctor.auditing.report.
                    doctorPersonalInfoIntent.putExtra("doctorCid", v1231MessageBean.getDoctorCid());
                    doctorPersonalInfoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(doctorPersonalInfoIntent);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    // Shows the operate_failed_operate_later string through the shared Alert, so
                    // the user sees that tapping the notification did not work.
                    Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
                }
            } else if ((message.getMsgType() != null &&
                    message.getMsgType().contains("kfb.card")) ||
                    "cim.somebody.kfb.reply.assistant".equals(message.getMsgType())) {
                //看复帖子/评论被回复/点赞
                try {
                    // This branch matches any type that contains kfb.card anywhere, plus the exact
                    // reply type. It is the only branch that checks for a null type itself,
                    // because contains is called on the type rather than on a literal.
                    BusinessBeans.V1231MessageBean v1231MessageBean = (BusinessBeans.V1231MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V1231MessageBean.class, context);

                    CardPostBean cardBean = new CardPostBean();
                    // The post id is kfbCardCid when that is not empty, otherwise cardCid. For
                    // example, an empty kfbCardCid with cardCid "c1" opens post "c1".
                    if (StringUtil.isEmpty(v1231MessageBean.getKfbCardCid())) {
                        cardBean.setCardCid(v1231MessageBean.getCardCid());
                    } else {
                        cardBean.setCardCid(v1231MessageBean.getKfbCardCid());
                    }
                    Intent patientPostsdetailsIntent = new Intent(context, PatientPostsdetailsActivity.class);
                    // The cardBean extra carries only the post id string, not the CardPostBean
                    // object. CardPostBean serves here just to choose the id.
                    patientPostsdetailsIntent.putExtra("cardBean", cardBean.getCardCid());
                    patientPostsdetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(patientPostsdetailsIntent);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
                }
            } else if ("cim.somebody.lmessage.reply.assistant".equals(message.getMsgType())) {
                //留言被回复
                try {
                    BusinessBeans.V1231MessageBean v1231MessageBean = (BusinessBeans.V1231MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V1231MessageBean.class, context);
                    Intent messageDetailIntent = new Intent(context, LeaveMessageDetailsActivity.class);
                    // A reply to a left message opens its detail page with empty look-account cid
                    // and name and with type and targetType of 1. Only messageCid comes from the
                    // payload.
                    messageDetailIntent.putExtra("lookAccountCid", "");
                    messageDetailIntent.putExtra("lookAccountName", "");
                    messageDetailIntent.putExtra("lookAccountType", 1);
                    messageDetailIntent.putExtra("targetType", 1);
                    messageDetailIntent.putExtra("messageCid", v1231MessageBean.getMessageCid());
                    messageDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(messageDetailIntent);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
                }
            } else if ("cim.assistant.authentication".equals(message.getMsgType())) {
                //跳转认证页面
                try {
                    BusinessBeans.V1231MessageBean v1231MessageBean = (BusinessBeans.V1231MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V1231MessageBean.class, context);
                    // The first stored UserInfo gets the registerState from the payload and is
                    // written back before the page opens. A page that reads the stored user will
                    // then see the new state.
                    UserInfo userInfo = new UserInfoDao(context).findFirst();
                    userInfo.setRegisterState(v1231MessageBean.getRegisterState());
                    new UserInfoDao(context).updateUser(userInfo);
                    // Opens the information page with Coming set to "1".
                    Intent toNextIntent = new Intent(context, com.melnovik.dh.ui.personinfo.activitys.PerfectinformationActivity.class);
                    toNextIntent.putExtra("Coming", "1");
                    toNextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(toNextIntent);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
                }
            } else if ("cim.patient.change.help.apply".equals(message.getMsgType())) {
                // No busiData is parsed for this type. The reward schedule opens with
                // skip_my_response set to true.
                Intent receivedSubsidyIntent = new Intent(context, ScheduleRewardActivity.class);
                receivedSubsidyIntent.putExtra("skip_my_response", true);
                receivedSubsidyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(receivedSubsidyIntent);
            } else if ("cim.assistant.incoming.money.change".equals(message.getMsgType())) {
                // Incoming-money changes open the wallet with UpDataType "2". The two wallet
                // branches below use "1" for wallet-money and account-status changes.
                Intent receivedSubsidyIntent = new Intent(context, WalletActivity.class);
                receivedSubsidyIntent.putExtra("UpDataType", "2");
                receivedSubsidyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(receivedSubsidyIntent);
            } else if ("cim.assistant.wallet.money.change".equals(message.getMsgType())) {
                Intent walletSubsidyIntent = new Intent(context, WalletActivity.class);
                walletSubsidyIntent.putExtra("UpDataType", "1");
                walletSubsidyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(walletSubsidyIntent);
            } else if ("cim.assistant.account.status.change".equals(message.getMsgType())) {
                // Handled the same as cim.assistant.wallet.money.change: the wallet opens with
                // UpDataType "1".
                Intent walletSubsidyIntent = new Intent(context, WalletActivity.class);
                walletSubsidyIntent.putExtra("UpDataType", "1");
                walletSubsidyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(walletSubsidyIntent);
            } else if ("cim.remind.doctor.auditing.report".equals(message.getMsgType())) {
                //推荐医生审核通过后的通知
                try {
                    // Handled the same as the doctor-relation branch: the doctor's page opens by
                    // doctorCid.
                    BusinessBeans.V1231MessageBean v1231MessageBean = (BusinessBeans.V1231MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V1231MessageBean.class, context);
                    Intent doctorPersonalInfoIntent = new Intent(context, PersonalInformationToDoctorActivity20170605.class);
                    doctorPersonalInfoIntent.putExtra("doctorCid", v1231MessageBean.getDoctorCid());
                    doctorPersonalInfoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(doctorPersonalInfoIntent);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
                }
            } else if ("cim.assistant.doctor.qrcode.notice".equals(message.getMsgType())) {
                //医生通知后台上传二维码
                try {
                    // The doctor's cid, name and level from the payload are passed on so that
                    // SubmitQRcodeActivity can tell which doctor the QR code upload is for.
                    BusinessBeans.V1231MessageBean v1231MessageBean = (BusinessBeans.V1231MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V1231MessageBean.class, context);
                    Intent myMedicine = new Intent(context, SubmitQRcodeActivity.class);
                    myMedicine.putExtra("INTENT_DOCTOR_CID", v1231MessageBean.getDoctorCid());
                    myMedicine.putExtra("INTENT_DOCTOR_NAME", v1231MessageBean.getName());
                    myMedicine.putExtra("INTENT_DOCTOR_LEVEL", v1231MessageBean.getLevel());
                    myMedicine.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(myMedicine);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
                }
            } else if ("cim.assistant.apply.qrcode.give.out".equals(message.getMsgType())) {
                //My qrcode give out
                try {
                    // No payload is read for this type. The application record list simply opens.
                    Intent myMedicine = new Intent(context, ApplicationRecordActivity.class);
                    myMedicine.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(myMedicine);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
                }
            } else if ("cim.assistant.patient.medicine.order.success".equals(message.getMsgType()) || ("cim.assistant.patient.medicine.pharmacy.settled").equals(message.getMsgType())) {
                // medicine order notifications open nothing
            } else if ("cim.video.notice".equals(message.getMsgType())) {
                try {
                    // The two video types (notice and share) parse busiData as V270MessageBean and
                    // pass the same four fields to MuDuVideoWebActivity. getMobile supplies the
                    // URL extra.
                    BusinessBeans.V270MessageBean videoMessageBean = (BusinessBeans.V270MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V270MessageBean.class, context);
                    Intent videoIntent = new Intent(context, MuDuVideoWebActivity.class);
                    videoIntent.putExtra("INTENT_MUDU_URL", videoMessageBean.getMobile());
                    videoIntent.putExtra("INTENT_MUDUVIDEO_ID", videoMessageBean.getVideoId());
                    videoIntent.putExtra("INTENT_MUDU_VIDEO_NAME", videoMessageBean.getVideoName());
                    videoIntent.putExtra("INTENT_MUDU_VIDEO_COVER_IMAGE", videoMessageBean.getCoverImage());
                    videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(videoIntent);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
                }
            } else if ("cim.video.share".equals(message.getMsgType())) {   // 分享视频
                try {
                    // Same as cim.video.notice: the same fields are passed under the same keys.
                    BusinessBeans.V270MessageBean videoMessageBean = (BusinessBeans.V270MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V270MessageBean.class, context);
                    Intent videoIntent = new Intent(context, MuDuVideoWebActivity.class);
                    videoIntent.putExtra("INTENT_MUDU_URL", videoMessageBean.getMobile());
                    videoIntent.putExtra("INTENT_MUDUVIDEO_ID", videoMessageBean.getVideoId());
                    videoIntent.putExtra("INTENT_MUDU_VIDEO_NAME", videoMessageBean.getVideoName());
                    videoIntent.putExtra("INTENT_MUDU_VIDEO_COVER_IMAGE", videoMessageBean.getCoverImage());
                    videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(videoIntent);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
                }
            } else if ("cim.assistant.article.doctor.success".equals(message.getMsgType())) {   // 分享医生文章
                try {
                    // The doctor-article type also parses busiData as V270MessageBean. It forwards
                    // the article URL, type, cid, title, foreword, author, logo and column name so
                    // that NewsDetailActivity can show the article.
                    BusinessBeans.V270MessageBean doctorArticleMessage = (BusinessBeans.V270MessageBean) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V270MessageBean.class, context);
                    Intent doctorArticleIntent = new Intent(context, NewsDetailActivity.class);
                    doctorArticleIntent.putExtra("webUrl", doctorArticleMessage.getArticleUrl()); /**跳转到文章详情的地址*/
                    doctorArticleIntent.putExtra("articleType", doctorArticleMessage.getArticleType());
                    doctorArticleIntent.putExtra("articleCid", doctorArticleMessage.getArticleCid());
                    doctorArticleIntent.putExtra("articleTitle", doctorArticleMessage.getArticleTitle());
                    doctorArticleIntent.putExtra("articleForeword", doctorArticleMessage.getArticleForeword());
                    doctorArticleIntent.putExtra("articleAuthor", doctorArticleMessage.getArticleAuthor());
                    doctorArticleIntent.putExtra("articleLogo", doctorArticleMessage.getArticleLogo());
                    doctorArticleIntent.putExtra("columnName", doctorArticleMessage.getColumnName());
                    doctorArticleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(doctorArticleIntent);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
                }
            } else if ("cim.recheck.doctor.comment".equals(message.getMsgType())) {
                // 复诊医生评论上报通知
                try {
                    // Recheck payloads give the check id. The review screen opens with isreview
                    // true. A failure only prints a stack trace and shows no alert.
                    BusinessBeans.Recheck review = (BusinessBeans.Recheck) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.Recheck.class, context);
                    Intent msgIntent = new Intent(context, ReviewCircleMessageActivity.class);
                    msgIntent.putExtra("checkId", review.getCheckCid());
                    msgIntent.putExtra("isreview", true);
                    msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(msgIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("cim.advice.recheck.upload".equals(message.getMsgType())) {
                // 复诊上报通知
                try {
                    // Same handling as cim.recheck.doctor.comment, with the same extras.
                    BusinessBeans.Recheck review = (BusinessBeans.Recheck) GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.Recheck.class, context);
                    Intent msgIntent = new Intent(context, ReviewCircleMessageActivity.class);
                    msgIntent.putExtra("checkId", review.getCheckCid());
                    msgIntent.putExtra("isreview", true);
                    msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(msgIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("cim.project.caseinfo.upload.success".equals(message.getMsgType())) {  //提交申请成功
                // The seven project-related types below all go to the same helper. An exception
                // thrown there is caught by the outer catch of this method.
                openMedicalProjectWebView(context, message);
            } else if ("cim.project.caseinfo.audit.success".equals(message.getMsgType())) {  //管理员通过申请
                openMedicalProjectWebView(context, message);
            } else if ("cim.project.caseinfo.reUpload.success".equals(message.getMsgType())) {
                openMedicalProjectWebView(context, message);
            } else if ("cim.projectManager.auditor.end".equals(message.getMsgType())) {
                openMedicalProjectWebView(context, message);
            } else if ("cim.projectManager.director.end".equals(message.getMsgType())) {
                openMedicalProjectWebView(context, message);
            } else if ("cim.projectManager.auditor.create".equals(message.getMsgType())) {
                openMedicalProjectWebView(context, message);
            } else if ("cim.projectManager.director.create".equals(message.getMsgType())) {
                openMedicalProjectWebView(context, message);
            }
        } catch (Exception e) {
            // This outer catch only prints the stack trace. A payload that cannot be parsed, or
            // any exception from openMedicalProjectWebView, ends the tap without an alert.
            e.printStackTrace();
        }
    }

    /**
     * Parses busiData as V106MessageBean and opens its url in MedicalProjectWebViewActivity under
     * the webUrl key. An empty url opens nothing. Parse errors are not handled here: throws
     * Exception lets them reach the caller's outer catch.
     */
    private void openMedicalProjectWebView(Context context, MessageBean message) throws Exception {
        BusinessBeans.V106MessageBean v106MessageBean = (BusinessBeans.V106MessageBean)
                GsonHelp.jsonStringToObject(message.getBusiData(), BusinessBeans.V106MessageBean.class, context);
        //跳转到web页
        String url = v106MessageBean.getUrl();
        if (!TextUtils.isEmpty(url)) {
            Intent i = new Intent(context, MedicalProjectWebViewActivity.class);
            i.putExtra("webUrl", url);
            // Needed because the Context passed from the receiver is not an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    /**
     * Builds a mark-read request for one message and sends it through LaserMsgNetwork.
     * MarkReadCallback gets the result. The caller does not wait for the response, so navigation
     * goes ahead whatever the outcome.
     */
    private void markMessageRead(String msgCid, Context context) {
        LaserMsgNetwork laserMsgNetwork = new LaserMsgNetwork(new MarkReadCallback(), context);
        SetLaserMsgHasReadReqBean setHasReadReqBean = new SetLaserMsgHasReadReqBean();
        SetLaserMsgHasReadReqBean.JsonData jsonData = new SetLaserMsgHasReadReqBean.JsonData();
        // The cid is the push message id taken from the notification intent, not an id from the
        // JSON payload.
        jsonData.setCid(msgCid);
        jsonData.setMsgType(2);
        // The request names the currently logged-in user and the app's user type from
        // AppConstants.
        jsonData.setUserCid(UserSession.getUserId(context));
        jsonData.setUserType(AppConstants.USER_TYPE);
        setHasReadReqBean.setJsonData(jsonData);
        // TAG is passed as the request tag.
        laserMsgNetwork.markLaserMsgRead(TAG, setHasReadReqBean);
    }

    /**
     * Result callback for the mark-read request. It overrides only the two failure hooks. Both are
     * empty, so a failed request is neither logged nor reported by this class.
     */
    class MarkReadCallback extends LaserMsgCallback {

        /**
         * System-level failures with a code and a message are ignored.
         */
        @Override
        public void onSysFail(int errorCode, String errorMsg) {

        }

        /**
         * Failures that carry only a message are also ignored.
         */
        @Override
        public void onFail(String errorMsg) {

        }
    }
}
