/*
 * Shows one indicator's history as a scrollable line chart above a list of course records, and
 * links the two. onCreate reads the indicator, the chart state and the selected record from the
 * intent and draws the chart from that data. It then asks CoursePagePresenter for the case page,
 * and that callback sends the course list request whose callback fills the list adapter. The chart
 * view is given handler: message 1 carries a point index and scrolls the list to the record with
 * the same casehisCid, and message 2, sent after each list load, scrolls to the record named in
 * the intent. Fields such as caseList, selectedPosition and hasCheckedOption are shared across
 * these asynchronous callbacks.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.linechatview.beans.PageViewData;
import com.melnovik.common.util.linechatview.beans.SizeConvert;
import com.melnovik.common.util.linechatview.view.LineChartViewNew;
import com.melnovik.common.util.linechatview.view.LineChartViewx;
import com.melnovik.common.util.linechatview.view.ScrollListenerHorizontalScrollView;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.CoursePagePresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.CoursePageView;
import com.melnovik.dh.ui.patientcourse.adapters.CourseListAdapter;
import com.melnovik.dh.ui.patientcourse.beans.request.CourseListReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CasePageCourseRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseIndexRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseListRespBean;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.coursecharttip.ChartTipDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类用于 展示 更多指标
 */
@SuppressLint("InflateParams")
@NBSInstrumented
public class PatientCourseOfDiseaseIndicatorDetailActivity extends BaseActivity implements CoursePageView {

    /**
     * Intent extra keys read by readIntent; a caller must store its values under these names for
     * the title, chart and selection to be restored.
     */
    public static String indicatorNameExtra = "INTENT_TAG_INDICATOR_NAME";
    public static String indicatorUnitExtra = "INTENT_TAG_INDICATOR_UNIT";
    public static String casehisCidExtra = "INTENT_TAG_INDICATOR_CASEHISCID";
    public static String chartExtra = "INTENT_TAG_INDICATOR_CHART";
    public static String checkExtra = "INTENT_TAG_INDICATOR_CHECK";
    public static String currentXExtra = "INTENT_TAG_INDICATOR_GETCURRENTX";

    /**
     * The views marked with ViewInject are bound by the base class, so they are usable from
     * onCreate onward.
     */
    @ViewInject(R.id.lv_course_records)
    private ListView listView;

    @ViewInject(R.id.contentLinear)
    private LinearLayout contentLayout;

    @ViewInject(R.id.commonNoDataTxt)
    private TextView noDataText;

    @ViewInject(R.id.commonNoDataView)
    private LinearLayout noDataLayout;

    /**
     * Tracks whether the empty view is up, so that showNoData switches visibility only once when
     * asked to show it repeatedly.
     */
    private boolean isNoDataShown;

    private TextView titleTopText;
    private TextView titleBottomText;

    private CoursePagePresenter presenter;

    private CourseListAdapter adapter;

    /**
     * Backing list that is passed to the adapter and refilled by handleCourseList;
     * slideToSelectedItem searches it by casehisCid.
     */
    List<CourseListRespBean.ResultJsonBean.DataBean> caseList;

    /**
     * 用户信息记录
     */
    private UserInfo userInfo;

    private Context context;

    private UserPreferences accountDao;

    /**
     * 病程时间排序
     */
    private int sortOrder = 2;

    /**
     * 过滤条件
     */
    private int filter = 1;

    /**
     * 当前页码
     */
    private int currentPage = 0;

    private LinearLayout chartContainer;
    /**
     * Set by onCasePageLoaded only when the case has indicators; it is left unchanged when the
     * indicator list is empty. handleCourseList reads it to decide on the chart tip dialog.
     */
    boolean hasCheckedOption = false;
    /**
     * Index of the chart point to mark as checked, taken from the intent; it stays -1 when the
     * extra is absent.
     */
    int currentClickIndex = -1;
    /**
     * Horizontal pixel offset to restore in the chart's scroll view; values of 0 or below leave
     * the chart at its start.
     */
    int scrollPosition = -1;
    /**
     * When true, the next onCasePageLoaded skips the course list request; that callback and
     * onCasePageFail both reset it to false.
     */
    public boolean isRefreshingChart;
    CasePageCourseRespBean.ResultJsonBean.DataBean.IndicatorListBean indicator;
    /**
     * One entry per indicator value, in the same order as the chart points, so a point index from
     * the chart maps straight to a casehisCid.
     */
    List<PageViewData> pageViewDataList;
    private CasePageCourseRespBean.ResultJsonBean.DataBean caseData;

