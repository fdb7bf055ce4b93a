/*
 * Shows medicine sales statistics in three tabbed fragments that share one content container, plus
 * a month picker that sets which month the visible fragment works with. onCreate seeds the month
 * list with the current month, asks MedicineStatisticApi for the months that have data, and shows
 * the first tab. The months callback merges the returned months into the list that the popup's
 * adapter reads. A tab click runs switchTab, which hides the other fragments and shows or adds the
 * chosen one in a single transaction. Fragments read the selection through getSelectedYearMonth,
 * and refreshFragment asks the visible one to update after a tab or month change.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.activitys.api.MedicineStatisticApi;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineStatisticCallBack;
import com.melnovik.dh.ui.medicine.adapter.ChooseMonthAdapter;
import com.melnovik.dh.ui.medicine.beans.ChooseMonthBean;
import com.melnovik.dh.ui.medicine.beans.request.MedicineStatisticReqBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticMonthsRespBean;
import com.melnovik.dh.ui.medicine.fragments.BaseMedicineStatisticFragment;
import com.melnovik.dh.ui.medicine.fragments.MedicineStatisticByDoctorFragment;
import com.melnovik.dh.ui.medicine.fragments.MedicineStatisticByDrugStoreFragment;
import com.melnovik.dh.ui.medicine.fragments.MedicineStatisticByMedicineFragment;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.MedicineLabelItemLinearLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MedicineStatisticActivity extends BaseActivity{


    /**
     * Used as the request tag passed to getStatisticMonths.
     */
    private final static String TAG = MedicineStatisticActivity.class.getSimpleName();
    @ViewInject(R.id.tab0)
    private MedicineLabelItemLinearLayout tabByMedicine;
    @ViewInject(R.id.tab1)
    private MedicineLabelItemLinearLayout tabByDoctor;
    @ViewInject(R.id.tab2)
    private MedicineLabelItemLinearLayout tabByDrugStore;

    @ViewInject(R.id.selectMonthTextView)
    private TextView selectMonthView;
    @ViewInject(R.id.currentMonthTipImg)
    private ImageView currentMonthTip;

    //当前显示页面的标签
    private int currentTabId;

    /**
     * Fragment tags in tab order (tab0, tab1, tab2); hideOtherFragments walks them, and
     * getOrCreateFragment picks the fragment class by position.
     */
    private String[] tabKeys = new String[] {"","",""};

    /**
     * Filled by initTabState; switchTab turns a clicked view id into its fragment tag through this
     * map, so initTabState must run before the first switchTab.
     */
    private HashMap<Integer, String> tabIdToKey = new HashMap<>();

    // fragment管理器
    private android.support.v4.app.FragmentManager fragmentManager;

    // fragment事务
    private android.support.v4.app.FragmentTransaction fragmentTransaction;

    /**
     * Built on the first showMonthPopup call and reused on every later opening.
     */
    private PopupWindow monthPopupWindow = null;

    private ChooseMonthAdapter chooseMonthAdapter;

    /**
     * Backs the popup adapter; the first entry is currentMonthBean, followed by the months
     * onMonthsLoaded appends.
     */
    private List<ChooseMonthBean> monthList = new ArrayList<>();

    /**
     * Entry for the current calendar month, created by initCurrentMonth; the popup shows
     * currentMonthTip only when this exact object is picked.
     */
    protected ChooseMonthBean currentMonthBean;

    private BaseMedicineStatisticFragment currentFragment;

    /**
     * Set once a response with a result body arrives; from then on initCurrentMonth stops
     * rebuilding the list and re-requesting months.
     */
    private boolean hasLoadedMonths;

    private Context activityContext;

    /**
     * Only the months callback changes state; the failure callbacks leave hasLoadedMonths false,
     * so the next popup opening runs initCurrentMonth's reset and request again.
     */
    private MedicineStatisticApi statisticPresenter = new MedicineStatisticApi(this, new MedicineStatisticCallBack() {
        @Override
        public void onStatisticMonths(MedicineStatisticMonthsRespBean medicineStatisticMonthsRespBean) {
            onMonthsLoaded(medicineStatisticMonthsRespBean);
        }

        @Override
        public void onFail(String errMsg) {

        }

        @Override
        public void onSysFail(int errCode, String errMsg) {

        }
    });

    //选中的月份
    private long selectedYearMonth;

    @Override
    protected int getContentLayoutId() {
        return R.layout.medicine_statistic_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the popup and its item listener can use the activity context, because inside the
        // anonymous listener this refers to the listener.
        activityContext = this;

        setTitleText("");
        setRightButtonText("");
        setRightButtonVisibility(View.VISIBLE);
        // Runs before switchTab so that selectedYearMonth is set before the first fragment can
        // read it; it also starts the months request.
        initCurrentMonth();
        initTabState();
        //默认第一个标签显示
        currentTabId = R.id.tab0;
        // Passes false, so refreshFragment is not called on first display; only later tab clicks
        // ask the fragment to refresh.
        switchTab(currentTabId,false);
    }

    /**
     * 点击标签
     * @param view
     */
    @OnClick({R.id.tab0,R.id.tab1,R.id.tab2})
    public void onClickTab(View view) {
        // Marks only the clicked tab as selected; @OnClick binds just these three ids, so the
        // default branch is not reached from here.
        switch (view.getId()){
            case R.id.tab0:
                tabByMedicine.setIsSelected(true);
                tabByDoctor.setIsSelected(false);
                tabByDrugStore.setIsSelected(false);
                break;
            case R.id.tab1:
                tabByMedicine.setIsSelected(false);
                tabByDoctor.setIsSelected(true);
                tabByDrugStore.setIsSelected(false);
                break;
            case R.id.tab2:
                tabByMedicine.setIsSelected(false);
                tabByDoctor.setIsSelected(false);
                tabByDrugStore.setIsSelected(true);
                break;
            default:
                super.onClick(view);
                break;
        }
        // Passes true, so the newly current fragment receives refreshIfMonthChanged once the
        // transaction is committed.
        switchTab(view.getId(),true);
    }

    /**
     * 选择月
     * @param view
     */
    @OnClick(R.id.selectMonthTextView)
    public void onClickSelectMonthTextView(View view){
        showMonthPopup();
    }

    private void initTabState() {
        //标签与key的映射
        tabIdToKey.put(R.id.tab0, tabKeys[0]);
        tabIdToKey.put(R.id.tab1, tabKeys[1]);
        tabIdToKey.put(R.id.tab2, tabKeys[2]);
        // Cached here; switchTab and the fragment helpers all work through this manager.
        fragmentManager = getSupportFragmentManager();
    }


    /**
     * Hide and show are queued on one transaction and committed together. currentFragment is set
     * inside showFragment and currentTabId just before the commit, so refreshFragment reaches the
     * fragment that was just shown.
     */
    private void switchTab(int clickedTabId, boolean isNeedRefresh) {
        //fragment事务
        fragmentTransaction = fragmentManager.beginTransaction();
        //获取当前点击的标签
        String selectedTabKey = tabIdToKey.get(clickedTabId);
        //隐藏其他fragement
        hideOtherFragments(selectedTabKey);
        //显示当前选中的标签fragment
        showFragment(selectedTabKey);
        //更新全局当前页面标签
        currentTabId = clickedTabId;
        //提交fragment事务
        fragmentTransaction.commit();
        if(isNeedRefresh){
            refreshFragment();
        }
    }


    /**
     * 隐藏其他fragement
     *
     * @param selectedTabKey 点击的标签
     */
    private void hideOtherFragments(String selectedTabKey) {
        //遍历所有标签
        for (int index = 0; index < tabKeys.length; index++) {
            //根据key获取对应的fragment
            Fragment fragment = fragmentManager.findFragmentByTag(tabKeys[index]);
            //判断是否是隐藏
            if (fragment != null && !fragment.isDetached() &&
                    !TextUtils.equals(selectedTabKey, tabKeys[index])) {
                //隐藏当前fragment
                fragmentTransaction.hide(fragment);
            }
        }
    }

    /**
     * 显示当前fragement
     *
     * @param tabKey 点击的标签
     */
    private void showFragment(String tabKey) {
        //获取对应标签的fragement
        Fragment fragment = getOrCreateFragment(tabKey);
        // Assigned before the null check, so currentFragment becomes null when no fragment matches
        // the tag, and refreshFragment then does nothing.
        currentFragment = (BaseMedicineStatisticFragment) fragment;
        // Covers three states: a fragment hidden by an earlier switch is shown, a detached one is
        // reattached, and one never added goes into contentFrameLayout under its tag so later
        // findFragmentByTag lookups find it.
        if (fragment != null) {
            //判断当前fragment状态
            if (fragment.isHidden()) {
                //显示fragment
                fragmentTransaction.show(fragment);
            } else if (fragment.isDetached()) {
                //挂载当前fragment
                fragmentTransaction.attach(fragment);
            } else if (!fragment.isAdded()) {
                //添加fragment
                fragmentTransaction.add(R.id.contentFrameLayout, fragment, tabKey);
            }
        }
    }

    /**
     * 根据tabkey获取对应的新碎片
     * @param tabKey
     * @return
     */
    private Fragment getOrCreateFragment(String tabKey) {
        // Reuses a fragment the manager already holds under this tag, so going back to a tab keeps
        // its existing instance instead of creating a new one.
        Fragment fragment = fragmentManager.findFragmentByTag(tabKey);
        // When no key matches, fragment stays null and showFragment skips the transaction step.
        if (fragment == null) {
            //根据tabkey创建对应的fragement
            if (StringUtil.isEquals(tabKey, tabKeys[0])) {
                fragment = new MedicineStatisticByMedicineFragment();
            } else if(StringUtil.isEquals(tabKey,tabKeys[1])){
                fragment = new MedicineStatisticByDoctorFragment();
            } else if(StringUtil.isEquals(tabKey,tabKeys[2])){
                fragment = new MedicineStatisticByDrugStoreFragment();
            }
        }
        return fragment;
    }

    /**
     * Asks for the months that have records for the logged-in assistant; the reply reaches
     * onMonthsLoaded through the callback in statisticPresenter.
     */
    private void requestMonths(){
        MedicineStatisticReqBean req = new MedicineStatisticReqBean();
        MedicineStatisticReqBean.JsonDataBean data = new MedicineStatisticReqBean.JsonDataBean();
        data.setAssistantCid(UserSession.getUserId(activityContext));
        data.setSaleStatus(3);
        req.setJsonData(data);
        statisticPresenter.getStatisticMonths(TAG, req);
    }

    /**
     * Merges server months into monthList. Zero entries are skipped. An entry whose formatted
     * month equals currentMonthBean's text only replaces that bean's request value, and every
     * other entry is appended as a new bean in server order. Example: if the server returns this
     * month and two earlier ones, the list ends up with three beans, and the first one now holds
     * the server's value.
     */
    private void onMonthsLoaded(MedicineStatisticMonthsRespBean bean){
        if(bean == null || monthList == null){
            return;
        }
        MedicineStatisticMonthsRespBean.ResultJsonBean rb = bean.getResultJson();
        if(rb != null){
            // Set even when the data list is empty, which also stops initCurrentMonth from
            // clearing the list and requesting again.
            hasLoadedMonths = true;
            List<Long> yearMonthList = rb.getData();
            if(yearMonthList != null && !yearMonthList.isEmpty()) {
                for(int i=0;i<yearMonthList.size();i++){
                    long yearMonth = yearMonthList.get(i);
                    if(yearMonth == 0){
                        continue;
                    }
                    String ym = DateFormatUtils.getYearMonthString(yearMonth);
                    if(StringUtil.isEquals(ym,currentMonthBean.getShowYearMonth())){
                        //当前月份已经存在
                        currentMonthBean.setReqYearMonth(yearMonth);
                    } else {
                        ChooseMonthBean monthBean = new ChooseMonthBean();
                        monthBean.setShowYearMonth(ym);
                        monthBean.setReqYearMonth(yearMonth);
                        monthList.add(monthBean);
                    }
                }
                // The adapter is null until the popup is first built; it reads this same
                // monthList, so this call only redraws it.
                if(chooseMonthAdapter!=null){
                    chooseMonthAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 显示月份下拉
     */
    private void showMonthPopup(){
        // The popup and its list are built once; the adapter holds monthList itself, so later
        // additions show up after notifyDataSetChanged.
        if(monthPopupWindow == null){
            monthPopupWindow = new PopupWindow(activityContext);
            View contentView = LayoutInflater.from(activityContext).inflate(R.layout.choose_month_list_layout, null);
            monthPopupWindow.setContentView(contentView);
            monthPopupWindow.setHeight(ListView.LayoutParams.WRAP_CONTENT);
            monthPopupWindow.setWidth(ListView.LayoutParams.WRAP_CONTENT);
            monthPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            monthPopupWindow.setOutsideTouchable(true);

            final ListView chooseMonthListView = (ListView) contentView.findViewById(R.id.chooseMonthLv);
            chooseMonthAdapter = new ChooseMonthAdapter(activityContext,monthList);
            chooseMonthListView.setAdapter(chooseMonthAdapter);
            chooseMonthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    ChooseMonthBean bd = monthList.get(position);
                    // Compared by identity, so only the bean created by initCurrentMonth turns the
                    // current-month marker on.
                    if(bd == currentMonthBean){
                        currentMonthTip.setVisibility(View.VISIBLE);
                    } else {
                        currentMonthTip.setVisibility(View.INVISIBLE);
                    }
                    // Stores the picked bean's request value before refreshFragment, so the
                    // visible fragment sees the new month; the popup closes afterwards.
                    selectedYearMonth = bd.getReqYearMonth();
                    selectMonthView.setText(bd.getShowYearMonth());
                    refreshFragment();
                    monthPopupWindow.dismiss();
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
        }
        // Until months have loaded, this resets the list and selectedYearMonth to the current
        // month and requests again; after loading, it does nothing.
        initCurrentMonth();
        // Drops down under the month label, moved up by the dp11 dimension so that it slightly
        // overlaps the label.
        monthPopupWindow.showAsDropDown(selectMonthView, 0, -(getResources().getDimensionPixelOffset(R.dimen.dp11)));
    }

    /**
     * Does nothing before any fragment is shown, or when showFragment found none.
     */
    private void refreshFragment(){
        if(currentFragment != null){
            currentFragment.refreshIfMonthChanged();
        }
    }

    /**
     * 获取选中的月份
     * @return long 月份
     */
    public long getSelectedYearMonth() {
        return selectedYearMonth;
    }

    /**
     * 获取本月作为当前月份
     */
    public void initCurrentMonth(){
        // The hasLoadedMonths guard keeps the merged server list from being wiped; before loading,
        // each call rebuilds a one-entry list and repeats the request.
        if(!hasLoadedMonths){
            monthList.clear();
            Date nowDate = new Date();
            long nowTime = nowDate.getTime();

            String ym = new SimpleDateFormat("").format(nowDate);
            currentMonthBean = new ChooseMonthBean();
            // Holds the current time until onMonthsLoaded overwrites it with the server's value
            // for the same month.
            currentMonthBean.setReqYearMonth(nowTime);
            currentMonthBean.setShowYearMonth(ym);
            monthList.add(currentMonthBean);

            selectedYearMonth = nowTime;
            selectMonthView.setText(ym);
            requestMonths();
        }
    }

    /**
     * 明细点击事件
     */
    @Override
    protected void onRightButtonClick() {
        Intent detailIntent = new Intent();
        detailIntent.setClass(activityContext,MedicineDetailRecordActivity.class);
        // Passes the selected month, so the detail screen opens on the same period.
        detailIntent.putExtra("INTENT_SALE_MONTH",getSelectedYearMonth());
        startActivity(detailIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
