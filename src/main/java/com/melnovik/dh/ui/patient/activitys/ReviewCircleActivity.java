/*
 * Shows a doctor's review entries as a paged list: requestReviewList sends the current page
 * through ReviewPresenter, and the results come back to the ReviewMessageCallBack methods here.
 * The field currentPage decides what a response does. Pull-to-refresh, the two refresh broadcasts
 * and the retry tap ask for page 1 again, and load-more sets a later page. A page-1 response
 * replaces dataList, while later pages append to it. Tapping a row opens the edit or message
 * screen for that entry with its patient details, and the receiver registered in initView is
 * unregistered in onDestroy.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.constants.CommonConstants.BroadcastActions;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.ReviewCircleMessageActivity;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.ReviewPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ReviewMessageCallBack;
import com.melnovik.dh.ui.patientcourse.adapters.ReviewCircleAdapter;
import com.melnovik.dh.ui.patientcourse.beans.request.ReviewMessageReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewDetailListBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewMessageBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ReviewCircleActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener, ReviewMessageCallBack {

    @ViewInject(R.id.refresh_review)
    PullToRefreshView refreshView;

    @ViewInject(R.id.lv_review_patient)
    ListView patientListView;

    @ViewInject(R.id.layout_load_more)
    LoadMoreLayout loadMoreLayout;

    @ViewInject(R.id.commonNoDataView)
    LinearLayout noDataLayout;

    @ViewInject(R.id.commonNoDataTxt)
    TextView noDataText;

    @ViewInject(R.id.commonFailView)
    LinearLayout failLayout;

    ReviewCircleAdapter adapter = null;

    /**
     * Created once in setupList and handed to the adapter, so every update changes this same list
     * in place and then notifies the adapter instead of replacing it.
     */
    List<ReviewMessageBean.Datum> dataList = null;

    /**
     * Pages count from 1; a response while this is 1 replaces the list, and any other value
     * appends to it.
     */
    private int currentPage = 1;

    private ReviewPresenter requester = null;

    /**
     * The same size goes into every request and into loadMoreLayout, so both work with pages of 10
     * rows.
     */
    int pageSize = 10;

    ReviewCircleRefreshReceiver refreshReceiver = null;

    /**
     * Replaced in initView by the doctorCid extra, which is null if the launching intent lacks it;
     * it is sent with each request and passed on to the screens opened from here.
     */
    String doctorCid = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // refresh list entries after returning with changed data
        if (256 == requestCode && resultCode == 768) {
            ReviewMessageBean.Datum datum = (ReviewMessageBean.Datum) data.getSerializableExtra("backDetail");
            for (int index = 0; index < dataList.size(); index++) {
                // TextUtils.equals also matches two null checkCids, and the break replaces only
                // the first match; e.g. rows with checkCids x, y, x and a returned entry for x
                // change only the first row.
                if (TextUtils.equals(datum.getCheckCid(), dataList.get(index).getCheckCid())) {
                    dataList.set(index, datum);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } else if (256 == requestCode && resultCode == 512) {
            List<ReviewDetailListBean.Datum> backList = (List<ReviewDetailListBean.Datum>) data.getSerializableExtra("backList");
            for (ReviewDetailListBean.Datum datum : backList) {
                for (ReviewMessageBean.Datum mDatum : dataList) {
                    if (TextUtils.equals(datum.getCheckCid(), mDatum.getCheckCid())) {
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setRightButtonVisibility(View.VISIBLE);
        setTitle(R.string.review_circle_title_string);

        doctorCid = getIntent().getStringExtra("doctorCid");

        refreshReceiver = new ReviewCircleRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.ACTION_REVIEW_CIRCLE_REFRESH);
        filter.addAction(BroadcastActions.ACTION_REVIEW_CIRCLE_RELOAD);
        registerReceiver(refreshReceiver, filter);

        Drawable drawable = getResources().getDrawable(R.drawable.nav_tianjia);
        // setCompoundDrawables draws with the bounds already set on the drawable, so they are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightButton.setCompoundDrawables(null, null, drawable, null);

        requester = new ReviewPresenter(this, this);
        setupList();

        noDataText.setText(getString(R.string.review_nodata_string));
        showAlertDialog();
        requestReviewList();
    }

    private void setupList() {
        dataList = new ArrayList<ReviewMessageBean.Datum>();
        adapter = new ReviewCircleAdapter(this, dataList);
        patientListView.setAdapter(adapter);
        patientListView.setOnItemClickListener(this);

        refreshView.setOnHeaderRefreshListener(this);

        loadMoreLayout.setPageSize(pageSize);
        loadMoreLayout.setOnLoadListener(this);

    }

    /**
     * 复查项列表
     */
    private void requestReviewList() {
        // Builds a request for currentPage, doctorCid and pageSize; JsonData is an inner class, so
        // it is created from reqBean. The simple class name goes along as the request tag, and the
        // answer arrives in onMessagesLoaded or a failure callback.
        ReviewMessageReqBean reqBean = new ReviewMessageReqBean(this);
        ReviewMessageReqBean.JsonData jsonData = reqBean.new JsonData();
        jsonData.setCurrentPage(currentPage);
        jsonData.setDocCid(doctorCid);
        jsonData.setPageSize(pageSize);
        reqBean.setJsonData(jsonData);
        requester.requestMessageList(getClass().getSimpleName(), reqBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same label so the statistics service can
        // pair them.
        StatService.onPageStart(context, getString(R.string.baidu_review_string));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(context, getString(R.string.baidu_review_string));
    }

    @Override
    protected void onDestroy() {
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_workbench_review_circle;
    }

    /**
     * Both actions do the same thing: go back to page 1, keep loadMoreLayout's page in step, and
     * request again without showing the loading dialog.
     */
    class ReviewCircleRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BroadcastActions.ACTION_REVIEW_CIRCLE_REFRESH.equals(intent.getAction())) {
                currentPage = 1;
                loadMoreLayout.setCurrentPage(currentPage);
                requestReviewList();
            } else if (BroadcastActions.ACTION_REVIEW_CIRCLE_RELOAD.equals(intent.getAction())) {
                currentPage = 1;
                loadMoreLayout.setCurrentPage(currentPage);
                requestReviewList();
            }
        }
    }

    @Override
    protected void onRightButtonClick() {
        super.onRightButtonClick();
        // Opens patient selection flagged as coming from this screen, passing on the doctor's cid
        // and the doctorPersonInfo extra this activity was started with.
        Intent intent = new Intent(ReviewCircleActivity.this, ReviewCheckPatientSelectActivity.class);
        intent.putExtra("isShouldAddPerson", false);
        intent.putExtra("isFromReviewCircleActivity", true);
        intent.putExtra("doctorCid", doctorCid);
        intent.putExtra("doctorPersonInfo", getIntent().getSerializableExtra("doctorPersonInfo"));
        startActivity(intent);
    }

    @Override
    public void onFail(String errmsg) {
        dismissAlertDialog();
        refreshView.onHeaderRefComplete();
        loadMoreLayout.setLoading(false);
        if (currentPage == 1) {
            refreshView.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessagesLoaded(List<ReviewMessageBean.Datum> datums) {
        dismissAlertDialog();
        refreshView.onHeaderRefComplete();

        if (refreshView.getVisibility() == View.GONE) {
            refreshView.setVisibility(View.VISIBLE);
        }
        if (failLayout.getVisibility() != View.GONE) {
            failLayout.setVisibility(View.GONE);
        }

        // An empty response for page 1 shows the no-data view and hides the list. On later pages
        // the rows already loaded stay visible.
        if ((datums.isEmpty() || datums.size() == 0) && currentPage == 1) {
            refreshView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            refreshView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }

        // For example, a refresh returning 10 rows leaves 10 rows, and a page 2 returning 4 then
        // makes 14.
        if (currentPage == 1) {
            dataList.clear();
        }
        dataList.addAll(datums);
        adapter.notifyDataSetChanged();

        // loadMoreLayout receives the number of rows in this page, not the list total.
        loadMoreLayout.loadMoreComplete(datums.size());
    }

    @Override
    public void onMessagesFail() {
        if (currentPage == 1) {
            refreshView.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
        dismissAlertDialog();
        refreshView.onHeaderRefComplete();
        Alert.getInstance(context).showFailure(getString(R.string.getdata_failure_string));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Intent intent;
        if (dataList.get(position).getIsEdit() == 1) {
            intent = new Intent(ReviewCircleActivity.this, ReviewCircleSendActivity.class);
        } else {
            intent = new Intent(ReviewCircleActivity.this, ReviewCircleMessageActivity.class);
            intent.putExtra("isreview", true);
        }
        intent.putExtra("checkId", dataList.get(position).getCheckCid());
        PatientInfo patientInfo = new PatientInfo();
        patientInfo.setAge(dataList.get(position).getAge());
        patientInfo.setPatientCid(dataList.get(position).getPatientCid());
        patientInfo.setPatientName(dataList.get(position).getPatientName());
        patientInfo.setPeriod(dataList.get(position).getPeriod());
        patientInfo.setPhoto(dataList.get(position).getPatientPhoto());
        patientInfo.setPinyin("");
        patientInfo.setSex(dataList.get(position).getSex());
        patientInfo.setSicknessCid(dataList.get(position).getSicknessKindCid());
        patientInfo.setSicknessName(dataList.get(position).getSicknessKindName());
        patientInfo.setStage(dataList.get(position).getStageName());
        patientInfo.setStageCid(dataList.get(position).getStageCid());
        intent.putExtra("patientInfo", patientInfo);
        intent.putExtra("doctorCid", doctorCid);
        startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        currentPage = 1;
        loadMoreLayout.setCurrentPage(currentPage);
        requestReviewList();
    }

    @Override
    public void onLoadMore(int currentPage) {
        this.currentPage = currentPage;
        loadMoreLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestReviewList();
            }
        }, 1000);
    }

    @Override
    public void onSysFail(int sysCode, String errMsg) {
        dismissAlertDialog();
        loadMoreLayout.setLoading(false);
        refreshView.onHeaderRefComplete();
        if (currentPage == 1) {
            refreshView.setVisibility(View.GONE);
        }
    }


    @Override
    @OnClick({R.id.commonFailView})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.commonFailView://失败的时候，点击屏幕重新请求
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                showAlertDialog();
                                requestReviewList();
                            }
                        }, 200);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
