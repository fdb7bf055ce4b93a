/*
 * Lists templates of plan type 2 for the signed-in user page by page, opens
 * ReviewCircleMutiSendNewsActivity when a row is tapped, and deletes a template after a long-press
 * confirmation. Refresh and retry reload page 1, and load-more advances currentPage. The
 * isRefreshing and isLoadingMore flags tell ReminderListCallback whether to replace, append to or
 * rebuild templateList. For deletion, showDeleteConfirm stores the row index in deletePosition
 * before sending the request, and onTemplateDeleted removes that index when the response arrives.
 * One FollowUpCallback sends both list and delete requests under requestTag and reports both to
 * ReminderListCallback.
 */
package com.melnovik.dh.ui.doctor.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.doctor.activitys.FollowUpPlanActivity;
import com.melnovik.dh.ui.doctor.activitys.c.TemplateCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.FollowUpCallback;
import com.melnovik.dh.ui.doctor.adapter.MyTemplateAdapter;
import com.melnovik.dh.ui.doctor.beans.request.DeleteTemplateReqBean;
import com.melnovik.dh.ui.doctor.beans.request.MyTemplateReqBean;
import com.melnovik.dh.ui.doctor.beans.response.DeleteTemplateResBean;
import com.melnovik.dh.ui.doctor.beans.response.MyTemplateResBean;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleMutiSendNewsActivity;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class OtherRemindersFragment extends BaseFragment implements View.OnClickListener, LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {

    private Context context;
    private View rootView;
    private String requestTag = "OtherRemindersFragment";
    private FollowUpCallback planRequester;

    @ViewInject(R.id.statisticFailView)
    LinearLayout failView;
    @ViewInject(R.id.listView)
    private ListView listView;

    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView refreshView;

    @ViewInject(R.id.loadMoreLayout)
    private LoadMoreLayout loadMoreLayout;

    @ViewInject(R.id.empty)
    private RelativeLayout emptyView;

    /**
     * Fixed plan type sent with list and delete requests and passed to the opened screen; changing
     * it changes which templates this fragment shows and deletes.
     */
    private int planType = 2;
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Index of the row waiting to be deleted; it is a single field, so a second confirm before the
     * first response overwrites it.
     */
    private int deletePosition;

    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    /**
     * The adapter is built on this same list, so changing it and then calling notifyDataSetChanged
     * updates the rows.
     */
    private List<MyTemplateResBean.ResultJsonBean.DataBean> templateList = new ArrayList<>();
    private MyTemplateAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caches the inflated view: on re-creation it is detached from its old parent and returned
        // again, so initViews and the first load run once per fragment instance.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_other_reminder, null);

            context = getActivity();
            ViewUtils.inject(this, rootView);
            initViews();
        }

        return rootView;
    }

    private void initViews() {
        // Unlike in the list view setup, the adapter is not created here; the first successful
        // list response creates it.
        planRequester = new FollowUpCallback(context, new ReminderListCallback());

        isRefreshing = false;
        isLoadingMore = false;
        loadData();

        failView.setOnClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setPageSize(pageSize);

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the same touch does not also fire the
                // item click below.
                showDeleteConfirm(position, templateList.get(position).getPlanCid());
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                Intent intent = new Intent(context, ReviewCircleMutiSendNewsActivity.class);
                // Reads the static doctor cid at tap time, so it reflects whatever value is set at
                // that moment.
                intent.putExtra("INTENT_DOCTOR_CID", FollowUpPlanActivity.doctorCid);
                intent.putExtra("INTENT_TEMPLECT_CID", templateList.get(position).getPlanCid());
                intent.putExtra("INTENT_TEMPLECT_NAME", templateList.get(position).getPlanName());
                intent.putExtra("INTENT_PLAN_TYPE", planType);
                startActivity(intent);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    private void loadData() {
        // The blocking dialog appears only for the first load, retry and reload, when both flags
        // are false.
        if (!isRefreshing & !isLoadingMore) {
            showLoadingDialog();
        }

        MyTemplateReqBean reqBean = new MyTemplateReqBean();
        MyTemplateReqBean.JsonDataBean jsonData = reqBean.new JsonDataBean();
        jsonData.setCreatorType(AppConstants.ASSISTANT_CREATOR_TYPE);
        // Templates are requested for the signed-in user's id from UserSession with the assistant
        // creator type, not for the doctor cid.
        jsonData.setAssistantCid(UserSession.getUserId(context));
        jsonData.setPlanType(planType);
        jsonData.setCurrentPage(currentPage);
        jsonData.setPageSize(pageSize);
        reqBean.setJsonData(jsonData);

        planRequester.requestTemplateList(requestTag, reqBean);
    }

    /**
     * Sends only the plan cid and type; the row to drop from the list is remembered separately in
     * deletePosition.
     */
    private void deleteTemplate(String planCid) {
        DeleteTemplateReqBean reqBean = new DeleteTemplateReqBean();
        DeleteTemplateReqBean.JsonDataBean jsonData = reqBean.new JsonDataBean();
        jsonData.setPlanCid(planCid);
        jsonData.setPlanType(planType);
        reqBean.setJsonData(jsonData);

        planRequester.requestDeleteTemplate(requestTag, reqBean);
    }

    public class ReminderListCallback extends TemplateCallBack {

        @Override
        public void onTemplatesLoaded(MyTemplateResBean resBean) {
            // Runs the base class handling first, then the view updates below.
            super.onTemplatesLoaded(resBean);
            dismissLoadingDialog();
            failView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            refreshView.onHeaderRefComplete();

            // Needed when a refresh or load-more succeeds before any rebuild response has, for
            // example after a failed first load, so notifyDataSetChanged always has an adapter.
            if (adapter == null) {
                adapter = new MyTemplateAdapter(context, templateList);
                listView.setAdapter(adapter);
            }
            if (isRefreshing) {
                templateList.clear();
                templateList.addAll(resBean.getResultJson().getData());
                adapter.notifyDataSetChanged();
            } else if (isLoadingMore) {
                templateList.addAll(resBean.getResultJson().getData());
                adapter.notifyDataSetChanged();
            } else {
                // Rebuild branch for the first load, retry and reload: it clears the list, then
                // either refills it and binds a fresh adapter or shows the empty view. Refresh and
                // load-more never touch the empty view.
                templateList.clear();
                if (resBean.getResultJson().getData().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    templateList.addAll(resBean.getResultJson().getData());
                    adapter = new MyTemplateAdapter(context, templateList);
                    listView.setAdapter(adapter);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
            // Receives only the row count of this response, not the accumulated total.
            loadMoreLayout.loadMoreComplete(resBean.getResultJson().getData().size());
            // Only the load-more flag is reset after success; isRefreshing stays as it was set
            // until the next refresh, load-more, retry or reload changes it.
            isLoadingMore = false;
        }

        @Override
        public void onTemplateDeleted(DeleteTemplateResBean deleteTemplateResBean) {
            // Removes by index, not by plan cid, so the list must keep the same order between the
            // confirm and this response.
            templateList.remove(deletePosition);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String msg) {
            dismissLoadingDialog();
            refreshView.onHeaderRefComplete();
            // Replaces both the list and the empty view with the failure view; tapping it retries
            // page 1 through onClick.
            failView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            loadMoreLayout.loadMoreComplete(templateList.size());
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int code, String message) {
            // Unlike onFail, views stay as they were; only the dialog, the refresh header and the
            // load-more state are cleared. A failed load-more asks for the same page next time.
            dismissLoadingDialog();
            refreshView.onHeaderRefComplete();
            // Example: a load-more for page 2 fails, currentPage returns to 1, and the next
            // onLoadMore asks for page 2 again.
            if (isLoadingMore) {
                currentPage--;
                isLoadingMore = false;
            }
            loadMoreLayout.loadMoreComplete(templateList.size());
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.statisticFailView:
                // Retry restarts at page 1 with both flags cleared so the rebuild branch runs; it
                // leaves the load-more layout's page as it was, which reload does reset.
                currentPage = 1;
                isRefreshing = false;
                isLoadingMore = false;

                loadData();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onLoadMore(int page) {
        isRefreshing = false;
        isLoadingMore = true;
        // The page argument is ignored in favour of the fragment's own counter; for example, 1
        // becomes 2 after the first page.
        currentPage = currentPage + 1;
        loadData();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        isRefreshing = true;
        isLoadingMore = false;
        currentPage = 1;
        loadMoreLayout.setCurrentPage(currentPage);

        loadData();
    }

    /**
     * Captures position and planCid as finals for the dialog's onClick override, which records the
     * position in deletePosition and then sends the delete.
     */
    private void showDeleteConfirm(final int position, final String planCid) {

        DialogUtils.showTwoButtonDialog(context, new DialogTip(context) {
            @Override
            public String getTitle() {
                return "是否删除？";
            }

            @Override
            public String getConfirmText() {
                return "确认";
            }

            @Override
            public void onClick() {
                deletePosition = position;
                deleteTemplate(planCid);
            }
        });
    }

    /**
     * Public restart from page 1 for other code: it works like retry but also resets the load-more
     * layout's page. It needs onCreateView to have run, because loadMoreLayout and planRequester
     * are set there.
     */
    public void reload() {
        currentPage = 1;
        isRefreshing = false;
        isLoadingMore = false;
        loadMoreLayout.setCurrentPage(currentPage);
        loadData();
    }

}
