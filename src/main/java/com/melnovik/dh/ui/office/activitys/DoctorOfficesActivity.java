/*
 * Shows the signed-in doctor's online clinic sessions in a pull-to-refresh list and lets the
 * doctor create, open or cancel them. OfficeListPresenter fetches the list and answers through
 * onOfficeListSuccess, which refills the clinicDateList that ClinicDateAdapter shares, or through
 * the failure callbacks, which show the fail view or an alert. CancelOfficePresenter handles
 * cancellations started from the reason popup and reports back to the same instance. A broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, patches those same rows when
 * clinics or patients change elsewhere. The shared CallTimer, started from the server time in each
 * list response, is the clock used to decide whether a clinic may be opened yet and which days
 * already hold one.
 */
package com.melnovik.dh.ui.office.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView.OnHeaderRefreshListener;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.actions.AppConstants.BroadcastActions;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.beans.ServiceItemDetail;
import com.melnovik.dh.ui.office.activitys.callback.CancelOfficeCallBack;
import com.melnovik.dh.ui.office.activitys.callback.OfficeListCallBack;
import com.melnovik.dh.ui.office.activitys.presenters.CancelOfficePresenter;
import com.melnovik.dh.ui.office.activitys.presenters.OfficeListPresenter;
import com.melnovik.dh.ui.office.adapters.ClinicDateAdapter;
import com.melnovik.dh.ui.office.beans.CauseList;
import com.melnovik.dh.ui.office.beans.request.CancelOfficeReqBean;
import com.melnovik.dh.ui.office.beans.request.OfficeListReqBean;
import com.melnovik.dh.ui.office.beans.response.CancelOfficeBean;
import com.melnovik.dh.ui.office.beans.response.CreateOfficeBean;
import com.melnovik.dh.ui.office.beans.response.OfficeListBean.ClinicDateList;
import com.melnovik.dh.ui.office.beans.response.OfficeListBean.Data;
import com.melnovik.dh.ui.office.beans.response.OfficeListBean.PatList;
import com.melnovik.dh.ui.office.helper.CallTimer;
import com.melnovik.dh.ui.office.helper.CancelReasonPopup;
import com.melnovik.dh.ui.office.helper.OfficeHelper;
import com.melnovik.dh.service.live.LiveDialogManager;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.MyListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements every listener and presenter callback itself, so clicks, pull-to-refresh and both
 * presenters' results all land on methods of this one instance.
 */
@NBSInstrumented
public class DoctorOfficesActivity extends BaseActivity implements OnClickListener, OnItemClickListener, OnHeaderRefreshListener, CancelOfficeCallBack, OfficeListCallBack {
    /**
     * Used both as the log tag and as the request tag handed to both presenters.
     */
    private final static String TAG = DoctorOfficesActivity.class.getSimpleName();
    @ViewInject(R.id.mlvOffices)
    MyListView officeListView;
    @ViewInject(R.id.refreshReview)
    PullToRefreshView refreshView;

    @ViewInject(R.id.commonNoDataView)
    LinearLayout noDataView;
    @ViewInject(R.id.commonNoDataTxt)
    TextView noDataText;

    @ViewInject(R.id.commonFailView)
    LinearLayout failView;
    @ViewInject(R.id.createOfficeLayout)
    LinearLayout createOfficeLayout;

    @ViewInject(R.id.createOfficeBtn)
    RelativeLayout createOfficeBtn;

    /**
     * The same list instance is handed to the adapter in initList and is only cleared, added to or
     * removed from afterwards, never replaced, so the adapter always sees current rows; it is null
     * until initList runs, which the receiver checks.
     */
    List<ClinicDateList> clinicDateList;

    ClinicDateAdapter adapter = null;
    //list接口presenter
    OfficeListPresenter officeListPresenter = null;
    //取消坐诊接口presenter
    CancelOfficePresenter cancelPresenter = null;
    private ServiceItemDetail serviceItem;
    /**
     * Starts from the "QOS" intent extra (default 1) and is overwritten by each list response and
     * by the result for request 768; values 2 and 3 hide the create layout.
     */
    private int serviceStatus = 0;

