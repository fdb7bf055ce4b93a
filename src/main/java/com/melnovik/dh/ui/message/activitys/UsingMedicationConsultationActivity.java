/*
 * Lists the user's one-to-one chat conversations for medication consultation, built from the chat
 * SDK's local conversations, sorted newest first, and enriched with medicines fetched from the
 * server. refreshConversationList is the central path: it runs once from initListView and again on
 * each conversationChanged broadcast, rebuilds conversationList and toggles between the list and
 * the empty view. It then sends the peers' names to queryUsingMedication, whose success callback
 * stores medicationDataList and lets fillMedicationList attach medicines by matching names. A
 * swipe offers delete, which after confirmation removes the SDK conversation and its rows, and a
 * tap opens UsingMedicationChatActivity with the row's data.
 */
package com.melnovik.dh.ui.message.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.exceptions.EaseMobException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.swipemenulistview.SwipeMenu;
import com.melnovik.common.util.view.swipemenulistview.SwipeMenuCreator;
import com.melnovik.common.util.view.swipemenulistview.SwipeMenuItem;
import com.melnovik.common.util.view.swipemenulistview.SwipeMenuListView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.chat.beans.ConversationBean;
import com.melnovik.dh.ui.message.activitys.callback.UsingMedicationCallback;
import com.melnovik.dh.ui.message.activitys.network.UsingMedicationNetwork;
import com.melnovik.dh.ui.message.adapter.ConversationAdapter;
import com.melnovik.dh.ui.message.beans.request.UsingMedicationReqBean;
import com.melnovik.dh.ui.message.beans.response.UsingMedicationRespBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 用药咨询会话列表
 */
