/*
 * Hosts two tabs of patient education items, a send record and my templates, and lets the doctor
 * pick items to send or to return. Each tab is a fragment whose tag is its title string. switchTab
 * hides the other fragments and shows or adds the chosen one, and currentTabTitleId names the
 * visible tab for getCurrentFragment. Selections are read directly from both fragments' records,
 * so the send count, sendPatientEdu and finishWithSelectedEdu all see picks made in either tab. A
 * broadcast receiver, registered for the activity's whole life, only sets a flag that onResume
 * acts on by opening the template tab.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean.ResJson.PEduData;
import com.melnovik.dh.ui.patient.fragments.PatientEduMyTemplateFragment;
import com.melnovik.dh.ui.patient.fragments.PatientEduSendRecordFragment;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.PatientEduPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.PatientEduCallBack;
import com.melnovik.dh.ui.patientcourse.beans.request.PatientEduSendReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.PatientEduSendReqBean.JsonData;
import com.melnovik.dh.ui.patientcourse.beans.response.PatientEduSendResBean.ResultJson;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.SimpleLoadingDialogManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 描述：患教类
 * @ClassName WorkBenchPatientEduActivity
 */
@NBSInstrumented
public class WorkBenchPatientEduActivity extends BaseActivity implements OnClickListener {

    public static final String TAG = WorkBenchPatientEduActivity.class.getName();

    @ViewInject(R.id.backBtn)
    public ImageView backBtn;

    @ViewInject(R.id.patientSendRecord)
    private Button sendRecordButton;

    @ViewInject(R.id.patientMyTemplate)
    private Button myTemplateButton;

    @ViewInject(R.id.templateLibrary)
    public TextView templateLibraryView;

    // 是否是从默认场景获取数据
    public boolean isFromDefault = true;

    public String groupId;

    public String singleChatId;

    public String patientCid;

    // 是否是从随访点评界面进来
    public boolean isFromReview = false;

    // 从随访点评界面的哪个按钮打开
    public int reviewSource = 0;

    SwitchFragmentReceiver switchReceiver;

    private FragmentManager fragmentManager;

    /**
     * The order here sets the order of getSelectedPatientEdus: send-record picks first, then
     * template picks. Each entry doubles as a fragment tag.
     */
    private String[] tabTags;

    SimpleLoadingDialogManager loadingDialog = null;

    private Context mContext;

    /**
     * A string resource id whose text is the tag of the visible fragment; getCurrentFragment
     * resolves it back through getString.
     */
    int currentTabTitleId = 0;

    private String currentTag;

    /**
     * Set by SwitchFragmentReceiver and cleared in onResume once the template tab has been shown.
     */
    private boolean needRefreshMyTemplate = false;

