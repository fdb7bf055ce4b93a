/*
 * Shows a paged feed of patient activity for the logged-in assistant and keeps the last fresh
 * response in a local cache. A first load (type 0), a pull-to-refresh (type 1) and a load-more
 * (type 2) all go through loadData, and each reply goes to a DynamicResultHandler that remembers
 * its type. A successful refresh, or a non-empty first page, replaces the cache with the whole
 * response as JSON; a failed first load falls back to that cache through loadCachedDynamics. The
 * help button opens DoctorInvitePatientActivity.
 */
package com.melnovik.dh.ui.exercises;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.exercises.adapters.PatientDynamicAdapter;
import com.melnovik.dh.ui.exercises.beans.PatientDynamicContent;
import com.melnovik.dh.ui.exercises.beans.request.PatientDynamicReqBean;
import com.melnovik.dh.ui.exercises.beans.response.PatientDynamicResBean;
import com.melnovik.dh.ui.exercises.dao.PatientDynamicContentDao;
import com.melnovik.dh.ui.exercises.callbacks.PatientDynamicCallBack;
import com.melnovik.dh.ui.exercises.requests.PatientDynamicRequest;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 *  动态列表
 */
@NBSInstrumented
public class PatientDynamicActivity extends BaseActivity implements LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Passed to requestPatientDynamicList as the request tag.
     */
    private static final String TAG = DoctorDynamicActivity.class.getName();
    /**
     * Created when a list is first shown, by the first page, by a refresh or by the cache.
     */
    private PatientDynamicAdapter dynamicAdapter;
    /**
     * Backs the adapter; replaced by a refresh, the first page or the cache, and appended to by
     * later pages.
     */
    private List<PatientDynamicResBean.ResultJsonBean.PatientDynamicBean> dynamics;
    @ViewInject(R.id.bt_patient_help)
    Button helpButton;
    /**
     * Shown instead of contentLayout when there is nothing to list.
     */
    @ViewInject(R.id.sv_patient)
    ScrollView emptyScrollView;
    @ViewInject(R.id.ll_patient)
    LinearLayout contentLayout;
    @ViewInject(R.id.postProgressBar)
    ProgressBar progressBar;
    @ViewInject(R.id.pull_refresh_view)
    PullToRefreshView refreshView;
    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;
    @ViewInject(R.id.lv_patient)
    ListView dynamicListView;
    /**
     * Each write shown here first deletes all rows, so the cache holds the one response written
     * last.
     */
    private PatientDynamicContentDao dynamicCache;
    /**
     * Set to 1 at start and on refresh; load-more uses the page number given by loadMoreLayout
     * instead of this field.
     */
    public int currentPage;

    public int pageSize = 10;
    private int requestType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        this.currentPage = 1;
        dynamics = new ArrayList<PatientDynamicResBean.ResultJsonBean.PatientDynamicBean>();
        helpButton.setOnClickListener(this);
        dynamicCache = new PatientDynamicContentDao(context);
        refreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setPageSize(pageSize);
        requestType = 0;
        loadData(currentPage, requestType);
    }

    @Override
    protected int getContentLayoutId() {
        // Sets the screen title as a side effect of returning the layout id.
        titleView.setText(getResources().getString(R.string.patient_dynamic_title));
        return R.layout.activity_patient_dynamic;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bt_patient_help:
                startActivity(new Intent(context, DoctorInvitePatientActivity.class));
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        this.requestType = 1;
        this.currentPage = 1;
        loadMoreLayout.setCurrentPage(currentPage);
        // Page 1 is being reloaded, so the load-more layout is told that data may follow again.
        loadMoreLayout.setHasData(true);
        loadData(currentPage, requestType);
    }

    @Override
    public void onLoadMore(int currentPage) {
        this.requestType = 2;
        // The page number comes from loadMoreLayout, which was given the starting page and page
        // size in initView and on refresh.
        loadData(currentPage, requestType);
    }

    public void loadData(int currentPage, int requestType) {
        // A new handler per call keeps the request type fixed for that reply.
        PatientDynamicRequest request = new PatientDynamicRequest(context, new DynamicResultHandler(requestType));
        PatientDynamicReqBean reqBean = new PatientDynamicReqBean();
        PatientDynamicReqBean.JsonDataBean jsonData = reqBean.new JsonDataBean();
        jsonData.setAssistantCid(UserSession.getUserId(context));
        jsonData.setCurrentPage(currentPage);
        jsonData.setPageSize(pageSize);
        reqBean.setJsonData(jsonData);
        request.requestPatientDynamicList(TAG, reqBean);
    }

    public class DynamicResultHandler extends PatientDynamicCallBack {

        private int requestType;

        public DynamicResultHandler(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onSuccess(PatientDynamicResBean resBean) {
            progressBar.setVisibility(View.GONE);
            refreshView.onHeaderRefComplete();
            // A refresh replaces the list and then the cache, so the cache always holds only page
            // 1.
            if (requestType == 1) {
                dynamics = resBean.getResultJson().getData();
                showDynamics();
                //清空缓存，添加缓存
                String patient = GsonHelp.objectToJsonString(resBean);
                dynamicCache.deleteAll();
                dynamicCache.add(new PatientDynamicContent(patient));
            } else {
                // An empty list means nothing has been shown yet, so this page becomes the list.
                if (dynamics.size() == 0) {
                    dynamics = resBean.getResultJson().getData();
                    // An empty first page shows the empty view and writes no cache and creates no
                    // adapter, so an older cached response stays.
                    if (dynamics.size() == 0) {
                        emptyScrollView.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    } else {
                        emptyScrollView.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        //清空缓存，添加缓存
                        String patient = GsonHelp.objectToJsonString(resBean);
                        dynamicCache.deleteAll();
                        dynamicCache.add(new PatientDynamicContent(patient));
                        // A new adapter replaces any adapter set earlier.
                        dynamicAdapter = new PatientDynamicAdapter(context);
                        dynamicAdapter.setDynamics(dynamics);
                        dynamicListView.setAdapter(dynamicAdapter);
                    }
                } else {
                    // Appended pages are not written to the cache.
                    dynamics.addAll(resBean.getResultJson().getData());
                    dynamicAdapter.setDynamics(dynamics);
                    dynamicAdapter.notifyDataSetChanged();
                }
            }
            // Receives the size of this page alone, e.g. a full page gives 10 and a last page of 4
            // gives 4.
            loadMoreLayout.loadMoreComplete(resBean.getResultJson().getData().size());
        }

        @Override
        public void onError() {
            // A failed first load shows the cached response, or the empty view when there is none.
            if (requestType == 0) {
                loadCachedDynamics();
            } else if (requestType == 1) {
                refreshView.onHeaderRefComplete();
                Alert.getInstance(context).showFailure("刷新失败");
            } else if (requestType == 2) {
                Alert.getInstance(context).showFailure("刷新失败");
                // Ends the loading state without loadMoreComplete, so the list and page count are
                // left as they were.
                loadMoreLayout.setLoading(false);
            }
        }

        @Override
        public void onFail(String error) {
            // Same handling as onError for each request type.
            if (requestType == 0) {
                loadCachedDynamics();
            } else if (requestType == 1) {
                refreshView.onHeaderRefComplete();
                Alert.getInstance(context).showFailure("刷新失败");
            } else if (requestType == 2) {
                Alert.getInstance(context).showFailure("刷新失败");
                loadMoreLayout.setLoading(false);
            }
        }

        @Override
        public void onSysFail(int errorCode, String sysErrorMsg) {
            // Same handling as onError for each request type.
            if (requestType == 0) {
                loadCachedDynamics();
            } else if (requestType == 1) {
                refreshView.onHeaderRefComplete();
                Alert.getInstance(context).showFailure("刷新失败");
            } else if (requestType == 2) {
                Alert.getInstance(context).showFailure("刷新失败");
                loadMoreLayout.setLoading(false);
            }
        }
    }

    /**
     * 加载动态缓存
     */
    public void loadCachedDynamics() {
        progressBar.setVisibility(View.GONE);
        PatientDynamicContent cached = dynamicCache.queryFirst();
        // No cached row: the empty view is shown in place of the list.
        if (cached == null) {
            progressBar.setVisibility(View.GONE);
            emptyScrollView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            try {
                // Parses the stored JSON back into a response; if this throws, the stack trace is
                // printed and the views stay as they were, with the progress bar already hidden.
                PatientDynamicResBean patientDynamicResBean = (PatientDynamicResBean) GsonHelp
                        .jsonStringToObject(cached.patient, PatientDynamicResBean.class, context);
                    dynamics = patientDynamicResBean.getResultJson().getData();
                emptyScrollView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                showDynamics();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows dynamics in the list. The adapter exists already if a page was shown before; it is
     * reused instead of replaced.
     */
    private void showDynamics() {
        if (dynamicAdapter == null) {
            dynamicAdapter = new PatientDynamicAdapter(context);
            dynamicAdapter.setDynamics(dynamics);
            dynamicListView.setAdapter(dynamicAdapter);
        } else {
            dynamicAdapter.setDynamics(dynamics);
            dynamicAdapter.notifyDataSetChanged();
        }
    }
}
