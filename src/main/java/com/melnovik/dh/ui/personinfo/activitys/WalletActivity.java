/*
 * Shows the user's wallet: the withdrawable, withdrawn and pending amounts, a banner of category-1
 * ads, and one of two paged detail lists chosen by tabType ("1" for wallet details, "2" for
 * pending details). Every request goes through one HomeDataPresenter, and its
 * WalletRequestCallback fills the views, so the lists, the page counters and the canLoadMore,
 * withdrawPending and isRefreshing flags are shared by the click handlers, the scroll listener and
 * the callbacks. initView takes the starting tab from the "UpDataType" extra and sends the banner,
 * wallet, account and detail requests. Pull-to-refresh and a return from the withdrawals screen
 * send that same set again. Withdrawing takes two steps: the button only marks withdrawPending and
 * reloads the wallet, and handleWallet then decides which screen or dialog comes next.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.NoDoubleClickListener;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.imageloop.CBPageAdapter;
import com.melnovik.common.util.view.imageloop.ConvenientBanner;
import com.melnovik.common.util.view.imageloop.holder.CBViewHolderCreator;
import com.melnovik.common.util.view.imageloop.listener.OnItemClickListener;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.exercises.AideActivity;
import com.melnovik.dh.ui.homepage.activitys.callbacks.HomePageCallBack;
import com.melnovik.dh.ui.homepage.activitys.presenter.HomeDataPresenter;
import com.melnovik.dh.ui.homepage.beans.request.HomePageNewsReqBean;
import com.melnovik.dh.ui.homepage.beans.response.HomePageNewsResBean;
import com.melnovik.dh.ui.homepage.beans.response.MasterEditionResBean;
import com.melnovik.dh.ui.personinfo.adapters.IncomingDetailAdapter;
import com.melnovik.dh.ui.personinfo.adapters.ListViewUtils;
import com.melnovik.dh.ui.personinfo.adapters.MyScrollView;
import com.melnovik.dh.ui.personinfo.adapters.WalletDetailAdapter;
import com.melnovik.dh.ui.personinfo.beans.request.WalletDetailsReqBean;
import com.melnovik.dh.ui.personinfo.beans.request.WalletReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.UpcomingDetailsResBean;
import com.melnovik.dh.ui.personinfo.beans.response.WalletAccountResBean;
import com.melnovik.dh.ui.personinfo.beans.response.WalletDetailsResBean;
import com.melnovik.dh.ui.personinfo.beans.response.WalletResBean;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包入口界面
 */
@NBSInstrumented
public class WalletActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener {
    /**
     * 钱包请求参数
     */
    private WalletReqBean walletRequest;
    /**
     * 钱包明细请求参数
     */
    private WalletDetailsReqBean detailsRequest;
    /**
     * 当前钱包明细数据
     */
    private List<WalletDetailsResBean.ResultJsonBean.DataBean.WalletDetailListBean> walletDetails = new ArrayList<WalletDetailsResBean.ResultJsonBean.DataBean.WalletDetailListBean>();

    /**
     * 钱包明细适配器
     */
    private WalletDetailAdapter walletAdapter;

    /**
     * 未到账明细适配器
     */
    private IncomingDetailAdapter incomeAdapter;

    /**
     * 钱包信息
     */
    private WalletResBean walletResult;

    /**
     * 钱包账户信息
     */
    private WalletAccountResBean accountResult;

    /**
     * 用户信息
     */
    private UserInfo userInfo;

    /**
     * 存储用户信息
     */
    UserInfoDao userInfoManager;
    /**
     * 空气泡layout
     */
    @ViewInject(R.id.rl_null)
    private RelativeLayout nullLayout;

    /**
     * 空气泡text
     */
    @ViewInject(R.id.text_null)
    private TextView nullText;
    /**
     * 顶部返回按钮
     */
    @ViewInject(R.id.back)
    private LinearLayout backButton;
    /**
     * 加载更多
     */
    private View loadMoreView;
    /**
     * 已加载全部
     */
    private View loadFinishView;
    /**
     * 吓拉刷新
     */
    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView pullRefreshView;

    /**
     * Application context, used for intents, the DAO, layout inflation and the user-id lookups, so
     * that none of these hold the activity itself.
     */
    private Context appContext;
    /**
     * 钱包明细
     */
    @ViewInject(R.id.rl_shouzhi)
    private RelativeLayout incomeTab;
    /**
     * 钱包明细tab字体
     */
    @ViewInject(R.id.tv_shouzhi)
    private TextView incomeTabText;
    /**
     * 钱包明细tab线
     */
    @ViewInject(R.id.view_shouzhi)
    private View incomeTabLine;
    /**
     * 未到账明细tab
     */
    @ViewInject(R.id.rl_weidaozhangmx)
    private RelativeLayout upcomingTab;
    /**
     * 未到账明细tab字体
     */
    @ViewInject(R.id.tv_weidaozhangmx)
    private TextView upcomingTabText;
    /**
     * 未到账明细线
     */
    @ViewInject(R.id.view_weidaozhangmx)
    private View upcomingTabLine;
    /**
     * 提现按钮
     */
    @ViewInject(R.id.img_tixian)
    private ImageView withdrawImage;
    /**
     * 广告banner
     */
    @ViewInject(R.id.cb_index_picture_carousel)
    private ConvenientBanner bannerView;
    /**
     * banner位置新闻请求参数
     */
    private HomePageNewsReqBean homeNewsRequest;
    /**
     * 请求presenter
     */
    private HomeDataPresenter homePresenter;