    /**
     * Taken from the intent and passed to both tab fragments and to the activities opened from the
     * popup.
     */
    private String doctorCid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.BroadcastActions.ACTION_SWITCH_TO_MY_TEMPLATE);
        switchReceiver = new SwitchFragmentReceiver();
        // Registered here and unregistered in onDestroy, so the receiver can hear the switch
        // broadcast while another activity is in front.
        registerReceiver(switchReceiver, filter);

        String from = getIntent().getStringExtra("from");
        doctorCid = getIntent().getStringExtra("doctorCid");
        groupId = getIntent().getStringExtra("groupId");
        singleChatId = getIntent().getStringExtra("singleChatId");
        patientCid = getIntent().getStringExtra("patientCid");
        // An empty or absent "from" means default mode; the review check below can still override
        // it.
        isFromDefault = StringUtil.isEmpty(from) ? true : false;
        reviewSource = getIntent().getIntExtra("isFromReView", 0);
        isFromReview = reviewSource == 0 ? false : true;
        if (isFromReview) {
            isFromDefault = false;
        }
        mContext = this;
        loadingDialog = new SimpleLoadingDialogManager(mContext);
        initListeners();

        // 默认选中发送记录
        switchTab(getString(R.string.patitent_send_record));
        currentTabTitleId = R.string.patitent_send_record;

    }

    /**
     * Description: 初始化相关事件
     */
    private void initListeners() {
        sendRecordButton.setOnClickListener(this);
        myTemplateButton.setOnClickListener(this);
        templateLibraryView.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();
        // These strings must match the tags used in switchTab and showFragment, or
        // hideAllFragments and getSelectedPatientEdus will not find the fragments.
        tabTags = new String[]{getString(R.string.patitent_send_record), getString(R.string.my_template)};
    }

    public void switchTab(String tag) {
        // Re-selecting the visible tab does nothing, which also keeps the shown fragment from
        // being hidden.
        if (!TextUtils.equals(tag, currentTag)) {
            // An existing fragment is reused so its records and selections survive a tab switch. A
            // new one is created only on first visit, with doctorCid as its argument.
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (TextUtils.equals(tag, getString(R.string.patitent_send_record))) {
                updateTabStyle(R.id.patientSendRecord);
                if (fragment == null) {
                    fragment = new PatientEduSendRecordFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("doctorCid", doctorCid);
                    fragment.setArguments(bundle);
                }
            }

            if (TextUtils.equals(tag, getString(R.string.my_template))) {
                updateTabStyle(R.id.patientMyTemplate);
                if (fragment == null) {
                    fragment = new PatientEduMyTemplateFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("doctorCid", doctorCid);
                    fragment.setArguments(bundle);
                }
            }
            switchToFragment(fragment, tag);
        }
    }

    /**
     * Description: 切换fragment的方法
     */
    private void switchToFragment(Fragment showFragment, String tag) {
        // All transactions are committed in order, so the show committed after the hides wins,
        // even for a fragment included in the hide loop.
        hideAllFragments();
        showFragment(showFragment, tag);
        currentTag = tag;
    }

    /**
     * Description: 隐藏正在显示的Fragment
     */
    private void hideAllFragments() {
        // Each tab fragment found by tag and not detached is hidden in its own transaction; a tab
        // not yet created is skipped.
        for (int i = 0; i < tabTags.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(tabTags[i]);
            if (null != fragment) {
                if (!fragment.isDetached()) {
                    FragmentTransaction hideTransaction = fragmentManager.beginTransaction();
                    hideTransaction.hide(fragment);
                    hideTransaction.commit();
                }

            }
        }
    }

    /**
     * Description: 显示一开始加载的Fragment
     */
    private void showFragment(Fragment showFragment, String tag) {
        FragmentTransaction showTransaction = fragmentManager.beginTransaction();
        // Checks run in order: hidden fragments are shown, detached ones reattached, and new ones
        // added to group_content under their tag, which is how later tag lookups find them. An
        // added, visible fragment gets an empty transaction.
        if (showFragment.isHidden()) {
            showTransaction.show(showFragment);
        }
        else if (showFragment.isDetached()) {
            showTransaction.attach(showFragment);
        }
        else if (!showFragment.isAdded()) {
            showTransaction.add(R.id.group_content, showFragment, tag);
        }
        showTransaction.commit();
    }

    /**
     * 描述：切换时，更新tab按钮的样式
     */
    private void updateTabStyle(int viewId) {
        // Both buttons keep white text; only the backgrounds mark the active tab, with the chosen
        // tab getting its drawable and the other going transparent.
        switch (viewId) {
            case R.id.patientSendRecord:// 发送记录

                sendRecordButton.setTextColor(getResources().getColor(R.color.white));
                myTemplateButton.setTextColor(getResources().getColor(R.color.white));
                sendRecordButton.setBackgroundResource(R.drawable.btn_fasongjilu);
                myTemplateButton.setBackgroundResource(android.R.color.transparent);
                break;
            case R.id.patientMyTemplate:// 我的模板

                myTemplateButton.setTextColor(getResources().getColor(R.color.white));
                sendRecordButton.setTextColor(getResources().getColor(R.color.white));
                myTemplateButton.setBackgroundResource(R.drawable.btn_wodemuban);
                sendRecordButton.setBackgroundResource(android.R.color.transparent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backBtn:// 返回按钮的事件

                finish();
                break;
            case R.id.patientSendRecord:// 发送记录

                switchTab(getString(R.string.patitent_send_record));
                // currentTabTitleId must be updated before updateSendCount and refreshData,
                // because both find the visible fragment through it.
                currentTabTitleId = R.string.patitent_send_record;
                updateSendCount();
                refreshData();
                // 空数据提示
                Fragment currentSendRecord = fragmentManager.findFragmentByTag(getString(currentTabTitleId));
                if (currentSendRecord != null) {
                    PatientEduSendRecordFragment sendRecordFragment = (PatientEduSendRecordFragment) currentSendRecord;
                    checkEmptyState(sendRecordFragment.records, "您还没有发送过患教资料哦", sendRecordFragment.noDataView);
                }
                break;
            case R.id.patientMyTemplate:// 我的模板

                switchTab(getString(R.string.my_template));
                currentTabTitleId = R.string.my_template;
                updateSendCount();
                refreshData();
                // 空数据提示
                Fragment currentMyTemplate = fragmentManager.findFragmentByTag(getString(currentTabTitleId));
                if (currentMyTemplate != null) {
                    PatientEduMyTemplateFragment myTemplateFragment = (PatientEduMyTemplateFragment) currentMyTemplate;
                    checkEmptyState(myTemplateFragment.records, "您还没有收藏过患教资料哦", myTemplateFragment.noDataView);
                }
                break;
            case R.id.templateLibrary:

                // Opens a popup whose two items send their clicks back into this same method,
                // through the inputFromLink and inputFromTemplate cases.
                showAddTemplatePopup();
                break;

            case R.id.inputFromLink:

                Intent intent = new Intent(this, PatientEduAddTemplateFromLinkActivity.class);
                intent.putExtra("doctorCid", doctorCid);
                intent.putExtra("doctorName", getIntent().getStringExtra("doctorName"));

                startActivity(intent);
                // popupWindow holds the most recently shown popup, which is the one whose item was
                // clicked.
                popupWindow.dismiss();
                break;
            case R.id.inputFromTemplate:

                Intent intent_Template = new Intent(mContext, WorkBenchPatientEduTemplateLibraryActivity.class);
                // Forwards isFromDefault, the chat ids and the doctor data so the template library
                // works in the same mode as this screen.
                intent_Template.putExtra("from", isFromDefault);
                intent_Template.putExtra("groupId", groupId);
                intent_Template.putExtra("singleChatId", singleChatId);
                intent_Template.putExtra("doctorCid", doctorCid);
                intent_Template.putExtra("doctorName", getIntent().getStringExtra("doctorName"));

                mContext.startActivity(intent_Template);
                popupWindow.dismiss();
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    LinearLayout popupLayout;

    PopupWindow popupWindow;

    /**
     * 描述：展示popup
     */
    private void showAddTemplatePopup() {
        // A new layout and window are built on every tap, replacing the previous references.
        popupLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.activity_patient_addtemplate_popup_layout, null);
        // The last argument makes the popup focusable. The empty BitmapDrawable gives it a
        // background, which PopupWindow needs before an outside touch can dismiss it.
        popupWindow = new PopupWindow(popupLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAsDropDown(templateLibraryView);

        // 点击其它地方消失
        popupWindow.setOutsideTouchable(true);

        // update() applies the outside-touchable flag to the window, since the flag was changed
        // after showAsDropDown.
        popupWindow.update();

        TextView inputFromTemplateView = (TextView) popupLayout.findViewById(R.id.inputFromTemplate);
        TextView inputFromLinkView = (TextView) popupLayout.findViewById(R.id.inputFromLink);

        inputFromTemplateView.setOnClickListener(this);
        inputFromLinkView.setOnClickListener(this);
    }

    /**
     * 描述：刷新底部发送按钮上的选中个数
     */
    public void updateSendCount() {
        // The count covers picks in both tabs. For example, 2 in send record and 1 in templates
        // label the visible tab's button "发送(3)".
        int size = getSelectedPatientEdus().size();
        Button sendButton;
        // Only the visible tab's button is relabelled; with no fragment found yet, nothing
        // changes.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof PatientEduSendRecordFragment) {
            sendButton = ((PatientEduSendRecordFragment) currentFragment).sendButton;
        }
        else if (currentFragment instanceof PatientEduMyTemplateFragment) {
            sendButton = ((PatientEduMyTemplateFragment) currentFragment).sendButton;
        }
        else {
            sendButton = null;
        }
        if (sendButton != null) {
            if (size > 0) {
                sendButton.setText("发送(" + size + ")");
                sendButton.setBackgroundResource(R.drawable.creategroup_buttoninsure_unselect_drawable);
            }
            else {
                sendButton.setText("发送");
                sendButton.setBackgroundResource(R.drawable.creategroup_buttoninsure_noselect_drawable);
            }
        }
    }

    boolean retryPending = false;

    /**
     * 描述： 刷新数据
     */
    public void refreshData() {
        // 当前的fragment
        int size = getSelectedPatientEdus().size();
        Button sendButton;
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof PatientEduSendRecordFragment) {
            sendButton = ((PatientEduSendRecordFragment) currentFragment).sendButton;
            // The other tab's adapter is notified as well, because the same selections are
            // reflected there.
            Fragment currentMyTemplate = getFragmentByTitleRes(R.string.my_template);
            if (currentMyTemplate != null) {
                PatientEduMyTemplateFragment myTemplateFragment = (PatientEduMyTemplateFragment) currentMyTemplate;
                myTemplateFragment.adapter.notifyDataSetChanged();
            }
        }
        else if (currentFragment instanceof PatientEduMyTemplateFragment) {
            sendButton = ((PatientEduMyTemplateFragment) currentFragment).sendButton;
            Fragment currentSendRecord = ((WorkBenchPatientEduActivity) mContext)
                    .getFragmentByTitleRes(R.string.patitent_send_record);
            if (currentSendRecord != null) {
                PatientEduSendRecordFragment sendRecordFragment = (PatientEduSendRecordFragment) currentSendRecord;
                sendRecordFragment.adapter.notifyDataSetChanged();
            }
        }
        else {
            sendButton = null;
        }
        // 检查是否null
        if (sendButton == null) {
            if (retryPending) {
                return;
            }
            if (!retryPending) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        refreshData();
                        retryPending = true;
                    }
                }, 200);
            }
        }
        if (sendButton != null) {
            // Only the background reflects the selection here; the count text is set by
            // updateSendCount.
            if (size > 0) {
                sendButton.setBackgroundResource(R.drawable.buttoninsure_select_drawable);
            }
            else {
                sendButton.setBackgroundResource(R.drawable.creategroup_buttoninsure_noselect_drawable);
            }
        }
    }

    public Fragment getCurrentFragment() {
        return fragmentManager.findFragmentByTag(getString(currentTabTitleId));
    }

    public Fragment getFragmentByTitleRes(int titleRes) {
        return fragmentManager.findFragmentByTag(getString(titleRes));
    }

    public List<PEduData> getSelectedPatientEdus() {
        List<PEduData> selected = new ArrayList<PEduData>();
        // Picks are collected from every tab fragment that exists, hidden or not, in tabTags
        // order; a tab never opened or with null records adds nothing.
        for (int i = 0; i < tabTags.length; i++) {
            Fragment currentFragment = fragmentManager.findFragmentByTag(tabTags[i]);
            if (currentFragment instanceof PatientEduSendRecordFragment) {
                PatientEduSendRecordFragment sendRecord = (PatientEduSendRecordFragment) currentFragment;
                List<PEduData> current = sendRecord.records;
                if (current != null) {
                    for (int j = 0; j < current.size(); j++) {
                        if (current.get(j).isSelected()) {
                            selected.add(current.get(j));
                        }
                    }
                }
            }
            else if (currentFragment instanceof PatientEduMyTemplateFragment) {
                PatientEduMyTemplateFragment myTemplate = (PatientEduMyTemplateFragment) currentFragment;
                List<PEduData> current = myTemplate.records;
                if (current != null) {
                    for (int j = 0; j < current.size(); j++) {
                        if (current.get(j).isSelected()) {
                            selected.add(current.get(j));
                        }
                    }
                }
            }
        }
        CMLog.e(TAG, "select send patient edu size : " + selected.size());
        return selected;
    }

    public void sendPatientEdu() {
        List<PEduData> patientEduList = getSelectedPatientEdus();
        // With no picks the method does nothing, so no dialog is shown and no request is made.
        if (patientEduList.size() != 0) {
            loadingDialog.show("正在发送");
            PatientEduSendReqBean bean = new PatientEduSendReqBean();
            JsonData jsonData = new JsonData();
            // The doctor cid and name come from UserSession, not from the doctorCid extra. The
            // request targets only this screen's patientCid, with send type 1 and empty extra
            // advice.
            jsonData.setDoctorCid(UserSession.getUserId(this));
            jsonData.setPatientEduList(patientEduList);
            jsonData.setDoctorName(UserSession.getUserName(this));
            jsonData.setExtAdvice("");
            List<String> selectedPatientCids = new ArrayList<String>();
            selectedPatientCids.add(patientCid);
            jsonData.setPatientCids(selectedPatientCids);
            jsonData.setSendType(1);
            bean.setJsonData(jsonData);
            // The callback runs after the request finishes and is responsible for closing the
            // loading dialog.
            new PatientEduPresenter(this, new SendPatientEduCallback()).launchPatientEdu(getClass().getName(), bean);
        }
    }

    public class SendPatientEduCallback extends PatientEduCallBack {
        @Override
        public void onFail(String msg) {
            loadingDialog.dismiss();
        }

        @Override
        public void onSent(ResultJson resultJson) {
            loadingDialog.dismiss();

            // Selections are read again when the success arrives, and one "patientEduSend"
            // broadcast goes out for each item, carrying it as "patientEdus".
            List<PEduData> patientEduList = getSelectedPatientEdus();
            for (int i = 0; i < patientEduList.size(); i++) {
                Intent brodcast = new Intent("patientEduSend");
                brodcast.putExtra("patientEdus", patientEduList.get(i));
                WorkBenchPatientEduActivity.this.sendBroadcast(brodcast);
            }

            Alert.getInstance(WorkBenchPatientEduActivity.this.context).showSuccess(
                    getResources().getString(com.melnovik.dh.R.string.send_success_string), true);
        }

        @Override
        public void onSendFail(int errCode, String msg) {
            loadingDialog.dismiss();
        }

        @Override
        public void onSysFail(int errCode, String msg) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getResources().getString(R.string.baidu_analyze_patientedu));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, getResources().getString(R.string.baidu_analyze_patientedu));
        // The switch broadcast only sets a flag; the template tab is opened here once the activity
        // is back in front, and the flag is cleared so this happens only once per broadcast.
        if (needRefreshMyTemplate) {
            // 切换tab
            switchTab(getString(R.string.my_template));
            currentTabTitleId = R.string.my_template;
            Fragment currentMyTemplate = fragmentManager.findFragmentByTag(getString(currentTabTitleId));
            if (currentMyTemplate != null) {
                PatientEduMyTemplateFragment myTemplateFragment = (PatientEduMyTemplateFragment) currentMyTemplate;
                checkEmptyState(myTemplateFragment.records, "您还没有收藏过患教资料哦", myTemplateFragment.noDataView);
            }
            needRefreshMyTemplate = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(switchReceiver);
    }

    /**
     * 展示空数据
     */
    public void showEmptyView(String errorMessage, LinearLayout layout) {
        layout.setVisibility(View.VISIBLE);
        TextView textView = (TextView) layout.findViewById(R.id.commonNoDataTxt);
        textView.setText(errorMessage);
    }

    /**
     * 隐藏掉空的视图
     */

    public void hideEmptyView(LinearLayout layout) {
        layout.setVisibility(View.GONE);
    }

    /**
     * 检查当前listView上是否有数据，没有显示nodata，有则隐藏
     */
    public void checkEmptyState(List<?> list, String errorMessage, LinearLayout layout) {
        // A list with no items shows the empty view with the given message; any item hides it.
        if (list.size() == 0) {
            showEmptyView(errorMessage, layout);
        }
        else {
            hideEmptyView(layout);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_workbench_patientedu_layout;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    public void finishWithSelectedEdu() {
        List<PEduData> patientEduList = getSelectedPatientEdus();
        if (patientEduList.size() != 0) {
            // reviewSource 1 and 2 choose between the two review actions. Only the last selected
            // item is sent: picks from templates come after those from send record, so a template
            // pick wins over a send-record pick.
            if (patientEduList.size() > 0) {

                Intent brodcast = null;
                switch (reviewSource) {
                    case 1:
                        brodcast = new Intent(AppConstants.BroadcastActions.ACTION_REVIEW_FIRST_EDU_SELECTED);
                        break;
                    case 2:
                        brodcast = new Intent(AppConstants.BroadcastActions.ACTION_REVIEW_SECOND_EDU_SELECTED);
                        break;
                    default:
                        break;
                }
                PEduData selectEdu = patientEduList.get(patientEduList.size() - 1);
                brodcast.putExtra("patientEduData", selectEdu);
                // The caller's "position" extra is passed through unchanged, defaulting to -1 when
                // absent.
                brodcast.putExtra("position", getIntent().getIntExtra("position", -1));
                sendBroadcast(brodcast);
                CMLog.e(TAG, selectEdu.getPatientEduTitle());
            }
            // With no selection the screen stays open; with one, it closes after the broadcast.
            finish();
        }
    }

    public class SwitchFragmentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the switch-to-template action sets the flag; any other action delivered here is
            // ignored.
            if (AppConstants.BroadcastActions.ACTION_SWITCH_TO_MY_TEMPLATE.equals(intent.getAction())) {
                needRefreshMyTemplate = true;
            }
        }
    }
}
