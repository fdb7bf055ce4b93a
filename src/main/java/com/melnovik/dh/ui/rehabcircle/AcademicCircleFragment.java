/*
 * Shows a horizontal strip of columns fetched from the server, and under it either a web page for
 * the selected column or a list of seeding items. After onCreateView inflates and injects the
 * views, onViewCreated sets up the views and requests the columns, and ColumnsCallback then
 * selects the first column. Each web column gets its own WebView, created on first visit and keyed
 * by URL in webViews and pageLoaded. A null currentUrl means the seeding column is active, and the
 * click, refresh and retry handlers all branch on it. requestSeedingNotice and
 * SeedingPromptCallback toggle the notice flag of a single seeding item.
 */
package com.melnovik.dh.ui.rehabcircle;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.CustomWebView;
import com.melnovik.common.util.view.horizontallistview.HorizontalListView;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.message.activitys.MessageActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.NewsCollectListActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.NewsDetailActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.ResourcesSubmitActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.DirectSeedingRequester;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.NewsCollectRequester;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ColumnsNewsCallBack;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.DirectSeedingCallBack;
import com.melnovik.dh.ui.rehabcircle.adapter.AcademicCircleColumnsAdapter;
import com.melnovik.dh.ui.rehabcircle.adapter.DirectSeedingListAdapter;
import com.melnovik.dh.ui.rehabcircle.beans.request.AcademicCircleColumnsReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.DirectSeedingListReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.DirectSeedingPromptReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.AcademicCircleColumnsRespBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.DirectSeedingListResBeans;
import com.melnovik.dh.ui.rehabcircle.beans.response.DirectSeedingPromptResBeans;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 学术圈Fragement
 */
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
@NBSInstrumented
public class AcademicCircleFragment extends BaseFragment implements View.OnClickListener,
        PullToRefreshView.OnHeaderRefreshListener {

    // Kept across onCreateView calls, so the layout is inflated only once and the same view is
    // returned whenever the fragment's view is recreated.
    private View rootView;
    private Context context;
    // Passed to DirectSeedingListAdapter from inside SeedingListCallback, where `this` would refer
    // to the callback rather than the fragment.
    private AcademicCircleFragment fragmentRef;

    @ViewInject(R.id.back)
    LinearLayout backLayout;

    @ViewInject(R.id.left_imageview)
    ImageView leftImage;

    @ViewInject(R.id.title)
    TextView titleText;

    @ViewInject(R.id.hlvCustomListWithDividerAndFadingEdge)
    HorizontalListView columnList;

    @ViewInject(R.id.msg_btn)
    ImageView msgButton;

    private DisplayImageOptions imageOptions;
    NewsCollectRequester columnRequester;
    AcademicCircleColumnsAdapter columnAdapter;
    // The backing list of columnAdapter; it is cleared and refilled in place so the adapter always
    // sees the current data.
    List<AcademicCircleColumnsRespBean.ResultData> columns;
    @ViewInject(R.id.customWebViewRelative)
    RelativeLayout webViewContainer;

    LayoutInflater inflater;

    @ViewInject(R.id.FailView)
    LinearLayout failView;

    @ViewInject(R.id.showView)
    LinearLayout contentView;

    @ViewInject(R.id.commonFailView)
    LinearLayout commonFailView;

    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView columnRefreshView;

    @ViewInject(R.id.pull_refresh_view2)
    private PullToRefreshView seedingRefreshView;

    @ViewInject(R.id.right_text)
    TextView rightText;

    @ViewInject(R.id.lv_direct_seeding)
    ListView seedingListView;

    @ViewInject(R.id.common_fail_view2)
    LinearLayout commonFailView2;

    // URL of the web column on screen; null means the seeding column is active. configureWebView
    // reads it, so it must be set before a new WebView is configured.
    String currentUrl;
    // A single flag shared by every WebView: configureWebView and the retry click reset it,
    // onReceivedError sets it, and onPageFinished reads it.
    private boolean loadFailed;

    private DirectSeedingListAdapter seedingAdapter;
    // Set after any seeding response, success or failure, so updateViewState shows the fail view
    // rather than sending another request.
    private boolean seedingLoaded;
    // Columns whose sourceType equals this value are treated as the seeding column, in
    // ColumnsCallback, in the item click handler and in selectSeedingColumn.
    private int seedingSourceType = 1;
    // The backing list of seedingAdapter, refilled in place on each successful load.
    private List<DirectSeedingListResBeans.ResultJsonBean.DataBean> seedingItems = new ArrayList<DirectSeedingListResBeans.ResultJsonBean.DataBean>();
    // Static, so every instance shares it. While it is true, the next column load or the next
    // onHiddenChanged(false) switches to the seeding column; selectSeedingColumn clears it.
    public static boolean needsReselect;
    // One WebView per visited column URL; an entry is added only in showWebView, and
    // destroyWebViews empties the map.
    HashMap<String, CustomWebView> webViews = new HashMap<String, CustomWebView>();
    // Same keys as webViews; holds whether the last load of that column's WebView finished without
    // an error. showWebView uses it to choose between the page and the fail view.
    HashMap<String, Boolean> pageLoaded = new HashMap<String, Boolean>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated runs after onCreateView, so the injected fields and context are already
        // set when initViews uses them.
        super.onViewCreated(view, savedInstanceState);
        // showWebView uses this inflater to create WebViews.
        inflater = LayoutInflater.from(context);
        initViews();
        bindClickListeners();
        loadColumns();
    }

    private void initViews() {
        imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
        // Column responses arrive in ColumnsCallback, which fills the columns list created on the
        // next line.
        columnRequester = new NewsCollectRequester(new ColumnsCallback(), context);
        columns = new ArrayList<AcademicCircleColumnsRespBean.ResultData>();
        columnAdapter = new AcademicCircleColumnsAdapter(context, columns);
        columnList.setAdapter(columnAdapter);
        leftImage.setBackground(null);
        leftImage.setImageResource(R.drawable.nav__s102_shoucangjia);
        titleText.setText(R.string.academic_circle_str);
        commonFailView.setOnClickListener(this);
        failView.setOnClickListener(this);
        rightText.setOnClickListener(this);
        columnRefreshView.setOnHeaderRefreshListener(this);
        seedingRefreshView.setOnHeaderRefreshListener(this);
        // This second fail view is made visible here with fixed text, and nothing else in the
        // class changes its visibility.
        commonFailView2.setVisibility(View.VISIBLE);
        ((TextView) commonFailView2.findViewById(R.id.commonFailTxt)).setText("暂无直播内容");
    }

    // Configures a new WebView and starts it loading currentUrl, so the caller must set currentUrl
    // first; showWebView does this.
    private void configureWebView(CustomWebView webView) {
        // Clears any failure left by an earlier load, so this WebView's first onPageFinished
        // judges only its own load.
        loadFailed = false;
        // 获取webview的配置信息
        WebSettings settings = webView.getSettings();
        // 设置支持javascript
        settings.setJavaScriptEnabled(true);
        // 设置支持js交互
        webView.addJavascriptInterface(this, "helpHandJsObj");
        // 不支持缩放
        settings.setSupportZoom(false);
        // 不显示缩放控件
        settings.setBuiltInZoomControls(false);
        // 开启localStorage功能
        settings.setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public void onProgressChanged(final WebView view, int newProgress) {

            }
        });

        // Fixed for this WebView at creation. currentUrl changes as the user switches columns, so
        // the callbacks below compare against this value to tell whether their WebView is still
        // the one on screen.
        final String homeUrl = currentUrl;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 本栏目站点内的链接由WebView自行加载，其他网页链接交给系统浏览器打开
                if (isSameOrigin(homeUrl, url)) {
                    // Returning false lets the WebView load a same-origin link itself.
                    return false;
                }
                openExternally(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                // Only records the failure; onPageFinished decides what is shown.
                loadFailed = true;
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The result is recorded under this WebView's own column, and showWebView reads it
                // when this column is shown again.
                if (!StringUtil.isEquals(homeUrl, currentUrl)) {
                    // The column is no longer on screen, so only its result is stored and the
                    // shared views are left alone.
                    pageLoaded.put(homeUrl, !loadFailed);
                    return;
                }
                // This WebView still belongs to the shown column, so its result directly switches
                // between the fail view and the page.
                if (loadFailed) {
                    commonFailView.setVisibility(View.VISIBLE);
                    pageLoaded.put(currentUrl, false);
                } else {
                    commonFailView.setVisibility(View.GONE);
                    pageLoaded.put(currentUrl, true);
                }
                if (webViews.get(currentUrl) != null) {
                    webViews.get(currentUrl).setVisibility(!loadFailed ? View.VISIBLE : View.GONE);
                }
            }

        });
        webView.loadUrl(currentUrl);
    }

    private static boolean isSameOrigin(String baseUrl, String url) {
        if (baseUrl == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(baseUrl);
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    // Hands only http and https links to an ACTION_VIEW intent. Other schemes, and relative links
    // with a null scheme, are dropped without any message, because equalsIgnoreCase(null) returns
    // false.
    private void openExternally(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No installed app can open the link, so it is only logged.
            CMLog.e("TAG", "no activity to open " + url);
        }
    }

    // Called by page JavaScript through helpHandJsObj. It puts all seven strings into extras under
    // fixed keys and opens NewsDetailActivity, which reads them by those same key names.
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void getArctitleDetails(String articleCid, String articleTitle, String articleForeword,
            String articleAuthor, String articleLogo, String columnName, String webUrl) {
        CMLog.e("TAG", "articleTitle is : " + articleTitle + "arcticleUrl is " + webUrl);
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("articleCid", articleCid);
        intent.putExtra("articleTitle", articleTitle);
        intent.putExtra("articleForeword", articleForeword);
        intent.putExtra("articleAuthor", articleAuthor);
        intent.putExtra("articleLogo", articleLogo);
        intent.putExtra("columnName", columnName);
        startActivity(intent);
    }

    
    // Sends the account cid from preferences and the account type; the response is handled by
    // ColumnsCallback.
    void loadColumns() {
        AcademicCircleColumnsReqBean request = new AcademicCircleColumnsReqBean();
        AcademicCircleColumnsReqBean.JsonData jsonData = new AcademicCircleColumnsReqBean.JsonData();
        jsonData.setAccountCid(new UserPreferences(context).getCid());
        jsonData.setAccountType(AppConstants.ACCOUNT_TYPE);
        request.setJsonData(jsonData);
        columnRequester.requestColumns(context, "AcademicCircleFragment", request);
    }

    
    // Sends clicks on the favourites entry and the message button to onClick.
    private void bindClickListeners() {
        /*
         * 收藏夹入口
         */
        backLayout.setOnClickListener(this);
        /*
         * 消息警告标志
         */
        msgButton.setOnClickListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is inflated only on the first call; later calls return the same rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_academic_circle_main_layout, null);
        }
        // Injection runs on every call, so the annotated fields always point into rootView.
        ViewUtils.inject(this, rootView);
        // onViewCreated, initViews and every request depend on this context.
        context = getActivity();
        fragmentRef = this;
        return rootView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each branch is chosen by the id of the clicked view; the trace enter and exit calls
        // surround the whole switch.
        switch (v.getId()) {
        case R.id.back:
            // Favourites need a login; without one the login screen opens instead.
            if(UserSession.isLoggedIn(context)) {
                Intent intent = new Intent(
                    context,
                    NewsCollectListActivity.class);
            context.startActivity(intent);
            }else {
                startActivity(new Intent(context, LoginActivity.class));
            }
            
            break;

        case R.id.msg_btn:
            Intent messageIntent = new Intent(
                    context,
                    MessageActivity.class);
            context.startActivity(messageIntent);
            break;
        case R.id.FailView:
            // The column request failed earlier, so the retry hides the fail view and requests the
            // columns again.
            failView.setVisibility(View.GONE);
            loadColumns();
            break;
        case R.id.commonFailView:
            // With no current URL the seeding column is shown, so the retry reloads the list;
            // otherwise it reloads the current column's WebView.
            if (currentUrl == null) {
                showLoadingDialog();
                loadSeedingList(false);
            } else {
                commonFailView.setVisibility(View.GONE);
                // Cleared so that the retried load's onPageFinished judges only the new attempt.
                loadFailed = false;
                CustomWebView webView = webViews.get(currentUrl);
                if (webView != null) {
                    webView.stopLoading();
                    webView.clearHistory();
                    webView.loadUrl(currentUrl);
                }
            }
            break;
        case R.id.right_text:
            startActivity(new Intent(context, ResourcesSubmitActivity.class));
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Every WebView is stopped and destroyed before the fragment itself is torn down.
        destroyWebViews();
        super.onDestroy();
    }

    // 每个栏目地址对应一个WebView，按需创建，只显示当前栏目的WebView
    private void showWebView(String currentUrl) {
        // The parameter has the same name as the field, so this assignment is what updates the
        // field that configureWebView and the WebView callbacks read.
        this.currentUrl = currentUrl;
        boolean createdWebView = false;
        View urlView = webViews.get(currentUrl);
        // On the first visit, the WebView is created, configured (which starts loading), marked
        // not loaded and added to the container.
        if (urlView == null) {
            CustomWebView webView = (CustomWebView) inflater.inflate(
                    R.layout.include_custom_webview_layout, webViewContainer, false);
            configureWebView(webView);
            webViews.put(currentUrl, webView);
            pageLoaded.put(currentUrl, false);
            webViewContainer.addView(webView);
            createdWebView = true;
        }
        // Only the current column's WebView can be visible. A WebView created just now is shown at
        // once while it loads; a revisited one is shown only if pageLoaded is true, otherwise the
        // fail view is shown. pageLoaded always has the key, because it is put next to webViews.
        for (String page : webViews.keySet()) {
            if (StringUtil.isEquals(page, currentUrl)) {
                if (createdWebView) {
                    webViews.get(page).setVisibility(View.VISIBLE);
                    commonFailView.setVisibility(View.GONE);
                } else if (pageLoaded.get(page)) {
                    webViews.get(page).setVisibility(View.VISIBLE);
                    commonFailView.setVisibility(View.GONE);
                } else {
                    webViews.get(page).setVisibility(View.GONE);
                    commonFailView.setVisibility(View.VISIBLE);
                }
            } else {
                webViews.get(page).setVisibility(View.GONE);
            }
        }
    }

    // Each WebView is stopped, has its history cleared, loses its child views and is destroyed;
    // the map is then cleared so no destroyed view is reused.
    private void destroyWebViews() {
        for (CustomWebView webView : webViews.values()) {
            webView.stopLoading();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        webViews.clear();
    }

    // Handles the column response. On success the list is replaced, the first column is selected
    // and shown, and the item click handler is installed. On failure the content is hidden behind
    // FailView, which retries when tapped.
    class ColumnsCallback extends ColumnsNewsCallBack {

        @Override
        public void onColumnsSuccess(AcademicCircleColumnsRespBean respBean) {
            super.onColumnsSuccess(respBean);
            contentView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
            columns.clear();
            columns.addAll(respBean.getResultJson().getData());
            // Clears any selected flags carried in the response, so exactly one column ends up
            // selected below.
            for (int i = 0; i < columns.size(); i++) {
                columns.get(i).setSelected(false);
            }
            columnAdapter.notifyDataSetChanged();
            if (!columns.isEmpty()) {
                AcademicCircleColumnsRespBean.ResultData select = (AcademicCircleColumnsRespBean.ResultData) columnAdapter
                        .getItem(0);
                select.setSelected(true);
                columnAdapter.notifyDataSetChanged();
                // Example: if the first column's sourceType is 1, or needsReselect is set,
                // selectSeedingColumn runs and looks for the seeding column anywhere in the list;
                // otherwise the first column's URL is shown.
                if (columns.get(0).getSourceType() != seedingSourceType && !needsReselect) {
                    currentUrl = columns.get(0).getCmsUrl();
                    showWebView(currentUrl);
                } else {
                    selectSeedingColumn();
                }
            }
            // Installed again after every successful load. It reads the columns field, so it
            // always works on the current list.
            columnList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    AcademicCircleColumnsRespBean.ResultData select = (AcademicCircleColumnsRespBean.ResultData) columnList
                            .getAdapter().getItem(position);
                    // Clicking the column that is already selected does nothing.
                    if (!select.isSelected()) {
                        for (int i = 0; i < columns.size(); i++) {
                            columns.get(i).setSelected(false);
                        }
                        AcademicCircleColumnsRespBean.ResultData selectedItem = (AcademicCircleColumnsRespBean.ResultData) columnAdapter
                                .getItem(position);
                        selectedItem.setSelected(true);
                        columnAdapter.notifyDataSetChanged();
                        if (select.getSourceType() == seedingSourceType) {
                            selectSeedingColumn();
                        } else {
                            // Both pull-to-refresh views belong to the seeding display, so they
                            // are hidden before a web column is shown.
                            columnRefreshView.setVisibility(View.GONE);
                            seedingRefreshView.setVisibility(View.GONE);
                            showWebView(select.getCmsUrl());
                        }
                    }
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
        }

        @Override
        public void onFail(String exceptionString) {
            dismissLoadingDialog();
            contentView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            if (columnRefreshView != null) {
                // Ends a pull-refresh gesture if one is running.
                columnRefreshView.onHeaderRefComplete();
            }
        }

        @Override
        public void onSysFail(int sysCode, String exceptionString) {
            dismissLoadingDialog();
            contentView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            if (columnRefreshView != null) {
                columnRefreshView.onHeaderRefComplete();
            }
        }
    }

    // Both pull views share this listener. A refresh reloads the seeding list only while the
    // seeding column is active; otherwise it is ignored.
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (currentUrl == null) {
            loadSeedingList(true);
        }
    }
    
    // Switches the display to the seeding column by clearing currentUrl and hiding every WebView.
    // If nothing has loaded yet, the list is requested. If a response came but no adapter exists,
    // the earlier request failed, so the fail view is shown. If the adapter exists, the same empty
    // or non-empty choice as SeedingListCallback is made.
    public void updateViewState() {
        currentUrl = null;
        for (String page : webViews.keySet()) {
            webViews.get(page).setVisibility(View.GONE);
        }
        if (seedingAdapter == null) {
            if (seedingLoaded) {
                columnRefreshView.setVisibility(View.GONE);
                seedingRefreshView.setVisibility(View.GONE);
                commonFailView.setVisibility(View.VISIBLE);
            } else {
                showLoadingDialog();
                loadSeedingList(false);
            }
        } else {
            if (seedingItems.size() == 0) {
                columnRefreshView.setVisibility(View.GONE);
                seedingRefreshView.setVisibility(View.VISIBLE);
            } else {
                columnRefreshView.setVisibility(View.VISIBLE);
                seedingRefreshView.setVisibility(View.GONE);
            }
            commonFailView.setVisibility(View.GONE);
        }
    }
    
    // Each call makes a new requester with a callback that remembers isHeaderRefresh, so a failure
    // can be reported in the way that fits how the load started.
    public void loadSeedingList(boolean isHeaderRefresh) {
        DirectSeedingRequester seedingRequester = new DirectSeedingRequester(
                new SeedingListCallback(isHeaderRefresh), context);
        DirectSeedingListReqBean seedingListReq = new DirectSeedingListReqBean();
        // JsonDataBean is an inner class, so it is created through the request instance.
        DirectSeedingListReqBean.JsonDataBean jsonData = seedingListReq.new JsonDataBean();
        jsonData.setUserCid(UserSession.getUserId(context));
        jsonData.setUserType(AppConstants.ACCOUNT_TYPE);
        seedingListReq.setJsonData(jsonData);
        seedingRequester.queryDirectSeedingList(context, "AcademicCircleFragment", seedingListReq);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Catches a seeding switch asked for through needsReselect while the fragment was hidden.
        if (!hidden && needsReselect) {
            selectSeedingColumn();
        }
    }

    // 切换到直播栏目
    public void selectSeedingColumn() {
        // Cleared first, so later column reloads do not divert to the seeding column again.
        needsReselect = false;
        int select = -1;
        // The loop keeps the last matching index, so if several columns match the last one wins;
        // with no match select stays -1 and nothing changes.
        for (int i = 0; i < columns.size(); i++) {
            AcademicCircleColumnsRespBean.ResultData item = columns.get(i);
            if (seedingSourceType == item.getSourceType()) {
                select = i;
            }
        }
        if (select != -1) {
            for (int i = 0; i < columns.size(); i++) {
                columns.get(i).setSelected(false);
            }
            AcademicCircleColumnsRespBean.ResultData selectedItem = (AcademicCircleColumnsRespBean.ResultData) columnAdapter
                    .getItem(select);
            selectedItem.setSelected(true);
            // updateViewState runs before the adapter refresh, so currentUrl is already null when
            // the strip redraws.
            updateViewState();
            columnAdapter.notifyDataSetChanged();
            columnList.setSelection(select, true);
            // If the list has not loaded yet, updateViewState has just started a request, so the
            // scroll is repeated 200 ms later through a Handler on the calling thread's looper.
            if (seedingLoaded) {
                columnList.setSelection(select, true);
            } else {
                final int selectedIndex = select;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        columnList.setSelection(selectedIndex, true);
                    }
                }, 200);
            }
        }
    }

    // isHeaderRefresh decides how a failure is shown: an initial load replaces both lists with the
    // fail view, while a pull refresh keeps the current list and shows a warning.
    public class SeedingListCallback extends DirectSeedingCallBack {

        private boolean isHeaderRefresh;

        public SeedingListCallback(boolean isHeaderRefresh) {
            this.isHeaderRefresh = isHeaderRefresh;
        }

        @Override
        public void onSeedingListSuccess(DirectSeedingListResBeans respBean) {
            // Both pull views are completed, whichever one started the refresh.
            columnRefreshView.onHeaderRefComplete();
            seedingRefreshView.onHeaderRefComplete();
            dismissLoadingDialog();

            seedingLoaded = true;
            seedingItems.clear();
            seedingItems.addAll(respBean.getResultJson().getData());
            // The adapter is created with this fragment on the first success and only notified
            // after that. updateViewState depends on this to tell a failed first load from a
            // loaded list.
            if (seedingAdapter == null) {
                seedingAdapter = new DirectSeedingListAdapter(context, seedingItems, fragmentRef);
                seedingListView.setAdapter(seedingAdapter);
            } else {
                seedingAdapter.notifyDataSetChanged();
            }
            // An empty result shows seedingRefreshView and a non-empty one shows
            // columnRefreshView; the fail view is hidden in both cases.
            if (seedingItems.size() == 0) {
                columnRefreshView.setVisibility(View.GONE);
                commonFailView.setVisibility(View.GONE);
                seedingRefreshView.setVisibility(View.VISIBLE);
            } else {
                columnRefreshView.setVisibility(View.VISIBLE);
                commonFailView.setVisibility(View.GONE);
                seedingRefreshView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFail(String exceptionString) {
            columnRefreshView.onHeaderRefComplete();
            seedingRefreshView.onHeaderRefComplete();

            dismissLoadingDialog();
            // A failure also counts as loaded, so updateViewState later shows the fail view
            // instead of sending another request.
            seedingLoaded = true;
            if (!isHeaderRefresh) {
                columnRefreshView.setVisibility(View.GONE);
                seedingRefreshView.setVisibility(View.GONE);
                commonFailView.setVisibility(View.VISIBLE);
            } else {
                Alert.getInstance(context).showWarning(
                        getResources().getString(R.string.network_error_operate_later));
            }
        }

        @Override
        public void onSysFail(int sysCode, String exceptionString) {
            columnRefreshView.onHeaderRefComplete();
            seedingRefreshView.onHeaderRefComplete();

            dismissLoadingDialog();
            seedingLoaded = true;
            if (!isHeaderRefresh) {
                columnRefreshView.setVisibility(View.GONE);
                seedingRefreshView.setVisibility(View.GONE);
                commonFailView.setVisibility(View.VISIBLE);
            } else {
                Alert.getInstance(context).showWarning(
                        getResources().getString(R.string.network_error_operate_later));
            }
        }

    }

    // Holds the item whose notice was toggled. On success it flips the item's notice between 0 and
    // 1 and refreshes the list; on failure the item is left as it was and a warning is shown.
    public class SeedingPromptCallback extends DirectSeedingCallBack {

        DirectSeedingListResBeans.ResultJsonBean.DataBean seedingItem;

        public SeedingPromptCallback(DirectSeedingListResBeans.ResultJsonBean.DataBean seedingItem) {
            this.seedingItem = seedingItem;
        }

        @Override
        public void onSeedingPromptSuccess(DirectSeedingPromptResBeans respBean) {
            if (seedingItem.getNotice() == 0) {
                // Because of the else-if, a notice just set to 1 here is not flipped back in the
                // same call. Any value other than 0 or 1 is left unchanged, with no message shown.
                seedingItem.setNotice(1);
                Alert.getInstance(context).showSuccess("直播前10分钟发送短信提醒");
            } else if (seedingItem.getNotice() == 1) {
                Alert.getInstance(context).showSuccess("已取消直播提醒");
                seedingItem.setNotice(0);
            }
            seedingAdapter.notifyDataSetChanged();
        }

        @Override
        public void onSysFail(int sysCode, String exceptionString) {
            Alert.getInstance(context).showWarning(
                    getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onFail(String exceptionString) {
            Alert.getInstance(context).showWarning(
                    getResources().getString(R.string.network_error_operate_later));
        }

    }

    // Sends operate 1 when notice is 0 and operate 2 when notice is 1; for any other value operate
    // is never set. The item itself only changes in SeedingPromptCallback after a successful
    // response. For example, notice 0 sends operate 1, and the item becomes 1 only on success.
    public void requestSeedingNotice(DirectSeedingListResBeans.ResultJsonBean.DataBean seedingItem) {
        DirectSeedingRequester futureRequester = new DirectSeedingRequester(
                new SeedingPromptCallback(seedingItem), context);

        DirectSeedingPromptReqBean futureReq = new DirectSeedingPromptReqBean();
        DirectSeedingPromptReqBean.JsonDataBean data = futureReq.new JsonDataBean();
        data.setUserCid(UserSession.getUserId(context));
        data.setUserType(AppConstants.ACCOUNT_TYPE);
        data.setVideoId(seedingItem.getId());
        data.setVideoName(seedingItem.getName());
        data.setStartTime(seedingItem.getStartTime());
        data.setMobile(seedingItem.getMobile());
        data.setCoverImage(seedingItem.getCoverImage());
        if (seedingItem.getNotice() == 0) {
            data.setOperate(1);
        } else if (seedingItem.getNotice() == 1) {
            data.setOperate(2);
        }
        futureReq.setJsonData(data);
        futureRequester.noticeDirectSeeding(context, "AcademicCircleFragment", futureReq);
    }
}
