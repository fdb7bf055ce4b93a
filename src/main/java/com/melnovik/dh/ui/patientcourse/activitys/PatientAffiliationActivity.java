/*
 * Lists doctors fetched page by page from the server and returns the tapped one to the caller with
 * result code 40. requestDoctors sends a request for currentPage through DoctorListCallback.
 * AffiliationCallback receives the reply, replaces the list on page 1 or appends on later pages,
 * marks the doctor whose cid matches the doctorCid extra, and tells the load-more layout how many
 * rows arrived. onLoadMore stores the next page number and requests again. A header that cannot be
 * selected sits at list position 0, so item positions are one ahead of indices in doctors.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.activitys.c.DoctorListCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.DoctorListCallback;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.doctor.beans.request.GetMyDoctorReqBean;
import com.melnovik.dh.ui.doctor.beans.response.GetAllDoctorListResBean;
import com.melnovik.dh.ui.patientcourse.adapters.AffiliationAdapter;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PatientAffiliationActivity extends BaseActivity implements AdapterView.OnItemClickListener, LoadMoreLayout.OnLoadListener {

    private Context mContext;
    @ViewInject(R.id.patientAffiliationListView)
    private ListView listView;
    @ViewInject(R.id.commonNoDataView)
    private LinearLayout noDataLayout;
    @ViewInject(R.id.commonNoDataTxt)
    private TextView noDataText;
    @ViewInject(R.id.commonFailView)
    private LinearLayout failLayout;

    DoctorListCallback presenter;

    private AffiliationAdapter adapter;

    /**
     * The adapter is built over this instance, so it is cleared and appended in place.
     */
    private List<DoctorList> doctors;

    /**
     * Passed as the first argument of every requestAllDoctors call.
     */
    private String simpleName;

    DoctorList selectedDoctor;

    @ViewInject(R.id.back)
    private LinearLayout backButton;

    /**
     * Any doctor whose cid equals this value is flagged as selected when a page loads.
     */
    private String doctorCid = "";

    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;

    /**
     * Page number for the next request; it starts at 1 and is replaced by onLoadMore.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initViews();
    }

    private void initViews() {
        doctorCid = this.getIntent().getStringExtra("doctorCid");
        setTitleText(getResources().getString(R.string.bingliguishu_string));
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setCurrentPage(currentPage);
        simpleName = PatientAffiliationActivity.class.getSimpleName();
        backButton.setOnClickListener(this);
        doctors = new ArrayList<DoctorList>();
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout headView = (LinearLayout) layoutInflater.inflate(R.layout.top_posts_headview, null);
        // Added with selectable set to false, so taps on it are not treated as choosing a doctor.
        listView.addHeaderView(headView, null, false);

        adapter = new AffiliationAdapter(mContext, doctors);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The dialog shown here is dismissed by the success callback and by both failure
        // callbacks.
        showAlertDialog();
        requestDoctors();
    }


    private void requestDoctors() {
        // A new presenter and callback are created for every page request.
        presenter = new DoctorListCallback(context, new AffiliationCallback());
        GetMyDoctorReqBean bean = new GetMyDoctorReqBean(context);
        GetMyDoctorReqBean.JsonData jsonData = new GetMyDoctorReqBean.JsonData();
        // Asks for page currentPage, 20 rows per page, with the logged-in user's id as the
        // assistant cid and the isCheck, isMy and registerState filters fixed at 1, 1 and 2.
        jsonData.setAssistantCid(UserSession.getUserId(context));
        jsonData.setCurrentPage(currentPage);
        jsonData.setPageSize(20);
        jsonData.setIsCheck(1);
        jsonData.setIsMy(1);
        jsonData.setRegisterState(2);
        bean.setJsonData(jsonData);
        presenter.requestAllDoctors(simpleName, bean);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patientaffiliation;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // position - 1 skips the header: tapping the first doctor gives position 1 and index 0.
        selectedDoctor = doctors.get(position - 1);
        Intent intent = new Intent();
        intent.putExtra("doctorListBean", selectedDoctor);
        setResult(40, intent);
        finish();
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onLoadMore(int nextPage) {
        // The page number comes from the load-more layout and is stored so that requestDoctors
        // sends it.
        currentPage = nextPage;
        requestDoctors();
    }

    class AffiliationCallback extends DoctorListCallBack {

        @Override
        public void onDataRefresh() {
            super.onDataRefresh();
            loadMoreLayout.setLoading(false);
            failLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }

        @Override
        public void onAllDoctorsLoaded(GetAllDoctorListResBean getMyDoctorListResBean) {
            super.onAllDoctorsLoaded(getMyDoctorListResBean);
            dismissAlertDialog();
            failLayout.setVisibility(View.GONE);
            // Uses the page reported by loadMoreLayout rather than currentPage: page 1 replaces
            // the list and later pages append to it.
            if (loadMoreLayout.getCurrentPage() == 1) {
                doctors.clear();
            }
            doctors.addAll(getMyDoctorListResBean.getResultJson().getData());
            // The no-data message appears only when the merged list is empty, for example when
            // page 1 returns no rows.
            if (doctors.isEmpty()) {
                noDataLayout.setVisibility(View.VISIBLE);
                noDataText.setText("您还没有成为任何医生的助手");
            } else {
                noDataLayout.setVisibility(View.GONE);
                if (doctors != null) {
                    // Every doctor with a matching cid is flagged across all loaded pages, each
                    // time a page arrives.
                    for (int i = 0; i < doctors.size(); i++) {
                        if (StringUtil.isEquals(doctorCid, doctors.get(i).getCid())) {
                            doctors.get(i).setImgSelected(true);
                        }
                    }
                }

            }
            adapter.notifyDataSetChanged();

            // Passes only the size of this page, not the total loaded, to loadMoreComplete.
            loadMoreLayout.loadMoreComplete(getMyDoctorListResBean.getResultJson().getData().size());
        }

        @Override
        public void onFail(String errorMsg) {
            dismissAlertDialog();
        }

        @Override
        public void onSysFail(int status, String errorMsg) {
            dismissAlertDialog();
        }
    }
}
