/*
 * Shows one patient's course of disease to an assistant-type account (account type 3) and lets it
 * follow or unfollow, delete, filter, sort and add records. The header block shows the patient,
 * tags and an indicator line chart. onCreate fires loadCasePage, and the presenter calls back into
 * onCasePageLoaded. showCaseInfo then reads the permission flags and picks a BottomState, or calls
 * setFocusState or reloadCourseList to fetch the paged course list, which arrives through
 * onCourseHistoryLoaded and handleCourseList. Fields such as listShown, refreshingChart,
 * currentPage, sortOrder and filterType are shared across these calls and gate later reloads.
 * Results from child screens (request codes 101 to 104) patch local data and rebroadcast changes
 * under the "PatientInfo_amend" action.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.linechatview.beans.PageViewData;
import com.melnovik.common.util.linechatview.beans.SizeConvert;
import com.melnovik.common.util.linechatview.view.LineChartViewDefault;
import com.melnovik.common.util.linechatview.view.LineChartViewNew;
import com.melnovik.common.util.linechatview.view.LineChartViewx;
import com.melnovik.common.util.linechatview.view.LineChartViewxDefalt;
import com.melnovik.common.util.linechatview.view.ScrollListenerHorizontalScrollView;
import com.melnovik.common.util.view.flowlayout.FlowLayout;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.response.SelectedReactions;
import com.melnovik.dh.ui.doctor.beans.TagList;
import com.melnovik.dh.ui.dynamic.activitys.DoctorImpressionActivity;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.CoursePagePresenter;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.DeleteCoursePresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ActionCallBack;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.CoursePageView;
import com.melnovik.dh.ui.patientcourse.adapters.CourseListAdapter;
import com.melnovik.dh.ui.patientcourse.beans.request.AttentionPatientReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.CourseListReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.DeleteCourseReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CasePageCourseRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseIndexRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseListRespBean;
import com.melnovik.dh.ui.patientcourse.dao.SelectedReactionsDao;
import com.melnovik.dh.ui.rehabcircle.activitys.HePostList270Activity;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.coursedialog.CourseDialog;
import com.melnovik.dh.utils.dialogs.coursedialog.CourseMenuItem;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.coursecharttip.ChartTipDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Description：患者病程详情
 */
@SuppressLint("InflateParams")
@NBSInstrumented
public class PatientCourseOfDiseaseActivity extends BaseActivity implements AdapterView.OnItemClickListener, LoadMoreLayout.OnLoadListener, CoursePageView {

    public static final String TAG = PatientCourseOfDiseaseActivity.class.getSimpleName();

    /**
     * Set to true just before loadCasePage is re-requested after a record is edited or added.
     * While true, showCaseInfo skips its list reload, because the local list was already patched.
     * onCasePageLoaded and onCasePageFail set it back to false.
     */
    public boolean refreshingChart;

    private Context context51;
    private UserPreferences accountPrefs;
    /**
     * Backing list handed to courseAdapter. Pages are appended to it, it is cleared on page 1, and
     * single items are replaced or inserted after child screens return.
     */
    List<CourseListRespBean.ResultJsonBean.DataBean> courseList;
    private CourseListAdapter courseAdapter;
    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;
    private CoursePagePresenter presenter;
    private DeleteCoursePresenter deletePresenter;
    private CourseDialog courseDialog;
    /**
     * Read from the launching intent only so it can be forwarded unchanged to the personal-info
     * screen.
     */
    private boolean needShowDoctorView;
    private FlowLayout tagFlowLayout;
    private LinearLayout chartLayout;
    private LinearLayout tagLayout;
    private LinearLayout lastedAreaLayout;
    private LinearLayout lineChartLayout;
    private LinearLayout conditionLayout;
    /**
     * Data from the latest case-page response. The chart, the check-record extras and the unique
     * hospital and doctor fields for add-course intents are all read from it, so it stays null
     * until the first successful case-page load.
     */
    private CasePageCourseRespBean.ResultJsonBean.DataBean courseData;
    /**
     * Indicator currently drawn by showLineChart. chartHandler forwards it when a chart point is
     * tapped.
     */
    CasePageCourseRespBean.ResultJsonBean.DataBean.IndicatorListBean indicatorBean;
    /**
     * Points of the interactive chart. chartHandler uses msg.arg1 as an index into this list to
     * find the tapped record's case-history cid.
     */
    List<PageViewData> pageViewDataList;

    /**
     * Full-screen cover shown while the filter popup is open. Tapping it dismisses the popup,
     * since outside touches on the popup are turned off.
     */
    @ViewInject(R.id.popupWindowCoverClickView)
    private View popupCoverView;
    private TextView lastedAreaView, doctorPatientView;
    private TextView sortByUpdateTimeView, sortByHappenedTimeView, selectAllView;
    private View sortByUpdateTimeIndicator, sortByHappenedTimeIndicator;

    @ViewInject(R.id.lv_course_records)
    private ListView courseListView;
    private TextView footerNoDataText;
    @ViewInject(R.id.commonNoDataView)
    private LinearLayout noDataLayout;
    @ViewInject(R.id.commonNoDataTxt)
    private TextView noDataText;
    @ViewInject(R.id.addCourseImgBtn)
    ImageButton addCourseButton;
    @ViewInject(R.id.courseNoDataBottomTxt)
    private TextView noDataBottomText;
    @ViewInject(R.id.patientFocusBtn)
    private Button focusButton;
    private View footerView, headerView;
    private CircleImageView headImage;
    private TextView nameView, ageView, sexView, sicknessView, periodView, stageView;
    private TextView chartHaveMoreView, indicatorNameView, unitView;
    private TextView popupItem0View, popupItem1View, popupItem2View, popupItem3View;

    /**
     * currentPage starts at 1 and is kept in step with loadMoreLayout. sortOrder 1 means update
     * time and 2 means happened time. filterType runs from 1 to 4 in the order of the popup items.
     */
    private int currentPage = 1, sortOrder = 1, filterType = 1, defaultColor, selectedColor;
    /**
     * listShown records that the course list is allowed for this patient. Sort, filter and
     * load-more reload only when it is true. footerAdded guards against adding the footer twice.
     * showPersonalInfo enables the jump to the personal screen.
     */
    private boolean listShown, footerAdded, showPersonalInfo;
    /**
     * True when the drawn chart has checked options. This enables the chart click-through and the
     * one-time chart tip dialog.
     */
    boolean hasCheckedOptions = false;
    /**
     * caseCid stays empty until onCasePageLoaded fills it. The delete request sends whatever value
     * is held at the time of the click.
     */
    private String patientCid = "", doctorCid = "", caseCid = "";
    /**
     * Label of the follow button and of the right title button. Its value ("关注" or "取消关注") also
     * decides which request onClickBottomFocusBtn sends, so the label acts as the follow state.
     */
    private String focusText = "取消关注", indicatorName = "", indicatorUnit = "";
    private PopupWindow popupWindow = null;
    private PatientInfo patientInfo = new PatientInfo();
    /**
     * Hides the cover view on any dismissal, whether from an item click, the cover click or the
     * back key.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            popupCoverView.setVisibility(View.GONE);
        }
    };

    /**
     * These three are copied from the case-page response in showCaseInfo. Of them, only
     * onlineStatus and privateStatus choose a layout branch there; concernState only sets
     * focusText.
     */
    private int concernState;
    private int privateStatus;
    private int onlineStatus;

    /**
     * Last state passed to setBottomState. showNoData only shows the empty footer when this is
     * BOTTOM.
     */
    private PatientCourseOfDiseaseActivity.BottomState bottomState;
    /**
     * Cached once from the local reaction table and used to fill in reaction text for records
     * returned from child screens.
     */
    private List<SelectedReactions> selectedReactions;

