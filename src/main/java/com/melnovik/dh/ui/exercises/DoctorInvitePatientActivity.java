/*
 * Lists the doctors linked to the logged-in assistant, one page at a time, and lets the user pick
 * a doctor to invite patients for. initView starts a first load (request type 0), pull-to-refresh
 * reloads page 1 (type 1), and the load-more layout asks for the page after currentPage (type 2).
 * Each loadData call gets its own InviteResultHandler that keeps the type it was made for, so the
 * reply decides whether to replace the list, append to it, or show failure feedback. The callbacks
 * and the click handlers share doctors, currentPage and inviteAdapter. A tap on a doctor with
 * register state 1 opens the QR code screen; any other state only shows a dialog.
 */
package com.melnovik.dh.ui.exercises;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.WorkBenchQRCodeScanActivity;
import com.melnovik.dh.ui.doctor.activitys.DoctorQrCodeActivity;
import com.melnovik.dh.ui.doctor.activitys.MyAllDoctorActivity;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.exercises.adapters.DoctorInviteAdapter;
import com.melnovik.dh.ui.exercises.beans.request.MyDoctorReqBean;
import com.melnovik.dh.ui.exercises.beans.response.MyDoctorResBean;
import com.melnovik.dh.ui.exercises.callbacks.MyDoctorCallBack;
import com.melnovik.dh.ui.exercises.requests.MyDoctorRequest;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生列表遍历显示界面
 */

