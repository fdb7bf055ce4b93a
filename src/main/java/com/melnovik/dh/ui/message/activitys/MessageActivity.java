/*
 * Shows the user's message center: a paged list of messages from the server, with pull-to-refresh,
 * load-more, a menu to mark all messages read or clear them, and tap-to-open navigation chosen by
 * message type. initView wires the views and requests page 1. loadMessages builds a request that
 * LaserMsgNetwork sends, and the inner MessageCallback receives each page, clearing messageList
 * when loadMoreLayout's current page is 1 and appending otherwise. A tap marks the message read on
 * the server and locally, then parses its busiData JSON into a bean picked by msgType and starts
 * the matching screen. Every reload must reset loadMoreLayout's page to 1 first, because the
 * callback uses that page to decide between replacing and appending.
 */
package com.melnovik.dh.ui.message.activitys;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.doctor.activitys.LeaveMessageDetailsActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;
import com.melnovik.dh.ui.exercises.AideActivity;
import com.melnovik.dh.ui.exercises.ScheduleRewardActivity;
import com.melnovik.dh.ui.homepage.activitys.LiuyeWebActivity;
import com.melnovik.dh.ui.medicalproject.activitys.MedicalProjectWebViewActivity;
import com.melnovik.dh.ui.medicine.activitys.ApplicationRecordActivity;
import com.melnovik.dh.ui.medicine.activitys.SubmitQRcodeActivity;
import com.melnovik.dh.ui.message.activitys.callback.LaserMsgCallback;
import com.melnovik.dh.ui.message.activitys.network.LaserMsgNetwork;
import com.melnovik.dh.ui.message.adapter.LaserMsgAdapter;
import com.melnovik.dh.ui.message.beans.BusinessBeans;
import com.melnovik.dh.ui.message.beans.request.LaserMsgReqBean;
import com.melnovik.dh.ui.message.beans.request.SetLaserMsgHasReadReqBean;
import com.melnovik.dh.ui.message.beans.response.LaserMsgRespBean;
import com.melnovik.dh.ui.patientcourse.activitys.ReviewCircleMessageActivity;
import com.melnovik.dh.ui.personinfo.activitys.PerfectinformationActivity;
import com.melnovik.dh.ui.personinfo.activitys.WalletActivity;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientPostsdetailsActivity;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心页
 */