    /**
     * GUIDE and both AUTORITY states replace the list with a no-data message and hide the chart.
     * BOTTOM is the normal state with the list, filters and no follow button.
     */
    private enum BottomState {GUIDE, AUTORITY, AUTORITY_WITHOUT_FOCUS_BTN, BOTTOM}

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patient_course_of_disease;
    }

    /**
     * The order matters. Header views must exist before initData, because showPatientInfo writes
     * to them. The presenter and adapter must exist before loadCasePage, whose callbacks use both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context51 = this;
        accountPrefs = new UserPreferences(this);
        setTitleText("病程详情");
        if (noDataBottomText != null) {
            noDataBottomText.setText("暂无病程");
        }
        // Also wires loadMoreLayout to this activity with a page size of 10, matching the pageSize
        // sent in reloadCourseList.
        initHeaderViews();
        initData();
        loadSelectedReactions();
        courseList = new ArrayList<CourseListRespBean.ResultJsonBean.DataBean>();
        courseListView.setOnItemClickListener(this);
        // The header is added as a non-selectable first row. This is why list positions are offset
        // by one in replaceCourse and onItemClick.
        courseListView.addHeaderView(headerView, null, false);
        presenter = new CoursePagePresenter(context51, this);
        courseAdapter = new CourseListAdapter(context51, courseList, presenter);
        courseAdapter.setPatientInfo(patientInfo);
        courseAdapter.setDoctorCid(doctorCid);
        courseListView.setAdapter(courseAdapter);
        showAlertDialog();// 进来首先请求病程首页数据
        // The case page drives the permission-dependent layout and the chart.
        loadCasePage();
        defaultColor = context51.getResources().getColor(R.color.color_656D78);
        selectedColor = context51.getResources().getColor(R.color.color_00AFF0);
    }

    /**
     * The right button serves two uses. When showCaseInfo has set its text to "删除" for a private
     * patient, a click asks for confirmation and deletes the whole case. Any other text is the
     * follow label, so the click is handled like the bottom follow button.
     */
    @Override
    protected void onRightButtonClick() {
        if (StringUtil.isEquals(rightButton.getText().toString(), "删除")) {
            DialogUtils.showTwoButtonDialog(AcaApplication.getInstance().getTopActivity(), new DialogTip(AcaApplication.getInstance().getTopActivity()) {

                @Override
                public boolean isAutoDismiss() {
                    return true;
                }

                @Override
                public String getTitle() {
                    return "删除后不可恢复";
                }

                @Override
                public String getHint() {
                    return "删除该患者";
                }

                @Override
                public String getConfirmText() {
                    return "删除";
                }

                @Override
                public String getCancelText() {
                    return "取消";
                }

                @Override
                public void onShow() {

                }

                // Confirmed: sends patientCid and caseCid to the delete presenter with the loading
                // dialog showing. The dialog is dismissed in both callbacks.
                @Override
                public void onClick() {
                    showAlertDialog();
                    DeleteCourseReqBean deleteCourseReqBean = new DeleteCourseReqBean();
                    DeleteCourseReqBean.JsonData jsonData = deleteCourseReqBean.new JsonData();
                    jsonData.setPatientCid(patientCid);
                    jsonData.setCaseCid(caseCid);
                    deleteCourseReqBean.setJsonData(jsonData);
                    // Created lazily on the first confirmed delete and reused, so its callback is
                    // bound only once.
                    if (deletePresenter == null) {
                        deletePresenter = new DeleteCoursePresenter(context51, new ActionCallBack() {

                            @Override
                            public void onReject() {
                                dismissAlertDialog();
                            }

                            // On success, other screens are told through a "PatientInfo_amend"
                            // broadcast with amend_content 512, and this screen closes.
                            @Override
                            public void onAccept() {
                                dismissAlertDialog();
                                Intent intent = new Intent();
                                intent.setAction("PatientInfo_amend");
                                intent.putExtra("amend_content", 512);
                                sendBroadcast(intent);
                                finish();
                            }
                        });
                    }
                    deletePresenter.deleteCourse(context51, TAG, deleteCourseReqBean);
                }
            });

        } else {
            // Passing null is fine here because onClickBottomFocusBtn never reads its view
            // argument.
            onClickBottomFocusBtn(null);
        }
    }

    /**
     * Inflates the list header and caches its views. Click handlers go to this activity's onClick:
     * the posts link, the chart, both sort tabs and the filter button.
     */
    private void initHeaderViews() {
        headerView = getLayoutInflater().inflate(R.layout.patient_course_header, null);
        headImage = (CircleImageView) headerView.findViewById(R.id.civ_course_user_head);
        nameView = (TextView) headerView.findViewById(R.id.tv_course_user_name);
        ageView = (TextView) headerView.findViewById(R.id.tv_course_user_age);
        sexView = (TextView) headerView.findViewById(R.id.tv_course_user_sex);
        sicknessView = (TextView) headerView.findViewById(R.id.sicknessKindNameTv);
        stageView = (TextView) headerView.findViewById(R.id.stageNameTv);
        periodView = (TextView) headerView.findViewById(R.id.periodTv);
        tagFlowLayout = (FlowLayout) headerView.findViewById(R.id.addTabFlowLayout);
        tagLayout = (LinearLayout) headerView.findViewById(R.id.addTabFlowLayoutLinear);
        lastedAreaLayout = (LinearLayout) headerView.findViewById(R.id.lastedAreaLinear);
        lastedAreaView = (TextView) headerView.findViewById(R.id.lastedAreaTv);
        doctorPatientView = (TextView) headerView.findViewById(R.id.doctorPatientFragmentTv);
        doctorPatientView.setOnClickListener(this);
        chartLayout = (LinearLayout) headerView.findViewById(R.id.chartLinear);
        chartLayout.setOnClickListener(this);
        chartHaveMoreView = (TextView) headerView.findViewById(R.id.chartHaveMoreTv);
        indicatorNameView = (TextView) headerView.findViewById(R.id.indicatorNameTv);
        unitView = (TextView) headerView.findViewById(R.id.unitTv);
        lineChartLayout = (LinearLayout) headerView.findViewById(R.id.lineChartLinearLayout);
        sortByUpdateTimeView = (TextView) headerView.findViewById(R.id.sortByUpdateTimeTv);
        sortByHappenedTimeView = (TextView) headerView.findViewById(R.id.sortByHappenedTimeTv);
        selectAllView = (TextView) headerView.findViewById(R.id.selectAllTv);
        sortByUpdateTimeIndicator = headerView.findViewById(R.id.sortByUpdateTimeState);
        sortByHappenedTimeIndicator = headerView.findViewById(R.id.sortByHappenedTimeState);
        headerView.findViewById(R.id.sortByUpdateTimeTv).setOnClickListener(this);
        headerView.findViewById(R.id.sortByHappenedTimeTv).setOnClickListener(this);
        headerView.findViewById(R.id.selectAllTv).setOnClickListener(this);
        conditionLayout = (LinearLayout) headerView.findViewById(R.id.conditionLinear);
        // Paging starts at page 1 with 10 items per page. onLoadMore later receives the next page
        // number from this layout.
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setCurrentPage(currentPage);
        loadMoreLayout.setPageSize(10);
    }

    /**
     * Starts in BOTTOM state and shows any patient passed in the intent at once, before the server
     * data arrives. doctorCid is read only when a patient extra is present.
     */
    private void initData() {
        setBottomState(PatientCourseOfDiseaseActivity.BottomState.BOTTOM);
        Intent intent = getIntent();
        if (intent != null) {
            PatientInfo patientInfo = (PatientInfo) intent.getSerializableExtra("INTENT_PATIENT_INFO");
            needShowDoctorView = intent.getBooleanExtra("INTENT_NEED_SHOW_DOCTOR_VIEW", false);
            if (patientInfo != null) {
                doctorCid = intent.getStringExtra("INTENT_DOCTOR_CID");
                patientCid = patientInfo.getPatientCid();
                this.patientInfo = patientInfo;
                showPatientInfo(patientInfo);
            }
        }
        // Top padding of 100 pushes the no-data message below the header area.
        noDataLayout.setPadding(0, 100, 0, 0);
    }

    /**
     * Applies one case-page response. It fills the tags, area and follow label, then picks a
     * layout from introduce, online, private, doctorAssistant and authority. Finally it merges the
     * server fields into patientInfo and sets the indicator title. Each branch either starts a
     * list request, through setFocusState or reloadCourseList, or sets a restricted BottomState.
     */
    private void showCaseInfo(CasePageCourseRespBean.ResultJsonBean caseTitleBean) {
        CasePageCourseRespBean.ResultJsonBean.DataBean titleDataBean = caseTitleBean.getData();
        // A response without data leaves the screen as it is and only closes the loading dialog.
        if (titleDataBean == null) {
            dismissAlertDialog();
            return;
        }
        String photo = titleDataBean.getHeadImg();
        String name = titleDataBean.getName();
        int age = titleDataBean.getAge();
        String sicknessKindName = titleDataBean.getSicknessKindName();
        String period = titleDataBean.getPeriod();
        String stage = titleDataBean.getStageName();
        String lastedArea = titleDataBean.getLastedArea();
        onlineStatus = titleDataBean.getOnline();
        privateStatus = titleDataBean.getIsPrivate();
        List<CasePageCourseRespBean.ResultJsonBean.DataBean.TagListBean> tagList = titleDataBean.getTagList();
        // Converts the response tags into TagList items so that showTags can also take the list
        // returned by the tag editor.
        List<TagList> serTagList = new ArrayList<TagList>();
        if (tagList != null && tagList.size() > 0) {
            for (CasePageCourseRespBean.ResultJsonBean.DataBean.TagListBean tag : tagList) {
                TagList tagBean = new TagList();
                tagBean.setTagCid(tag.getCid());
                tagBean.setTagContent(tag.getTagContent());
                serTagList.add(tagBean);
            }
        }
        showTags(serTagList);
        if (StringUtil.isEmpty(lastedArea)) {
            lastedAreaView.setVisibility(View.GONE);
        } else {
            lastedAreaView.setText(lastedArea);
            lastedAreaView.setVisibility(View.VISIBLE);
        }
        int introduce = titleDataBean.getIntroduce();
        int doctorAssistant = titleDataBean.getDoctorAssistant();
        int authority = titleDataBean.getAuthority();
        concernState = titleDataBean.getConcern();
        CMLog.d(TAG, "getIntroduce= " + introduce
                + ", getDoctorAssistant= " + doctorAssistant
                + ", getAuthority= " + authority
                + ", getConcern= " + concernState
                + ", isOnline= " + onlineStatus
                + ", isPrivate= " + privateStatus
        );
        // concernState 1 means already followed, so the button offers "取消关注". Any other value
        // offers "关注".
        focusText = "关注";
        if (concernState == 1) {
            focusText = "取消关注";
        }
        focusButton.setText(focusText);
        // reqedList tracks whether a list request was started. If none was, the loading dialog is
        // closed at the end, since no list callback will come to close it. Both flags are reset so
        // that each response sets them again.
        boolean reqedList = false;
        showPersonalInfo = false;
        listShown = false;
        // Introduced patient: full access needs both authority and doctorAssistant equal to 1.
        // Otherwise the authorisation prompt (AUTORITY) is shown. In both cases area and tags are
        // visible, and the personal link is enabled.
        if (introduce == 1) {
            lastedAreaLayout.setVisibility(View.VISIBLE);
            showPersonalInfo = true;
            tagLayout.setVisibility(View.VISIBLE);
            if (authority == 1 && doctorAssistant == 1) {
                reqedList = setFocusState(focusText);
            } else {
                setBottomState(PatientCourseOfDiseaseActivity.BottomState.AUTORITY);
            }
        } else if (onlineStatus == 1) {
            lastedAreaLayout.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.VISIBLE);
            if (doctorAssistant == 1) {
                if (authority == 1) {
                    reqedList = setFocusState(focusText);
                } else {
                    setBottomState(PatientCourseOfDiseaseActivity.BottomState.AUTORITY);
                }
            } else {
                setBottomState(PatientCourseOfDiseaseActivity.BottomState.GUIDE);
            }
        } else {
            lastedAreaLayout.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
            if (privateStatus == 1) {
                reqedList = setFocusState("删除");
            } else {
                // Not private: access depends on doctorAssistant and authority. When
                // doctorAssistant is not 1, no branch runs and the bottom state from initData
                // stays.
                if (doctorAssistant == 1) {
                    if (authority == 1) {
                        showPersonalInfo = true;
                        // Skips the reload after an edit or add, because the local list already
                        // holds the change. reqedList stays false, so the dialog is dismissed
                        // below.
                        if (!refreshingChart) {
                            reqedList = true;
                            listShown = true;
                            reloadCourseList(false, false);
                        } else {
                            CMLog.d(TAG, "reqCourseList stop: isRefreshingChartViewFromResult");
                        }
                        setChartVisible(true);
                        addCourseButton.setVisibility(View.VISIBLE);
                    } else {// 未授权
                        setBottomState(PatientCourseOfDiseaseActivity.BottomState.AUTORITY_WITHOUT_FOCUS_BTN);
                    }
                }
            }
        }
        if (!reqedList) {
            CMLog.d(TAG, "have not req list.");
            dismissAlertDialog();
        }
        // patientInfo is updated before it is shown again, so the header and the adapter get the
        // server values. The second showPatientInfo call also attaches the personal-info click
        // when showPersonalInfo is now true.
        patientInfo.setCellPhone(titleDataBean.getCellPhone());// 设置该患者的手机号
        patientInfo.setSicknessCid(titleDataBean.getSicknessKindCid());// 设置病种cid
        patientInfo.setPhoto(photo);
        patientInfo.setPatientName(name);
        patientInfo.setSex(titleDataBean.getSex());
        patientInfo.setAge(age);
        patientInfo.setSicknessName(sicknessKindName);
        patientInfo.setPeriod(period);
        patientInfo.setStage(stage);
        patientInfo.setCaseCid(titleDataBean.getCaseCid());
        showPatientInfo(patientInfo);
        courseAdapter.setPatientInfo(patientInfo);
        // Only the first indicator is used for the chart title and unit, matching the one
        // setChartVisible draws.
        List<CasePageCourseRespBean.ResultJsonBean.DataBean.IndicatorListBean> indicatorList = titleDataBean.getIndicatorList();
        if (indicatorList != null && !indicatorList.isEmpty()) {
            CasePageCourseRespBean.ResultJsonBean.DataBean.IndicatorListBean indicatorBean = indicatorList.get(0);

            indicatorName = indicatorBean.getIndicatorName();
            indicatorNameView.setText(indicatorName);
            indicatorUnit = String.format(context51.getString(R.string.check_unit_string), indicatorBean.getUnit());
            unitView.setText(indicatorUnit);
        }
    }

    /**
     * Full-access layout. It shows the chart, requests the list unless a chart refresh is running,
     * and shows the right button with either "删除" or the current follow label. It also restores
     * BOTTOM state and the add button. It always returns true, although with refreshingChart set
     * no request is actually started.
     */
    private boolean setFocusState(String focusText) {
        listShown = true;
        showPersonalInfo = true;
        setChartVisible(true);
        if (!refreshingChart) {
            reloadCourseList(false, false);
        } else {
            CMLog.d(TAG, "setOnlineMaxPermissionView stop: isRefreshingChartViewFromResult");
        }
        // The argument is compared only to "删除". For any other value, the field focusText gives
        // the button text, not the parameter.
        if (StringUtil.isEquals(focusText, "删除")) {
            setRightButtonText("删除");
        } else {
            setRightButtonText(this.focusText);
        }
        setRightButtonVisibility(View.VISIBLE);
        setBottomState(PatientCourseOfDiseaseActivity.BottomState.BOTTOM);
        addCourseButton.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Fills the header from patientInfo and keeps it as the current patient. Called from initData
     * with intent data, again after each case page, and after the personal screen returns.
     */
    private void showPatientInfo(PatientInfo patientInfo) {
        // 设置头像
        this.patientInfo = patientInfo;
        String photo = patientInfo.getPhoto();
        String name = patientInfo.getPatientName();
        // Sex 1 shows "男". Any other value, including unset, shows "女".
        String sex = patientInfo.getSex() == 1 ? "男" : "女";
        int age = patientInfo.getAge();
        String sicknessKindName = patientInfo.getSicknessName();
        String period = patientInfo.getPeriod();
        String stage = patientInfo.getStage();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(photo, headImage, ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang));
        if (StringUtil.isEmpty(name)) {
            nameView.setVisibility(View.INVISIBLE);
        } else {
            nameView.setVisibility(View.VISIBLE);
        }
        nameView.setText(name);
        sexView.setText(sex);
        // Age 0 is shown. Only a negative age hides the field.
        if (age >= 0) {
            ageView.setText(age + "岁");
            ageView.setVisibility(View.VISIBLE);
        } else {
            ageView.setVisibility(View.INVISIBLE);
        }
        sicknessView.setText(sicknessKindName);
        periodView.setText(period);
        stageView.setText(stage);
        // The personal row gets its click listener only once showPersonalInfo is true. onClick
        // checks the flag again before opening the screen.
        if (showPersonalInfo) {
            headerView.findViewById(R.id.patient_course_header_personal).setOnClickListener(this);
            headerView.findViewById(R.id.jumpToPersonalImg).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the tag strip from scratch. The first chip always opens the tag editor, and one
     * read-only chip follows for each tag. An empty or null list leaves only the editor chip.
     */
    private void showTags(List<TagList> tagList) {
        // 加载患者标签
        tagFlowLayout.removeAllViews();
        // The editor is started with request code 104. onActivityResult then reads the edited tags
        // from DoctorImpressionActivity.tagList.
        TextView editTag = (TextView) getLayoutInflater().inflate(R.layout.add_tab_item, null);
        editTag.setBackgroundResource(R.drawable.dh_btn_bianjibiaoqian_youzi);
        editTag.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(PatientCourseOfDiseaseActivity.this.context, DoctorImpressionActivity.class);
                intent.putExtra("lookAccountCid", patientCid);
                intent.putExtra("lookAccountName", patientInfo.getPatientName());
                intent.putExtra("lookAccountType", 2);
                PatientCourseOfDiseaseActivity.this.startActivityForResult(intent, 104);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tagFlowLayout.addView(editTag);
        if (tagList != null && tagList.size() > 0) {
            for (TagList tag : tagList) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.add_tab_item, null);
                textView.setBackgroundResource(R.drawable.dh_ico_biaoqian);
                textView.setText(tag.getTagContent());
                tagFlowLayout.addView(textView);
            }
        }
    }

    /**
     * The current label decides the action. "关注" sends follow (1) and "取消关注" sends unfollow (2).
     * The label itself only changes in onAttentionSuccess. The broadcast with amend_content 1024
     * goes out right away, before the request result is known, and it carries no amend_concern
     * when the label is neither value.
     */
    @OnClick(R.id.patientFocusBtn)
    public void onClickBottomFocusBtn(View v) {
        Intent intent = new Intent();
        intent.setAction("PatientInfo_amend");
        intent.putExtra("amend_content", 1024);
        if (StringUtil.isEquals(focusText, "关注")) {
            requestFocus(1);
            intent.putExtra("amend_concern", 1);
        } else if (StringUtil.isEquals(focusText, "取消关注")) {
            requestFocus(2);
            intent.putExtra("amend_concern", 2);
        }
        sendBroadcast(intent);
    }

    /**
     * The three-item course dialog is built once and reused. Its choice opens the matching add
     * screen with request code 103, whose result onActivityResult inserts at the top of the list.
     */
    @OnClick(R.id.addCourseImgBtn)
    public void onClickAddCourseImgBtn(View v) {
        if (courseDialog == null) {
            courseDialog = new CourseDialog(CourseDialog.CourseKind.THREE_ITEMS, new CourseDialog.OnCourseSelectedListener() {

                @Override
                public void onCourseSelected(CourseMenuItem mItem) {
                    // The chosen menu item is recognised by its icon resource id. An unmatched
                    // icon leaves intent null, so nothing starts.
                    int flag = mItem.getIconResId();
                    Intent intent = null;
                    switch (flag) {
                        case R.drawable.v1231_icon_bc_chufangyao: // 处方用药
                            intent = new Intent(context51, PrescriptionMedicationActivity.class);
                            break;

                        case R.drawable.v1231_icon_bc_jianchajilu: // 检查记录
                            intent = new Intent(context51, CheckRecordActivity.class);
                            if (courseData != null) {
                                intent.putExtra("indicatorCheckList", (Serializable) courseData.getIndicatorCheckList());
                                intent.putExtra("courseBean", courseData);
                            }
                            break;

                        case R.drawable.v1231_icon_bc_zhengliaojilu: // 诊疗记录
                            intent = new Intent(context51, DiagnosisTreatmentRecordActivity.class);
                            break;

                        default:
                            break;
                    }
                    // Every add screen gets the patient, the doctor cid and the add flag. The
                    // unique hospital and doctor values are sent only once a case page has loaded.
                    if (intent != null) {
                        intent.putExtra("isAddComming", true);
                        intent.putExtra("INTENT_PATIENT_CID", patientInfo);
                        if (courseData != null) {
                            intent.putExtra("INTENT_UNIQUE_HOSPITAL_NAME", courseData.getUniHospitalName());
                            intent.putExtra("INTENT_UNIQUE_HOSPITAL_CID", courseData.getUniHospitalCid());
                            intent.putExtra("INTENT_UNIQUE_DOCTOR_NAME", courseData.getUniDoctorName());
                        } else {
                            CMLog.w(TAG, "onClickAddCourseImgBtn casePageCourseRespBeanDataBean is null.");
                        }
                        intent.putExtra("INTENT_DOCTOR_CID", doctorCid);
                        startActivityForResult(intent, 103);
                    }
                }
            });
        }
        courseDialog.show(context51);
    }

    /**
     * The first back press closes the course dialog, and the next one the filter popup. Only when
     * neither is showing does back reach the base handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (courseDialog != null && courseDialog.isShowing()) {
                courseDialog.dismiss();
                return true;
            }
            if (isPopupMenuShowing()) {
                dismissPopupMenu();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests the case page with fixed filter 1 and sort order 2 and no paging fields. The user's
     * sort and filter choices do not affect this call. The result arrives in onCasePageLoaded or
     * onCasePageFail.
     */
    public void loadCasePage() {
        CourseListReqBean courseListReqBean = new CourseListReqBean();
        CourseListReqBean.JsonData jsonData = courseListReqBean.new JsonData();
        jsonData.setAccountCid(accountPrefs.getCid());
        jsonData.setPatientCid(patientCid);
        jsonData.setDoctorCid(doctorCid);
        jsonData.setAccountType(3);
        jsonData.setFilter(1);
        jsonData.setSortOrder(2);
        courseListReqBean.setJsonData(jsonData);
        presenter.loadCasePage(this, getClass().getSimpleName(), courseListReqBean);
    }

    /**
     * @param refresh  true to show the loading dialog
     * @param scroll2n true to clear the list and load again from the first page
     */
    public void reloadCourseList(boolean refresh, boolean scroll2n) {
        // Only user-driven reloads (sort or filter changes) show the loading dialog. Background
        // loads rely on a dialog already shown, for example from onCreate.
        if (refresh) {
            showAlertDialog();
        }
        // A fresh query empties the list, rewinds paging to page 1 and re-enables load-more before
        // requesting, so results from the old filter are not mixed in.
        if (scroll2n) {
            courseList.clear();
            courseAdapter.setCourseList(courseList);
            courseAdapter.notifyDataSetChanged();
            currentPage = 1;
            loadMoreLayout.setCurrentPage(currentPage);
            loadMoreLayout.setHasData(true);
        }

        // Sends the current sort, filter and page. A page size of 10 matches loadMoreLayout, and
        // handleCourseList clears the list when the page is 1.
        CourseListReqBean courseListReqBean = new CourseListReqBean();
        CourseListReqBean.JsonData jsonData = courseListReqBean.new JsonData();
        jsonData.setAccountType(3);
        jsonData.setSortOrder(sortOrder);
        jsonData.setFilter(filterType);
        jsonData.setAccountCid(accountPrefs.getCid());
        jsonData.setPatientCid(patientCid);
        jsonData.setDoctorCid(doctorCid);
        jsonData.setCurrentPage(currentPage);
        jsonData.setPageSize(10);
        courseListReqBean.setJsonData(jsonData);
        presenter.loadCourseHistory(this, getClass().getSimpleName(), courseListReqBean);
    }

    /**
     * isAttention 1 follows and 2 unfollows. The assistant id comes from UserSession, and the
     * outcome arrives in onAttentionSuccess or onAttentionFail.
     */
    public void requestFocus(int isAttention) {
        showAlertDialog();
        if (patientInfo != null) {
            AttentionPatientReqBean attentionReqBean = new AttentionPatientReqBean();
            AttentionPatientReqBean.JsonData jsonData = attentionReqBean.new JsonData();
            jsonData.setPatientCid(patientInfo.getPatientCid());
            jsonData.setAssistantCid(UserSession.userId);
            jsonData.setIsAttention(isAttention);
            attentionReqBean.setJsonData(jsonData);
            presenter.attentionPatient(this, getClass().getSimpleName(), attentionReqBean);
        }
    }

    /**
     * Both list callbacks go through handleCourseList. The flag tells whether an empty result
     * should read as a load failure.
     */
    @Override
    public void onCourseHistoryLoaded(CourseListRespBean.ResultJsonBean resultJsonBean) {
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

    /**
     * A failed case page ends any chart refresh and shows the failed-empty state. Error code
     * "BE290" also shows a deleted-content alert.
     */
    @Override
    public void onCasePageFail(String code) {
        refreshingChart = false;
        handleCourseList(null, true);
        if (StringUtil.isEquals("BE290", code)) {
            Alert.getInstance(context51).showFailure("该内容已被删除", true);
        }
    }

    /**
     * A null response or null data closes the dialog and leaves the screen unchanged. Any
     * exception while applying the page also ends the refresh and closes the dialog.
     */
    @Override
    public void onCasePageLoaded(CasePageCourseRespBean.ResultJsonBean resultJson) {
        try {
            if (resultJson == null) {
                dismissAlertDialog();
                return;
            }
            courseData = resultJson.getData();
            if (courseData == null) {
                dismissAlertDialog();
                return;
            }
            // caseCid is stored before showCaseInfo, so a delete started later uses the loaded
            // case.
            caseCid = courseData.getCaseCid();
            showCaseInfo(resultJson);
            // Cleared only after showCaseInfo, so the suppression of the list reload applies
            // during this response.
            refreshingChart = false;
        } catch (Exception e) {
            refreshingChart = false;
            e.printStackTrace();
            dismissAlertDialog();
        }
    }

    /**
     * Draws the first indicator. With checked options it uses the interactive chart, shows the
     * "more" hint and enables the click-through. Otherwise it draws the default chart. With no
     * indicators, the chart layout is shown without a chart. Hiding does not read courseData, so
     * it is safe to call before any data arrives, as setBottomState does.
     */
    private void setChartVisible(boolean visible) {
        if (visible) {
            chartLayout.setVisibility(View.VISIBLE);
            if (courseData.getIndicatorList() != null && courseData.getIndicatorList().size() > 0) {
                // 诊疗指标
                if (courseData.getCheckedOptionList() != null && courseData.getCheckedOptionList().size() > 0) {
                    // 选中项目
                    showLineChart(courseData.getIndicatorList().get(0));
                    hasCheckedOptions = true;
                    chartHaveMoreView.setVisibility(View.VISIBLE);
                } else {
                    // 未选中
                    showDefaultChart(courseData.getIndicatorList().get(0));
                    chartHaveMoreView.setVisibility(View.GONE);
                    hasCheckedOptions = false;
                }
            } else {
                // 没有诊疗指标
                chartHaveMoreView.setVisibility(View.GONE);
                hasCheckedOptions = false;
            }
        } else {
            chartLayout.setVisibility(View.GONE);
            lineChartLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the interactive chart. The left axis view gets the step count, and the main view gets
     * the points, the range, the warning lines and chartHandler for taps. Two labels are placed at
     * the warning values' heights, and the scroll view keeps the selected point in step.
     */
    private void showLineChart(CasePageCourseRespBean.ResultJsonBean.DataBean.IndicatorListBean indicatorBean) {
        this.indicatorBean = indicatorBean;
        lineChartLayout.setVisibility(View.VISIBLE);
        lineChartLayout.removeAllViews();
        View view_chartview = this.getLayoutInflater().inflate(R.layout.linechartview_item, null);
        RelativeLayout lineChartViewRelative = (RelativeLayout) view_chartview.findViewById(R.id.lineChartViewRelative);
        lineChartViewRelative.setVisibility(View.VISIBLE);
        final LineChartViewx lineChartView_2 = (LineChartViewx) view_chartview.findViewById(R.id.line_chart_view_item_2);
        final LineChartViewNew lineChartView = (LineChartViewNew) view_chartview.findViewById(R.id.line_chart_view_item);
        final TextView highTxt1 = (TextView) view_chartview.findViewById(R.id.highTxt1);
        final TextView highTxt2 = (TextView) view_chartview.findViewById(R.id.highTxt2);
        final ScrollListenerHorizontalScrollView scrollView = (ScrollListenerHorizontalScrollView) view_chartview.findViewById(R.id.myHorsv);
        // Number of axis steps in the range. For example, max 10, min 0 and scale 0.5 give (10 −
        // 0) / 0.5 = 20 steps, truncated to int.
        int dataTotal = (int) ((indicatorBean.getMaxCoNum() - indicatorBean.getMinCoNum()) / indicatorBean.getScale());
        lineChartView_2.setDataTotal(dataTotal);
        lineChartView_2.setPaints(Color.argb(0, 0, 0, 0), Color.argb(0, 0, 0, 0), Color.argb(255, 170, 178, 189), Color
                .argb(255, 67, 74, 84));
        pageViewDataList = new ArrayList<PageViewData>();
        // One point per recorded value. The label is its check date (a millisecond string parsed
        // with Long.valueOf), and each point keeps its case-history cid for the detail screen.
        for (int i = 0; i < indicatorBean.getIndicatorValueList().size(); i++) {
            PageViewData pageViewData = new PageViewData(DateFormatUtils.getPatientCourseTime(Long.valueOf(indicatorBean
                    .getIndicatorValueList().get(i).getCheckDate())), indicatorBean.getIndicatorValueList().get(i)
                    .getValue(), indicatorBean.getIndicatorValueList().get(i).getCasehisCid());
            pageViewDataList.add(pageViewData);
        }
        lineChartView.setDataTotal(pageViewDataList, dataTotal, false);
        lineChartView.setMaxValue(indicatorBean.getMaxCoNum());
        lineChartView.setSmallValue(indicatorBean.getMinCoNum());
        lineChartView.setMaxWarnValue(indicatorBean.getMaxWarn());
        lineChartView.setMinWarnValue(indicatorBean.getMinWarn());
        lineChartView.setMaxShowNumValue(indicatorBean.getMaxShowNum());
        lineChartView.setMinShowNumValue(indicatorBean.getMinShowNum());
        if (indicatorBean.getIsMaxWarn() == 1) {
            lineChartView.setIsMaxWarn(true);
        } else {
            lineChartView.setIsMaxWarn(false);
        }
        if (indicatorBean.getIsMinWarn() == 1) {
            lineChartView.setIsMinWarn(true);
        } else {
            lineChartView.setIsMinWarn(false);
        }
        // Tapped points post message 1 with the point index in arg1 to chartHandler.
        lineChartView.setHandler(this.chartHandler);
        lineChartView.setPaints(Color.argb(0, 0, 0, 0), Color.argb(255, 203, 203, 203), Color.argb(255, 204, 209, 217),
                Color.argb(255, 170, 178, 189), Color.argb(255, 0, 175, 240), Color.argb(255, 161, 164, 169),
                Color.argb(255, 0, 175, 240), Color.argb(255, 0, 175, 240), Color.argb(255, 254, 47, 69), Color.argb(
                        255, 100, 100, 100), Color.argb(255, 254, 47, 69), Color.argb(255, 255, 255, 255));

        // Places the upper warning label down from the top, by the warning's share of the range,
        // across a 180dp plot with a 13dp offset. For example, with decimal values, min 0, max 10
        // and warning 8: 13dp + (1 − 0.8) × 180dp = 49dp.
        if (indicatorBean.getIsMaxWarn() == 1) {
            highTxt1.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(SizeConvert.dip2px(this, 20.0F),
                    (int) (SizeConvert.dip2px(this, 13.0F) + (1.0F - ((indicatorBean.getMaxWarn() - indicatorBean.getMinCoNum()) / (indicatorBean
                            .getMaxCoNum() - indicatorBean.getMinCoNum()))) * SizeConvert.dip2px(this, 180.0F)), 0, 0);
            layoutParams.width = SizeConvert.dip2px(this, 40.0F);
            layoutParams.height = SizeConvert.dip2px(this, 15.0F);
            highTxt1.setLayoutParams(layoutParams);
            highTxt1.setText("" + indicatorBean.getMaxWarn());
        } else {
            highTxt1.setVisibility(View.GONE);
        }

        if (indicatorBean.getIsMinWarn() == 1) {
            highTxt2.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(SizeConvert.dip2px(this, 20.0F),
                    (int) (SizeConvert.dip2px(this, 13.0F) + (1.0F - ((indicatorBean.getMinWarn() - indicatorBean.getMinCoNum()) / (indicatorBean
                            .getMaxCoNum() - indicatorBean.getMinCoNum()))) * SizeConvert.dip2px(this, 180.0F)), 0, 0);
            layoutParams.width = SizeConvert.dip2px(this, 40.0F);
            layoutParams.height = SizeConvert.dip2px(this, 15.0F);
            highTxt2.setLayoutParams(layoutParams);
            highTxt2.setGravity(Gravity.CENTER);
            highTxt2.setText("" + indicatorBean.getMinWarn());
        } else {
            highTxt2.setVisibility(View.GONE);
        }
        // The scroll view gets its own main-thread handler, separate from chartHandler.
        scrollView.setHandler(new Handler());
        scrollView.setOnScrollStateChangedListener(new ScrollListenerHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollListenerHorizontalScrollView.ScrollType scrollState, int i, float maxScrollX, float v1) {
                // When scrolling stops, the chart gets the visible range to pick a point, and
                // scrollX keeps the offset for getChartScrollPosition. Each scroll event, idle or
                // not, also updates the check by offset.
                if (scrollState == ScrollListenerHorizontalScrollView.ScrollType.IDLE) {
                    lineChartView.changeCheck(i, i + maxScrollX, v1, scrollView);
                    scrollX = i;
                }
                lineChartView.changeCheck(i);
            }

        });
        lineChartLayout.addView(view_chartview);

    }

    /**
     * Static version of the chart, drawn when no options are checked. It has no warning lines, no
     * tap handler and no scroll listener. Its points go into a local list, not pageViewDataList.
     */
    void showDefaultChart(CasePageCourseRespBean.ResultJsonBean.DataBean.IndicatorListBean indicatorBean) {
        lineChartLayout.setVisibility(View.VISIBLE);
        lineChartLayout.removeAllViews();
        View view_chartview = this.getLayoutInflater().inflate(R.layout.linechartview_default_item, null);
        RelativeLayout lineChartViewDefaultRelative = (RelativeLayout) view_chartview
                .findViewById(R.id.lineChartViewDefaultRelative);
        lineChartViewDefaultRelative.setVisibility(View.VISIBLE);
        LineChartViewxDefalt lineChartView_2 = (LineChartViewxDefalt) view_chartview
                .findViewById(R.id.line_chart_view_default_item_2);
        LineChartViewDefault lineChartView = (LineChartViewDefault) view_chartview
                .findViewById(R.id.line_chart_view_default_item);
        // The step count is worked out the same way as in showLineChart, so both charts share an
        // axis scale.
        int dataTotal = (int) ((indicatorBean.getMaxCoNum() - indicatorBean.getMinCoNum()) / indicatorBean.getScale());
        lineChartView_2.setDataTotal(dataTotal);
        lineChartView_2.setPaints(Color.argb(0, 0, 0, 0), Color.argb(0, 0, 0, 0), Color.argb(255, 170, 178, 189), Color
                .argb(255, 101, 109, 120));

        List<PageViewData> pageViewDataList = new ArrayList<PageViewData>();
        for (int i = 0; i < indicatorBean.getIndicatorValueList().size(); i++) {
            PageViewData pageViewData = new PageViewData(DateFormatUtils.getPatientCourseTime(Long.valueOf(indicatorBean
                    .getIndicatorValueList().get(i).getCheckDate())), indicatorBean.getIndicatorValueList().get(i)
                    .getValue(), indicatorBean.getIndicatorValueList().get(i).getCasehisCid());
            pageViewDataList.add(pageViewData);
        }
        lineChartView.setDataTotal(pageViewDataList, dataTotal);
        lineChartView.setMaxValue(indicatorBean.getMaxCoNum());
        lineChartView.setSmallValue(indicatorBean.getMinCoNum());
        lineChartView.setMaxShowNumValue(indicatorBean.getMaxShowNum());
        lineChartView.setMinShowNumValue(indicatorBean.getMinShowNum());
        lineChartView.setPaints(Color.argb(0, 0, 0, 0), Color.argb(255, 203, 203, 203), Color.argb(255, 204, 209, 217),
                Color.argb(255, 170, 178, 189), Color.argb(255, 101, 109, 120), Color.argb(255, 161, 164, 169),
                Color.argb(255, 161, 164, 169), Color.argb(255, 101, 109, 120), Color.argb(255, 254, 47, 69), Color
                        .argb(255, 101, 109, 120));
        lineChartLayout.addView(view_chartview);

    }

    /**
     * The adapter tracks the item being deleted. Here it drops that item on success, and on
     * failure it only forgets it.
     */
    @Override
    public void onDeleteSuccess() {
        dismissAlertDialog();
        if (courseAdapter != null) {
            courseAdapter.removeDeletedItem();
        }
    }

    @Override
    public void onDeleteFail() {
        dismissAlertDialog();
        if (courseAdapter != null) {
            courseAdapter.clearDeleting();
        }
    }

    /**
     * The follow state is the opposite of the label. After a successful request, the label flips
     * between "关注" and "取消关注" on both the title and the bottom button.
     */
    @Override
    public void onAttentionSuccess() {
        dismissAlertDialog();
        // 关注状态和关注按钮的文字状态相反
        if (StringUtil.isEquals(focusText, "关注")) {
            focusText = "取消关注";
        } else if (StringUtil.isEquals(focusText, "取消关注")) {
            focusText = "关注";
        }
        rightButton.setText(focusText);
        focusButton.setText(focusText);
    }

    @Override
    public void onAttentionFail() {
        dismissAlertDialog();
    }

    /**
     * Shared click handler for header views and the popup cover. Each case checks its own gating
     * flag, such as hasCheckedOptions, listShown or showPersonalInfo.
     */
    @Override
    @OnClick(R.id.popupWindowCoverClickView)
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.popupWindowCoverClickView:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.chartLinear:
                // The chart opens the checked-options screen only when setChartVisible found
                // checked options.
                if (hasCheckedOptions) {// 有选中项点击，查看诊疗指标
                    Intent checkedIntent = new Intent(context51, LineViewCheckedActivity.class);
                    checkedIntent.putExtra("INTENT_COURSE_DATA_BEAN", (Serializable) courseData.getCheckedOptionList());
                    checkedIntent.putExtra("INTENT_PATIENT_CID", patientInfo.getPatientCid());
                    checkedIntent.putExtra("INTENT_DOCTOR_CID", doctorCid);
                    startActivity(checkedIntent);
                }
                break;
            case R.id.sortByUpdateTimeTv:
                sortByUpdateTimeView.setTextAppearance(context51, R.style.patient_course_pop_condition_style_selected);
                sortByHappenedTimeView.setTextAppearance(context51, R.style.patient_course_pop_condition_style_default);
                sortByUpdateTimeIndicator.setVisibility(View.VISIBLE);
                sortByHappenedTimeIndicator.setVisibility(View.INVISIBLE);
                // The sort tab styles and indicators are swapped, then the list is reloaded from
                // page 1 with the loading dialog, but only if the list is shown at all.
                sortOrder = 1;
                if (listShown) {
                    reloadCourseList(true, true);
                }
                break;
            case R.id.sortByHappenedTimeTv:
                sortByUpdateTimeView.setTextAppearance(context51, R.style.patient_course_pop_condition_style_default);
                sortByHappenedTimeView.setTextAppearance(context51, R.style.patient_course_pop_condition_style_selected);
                sortByUpdateTimeIndicator.setVisibility(View.INVISIBLE);
                sortByHappenedTimeIndicator.setVisibility(View.VISIBLE);
                sortOrder = 2;
                if (listShown) {
                    reloadCourseList(true, true);
                }
                break;
            case R.id.selectAllTv:
                // The filter button toggles the popup.
                if (isPopupMenuShowing()) {
                    dismissPopupMenu();
                } else {
                    showPopupMenu();
                }
                break;
            case R.id.patient_course_header_personal:
                // The listener is attached only when allowed, but the flag is checked again. The
                // screen returns through request code 101 with the possibly edited patient.
                if (showPersonalInfo) {
                    Intent personalIntent = new Intent(context, BasicDiseaseConditionActivity.class);
                    personalIntent.putExtra("INTENT_DOCTOR_CID", doctorCid);
                    personalIntent.putExtra("INTENT_PATIENT_USER_INFO", patientInfo);
                    personalIntent.putExtra("INTENT_NEED_SHOW_DOCTOR_VIEW", needShowDoctorView);
                    startActivityForResult(personalIntent, 101);
                }
                break;

            // Opens the post list for the current patient by patient cid.
            case R.id.doctorPatientFragmentTv: // 该患者相关帖子
                Intent listIntent = new Intent(context, HePostList270Activity.class);
                listIntent.putExtra("patCid", patientInfo.getPatientCid());
                startActivity(listIntent);
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Request codes: 102 is an edited record, 103 an added record, 101 the personal screen and 104
     * the tag editor. The result code is not checked; cases 101 to 103 act whenever an intent
     * comes back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // The edited record is marked as just updated by this user (type 3), its reaction text
            // filled from the cache, and swapped in at its position. The case page is then
            // reloaded only to refresh the chart, with the list reload suppressed.
            case 102:
                if (intent != null) {
                    int pos = intent.getIntExtra("INTENT_EDIT_POSITION", -1);
                    CourseListRespBean.ResultJsonBean.DataBean dataBean = (CourseListRespBean.ResultJsonBean.DataBean) intent
                            .getSerializableExtra("INTENT_COURSE_DATA_BEAN");
                    // These local fields imitate what the server would return for a fresh edit, so
                    // the row shows "1分钟前" without a list reload.
                    dataBean.setShowDays("1分钟前");
                    dataBean.setUpdateUserCid(UserSession.getUserId(context51));
                    dataBean.setUpdateUserType(3);
                    loadMedicinalReactions(dataBean);
                    replaceCourse(pos, dataBean);
                    // Must be set before loadCasePage, so that showCaseInfo skips the list reload
                    // when the response arrives.
                    refreshingChart = true;
                    // 刷新病程首页
                    loadCasePage();
                }
                break;
            // Same as 102, but the new record also gets edit and delete rights and is put at the
            // top of the list.
            case 103:
                if (intent != null) {
                    CourseListRespBean.ResultJsonBean.DataBean courseBean = (CourseListRespBean.ResultJsonBean.DataBean) intent
                            .getSerializableExtra("INTENT_COURSE_DATA_BEAN");
                    courseBean.setShowDays("1分钟前");
                    courseBean.setEditAuth(1);
                    courseBean.setDeleteAuth(1);
                    courseBean.setUpdateUserCid(UserSession.getUserId(context51));
                    courseBean.setUpdateUserType(3);
                    loadMedicinalReactions(courseBean);
                    addCourse(courseBean);
                    refreshingChart = true;
                    // 刷新病程首页
                    loadCasePage();
                }
                break;
            // Takes the patient returned by the personal screen. When the title button is the
            // delete button and the screen sent a unique hospital cid or doctor name, the delete
            // button is hidden, and those values are saved into courseData for later add-course
            // intents.
            case 101:
                if (intent != null) {
                    patientInfo = (PatientInfo) intent.getSerializableExtra("INTENT_PATIENT_USER_INFO");
                    showPatientInfo(patientInfo);
                    if (StringUtil.isEquals(rightButton.getText().toString(), "删除")) {
                        if (courseData != null) {
                            String hospitalName = intent.getStringExtra("INTENT_UNIQUE_HOSPITAL_NAME");
                            String hospitalCid = intent.getStringExtra("INTENT_UNIQUE_HOSPITAL_CID");
                            String doctorName = intent.getStringExtra("INTENT_UNIQUE_DOCTOR_NAME");
                            // If both doctor name and hospital cid are empty, nothing further
                            // changes; the break leaves the switch and the base handling still
                            // runs.
                            if (StringUtil.isEmpty(doctorName) && StringUtil.isEmpty(hospitalCid)) {
                                break;
                            }
                            CMLog.d(TAG, "onActivityResult reset casePageCourseRespBeanDataBean.");
                            rightButton.setVisibility(View.GONE);
                            courseData.setUniHospitalName(hospitalName);
                            courseData.setUniHospitalCid(hospitalCid);
                            courseData.setUniDoctorName(doctorName);
                        } else {
                            CMLog.w(TAG, "onActivityResult FROM_COURSE_PERSONAL casePageCourseRespBeanDataBean IS NULL.");
                        }
                    } else {
                        CMLog.d(TAG, "onActivityResult btnRight is not DELETE.");
                    }
                }
                break;
            // Runs after any return from the tag editor. The strip is rebuilt from the shared tag
            // list, and when it is non-empty the tag texts are broadcast with amend_content 1536.
            case 104:
                showTags(DoctorImpressionActivity.tagList);
                if (DoctorImpressionActivity.tagList != null && DoctorImpressionActivity.tagList.size() > 0) {
                    String[] tags = new String[DoctorImpressionActivity.tagList.size()];
                    for (int i = 0; i < DoctorImpressionActivity.tagList.size(); i++) {
                        tags[i] = DoctorImpressionActivity.tagList.get(i).getTagContent();
                    }
                    Intent tagIntent = new Intent();
                    tagIntent.setAction("PatientInfo_amend");
                    tagIntent.putExtra("amend_content", 1536);
                    tagIntent.putExtra("amend_TAG", tags);
                    sendBroadcast(tagIntent);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Row clicks do nothing beyond the trace calls.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Positions count the header row added in onCreate, so the header count is subtracted to
        // map to courseList indexes.
        position = position - courseListView.getHeaderViewsCount();
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Page start and end use the same page name so the statistics service can pair them.
     */
    @Override
    protected void onResume() {
        StatService.onPageStart(this, getString(R.string.personalcenter_main_my_patient_course));
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getString(R.string.personalcenter_main_my_patient_course));
    }

    /**
     * Called by loadMoreLayout with the next page number. It is stored so reloadCourseList and
     * handleCourseList see it, and is fetched only when the list is allowed.
     */
    @Override
    public void onLoadMore(int currentPage) {
        this.currentPage = currentPage;
        CMLog.d(TAG, "currentPage= " + currentPage);
        if (listShown) {
            reloadCourseList(false, false);
        }
    }

    /**
     * The popup is built on first use and reused, so the selected-item styles persist between
     * openings. Each opening anchors it under the filter button, offset 15dp right and 8dp up, and
     * shows the cover view.
     */
    private void showPopupMenu() {
        if (null == popupWindow) {
            popupWindow = new PopupWindow(context);
            View view = LayoutInflater.from(context).inflate(R.layout.patient_course_pop_menu, null);

            PopupMenuClickListener listener = new PopupMenuClickListener();
            popupItem0View = (TextView) view.findViewById(R.id.popTv0);
            popupItem1View = (TextView) view.findViewById(R.id.popTv1);
            popupItem2View = (TextView) view.findViewById(R.id.popTv2);
            popupItem3View = (TextView) view.findViewById(R.id.popTv3);
            popupItem0View.setOnClickListener(listener);
            popupItem1View.setOnClickListener(listener);
            popupItem2View.setOnClickListener(listener);
            popupItem3View.setOnClickListener(listener);
            popupWindow.setContentView(view);
            popupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
            // An empty background drawable is set on the popup. Outside touches are turned off,
            // and the cover view handles taps outside it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(dismissListener);
        }
        popupWindow.showAsDropDown(selectAllView, getResources().getDimensionPixelOffset(R.dimen.dp15), -getResources()
                .getDimensionPixelOffset(R.dimen.dp8));
        popupCoverView.setVisibility(View.VISIBLE);
    }

    /**
     * Maps popup items to filterType 1 to 4, relabels the filter button and highlights the chosen
     * item. It then closes the popup and reloads from page 1 when the list is shown, even when the
     * same filter is picked again.
     */
    @NBSInstrumented
    private class PopupMenuClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.popTv0:
                    selectAllView.setText("全部");
                    filterType = 1;
                    popupItem0View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_selected);
                    popupItem1View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_default);
                    popupItem2View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_default);
                    popupItem3View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_default);
                    break;
                case R.id.popTv1:
                    selectAllView.setText("诊疗记录");
                    filterType = 2;
                    popupItem0View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_default);
                    popupItem1View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_selected);
                    popupItem2View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_default);
                    popupItem3View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_default);
                    break;
                case R.id.popTv2:
                    selectAllView.setText("处方用药");
                    filterType = 3;
                    popupItem0View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_default);
                    popupItem1View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_default);
                    popupItem2View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_selected);
                    popupItem3View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_default);
                    break;
                case R.id.popTv3:
                    selectAllView.setText("检查记录");
                    filterType = 4;
                    popupItem0View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_default);
                    popupItem1View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_default);
                    popupItem2View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_default);
                    popupItem3View.setTextAppearance(context51, R.style.patient_course_pop_condition_style_selected);
                    break;
                default:
                    break;
            }
            popupWindow.dismiss();
            if (listShown) {
                reloadCourseList(true, true);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * False when the popup has never been built.
     */
    public boolean isPopupMenuShowing() {
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    public void dismissPopupMenu() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    /**
     * Handles every list result. The dialog is closed, and the chart tip is shown if checked
     * options exist and the preference says it was not shown yet. Empty or missing data goes to
     * showNoData. Otherwise the page is appended, and page 1 replaces the list.
     */
    private void handleCourseList(CourseListRespBean.ResultJsonBean resultJsonBean, boolean emptyByFail) {
        dismissAlertDialog();
        if (hasCheckedOptions) {
            if (!accountPrefs.isSickChartTipDialogShowed()) {
                new ChartTipDialog().show(context51);
            }
        }
        if (resultJsonBean == null) {
            showNoData(emptyByFail);
            return;
        }
        List<CourseListRespBean.ResultJsonBean.DataBean> courseBeanList = resultJsonBean.getData();
        if (courseBeanList == null || courseBeanList.size() == 0) {
            showNoData(emptyByFail);
            return;
        }
        showFooter(false, emptyByFail);
        // Page 1 replaces the old rows. Later pages append. For example, after onLoadMore(2) the
        // ten new rows follow the first ten.
        if (currentPage == 1 && courseList != null) {
            courseList.clear();
        }
        // The row count is reported so the load-more layout can tell a full page of 10 from a last
        // partial page.
        loadMoreLayout.loadMoreComplete(courseBeanList.size());
        courseList.addAll(courseBeanList);
        courseAdapter.setCourseList(courseList);
        courseAdapter.notifyDataSetChanged();
    }

    /**
     * The empty footer appears only when the adapter has no rows and the state is BOTTOM, so
     * restricted states keep their own message. A failure also hides the add button. Load-more is
     * always told that zero items arrived.
     */
    private void showNoData(boolean emptyByFail) {
        if (courseAdapter.getCount() == 0 && bottomState == BottomState.BOTTOM) {
            showFooter(true, emptyByFail);
            if (emptyByFail) {
                addCourseButton.setVisibility(View.GONE);
            } else {
                addCourseButton.setVisibility(View.VISIBLE);
            }
            conditionLayout.setVisibility(View.VISIBLE);
        } else {
            showFooter(false, emptyByFail);
        }
        loadMoreLayout.loadMoreComplete(0);
    }

    /**
     * Out-of-range positions, including the -1 default for a missing extra, are ignored. Setting
     * the adapter again redraws the list, and the selection adds 1 for the header row.
     */
    private void replaceCourse(int pos, CourseListRespBean.ResultJsonBean.DataBean dataBean) {
        int count = courseAdapter.getCount();
        if (pos >= 0 && count > pos) {
            courseList.set(pos, dataBean);
            courseListView.setAdapter(courseAdapter);
            courseListView.setSelection(pos + 1);
        }
    }

    /**
     * The new record goes first, and the list returns to the top. Any empty footer is removed,
     * because the list now has a row.
     */
    private void addCourse(CourseListRespBean.ResultJsonBean.DataBean dataBean) {
        courseList.add(0, dataBean);
        courseListView.setAdapter(courseAdapter);
        courseListView.setSelection(0);
        showFooter(false, false);
    }

    /**
     * Applies one access state. The three restricted states show a no-data message, hide the
     * chart, filters, add button and footer, and empty the list. GUIDE and AUTORITY show the
     * follow button, while AUTORITY_WITHOUT_FOCUS_BTN hides it.
     */
    private void setBottomState(PatientCourseOfDiseaseActivity.BottomState bottomState) {
        this.bottomState = bottomState;
        switch (bottomState) {
            case GUIDE:
                noDataLayout.setVisibility(View.VISIBLE);
                noDataText.setText(context51.getResources().getString(R.string.course_need_guide_str));
                focusButton.setVisibility(View.VISIBLE);
                setChartVisible(false);
                conditionLayout.setVisibility(View.GONE);
                addCourseButton.setVisibility(View.GONE);
                showFooter(false, false);
                resetCourseList();
                break;
            case AUTORITY:
                noDataLayout.setVisibility(View.VISIBLE);
                noDataText.setText(context51.getResources().getString(R.string.doctor_authorized_click_str));
                focusButton.setVisibility(View.VISIBLE);
                setChartVisible(false);
                conditionLayout.setVisibility(View.GONE);
                addCourseButton.setVisibility(View.GONE);
                showFooter(false, false);
                resetCourseList();
                break;
            case AUTORITY_WITHOUT_FOCUS_BTN:
                noDataLayout.setVisibility(View.VISIBLE);
                noDataText.setText(context51.getResources().getString(R.string.doctor_authorized_click_str));
                setChartVisible(false);
                conditionLayout.setVisibility(View.GONE);
                focusButton.setVisibility(View.GONE);
                addCourseButton.setVisibility(View.GONE);
                showFooter(false, false);
                resetCourseList();
                break;
            // BOTTOM only restores the filters and hides the message and follow button. The chart
            // and add button are set by whoever chose this state.
            case BOTTOM:
                conditionLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                focusButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 病程列表中的用药只带有反应cid，根据本地缓存的已选反应查找并填充反应内容
     *
     * @param dataBean 病程数据
     */
    private void loadMedicinalReactions(CourseListRespBean.ResultJsonBean.DataBean dataBean) {
        List<CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean> medicinalList = dataBean.getMedicinalList();
        if (medicinalList == null || medicinalList.size() == 0) {
            return;
        }
        // 加载本地反应数据
        loadSelectedReactions();
        // Records without a reaction cid are skipped. For the rest, the cached reactions are
        // scanned in order and the last match supplies the text.
        for (CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean medicinalListBean : medicinalList) {
            String reactionCid = medicinalListBean.getReactionCid();
            if (StringUtil.isEmpty(reactionCid)) {
                continue;
            }
            String content = "";
            if (selectedReactions != null) {
                int size = selectedReactions.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        SelectedReactions reaction = selectedReactions.get(i);
                        if (reaction == null) {
                            continue;
                        }
                        // 获取加载在本地缓存中的反应
                        if (StringUtil.isEquals(reaction.getReactionCid(), reactionCid)) {
                            content = reaction.getReactionContent();
                        }
                    }
                    // Set only when the cache has entries. A cid with no match then gets empty
                    // text, while an empty or null cache leaves the record as it came.
                    medicinalListBean.setReactionContent(content);
                }
            }
        }
    }

    /**
     * The query runs only while the cache is null, so a non-null result, even an empty list, is
     * reused for the rest of the activity's life.
     */
    private void loadSelectedReactions() {
        if (selectedReactions == null) {
            SelectedReactionsDao reactionsDao = new SelectedReactionsDao(context51);
            // 5代表用药反应
            selectedReactions = reactionsDao.queryByReactionType(5);
        }
    }

    /**
     * The footer view is inflated once and reused. Its text tells a failed load from an empty one,
     * and footerAdded keeps it from being added twice.
     */
    private void showFooter(boolean visible, boolean emptyByFail) {
        if (footerView == null) {
            footerView = getLayoutInflater().inflate(R.layout.course_no_data_bottom, null);
            if (courseListView != null) {
                footerView.findViewById(R.id.courseNoDataLinear).setVisibility(View.VISIBLE);
                footerNoDataText = (TextView) footerView.findViewById(R.id.courseNoDataBottomTxt);
            }
        }
        if (emptyByFail) {
            footerNoDataText.setText("加载失败");
        } else {
            footerNoDataText.setText("暂无病程");
        }

        // Showing the footer first empties the list, so the footer is the only content below the
        // header. Hiding always removes it and clears the flag.
        if (visible) {
            if (!footerAdded) {
                resetCourseList();
                courseListView.addFooterView(footerView);
                footerAdded = true;
            }
        } else {
            courseListView.removeFooterView(footerView);
            footerAdded = false;
        }
    }

    /**
     * Empties the list and adapter and rewinds paging to page 1, with load-more told that zero
     * items arrived. The null checks let it run from initData, before courseList and the adapter
     * exist.
     */
    private void resetCourseList() {
        if (courseList != null) {
            courseList.clear();
        }
        if (courseAdapter != null) {
            courseAdapter.setCourseList(courseList);
            courseAdapter.notifyDataSetChanged();
        }
        currentPage = 1;
        if (loadMoreLayout != null) {
            loadMoreLayout.setCurrentPage(currentPage);
            loadMoreLayout.loadMoreComplete(0);
        }
    }

    /**
     * Runs on the main thread. Message 1 means a point on the interactive chart was tapped, with
     * arg1 as its index. It opens the indicator detail screen with the point's case-history cid,
     * the indicator and the aligned scroll offset.
     */
    private Handler chartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 折线图被点击事件
                    // An index beyond the current point list is ignored.
                    if (pageViewDataList != null && pageViewDataList.size() > msg.arg1) {
                        Intent chartIntent = new Intent(context51, PatientCourseOfDiseaseIndicatorDetailActivity.class);
                        chartIntent.putExtra("INTENT_PATIENT_CID", patientCid);
                        chartIntent.putExtra("INTENT_DOCTOR_CID", doctorCid);
                        chartIntent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.indicatorNameExtra, indicatorName);
                        chartIntent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.indicatorUnitExtra, indicatorUnit);
                        chartIntent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.casehisCidExtra, pageViewDataList.get(msg.arg1).getCasehisCid());
                        chartIntent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.chartExtra, indicatorBean);
                        chartIntent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.checkExtra, msg.arg1);
                        chartIntent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.currentXExtra, getChartScrollPosition());
                        startActivity(chartIntent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Horizontal chart offset recorded when scrolling stops. At -1 or 0, getChartScrollPosition
     * returns -1.
     */
    private int scrollX = -1;

    // 将滚动位置对齐到最近的刻度宽度
    private int getChartScrollPosition() {
        int position = -1;
        if (scrollX > 0) {
            // A fifth of the screen width less 40dp is one tick, and the offset is rounded to the
            // nearest tick. For example, with 1080px width and 40dp = 120px, the tick is 192. An
            // offset of 500 gives 2 ticks with remainder 116 > 96, so 3 ticks, or 576.
            int itemWidth = (context51.getResources().getDisplayMetrics().widthPixels - SizeConvert.dip2px(context51, 40.0F)) / 5;
            position = scrollX / itemWidth;
            if (scrollX % itemWidth > itemWidth / 2) {
                position += 1;
            }
            position = position * itemWidth;
        }
        return position;
    }

}