@NBSInstrumented
public class DoctorInvitePatientActivity extends BaseActivity implements AdapterView.OnItemClickListener, LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Passed to requestMyDoctors as the tag of every request made here.
     */
    private static final String TAG = DoctorInvitePatientActivity.class.getName();

    /**
     * Backs the adapter. A refresh or the first page replaces it, and later pages are appended to
     * it; onSuccess uses an empty list to mean nothing has been shown yet.
     */
    private List<MyDoctorResBean.ResultJsonBean.DataBean> doctors;

    @ViewInject(R.id.mydoctorListView)
    ListView doctorListView;

    @ViewInject(R.id.search_doctor_by_key_btn)
    Button searchDoctorButton;

    @ViewInject(R.id.scan_doctor_qr_btn)
    Button scanDoctorButton;

    @ViewInject(R.id.doctor_no_data_layout)
    LinearLayout noDataLayout;

    @ViewInject(R.id.commonFailView)
    LinearLayout failView;

    @ViewInject(R.id.postProgressBar)
    ProgressBar progressBar;

    @ViewInject(R.id.pull_refresh_view)
    PullToRefreshView refreshView;

    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;

    /**
     * Number of the last page shown. It is reset to 1 by a refresh or a retry and raised only when
     * a load-more succeeds.
     */
    public int currentPage;

    /**
     * Sent as the page size of each request and also handed to loadMoreLayout.
     */
    public int pageSize = 10;

    /**
     * 0 is a first load or retry, 1 a pull-to-refresh, 2 a load-more. Each handler keeps its own
     * copy, so this field only records the latest kind requested.
     */
    private int requestType;

    public DoctorInviteAdapter inviteAdapter;

    /**
     * Rebuilt on each tap of an authenticated doctor and filled by fillDoctorInfo before it is put
     * into the Intent.
     */
    private DoctorPersonalInfoBean.DoctorPersonalInfo doctorInfo ;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_doctor_invite_patient;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("帮医生邀请患者");
        currentPage=1;
        doctors=new ArrayList<MyDoctorResBean.ResultJsonBean.DataBean>();
        doctorListView.setOnItemClickListener(this);
        // Both buttons and the fail view are routed to this activity's onClick.
        searchDoctorButton.setOnClickListener(this);
        scanDoctorButton.setOnClickListener(this);
        failView.setOnClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        // loadMoreLayout must know the starting page and page size before the first page arrives.
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setPageSize(pageSize);
        requestType = 0;
        loadData(currentPage, requestType);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        requestType = 1;
        currentPage=1;
        loadMoreLayout.setCurrentPage(currentPage);
        // Page 1 is being reloaded, so the load-more layout is told that data may follow again.
        loadMoreLayout.setHasData(true);
        loadData(currentPage, requestType);
    }

    @Override
    public void onLoadMore(int tag) {
        requestType = 2;
        // Advanced only once the next page has loaded. A failed load-more leaves the counter on
        // the last page shown, so the same page is requested again.
        loadData(currentPage + 1, requestType);
    }

    /**
     * The parameters shadow the fields of the same names; the page sent is the argument, not the
     * field.
     */
    public void loadData(int currentPage, int requestType) {
        // A new handler per call keeps the request type fixed for that reply even if another
        // request starts meanwhile.
        MyDoctorRequest request = new MyDoctorRequest(context, new InviteResultHandler(requestType));
        MyDoctorReqBean reqBean = new MyDoctorReqBean();
        // JsonDataBean is an inner class, so it must be created through an existing reqBean.
        MyDoctorReqBean.JsonDataBean jsonData = reqBean.new JsonDataBean();
        jsonData.setAssistantCid(UserSession.getUserId(context));
        jsonData.setCurrentPage(currentPage);
        jsonData.setPageSize(pageSize);
        reqBean.setJsonData(jsonData);
        request.requestMyDoctors(TAG, reqBean);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        final int state = doctors.get(position).getRegisterState();
        final String userName = doctors.get(position).getUserName();
        // Only register state 1 leads to the QR code screen; every other value shows the
        // not-authenticated dialog with the doctor's name.
        if (state==1) {
            doctorInfo= new DoctorPersonalInfoBean.DoctorPersonalInfo();
            fillDoctorInfo(position);
            Intent intent=new Intent(context, DoctorQrCodeActivity.class);
            intent.putExtra("doctorPersonInfo",doctorInfo);
            // Passed unchanged to DoctorQrCodeActivity, which reads it together with
            // doctorPersonInfo.
            intent.putExtra("defaultPagePosition",1);
            startActivity(intent);
        } else {
            // One-button dialog; onConfirm is empty, so pressing the button triggers no further
            // action here.
            DialogUtils.showOneButtonDialog(context,new DialogTip(context) {
                @Override
                public String getMessage() {
                    return userName+"医生尚未通过认证,\n不能为其邀请患者";
                }

                @Override
                public void onConfirm() {
                }

                @Override
                public String getConfirmText() {
                    return "我知道了";
                }
            });
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The base class handles its own views first; the switch below only reacts to this
        // screen's ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.search_doctor_by_key_btn:
                startActivity(new Intent(context, MyAllDoctorActivity.class));
                break;
            case R.id.scan_doctor_qr_btn:
                startActivity(new Intent(context, WorkBenchQRCodeScanActivity.class));
                break;
            case R.id.commonFailView:
                // Retry after a failed first load: the progress bar returns and page 1 is
                // requested again as type 0, so a second failure shows the fail view again.
                progressBar.setVisibility(View.VISIBLE);
                currentPage=1;
                requestType=0;
                loadData(currentPage,requestType);
                failView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Shows doctors as the whole list, or the no-data layout when it is empty. The adapter is
     * reused if a page was shown before, else created.
     */
    private void showDoctors() {
        if (inviteAdapter == null) {
            inviteAdapter = new DoctorInviteAdapter(context);
            inviteAdapter.setDoctors(doctors);
            doctorListView.setAdapter(inviteAdapter);
        } else {
            inviteAdapter.setDoctors(doctors);
            inviteAdapter.notifyDataSetChanged();
        }
        boolean empty = doctors.size() == 0;
        doctorListView.setVisibility(empty ? View.GONE : View.VISIBLE);
        noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Data has arrived, so any earlier failure view is hidden.
        failView.setVisibility(View.GONE);
    }

    /**
     * Receives the reply to one loadData call and updates the shared list and views according to
     * the request type it was created with.
     */
    public class InviteResultHandler extends MyDoctorCallBack {

        private int requestType;

        public InviteResultHandler(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onSuccess(MyDoctorResBean resBean) {
            // Done for every type: the progress bar and the refresh header are cleared even when
            // the request was neither a first load nor a refresh.
            progressBar.setVisibility(View.GONE);
            refreshView.onHeaderRefComplete();
            if (requestType==2) {
                // Example: after pages 1 and 2 are shown currentPage is 2; a successful load-more
                // of page 3 raises it to 3.
                currentPage += 1;
            }
            if (requestType==1) {
                // A refresh drops all earlier pages and keeps only the list from this reply.
                doctors=resBean.getResultJson().getData();
                showDoctors();
            } else {
                // An empty list means nothing has been shown yet. This page becomes the list.
                if (doctors.size() == 0) {
                    doctors = resBean.getResultJson().getData();
                    showDoctors();
                } else {
                    // Later pages are added to the end of the list that is already shown.
                    doctors.addAll(resBean.getResultJson().getData());
                    inviteAdapter.setDoctors(doctors);
                    inviteAdapter.notifyDataSetChanged();
                }
            }
            // Receives the total count shown, e.g. 10 from page one plus 7 from page two gives 17.
            loadMoreLayout.loadMoreComplete(doctors.size());
        }

        @Override
        public void onError() {
            // A failed first load hides the list and the no-data layout and shows the fail view,
            // whose click retries; failed refreshes and load-mores keep the list already shown.
            if (requestType==0) {
                progressBar.setVisibility(View.GONE);
                doctorListView.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else if (requestType==1) {
                refreshView.onHeaderRefComplete();
                Alert.getInstance(context).showFailure("刷新失败");
            } else if (requestType==2) {
                Alert.getInstance(context).showFailure("刷新失败");
                // The size is unchanged, so the layout finishes loading without new rows.
                loadMoreLayout.loadMoreComplete(doctors.size());
            }
        }

        @Override
        public void onFail(String error) {
            // Same handling as onError for each request type.
            if (requestType==0) {
                progressBar.setVisibility(View.GONE);
                doctorListView.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else if (requestType==1) {
                refreshView.onHeaderRefComplete();
                Alert.getInstance(context).showFailure("刷新失败");
            } else if (requestType==2) {
                Alert.getInstance(context).showFailure("刷新失败");
                loadMoreLayout.loadMoreComplete(doctors.size());
            }
        }

        @Override
        public void onSysFail(int errorCode, String sysErrorMsg) {
            // Same handling as onError for each request type.
            if (requestType==0) {
                progressBar.setVisibility(View.GONE);
                doctorListView.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else if (requestType==1) {
                refreshView.onHeaderRefComplete();
                Alert.getInstance(context).showFailure("刷新失败");
            } else if (requestType==2) {
                Alert.getInstance(context).showFailure("刷新失败");
                loadMoreLayout.loadMoreComplete(doctors.size());
            }
        }
    }

    /**
     * 填充医生信息
     */
    private void fillDoctorInfo(int position) {
        // Copies eleven fields of the tapped row into doctorInfo; position must be a valid index
        // into doctors.
        MyDoctorResBean.ResultJsonBean.DataBean bean= doctors.get(position);
        doctorInfo.setCid(bean.getCid());
        doctorInfo.setUserName(bean.getUserName());
        doctorInfo.setSex(bean.getSex());
        doctorInfo.setPhoto(bean.getPhoto());
        doctorInfo.setLevel(bean.getLevel());
        doctorInfo.setHospital(bean.getHospital());
        doctorInfo.setHospitalCid(bean.getHospitalCid());
        doctorInfo.setOffice(bean.getOffice());
        doctorInfo.setOfficeCid(bean.getOfficeCid());
        doctorInfo.setQrcode(bean.getQrcode());
        doctorInfo.setWebchatQrcode(bean.getWebchatQrcode());
    }
}
