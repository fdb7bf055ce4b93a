/*
 * Shows a feed of doctor updates: every doctor for the signed-in assistant, or a single doctor
 * when the launching intent carries a doctor id. The feed supports pull-to-refresh, paged
 * load-more and a pin toggle that refetches with a pinned filter. Each request builds a request
 * bean and hands DoctorDynamicRequest a DynamicRequestCallback tagged with the request type. The
 * callback decides whether to replace or extend the shared dynamicList and which layout to show.
 * The activity's flags (currentPage, isPinned/pinnedType, refreshing, loading, busy) are read and
 * written by both the request methods and the callback, and onDynamicListSuccess stores responses
 * in a one-row cache that loadFromCache reads when a first load fails.
 */
package com.melnovik.dh.ui.exercises;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.WorkBenchQRCodeScanActivity;
import com.melnovik.dh.ui.doctor.activitys.MyAllDoctorActivity;
import com.melnovik.dh.ui.exercises.adapters.DoctorDynamicAdapter;
import com.melnovik.dh.ui.exercises.beans.DoctorDynamicContent;
import com.melnovik.dh.ui.exercises.beans.request.DoctorDynamicNailReqBean;
import com.melnovik.dh.ui.exercises.beans.request.DoctorDynamicReqBean;
import com.melnovik.dh.ui.exercises.beans.request.SomeDoctorDynamicReqBean;
import com.melnovik.dh.ui.exercises.beans.response.DoctorDynamicNailResBean;
import com.melnovik.dh.ui.exercises.beans.response.DoctorDynamicResBean;
import com.melnovik.dh.ui.exercises.dao.DoctorDynamicContentDao;
import com.melnovik.dh.ui.exercises.callbacks.DoctorDynamicCallBack;
import com.melnovik.dh.ui.exercises.requests.DoctorDynamicRequest;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 类说明:医生动态界面
 */
