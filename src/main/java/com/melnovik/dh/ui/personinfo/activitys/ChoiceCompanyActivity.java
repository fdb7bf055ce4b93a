/*
 * Lets the user pick a company from a paged, searchable list fetched from the server. Search,
 * pull-to-refresh and scroll-to-bottom all go through requestCompanyList, which shares
 * currentPage, pageSize and the isRefreshing and isLoadingMore flags with CompanyListHandler. The
 * handler reads those flags to decide whether a response replaces the rows in companyList, appends
 * to them, or fills an empty list. Tapping a row either hands the name and cid back to the caller
 * with result code 33, or, when the intent extra "isPerson" is true, saves the company to the
 * server. In that second case the job and department are blanked, and UpdateHandler copies the
 * same values into the local UserInfo record before closing the page.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.login.AccountPresenter;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.accountmanage.beans.request.UserInfoReqBean;
import com.melnovik.dh.ui.homepage.activitys.callbacks.HomePageCallBack;
import com.melnovik.dh.ui.homepage.activitys.presenter.HomeDataPresenter;
import com.melnovik.dh.ui.personinfo.adapters.ChoiceCompanyAdapter;
import com.melnovik.dh.ui.personinfo.beans.request.ChoiceCompanyReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.ChoiceCompanyResBean;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择公司
 */
@NBSInstrumented
public class ChoiceCompanyActivity extends BaseActivity implements View.OnClickListener, LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {


    @ViewInject(R.id.search_doctor_key_et)
    private EditText searchKeyEt;

    @ViewInject(R.id.myalldoctor_search_tv)
    private TextView searchTv;

    @ViewInject(R.id.listView_choice_company)
    private ListView companyListView;

    @ViewInject(R.id.zanwushuju)
    private LinearLayout emptyLayout;

    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView pullRefreshView;//刷新自定义view

    @ViewInject(R.id.loadMoreLayout)
    private LoadMoreLayout loadMoreLayout;

    /**
     * Sends company-list queries; its results arrive in CompanyListHandler.
     */
    private HomeDataPresenter listPresenter;

    private Context activityContext;
    private String accountCid;
    private ChoiceCompanyReqBean request;
    private ChoiceCompanyResBean response;
    private ChoiceCompanyAdapter companyAdapter;
    /**
     * One-based page index sent with every request; it moves forward on load-more and goes back to
     * 1 on search or refresh.
     */
    private int currentPage = 1;
    /**
     * The same page size is sent to the server and given to loadMoreLayout in bindListeners.
     */
    private int pageSize = 20;
    /**
     * The trigger sets these two flags just before each request, and CompanyListHandler reads them
     * to choose how the result is merged; when both are false the plain-load branch is used.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * This same list object is passed to ChoiceCompanyAdapter, and the handlers change it only
     * through clear and addAll.
     */
    private List<ChoiceCompanyResBean.ResultJsonBean.DataBean> companyList = new ArrayList<>();

    private UserInfo userInfo;

    UserInfoDao userInfoManager;
    AccountPresenter updatePresenter;
    public String company;

