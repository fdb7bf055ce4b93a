/*
 * Shows the assistant's doctors in a list with pull-to-refresh and paging, fetching pages of 10
 * through a network presenter. loadDoctors builds each request from the session user id and a page
 * number. The inner callback clears the list when the load-more layout's current page is 1,
 * appends the page, and switches between the list, empty and failure views. A broadcast receiver
 * registered in onViewCreated either patches one doctor in place or reloads from page 1. A popup
 * on the add button offers QR scanning or searching all doctors, through the same onClick as the
 * other buttons.
 */
package com.melnovik.dh.ui.doctor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.ReceiverUtil;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.WorkBenchQRCodeScanActivity;
import com.melnovik.dh.ui.doctor.adapter.DoctorListAdapter2;
import com.melnovik.dh.ui.doctor.activitys.MyAllDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.c.DoctorListCallBack;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.doctor.beans.request.GetMyDoctorReqBean;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.doctor.beans.response.GetMyDoctorListResBean;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the buttons and popup items, the load-more listener and the
 * pull-to-refresh listener.
 */
@NBSInstrumented
public class DoctorFragment extends BaseFragment implements View.OnClickListener, LoadMoreLayout.OnLoadListener,
        PullToRefreshView.OnHeaderRefreshListener
{
    /**
     * Also passed as the request tag to requestMyDoctors.
     */
    public static final String TAG = DoctorFragment.class.getSimpleName();

    private View rootView;
    private Context context;


    @ViewInject(R.id.doctor_no_data_layout)
    private LinearLayout noDataLayout;
    @ViewInject(R.id.search_doctor_by_key_btn)
    private Button searchDoctorBtn;
    @ViewInject(R.id.scan_doctor_qr_btn)
    private Button scanDoctorBtn;
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.back)
    private LinearLayout backView;
    @ViewInject(R.id.msg_btn)
    private ImageView msgBtn;
    @ViewInject(R.id.mydoctorListView)
    ListView doctorListView;
    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView pullRefreshView;
    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;
    @ViewInject(R.id.commonFailView)
    private LinearLayout commonFailView;
    @ViewInject(R.id.title_layout)
    private RelativeLayout titleLayout;

    DoctorListAdapter2 doctorAdapter = null;
    /**
     * The same list object is handed to the adapter and changed in place. Every change must be
     * followed by notifyDataSetChanged.
     */
    List<DoctorList> doctorList = null;
    /**
     * Written out in full because the inner callback class below has the same simple name.
     */
    com.melnovik.dh.ui.doctor.activitys.network.DoctorListCallback doctorPresenter;
    PopupWindow popupWindow = null;
    /**
     * Used both as the request page size and as the load-more layout's page size, so both stay at
     * 10.
     */
    private int pageSize = 10;
    BroadcastReceiver refreshReceiver = null;
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Clears the reference on every dismissal, so a non-null popupWindow means one was
            // shown and not yet dismissed.
            popupWindow = null;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is kept across view recreation. Injection still runs each time, so the
        // annotated fields are bound before onViewCreated uses them.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_doctor, null);
        }

        ViewUtils.inject(this, rootView);

        context = getActivity();


        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The title bar shows only when hosted by HomeFragmentActivity; in any other host activity
        // it is hidden.
        if (getActivity() instanceof HomeFragmentActivity) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // If the view is created again, the old receiver is dropped before a new one replaces it.
        if (null != refreshReceiver) {
            context.unregisterReceiver(refreshReceiver);
        }
        refreshReceiver = new BroadcastReceiver(){
            @Override
			public void onReceive(Context context, Intent intent) {
                if (null != intent) {
                    CMLog.e("msgNoti", "msgNoti null != intent");
                    String action = intent.getAction();
                    if (!TextUtils.isEmpty(action)) {
                        CMLog.e("msgNoti", "msgNoti null != intent !TextUtils.isEmpty(action)");
                        // This action string must match the one added to the filter below
                        // character for character, or the update broadcast is never delivered.
                        if (action.equals("com.melnovik.dh.refresh.mydocotorpage")) {
                            DoctorPersonalInfoBean.DoctorPersonalInfo doctorItem = (DoctorPersonalInfoBean.DoctorPersonalInfo) intent.getSerializableExtra("doctorItem");
                            if (null != doctorItem) {
                                String doctorCid = doctorItem.getCid();
                                // Searches by cid and updates the first matching doctor, then
                                // stops. If none matches, nothing changes, but the adapter is
                                // still notified.
                                for (int i = 0; i < doctorList.size(); i++) {
                                    if (doctorList.get(i).getCid().equals(doctorCid)){
                                        doctorList.get(i).setUserName(doctorItem.getUserName());
                                        doctorList.get(i).setHospital(doctorItem.getHospital());
                                        doctorList.get(i).setHospitalCid(doctorItem.getHospitalCid());
                                        doctorList.get(i).setLevel(doctorItem.getLevel());
                                        doctorList.get(i).setIsCommission(doctorItem.getIsCommission());
                                        doctorList.get(i).setOffice(doctorItem.getOffice());
                                        doctorList.get(i).setOfficeCid(doctorItem.getOfficeCid());
                                        doctorList.get(i).setRegisterState(doctorItem.getRegisterState());
                                        break;
                                    }
                                }
                                doctorAdapter.notifyDataSetChanged();
                            }
                        } else if (action.equals("com.melnovik.dh.refresh.mydoctorpage.reset")) {
                            CMLog.e("msgNoti", "msgNoti null != intent !TextUtils.isEmpty(action)com.melnovik.dh.refresh.mydoctorpage.reset");
                            if (null != loadMoreLayout){
                                // Resetting to page 1 before loading makes the callback clear the
                                // old entries instead of appending to them.
                                loadMoreLayout.setCurrentPage(1);
                                loadDoctors(1);
                            }
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melnovik.dh.refresh.mydocotorpage");
        filter.addAction("com.melnovik.dh.refresh.mydoctorpage.reset");
        ReceiverUtil.registerInAppReceiver(context, refreshReceiver, filter);

        titleView.setText("我的医生");

        // The guide dialog shows on the first visit only, because the flag is cleared straight
        // after, whether or not the dialog was read.
        if (new UserPreferences(context).isFirstOpenDoctorFragment()) {
            DialogUtils.showHelpDoctorGuideDialog(context, null);
        }
        new UserPreferences(context).setFirstOpenDoctorFragment(false);


        // A fresh list and adapter are made on each view creation, and the receiver above works on
        // whichever list is current.
        doctorList = new ArrayList<DoctorList>();
        msgBtn.setImageResource(R.drawable.btn_tianjia);
        doctorAdapter = new DoctorListAdapter2(context, doctorList);
        doctorListView.setAdapter(doctorAdapter);

        doctorPresenter = new com.melnovik.dh.ui.doctor.activitys.network.DoctorListCallback(context, new DoctorListCallback());


        pullRefreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        // Tells the load-more layout the page size so it can pair pages with the request size.
        loadMoreLayout.setPageSize(pageSize);

        bindClickListeners();

        // The initial load always asks for page 1.
        loadDoctors(1);
    }

    /**
     * 事件绑定
     */
    private void bindClickListeners() {
        backView.setOnClickListener(this);
        msgBtn.setOnClickListener(this);
        searchDoctorBtn.setOnClickListener(this);
        scanDoctorBtn.setOnClickListener(this);
        commonFailView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // One switch handles the fixed buttons and both popup items. The popup items close the
        // popup before starting their activity.
        switch (view.getId()) {

            case R.id.back:
                getActivity().finish();
                break;

            case R.id.msg_btn:
                showPopup();
                break;

            case R.id.search_doctor_by_key_btn://搜索医生
                startActivity(new Intent(context, MyAllDoctorActivity.class));
                break;

            case R.id.scan_doctor_qr_btn://扫描医生二维码
                startActivity(new Intent(context, WorkBenchQRCodeScanActivity.class));
                break;

            // Tapping the failure view retries page 1.
            case R.id.commonFailView:
                loadDoctors(1);
                break;

            case R.id.mydoctor_more_saoyisao_tv:
                dismissPopup();
                startActivity(new Intent(context, WorkBenchQRCodeScanActivity.class));
                break;
            case R.id.mydoctor_more_add_from_alldoctor_tv:
                dismissPopup();
                startActivity(new Intent(context, MyAllDoctorActivity.class));
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 隐藏popupwindow
     */
    private void dismissPopup() {
        // The isShowing check makes a second dismiss, or a dismiss before any popup, do nothing.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 展示popupwindow
     */
    private void showPopup() {

        // A new popup is built on every tap of the add button, replacing the previous reference.
        popupWindow = new PopupWindow(context);
        View view = LayoutInflater.from(context).inflate(R.layout.mydoctor_pop_message_operate, null);
        view.findViewById(R.id.mydoctor_more_saoyisao_tv).setOnClickListener(DoctorFragment.this);
        view.findViewById(R.id.mydoctor_more_add_from_alldoctor_tv).setOnClickListener(DoctorFragment.this);

        popupWindow.setContentView(view);

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());//外部点击取消
        // Paired with the background drawable above so taps outside close the popup. The dismiss
        // listener then nulls the reference.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(dismissListener);


        // Anchors below the add button, shifted right by dp15 and up by dp15, so it overlaps the
        // button slightly.
        popupWindow.showAsDropDown(msgBtn, getResources().getDimensionPixelOffset(R.dimen.dp15),
                -getResources().getDimensionPixelOffset(R.dimen.dp15));
    }

    /** 加载更多 */
    @Override
    public void onLoadMore(int page)
    {
        // The page number comes from the load-more layout; the callback appends it because the
        // current page is no longer 1.
        loadDoctors(page);
    }

    /**
     * 加载医生
     */
    private void loadDoctors(int page) {
        GetMyDoctorReqBean requestObj = new GetMyDoctorReqBean(context);

        GetMyDoctorReqBean.JsonData bean = new GetMyDoctorReqBean.JsonData();
        // The list is scoped to the signed-in assistant, whose id is taken from the session.
        bean.setAssistantCid(UserSession.getUserId(context));
        bean.setCurrentPage(page);
        bean.setPageSize(pageSize);
        requestObj.setJsonData(bean);
        doctorPresenter.requestMyDoctors(TAG, requestObj);

    }

    /** 滑动刷新 */
    @Override
    public void onHeaderRefresh(PullToRefreshView view)
    {
        // The callback checks the current page to decide whether to clear, so it has to be reset
        // before loading.
        loadMoreLayout.setCurrentPage(1);//刷新时当前页为1
        loadDoctors(1);
    }
    /**供外界调用刷新*/
    public void reload() {
        // Does the same as a pull-to-refresh, for callers outside the fragment.
        loadMoreLayout.setCurrentPage(1);//刷新时当前页为1
        loadDoctors(1);
    }
    @Override
    public void onResume() {
        // Page tracking is paired: started here and ended in onPause under the same page name.
        StatService.onPageStart(context, "我的医生");
        super.onResume();
    }

    @Override
    public void onPause() {
        StatService.onPageEnd(context, "我的医生");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver set in onViewCreated when the fragment is destroyed.
        if(null != refreshReceiver){
            context.unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    class DoctorListCallback extends DoctorListCallBack
    {
        @Override
        public void onMyDoctorsLoaded(GetMyDoctorListResBean result) {
            super.onMyDoctorsLoaded(result);
            commonFailView.setVisibility(View.GONE);
            // On page 1 the old entries are dropped. On later pages the results are appended, so
            // two full pages give 20 entries.
            if (loadMoreLayout.getCurrentPage() == 1) {//如果是首页刷新，则清除原来数据
                doctorList.clear();
            }
            doctorList.addAll(result.getResultJson().getData());
            // The empty view replaces the list only when nothing is loaded at all, not when a
            // later page comes back empty.
            if (doctorList.isEmpty()) {
                pullRefreshView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                pullRefreshView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            }
            doctorAdapter.notifyDataSetChanged();
            // Reports this page's count, for example 10 for a full page or 3 for a short last
            // page, rather than the list's total size.
            loadMoreLayout.loadMoreComplete(result.getResultJson().getData().size());
            pullRefreshView.onHeaderRefComplete();
        }

        @Override
        public void onFail(String errorInfo) {
            // A failure only stops the refresh and load-more indicators; the current list and
            // views stay as they were.
            pullRefreshView.onHeaderRefComplete();
            loadMoreLayout.setLoading(false);
        }

        @Override
        public void onSysFail(int resultcode, String errorInfo) {

            pullRefreshView.onHeaderRefComplete();
            loadMoreLayout.setLoading(false);

        }

        @Override
        public void onDataRefresh() {
            super.onDataRefresh();
            pullRefreshView.onHeaderRefComplete();
            loadMoreLayout.setLoading(false);
            commonFailView.setVisibility(View.VISIBLE);
            pullRefreshView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

}