    /**
     * Tag passed with every presenter query made by this screen.
     */
    private String requestTag;

    /**
     * Display options handed to ImageLoader for each banner page in BannerImageHolder.loadImage.
     */
    private DisplayImageOptions bannerLoadOptions;
    /**
     * 可提现金额
     */
    @ViewInject(R.id.tv_ketixian)
    private TextView canWithdrawText;

    /**
     * 已提现
     */
    @ViewInject(R.id.tv_ytx)
    private TextView withdrawnText;

    /**
     * 代到账
     */
    @ViewInject(R.id.tv_wdz)
    private TextView upcomingText;
    /**
     * scrollView
     */
    @ViewInject(R.id.wallet_scrollView)
    private MyScrollView contentScrollView;
    /**
     * 钱包明细
     */
    @ViewInject(R.id.wallet_ListView)
    private ListView detailListView;
    /**
     * 暂无收入
     */
    @ViewInject(R.id.tv_zanwushouru)

    private TextView noIncomeText;
    /**
     * 人民币单位
     */
    @ViewInject(R.id.tv_remingbi)

    private TextView rmbUnitText;
    private List<Integer> incomeIds = new ArrayList<Integer>();
    private List<MasterEditionResBean.ResultJsonBean.DataBean.TalentListBean> talentList = new ArrayList<MasterEditionResBean.ResultJsonBean.DataBean.TalentListBean>();
    /**
     * Image URLs of the category-1 ads, kept index-aligned with adList so that a banner position
     * picks the same ad from both lists.
     */
    private List<String> bannerImages = new ArrayList<String>();

    /**
     * 当前未到账明细数据
     */
    private List<UpcomingDetailsResBean.ResultJsonBean.DataBean.IncomingDetailListBean> upcomingDetails = new ArrayList<UpcomingDetailsResBean.ResultJsonBean.DataBean.IncomingDetailListBean>();

    /**
     * 每页数量
     */
    private int pageSize = 10;


    /**
     * 当前钱包明细页
     */
    private int walletPageNum = 1;

    /**
     * 未到账明细页
     */
    private int upcomingPageNum = 1;

    /**
     * 当前tab标记
     */
    private String tabType = "1";

    /**
     * 钱包明细tab标记
     */
    private String incomeTabType = "1";

    /**
     * 未到账明细tab标记
     */
    private String upcomingTabType = "2";

    /**
     * 滚动的位置
     */
    private int scrollY = 0;
    /**
     * 是否可以加载更多
     */
    boolean canLoadMore = true;
    /**
     * 是否正在加载更多
     */
    private boolean isLoadingMore = false;


    /**
     * 判断是否点击提现按钮
     */
    private boolean withdrawPending = false;

    /**
     * 是否正在刷新
     */
    private boolean isRefreshing = false;

    /**
     * Category-1 ads in banner order; the banner click listener reads the page URL and category
     * from here by position.
     */
    private List<HomePageNewsResBean.ResultJsonBean.DataBean.AdListBean> adList = new ArrayList<HomePageNewsResBean.ResultJsonBean.DataBean.AdListBean>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The parent call must run first, because the injected views and the layout come from
        // BaseActivity; every view access below depends on them.
        super.initView(savedInstanceState);
        // Sets the screen title from the wallet title string.
        setTitle(R.string.wallat_title);
        appContext = getApplicationContext();

        // Keeps the detail list from taking focus inside the scroll view. The same call is
        // repeated on each tab switch.
        detailListView.setFocusable(false);
        userInfoManager = new UserInfoDao(appContext);
        // The stored user supplies the authentication state checked in the withdraw flow, and it
        // takes the wallet amount on exit.
        userInfo = userInfoManager.findFirst();
        //tab标记
        tabType = getIntent().getStringExtra("UpDataType");
        //处理进入钱包明细的Tab切换请求
        applyTabStyle();

