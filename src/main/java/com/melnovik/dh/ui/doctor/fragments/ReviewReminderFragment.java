/*
 * Lists the assistant's follow-up templates of plan type 1, page by page, with pull-to-refresh,
 * load-more and a retry view. A tap opens ReviewCircleMutiSendNewsActivity with the template's cid
 * and name; a long press deletes the template after a confirm dialog. Each action sets the
 * refreshing and loadingMore flags and currentPage before calling loadTemplates. TemplateCallback
 * reads those flags when the reply arrives to decide whether to replace, append or rebuild the
 * list. confirmDelete saves deletePosition so onTemplateDeleted knows which row to remove.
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

/**
 * @note 复查提醒页面
 */
@NBSInstrumented
public class ReviewReminderFragment extends BaseFragment implements View.OnClickListener, LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {

    private Context context;
    private View rootView;
    /**
     * Tag sent with every list and delete request made through requestManager.
     */
    private String requestTag = "ReviewReminderFragment";
    private FollowUpCallback requestManager;
    @ViewInject(R.id.listView)
    private ListView listView;
    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView pullRefreshView;
    @ViewInject(R.id.loadMoreLayout)
    private LoadMoreLayout loadMoreLayout;
    @ViewInject(R.id.statisticFailView)
    LinearLayout failView;
    @ViewInject(R.id.empty)
    private RelativeLayout emptyView;

    /**
     * Row index of the template whose delete request is pending; set on confirm and read when the
     * server reports success.
     */
    private int deletePosition;
    private MyTemplateAdapter adapter;
    /**
     * Plan type 1, sent in list and delete requests and passed on to the send screen.
     */
    private int planType = 1;
    private int currentPage = 1;
    private int pageSize = 20;
    private boolean refreshing = false;
    private boolean loadingMore = false;