@NBSInstrumented
public class MessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Serves as the log tag and as the tag passed with every network request made from this
     * screen.
     */
    private final static String TAG = MessageActivity.class.getSimpleName();

    @ViewInject(R.id.loadMoreLayout)
    private LoadMoreLayout loadMoreLayout;

    @ViewInject(R.id.messageListView)
    private ListView messageListView;

    /**
     * Built in initView over messageList; every change to that list below is followed by
     * notifyDataSetChanged.
     */
    LaserMsgAdapter messageAdapter;

    @ViewInject(R.id.postProgressBar)
    ProgressBar progressBar;

    /**
     * Holds the menu popup while it exists; dismissListener sets it back to null, so null means no
     * menu is open.
     */
    PopupWindow popupWindow = null;

    /**
     * Sends the query, mark-read and clear requests; its replies come back through the
     * MessageCallback created in initView.
     */
    private LaserMsgNetwork messagePresenter;

    @ViewInject(R.id.pull_refresh_view)
    PullToRefreshView pullRefreshView;

    @ViewInject(R.id.commonNoDataView)
    LinearLayout noDataView;

    @ViewInject(R.id.commonNoDataTxt)
    TextView noDataText;

    /**
     * The rows shown by the list, indexed the same way as ListView positions in onItemClick; the
     * callback replaces or extends it, and the menu actions change it in place.
     */
    private List<LaserMsgRespBean.ResultJson.ResLaserMsgVo> messageList = new ArrayList<LaserMsgRespBean.ResultJson.ResLaserMsgVo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setTitleText("消息");
        messageImage.setVisibility(View.VISIBLE);
        messageImage.setImageResource(R.drawable.nav_s102_gengduo);
        // The presenter has to exist before loadMessages(1) runs further down, because
        // loadMessages calls it directly.
        messagePresenter = new LaserMsgNetwork(new MessageCallback(), this);

        pullRefreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        // Starts paging at page 1 with 10 rows per page, the same size loadMessages sends to the
        // server.
        loadMoreLayout.setCurrentPage(1);
        loadMoreLayout.setPageSize(10);

        // The adapter must be created and attached before the first response arrives, since the
        // callback calls notifyDataSetChanged on it.
        messageAdapter = new LaserMsgAdapter(context, messageList);

        messageListView.setAdapter(messageAdapter);
        messageListView.setOnItemClickListener(this);

        initNoDataText();
        // First fetch; on its reply the current page is 1, so the callback replaces the list
        // instead of appending to it.
        loadMessages(1);
        // Routes taps on the title-bar image to onClick below, where the msg_iv case opens the
        // menu.
        messageImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The trace enter call is paired with the exit call at the end of the method, so every
        // path through the switch reaches that exit.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.msg_iv:
                // A new popup is built on every tap and replaces any earlier one held in the
                // field.
                popupWindow = new PopupWindow(context);
                View customView = LayoutInflater.from(context).inflate(R.layout.pop_message_operate, null);
                // Both menu entries report back to this same onClick, which handles them in the
                // two cases below.
                customView.findViewById(R.id.messageReadAllTv).setOnClickListener(this);
                customView.findViewById(R.id.messageClearAllTv).setOnClickListener(this);
                popupWindow.setContentView(customView);
                popupWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.dp106));
                popupWindow.setWidth(getResources().getDimensionPixelSize(R.dimen.dp155));
                // A background drawable is set so that, together with setOutsideTouchable,
                // touching outside the popup dismisses it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setOnDismissListener(dismissListener);
                // Drops the menu below messageImage, shifted right by dp15 and up by dp15 so it
                // overlaps the bottom of the icon.
                popupWindow.showAsDropDown(messageImage, getResources().getDimensionPixelOffset(R.dimen.dp15), -getResources().getDimensionPixelOffset(R.dimen.dp15));
                break;

            case R.id.messageReadAllTv:    //全部已读
                // The request is sent first, and then the local rows are flagged read at once, so
                // the list updates without waiting for a server reply or reloading.
                markAllRead();
                for (int i = 0; i < messageList.size(); i++) {
                    messageList.get(i).setIsRead(1);
                }
                messageAdapter.notifyDataSetChanged();
                // The null check is needed because dismissListener may already have cleared the
                // field.
                if (null != popupWindow && popupWindow.isShowing())
                    popupWindow.dismiss();
                break;

            case R.id.messageClearAllTv:            //清空消息

                // As with mark-all-read, the local list is emptied right after the request is
                // sent, without waiting for the server to confirm.
                clearAllMessages();

                messageList.clear();
                messageAdapter.notifyDataSetChanged();
                if (null != popupWindow && popupWindow.isShowing())
                    popupWindow.dismiss();
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void onLoadMore(int currentPage) {
        loadMessages(currentPage);

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting the page to 1 before loading makes the callback clear the old rows instead of
        // appending a second copy.
        loadMoreLayout.setCurrentPage(1);
        loadMessages(1);
    }

    /**
     * Builds a 10-row query for the logged-in user and sends it; the result arrives in
     * MessageCallback.onLaserMsgLoaded.
     */
    private void loadMessages(int currentPage) {
        LaserMsgReqBean reqBean = new LaserMsgReqBean();
        LaserMsgReqBean.JsonData jsonData = new LaserMsgReqBean.JsonData();
        jsonData.setPageSize(10);
        jsonData.setQueryType(1);
        // The page number is sent as the row index, so page 2 is sent as 2, not as an offset of
        // 10.
        jsonData.setRowIndex(currentPage);
        jsonData.setUserCid(UserSession.getUserId(context));
        jsonData.setUserType(AppConstants.USER_TYPE);
        reqBean.setJsonData(jsonData);
        messagePresenter.queryLaserMsg(TAG, reqBean);
    }

    private void initNoDataText() {
        noDataText.setText(getString(R.string.message_no_system_data_string));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);

        Intent intent;
        // A negative position gets no handling; the exit call still runs before returning so the
        // trace stays balanced.
        if (position < 0) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // Only a logged-in user triggers read marking and navigation; otherwise the tap does
        // nothing beyond the trace calls.
        if (UserSession.isLoggedIn(this)) {
            // Marks this single message read on the server by its cid, before any navigation.
            markOneRead(messageList.get(position).getCid());
            // Hides the unread marker in the tapped row right away; the isRead flag set next keeps
            // it hidden if the adapter redraws the row.
            view.findViewById(R.id.weidu_iv).setVisibility(View.GONE);
            messageList.get(position).setIsRead(1);

            // msgType can be null: the branches below put the literal first in equals, and the
            // contains check tests for null explicitly, so a null type matches nothing.
            String msgType = messageList.get(position).getMsgType();
            //医生处理与助理的关系，跳转医生资料页
            if ("cim.doctor.deal.assistant.relation".equals(msgType)) {
                try {
                    BusinessBeans.V1231MessageBean beanMessageBean = (BusinessBeans.V1231MessageBean) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.V1231MessageBean.class, context);
                    intent = new Intent(context, PersonalInformationToDoctorActivity20170605.class);
                    intent.putExtra("doctorCid", beanMessageBean.getDoctorCid());
                    startActivity(intent);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(getString(R.string.operate_failed_operate_later));
                }
            }
            //帖子相关消息，跳转帖子详情
            else if (msgType != null && (msgType.contains("kfb.card") || "cim.somebody.kfb.reply.assistant".equals(msgType))) {
                try {

                    BusinessBeans.V1231MessageBean beanMessageBean = (BusinessBeans.V1231MessageBean) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.V1231MessageBean.class, context);

                    CardPostBean bean = new CardPostBean();
                    // kfbCardCid is used when present; when it is empty the plain cardCid is used
                    // instead.
                    if (StringUtil.isEmpty(beanMessageBean.getKfbCardCid())) {
                        bean.setCardCid(beanMessageBean.getCardCid());
                    } else {
                        bean.setCardCid(beanMessageBean.getKfbCardCid());
                    }

                    intent = new Intent(context, PatientPostsdetailsActivity.class);
                    // The "cardBean" extra carries only the cid string, not the CardPostBean
                    // object.
                    intent.putExtra("cardBean", bean.getCardCid());

                    startActivity(intent);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(getString(R.string.operate_failed_operate_later));
                }
            } else if ("cim.somebody.lmessage.reply.assistant".equals(msgType)) {
                try {
                    BusinessBeans.V1231MessageBean beanMessageBean = (BusinessBeans.V1231MessageBean) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.V1231MessageBean.class, context);

                    // Opens the leave-message details with empty account cid and name, type flags
                    // of 1, and the messageCid from busiData.
                    intent = new Intent(context, LeaveMessageDetailsActivity.class);
                    intent.putExtra("lookAccountCid", "");
                    intent.putExtra("lookAccountName", "");
                    intent.putExtra("lookAccountType", 1);
                    intent.putExtra("targetType", 1);
                    intent.putExtra("messageCid", beanMessageBean.getMessageCid());
                    context.startActivity(intent);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(getString(R.string.operate_failed_operate_later));
                }
            }
            //"cim.assistant.authentication"：更新认证状态并跳转填写资料
            else if ("cim.assistant.authentication".equals(msgType)) {
                try {
                    BusinessBeans.V1231MessageBean beanMessageBean = (BusinessBeans.V1231MessageBean) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.V1231MessageBean.class, context);
                    // Copies the register state from the message into the first locally stored
                    // user and saves it, then opens the information form.
                    UserInfoDao dao = new UserInfoDao(context);
                    UserInfo userInfo = dao.findFirst();
                    // If no stored user is found, findFirst's result is null and this line throws;
                    // the catch below then shows the failure alert instead of navigating.
                    userInfo.setRegisterState(beanMessageBean.getRegisterState());
                    new UserInfoDao(context).updateUser(userInfo);

                    intent = new Intent(context, PerfectinformationActivity.class);
                    intent.putExtra("Coming", "1");
                    startActivity(intent);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(getString(R.string.operate_failed_operate_later));
                }

            }

            //cim.patient.change.help.apply:跳转到我的助力页面
            else if ("cim.patient.change.help.apply".equals(msgType)) {
                // Opens the schedule reward screen with a flag telling it to show the user's own
                // response.
                intent = new Intent(context, ScheduleRewardActivity.class);
                intent.putExtra("skip_my_response", true);
                context.startActivity(intent);
            }
            //cim.assistant.incoming.money.change变更收入，跳转钱包
            else if ("cim.assistant.incoming.money.change".equals(msgType)) {
                intent = new Intent(context, WalletActivity.class);
                // Income changes open the wallet with UpDataType "2"; the two wallet-related types
                // below both pass "1".
                intent.putExtra("UpDataType", "2");
                startActivity(intent);
            }
            //cim.assistant.wallet.money.change钱包金额变更跳转钱包
            else if ("cim.assistant.wallet.money.change".equals(msgType)) {
                intent = new Intent(context, WalletActivity.class);
                intent.putExtra("UpDataType", "1");
                startActivity(intent);
            }
            //cim.assistant.account.status.change账户状态变更跳转钱包
            else if ("cim.assistant.account.status.change".equals(msgType)) {
                intent = new Intent(context, WalletActivity.class);
                intent.putExtra("UpDataType", "1");
                startActivity(intent);
            }
            //医生审核报告提醒，跳转医生资料页
            else if ("cim.remind.doctor.auditing.report".equals(messageList.get(position).getMsgType())) {
                try {
                    BusinessBeans.V1231MessageBean beanMessageBean = (BusinessBeans.V1231MessageBean) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.V1231MessageBean.class, context);
                    intent = new Intent(context, PersonalInformationToDoctorActivity20170605.class);
                    intent.putExtra("doctorCid", beanMessageBean.getDoctorCid());
                    context.startActivity(intent);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
                }
            } //邀请对方参与活动
            else if ("cim.assistant.invite.counterpart.activity".equals(messageList.get(position).getMsgType())) {
                try {
                    // Invite messages use the V106 bean for a url; an empty url opens nothing, and
                    // a parse failure is only printed, with no alert to the user.
                    BusinessBeans.V106MessageBean beanMessageBean = (BusinessBeans.V106MessageBean) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.V106MessageBean.class, context);
                    String url = beanMessageBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        intent = new Intent(context, AideActivity.class);
                        intent.putExtra("AIDE_WEBURL", url);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } //邀请对方参与活动(文章)
            else if ("cim.assistant.invite.counterpart.activity.article".equals(messageList.get(position).getMsgType())) {
                try {
                    BusinessBeans.V106MessageBean beanMessageBean = (BusinessBeans.V106MessageBean) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.V106MessageBean.class, context);
                    String url = beanMessageBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        intent = new Intent(context, AideActivity.class);
                        intent.putExtra("AIDE_WEBURL", url);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } //邀请患者参与活动
            else if ("cim.assistant.invite.patient.activity".equals(messageList.get(position).getMsgType())) {
                try {
                    BusinessBeans.V106MessageBean beanMessageBean = (BusinessBeans.V106MessageBean) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.V106MessageBean.class, context);
                    String url = beanMessageBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        intent = new Intent(context, AideActivity.class);
                        intent.putExtra("AIDE_WEBURL", url);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("cim.assistant.invite.patient.activity.ranking.article".equals(messageList.get(position).getMsgType())) {
                try {
                    BusinessBeans.V106MessageBean beanMessageBean = (BusinessBeans.V106MessageBean) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.V106MessageBean.class, context);
                    String url = beanMessageBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        intent = new Intent(context, AideActivity.class);
                        intent.putExtra("AIDE_WEBURL", url);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //邀请患者参与活动（文章）
            else if ("cim.assistant.invite.patient.activity.article".equals(messageList.get(position).getMsgType())) {
                try {
                    BusinessBeans.V106MessageBean beanMessageBean = (BusinessBeans.V106MessageBean) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.V106MessageBean.class, context);
                    String url = beanMessageBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        intent = new Intent(context, AideActivity.class);
                        intent.putExtra("AIDE_WEBURL", url);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("cim.assistant.invite.activity.stop".equals(messageList.get(position).getMsgType())) {
                try {
                    BusinessBeans.V106MessageBean beanMessageBean = (BusinessBeans.V106MessageBean) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.V106MessageBean.class, context);
                    String url = beanMessageBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        intent = new Intent(context, AideActivity.class);
                        intent.putExtra("AIDE_WEBURL", url);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            //纯文本消息，不跳转
            else if ("cim.text".equals(messageList.get(position).getMsgType())) {
            }
            /**
             *url跳转
             */
            else if ("cim.url".equals(messageList.get(position).getMsgType())) {
                try {
                    BusinessBeans.V106MessageBean beanMessageBean = (BusinessBeans.V106MessageBean) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.V106MessageBean.class, context);
                    String url = beanMessageBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        intent = new Intent(context, LiuyeWebActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            /**
             * 医生二维码通知
             */
            else if ("cim.assistant.doctor.qrcode.notice".equals(messageList.get(position).getMsgType())) {
                try {
                    BusinessBeans.V1231MessageBean beanMessageBean = (BusinessBeans.V1231MessageBean) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.V1231MessageBean.class, context);

                    intent = new Intent(context, SubmitQRcodeActivity.class);
                    intent.putExtra("INTENT_DOCTOR_CID", beanMessageBean.getDoctorCid());
                    intent.putExtra("INTENT_DOCTOR_NAME", beanMessageBean.getName());
                    intent.putExtra("INTENT_DOCTOR_LEVEL", beanMessageBean.getLevel());
                    context.startActivity(intent);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
                }
            }
            /**
             * 申请的二维码已发放
             */
            else if ("cim.assistant.apply.qrcode.give.out".equals(messageList.get(position).getMsgType())) {
                try {
                    intent = new Intent(context, ApplicationRecordActivity.class);
                    context.startActivity(intent);
                } catch (Exception e) {
                    CMLog.e(TAG, e.getMessage());
                    Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
                }
            }
            /**
             * 订单消息，不跳转
             */
            else if ("cim.assistant.patient.medicine.order.success".equals(messageList.get(position).getMsgType()) || "cim.assistant.patient.medicine.pharmacy.settled".equals(messageList.get(position).getMsgType())) {
            }

            //复查通知
            else if ("cim.recheck.doctor.comment".equals(messageList.get(position).getMsgType())) {
                // Both recheck types parse a Recheck bean and open the review screen for its
                // checkCid in review mode; failures are only printed.
                try {
                    BusinessBeans.Recheck re = (BusinessBeans.Recheck) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.Recheck.class, context);
                    intent = new Intent(context, ReviewCircleMessageActivity.class);
                    intent.putExtra("checkId", re.getCheckCid());
                    intent.putExtra("isreview", true);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //复查通知
            else if ("cim.advice.recheck.upload".equals(messageList.get(position).getMsgType())) {
                try {
                    BusinessBeans.Recheck re = (BusinessBeans.Recheck) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.Recheck.class, context);
                    intent = new Intent(context, ReviewCircleMessageActivity.class);
                    intent.putExtra("checkId", re.getCheckCid());
                    intent.putExtra("isreview", true);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("cim.project.caseinfo.upload.success".equals(messageList.get(position).getMsgType())) {
                openProjectWebPage(position);
            } else if ("cim.project.caseinfo.audit.success".equals(messageList.get(position).getMsgType())) {
                openProjectWebPage(position);
            } else if ("cim.project.caseinfo.reUpload.success".equals(messageList.get(position).getMsgType())) {
                openProjectWebPage(position);
            } else if ("cim.projectManager.auditor.end".equals(messageList.get(position).getMsgType())) {
                openProjectWebPage(position);
            } else if ("cim.projectManager.director.end".equals(messageList.get(position).getMsgType())) {
                openProjectWebPage(position);
            } else if ("cim.projectManager.auditor.create".equals(messageList.get(position).getMsgType())) {
                openProjectWebPage(position);
            } else if ("cim.projectManager.director.create".equals(messageList.get(position).getMsgType())) {
                openProjectWebPage(position);
            }

        }
        // Runs on every path except the early return above, which makes its own exit call.
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Parses busiData as a V106 bean and opens the project web view with its url under "webUrl";
     * an empty url opens nothing and any exception is only printed.
     */
    private void openProjectWebPage(int position) {
        try {
            BusinessBeans.V106MessageBean beanMessageBean = (BusinessBeans.V106MessageBean) GsonHelp.jsonStringToObject(messageList.get(position).getBusiData(), BusinessBeans.V106MessageBean.class, context);
            String url = beanMessageBean.getUrl();
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context, MedicalProjectWebViewActivity.class);
                intent.putExtra("webUrl", url);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the field whenever the menu closes, whether by outside touch or by the dismiss calls
     * in onClick, so the next menu tap builds a fresh popup.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            popupWindow = null;
        }
    };

    /**
     * msgType 2 together with the cid selects one message; markAllRead sends msgType 1 and no cid
     * through the same presenter call.
     */
    private void markOneRead(String cid) {
        SetLaserMsgHasReadReqBean reqBean = new SetLaserMsgHasReadReqBean();
        SetLaserMsgHasReadReqBean.JsonData jsonData = new SetLaserMsgHasReadReqBean.JsonData();
        jsonData.setCid(cid);
        jsonData.setMsgType(2);
        jsonData.setUserCid(UserSession.getUserId(context));
        jsonData.setUserType(AppConstants.USER_TYPE);
        reqBean.setJsonData(jsonData);
        messagePresenter.markLaserMsgRead(TAG, reqBean);
    }

    private void markAllRead() {
        SetLaserMsgHasReadReqBean reqBean = new SetLaserMsgHasReadReqBean();
        SetLaserMsgHasReadReqBean.JsonData jsonData = new SetLaserMsgHasReadReqBean.JsonData();
        jsonData.setMsgType(1);
        jsonData.setUserCid(UserSession.getUserId(context));
        jsonData.setUserType(AppConstants.USER_TYPE);
        reqBean.setJsonData(jsonData);
        messagePresenter.markLaserMsgRead(TAG, reqBean);
    }

    /**
     * Reuses the mark-read request bean with only user cid and type set, but sends it through
     * clearLaserMsg instead.
     */
    private void clearAllMessages() {
        SetLaserMsgHasReadReqBean reqBean = new SetLaserMsgHasReadReqBean();
        SetLaserMsgHasReadReqBean.JsonData jsonData = new SetLaserMsgHasReadReqBean.JsonData();
        jsonData.setUserCid(UserSession.getUserId(context));
        jsonData.setUserType(AppConstants.USER_TYPE);
        reqBean.setJsonData(jsonData);
        messagePresenter.clearLaserMsg(TAG, reqBean);
    }

    /**
     * Receives the presenter's results on this screen's views; it relies on initView having
     * already bound the views and created the adapter.
     */
    class MessageCallback extends LaserMsgCallback {

        @Override
        public void onLaserMsgLoaded(LaserMsgRespBean respBean) {
            super.onLaserMsgLoaded(respBean);

            // Ends both loading indicators first, so the spinner and the pull header stop even
            // before the list changes.
            progressBar.setVisibility(View.GONE);
            pullRefreshView.onHeaderRefComplete();

            // Page 1 means either the first load or a pull refresh, so old rows are dropped. For
            // example, page 1 returns 10 rows and the list holds 10; load-more page 2 returns 4
            // and the list grows to 14.
            if (loadMoreLayout.getCurrentPage() == 1) {
                messageList.clear();
            }
            // Reports how many rows this page returned, before they are appended.
            loadMoreLayout.loadMoreComplete(respBean.getResultJson().getData().getResLaserMsgVo().size());
            messageList.addAll(respBean.getResultJson().getData().getResLaserMsgVo());


            messageAdapter.notifyDataSetChanged();

            // The empty view depends on the whole list, not on this page, so an empty later page
            // keeps the earlier rows visible.
            if (messageList.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onFail(String error) {
            // A failed request leaves the current rows unchanged and hides the empty view; no
            // error message is shown here.
            noDataView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            pullRefreshView.onHeaderRefComplete();

        }

        @Override
        public void onSysFail(int status, String error) {
            // Handled the same way as onFail: stop the indicators, keep the rows, and hide the
            // empty view.
            noDataView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            pullRefreshView.onHeaderRefComplete();

        }

    }


}
