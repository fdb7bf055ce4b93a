/*
 * Shows a paged, expandable list of medication refill reminders for the signed-in assistant.
 * requestReminders sends the current page, page size and a date cursor; ReminderResponseCallback
 * flattens each response into medicineList. The refreshing and loadingMore flags set before each
 * request choose how the response is merged. Pull-to-refresh and the failure view restart from
 * page 1 with cursor 0, while load-more advances the page and uses the last loaded item's reminder
 * date as the cursor. After each first page the first one or two groups are expanded, and tapping
 * a group header does nothing; expansion is driven only through expandGroupAt and collapseGroupAt.
 */
package com.melnovik.dh.ui.doctor.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.activitys.c.TemplateCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.FollowUpCallback;
import com.melnovik.dh.ui.doctor.adapter.MedicineReminderAdapter;
import com.melnovik.dh.ui.doctor.beans.request.MedicationReminderReqBean;
import com.melnovik.dh.ui.doctor.beans.response.MedicationReminderResBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 续药提醒
 */
@NBSInstrumented
public class MedicationReminderActivity extends BaseActivity implements View.OnClickListener, LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Shown by onFail in place of the list; tapping it reloads from page 1 in the initial-load
     * mode.
     */
    @ViewInject(R.id.statisticFailView)
    LinearLayout statisticFailLayout;

    private Context mContext;
    @ViewInject(R.id.expandableListView)
    private ExpandableListView medicineListView;
    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView pullRefreshView;
    @ViewInject(R.id.loadMoreLayout)
    private LoadMoreLayout loadMoreLayout;

    @ViewInject(R.id.empty)
    private RelativeLayout emptyLayout;

    /**
     * Created on the first response that goes through the refresh or initial branch; later
     * responses only notify it, because it shares the same medicineList instance.
     */
    private MedicineReminderAdapter adapter;

    private PatientInfo patientInfo;
    private FollowUpCallback reminderRequester;
    private String tag = "MedicationReminderActivity";
    /**
     * Page number sent with each request: reset to 1 by refresh and retry, incremented by
     * load-more. pageSize is fixed at 15 and is also given to loadMoreLayout.
     */
    private int currentPage = 1;
    private int pageSize = 15;
    /**
     * Cursor sent as the request time: 0 for a first page, otherwise the reminder date stamped on
     * the last item already in medicineList.
     */
    private long lastReminderDate = 0;
    /**
     * Merge mode for the next response: refreshing replaces the list, loadingMore appends, and
     * both false means an initial load or retry that replaces the list and also toggles the empty
     * layout.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean pendingLoad = false;

    /**
     * Flat list of every medicine across all date groups. Each entry is stamped with its group's
     * date and treated as one expandable group, which is why expandGroup(i) and
     * medicineList.get(i) use the same index.
     */
    private List<MedicationReminderResBean.ResultJsonBean.DataBean.MedicineBean> medicineList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_medication_reminder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("续药提醒");
        mContext = this;
        // Views must be injected before initViews runs, because it dereferences the injected list,
        // refresh and load-more views.
        ViewUtils.inject(this);
        initViews();
    }

    private void initViews() {
        // A null indicator hides the default expand arrow on group rows.
        medicineListView.setGroupIndicator(null);
        reminderRequester = new FollowUpCallback(mContext, new ReminderResponseCallback());
        requestReminders();

        backLayout.setOnClickListener(this);
        pullRefreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setPageSize(pageSize);

        statisticFailLayout.setOnClickListener(this);

        // Returning true consumes the header tap, so the user cannot toggle groups directly; only
        // expandGroupAt and collapseGroupAt change expansion.
        medicineListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    private void requestReminders() {
        // Load-more requests skip the blocking progress dialog; every callback path dismisses it,
        // so a dismiss without a matching show is expected.
        if (!loadingMore){
            showAlertDialog();
        }
        MedicationReminderReqBean reqBean = new MedicationReminderReqBean();
        MedicationReminderReqBean.JsonDataBean dataBean = reqBean.new JsonDataBean();
        dataBean.setAssistantCid(UserSession.getUserId(mContext));
        dataBean.setCurrentPage(currentPage);
        dataBean.setPageSize(pageSize);
        // The request combines the user id, page and cursor; the response callback is the
        // ReminderResponseCallback passed to FollowUpCallback in initViews.
        dataBean.setTime(lastReminderDate);
        reqBean.setJsonData(dataBean);
        reminderRequester.requestMedicationReminder(tag, reqBean);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.statisticFailView:
                // Clearing both flags sends the response through the initial-load branch, which
                // also decides between the list and the empty layout.
                currentPage = 1;
                refreshing = false;
                loadingMore = false;
                lastReminderDate = 0;
                requestReminders();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Builds a PatientInfo from the given fields and shows the phone contact dialog for it; the
     * object is kept in patientInfo.
     */
    public void openPatient(
            String cid,
            String name,
            String cellPhone,
            String sicknessName,
            String photo,
            int sex
    ) {
        patientInfo = new PatientInfo();
        patientInfo.setPatientCid(cid);
        patientInfo.setPatientName(name);
        patientInfo.setCellPhone(cellPhone);
        patientInfo.setSicknessName(sicknessName);
        patientInfo.setPhoto(photo);
        patientInfo.setSex(sex);
        showPhoneConnectDialog(patientInfo);
    }

    /**
     * Public so code holding this activity can drive expansion, since direct header taps are
     * consumed in initViews.
     */
    public void expandGroupAt(int groupPosition) {
        medicineListView.expandGroup(groupPosition);
    }

    public void collapseGroupAt(int groupPosition) {
        medicineListView.collapseGroup(groupPosition);
    }

    /**
     * The page argument from loadMoreLayout is ignored; the activity advances its own counter
     * instead.
     */
    @Override
    public void onLoadMore(int currentPage) {
        refreshing = false;
        loadingMore = true;
        ++this.currentPage;
        // Requires medicineList to be non-empty, since get(size - 1) on an empty list throws
        // IndexOutOfBoundsException. With items dated up to some value D, the next request asks
        // for page 2 from time D.
        lastReminderDate = medicineList.get(medicineList.size() - 1).getReminderDate();
        requestReminders();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Flags are set before the request so the callback replaces, rather than appends to, the
        // list; loadMoreLayout is told the page is back at 1.
        refreshing = true;
        loadingMore = false;
        currentPage = 1;
        loadMoreLayout.setCurrentPage(currentPage);
        lastReminderDate = 0;
        requestReminders();
    }

    public class ReminderResponseCallback extends TemplateCallBack {

        @Override
        public void onReminderLoaded(MedicationReminderResBean medicationReminderResBean) {
            // Handles every successful response. The mode flags are read here, so a flag change
            // between request and response changes how that response is merged.
            super.onReminderLoaded(medicationReminderResBean);
            dismissAlertDialog();
            statisticFailLayout.setVisibility(View.GONE);
            medicineListView.setVisibility(View.VISIBLE);
            pullRefreshView.onHeaderRefComplete();
            if (refreshing) {
                medicineList.clear();
                // Each response entry holds a date and a medicine list. For example, two entries
                // with 3 and 2 medicines become 5 flat items, the first 3 stamped with the first
                // entry's realReminderDate, and all of them start collapsed (show false).
                for (int i = 0; i < medicationReminderResBean.getResultJson().getData().size(); i++) {
                    List<MedicationReminderResBean.ResultJsonBean.DataBean.MedicineBean> data = medicationReminderResBean.getResultJson().getData().get(i).getMedicine();
                    long date = medicationReminderResBean.getResultJson().getData().get(i).getRealReminderDate();
                    for (int j = 0; j < data.size(); j++) {
                        data.get(j).setReminderDate(date);
                        data.get(j).setShow(false);
                    }
                    medicineList.addAll(data);
                }
                if (adapter == null) {
                    adapter = new MedicineReminderAdapter(mContext, medicineList);
                    medicineListView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // With two or more items, the first two groups are expanded and marked shown; with
                // exactly one item, only the first. Nothing is expanded for an empty list.
                if (medicineList.size() > 1) {
                    for (int i = 0; i < 2; i++) {
                        medicineListView.expandGroup(i);
                        medicineList.get(i).setShow(true);
                    }
                } else if (medicineList.size() > 0) {
                    for (int i = 0; i < 1; i++) {
                        medicineListView.expandGroup(i);
                        medicineList.get(i).setShow(true);
                    }
                }
            } else if (loadingMore) {
                // Appends the new entries with the same date stamping; existing expansion state is
                // left alone.
                for (int i = 0; i < medicationReminderResBean.getResultJson().getData().size(); i++) {
                    List<MedicationReminderResBean.ResultJsonBean.DataBean.MedicineBean> data = medicationReminderResBean.getResultJson().getData().get(i).getMedicine();
                    long date = medicationReminderResBean.getResultJson().getData().get(i).getRealReminderDate();
                    for (int j = 0; j < data.size(); j++) {
                        data.get(j).setReminderDate(date);
                        data.get(j).setShow(false);
                    }
                    medicineList.addAll(data);
                }
                // Relies on the adapter created by an earlier refresh or initial response.
                adapter.notifyDataSetChanged();
            } else {
                medicineList.clear();
                // An empty response shows the empty layout and hides the list; this is the only
                // branch that toggles emptyLayout.
                if (medicationReminderResBean.getResultJson().getData().size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    medicineListView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < medicationReminderResBean.getResultJson().getData().size(); i++) {
                        List<MedicationReminderResBean.ResultJsonBean.DataBean.MedicineBean> data = medicationReminderResBean.getResultJson().getData().get(i).getMedicine();
                        long date = medicationReminderResBean.getResultJson().getData().get(i).getRealReminderDate();
                        for (int j = 0; j < data.size(); j++) {
                            data.get(j).setReminderDate(date);
                            data.get(j).setShow(false);
                        }
                        medicineList.addAll(data);
                    }
                    if (adapter == null) {
                        adapter = new MedicineReminderAdapter(mContext, medicineList);
                        medicineListView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    // Unlike the refresh branch, the single-item case here has no size check, so
                    // it relies on the response entries producing at least one medicine.
                    if (medicineList.size() > 1) {
                        for (int i = 0; i < 2; i++) {
                            medicineListView.expandGroup(i);
                            medicineList.get(i).setShow(true);
                        }
                    } else {
                        for (int i = 0; i < 1; i++) {
                            medicineListView.expandGroup(i);
                            medicineList.get(i).setShow(true);
                        }
                    }
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    medicineListView.setVisibility(View.GONE);
                }
            }
            // Reports the number of date groups in this response, not the number of flattened
            // medicines, to loadMoreLayout.
            loadMoreLayout.loadMoreComplete(medicationReminderResBean.getResultJson().getData().size());
        }

        @Override
        public void onFail(String resultMsg) {
            dismissAlertDialog();
            pullRefreshView.onHeaderRefComplete();
            statisticFailLayout.setVisibility(View.VISIBLE);
            medicineListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            loadMoreLayout.loadMoreComplete(medicineList.size());
            Alert.getInstance(mContext).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int sysCode, String resultMsg) {
            dismissAlertDialog();
            pullRefreshView.onHeaderRefComplete();
            loadMoreLayout.loadMoreComplete(medicineList.size());
            Alert.getInstance(mContext).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }
}