        // Listeners and homePresenter have to exist before any of the request methods below run,
        // because they all call homePresenter.
        initViews();
        //请求广告banner
        requestHomeNews();
        requestWalletInfo();
        //请求钱包账号
        requestWalletAccount();
        // A missing or unknown extra falls to the last branch, so the wallet-details list is the
        // default; applyTabStyle only highlights a tab for "1", "2" or an empty value.
        if (incomeTabType.equals(tabType)) {
            requestWalletDetails();
        } else if (upcomingTabType.equals(tabType)) {
            requestUpcomingDetails();
        } else {
            requestWalletDetails();
        }
        ViewUtils.inject(this);

    }

    /**
     * 控件初始化
     */
    private void initViews() {
        // A single presenter and callback serve every request on this screen, and each response is
        // told apart by which handle method the callback receives.
        homePresenter = new HomeDataPresenter(context, new WalletRequestCallback());
        incomeTab.setOnClickListener(this);
        upcomingTab.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // NoDoubleClickListener is used here so that repeated taps on the withdraw image start
        // only one withdraw check.
        WithdrawClickListener withdrawListener = new WithdrawClickListener();
        withdrawImage.setOnClickListener(withdrawListener);
        // The scroll listener records the position for onResume and triggers paging when the
        // bottom is reached.
        contentScrollView.setScrollChangedListener(scrollListener);
        pullRefreshView.setOnHeaderRefreshListener(this);
        // Both footers are inflated once and reused. addFooterView and removeFooterView then act
        // on these same view instances across every page load.
        loadMoreView = LayoutInflater.from(appContext).inflate(R.layout.loadmore_loading_layout, null, false);
        loadMoreView.setOnClickListener(this);

        loadFinishView = LayoutInflater.from(appContext).inflate(R.layout.loadmore_loadfinish_layout, null, false);
        loadFinishView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            // 返回
            case R.id.back:
                // Whenever an amount is on show (anything but the no-income text), it is returned
                // to the caller with result code 10 under "WalletCount" and also written to the
                // cached user info before finishing. The hardware back key does the same in
                // onKeyDown.
                if (!canWithdrawText.getText().equals("暂无收入")) {
                    Intent intent = new Intent(appContext, PersonCenterActivity.class);
                    intent.putExtra("WalletCount", canWithdrawText.getText().toString());
                    userInfo.setWalletAmount(canWithdrawText.getText().toString());
                    setResult(10, intent);
                }
                finish();
                break;

            // 钱包明细
            case R.id.rl_shouzhi:
                detailListView.setFocusable(false);
                // Switching to wallet details clears the other tab's list, restarts paging at page
                // 1 and drops any loading footer left over from the other tab. handleWalletDetails
                // then replaces the adapter because walletPageNum is 1.
                upcomingDetails.clear();
                tabType = "1";
                walletPageNum = 1;
                detailListView.removeFooterView(loadMoreView);
                requestWalletDetails();
                incomeTabText.setTextColor(getResources().getColor(R.color.color_00AFF0));
                incomeTabLine.setVisibility(View.VISIBLE);
                upcomingTabText.setTextColor(getResources().getColor(R.color.color_656D78));
                upcomingTabLine.setVisibility(View.GONE);
                break;
            // 未到账明细
            case R.id.rl_weidaozhangmx:
                detailListView.setFocusable(false);
                // This mirrors the wallet tab: the wallet list is cleared, pending-detail paging
                // restarts at 1, and handleUpcomingDetails installs a new IncomingDetailAdapter.
                walletDetails.clear();
                tabType = "2";
                upcomingPageNum = 1;
                detailListView.removeFooterView(loadMoreView);
                requestUpcomingDetails();
                upcomingTabText.setTextColor(getResources().getColor(R.color.color_00AFF0));
                upcomingTabLine.setVisibility(View.VISIBLE);
                incomeTabText.setTextColor(getResources().getColor(R.color.color_656D78));
                incomeTabLine.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 根据tab标记设置tab样式
     */
    private void applyTabStyle() {
        if (incomeTabType.equals(tabType)) {
            incomeTabText.setTextColor(getResources().getColor(R.color.color_00AFF0));
            incomeTabLine.setVisibility(View.VISIBLE);
            upcomingTabText.setTextColor(getResources().getColor(R.color.color_656D78));
            upcomingTabLine.setVisibility(View.GONE);
        } else if (upcomingTabType.equals(tabType)) {
            upcomingTabText.setTextColor(getResources().getColor(R.color.color_00AFF0));
            upcomingTabLine.setVisibility(View.VISIBLE);
            incomeTabText.setTextColor(getResources().getColor(R.color.color_656D78));
            incomeTabLine.setVisibility(View.GONE);
        } else if (StringUtil.isEmpty(tabType)) {
            incomeTabText.setTextColor(getResources().getColor(R.color.color_00AFF0));
            incomeTabLine.setVisibility(View.VISIBLE);
            upcomingTabText.setTextColor(getResources().getColor(R.color.color_656D78));
            upcomingTabLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // scrollY is updated by the scroll listener on every vertical scroll, so coming back to
        // this screen returns to the last position.
        super.onResume();
        //恢复Activity时，还原滚动坐标
        contentScrollView.smoothScrollTo(0, scrollY);
    }

    @Override
    protected int getContentLayoutId() {
        // Layout that BaseActivity inflates for this screen; all @ViewInject ids refer to it.
        return R.layout.activity_wallet;
    }

    /**
     * 初始化广告Banner
     */
    private void initBanner() {
        bannerView.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        // Each page gets its own holder, so every page keeps its own ImageView.
                        return new BannerImageHolder();
                    }
                }, bannerImages)
                .setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.ico_s102_yema_yuan, R.drawable.ico_s102_yema_yuan_s})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(2500)
                .setManualPageable(true);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // isRefreshing stops the wallet response from this refresh from starting the withdraw
        // flow. Both page numbers are reset here.
        isRefreshing = true;
        walletPageNum = 1;
        upcomingPageNum = 1;
        if (incomeTabType.equals(tabType)) {
            incomeTabText.setTextColor(getResources().getColor(R.color.color_00AFF0));
            incomeTabLine.setVisibility(View.VISIBLE);
            upcomingTabText.setTextColor(getResources().getColor(R.color.color_656D78));
            upcomingTabLine.setVisibility(View.GONE);
            requestWalletDetails();
        } else if (upcomingTabType.equals(tabType)) {
            upcomingTabText.setTextColor(getResources().getColor(R.color.color_00AFF0));
            upcomingTabLine.setVisibility(View.VISIBLE);
            incomeTabText.setTextColor(getResources().getColor(R.color.color_656D78));
            incomeTabLine.setVisibility(View.GONE);
            requestUpcomingDetails();
        } else if (StringUtil.isEmpty(tabType)) {
            incomeTabText.setTextColor(getResources().getColor(R.color.color_00AFF0));
            incomeTabLine.setVisibility(View.VISIBLE);
            upcomingTabText.setTextColor(getResources().getColor(R.color.color_656D78));
            upcomingTabLine.setVisibility(View.GONE);
            requestWalletDetails();
        }
        //请求广告banner
        requestHomeNews();
        //请求钱包信息
        requestWalletInfo();
        //请求钱包账号
        requestWalletAccount();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 is the one used at startActivityForResult for the withdrawals screen, so
        // only a return from there reloads the wallet. The withdraw intent is cleared first, so
        // the fresh wallet response does not start the flow again.
        if (requestCode == 11) {
            withdrawPending = false;
            if (incomeTabType.equals(tabType)) {
                incomeTabText.setTextColor(getResources().getColor(R.color.color_00AFF0));
                incomeTabLine.setVisibility(View.VISIBLE);
                upcomingTabText.setTextColor(getResources().getColor(R.color.color_656D78));
                this.upcomingTabLine.setVisibility(View.GONE);
                // The page counters are not reset here, so the detail request asks for whichever
                // page of the current tab was reached last.
                requestWalletDetails();
            } else if (upcomingTabType.equals(tabType)) {
                upcomingTabText.setTextColor(getResources().getColor(R.color.color_00AFF0));
                this.upcomingTabLine.setVisibility(View.VISIBLE);
                incomeTabText.setTextColor(getResources().getColor(R.color.color_656D78));
                incomeTabLine.setVisibility(View.GONE);
                requestUpcomingDetails();
            } else if (StringUtil.isEmpty(tabType)) {
                incomeTabText.setTextColor(getResources().getColor(R.color.color_00AFF0));
                incomeTabLine.setVisibility(View.VISIBLE);
                upcomingTabText.setTextColor(getResources().getColor(R.color.color_656D78));
                upcomingTabLine.setVisibility(View.GONE);
                requestWalletDetails();
            }
            //请求广告banner
            requestHomeNews();
            //请求钱包信息
            requestWalletInfo();
            //请求钱包账号
            requestWalletAccount();
        }
    }

    /**
     * 首页广告
     */
    private void requestHomeNews() {
        // Sends the account and user type so the server can return the ads for this user; the
        // result arrives in handleHomePageNews.
        homeNewsRequest = new HomePageNewsReqBean();
        HomePageNewsReqBean.JsonData jsonData = homeNewsRequest.new JsonData();
        jsonData.setAccount(UserSession.getUserId(context));
        jsonData.setAccountType(AppConstants.USER_TYPE);
        homeNewsRequest.setJsonData(jsonData);
        homePresenter.queryHomeNews(requestTag, homeNewsRequest);
    }

    /**
     * 钱包信息
     */
    private void requestWalletInfo() {
        // Shows the loading dialog. Every callback method dismisses it, whichever response arrives
        // first.
        showAlertDialog();
        walletRequest = new WalletReqBean();
        WalletReqBean.JsonDataBean jsonData = walletRequest.new JsonDataBean();
        jsonData.setUserCid(UserSession.getUserId(appContext));
        jsonData.setUserType(AppConstants.USER_TYPE);
        walletRequest.setJsonData(jsonData);
        // The response goes to handleWallet, which also runs the withdraw checks when
        // withdrawPending is set.
        homePresenter.queryWallet(requestTag, walletRequest);

    }

    /**
     * 钱包明细
     */
    private void requestWalletDetails() {
        // detailsRequest is shared with the other detail and account requests and is replaced on
        // each call, so it only ever holds the most recent request.
        detailsRequest = new WalletDetailsReqBean();
        WalletDetailsReqBean.JsonDataBean jsonData = detailsRequest.new JsonDataBean();
        jsonData.setUserCid(UserSession.getUserId(appContext));
        jsonData.setUserType(AppConstants.USER_TYPE);
        jsonData.setPageSize(pageSize);
        // Page numbers are 1-based, with pageSize rows per page; at pageSize 10, page 3 covers
        // rows 21 to 30.
        jsonData.setPageNum(walletPageNum);
        detailsRequest.setJsonData(jsonData);
        homePresenter.queryWalletDetails(requestTag, detailsRequest);
    }

    /**
     * 未到账明细
     */
    private void requestUpcomingDetails() {
        // Uses the same request bean type as wallet details but is paged by upcomingPageNum and
        // sent through queryIncomingDetails. The reply comes back in handleUpcomingDetails.
        detailsRequest = new WalletDetailsReqBean();
        WalletDetailsReqBean.JsonDataBean jsonData = detailsRequest.new JsonDataBean();
        jsonData.setUserCid(UserSession.getUserId(appContext));
        jsonData.setUserType(AppConstants.USER_TYPE);
        jsonData.setPageSize(pageSize);
        jsonData.setPageNum(upcomingPageNum);
        detailsRequest.setJsonData(jsonData);
        homePresenter.queryIncomingDetails(requestTag, detailsRequest);
    }

    /**
     * 钱包账号
     */
    private void requestWalletAccount() {
        // No page fields are set, because the account query returns the whole list.
        // handleWalletAccount stores it in accountResult for the withdraw flow.
        detailsRequest = new WalletDetailsReqBean();
        WalletDetailsReqBean.JsonDataBean jsonData = detailsRequest.new JsonDataBean();
        jsonData.setUserCid(UserSession.getUserId(appContext));
        jsonData.setUserType(AppConstants.USER_TYPE);
        detailsRequest.setJsonData(jsonData);
        homePresenter.queryAccountInfo(requestTag, detailsRequest);
    }

    /**
     * 设置是否正在加载更多状态
     *
     * @param isLoadingMore
     */
    public void setLoadMoreState(boolean isLoadingMore) {
        // true shows the loading footer in place of the finished footer. false shows the finished
        // footer only once either tab has gone past page 1, and it always drops the loading
        // footer.
        this.isLoadingMore = isLoadingMore;
        if (isLoadingMore) {
            detailListView.addFooterView(loadMoreView);
            detailListView.removeFooterView(loadFinishView);
        } else {
            if (walletPageNum > 1 || upcomingPageNum > 1) {
                detailListView.addFooterView(loadFinishView);
            } else {
                detailListView.removeFooterView(loadFinishView);
            }

            if (loadMoreView != null) {
                detailListView.removeFooterView(loadMoreView);
            }
        }
    }

    /**
     * Receives every presenter response for this screen. Each handler dismisses the loading dialog
     * and ends the pull-to-refresh header, so the spinner stops however a request ends.
     */
    public class WalletRequestCallback extends HomePageCallBack {

        @Override
        public void handleHomePageNews(HomePageNewsResBean result) {
            dismissAlertDialog();
            pullRefreshView.onHeaderRefComplete();
            // Both lists are cleared before the loop, so ads from an earlier response never stay
            // in the banner next to new ones.
            bannerImages.clear();
            adList.clear();
            if (result != null) {
                for (int ii = 0; ii < result.getResultJson().getData().getAdList().size(); ii++) {
                    // Only ads whose category is 1 go into the banner. For categories [1, 2, 1],
                    // bannerImages gets two entries, and banner position 1 maps to the third ad.
                    if (result.getResultJson().getData().getAdList().get(ii).getAdCategory() == 1) {
                        bannerImages.add(result.getResultJson().getData().getAdList().get(ii).getAdImage());
                        adList.add(result.getResultJson().getData().getAdList().get(ii));
                    }
                }
                if (bannerImages.size() > 0) {
                    bannerView.setVisibility(View.VISIBLE);
                    initBanner();
                    // The listener reads adList by banner position, which is only correct because
                    // adList and bannerImages are filled in the same loop.
                    bannerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(context, AideActivity.class);
                            intent.putExtra("AIDE_WEBURL", adList.get(position).getAdPageUrl());
                            intent.putExtra("AdCategory", adList.get(position).getAdCategory());
                            startActivity(intent);
                        }
                    });
                } else {
                    bannerView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void handleWallet(WalletResBean result) {
            dismissAlertDialog();
            pullRefreshView.onHeaderRefComplete();
            // The new empty bean is overwritten at once; walletResult ends up pointing at the
            // response itself.
            walletResult = new WalletResBean();
            walletResult = result;
            if (result.getResultJson().getData() != null) {
                //是否有收入
                if (result.getResultJson().getData().getCanAmount() > 0) {
                    noIncomeText.setVisibility(View.GONE);
                    rmbUnitText.setVisibility(View.VISIBLE);
                    canWithdrawText.setVisibility(View.VISIBLE);
                    canWithdrawText.setText(String.valueOf(result.getResultJson().getData().getCanAmount()));
                } else {
                    noIncomeText.setVisibility(View.VISIBLE);
                    rmbUnitText.setVisibility(View.GONE);
                    canWithdrawText.setVisibility(View.GONE);
                }
                withdrawnText.setText(String.valueOf(result.getResultJson().getData().getDrawAmount()));
                upcomingText.setText(String.valueOf(result.getResultJson().getData().getUpcomingAmount()));
                //保存可提现金额
                SharedPreferences.Editor sharePreferences = context.getSharedPreferences("Walletinfo", Context.MODE_PRIVATE).edit();
                sharePreferences.putString("WalletCanAmount", String.valueOf(result.getResultJson().getData().getCanAmount()));
                sharePreferences.commit();

                // The withdraw steps run only after a tap on the withdraw button and only when
                // this is not a refresh response. The user must have authentication state 1, the
                // amount must be at least 200 and freeze must be 0. For example, an amount of 150
                // shows the under-200 warning, while 250 with freeze 0 and one saved account opens
                // the withdrawals screen.
                if (!isRefreshing && withdrawPending) {
                    if (userInfo.getAuthenticateState() == 1) {
                        if (walletResult != null) {
                            if (walletResult.getResultJson().getData().getCanAmount() < 200) {
                                showWithdrawWarningDialog();
                            } else {
                                if (walletResult.getResultJson().getData().getFreeze() == 0) {
                                    // accountResult is set by the account response; until it has
                                    // come back, a warning is shown and the account is requested again.
                                    if (accountResult == null) {
                                        Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
                                        requestWalletAccount();
                                    } else if (accountResult.getResultJson().getData().size() > 0) {
                                        Intent intent = new Intent(appContext, WithdrawalsActivity.class);
                                        startActivityForResult(intent, 11);
                                    } else {
                                        Intent intent = new Intent(appContext, ModifyAccountActivity.class);
                                        intent.putExtra("CODE", "2");
                                        startActivity(intent);
                                    }
                                } else {
                                    // A non-zero freeze value offers the customer-service call
                                    // dialog rather than a withdrawal.
                                    showCallServiceDialog();
                                }
                            }

                        } else {
                            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
                        }

                    } else {
                        // Users whose authentication state is not 1 are asked to complete their
                        // information first.
                        showPerfectInfoDialog();
                    }
                }
            }
        }

        @Override
        public void handleWalletDetails(WalletDetailsResBean result) {
            dismissAlertDialog();
            pullRefreshView.onHeaderRefComplete();
            // Showing wallet details empties the pending list, so only one tab's data is held at a
            // time. The finished footer is removed before the new page decides whether it is
            // needed.
            upcomingDetails.clear();
            detailListView.removeFooterView(loadFinishView);
            if (result.getResultJson().getData() != null) {
                //是否有钱包明细列表
                if (result.getResultJson().getData().getWalletDetailList().size() > 0) {
                    //有数据时隐藏提示图标
                    nullLayout.setVisibility(View.GONE);
                    detailListView.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list and adapter, while later pages append to the same
                    // list and notify the existing adapter. The list height is recomputed after
                    // each change because the list sits inside the scroll view.
                    if (walletPageNum == 1) {
                        walletDetails = result.getResultJson().getData().getWalletDetailList();
                        walletAdapter = new WalletDetailAdapter(appContext, walletDetails);
                        detailListView.setAdapter(walletAdapter);
                        ListViewUtils.setListViewHeightBasedOnChildren(detailListView);
                    } else {
                        walletDetails.addAll(result.getResultJson().getData().getWalletDetailList());
                        walletAdapter.notifyDataSetChanged();
                        ListViewUtils.setListViewHeightBasedOnChildren(detailListView);
                        detailListView.removeFooterView(loadMoreView);
                        // canLoadMore was set to false by the scroll listener when this page was
                        // asked for. Setting it back here allows the next page to load.
                        canLoadMore = true;
                    }
                } else {
                    // An empty page after page 1 means the end was reached: the loading footer is
                    // replaced by the finished footer. walletPageNum keeps its raised value.
                    if (walletPageNum > 1) {
                        canLoadMore = true;
                        detailListView.removeFooterView(loadMoreView);
                        detailListView.addFooterView(loadFinishView);
                    } else {
                        //无数据时提示图标
                        upcomingDetails.clear();
                        // An empty first page shows the empty-state bubble in place of the list.
                        nullLayout.setVisibility(View.VISIBLE);
                        detailListView.setVisibility(View.GONE);
                        nullText.setText("暂无收支明细");
                    }
                }

            }
        }

        @Override
        public void handleUpcomingDetails(UpcomingDetailsResBean result) {
            dismissAlertDialog();
            pullRefreshView.onHeaderRefComplete();
            // Same flow as handleWalletDetails but for pending details: the wallet list is
            // cleared, page 1 replaces the adapter, and later pages append under upcomingPageNum.
            walletDetails.clear();
            detailListView.removeFooterView(loadFinishView);
            if (result.getResultJson().getData() != null) {
                //是否有未到账明细列表
                if (result.getResultJson().getData().getIncomingDetailList().size() > 0) {
                    //有数据时隐藏提示图标
                    nullLayout.setVisibility(View.GONE);
                    detailListView.setVisibility(View.VISIBLE);
                    if (upcomingPageNum == 1) {
                        upcomingDetails = result.getResultJson().getData().getIncomingDetailList();
                        incomeAdapter = new IncomingDetailAdapter(appContext, upcomingDetails);
                        detailListView.setAdapter(incomeAdapter);
                        ListViewUtils.setListViewHeightBasedOnChildren(detailListView);
                    } else {
                        upcomingDetails.addAll(result.getResultJson().getData().getIncomingDetailList());
                        incomeAdapter.notifyDataSetChanged();
                        ListViewUtils.setListViewHeightBasedOnChildren(detailListView);
                        detailListView.removeFooterView(loadMoreView);
                        canLoadMore = true;
                    }
                } else {
                    // Past page 1 an empty result only switches to the finished footer. On page 1
                    // it shows the empty bubble with the pending-details text.
                    if (upcomingPageNum > 1) {
                        canLoadMore = true;
                        detailListView.removeFooterView(loadMoreView);
                        detailListView.addFooterView(loadFinishView);
                    } else {
                        //无数据时提示图标
                        walletDetails.clear();
                        nullLayout.setVisibility(View.VISIBLE);
                        detailListView.setVisibility(View.GONE);
                        nullText.setText("暂无未到帐明细");
                    }
                }

            }
        }

        @Override
        public void handleWalletAccount(WalletAccountResBean result) {
            dismissAlertDialog();
            pullRefreshView.onHeaderRefComplete();
            // The placeholder bean is replaced at once by the response. A non-null accountResult
            // is what lets the withdraw flow go past its account check.
            accountResult = new WalletAccountResBean();
            accountResult = result;
            // Only the first account in the list is saved to the "Walletinfo" preferences, as
            // account number and holder name.
            if (result.getResultJson().getData().size() > 0) {
                //保存钱包账号
                SharedPreferences.Editor sharePreferences = context.getSharedPreferences("Walletinfo", Context.MODE_PRIVATE).edit();
                sharePreferences.putString("WalletAccount", String.valueOf(result.getResultJson().getData().get(0).getWalletAccount()));
                sharePreferences.putString("WalletAccountName", String.valueOf(result.getResultJson().getData().get(0).getWalletAccountUserName()));
                sharePreferences.commit();
            }

        }

        @Override
        public void onFail(String errorMsg) {
            dismissAlertDialog();
            pullRefreshView.onHeaderRefComplete();
            // Once either tab has loaded past page 1, the plain warning is used. Otherwise the
            // same message is shown through the two-argument showWarning.
            if (upcomingPageNum > 1 || walletPageNum > 1) {
                Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
            } else {
                Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later), true);
            }
        }

        @Override
        public void onSysFail(int errorCode, String errorMsg) {
            dismissAlertDialog();
            pullRefreshView.onHeaderRefComplete();
            // Handles system-level failures with the same dialog cleanup and the same warning
            // choice as onFail.
            if (upcomingPageNum > 1 || walletPageNum > 1) {
                Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
            } else {
                Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later), true);
            }
        }


    }

    /**
     * 轮播图持有者
     */
    public class BannerImageHolder implements CBPageAdapter.Holder {
        private ImageView imageView;

        /**
         * 设置轮播图属性
         */
        @Override
        public void updateUI(Context context, final int position, Object data) {
            // data is an entry of bannerImages, so the cast to String is the image URL.
            loadImage(context, position, (String) data);
        }

        /**
         * 创建轮播图
         */
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // CENTER_CROP fills the banner area and crops whatever does not fit.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        /**
         * 轮播图图片
         *
         * @param position
         */
        public void loadImage(Context context, int position, String url) {
            // Loads the image asynchronously into this holder's own ImageView.
            ImageLoader.getInstance().displayImage(url, imageView, bannerLoadOptions);
        }
    }

    /**
     * MyScrollView的滚动监听
     */
    private MyScrollView.ScrollListener scrollListener = new MyScrollView.ScrollListener() {
        @Override
        public void onVerticalScroll(int scrollBottom) {
            int height = contentScrollView.getHeight();
            int heightSum = contentScrollView.getChildAt(0).getMeasuredHeight();
            scrollY = scrollBottom;
            // The bottom is reached once the visible height plus the scroll offset covers the
            // content height. With a height of 800 and content of 2000, a scrollBottom of 1200
            // gives 2000 >= 2000, which triggers the load.
            if (height + scrollBottom >= heightSum) {
                if (canLoadMore && detailListView.getVisibility() == View.VISIBLE) {
                    // Clearing canLoadMore first blocks repeat page requests while scrolling
                    // continues at the bottom. The detail handlers set it back to true after a
                    // later page returns.
                    canLoadMore = false;
                    setLoadMoreState(true);
                    // Nothing happens while the list is hidden, so the page number only goes up
                    // when a request is sent.
                    if (incomeTabType.equals(tabType) || StringUtil.isEmpty(tabType)) {
                        walletPageNum += 1;
                        if (detailListView.getVisibility() == View.VISIBLE) {
                            requestWalletDetails();
                        }
                    } else if (upcomingTabType.equals(tabType)) {
                        upcomingPageNum += 1;
                        if (detailListView.getVisibility() == View.VISIBLE) {
                            requestUpcomingDetails();
                        }
                    }
                }

            }
        }
    };


    /**
     * Two-button prompt to complete profile information; confirming opens
     * PerfectinformationActivity with "Coming" set to "1".
     */
    private void showPerfectInfoDialog() {
        DialogUtils.showTwoButtonDialog(context, new DialogTip(context) {
            @Override
            public String getTitle() {
                return getResources().getString(R.string.dialog_wansahnxinxicontent);
            }

            @Override
            public String getCancelText() {
                return getResources().getString(R.string.dialog_zanbutixian);
            }

            @Override
            public String getConfirmText() {
                return getResources().getString(R.string.dialog_wansahnxinxi);
            }

            @Override
            public void onClick() {
                Intent intent = new Intent(WalletActivity.this.context, PerfectinformationActivity.class);
                intent.putExtra("Coming", "1");
                startActivity(intent);
            }

            @Override
            public void onShow() {
                super.onShow();
            }
        });
    }

    /**
     * 提现金额小于200时弹窗提示
     */
    private void showWithdrawWarningDialog() {
        // One-button notice for an amount under 200. Its confirm handler does nothing further.
        DialogUtils.showOneButtonTitleDialog(context, new DialogTip(context) {
            @Override
            public String getTitle() {
                return getResources().getString(R.string.withdrawals_txwarning);
            }

            @Override
            public String getHint() {
                return getResources().getString(R.string.withdrawals_tishi);
            }


            @Override
            public String getConfirmText() {
                return getResources().getString(R.string.withdrawals_know);
            }

            @Override
            public void onClick() {

            }
        });
    }


    /**
     * 冻结状态弹窗
     */
    private void showCallServiceDialog() {
        // Shown when the wallet is frozen. Confirming calls the service number stored in
        // UserPreferences.
        DialogUtils.showTwoButtonDialog(context, new DialogTip(context) {
            @Override
            public String getTitle() {
                return getResources().getString(R.string.wallat_Freeze);
            }

            @Override
            public String getCancelText() {
                return getResources().getString(R.string.wallat_Left);
            }

            @Override
            public String getConfirmText() {
                return getResources().getString(R.string.wallat_Right);
            }

            @Override
            public void onClick() {
                // ACTION_CALL dials at once without the dialer screen, and Android allows this
                // only when the app holds the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + new UserPreferences(appContext).getServiceNum()));
                startActivity(intent);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns the amount in the same way as the back button in onClick,
        // and then super.onKeyDown still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!canWithdrawText.getText().equals("暂无收入")) {
                Intent intent = new Intent(appContext, PersonCenterActivity.class);
                intent.putExtra("WalletCount", canWithdrawText.getText().toString());
                userInfo.setWalletAmount(canWithdrawText.getText().toString());
                setResult(10, intent);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Starts the withdraw flow; handleWallet picks the next step once fresh wallet data arrives.
     */
    public class WithdrawClickListener extends NoDoubleClickListener {

        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.img_tixian:
                    // withdrawPending stays true after this until a return with request code 11
                    // clears it. isRefreshing is cleared so that this wallet response is allowed
                    // to run the withdraw checks.
                    withdrawPending = true;
                    isRefreshing = false;
                    requestWalletInfo();
                    break;
            }
        }
    }
}
