/*
 * Hosts two tabs, academic and rehab, and shows one child fragment for the selected tab in
 * post_content_circle while hiding the other. Each child is found in the activity's fragment
 * manager by using its tab title as the tag, so a second visit to a tab shows the existing
 * fragment instead of creating a new one. The rehab tab also shows a sickness filter button. That
 * button opens a two-level dialog whose data comes from loadSicknessData: the left list holds
 * sickness kinds and the right list holds the rows of the clicked kind. The sickKinds and sickList
 * fields are changed in place and the adapters are then notified. Picking a right-hand row sends
 * the "update_post_content_patient" broadcast with the chosen cids.
 */
package com.melnovik.dh.ui.rehabcircle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.accountmanage.dao.SicknessKindDao;
import com.melnovik.dh.ui.accountmanage.beans.SickList;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKindListJson;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKinds;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.ui.rehabcircle.adapter.SicknessKindAdapter;
import com.melnovik.dh.ui.rehabcircle.adapter.SickPeriodAdapter;
import com.melnovik.dh.ui.rehabcircle.activitys.NewsCollectListActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientSendPostsActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：学术圈与康复圈切换页面
 */
@SuppressLint("InflateParams")
@NBSInstrumented
public class DoctorPatientFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Inflated with a null root in onCreateView, which the InflateParams suppression on the class
     * allows.
     */
    private View             rootView;

    /** 上下文 */
    private Context          context;

    @ViewInject(R.id.academicTxt)
    private TextView         academicTxt;   // 学术圈

    @ViewInject(R.id.academicLine)
    private TextView         academicLine;

    @ViewInject(R.id.leftImageView)
    private ImageView        leftImageView; // 左边

    @ViewInject(R.id.right_btn)
    private ImageView        rightBtn;      // 写文章

    @ViewInject(R.id.rehabTxt)
    private TextView         rehabTxt;      // 康复圈

    @ViewInject(R.id.chooseSickBtn)
    private TextView         chooseSickBtn;

    @ViewInject(R.id.rehabLine)
    private TextView         rehabLine;

    @ViewInject(R.id.rehabLayout)
    private LinearLayout     rehabLayout;

    @ViewInject(R.id.academicLayout)
    private LinearLayout     academicLayout;

    /** 当前tabTitle */
    private String           currentTabTitle;
    /** Fragment管理器 */
    private FragmentManager  fragmentManager;
    /** 所有的tabTitle */
    private String[]         tabTitles;
    /** 用户信息 */
    private UserInfo         userInfo;
    /** 类名 */
    private String           className;
    /**
     * Built the first time showSickDialog runs and reused afterwards, so its adapters and
     * listeners are set up only once.
     */
    private Dialog           sickDialog;// 弹窗
    /**
     * Kept as a field so that each showing and each pick can reattach the right-hand adapter with
     * the current selection.
     */
    private ListView         sickSecondListView;
    UserInfoDao              userInfoHelper;
    SicknessKindAdapter      sickKindAdapter;
    SickPeriodAdapter        sickListAdapter;
    /**
     * Left-hand dialog data. When data is loaded, index 0 is the aggregate "全部病种" kind added by
     * addAllSicknessKindsItem.
     */
    List<SicknessKinds>      sickKinds = new ArrayList<SicknessKinds>();
    /**
     * Right-hand dialog data, refilled in place whenever a kind is clicked.
     */
    List<SickList>           sickList  = new ArrayList<SickList>();
    /**
     * Holds the cid of the last picked right-hand row, including the synthetic "mysickcid" ids. It
     * is empty until the first pick and is used to mark and scroll to that row when the dialog
     * reopens.
     */
    String                   selectedSickCid      = "";// 当前病情详情选中的cid
    /**
     * Holds the cid of the clicked kind, or an empty string for the aggregate kind, and is sent as
     * the "sicknesCid" extra.
     */
    String                   selectedSickKindCid  = "";// 当前选中的病种cid


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_doctorpatient_main, null);
        // Must run before initData, because initData sets listeners on the injected views.
        ViewUtils.inject(this, rootView);
        context = getActivity();
        className = DoctorPatientFragment.class.getSimpleName();
        initData();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume. Both tabs report the page under the rehab title
        // string.
        StatService.onPageEnd(getActivity(), context.getResources().getString(R.string.rehab_post_title_string));
    }

    @Override
    public void onResume() {
        StatService.onPageStart(getActivity(), context.getResources().getString(R.string.rehab_post_title_string));
        super.onResume();
    }

    /**
     * 初始化
     */
    private void initData() {
        IntentFilter updateMsgCount = new IntentFilter();
        updateMsgCount.addAction("update_msg_count");

        leftImageView.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        academicLayout.setOnClickListener(this);
        rehabLayout.setOnClickListener(this);

        userInfoHelper = new UserInfoDao(context);
        userInfo = userInfoHelper.findFirst();
        // Uses the activity's fragment manager, which RehabCircleFragment also uses for its own
        // title-tagged children, so tags here are looked up across the whole activity.
        fragmentManager = getActivity().getSupportFragmentManager();

        // These titles double as fragment tags, and hideOtherFragments walks this array.
        tabTitles = new String[] { getString(R.string.academic_circle_str),
                getString(R.string.rehab_post_title_string) };
        // The academic tab is shown first. showFragment already sets currentTabTitle through
        // switchToFragment.
        showFragment(getString(R.string.academic_circle_str));
        this.currentTabTitle = getString(R.string.academic_circle_str);

        chooseSickBtn.setOnClickListener(this);

        // Loaded here so that the dialog has data on its first opening.
        loadSicknessData();
    }

    /**
     * 显示Fragment
     */
    public void showFragment(String tabTitle) {
        // Reuses the fragment already tagged with this title. A new one is created only when the
        // lookup returns null. The callers in this file pass only the two titles handled below.
        Fragment fragment = fragmentManager.findFragmentByTag(tabTitle);

        if (TextUtils.equals(tabTitle, getString(R.string.academic_circle_str)) && fragment == null) {
            fragment = new AcademicCircleFragment();
        }
        if (TextUtils.equals(tabTitle, getString(R.string.rehab_post_title_string)) && fragment == null) {
            fragment = new RehabCircleFragment();
        }
        switchToFragment(fragment, tabTitle);
    }

    /**
     * 切换到按钮绑定的Fragment的页面
     */
    private void switchToFragment(Fragment fragment, String tabTitle) {
        // Must be set before hideOtherFragments, which uses it to decide which fragment to leave
        // visible.
        this.currentTabTitle = tabTitle;
        hideOtherFragments();
        commitFragment(fragment, tabTitle);
    }

    /**
     * 隐藏其他的Fragment
     */
    private void hideOtherFragments() {

        // Each hide commits its own transaction. Titles with no added fragment, or with a detached
        // one, are skipped.
        for (int i = 0; i < tabTitles.length; i++) {
            Fragment fragmentOne = fragmentManager.findFragmentByTag(tabTitles[i]);
            if (fragmentOne == null || fragmentOne.isDetached()) {
                continue;
            }

            if (!TextUtils.equals(currentTabTitle, tabTitles[i])) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.hide(fragmentOne);
                ft.commit();
            }
        }
    }

    /**
     * 提交Fragment操作
     */
    private void commitFragment(Fragment fragment, String tabTitle) {
        // Chooses one of three actions: a hidden fragment is shown, a detached one is attached,
        // and one not yet added is added with the title as its tag so later lookups find it. For
        // example, the first rehab click adds a new RehabCircleFragment, and a later return to
        // that tab takes the show branch. An added, visible fragment gets an empty commit.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragment.isHidden()) {
            ft.show(fragment);
        } else if (fragment.isDetached()) {
            ft.attach(fragment);
        } else if (!fragment.isAdded()) {
            ft.add(R.id.post_content_circle, fragment, tabTitle);
        }
        ft.commit();
    }

    /**
     * 重置tab的颜色
     */
    private void resetTabColors() {
        // Sets both titles back to the default color. Each tab case then sets its own title color
        // and both indicator lines explicitly.
        academicTxt.setTextColor(getResources().getColor(R.color.color_434a54));
        rehabTxt.setTextColor(getResources().getColor(R.color.color_434a54));
        academicLine.setVisibility(View.INVISIBLE);
        rehabLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Enter and exit trace calls bracket the whole switch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.leftImageView:
                // 收藏列表跳转
                startActivity(new Intent(context, NewsCollectListActivity.class));
                break;
            case R.id.right_btn:
                // 发文章跳转
                startActivity(new Intent(context, PatientSendPostsActivity.class));
                break;
            // The academic tab hides the sickness filter and the write button, and shows the left
            // icon that opens the collection list.
            case R.id.academicLayout:// 学术圈
                resetTabColors();
                academicTxt.setTextColor(getResources().getColor(R.color.blue));
                academicLine.setVisibility(View.VISIBLE);
                rehabLine.setVisibility(View.INVISIBLE);
                chooseSickBtn.setVisibility(View.GONE);
                leftImageView.setVisibility(View.VISIBLE);
                rightBtn.setVisibility(View.GONE);
                showFragment(getString(R.string.academic_circle_str));
                break;
            // The rehab tab reverses the academic settings: the filter and write button are shown
            // and the left icon is hidden.
            case R.id.rehabLayout:// 康复圈
                resetTabColors();
                rehabTxt.setTextColor(getResources().getColor(R.color.blue));
                academicLine.setVisibility(View.INVISIBLE);
                rehabLine.setVisibility(View.VISIBLE);
                chooseSickBtn.setVisibility(View.VISIBLE);
                leftImageView.setVisibility(View.GONE);
                rightBtn.setVisibility(View.VISIBLE);
                showFragment(getString(R.string.rehab_post_title_string));
                break;
            case R.id.chooseSickBtn:
                // 选择病情
                showSickDialog();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 显示筛选病情弹窗
     */
    public void showSickDialog() {
        if (sickDialog == null) {
            sickDialog = new Dialog(getActivity(), R.style.homepage_search_dialog);
            Window window = sickDialog.getWindow();
            // Makes the dialog window full width, sized to its content and anchored at the top
            // with zero offsets.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.TOP;
            layoutParams.x = 0;
            layoutParams.y = 0;
            window.setAttributes(layoutParams);
            sickDialog.setContentView(R.layout.dialog_search_sick_layout);
            sickDialog.findViewById(R.id.searchrootlayout).setOnClickListener(this);

            ListView sickLV = (ListView) sickDialog.findViewById(R.id.sickLV);
            sickKindAdapter = new SicknessKindAdapter(context, sickKinds);
            sickLV.setAdapter(sickKindAdapter);
            sickLV.setOnItemClickListener(this);
            sickSecondListView = (ListView) sickDialog.findViewById(R.id.sickSecondLV);
            // Its click listener is set once here, but the adapter is attached on every showing
            // below.
            sickListAdapter = new SickPeriodAdapter(getActivity(), sickList);
            sickSecondListView.setOnItemClickListener(this);
        }
        // Marks the stored cid and scrolls to each matching row, so with duplicate cids the last
        // match decides the position.
        sickListAdapter.setSelectedCid(selectedSickCid);
        for (int i = 0; i < sickList.size(); i++) {
            if (StringUtil.isEquals(selectedSickCid, sickList.get(i).getSicknessCid())) {
                sickSecondListView.setSelection(i);
            }
        }
        // Reattaching the adapter on each showing rebuilds the rows with the current selected cid.
        sickSecondListView.setAdapter(sickListAdapter);
        sickDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        switch (parent.getId()) {
            // Marks only the clicked kind, records its cid, and refills sickList with that kind's
            // rows. For example, clicking position 0 selects the aggregate kind, sets
            // selectedSickKindCid to "" and fills sickList with every kind's rows after a leading
            // "全部" row.
            case R.id.sickLV:
                // 选择left病种，更新right list data
                if (sickKinds != null && sickKinds.size() > 0) {
                    selectedSickKindCid = sickKinds.get(position).getSickNameCid();
                    for (int i = 0; i < sickKinds.size(); i++) {
                        if (i == position) {
                            sickKinds.get(i).setClicked(true);
                        } else {
                            sickKinds.get(i).setClicked(false);
                        }
                    }
                    sickKindAdapter.notifyDataSetChanged();
                    sickList.clear();
                    sickList.addAll(sickKinds.get(position).getSickList());
                    sickListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.sickSecondLV:
                // 点击确认筛选病情
                sickDialog.dismiss();
                if (sickList != null && sickList.size() > 0) {
                    // 二级病情的cid
                    selectedSickCid = sickList.get(position).getSicknessCid();
                    // Rows without a cid and the per-kind "mysickcid" rows are sent with an empty
                    // sickness cid, and the button shows the kind name instead of "全部". For
                    // example, the "全部" row of the third loaded kind has the cid "mysickcid2",
                    // sends "", and shows that kind's name.
                    String sickCidToQuery = sickList.get(position).getSicknessCid();
                    String sicknessName = sickList.get(position).getSicknessName();
                    sickListAdapter.setSelectedCid(sickCidToQuery);
                    sickSecondListView.setAdapter(sickListAdapter);
                    // 通知刷新帖子内容
                    Intent intent = new Intent("update_post_content_patient");
                    if (sickCidToQuery == null || sickCidToQuery.contains("mysickcid")) {
                        sickCidToQuery = "";
                        sicknessName = sickList.get(position).getSickKindName();
                    }
                    // The row's sickness cid goes under "sicknesKindCid" and the kind's cid goes
                    // under "sicknesCid".
                    intent.putExtra("sicknesKindCid", sickCidToQuery);
                    intent.putExtra("sicknesCid", selectedSickKindCid);// 病种的cid
                    chooseSickBtn.setText(sicknessName);
                    context.sendBroadcast(intent);
                }
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * 加载病种数据
     * 
     */
    private void loadSicknessData() {
        // 查询病种信息
        SicknessKindDao sicknessKindDao = new SicknessKindDao(getActivity());
        // Cleared first so that a repeated load does not append a second copy.
        sickKinds.clear();
        SicknessKindListJson sicknessKindListJson = sicknessKindDao.loadSicknessKindList();
        // When the loader returns null, both lists stay empty and the dialog shows no rows.
        if (sicknessKindListJson != null) {
            // 添加全部病种
            addAllSicknessKindsItem(sicknessKindListJson.getSicknessKinds());
            for (int i = 0; i < sicknessKindListJson.getSicknessKinds().size(); i++) {
                SickList sickBean = new SickList();
                sickBean.setSicknessName("全部");
                sickBean.setSickKindName(sicknessKindListJson.getSicknessKinds().get(i).getSickName());
                // The index i counts within the loaded list, not within sickKinds, which is
                // shifted by one because of the aggregate entry. The third loaded kind therefore
                // gets "mysickcid2".
                sickBean.setSicknessCid("mysickcid" + i);
                sicknessKindListJson.getSicknessKinds().get(i).getSickList().add(0, sickBean);
            }
            sickKinds.addAll(sicknessKindListJson.getSicknessKinds());
        }

        // When data exists, the right list starts with the rows of index 0, which is the aggregate
        // kind, so selectedSickKindCid starts as "".
        sickList.clear();
        // 没有病种数据时不选中第一项
        if (sickKinds.size() > 0) {
            sickList.addAll(sickKinds.get(0).getSickList());
            sickKinds.get(0).setClicked(true);
            selectedSickKindCid = sickKinds.get(0).getSickNameCid();
        }
    }

    /**
     * 在第一位添加全部病种
     */
    private void addAllSicknessKindsItem(List<SicknessKinds> sicknessKinds) {
        SicknessKinds sicknessKindsAll = new SicknessKinds();
        sicknessKindsAll.setSickName("全部病种");
        // This empty cid is what gets broadcast as the kind cid when the aggregate kind is
        // selected.
        sicknessKindsAll.setSickNameCid("");

        List<SickList> sickListAll = new ArrayList<SickList>();
        // Null kinds and null row lists are skipped when the rows are collected.
        for (int i = 0; i < sicknessKinds.size(); i++) {
            SicknessKinds sicknessKindsBean = sicknessKinds.get(i);
            if (sicknessKindsBean != null) {
                List<SickList> sickList = sicknessKindsBean.getSickList();
                if (sickList != null) {
                    sickListAll.addAll(sickList);
                }
            }
        }

        // This leading "全部" row gets no cid here, unlike the per-kind "全部" rows, which get
        // "mysickcid" ids.
        SickList sickBeanAll = new SickList();
        sickBeanAll.setSicknessName("全部");
        sickBeanAll.setSickKindName("全部");
        sickListAll.add(0, sickBeanAll);

        sicknessKindsAll.setSickList(sickListAll);
        sickKinds.add(0, sicknessKindsAll);
        CMLog.d(className, " addAllSicknessKindsItem sickNessKindsListCount = " + sickKinds.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