@NBSInstrumented
public class UsingMedicationConsultationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Shown in place of conversationListView whenever conversationList is empty; every path sets
     * the two visibilities together.
     */
    @ViewInject(R.id.empty)
    private RelativeLayout emptyView;
    private Context mContext;
    ConversationChangeReceiver conversationReceiver;
    private SwipeMenuListView conversationListView;
    private ConversationAdapter conversationAdapter;
    /**
     * Backs the adapter. It is created once in initListView and only cleared and refilled after
     * that, so the adapter always sees the same instance.
     */
    private ArrayList<ConversationBean> conversationList;
    private UsingMedicationNetwork presenter;
    /**
     * Stays null until the first successful medication query, and is replaced by each later
     * success.
     */
    List<UsingMedicationRespBean.ResultJsonBean.DataBean> medicationDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setTitleText("\u7528\u836f\u54a8\u8be2");
        conversationReceiver = new ConversationChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.BroadcastActions.conversationChanged);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(conversationReceiver, intentFilter);
        initListView();
    }

    private void initListView() {
        conversationListView = (SwipeMenuListView) findViewById(R.id.outPatientMsgListView);
        conversationList = new ArrayList<ConversationBean>();
        conversationAdapter = new ConversationAdapter(mContext, conversationList);
        conversationListView.setAdapter(conversationAdapter);
        conversationListView.setOnItemClickListener(this);

        // 初始化CreateMenu
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Builds a single red delete item 90 dp wide, which is why onMenuItemClick only acts
            // on index 0.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        mContext.getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(
                        0xFF, 0x00,
                        0x00)));
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(mContext, 90));

                deleteItem.setTitle("\u5220\u9664");

                deleteItem.setTitleSize(18);

                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }

        };
        conversationListView.setMenuCreator(creator);
        conversationListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The name is the peer's SDK user name, set in refreshConversationList,
                        // and it is used both to delete the SDK conversation and to match rows.
                        final String hxName = conversationList.get(position).getName().toString();
                        // 　会话列表删除事件
                        DialogUtils.showTwoButtonDialog(mContext, new DialogTip(mContext) {

                            @Override
                            public void onClick() {
                                // The name is captured when the item is swiped and used only after
                                // the dialog is confirmed. The name is the peer's hx id, set while
                                // building the list.
                                EMChatManager.getInstance().deleteConversation(hxName);
                                // Walking backwards keeps indices valid while removing every row
                                // with that name; for rows [A,B,A] deleting A, i=2 removes to
                                // [A,B], i=1 keeps B, i=0 removes to [B].
                                for (int i = conversationList.size() - 1; i >= 0; i--) {
                                    if (StringUtil.isEquals(conversationList.get(i).getName().toString(), hxName)) {
                                        conversationList.remove(i);
                                    }
                                }
                                conversationAdapter.notifyDataSetChanged();
                                // Same visibility rule as in refreshConversationList, so deleting
                                // the last row shows the empty view.
                                if (conversationList.size() > 0) {
                                    conversationListView.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    conversationListView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }

                            }

                            @Override
                            public String getTitle() {

                                return "\u5220\u9664\u540e\uff0c\u5c06\u6e05\u7a7a\u8be5\u804a\u5929\u8bb0\u5f55\n\u662f\u5426\u5220\u9664\uff1f";
                            }

                            @Override
                            public String getConfirmText() {

                                return "\u5220\u9664";
                            }

                        });
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // 用药查询请求
        presenter = new UsingMedicationNetwork(new UsingMedicationQueryCallback(), this);
        refreshConversationList();
    }

    /**
     * 获取最新用药
     */
    private void queryUsingMedication(ArrayList<String> hxNames) {
        // A null or empty name list sends no request, so medicationDataList keeps its previous
        // value.
        if (null != hxNames && hxNames.size() > 0) {
            UsingMedicationReqBean req = new UsingMedicationReqBean();
            UsingMedicationReqBean.JsonData jsonData = new UsingMedicationReqBean.JsonData();
            jsonData.setAssistantHxUserName(new UserPreferences(context).getHxUserName());
            jsonData.setPatientHxUserNames(hxNames);
            req.setJsonData(jsonData);
            // The request is tagged with this activity's simple class name.
            presenter.queryUsingMedication(UsingMedicationConsultationActivity.class.getSimpleName(), req);
        }
    }

    /**
     * 获取激活容器界面的布局
     */
    @Override
    protected int getContentLayoutId() {

        return R.layout.usingmedicationconsult_activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // 跳转界面
        Intent intent = new Intent(mContext, UsingMedicationChatActivity.class);
        // 传递给chatfragment的参数
        if (conversationList != null && conversationList.size() > 0) {
            // The medicine list is only present once fillMedicationList has run for this row, and
            // is null before the query returns.
            intent.putExtra("medicationList", (Serializable) conversationList.get(position).getMedicationList());
            // The peer id passed to the chat screen is userCid, which refreshConversationList sets
            // to the same SDK user name as name.
            intent.putExtra("hxToChatSingleId", conversationList.get(position).getUserCid());
            intent.putExtra("appUserLoginName", conversationList.get(position).getUserName());
            intent.putExtra("appUserInfo", conversationList.get(position));
            // Clears the unread count only on the local bean; onResume redraws the list so the
            // badge disappears on return.
            conversationList.get(position).setUnReadMsgCount(0);
        }
        startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Redraws rows so local changes such as zeroed unread counts show after returning from a
        // chat.
        conversationAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(conversationReceiver);
    }

    /**
     * 处理界面会话改变的广播
     */
    class ConversationChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits the action, but the check is repeated before rebuilding.
            if (AppConstants.BroadcastActions.conversationChanged.equals(intent.getAction())) {
                refreshConversationList();
            }
        }

    }

    /**
     * 初始化会话列表
     */
    public void refreshConversationList() {
        // Clearing rather than reassigning keeps the same list instance the adapter holds.
        conversationList.clear();
        List<EMConversation> conversations = new ArrayList<EMConversation>();
        ArrayList<String> medicationUserNames = new ArrayList<String>();
        // 获取全部会话列表
        conversations.addAll(getSortedConversations());
        // Skips conversations with no messages, group chats and the one fixed user name below;
        // every other conversation becomes a row in sorted order.
        for (int i = 0; i < conversations.size(); i++) {
            // 去除会话列表里聊天记录为空的会话
            if (conversations.get(i).getAllMessages().size() == 0)
                continue;
            // 如果是群聊则不放入用药咨询会话列表中
            if (conversations.get(i).isGroup())
                continue;

            if (StringUtil.isEquals(conversations.get(i).getUserName(),"kefucttq"))
                continue;

            ConversationBean bean = new ConversationBean();
            // 自定义消息内容
            bean.setLastMessage(EaseCommonUtils.getMessageDigest(conversations.get(i).getLastMessage(), mContext));
            // 会话对方的环信ID
            bean.setName(conversations.get(i).getUserName());
            // 患者的Cid
            bean.setUserCid(conversations.get(i).getUserName());
            // 患者的名字
            for (int j = conversations.get(i).getAllMessages().size() - 1; j >= 0; j--) {
                // 获取额外消息，检验消息是不是本人发送的
                if (!StringUtil.isEquals(conversations.get(i).getAllMessages().get(j).getFrom(), new UserPreferences(mContext).getHxUserName())) {
                    try {
                        // 用户的昵称
                        bean.setUserName(conversations.get(i).getAllMessages().get(j).getStringAttribute("CTTQUserNickname"));
                        // 用户的头像
                        bean.setHeadImageUrl(conversations.get(i).getAllMessages().get(j).getStringAttribute("CTTQUserAvatarUrl"));
                        // 所开出的药品ID
                        bean.setMedicineCid(conversations.get(i).getAllMessages().get(j).getStringAttribute("medicineCid"));
                        // 所开出的药品名称
                        bean.setMedicineName(conversations.get(i).getAllMessages().get(j).getStringAttribute("medicineName"));
                        break;
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 设置未读消息的数量
            bean.setUnReadMsgCount(conversations.get(i).getUnreadMsgCount());
            // 获得会话的最后一次聊天时间
            bean.setLastTime(DateFormatUtils.getHXMsgTime(conversations.get(i).getLastMessage().getMsgTime()));
            // 是否是群聊
            bean.setGroup(conversations.get(i).isGroup());
            // 讲会话添加到会话列表
            conversationList.add(bean);
            // HxName 患者的环信ID
            medicationUserNames.add(conversations.get(i).getUserName());
        }
        if (conversationList.size() > 0) {
            conversationListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            conversationListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // The medicine query answers later through the callback, so this notify shows the rows
        // before their medicines are filled in.
        queryUsingMedication(medicationUserNames);
        conversationAdapter.notifyDataSetChanged();
    }

    /**
     * 获取按最后消息时间排序的会话列表
     */
    private List<EMConversation> getSortedConversations() {
        // The SDK's live conversation map is read inside a block synchronized on the map itself.
        Map<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    // Each message time is captured once in the pair, so the sort works on a
                    // snapshot of the times.
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the error is only printed and the list is returned in the order it
        // reached.
        try {
            // 根据最后消息时间排序
            sortByLastTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortByLastTime(List<Pair<Long, EMConversation>> list) {
        Collections.sort(list, new Comparator<Pair<Long, EMConversation>>() {
            /**
             * 倒序
             */
            @Override
            public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
                // Sorts newest first: returning 1 when con2 is later puts larger times ahead, so
                // times 100 and 200 sort as 200, 100. Comparing with branches avoids the overflow
                // a subtraction could cause.
                if (con1.first.longValue() == con2.first.longValue()) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * 添加用药数据到列表项中
     */
    private void fillMedicationList() {
        // Matches each row to the server entry with the same hx name; if several entries match,
        // the last one wins, and rows with no match keep whatever medicine list they had.
        for (int i = 0; i < conversationList.size(); i++) {
            for (int j = 0; j < medicationDataList.size(); j++) {
                if (StringUtil.isEquals(conversationList.get(i).getName().toString(), medicationDataList.get(j).getPatientHxUserName())) {
                    conversationList.get(i).setMedicationList(medicationDataList.get(j).getMedicines());
                }
            }

        }
        conversationAdapter.notifyDataSetChanged();
    }

    class UsingMedicationQueryCallback extends UsingMedicationCallback {

        @Override
        public void queryUsingMedicationSuccess(UsingMedicationRespBean usingMedicationRespBean) {
            super.queryUsingMedicationSuccess(usingMedicationRespBean);
            // Replaces the stored data with this response before the rows are filled.
            medicationDataList = usingMedicationRespBean.getResultJson().getData();
            fillMedicationList();
        }

        @Override
        public void onFail(String msg) {

        }

        @Override
        public void onSysFail(int code, String msg) {

        }
    }
}