@NBSInstrumented
public class DoctorDynamicActivity extends BaseActivity implements LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Passed as the tag argument of every DoctorDynamicRequest call made here.
     */
    private final static String TAG = DoctorDynamicActivity.class.getName();

    /**
     * Opens the doctor list screen; handled in onClick.
     */
    @ViewInject(R.id.bt_doctor_find)
    Button findButton;

    @ViewInject(R.id.bt_doctor_scan)
    Button scanButton;

    @ViewInject(R.id.bt_doctor_help)
    Button helpButton;

    /**
     * Empty-state view, shown when the all-doctor feed returns no items while unpinned or when the
     * cache is empty.
     */
    @ViewInject(R.id.sv_doctor)
    ScrollView doctorScrollView;

    /**没有动态时*/
    @ViewInject(R.id.lv_some_doctor)
    LinearLayout someDoctorLayout;
    /**
     * Set to the no-updates text when the single-doctor feed returns nothing while unpinned.
     */
    @ViewInject(R.id.tv_some_doctor)
    TextView someDoctorText;

    /**有动态时*/
    @ViewInject(R.id.linearLayout2)
    public LinearLayout contentLayout;
    /**
     * Gets a new DoctorDynamicAdapter whenever a first page with items arrives or the cache is
     * read for the first time.
     */
    @ViewInject(R.id.lv_doctor)
    ListView doctorListView;
    @ViewInject(R.id.pull_refresh_view)
    PullToRefreshView pullRefreshView;
    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;
    @ViewInject(R.id.postProgressBar)
    ProgressBar progressBar;

    /**钉住了*/
    @ViewInject(R.id.lv_some_doctor_nail)
    public LinearLayout nailLayout;

    /**
     * Sent as the page size with every list request and given to loadMoreLayout, so both agree on
     * how many items make a full page.
     */
    public int pageSize = 10;
    /**
     * Reset to 1 on first load, pin toggle and pull-to-refresh; load-more uses the page number
     * LoadMoreLayout passes in, so this field is not advanced here.
     */
    public int currentPage;
    /**
     * Copied into each DynamicRequestCallback as its type; the callback's error handlers also
     * handle a type 3, which comes from requestNailDynamics callers.
     */
    private int requestType;//0 首次加载, 1 下拉刷新, 2 加载更多
    /**
     * togglePinned keeps this and pinnedType in step: true with 1, false with 0. isPinned picks
     * the icon and the empty layout, while pinnedType is sent as the request filter.
     */
    public boolean isPinned = false;//钉住了没有
    private int pinnedType = 0;//钉住没?
    /**
     * Set true only by the pin-toggle tap. It makes the success handlers clear the list first, and
     * it makes a failed type 0 reply undo the toggle. Refresh and load-more set it false.
     */
    private boolean refreshing = false;
    /**
     * Blocks further pin taps while a request is in flight; every callback except onNailSuccess
     * clears it.
     */
    private boolean loading = false;

    /**
     * Cleared by the error callbacks and onNailSuccess; nothing in this class sets it true.
     */
    public boolean busy = false;//是否连续点击着

    /**
     * The list the adapter shows: replaced by the response list on a first page or refresh, and
     * extended with addAll on later pages.
     */
    private List<DoctorDynamicResBean.ResultJsonBean.DoctorDynamicBean> dynamicList;
    /**
     * Null until the first non-empty response or cache read, so code paths that call it before
     * that point depend on one of those having happened.
     */
    private DoctorDynamicAdapter adapter;
    /**
     * Holds the last saved response as JSON; every save calls deleteAll before add, so queryFirst
     * returns that one entry.
     */
    private DoctorDynamicContentDao dynamicCache;


    /**
     * A null id, meaning the intent had no INTENT_DOCTOR_CID extra, selects the all-doctor feed
     * everywhere a request is sent.
     */
    private String doctorCid;
    private String doctorName;
    /**
     * Records which kind of list request was sent last, because the error callbacks only know the
     * type and must pick different fallbacks for the two feeds.
     */
    private boolean isDoctorRequest;


    /**
     * Handed to each DoctorDynamicAdapter, which receives the activity alongside the context.
     */
    private DoctorDynamicActivity activity;


    /**
     * Sets the page, list and cache before loadDynamics, since the request callbacks touch them as
     * soon as a reply comes back.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        activity = this;
        currentPage = 1;
        dynamicList = new ArrayList<DoctorDynamicResBean.ResultJsonBean.DoctorDynamicBean>();
        dynamicCache = new DoctorDynamicContentDao(context);
        messageImage.setVisibility(View.VISIBLE);

        messageImage.setImageResource(R.drawable.btn_dingzhu);

        messageImage.setOnClickListener(this);//钉住
        findButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        pullRefreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setPageSize(pageSize);

        //是不是取的某个医生的动态
        doctorCid = this.getIntent().getStringExtra("INTENT_DOCTOR_CID");
        doctorName = this.getIntent().getStringExtra("INTENT_DOCTOR_NAME");
        loadDynamics();
        // Result code 400 is set as soon as the screen opens, so the caller gets it however the
        // screen is closed unless something later changes it.
        setResult(400);
    }

    /**加载医生动态*/
    private void loadDynamics() {
        // Both branches send a type 0 request with the initial pinnedType 0, so a failure takes
        // the first-load fallback in the callback.
        if (doctorCid == null) {

            requestType = 0;
            requestAllDynamics(currentPage, requestType, pinnedType);//加载所有的动态数据
        } else {
            titleView.setText(doctorName + "医生的动态");

            requestType = 0;
            requestDoctorDynamics(currentPage, requestType, pinnedType);//加载某个医生的动态数据
        }
    }

    /**
     * 初始化标题栏
     *
     * @return int
     */
    @Override
    protected int getContentLayoutId() {
        titleView.setText(getResources().getString(R.string.doctor_dynamic_title));
        return R.layout.activity_doctor_dynamic;
    }


    @Override
    public void onClick(View v) {
        // The pin button (msg_iv) reloads page 1 with the opposite pinned filter; the other
        // buttons only open other screens.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_doctor_find:
                startActivity(new Intent(context, MyAllDoctorActivity.class));
                break;
            case R.id.bt_doctor_scan:
                startActivity(new Intent(context, WorkBenchQRCodeScanActivity.class));
                break;
            case R.id.bt_doctor_help:
                startActivity(new Intent(context, DoctorInvitePatientActivity.class));
                break;
            case R.id.msg_iv:
                // Pin state is flipped before the request so the new pinnedType is sent; if the
                // type 0 reply fails, the error handlers see refreshing and call togglePinned
                // again to restore the old state.
                if (!loading) {
                    loading = true;
                    togglePinned();//钉住

                    // Forces the success handler to empty the list even when the pinned result is
                    // empty, so items from the old filter do not stay on screen.
                    refreshing = true;//防备钉住时木有数据（也要切换回来）
                    requestType = 0;
                    currentPage = 1;
                    // The filter change starts a new list, so the load-more footer is reset to
                    // page 1 and told more data may exist.
                    loadMoreLayout.setCurrentPage(currentPage);
                    loadMoreLayout.setHasData(true);

                    progressBar.setVisibility(View.VISIBLE);

                    //刷新数据
                    if (doctorCid == null) {
                        requestAllDynamics(currentPage, requestType, pinnedType);
                    } else {
                        requestDoctorDynamics(currentPage, requestType, pinnedType);
                    }
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        requestType = 1;
        currentPage = 1;
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setHasData(true);
        // Cleared so that a failed refresh is reported as a refresh failure and does not undo a
        // pin toggle.
        refreshing = false;
        if (doctorCid == null) {
            requestAllDynamics(currentPage, requestType, pinnedType);
        } else {
            requestDoctorDynamics(currentPage, requestType, pinnedType);
        }
    }

    @Override
    public void onLoadMore(int currentPage) {
        requestType = 2;
        refreshing = false;
        if (doctorCid == null) {
            requestAllDynamics(currentPage, requestType, pinnedType);
        } else {
            requestDoctorDynamics(currentPage, requestType, pinnedType);
        }
    }

    /**
     * 获取医生动态列表
     */
    public void requestAllDynamics(int currentPage, int requestType, int isNail) {
        // Set before sending so the callback's error handling treats this as the all-doctor feed.
        isDoctorRequest = false;
        DoctorDynamicRequest doctorDynamicRequest = new DoctorDynamicRequest(context,
                new DynamicRequestCallback(requestType));
        DoctorDynamicReqBean doctorDynamicReqBean = new DoctorDynamicReqBean();
        DoctorDynamicReqBean.JsonDataBean jsonDataBean = doctorDynamicReqBean.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        jsonDataBean.setCurrentPage(currentPage);
        jsonDataBean.setPageSize(pageSize);
        jsonDataBean.setPinnedType(isNail);

        doctorDynamicReqBean.setJsonData(jsonDataBean);

        doctorDynamicRequest.requestDoctorDynamicList(TAG, doctorDynamicReqBean);
    }

    /**
     * 获取某个医生动态列表
     */
    public void requestDoctorDynamics(int currentPage, int requestType, int isNail) {
        isDoctorRequest = true;
        DoctorDynamicRequest doctorDynamicRequest = new DoctorDynamicRequest(context,
                new DynamicRequestCallback(requestType));
        SomeDoctorDynamicReqBean someDoctorDynamicReqBean = new SomeDoctorDynamicReqBean();
        SomeDoctorDynamicReqBean.JsonDataBean jsonDataBean = someDoctorDynamicReqBean.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        jsonDataBean.setDoctorCid(doctorCid);
        jsonDataBean.setCurrentPage(currentPage);
        jsonDataBean.setPageSize(pageSize);
        jsonDataBean.setPinnedType(isNail);

        someDoctorDynamicReqBean.setJsonData(jsonDataBean);

        doctorDynamicRequest.requestSomeDoctorDynamicList(TAG, someDoctorDynamicReqBean);
    }

    /**
     * 是否钉住请求，pinnedState-钉住状态,dynamicCid-动态id,requestType-请求类型
     */
    public void requestNailDynamics(int pinnedState, String dynamicCid, int requestType) {

        progressBar.setVisibility(View.VISIBLE);//每次都显示进度

        DoctorDynamicRequest doctorDynamicRequest = new DoctorDynamicRequest(context,
                new DynamicRequestCallback(requestType));
        DoctorDynamicNailReqBean doctorDynamicNailReqBean = new DoctorDynamicNailReqBean();
        DoctorDynamicNailReqBean.JsonDataBean jsonDataBean = doctorDynamicNailReqBean.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        jsonDataBean.setPinnedState(pinnedState);
        jsonDataBean.setDynamicCid(dynamicCid);
        doctorDynamicNailReqBean.setJsonData(jsonDataBean);
        doctorDynamicRequest.requestPinnedChange(TAG, doctorDynamicNailReqBean);
    }

    /**
     * 从缓存取动态信息
     */
    private void loadFromCache() {
        nailLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);//不显示
        someDoctorLayout.setVisibility(View.GONE);
        DoctorDynamicContent doctorDynamicContent = dynamicCache.queryFirst();
        if (doctorDynamicContent != null) {
            // If parsing throws, the exception is only printed and neither doctorScrollView nor
            // contentLayout is changed.
            try {
                DoctorDynamicResBean doctorDynamicResBean = (DoctorDynamicResBean) GsonHelp.jsonStringToObject(doctorDynamicContent.doctor,
                        DoctorDynamicResBean.class, context);
                dynamicList = doctorDynamicResBean.getResultJson().getData();
                doctorScrollView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                // The adapter is created on first use and otherwise reused with the cached list.
                if (null == adapter) {
                    adapter = new DoctorDynamicAdapter(context, activity);
                    adapter.setDynamics(dynamicList);
                    doctorListView.setAdapter(adapter);
                } else {
                    adapter.setDynamics(dynamicList);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no cached response, the empty-state scroll view replaces the list.
            progressBar.setVisibility(View.GONE);
            doctorScrollView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 医生动态请求回调
     */
    public class DynamicRequestCallback extends DoctorDynamicCallBack {

        private int type;

        public DynamicRequestCallback(int type) {
            this.type = type;
        }


        /**
         * Unlike onDynamicListSuccess, this handler clears the list for any non-load-more reply,
         * shows the no-updates text when an unpinned result is empty, and never writes the cache.
         */
        @Override
        public void onDynamicSuccess(final DoctorDynamicResBean doctorDynamicResBean) {

            //按钮图片切换
            if (isPinned) {
                messageImage.setImageResource(R.drawable.btn_dingzhu_s);
            } else {
                messageImage.setImageResource(R.drawable.btn_dingzhu);
            }

            if(refreshing){
                dynamicList.clear();
            }
            contentLayout.setVisibility(View.VISIBLE);

            nailLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            pullRefreshView.onHeaderRefComplete();

            // Only a load-more reply (type 2) keeps the earlier pages; any other reply starts
            // the list again.
            if(type != 2){
                dynamicList.clear();
            }
            // A refresh swaps in the response list and reuses the adapter, so an adapter must
            // already exist.
            if (type == 1) {
                dynamicList = doctorDynamicResBean.getResultJson().getData();
                adapter.setDynamics(dynamicList);
                adapter.notifyDataSetChanged();
            } else {
                // After the clear above, a type 0 reply always lands here. Example: page 1 with 10
                // items fills the list; a load-more page of 4 then takes the else branch and the
                // list grows to 14.
                if (dynamicList.size() == 0) {
                    dynamicList = doctorDynamicResBean.getResultJson().getData();
                    // When the result is empty, the pinned filter shows the nail layout, and
                    // otherwise the single-doctor empty layout is shown.
                    if (dynamicList.size() == 0) {//没有动态的情况
                        if(isPinned){//钉住的时候
                            nailLayout.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                            doctorScrollView.setVisibility(View.GONE);
                            someDoctorLayout.setVisibility(View.GONE);
                        }else{
                            doctorScrollView.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.GONE);
                            someDoctorLayout.setVisibility(View.VISIBLE);
                            someDoctorText.setText("此医生无动态");
                        }
                    } else {//有动态的情况
                        doctorScrollView.setVisibility(View.GONE);
                        someDoctorLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);

                        // A fresh adapter is bound each time a first page with items arrives.
                        adapter = new DoctorDynamicAdapter(context, activity);
                        adapter.setDynamics(dynamicList);
                        doctorListView.setAdapter(adapter);

                    }
                } else {
                    dynamicList.addAll(doctorDynamicResBean.getResultJson().getData());
                    adapter.setDynamics(dynamicList);
                    adapter.notifyDataSetChanged();
                }
            }
            // Passes the count of this page only, for example 4, not the list total of 14.
            loadMoreLayout.loadMoreComplete(doctorDynamicResBean.getResultJson().getData().size());

            // Re-enables the pin button for the next tap.
            loading = false;
        }

        /**
         * Clears the list only when refreshing is set, so a type 0 reply with items already in the
         * list takes the append branch. Refreshes and non-empty first pages are written to the
         * cache.
         */
        @Override
        public void onDynamicListSuccess(final DoctorDynamicResBean doctorDynamicResBean) {

            if (isPinned) {
                messageImage.setImageResource(R.drawable.btn_dingzhu_s);
            } else {
                messageImage.setImageResource(R.drawable.btn_dingzhu);
            }

            if (refreshing) {
                dynamicList.clear();
            }
            contentLayout.setVisibility(View.VISIBLE);
            nailLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            someDoctorLayout.setVisibility(View.GONE);

            pullRefreshView.onHeaderRefComplete();
            if (type == 1) {
                dynamicList = doctorDynamicResBean.getResultJson().getData();
                adapter.setDynamics(dynamicList);
                adapter.notifyDataSetChanged();

                // The cache is replaced with this response, so loadFromCache later shows the last
                // refreshed page 1.
                String doctorDynamicContentData = GsonHelp.objectToJsonString(doctorDynamicResBean);
                dynamicCache.deleteAll();
                DoctorDynamicContent doctorDynamicContent = new DoctorDynamicContent(doctorDynamicContentData);
                dynamicCache.add(doctorDynamicContent);

            } else {
                if (dynamicList.size() == 0) {
                    dynamicList = doctorDynamicResBean.getResultJson().getData();
                    // When the result is empty and unpinned, the shared empty-state scroll view is
                    // shown rather than the single-doctor text.
                    if (dynamicList.size() == 0) {//没有动态的情况
                        if(isPinned){//钉住的时候
                            nailLayout.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                            doctorScrollView.setVisibility(View.GONE);
                        }else{
                            doctorScrollView.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);

                        }
                    } else {//有动态的情况
                        doctorScrollView.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);

                        String doctorDynamicContentData = GsonHelp.objectToJsonString(doctorDynamicResBean);
                        dynamicCache.deleteAll();
                        DoctorDynamicContent doctorDynamicContent = new DoctorDynamicContent(doctorDynamicContentData);
                        dynamicCache.add(doctorDynamicContent);
                        adapter = new DoctorDynamicAdapter(context, activity);
                        adapter.setDynamics(dynamicList);
                        doctorListView.setAdapter(adapter);

                    }
                } else {
                    dynamicList.addAll(doctorDynamicResBean.getResultJson().getData());
                    adapter.setDynamics(dynamicList);
                    adapter.notifyDataSetChanged();
                }
            }
            loadMoreLayout.loadMoreComplete(doctorDynamicResBean.getResultJson().getData().size());

            loading = false;
        }

        @Override
        public void onError() {
            progressBar.setVisibility(View.GONE);
            if (type == 0) {
                if(refreshing){
                    togglePinned();
                }else{
                    if (isDoctorRequest) {//某个医生的时候
                        progressBar.setVisibility(View.GONE);
                        doctorScrollView.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.GONE);
                        someDoctorLayout.setVisibility(View.VISIBLE);//数据为空

                        messageImage.setVisibility(View.GONE);//某个医生的时候隐藏掉钉住

                    } else {
                        loadFromCache();
                    }
                }
            } else if (type == 1) {
                pullRefreshView.onHeaderRefComplete();
                Alert.getInstance(context).showFailure("刷新失败");
            } else if (type == 2) {
                Alert.getInstance(context).showFailure("刷新失败");
                loadMoreLayout.setLoading(false);
            } else if (type == 3) {
                Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
            }
            // Both flags are cleared on every error type so the pin button and other guarded
            // actions work again.
            loading = false;
            busy = false;
        }


        @Override
        public void onFail(String errorMsg) {
            progressBar.setVisibility(View.GONE);
            if (type == 0) {
                if(refreshing){
                    Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
                    togglePinned();
                }else{
                    if (isDoctorRequest) {//某个医生的时候
                        Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later), true);
                    } else {
                        Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
                        loadFromCache();
                    }
                }
            } else if (type == 1) {
                pullRefreshView.onHeaderRefComplete();
                Alert.getInstance(context).showFailure("刷新失败");
            } else if (type == 2) {
                Alert.getInstance(context).showFailure("刷新失败");
                loadMoreLayout.setLoading(false);
            }else if(type == 3){
                Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
            }
            loading = false;
            busy = false;
        }

        @Override
        public void onSysFail(int errorCode, String errorMsg) {
            progressBar.setVisibility(View.GONE);
            if (type == 0) {
                if(refreshing){
                    Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
                    togglePinned();
                }else{
                    if (!isDoctorRequest) {//所有动态的时候
                        Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
                        loadFromCache();
                    } else {
                        Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later), true);
                    }
                }
            } else if (type == 1) {
                pullRefreshView.onHeaderRefComplete();
                Alert.getInstance(context).showFailure("刷新失败");
            } else if (type == 2) {
                Alert.getInstance(context).showFailure("刷新失败");
                loadMoreLayout.setLoading(false);
            }else if(type == 3){
                Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
            }
            loading = false;
            busy = false;
        }

        @Override
        public void onNailSuccess(DoctorDynamicNailResBean bean) {
            progressBar.setVisibility(View.GONE);
            adapter.handleItemOperation(adapter.getClickedPosition());
            busy = false;
        }
    }

    /**
     * 显示钉住的提示框
     */
    public void showNailTipDialog() {
        SharedPreferences preferences = context.getSharedPreferences("CheckdNail", Context.MODE_PRIVATE);
        boolean isPopShow = preferences.getBoolean("checkdnail", false);
        if (!isPopShow) {//没访问的时候
            final Dialog dialog = new Dialog(context, R.style.share_select_dialog);
            View contentView = View.inflate(context, R.layout.dialog_home_nail, null);
            Button button_check_dialog = (Button) contentView.findViewById(R.id.bt_home_nail);
            button_check_dialog.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    dialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            dialog.setContentView(contentView);
            dialog.setCancelable(false);
            dialog.show();
            preferences.edit().putBoolean("checkdnail", true).commit();//访问过
        }
    }

    /**
     * 显示取消钉住的提示框
     */
    public void showCancelNailTipDialog() {
        SharedPreferences preferences = context.getSharedPreferences("CancelNail", Context.MODE_PRIVATE);
        boolean isPopShow = preferences.getBoolean("canceldnail", false);
        if (!isPopShow) {//没访问的时候
            final Dialog dialog = new Dialog(context, R.style.share_select_dialog);
            View contentView = View.inflate(context, R.layout.dialog_home_nail2, null);
            Button button_check_dialog = (Button) contentView.findViewById(R.id.bt_home_nail2);
            button_check_dialog.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    dialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            dialog.setContentView(contentView);
            dialog.setCancelable(false);
            dialog.show();
            preferences.edit().putBoolean("canceldnail", true).commit();//访问过
        }
    }

    /**
     * 是否钉住
     */
    public void togglePinned() {
        if (!isPinned) {
            isPinned = true;
            pinnedType = 1;
        } else {
            isPinned = false;
            pinnedType = 0;
        }
    }




}