    /**
     * The adapter is built over this same list, so rows change by clearing or adding here and then
     * calling notifyDataSetChanged.
     */
    private List<MyTemplateResBean.ResultJsonBean.DataBean> templates = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. It is detached from its old parent,
        // because a view can have only one parent, and initViews runs only once.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_review_reminder, null);
            context = getActivity();
            // Injection must come before initViews, which uses the injected views.
            ViewUtils.inject(this, rootView);//加载注解
            initViews();
        }
        return rootView;
    }

    /**
     * @note 初始化数据
     */
    private void initViews() {
        requestManager = new FollowUpCallback(context, new TemplateCallback());
        adapter = new MyTemplateAdapter(context, templates);
        listView.setAdapter(adapter);
        refreshing = false;
        loadingMore = false;
        // With both flags false, the first load shows the loading dialog and takes the callback's
        // plain-load path.
        loadTemplates();

        failView.setOnClickListener(this);
        pullRefreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setPageSize(pageSize);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so no item click fires for it.
                confirmDelete(position, templates.get(position).getPlanCid());
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                Intent intent = new Intent(context, ReviewCircleMutiSendNewsActivity.class);
                // The doctor cid comes from the static field on FollowUpPlanActivity, not from
                // this fragment's arguments.
                intent.putExtra("INTENT_DOCTOR_CID", FollowUpPlanActivity.doctorCid);
                intent.putExtra("INTENT_TEMPLECT_CID", templates.get(position).getPlanCid());
                intent.putExtra("INTENT_TEMPLECT_NAME", templates.get(position).getPlanName());
                intent.putExtra("INTENT_PLAN_TYPE", planType);
                startActivity(intent);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * @note 加载模板列表
     */
    private void loadTemplates() {
        // The dialog shows only for plain loads (first load, retry, reload); refresh and load-more
        // have their own indicators.
        boolean showLoading = !refreshing & !loadingMore;
        if (showLoading) {
            showLoadingDialog();
        }
        MyTemplateReqBean myTemplateReqBean = new MyTemplateReqBean();
        MyTemplateReqBean.JsonDataBean jsonDataBean = myTemplateReqBean.new JsonDataBean();
        jsonDataBean.setCreatorType(AppConstants.CREATOR_TYPE);
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        jsonDataBean.setPlanType(planType);
        jsonDataBean.setCurrentPage(currentPage);
        jsonDataBean.setPageSize(pageSize);
        myTemplateReqBean.setJsonData(jsonDataBean);
        requestManager.requestTemplateList(requestTag, myTemplateReqBean);
    }

    /**
     * @note 删除模板
     */
    private void deleteTemplate(String planCid) {
        DeleteTemplateReqBean deleteTemplateReqBean = new DeleteTemplateReqBean();
        DeleteTemplateReqBean.JsonDataBean jsonDataBean = deleteTemplateReqBean.new JsonDataBean();
        jsonDataBean.setPlanCid(planCid);
        jsonDataBean.setPlanType(planType);

        deleteTemplateReqBean.setJsonData(jsonDataBean);
        // No row is removed here; the row at deletePosition goes only when onTemplateDeleted
        // reports success.
        requestManager.requestDeleteTemplate(requestTag, deleteTemplateReqBean);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.statisticFailView://请求失败后重新拉取数据
                // A retry restarts at page 1 with both flags false, so the callback rebuilds the
                // list and empty view.
                currentPage = 1;
                refreshing = false;
                loadingMore = false;
                loadTemplates();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onLoadMore(int page) {
        refreshing = false;
        loadingMore = true;
        // The page is advanced before the request; onSysFail moves it back if that request fails.
        currentPage++;
        loadTemplates();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshing = true;
        loadingMore = false;
        currentPage = 1;
        // Refresh resets both the request page and the load-more layout's page to 1.
        loadMoreLayout.setCurrentPage(currentPage);
        loadTemplates();
    }

    private void confirmDelete(final int position, final String planCid) {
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
                // Only one pending delete is tracked; confirming another delete before the reply
                // overwrites this index.
                deletePosition = position;
                deleteTemplate(planCid);
            }
        });
    }

    /**
     * @note 重新拉取模板数据
     */
    public void reloadTemplates() {
        // Stale rows are cleared from the screen at once, before the page-1 request returns.
        templates.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        refreshing = false;
        loadingMore = false;
        loadMoreLayout.setCurrentPage(currentPage);
        loadTemplates();
    }


    /**
     * Handles replies for both list and delete requests and branches on the flags set by the
     * action that started the request.
     */
    public class TemplateCallback extends TemplateCallBack {
        @Override
        public void onTemplatesLoaded(MyTemplateResBean myTemplateResBean) {
            super.onTemplatesLoaded(myTemplateResBean);
            dismissLoadingDialog();
            failView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            pullRefreshView.onHeaderRefComplete();
            // Refresh replaces the rows and load-more appends them, both through the existing
            // adapter.
            if (refreshing) {
                templates.clear();
                templates.addAll(myTemplateResBean.getResultJson().getData());
                adapter.notifyDataSetChanged();
            } else if (loadingMore) {
                templates.addAll(myTemplateResBean.getResultJson().getData());
                adapter.notifyDataSetChanged();
            } else {
                // Plain load: the list is cleared and, if the page has rows, a new adapter is set;
                // with no rows the empty view replaces the list.
                templates.clear();
                if (myTemplateResBean.getResultJson().getData().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    templates.addAll(myTemplateResBean.getResultJson().getData());
                    adapter = new MyTemplateAdapter(context, templates);
                    listView.setAdapter(adapter);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
            // Gets the number of items in this page, for example 20 for a full page or 7 for a
            // short last page.
            loadMoreLayout.loadMoreComplete(myTemplateResBean.getResultJson().getData().size());
            // refreshing is not cleared here; the next action's handler sets it again.
            loadingMore = false;
        }

        @Override
        public void onTemplateDeleted(DeleteTemplateResBean deleteTemplateResBean) {
            // Removes the row saved by confirmDelete, assuming the list has not shifted since
            // then.
            templates.remove(deletePosition);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String msg) {
            dismissLoadingDialog();
            pullRefreshView.onHeaderRefComplete();
            // The list is swapped for the fail view, whose click starts a page-1 reload;
            // currentPage and loadingMore stay as they were.
            failView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            loadMoreLayout.loadMoreComplete(templates.size());

            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int code, String error) {
            dismissLoadingDialog();
            pullRefreshView.onHeaderRefComplete();
            // A failed load-more asks for the same page next time.
            if (loadingMore) {
                // For example, a failed request for page 3 sets currentPage back to 2, so the next
                // load-more asks for page 3 again.
                currentPage--;
                loadingMore = false;
            }
            loadMoreLayout.loadMoreComplete(templates.size());

            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }

}