    /**
     * Last successful list response; null until the first success, and the create button refuses
     * to open the create screen while it is null.
     */
    Data data;

    /**
     * The cancel-reason popup while it is open; its dismiss listener sets this back to null so the
     * next cancel tap builds a fresh one.
     */
    PopupWindow popupWindow;
    /**
     * Cancel reasons from the list response, non-null after any success; its checked flags are
     * shared with the popup and cleared when the popup closes.
     */
    List<CauseList> causeList;

    //receiver
    OfficeReceiver receiver;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //创建坐诊后将新坐诊加入列表
        if (256 == requestCode && resultCode == 512) {
            CreateOfficeBean.Data obj = (CreateOfficeBean.Data) data.getSerializableExtra("result");
            if (obj != null) {
                ClinicDateList clinicdate = new ClinicDateList();
                clinicdate.setClinicCid(obj.getClinicCid());
                clinicdate.setClinicStatus(obj.getClinicStatus());
                clinicdate.setStartClinicTime(obj.getStartClinicTime());
                // Gives the new row an empty, non-null patient list so later patient broadcasts
                // can add to it.
                clinicdate.setPatList(new ArrayList<PatList>());
                clinicDateList.add(clinicdate);
                adapter.notifyDataSetChanged();
                if (noDataView.getVisibility() == View.VISIBLE) {
                    noDataView.setVisibility(View.GONE);
                }
                if (failView.getVisibility() == View.VISIBLE) {
                    failView.setVisibility(View.GONE);
                }
            }
        } else if (768 == requestCode && data != null) {
            serviceStatus = data.getIntExtra("QOS", 1);
            // Keeps the held service item in step with the status just returned.
            serviceItem.setEnableStatus(serviceStatus);

            if ((clinicDateList != null) && (clinicDateList.size() > 0)) {
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                noDataText.setText("暂无坐诊\n去创建坐诊吧");
            }
            CMLog.e(TAG, "从服务更改页面回来之后，状态值是： " + serviceStatus);
            switch (serviceStatus) {
                case 2:
                case 3:
                    createOfficeLayout.setVisibility(View.GONE);
                    noDataText.setText("您暂停了此服务\n快去开通吧");
                    break;
                default:
                    createOfficeLayout.setVisibility(View.VISIBLE);

                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText(getResources().getString(R.string.offices_title_online_string));
        // Both values come from the launching intent; a missing "QOS" gives 1, which falls into
        // the default branch and shows the create layout.
        serviceItem = (ServiceItemDetail) getIntent().getSerializableExtra("serviceData");
        serviceStatus = getIntent().getIntExtra("QOS", 1);
        createOfficeBtn.setOnClickListener(this);

        // Both placeholders start hidden and only become visible once the first list result or
        // failure arrives.
        failView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        // Same status switch as in onOfficeListSuccess; for example QOS 3 hides the create layout
        // and preloads the paused text before the first load finishes.
        switch (serviceStatus) {
            case 2:
            case 3:
                createOfficeLayout.setVisibility(View.GONE);
                noDataText.setText("您暂停了此服务\n快去开通吧");
                break;
            default:
                noDataText.setText("暂无坐诊\n去创建坐诊吧");
                createOfficeLayout.setVisibility(View.VISIBLE);
                break;
        }

        setRightButtonText("服务更改");
        setRightButtonVisibility(View.VISIBLE);

        officeListView.setOnItemClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        failView.setOnClickListener(this);
        // Both presenters must exist before initList, because initList calls loadOfficeList, which
        // calls officeListPresenter straight away.
        officeListPresenter = new OfficeListPresenter(context, this);
        cancelPresenter = new CancelOfficePresenter(context, this);
        initList();

        //注册 broadcastReceiver
        receiver = new OfficeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_PATIENT_ADDED);
        intentFilter.addAction(BroadcastActions.ACTION_CLINIC_DELETED);
        intentFilter.addAction(BroadcastActions.ACTION_PATIENT_REMOVED);
        intentFilter.addAction(BroadcastActions.ACTION_PATIENT_STATUS_CHANGED);
        intentFilter.addAction(BroadcastActions.ACTION_PATIENTS_REMOVED);
        intentFilter.addAction(BroadcastActions.ACTION_CLINIC_STARTED);
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Sends the list request for the current user. The result arrives in
     * onOfficeListSuccess(Data), and failures arrive in onFail, onSysFail or onOfficeListFail.
     */
    void loadOfficeList() {
        // Only the session user id and the user type are set, so each call asks for the whole
        // list, which onOfficeListSuccess then replaces wholesale.
        OfficeListReqBean officeListReqBean = new OfficeListReqBean(context);
        OfficeListReqBean.JsonData jsonDatac = officeListReqBean.new JsonData();
        jsonDatac.setUserCid(UserSession.getUserId(context));
        jsonDatac.setUserType(AppConstants.USER_TYPE);
        officeListReqBean.setJsonData(jsonDatac);
        officeListPresenter.loadOfficeList(TAG, officeListReqBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported with the same string resource in onResume and onPause so
        // the statistics pair up.
        StatService.onPageStart(context, getString(R.string.baidu_online_office_string));
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(context, getString(R.string.baidu_online_office_string));
    }

    /**
     * The adapter gets the shared list and a CancelPopupListener, so a row's cancel button leads
     * to the reason popup with that row's position; the blocking dialog shown here is closed by
     * whichever list callback arrives.
     */
    private void initList() {
        clinicDateList = new ArrayList<ClinicDateList>();
        adapter = new ClinicDateAdapter(context, clinicDateList);
        adapter.setCancelListener(new CancelPopupListener());
        officeListView.setAdapter(adapter);
        showAlertDialog();
        loadOfficeList();
    }

    @Override
    protected void onRightButtonClick() {
        super.onRightButtonClick();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_doctor_offices;
    }

    @Override
    public void onFail(String methodName) {

        dismissAlertDialog();
        dismissLoadingDialog();
        refreshView.onHeaderRefComplete();

        if (StringUtil.isEquals(methodName, "/cim-clinic-gwy/clinic/online/invite/doc/list")) {
            noDataView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
        } else {
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

    }

    /**
     * Server-side failure routed like onFail by method path, except that non-list requests get a
     * failure alert rather than a warning.
     */
    @Override
    public void onSysFail(int code, String methodName) {

        dismissAlertDialog();
        if (StringUtil.isEquals(methodName, "/cim-clinic-gwy/clinic/online/invite/doc/list")) {
            noDataView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
        } else {
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
        dismissLoadingDialog();
        refreshView.onHeaderRefComplete();
    }

    @Override
    public void onOfficeListSuccess(Data datasource) {
        dismissAlertDialog();
        refreshView.onHeaderRefComplete();
        failView.setVisibility(View.GONE);
        data = datasource;
        // The server's current time starts CallTimer, and later checks read
        // CallTimer.getElapsedMillis instead of the device clock; a zero or negative value leaves
        // the timer as it was.
        if (datasource.getCurrentTime() > 0) {
            CallTimer.getInstance().start(datasource.getCurrentTime());
        }
        // Replacing a null cause list with an empty one keeps causeList non-null for the popup and
        // for the bundle in onItemClick.
        if (datasource.getCauseList() == null) {
            datasource.setCauseList(new ArrayList<CauseList>());
        }
        causeList = datasource.getCauseList();
        // Clear plus addAll keeps the adapter's list instance; rows added locally or patched by
        // the receiver are dropped in favour of the server copy.
        clinicDateList.clear();
        // Empty-state visibility is decided from the raw response, before a null clinic list is
        // normalised to an empty one.
        if (null != datasource.getClinicDateList() && datasource.getClinicDateList().size() > 0) {
            noDataView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            noDataText.setText("暂无坐诊\n去创建坐诊吧");
        }
        if (datasource.getClinicDateList() == null) {
            datasource.setClinicDateList(new ArrayList<ClinicDateList>());
        }
        clinicDateList.addAll(datasource.getClinicDateList());
        adapter.notifyDataSetChanged();


        //刷新计时器
        adapter.restartCountdown(Calendar.getInstance().getTimeInMillis());

        // The response's status wins over the intent value; the default branch also rewrites the
        // empty-state text, so a paused message left from earlier is replaced once the service is
        // active again.
        serviceStatus = datasource.getClinicServiceStatus();
        switch (serviceStatus) {
            case 2:
            case 3:
                createOfficeLayout.setVisibility(View.GONE);
                noDataText.setText("您暂停了此服务\n快去开通吧");
                break;
            default:
                noDataText.setText("暂无坐诊\n去创建坐诊吧");
                createOfficeLayout.setVisibility(View.VISIBLE);
                break;
        }

    }
    @Override
    public void onOfficeListFail() {
        dismissAlertDialog();
        refreshView.onHeaderRefComplete();

        noDataView.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancelOfficeSuccess(CancelOfficeBean.Data data) {
        dismissLoadingDialog();
        refreshView.onHeaderRefComplete();
        // Closes any live dialog before the list is updated.
        LiveDialogManager.getInstance().dismissDialog();

        // OfficeHelper.resetOfficeData is called only when the locally cached clinic has the same
        // id as the one just cancelled.
        ClinicDateList clinicDateList = OfficeHelper.loadClinicDateCache(context);

        if (clinicDateList != null) {
            if (TextUtils.equals(clinicDateList.getClinicCid(), data.getClinicCid())) {
                OfficeHelper.resetOfficeData();
            }
        }

        // Closing the popup also runs its dismiss listener, which unchecks every reason and clears
        // popupWindow.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (null != data) {
            // Removes the first row whose id matches; the break right after remove keeps the loop
            // from indexing past the shortened list with the size read before it.
            int size = this.clinicDateList.size();
            for (int i = 0; i < size; i++) {
                if (TextUtils.equals(this.clinicDateList.get(i).getClinicCid(), data.getClinicCid())) {
                    //移除此坐诊
                    this.clinicDateList.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            // Only when the last row was removed is the empty state shown with the create text,
            // and only if it is not already visible.
            if (this.clinicDateList.size() <= 0) {
                //如果取消后没有坐诊，则设置缺省图为无坐诊
                if (noDataView.getVisibility() == View.GONE) {
                    noDataView.setVisibility(View.VISIBLE);
                    noDataText.setText("暂无坐诊\n去创建坐诊吧");
                }
            }
        }
    }

    @Override
    public void onCancelOfficeFail() {
        dismissLoadingDialog();
        refreshView.onHeaderRefComplete();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadOfficeList();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // List positions include header views, so subtracting getHeaderViewsCount gives the row
        // index (one header, position 3 means row 2); a start time later than the server-based
        // CallTimer clock blocks opening and shows a notice instead.
        if (clinicDateList.get(position - officeListView.getHeaderViewsCount()).getStartClinicTime() > CallTimer.getInstance().getElapsedMillis()) {
            //弹出自定义弹框
            DialogUtils.showOneButtonDialog(context, new DialogTip(context) {
                @Override
                public void onClick() {
                }

                @Override
                public String getConfirmText() {
                    return getResources().getString(R.string.office_dialog_know_string);
                }

                @Override
                public String getTitle() {
                    // The title fills the string resource with the row's start time formatted as
                    // yyyy-MM-dd HH:mm.
                    return String.format(getString(R.string.office_dialog_un_time_string),
                            DateFormatUtils.dateToString(clinicDateList.get(position - officeListView.getHeaderViewsCount()).getStartClinicTime(), "yyyy-MM-dd HH:mm"));
                }
            });
            // Each branch calls the trace exit so every enter above is paired.
            NBSEventTraceEngine.onItemClickExit();
        } else {
            Intent intent = new Intent(context, InquiryingPatientActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("officeinfo", clinicDateList.get(position - officeListView.getHeaderViewsCount()));
            // The cast relies on the response's cause list being a serializable implementation;
            // after a null response it is an ArrayList set in onOfficeListSuccess.
            bundle.putSerializable("causeList", (Serializable) causeList);
            intent.putExtras(bundle);
            startActivity(intent);
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate; the shared CallTimer
        // singleton started by onOfficeListSuccess is reset before the base teardown.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        CallTimer.getInstance().reset();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.createOfficeBtn:
                dismissPopup();
                // The create screen needs the server's current time from the last response, so
                // creation is refused, with its own trace exit, until a load has succeeded.
                if (data == null) {
                    Alert.getInstance(context).showWarning(getString(R.string.office_getdata_failure_no_can_create_refresh_string));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Intent intent = new Intent(context, CreateOfficeActivity.class);
                Bundle bundle = new Bundle();
                // Passes the server time as "today" and forwards the "serviceCid" extra this
                // screen was started with.
                bundle.putLong("today", data.getCurrentTime());
                bundle.putString("serviceCid", getIntent().getStringExtra("serviceCid"));
                // With no clinics both "tomorrow" and "acquired" are true; otherwise they are only
                // ever set to false, so a key stays absent when no row falls on that day.
                if (clinicDateList.size() <= 0) {
                    bundle.putBoolean("tomorrow", true);
                    bundle.putBoolean("acquired", true);
                } else {
                    for (ClinicDateList date : clinicDateList) {
                        // The calendar is rebuilt per row because add mutates it: the first add
                        // gives day D+1 from the CallTimer clock, the second gives D+2; a row on
                        // D+1 sets "tomorrow" false, one on D+2 sets "acquired" false, one on D+3
                        // changes nothing.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(CallTimer.getInstance().getElapsedMillis());
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTimeInMillis(date.getStartClinicTime());
                        calendar.add(Calendar.DATE, 1);
                        // Days are compared as yyyy-MM-dd strings, so the time of day plays no
                        // part.
                        if (TextUtils.equals(DateFormatUtils.dateToString(calendar.getTime(), "yyyy-MM-dd"), DateFormatUtils.dateToString(calendar2.getTime(), "yyyy-MM-dd"))) {
                            //明天已经有坐诊
                            bundle.putBoolean("tomorrow", false);
                            continue;
                        }
                        calendar.add(Calendar.DATE, 1);
                        if (TextUtils.equals(DateFormatUtils.dateToString(calendar.getTime(), "yyyy-MM-dd"), DateFormatUtils.dateToString(calendar2.getTime(), "yyyy-MM-dd"))) {
                            //后天已经有坐诊
                            bundle.putBoolean("acquired", false);
                            continue;
                        }
                    }
                }
                intent.putExtras(bundle);
                // Request code 256 is what onActivityResult checks to append the created clinic.
                startActivityForResult(intent, 256);
                break;
            // Tapping the fail view reloads with the blocking dialog shown.
            case R.id.commonFailView:
                showAlertDialog();
                loadOfficeList();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The adapter calls this with a row position when that row's cancel control is tapped.
     */
    public interface OnCancelItemListener {
        void onCancelClick(int position);
    }

    class CancelPopupListener implements OnCancelItemListener {

        @Override
        public void onCancelClick(final int position) {
            //这里做正在取消坐诊界面
            if (popupWindow == null || !popupWindow.isShowing()) {
                // The popup is built from causeList, whose checked flags it toggles; its confirm
                // listener below reads them to build the cancel request.
                popupWindow = CancelReasonPopup.getInstance().buildPopupWindow(context, causeList, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Collects the content text of each checked reason, in causeList order,
                        // and sends that as the cause list.
                        List<String> causeCidLit = new ArrayList<String>();
                        for (CauseList cause : causeList) {
                            if (cause.isChecked()) {
                                causeCidLit.add(cause.getCauseContent());
                            }
                        }

                        // The loading dialog is closed by the cancel success or failure callbacks
                        // or by onFail and onSysFail.
                        createLoadingDialog(getString(R.string.cancel_office_ing_string));
                        CancelOfficeReqBean cancelOfficeReqBean = new CancelOfficeReqBean(context);
                        CancelOfficeReqBean.JsonData jsonData = cancelOfficeReqBean.new JsonData();
                        jsonData.setBussiType(1L);
                        jsonData.setCauseCidList(causeCidLit);
                        // The adapter's position is used directly as the index into clinicDateList
                        // for the clinic id, patients and date.
                        jsonData.setClinicCid(clinicDateList.get(position).getClinicCid());
                        // A null patient list yields an empty id list here, while the patient info
                        // itself is passed on as null.
                        List<String> patCidList = new ArrayList<String>();
                        if (clinicDateList.get(position).getPatList() != null) {
                            for (PatList patlist : clinicDateList.get(position).getPatList()) {
                                patCidList.add(patlist.getPatCid());
                            }
                        }
                        jsonData.setPatCidList(patCidList);
                        jsonData.setPatInfoList(clinicDateList.get(position).getPatList());
                        jsonData.setUserCid(UserSession.getUserId(context));
                        jsonData.setUserType(AppConstants.USER_TYPE);
                        // The clinic date is sent with seconds, unlike the display formats
                        // elsewhere in this class.
                        jsonData.setClinicDate(DateFormatUtils.dateToString(clinicDateList.get(position).getStartClinicTime(), "yyyy-MM-dd HH:mm:ss"));
                        cancelOfficeReqBean.setJsonData(jsonData);
                        cancelPresenter.cancelOffice(TAG, cancelOfficeReqBean);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // Unchecking every reason and nulling popupWindow on dismiss means the next cancel
                // starts with no reasons selected and builds a new popup.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        for (CauseList cause : causeList) {
                            cause.setChecked(false);
                        }
                        popupWindow = null;
                    }
                });
                if (!popupWindow.isShowing()) {
                    // Offsetting by minus the head layout's height places the popup's top at the
                    // head layout's top instead of below it.
                    popupWindow.showAsDropDown(headLayout, 0, -headLayout.getHeight());
                }
            }
        }
    }

    /**
     * Applies pushed changes to the in-memory rows, matched by the "clinicCid" extra, without
     * reloading from the server.
     */
    class OfficeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts before initList has run are dropped.
            if (clinicDateList == null) {
                return;
            }
            // Removes the first patient with the given id, sets the count to the new size and
            // breaks at once, so iteration never continues over the changed list; the adapter is
            // notified even when no patient matched.
            if (BroadcastActions.ACTION_PATIENT_REMOVED.equals(intent.getAction())) { //患者被移除
                String patientid = intent.getStringExtra("patientCid");
                String clinicCid = intent.getStringExtra("clinicCid");
                for (ClinicDateList entity : clinicDateList) {
                    if (TextUtils.equals(entity.getClinicCid(), clinicCid)) {
                        if (entity.getPatList() != null) {
                            for (PatList item : entity.getPatList()) {
                                if (TextUtils.equals(item.getPatCid(), patientid)) {
                                    entity.getPatList().remove(item);
                                    entity.setClinicPatCount(entity.getPatList().size());
                                    break;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            } else if (BroadcastActions.ACTION_PATIENT_ADDED.equals(intent.getAction())) { //患者被添加
                String clinicCid = intent.getStringExtra("clinicCid");
                PatList patient = (PatList) intent.getSerializableExtra("patientInfo");
                if (patient == null) {
                    return;
                }

                for (ClinicDateList entity : clinicDateList) {
                    if (TextUtils.equals(entity.getClinicCid(), clinicCid)) {
                        if (entity.getPatList() == null) {
                            entity.setPatList(new ArrayList<PatList>());
                        }
                        // Patients are added only while the clinic holds fewer than 3: with 2 the
                        // new one is added and the count becomes 3, with 3 the broadcast is
                        // dropped without a refresh.
                        if (entity.getPatList().size() < 3) {
                            entity.getPatList().add(patient);
                            entity.setClinicPatCount(entity.getPatList().size());
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            } else if (BroadcastActions.ACTION_CLINIC_DELETED.equals(intent.getAction())) { //坐诊被删除
                LiveDialogManager.getInstance().dismissDialog();
                String clinicCid = intent.getStringExtra("clinicCid");
                for (ClinicDateList entity : clinicDateList) {
                    if (TextUtils.equals(entity.getClinicCid(), clinicCid)) {
                        clinicDateList.remove(entity);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                if ((clinicDateList == null) || (clinicDateList.size() <= 0)) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }

            } else if (BroadcastActions.ACTION_PATIENT_STATUS_CHANGED.equals(intent.getAction())) { //患者状态改变
                String patCid = intent.getStringExtra("patientCid");
                String clinicCid = intent.getStringExtra("clinicCid");
                String startClinicCid = intent.getStringExtra("startClincCid");
                String groupId = intent.getStringExtra("groupId");

                // The loops never break, so every row with that clinic id and every matching
                // patient is updated; for patients A, B, C with B changed, A becomes 3, B becomes
                // 2 and C is unchanged.
                for (ClinicDateList entity : clinicDateList) {
                    if (TextUtils.equals(entity.getClinicCid(), clinicCid)) {
                        if (entity.getPatList() != null) {
                            int size = entity.getPatList().size();
                            for (int i = 0; i < size; i++) {
                                if (TextUtils.equals(patCid, entity.getPatList().get(i).getPatCid())) { //比较是否是同一个患者
                                    if (i > 0) {
                                        //前一位患者更改为已问诊
                                        entity.getPatList().get(i - 1).setPatServerStatus(3);
                                    }
                                    //将自己设置为服务中
                                    entity.getPatList().get(i).setPatServerStatus(2);
                                    entity.getPatList().get(i).setStartClinicCid(startClinicCid);
                                    entity.getPatList().get(i).setGroupId(groupId);
                                }
                            }
                        }
                    }
                }
            } else if (BroadcastActions.ACTION_CLINIC_STARTED.equals(intent.getAction())) {
                String clinicCid = intent.getStringExtra("clinicCid");
                String startClinicCid = intent.getStringExtra("startClincCid");
                String patientCid = intent.getStringExtra("patientCid");
                String groupId = intent.getStringExtra("groupId");
                //坐诊开启状态
                for (ClinicDateList entity : clinicDateList) {
                    if (TextUtils.equals(entity.getClinicCid(), clinicCid)) {
                        entity.setClinicStatus(2);
                        if (entity.getPatList() != null && entity.getPatList().size() > 0) {
                            for (PatList patientEntity : entity.getPatList()) {
                                if (TextUtils.equals(patientEntity.getPatCid(), patientCid)) {
                                    patientEntity.setPatServerStatus(2);
                                    patientEntity.setStartClinicCid(startClinicCid);
                                    patientEntity.setGroupId(groupId);
                                } else {
                                    if (patientEntity.getPatServerStatus() == 2) {
                                        patientEntity.setPatServerStatus(3);
                                    } else {
                                        patientEntity.setPatServerStatus(1);
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else if (BroadcastActions.ACTION_PATIENTS_REMOVED.equals(intent.getAction())) { //批量移除患者
                String clinicCid = intent.getStringExtra("clinicCid");
                List<String> patCidList = intent.getStringArrayListExtra("patientCids");
                // A null or empty id list ends handling at once.
                if (patCidList == null || patCidList.size() == 0) {
                    return;
                }

                for (ClinicDateList entity : clinicDateList) {
                    // Clinics without patients are skipped before their id is even compared.
                    if (entity.getPatList() == null || entity.getPatList().size() <= 0) { //为空的情况下，跳过此坐诊
                        continue;
                    }

                    if (TextUtils.equals(entity.getClinicCid(), clinicCid)) { //如果坐诊id是同一个
                        for (String patCid : patCidList) { //遍历需要移除的患者id
                            // Stepping i back after each removal re-checks the element shifted
                            // into that slot, so repeated entries with the same id are all
                            // removed.
                            for (int i = 0; i < entity.getPatList().size(); i++) { //遍历自己本地存储
                                if (TextUtils.equals(entity.getPatList().get(i).getPatCid(), patCid)) { //找出相匹配并移除
                                    entity.getPatList().remove(i);
                                    i--;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }
}