    /**
     * Set from the "isPerson" intent extra; false selects returning the pick to the caller, true
     * selects saving it to the profile.
     */
    private boolean fromPerson = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.assistant_choicecompany);
        activityContext = this;
        searchKeyEt.setHint(R.string.assistant_search_choicecompany);
        listPresenter = new HomeDataPresenter(context, new CompanyListHandler());
        updatePresenter = new AccountPresenter(activityContext, new UpdateHandler());
        response = new ChoiceCompanyResBean();
        userInfoManager = new UserInfoDao(activityContext);
        // First locally stored user record; it is changed only after the server confirms a profile
        // update.
        userInfo = userInfoManager.findFirst();

        fromPerson = getIntent().getBooleanExtra("isPerson", false);
        // The first request is sent with the search box still empty, at page 1, with both flags
        // false, so its result goes through the plain-load branch.
        requestCompanyList();
        bindListeners();
        bindItemClickListener();
        ViewUtils.inject(this);
    }

    private void bindItemClickListener() {
        companyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                Intent intent = new Intent();
                // Kept in a field because submitCompanyChoice and UpdateHandler.onUserInfoModified
                // read the picked name after this callback returns.
                company = companyList.get(position).getCompanyName();
                // Picker mode returns result code 33 with the "Company" and "CompanyCid" extras,
                // then closes.
                if (!fromPerson) {
                    intent.putExtra("Company", companyList.get(position).getCompanyName());
                    intent.putExtra("CompanyCid", companyList.get(position).getCompanyCid());
                    setResult(33, intent);
                    ChoiceCompanyActivity.this.finish();
                } else {
                    // In profile mode the choice is saved to the server first. The page closes
                    // only in UpdateHandler.onUserInfoModified, so a failed save leaves it open.
                    submitCompanyChoice();
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    private void bindListeners() {
        searchTv.setOnClickListener(this);
        pullRefreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setPageSize(pageSize);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_choice_company;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.myalldoctor_search_tv:
                // A search starts over: both flags are cleared, the page goes back to 1 and the
                // list is emptied first, because the plain-load branch only fills an empty list.
                isRefreshing = false;
                isLoadingMore = false;
                currentPage = 1;
                loadMoreLayout.setCurrentPage(currentPage);
                companyList.clear();
                requestCompanyList();
                hideKeyboard();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 向服务器发起获取数据请求
     */
    private void requestCompanyList() {
        // Each CompanyListHandler callback dismisses this dialog.
        showAlertDialog();
        request = new ChoiceCompanyReqBean();
        ChoiceCompanyReqBean.JsonDataBean jsonData = request.new JsonDataBean();
        // The search box text is sent as the company-name filter; an empty box is sent as an empty
        // string.
        jsonData.setCompanyName(searchKeyEt.getText().toString());
        jsonData.setCurrentPage(currentPage);
        jsonData.setPageSize(pageSize);
        request.setJsonData(jsonData);
        listPresenter.queryCompanyList(accountCid, request);
    }

    /**
     * 下拉刷新时加载最新数据
     *
     * @param view
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A refresh keeps the current rows on screen until its response clears and replaces them.
        isRefreshing = true;
        isLoadingMore = false;
        currentPage = 1;
        loadMoreLayout.setCurrentPage(currentPage);//刷新后当前页数为 1
        loadMoreLayout.setHasData(true);//GridView加载过程中没反馈回数据的情况下刷新，GridView可能会处于loading的状态，需要更正确成非loading的状态
        requestCompanyList();
    }

    //列表滑动至底部时自动加载更多
    @Override
    public void onLoadMore(int totalItemCount) {
        CMLog.e("----------", "22222222");
        isRefreshing = false;
        isLoadingMore = true;
        // The page is advanced before the request; both failure callbacks step it back when
        // isLoadingMore is set. For example, page 2 fails, the page returns to 1, and the next
        // scroll asks for page 2 again.
        currentPage++;
        requestCompanyList();
    }

    private void hideKeyboard() {
        //隐藏软键盘
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showCompanyList() {
        // The adapter is built once; later changes to companyList only need notifyDataSetChanged.
        if (companyAdapter == null) {
            companyAdapter = new ChoiceCompanyAdapter(activityContext, companyList);
            companyListView.setAdapter(companyAdapter);
        } else {
            companyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 公司列表接口回调
     */
    public class CompanyListHandler extends HomePageCallBack {
        @Override
        public void handleChoiceCompany(ChoiceCompanyResBean results) {
            dismissAlertDialog();

            // Called on every response, not only on refreshes, so the pull header never stays in
            // its refreshing state.
            pullRefreshView.onHeaderRefComplete();
            if (isRefreshing) {//下拉刷新成功
                companyList.clear();
                companyList.addAll(results.getResultJson().getData());
                showCompanyList();
                if (companyList.size() == 0) {
                    companyListView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    companyListView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            } else {
                if (isLoadingMore) {
                    // Load-more appends the new page. loadMoreComplete gets only this page's
                    // count, for example 7 after a 20-row page size, rather than the total.
                    companyList.addAll(results.getResultJson().getData());
                    showCompanyList();
                    loadMoreLayout.loadMoreComplete(results.getResultJson().getData().size());
                } else {
                    // The plain-load result is added only when the list is empty, as it is after
                    // the first request or a search; otherwise the response is dropped.
                    if (companyList.size() == 0) {
                        companyList.addAll(results.getResultJson().getData());
                        if (companyList.size() == 0) {
                            companyListView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            companyListView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            // The adapter is created on the first load that shows rows: this plain
                            // load, a refresh or a load-more.
                            showCompanyList();
                            // On a first page the list size equals the page's count, so passing it
                            // matches what the load-more branch passes.
                            loadMoreLayout.loadMoreComplete(companyList.size());
                        }
                    }
                }
            }
        }

        @Override
        public void onFail(String error) {
            dismissAlertDialog();
            pullRefreshView.onHeaderRefComplete();
            // This check uses the page value before the load-more step-back below. A failed page 2
            // or later keeps the rows already shown, while a failed first page shows the empty
            // layout.
            if (currentPage > 1) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                companyListView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            if (isLoadingMore) {
                currentPage--;
            }
            loadMoreLayout.loadMoreComplete(companyList.size());
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later), true);
        }

        @Override
        public void onSysFail(int code, String message) {
            dismissAlertDialog();
            // Unlike onFail, this path leaves the visibility of the list and the empty layout
            // unchanged.
            pullRefreshView.onHeaderRefComplete();
            if (isLoadingMore) {
                currentPage--;
            }
            loadMoreLayout.loadMoreComplete(companyList.size());
            Alert.getInstance(activityContext).showFailure(getResources().getString(R.string.operate_failed_operate_later), true);
        }
    }




    /**
     * Sends the picked company name for the account from UserSession, with job and department set
     * to empty strings.
     */
    private void submitCompanyChoice() {
        UserInfoReqBean updateRequest = new UserInfoReqBean(activityContext);
        UserInfoReqBean.JsonData upJsonData = updateRequest.new JsonData();
        upJsonData.setAccountCid(UserSession.getUserId(activityContext));
        Map<String, Object> upPropertyMap = new HashMap<>();
        upPropertyMap.put("company", company);
        upPropertyMap.put("job", "");
        upPropertyMap.put("department", "");
        upJsonData.setPropertyMap(upPropertyMap);
        updateRequest.setJsonData(upJsonData);
        updatePresenter.modifyUserInfo(accountCid, updateRequest);
    }

    public class UpdateHandler extends AccountCallBack {
        @Override
        public void onUserInfoModified() {
            dismissAlertDialog();
            // The local record is written only after the server accepts the change, using the same
            // three values that were sent.
            userInfo.setCompany(company);
            userInfo.setJob("");
            userInfo.setDepartment("");
            userInfoManager.updateUser(userInfo);
            ChoiceCompanyActivity.this.finish();
        }

        @Override
        public void onFail(String result) {
            // On either failure the page stays open, so the user can tap a row again to retry.
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }


        @Override
        public void onSysFail(int code, String message) {
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }


}