    private String selectedCasehisCid = "";
    /**
     * List row of the record to highlight; it stays -1 until slideToSelectedItem finds a match,
     * and the idle scroll handler snaps to it.
     */
    private int selectedPosition = -1;
    private String patientCid = "";
    private String doctorCid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before readIntent, because readIntent writes into the title views it
        // finds. Both must run before buildChart, which reads indicator, currentClickIndex and
        // scrollPosition; buildChart dereferences indicator, so the intent must carry chartExtra.
        super.onCreate(savedInstanceState);
        context = this;
        accountDao = new UserPreferences(this);
        initViews();
        readIntent(getIntent());
        loadUserInfo();

        caseList = new ArrayList<CourseListRespBean.ResultJsonBean.DataBean>();
        // The presenter must exist before loadCasePage sends the first request
        // through it.
        presenter = new CoursePagePresenter(context, this);
        adapter = new CourseListAdapter(context, caseList, presenter);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // isScrolling marks a drag by the user. When the list comes to rest without one,
                // for example after smoothScrollToPosition, setSelection snaps exactly to the
                // selected row. After a drag the user's own position is kept.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (!isScrolling && selectedPosition > -1) {
                        CMLog.d("PatientCourseOfDiseaseIndicatorDetailActivity", "slideToSelectedItem onScrollStateChanged");
                        listView.setSelection(selectedPosition);
                    }
                    isScrolling = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The chart is drawn from intent data alone, before any network reply, and the loading
        // dialog stays up until handleCourseList dismisses it.
        buildChart();
        showLoadingDialog();
        loadCasePage();
    }

    /**
     * True between a touch-scroll start and the next idle state of the list.
     */
    private boolean isScrolling;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patient_course_of_disease_indicator_detail;
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.patient_course_indicator_detail_header_title;
    }

    private void initViews() {
        // Header views come from the head layout rather than the injected content, so they are
        // looked up by id here. backLinear routes its clicks to onClick.
        titleTopText = (TextView) this.findViewById(R.id.titleTop);
        titleBottomText = (TextView) this.findViewById(R.id.titleBottom);
        this.findViewById(R.id.backLinear).setOnClickListener(this);
        chartContainer = (LinearLayout) this.findViewById(R.id.lineChartLinearLayoutInHeader);
    }

    private void readIntent(Intent intent) {
        if (intent != null) {
            titleTopText.setText(intent.getStringExtra(indicatorNameExtra));
            titleBottomText.setText(intent.getStringExtra(indicatorUnitExtra));
            selectedCasehisCid = intent.getStringExtra(casehisCidExtra);
            indicator = (CasePageCourseRespBean.ResultJsonBean.DataBean.IndicatorListBean) intent
                    .getSerializableExtra(chartExtra);
            currentClickIndex = intent.getIntExtra(checkExtra, -1);
            // Every extra may be missing: string extras then give null, so selectedCasehisCid can
            // become null, which slideToSelectedItem treats as empty.
            scrollPosition = intent.getIntExtra(currentXExtra, -1);
            doctorCid = intent.getStringExtra("INTENT_DOCTOR_CID");
            patientCid = intent.getStringExtra("INTENT_PATIENT_CID");
        }

    }

    private void loadUserInfo() {

        // Only the first stored user record is used; if there is none, userInfo stays null until
        // fillPatientInfo creates one from the case page.
        UserInfoDao patientDao = new UserInfoDao(this);
        UserInfo info = patientDao.findFirst();
        if (info == null) {
            CMLog.w("PatientCourseOfDiseaseIndicatorDetailActivity", "UserInfoDao return null.");
            return;
        }
        setUserInfo(info);
    }

    /**
     * Copies the patient's photo, name, sex, age, disease kind, period and stage from the case
     * page into userInfo. It creates userInfo if none was loaded, then passes it through
     * setUserInfo so the session id is stamped on it.
     */
    private void fillPatientInfo(CasePageCourseRespBean.ResultJsonBean resultJsonBean) {

        if (resultJsonBean != null) {
            CasePageCourseRespBean.ResultJsonBean.DataBean patientMessageData = resultJsonBean.getData();
            if (patientMessageData != null) {
                if (userInfo == null) {
                    userInfo = new UserInfo();
                }
                // 获取字段
                String headImg = patientMessageData.getHeadImg();
                String name = patientMessageData.getName();
                if (patientMessageData.getSex() == 1) {
                }
                int age = patientMessageData.getAge();
                String sicknessKindName = patientMessageData.getSicknessKindName();
                String period = patientMessageData.getPeriod();
                String stageName = patientMessageData.getStageName();

                userInfo.setPhoto(headImg);
                userInfo.setUserName(name);
                userInfo.setSex(patientMessageData.getSex());
                userInfo.setAge(age);
                userInfo.setSickKindName(sicknessKindName);
                userInfo.setPeriod(period);
                userInfo.setStage(stageName);
                setUserInfo(userInfo);

                List<CasePageCourseRespBean.ResultJsonBean.DataBean.IndicatorListBean> indicatorList = patientMessageData
                        .getIndicatorList();
                if (indicatorList != null && indicatorList.isEmpty()) {
                }
            }
        }
    }

    private void setUserInfo(UserInfo info) {
        if (info == null) {
            CMLog.w("PatientCourseOfDiseaseIndicatorDetailActivity", "userInfo is null.");
            return;
        }
        if (userInfo == null) {
            userInfo = new UserInfo();
        }

        // The given object replaces any earlier userInfo, and its cid is always overwritten with
        // the id from the current session.
        this.userInfo = info;
        this.userInfo.setCid(UserSession.getUserId(context));
    }

    public void loadCasePage() {
        // First request of the chain, with fixed filter 1, sort order 2 and account type 3; its
        // reply arrives in onCasePageLoaded or onCasePageFail.
        CourseListReqBean bean = new CourseListReqBean();
        CourseListReqBean.JsonData data = bean.new JsonData();
        data.setAccountCid(accountDao.getCid());
        data.setPatientCid(patientCid);
        data.setDoctorCid(doctorCid);
        data.setAccountType(3);
        data.setFilter(1);
        data.setSortOrder(2);
        bean.setJsonData(data);
        presenter.loadCasePage(this, this.getClass().getSimpleName(), bean);
    }

    public void refreshCourseList(boolean refreshChart, boolean isRefresh) {

        // refreshChart only decides whether to show the loading dialog; it is dismissed later in
        // handleCourseList.
        if (refreshChart) {
            showLoadingDialog();
        }
        if (isRefresh) {
            // Clearing and notifying before the request empties the list on screen, so an empty
            // reply then shows the no-data view through showEmptyOrList.
            caseList.clear();
            adapter.setCourseList(caseList);
            adapter.notifyDataSetChanged();
        }

        CourseListReqBean bean = new CourseListReqBean();
        CourseListReqBean.JsonData data = bean.new JsonData();
        data.setAccountType(3);
        // Unlike loadCasePage, this request takes sortOrder, filter and currentPage from the
        // fields (2, 1 and 0 by default) and asks for page size 0.
        data.setSortOrder(sortOrder);
        data.setFilter(filter);
        data.setAccountCid(accountDao.getCid());
        data.setDoctorCid(doctorCid);
        data.setPatientCid(patientCid);
        data.setCurrentPage(currentPage);
        data.setPageSize(0);
        bean.setJsonData(data);
        presenter.loadCourseHistory(this, this.getClass().getSimpleName(), bean);
    }

    @Override
    public void onCasePageLoaded(CasePageCourseRespBean.ResultJsonBean resultJsonBean) {
        // The course list is requested only when this reply is not a chart refresh; the flag is
        // cleared afterwards either way.
        if (!isRefreshingChart) {
            refreshCourseList(false, true);
        } else {
            CMLog.d("PatientCourseOfDiseaseIndicatorDetailActivity", "reqCourseList stop: isRefreshingChartViewFromResult");
        }

        isRefreshingChart = false;

        fillPatientInfo(resultJsonBean);

        if (resultJsonBean != null) {
            caseData = resultJsonBean.getData();
            if (caseData != null && caseData.getIndicatorList() != null && caseData.getIndicatorList().size() > 0) {
                if (caseData.getCheckedOptionList() != null && caseData.getCheckedOptionList().size() > 0) {
                    hasCheckedOption = true;
                } else {
                    hasCheckedOption = false;
                }
            }
        }
    }

    /**
     * Builds the chart header from indicator. The number of vertical divisions is (max - min) /
     * scale, truncated to int; for example max 200, min 0 and scale 10 give 20.
     */
    void buildChart() {

        chartContainer.setVisibility(View.VISIBLE);
        chartContainer.removeAllViews();
        View view = this.getLayoutInflater().inflate(R.layout.linechartview_item, null);
        ((RelativeLayout) view.findViewById(R.id.lineChartViewRelative)).setVisibility(View.VISIBLE);

        LineChartViewx LineChartViewOne2 = (LineChartViewx) view.findViewById(R.id.line_chart_view_item_2);
        LineChartViewNew LineChartViewOne = (LineChartViewNew) view.findViewById(R.id.line_chart_view_item);
        final TextView UpperLimit = (TextView) view.findViewById(R.id.highTxt1);
        final TextView LowerLimit = (TextView) view.findViewById(R.id.highTxt2);
        final ScrollListenerHorizontalScrollView myHorsv = (ScrollListenerHorizontalScrollView) view.findViewById(R.id.myHorsv);

        final int anInt = (int) ((indicator.getMaxCoNum() - indicator.getMinCoNum()) / indicator.getScale());
        LineChartViewOne2.setDataTotal(anInt);
        LineChartViewOne2.setPaints(Color.argb(0, 0, 0, 0), Color.argb(0, 0, 0, 0), Color.argb(255, 170, 178, 189), Color.argb(255, 67,
                74, 84));

        pageViewDataList = new ArrayList<PageViewData>();
        // Each point gets its formatted check date, its value and its casehisCid, which later lets
        // a chart index find the matching list row.
        for (int i = 0; i < indicator.getIndicatorValueList().size(); i++) {
            pageViewDataList.add(new PageViewData(DateFormatUtils.getPatientCourseTime(indicator.getIndicatorValueList().get(i)
                    .getCheckDate()), indicator.getIndicatorValueList().get(i).getValue(), indicator.getIndicatorValueList().get(i)
                    .getCasehisCid()));
        }
        LineChartViewOne.setDataTotal(pageViewDataList, anInt, true);
        LineChartViewOne.setMaxValue(indicator.getMaxCoNum());
        LineChartViewOne.setSmallValue(indicator.getMinCoNum());
        LineChartViewOne.setMaxWarnValue(indicator.getMaxWarn());
        LineChartViewOne.setMinWarnValue(indicator.getMinWarn());
        LineChartViewOne.setMaxShowNumValue(indicator.getMaxShowNum());
        LineChartViewOne.setMinShowNumValue(indicator.getMinShowNum());
        LineChartViewOne.setCurrentClick(currentClickIndex);
        // The chart view posts its messages to handler; message 1 uses arg1 as an index into
        // pageViewDataList.
        LineChartViewOne.setHandler(handler);

        // A flag value of exactly 1 turns warning display on; any other value turns it off.
        if (indicator.getIsMaxWarn() == 1) {
            LineChartViewOne.setIsMaxWarn(true);
        } else {
            LineChartViewOne.setIsMaxWarn(false);
        }

        if (indicator.getIsMinWarn() == 1) {
            LineChartViewOne.setIsMinWarn(true);
        } else {
            LineChartViewOne.setIsMinWarn(false);
        }

        LineChartViewOne.setPaints(Color.argb(0, 0, 0, 0), Color.argb(255, 203, 203, 203), Color.argb(255, 204, 209, 217),
                Color.argb(255, 170, 178, 189), Color.argb(255, 0, 175, 240), Color.argb(255, 161, 164, 169), Color.argb(255, 0, 175,
                        240), Color.argb(255, 0, 175, 240), Color.argb(255, 254, 47, 69), Color.argb(255, 100, 100, 100), Color.argb(
                255, 254, 47, 69), Color.argb(255, 255, 255, 255));

        if (indicator.getIsMaxWarn() == 1) {
            UpperLimit.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams RelativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Top margin puts the label at the upper warning line: 13dp plus the share of the
            // 180dp plot height above it. E.g. max 200, min 0, warn 150: 1 - 150/200 = 0.25, so 13
            // + 45 = 58dp.
            RelativeParams.setMargins(
                    SizeConvert.dip2px(this, 15),
                    (int) (SizeConvert.dip2px(this, 13) + (1 - (indicator.getMaxWarn() - indicator.getMinCoNum())
                            / (indicator.getMaxCoNum() - indicator.getMinCoNum())) * SizeConvert.dip2px(this, 180)), 0, 0);
            RelativeParams.width = SizeConvert.dip2px(this, 40);
            RelativeParams.height = SizeConvert.dip2px(this, 15);
            UpperLimit.setLayoutParams(RelativeParams);
            UpperLimit.setText("" + indicator.getMaxWarn());
        } else {
            UpperLimit.setVisibility(View.GONE);
        }
        if (indicator.getIsMinWarn() == 1) {
            LowerLimit.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams RelativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Same placement as the upper label, using the lower warning value: with max 200, min
            // 0 and minWarn 50, 1 - 50/200 = 0.75, so 13 + 135 = 148dp.
            RelativeParams.setMargins(
                    SizeConvert.dip2px(this, 15),
                    (int) (SizeConvert.dip2px(this, 13) + (1 - (indicator.getMinWarn() - indicator.getMinCoNum())
                            / (indicator.getMaxCoNum() - indicator.getMinCoNum())) * SizeConvert.dip2px(this, 180)), 0, 0);
            RelativeParams.width = SizeConvert.dip2px(this, 40);
            RelativeParams.height = SizeConvert.dip2px(this, 15);
            LowerLimit.setLayoutParams(RelativeParams);
            LowerLimit.setGravity(Gravity.CENTER);
            LowerLimit.setText("" + indicator.getMinWarn());
        } else {
            LowerLimit.setVisibility(View.GONE);
        }

        myHorsv.setHandler(new Handler());
        myHorsv.setOnScrollStateChangedListener(new ScrollListenerHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollListenerHorizontalScrollView.ScrollType scrollType, int x0, float rateForScroll, float rx) {
                // When scrolling stops, the four-argument changeCheck receives the scroll view
                // itself as well as the offsets. The one-argument changeCheck runs on every scroll
                // event, idle or not.
                if (scrollType == ScrollListenerHorizontalScrollView.ScrollType.IDLE) {
                    LineChartViewOne.changeCheck(x0, (float) x0 + rateForScroll, rx, myHorsv);
                }
                LineChartViewOne.changeCheck(x0);
            }
        });

        if (scrollPosition > 0) {

            // The inflated view is added to the container only at the end of this method, so the
            // scroll back to scrollPosition is posted to run 500 ms later rather than done at
            // once.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    myHorsv.smoothScrollTo(scrollPosition, 0);
                }
            }, 500);
        }
        chartContainer.addView(view);
    }

    @Override
    public void onCasePageFail(String message) {
        // A failed case page never requests the course list, so the failure is passed straight on
        // to handleCourseList as a load error, which closes the dialog and shows the failure text.
        isRefreshingChart = false;
        handleCourseList(null, true);
        // Error code BE290 also shows a failure alert saying the content has been deleted.
        if (StringUtil.isEquals("BE290", message)) {
            Alert.getInstance(context).showFailure("该内容已被删除", true);
        }
    }

    @Override
    public void onCourseHistoryLoaded(CourseListRespBean.ResultJsonBean resultJsonBean) {
        // A successful reply is passed on as a normal load, so an empty data list shows the
        // no-records text rather than the failure text.
        handleCourseList(resultJsonBean, false);
    }

    @Override
    public void onCourseHistoryFail() {
        handleCourseList(null, true);
    }

    @Override
    public void onCourseIndexLoaded(CourseIndexRespBean.ResultJson.Data data) {

    }

    @Override
    public void onCourseIndexFail() {

    }

    @Override
    public void onDeleteSuccess() {

        // Delete results return here; the adapter drops the row it marked as deleting on success,
        // or clears that mark on failure.
        dismissAlertDialog();
        if (adapter != null) {
            adapter.removeDeletedItem();
        }
    }

    @Override
    public void onDeleteFail() {
        dismissAlertDialog();
        if (adapter != null) {
            adapter.clearDeleting();
        }
    }

    @Override
    public void onAttentionSuccess() {

    }

    @Override
    public void onAttentionFail() {

    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the whole handler, so they are paired on every path,
        // including finish.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backLinear:

                finish();
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 处理病程记录列表
     */
    private void handleCourseList(CourseListRespBean.ResultJsonBean resultJsonBean, boolean isLoadError) {

        // Runs for every course list outcome, success or failure, so the loading dialog always
        // closes here.
        dismissAlertDialog();

        // The chart tip dialog is shown only when the case has checked options and the preference
        // says it has not been shown yet.
        if (hasCheckedOption && !accountDao.isSickChartTipDialogShowed()) {
            new ChartTipDialog().show(this.context);
        }

        // A null or empty reply does not clear rows already in the adapter: showEmptyOrList keeps
        // the list visible when the adapter still has items.
        if (resultJsonBean == null) {
            showEmptyOrList(isLoadError);
        } else {
            List<CourseListRespBean.ResultJsonBean.DataBean> dataList = resultJsonBean.getData();
            if (dataList == null || dataList.size() == 0) {
                showEmptyOrList(isLoadError);
            } else {
                // On page 0 or 1 the new data replaces the list; higher pages append to it.
                if (currentPage <= 1 && caseList != null) {
                    caseList.clear();
                }
                caseList.addAll(dataList);
                adapter.setCourseList(caseList);
                adapter.notifyDataSetChanged();
                // Message 2 is delayed 500 ms so the adapter has laid out the new rows before the
                // list scrolls to the intent's selected record.
                handler.sendEmptyMessageDelayed(2, 500l);
            }
        }
    }

    private void showEmptyOrList(boolean isLoadError) {
        // The empty view is chosen by adapter.getCount(), not by the reply, so rows from an
        // earlier load keep the list on screen.
        if (adapter.getCount() == 0) {
            showNoData(true, isLoadError);
        } else {
            showNoData(false, isLoadError);
        }
    }

    /**
     * 显示无数据页面
     */
    private void showNoData(boolean show, boolean isLoadError) {

        // The message text is updated on every call, even when visibility does not change.
        if (isLoadError) {
            noDataText.setText("加载失败");
        } else {
            noDataText.setText("暂无病程");
        }

        if (show) {
            if (!isNoDataShown) {
                contentLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                isNoDataShown = true;
            }
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            isNoDataShown = false;
        }
    }

    /**
     * 滑动到选中的病程记录
     */
    private void slideToSelectedItem(String selectedCasehisCid) {
        // Exits early on an empty id, a null list, or fewer than two rows, where there is nothing
        // to scroll to.
        if (StringUtil.isEmpty(selectedCasehisCid)) {
            CMLog.w("PatientCourseOfDiseaseIndicatorDetailActivity", "slideToSelectedItem selectedCasehisCid IS NULL. ");
            return;
        }
        if (caseList == null) {
            CMLog.w("PatientCourseOfDiseaseIndicatorDetailActivity", "slideToSelectedItem caseList IS NULL. ");
            return;
        }
        int size = caseList.size();
        if (size <= 1) {
            CMLog.w("PatientCourseOfDiseaseIndicatorDetailActivity", "slideToSelectedItem caseList SIZE <= 1.");
            return;
        }

        // The first row whose casehisCid matches wins. If no row matches, selectedPosition keeps
        // its previous value and the list scrolls there.
        for (int i = 0; i < size; i++) {
            CourseListRespBean.ResultJsonBean.DataBean courseItem = caseList.get(i);
            if (courseItem == null) {
                continue;
            }
            if (StringUtil.isEquals(selectedCasehisCid, courseItem.getCasehisCid())) {
                selectedPosition = i;
                break;
            }
        }
        CMLog.d("PatientCourseOfDiseaseIndicatorDetailActivity", "slideToSelectedItem selectedCasehisCidPosition = " + selectedPosition
                + ", selectedCasehisCid = " + selectedCasehisCid);
        if (selectedPosition > -1) {
            // The smooth scroll ends in an idle state, and the list's scroll listener then calls
            // setSelection on the same position to land on it exactly.
            listView.smoothScrollToPosition(selectedPosition);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 comes from the chart with a point index in arg1 and is ignored when the
            // index is out of range. Message 2 comes from handleCourseList and uses the casehisCid
            // from the intent.
            switch (msg.what) {
            case 1:
                if (pageViewDataList != null && pageViewDataList.size() > msg.arg1) {
                    String selectedCasehisCid = pageViewDataList.get(msg.arg1).getCasehisCid();
                    slideToSelectedItem(selectedCasehisCid);
                }
                break;
            case 2:
                slideToSelectedItem(selectedCasehisCid);
                break;
            default:
                break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed message 2 and any pending chart messages so they do not reach list
        // views after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
