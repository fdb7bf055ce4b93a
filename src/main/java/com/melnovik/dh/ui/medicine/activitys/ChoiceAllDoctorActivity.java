/*
 * Lets the user pick doctors from a paged, filterable list and send one medicine to all of them in
 * one request. onCreate reads the drug extras and the never-registered flag from the launch
 * intent, registers two broadcast receivers, binds the adapter and loads page 1. The area dialog,
 * hospital dialog and type filter each update the query fields (areaCode, hospitalCid, officeCid
 * and the check, logon and register states), reset paging to 1 and call loadDoctors.
 * DoctorListCallback then replaces or extends doctorList. Selection lives in the parallel lists
 * selectedDoctorIds and selectedDoctorNames, which select-all, the search screen and the
 * add-doctor broadcast all change; the apply button sends them through sendDrugs and closes the
 * screen on success.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.ReceiverUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.Children;
import com.melnovik.dh.ui.accountmanage.beans.DivisionVoList;
import com.melnovik.dh.ui.accountmanage.beans.DivisionVoListJson;
import com.melnovik.dh.ui.accountmanage.dao.DivisionVoDao;
import com.melnovik.dh.ui.doctor.activitys.FindDoctorSearchDoctor280Activity;
import com.melnovik.dh.ui.doctor.activitys.MyAllDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.adapter.AreaAdapter;
import com.melnovik.dh.ui.doctor.activitys.adapter.AreaAdapter2;
import com.melnovik.dh.ui.doctor.activitys.adapter.HospitalAdapter;
import com.melnovik.dh.ui.doctor.activitys.adapter.OfficeAdapter;
import com.melnovik.dh.ui.doctor.activitys.c.DoctorFilterCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.DoctorDirectoryCallback;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.doctor.beans.request.GetAllDoctorReqBean;
import com.melnovik.dh.ui.doctor.beans.request.GetOfficesReqBean;
import com.melnovik.dh.ui.doctor.beans.request.HospitalReqBean;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.doctor.beans.response.GetAllDoctorListResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetOfficesResBean;
import com.melnovik.dh.ui.medicine.activitys.api.DrugDetailApi;
import com.melnovik.dh.ui.medicine.activitys.callback.DoctorMedicineCallBack;
import com.melnovik.dh.ui.medicine.adapter.ChoiceDoctorAdapter;
import com.melnovik.dh.ui.medicine.beans.request.SendDrugsToDoctorReqBean;
import com.melnovik.dh.ui.medicine.beans.response.SendDrugsToDoctorResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.filter.FilterDialogV2;
import com.melnovik.dh.utils.filter.SelectionState;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Title:全部医生列表
 * </p>
 * <p/>
 * Description:查询全部医生列表
 * </p>
 */
@NBSInstrumented
public class ChoiceAllDoctorActivity extends BaseActivity implements LoadMoreLayout.OnLoadListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Request code for the search screen; onActivityResult reads the returned selection only when
     * this code matches.
     */
    private final int SELECTCODE_SEARCH_DOCTOR = 10;

    /**
     * 加载数据标记
     */
    public static final String requestTag = MyAllDoctorActivity.class.getSimpleName();

    /**
     * Tag for the send-drugs request, kept separate from requestTag, which the doctor, hospital
     * and office requests use.
     */
    private static final String activityClassName = ChoiceAllDoctorActivity.class.getName();

    /*******************************区域控件*********************************/
    private Context activityContext;
    @ViewInject(R.id.back)
    private LinearLayout backLayout;
    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView pullRefreshView;
    @ViewInject(R.id.title)
    private TextView titleTextView;
    @ViewInject(R.id.homepage_select_area_layout)
    private LinearLayout areaLayout;
    @ViewInject(R.id.homepage_select_hospital_layout)
    private LinearLayout hospitalLayout;
    @ViewInject(R.id.search_doctor_layout)
    private LinearLayout searchDoctorLayout;
    @ViewInject(R.id.myalldoctor_search_tv)
    private TextView searchTextView;
    @ViewInject(R.id.search_area_tv)
    private TextView searchAreaTextView;
    @ViewInject(R.id.search_hospital_tv)
    private TextView searchHospitalTextView;
    @ViewInject(R.id.commonNoDataView)
    private LinearLayout noDataLayout;
    @ViewInject(R.id.addPatientTip)
    private TextView addPatientTipView;
    @ViewInject(R.id.commonFailView)
    private LinearLayout failLayout;
    /**
     * Its checked state is recomputed after each list load and after returning from search: it
     * ends up checked only when every row whose isExist is not 1 is marked selected.
     */
    @ViewInject(R.id.checkbox_selectAll)
    public CheckBox selectAllCheckBox;
    /**
     * Both filter dialogs are created on first show and reused afterwards; the click handlers that
     * dismiss them run only from views inside those dialogs.
     */
    private Dialog areaDialog;
    private Dialog hospitalDialog;
    /**
     * Tracks the current page; every filter change calls setCurrentPage(1) before loading, so
     * onAllDoctorsLoaded treats the response as a fresh list rather than an extra page.
     */
    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;
    @ViewInject(R.id.mydoctorListView)
    ListView doctorListView;
    @ViewInject(R.id.searchContentLayout)
    LinearLayout searchContentLayout;

    /**
     * Tapping this row toggles the checkbox by hand and then runs the same select-all branch in
     * onClick as a direct checkbox tap.
     */
    @ViewInject(R.id.rl_selectAll)
    public RelativeLayout selectAllLayout;
    /**
     * The apply button; its colours and label show the selection size, for example "添加 (3)" with
     * three selected doctors, or plain "添加" with none.
     */
    @ViewInject(R.id.tv_apply)
    public TextView applyTextView;

    /*******************************省市区控件*********************************/
    private ListView provinceListView;
    /**
     * Reassigned to the dialog's list view each time showAreaDialog runs.
     */
    private ListView cityListView;
    private TextView provinceTextView;
    private TextView cityTextView;
    /**
     * The "all hospitals" and "all offices" entries inside the hospital dialog; their colours show
     * whether a hospital-level or office-level choice is active. Both stay null until
     * showHospitalDialog has run.
     */
    private TextView hospitalTextView;
    private TextView officeTextView;

    /*******************************筛选控件*********************************/
    @ViewInject(R.id.search_type_tv)
    private TextView searchTypeTextView;
    /**
     * Shown instead of searchTypeTextView when the screen opens in never-registered mode.
     */
    @ViewInject(R.id.search_never_register_type_tv)
    private TextView neverRegisterTypeTextView;
    /**
     * Disabled in never-registered mode; a disabled view does not fire onClick, so the type filter
     * cannot open and logonState stays 2.
     */
    @ViewInject(R.id.homepage_select_type_layout)
    LinearLayout typeLayout;

    /*******************************省市区变量*********************************/
    DoctorDirectoryCallback presenter;
    AreaAdapter2 provinceAdapter;
    AreaAdapter cityAdapter;
    HospitalAdapter hospitalAdapter;
    OfficeAdapter officeAdapter;
    /**
     * DAO that reads the cached province and city tree into divisionList.
     */
    DivisionVoDao divisionCache;
    /**
     * Spinner inside the hospital dialog; it is shown when the dialog opens or a hospital row is
     * tapped, and hidden when the hospital or office list arrives or a request fails.
     */
    RelativeLayout progressLayout;

    /**
     * Dialog-side selection state, kept apart from the query fields so the dialogs can restore
     * their highlights when reopened. When a whole province is chosen, selectedCityCode is set
     * equal to selectedProvinceCode.
     */
    private String selectedProvinceCode = "";
    private String selectedProvinceName = "";
    private String selectedCityCode = "";
    /**
     * Index into divisionList of the highlighted province, or -1 when none is highlighted.
     */
    private int selectedProvinceIndex = -1;

    /**
     * When "all offices" of a hospital is chosen, selectedOfficeCid holds that hospital's cid;
     * onOfficesLoaded reads this to highlight the "all offices" entry.
     */
    private String selectedHospitalCid = "";
    private String selectedHospitalName = "";
    private String selectedOfficeCid = "";

    /**
     * Index into hospitalList of the highlighted hospital, or -1 when none is highlighted.
     */
    private int selectedHospitalIndex = -1;

    /**
     * 全部的数据适配
     */
    ChoiceDoctorAdapter doctorAdapter = null;
    /**
     * 每页数据个数
     */
    private int pageSize = 10;
    /**
     * 所有医生数据
     */
    List<DoctorList> doctorList = null;
    /**
     * 省市数据
     */
    List<DivisionVoList> divisionList = new ArrayList<>();
    /**
     * 城市数据
     */
    List<Children> cityList = new ArrayList<>();
    /**
     * 医院数据
     */
    List<HospitalBean> hospitalList = new ArrayList<>();

    /**
     * Offices of the hospital last tapped; onOfficesLoaded fills it and every area or province
     * change clears it.
     */
    List<GetOfficesResBean.Data> officeList = new ArrayList<>();

    /**
     * 查询医生的条件
     */
    String areaCode = "";
    /**
     * Query fields sent with every loadDoctors call; an empty string means no filter at that
     * level.
     */
    String hospitalCid = "";
    int pageNumber = 1;

    /**
     * Office filter; it is non-empty only after a specific office row is tapped.
     */
    private String officeCid = "";


    /**
     * 医生信息更新的广播
     */
    private BroadcastReceiver doctorUpdateReceiver = null;
    /**
     * Runs in parallel with selectedDoctorNames: the same index holds one doctor's cid and name.
     * addDoctor and removeDoctor change both lists together, and onActivityResult replaces both at
     * once.
     */
    public ArrayList<String> selectedDoctorIds = new ArrayList<>();

    public ArrayList<String> selectedDoctorNames = new ArrayList<>();

    /**
     * The page last requested; onRefresh shows the failure view only when this is 1.
     */
    private int currentPage = 1;

    /**
     * Type filter values from FilterDialogV2. logonState starts at 0 or 2 depending on the launch
     * intent; all three are sent with every list request.
     */
    protected int checkType;
    protected int logonState;
    protected int registerState;

    /*******************************部分参数*********************************/
    private String drugId;
    /**
     * Read from the launch intent; these are sent with the drug request and passed on to the
     * search screen.
     */
    private String medicineName;
    private String genericName;
    /**
     * Defaults to 0 when the extra is missing; 0 makes the apply button ask for confirmation
     * before sending.
     */
    private int drugNumber;

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Holds this activity; it is later cast back to ChoiceAllDoctorActivity for the adapter
        // and used for resource lookups.
        activityContext = this;
        // On the refresh action, it finds the first row with the same cid and copies the editable
        // fields onto it. The reset action is registered too, but this receiver has no branch for
        // it, so that action changes nothing here.
        doctorUpdateReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    if (!TextUtils.isEmpty(action)) {
                        if (action.equals("com.melnovik.dh.refresh.mydocotorpage")) {//更新医生数据
                            final DoctorPersonalInfoBean.DoctorPersonalInfo doctorItem = (DoctorPersonalInfoBean.DoctorPersonalInfo) intent.getSerializableExtra("doctorItem");
                            if (doctorItem != null) {
                                String cid = doctorItem.getCid();
                                for (int i = 0; i < doctorList.size(); i++) {
                                    if (doctorList.get(i).getCid().equals(cid)) {
                                        doctorList.get(i).setUserName(doctorItem.getUserName());
                                        doctorList.get(i).setHospital(doctorItem.getHospital());
                                        doctorList.get(i).setHospitalCid(doctorItem.getHospitalCid());
                                        doctorList.get(i).setLevel(doctorItem.getLevel());
                                        doctorList.get(i).setIsCommission(doctorItem.getIsCommission());
                                        doctorList.get(i).setOffice(doctorItem.getOffice());
                                        doctorList.get(i).setOfficeCid(doctorItem.getOfficeCid());
                                        doctorList.get(i).setRegisterState(doctorItem.getRegisterState());
                                        break;
                                    }
                                }
                                // The adapter is notified even when no row matched the cid; in
                                // that case the list is unchanged.
                                doctorAdapter.notifyDataSetChanged();

                            }
                        }
                    }
                }
            }

        };
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.melnovik.dh.refresh.mydocotorpage");
        filter1.addAction("com.melnovik.dh.refresh.mydoctorpage.reset");
        // Both actions are registered through the ReceiverUtil in-app helper, not through the
        // activity's own registerReceiver.
        ReceiverUtil.registerInAppReceiver(context, doctorUpdateReceiver, filter1);

        // Registered with the activity's registerReceiver; onDestroy unregisters it.
        addPresReceiver = new AddPresBroadcast();
        IntentFilter filter3 = new IntentFilter();
        filter3.addAction(AppConstants.BroadcastActions.ADD_PRESCRIPTION_DOCTOR);
        registerReceiver(addPresReceiver, filter3);

        Intent intent = getIntent();
        if (null != intent) {
            // The extra is read under this exact key; a sender that uses any other key gets the
            // default false, which means normal mode.
            boolean isNeverRegistered = intent.getBooleanExtra("isNeverResgistered", false);
            // Normal mode enables the type filter and starts with logonState 0. Never-registered
            // mode locks the filter and fixes logonState at 2 for every request.
            if (!isNeverRegistered) {
                typeLayout.setEnabled(true);
                titleTextView.setText("全部医生");
                neverRegisterTypeTextView.setVisibility(View.GONE);
                searchTypeTextView.setVisibility(View.VISIBLE);
                logonState = 0;
            } else {
                typeLayout.setEnabled(false);
                titleTextView.setText("邀请未注册医生");
                neverRegisterTypeTextView.setVisibility(View.VISIBLE);
                searchTypeTextView.setVisibility(View.GONE);
                logonState = 2;
            }
        }

        // Fills divisionList before the area dialog can be opened; if the cache is absent or
        // empty, the dialog has no provinces to show.
        loadDivisionCache();
        drugId = getIntent().getStringExtra("drug_id");
        medicineName = getIntent().getStringExtra("medicine_name");
        genericName = getIntent().getStringExtra("general_name");
        // A missing drug_number reads as 0, which later triggers the confirmation dialog when
        // sending.
        drugNumber = getIntent().getIntExtra("drug_number", 0);

        noDataLayout.setVisibility(View.GONE);
        // One presenter carries the doctor, hospital and office requests; all their responses come
        // back through DoctorListCallback.
        presenter = new DoctorDirectoryCallback(context, new DoctorListCallback());
        doctorList = new ArrayList<>();
        // The adapter wraps this exact list instance. Later code only clears and adds to it and
        // never reassigns it, so the adapter stays in step after each notify.
        doctorAdapter = new ChoiceDoctorAdapter(context, doctorList, (ChoiceAllDoctorActivity)activityContext);
        doctorListView.setAdapter(doctorAdapter);
        bindClickListeners();
        pullRefreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        // Matches the pageSize sent in each request; loadMoreComplete later receives how many rows
        // the page returned.
        loadMoreLayout.setPageSize(pageSize);

        addPatientTipView.setOnClickListener(this);

        // Must run before the first response arrives, because onAllDoctorsLoaded adds and removes
        // footerView.
        initFooterView();

        // First load: page 1, no area, hospital or office filter, the type states set above and no
        // doctor name.
        loadDoctors(1, areaCode, hospitalCid, officeCid, checkType, logonState,registerState,"");
    }

    /**
     * 初始化底部布局
     */
    private void initFooterView() {
        // Footer holding the add-doctor entry; it is attached to the list only once loadMoreLayout
        // reports no more data.
        footerView = (RelativeLayout) View.inflate(activityContext, R.layout.item_send_out_doctor_foot280, null);
        TextView addmedicinetv = (TextView) footerView.findViewById(R.id.tv_addmedicine);
        addmedicinetv.setOnClickListener(this);
        footerView.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        applyTextView.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
    }

    /**
     * 初始化省市数据
     */
    private void loadDivisionCache() {
        // Leaves divisionList untouched when the DAO returns null or an empty list.
        divisionCache = new DivisionVoDao(context);
        DivisionVoListJson jsonJson = divisionCache.loadDivisionVoList();
        if (jsonJson != null) {
            List<DivisionVoList> divisionVoLists = jsonJson.getDivisionVoList();
            if (!divisionVoLists.isEmpty()) {
                divisionList.clear();
                divisionList.addAll(divisionVoLists);
            }
        }
    }

    /**
     * Every view bound here dispatches to the onClick switch.
     */
    private void bindClickListeners() {
        backLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        hospitalLayout.setOnClickListener(this);
        searchTextView.setOnClickListener(this);
        failLayout.setOnClickListener(this);
        searchContentLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        searchDoctorLayout.setOnClickListener(this);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_choice_all_doctor;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data intent are checked; resultCode is not
        // consulted.
        if (SELECTCODE_SEARCH_DOCTOR == requestCode && null != data) {
            selectedDoctorIds = data.getStringArrayListExtra("doctorSelectList");
            selectedDoctorNames = data.getStringArrayListExtra("doctorNameSelectList");
            //搜索按钮返回
            selectAllCheckBox.setChecked(true);
            selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected_s);
            selectedCount = 0;
            // Select-all starts checked and is cleared by any row whose isExist is not 1 and that
            // is not selected. Example: rows with isExist 1, selected and unselected give
            // selectedCount 1 and an unchecked box.
            for (int i = 0; i < doctorList.size(); i++) {
                if (!(doctorList.get(i).getIsExist() == 1)) {
                    if (!doctorList.get(i).isImgSelected()) {
                        selectAllCheckBox.setChecked(false);
                        selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
                    } else {
                        selectedCount++;
                    }
                }
            }

            // Marks rows whose cid is in the returned id list and clears the flag on every other
            // row.
            for (int i = 0; i < doctorList.size(); i++) {
                doctorList.get(i).setImgSelected(false);
                for (int j = 0; j < getSelectedCount(); j++) {
                    if (StringUtil.isEquals(selectedDoctorIds.get(j), doctorList.get(i).getCid())) {
                        doctorList.get(i).setImgSelected(true);
                    }
                }
            }

            doctorAdapter.notifyDataSetChanged();
            // Restyles the apply button with the size of the returned id list. Example: two ids
            // give "添加 (2)" on the active colour.
            if (getSelectedCount() > 0) {
                applyTextView.setBackgroundResource(R.color.home_news_doctor);
                applyTextView.setTextColor(activityContext.getResources().getColor(R.color.QR_code_title));
                applyTextView.setText("添加" + " (" + getSelectedCount() + ")");
            } else {
                applyTextView.setBackgroundResource(R.color.color_E6E9ED);
                applyTextView.setTextColor(activityContext.getResources().getColor(R.color.color_AAB2BD));
                applyTextView.setText("添加");
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:         //返回
                finish();
                break;
            // A checkbox tap has already toggled the box before this runs; a row tap toggles it
            // here. Either way, the branch below reads the new state. With an empty list, nothing
            // happens.
            case R.id.checkbox_selectAll://全选
            case R.id.rl_selectAll:
                if (doctorList.size() > 0) {
                    if (v.getId() == R.id.rl_selectAll) {
                        selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
                    }
                    // When checked, each row whose isExist is not 1 is added (addDoctor skips
                    // duplicate cids) and marked. When unchecked, only loaded rows are removed, so
                    // selections made on the search screen for doctors that are not loaded stay.
                    if (selectAllCheckBox.isChecked()) {
                        selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected_s);
                        for (int i = 0; i < doctorList.size(); i++) {
                            if (!(doctorList.get(i).getIsExist() == 1)) {
                                addDoctor(doctorList.get(i).getCid(), doctorList.get(i).getUserName());
                                // addDoctor has just put this cid in the list, so the inner scan
                                // always finds it and marks the row.
                                for (int k = 0; k < getSelectedCount(); k++) {
                                    if (StringUtil.isEquals(selectedDoctorIds.get(k), doctorList.get(i).getCid())) {
                                        doctorList.get(i).setImgSelected(true);
                                    }
                                }
                            }
                        }
                    } else {
                        selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
                        for (int i = 0; i < doctorList.size(); i++) {
                            if (!(doctorList.get(i).getIsExist() == 1)) {
                                removeDoctor(doctorList.get(i).getCid());
                                doctorList.get(i).setImgSelected(false);
                            }
                        }
                    }

                    if (getSelectedCount() > 0) {
                        applyTextView.setBackgroundResource(R.color.home_news_doctor);
                        applyTextView.setTextColor(activityContext.getResources().getColor(R.color.QR_code_title));
                        applyTextView.setText("添加" + " (" + getSelectedCount() + ")");
                    } else {
                        applyTextView.setBackgroundResource(R.color.color_E6E9ED);
                        applyTextView.setTextColor(activityContext.getResources().getColor(R.color.color_AAB2BD));
                        applyTextView.setText("添加");
                    }

                    doctorAdapter.notifyDataSetChanged();
                }
                break;
            // Does nothing with an empty selection. With drugNumber above 0 it sends at once;
            // otherwise the positive button of the two-button dialog sends the same lists.
            case R.id.tv_apply://发送药品给医生

                if (getSelectedCount() > 0) {
                    if (drugNumber > 0) {
                        sendDrugs(selectedDoctorIds, selectedDoctorNames);
                    } else {
                        DialogUtils.showTwoButtonDialog(context, new DialogTip(context) {

                            @Override
                            public void onClick() {
                                sendDrugs(selectedDoctorIds, selectedDoctorNames);
                            }

                            @Override
                            public String getTitle() {
                                return "此药品还没有维护在售药店，医生和患者将看不到药店信息，确定要发送吗？";
                            }
                        });
                    }
                }
                break;
            case R.id.homepage_select_area_layout://地区
                showAreaDialog();
                break;
            case R.id.homepage_select_hospital_layout://医院
                showHospitalDialog();
                break;
            case R.id.homepage_select_type_layout://类型
                // The filter popup is created once and reused; its submissions arrive through
                // typeSelectListener.
                if (typeSelectPopup == null) {
                    typeSelectPopup = new FilterDialogV2(typeSelectListener);
                }
                typeSelectPopup.show(context);
                break;
            case R.id.addPatientTip:
                Intent addIntent = new Intent(context, AddPrescriptionDoctorActivity.class);
                startActivity(addIntent);
                break;
            case R.id.searchContentLayout://选择搜索按钮
                // The search screen gets the filter mode, drug details and current selection; its
                // result returns through onActivityResult with SELECTCODE_SEARCH_DOCTOR.
                Intent searchIntent = new Intent(context, FindDoctorSearchDoctor280Activity.class);
                searchIntent.putExtra("IsLogon", logonState);
                searchIntent.putExtra("drug_id", drugId);
                searchIntent.putExtra("medicine_name", medicineName);
                searchIntent.putExtra("general_name", genericName);
                searchIntent.putExtra("drug_number", drugNumber);
                searchIntent.putExtra("doctorSelectList", selectedDoctorIds);
                searchIntent.putExtra("doctorNameSelectList", selectedDoctorNames);
                startActivityForResult(searchIntent, SELECTCODE_SEARCH_DOCTOR);
                break;
            case R.id.myalldoctor_search_tv://搜索
                // Reloads page 1 with the current filters; the doctor name passed here is always
                // empty.
                loadMoreLayout.setCurrentPage(1);
                loadDoctors(1, areaCode, hospitalCid, officeCid, checkType, logonState,registerState,"");
                break;
            // Resets area, hospital and office state in both the dialog fields and the query
            // fields, then reloads with no location filter and closes the area dialog.
            case R.id.all_province_tv: //点击监听,”全部地区”(恢复全国)
                selectedProvinceCode = "";
                selectedProvinceName = "";
                selectedCityCode = "";
                selectedProvinceIndex = -1;
                selectedHospitalIndex = -1;
                selectedHospitalCid = "";
                selectedHospitalName = "";
                selectedOfficeCid = "";
                searchAreaTextView.setText("全部地区");
                searchHospitalTextView.setText("全部医院");
                hospitalList.clear();
                officeList.clear();
                if (null != hospitalAdapter) {
                    hospitalAdapter.notifyDataSetChanged();
                }
                if (null != officeAdapter) {
                    officeAdapter.notifyDataSetChanged();
                }
                areaCode = "";
                hospitalCid = "";
                officeCid = "";

                loadMoreLayout.setCurrentPage(1);
                loadDoctors(1, areaCode, hospitalCid, officeCid, checkType, logonState,registerState,"");

                areaDialog.dismiss();
                break;
            // With no province highlighted, this clears the area like the national reset.
            // Otherwise it picks the whole province: for a province with code P, areaCode and
            // selectedCityCode both become P, and showAreaDialog uses that to colour the all-city
            // entry.
            case R.id.all_city_tv://点击监听,‘全部‘
                if (selectedProvinceIndex == -1) {
                    selectedProvinceCode = "";
                    selectedProvinceName = "";
                    selectedCityCode = "";
                    searchAreaTextView.setText("全部地区");
                    searchHospitalTextView.setText("全部医院");
                    areaCode = "";
                } else {
                    selectedProvinceCode = divisionList.get(selectedProvinceIndex).getAreaCode();
                    selectedProvinceName = divisionList.get(selectedProvinceIndex).getAreaName();
                    searchAreaTextView.setText(selectedProvinceName);
                    selectedCityCode = selectedProvinceCode;
                    for (int i = 0; i < cityList.size(); i++) {
                        cityList.get(i).setSelected(false);
                    }
                    areaCode = selectedProvinceCode;
                }
                // Any area change drops the hospital and office choices, since they belong to the
                // previous area.
                selectedHospitalIndex = -1;
                selectedHospitalCid = "";
                selectedHospitalName = "";
                selectedOfficeCid = "";

                areaDialog.dismiss();

                searchHospitalTextView.setText("全部医院");
                hospitalList.clear();
                officeList.clear();
                if (null != hospitalAdapter) {
                    hospitalAdapter.notifyDataSetChanged();
                }
                if (null != officeAdapter) {
                    officeAdapter.notifyDataSetChanged();
                }
                hospitalCid = "";
                officeCid = "";

                loadMoreLayout.setCurrentPage(1);
                loadDoctors(1, areaCode, hospitalCid, officeCid, checkType, logonState,registerState,"");
                break;
            // Keeps the area but drops the hospital and office filters, then reloads.
            case R.id.all_hosptial_tv: //全部医院
                selectedHospitalIndex = -1;
                selectedHospitalCid = "";
                selectedHospitalName = "";
                selectedOfficeCid = "";

                searchHospitalTextView.setText("全部医院");
                hospitalDialog.dismiss();
                hospitalCid = "";
                officeCid = "";

                loadMoreLayout.setCurrentPage(1);
                loadDoctors(1, areaCode, hospitalCid, officeCid, checkType, logonState,registerState,"");
                break;
            // With no hospital row highlighted, this acts like "all hospitals". Otherwise it
            // filters by that hospital only and stores the hospital cid in selectedOfficeCid, the
            // marker that onOfficesLoaded checks.
            case R.id.all_offices_tv: //全部科室
                if (selectedHospitalIndex == -1) {
                    selectedHospitalCid = "";
                    selectedHospitalName = "";
                    selectedOfficeCid = "";
                    hospitalCid = "";

                    searchHospitalTextView.setText("全部医院");
                } else {
                    selectedHospitalCid = hospitalList.get(selectedHospitalIndex).getHospitalCid();
                    selectedHospitalName = hospitalList.get(selectedHospitalIndex).getHospital();
                    selectedOfficeCid = selectedHospitalCid;
                    hospitalCid = selectedHospitalCid;
                    searchHospitalTextView.setText(selectedHospitalName);
                }
                hospitalDialog.dismiss();

                officeCid = "";

                loadMoreLayout.setCurrentPage(1);
                loadDoctors(1, areaCode, hospitalCid, officeCid, checkType, logonState,registerState,"");
                break;
            case R.id.tv_addmedicine:
                Intent intent2 = new Intent(context, AddPrescriptionDoctorActivity.class);
                startActivity(intent2);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadMoreLayout.setCurrentPage(1);
        loadDoctors(1, areaCode, hospitalCid, officeCid, checkType, logonState,registerState,"");
    }

    @Override
    public void onLoadMore(int currentPage) {
        this.currentPage = currentPage;
        loadDoctors(currentPage, areaCode, hospitalCid, officeCid, checkType, logonState,registerState,"");
    }

    /**
     * 请求全部医生数据
     *
     * @param currentPage 当前页码
     */
    private void loadDoctors(int currentPage, String area, String relatehospital, String department, int checkType,int Islogon,int registerState, String doctorName) {
        this.currentPage = currentPage;

        GetAllDoctorReqBean doctorReqBean = new GetAllDoctorReqBean(context);
        GetAllDoctorReqBean.JsonData jsonData = new GetAllDoctorReqBean.JsonData();
        jsonData.setAssistantCid(UserSession.getUserId(context));
        jsonData.setCurrentPage(currentPage);
        jsonData.setPageSize(pageSize);
        jsonData.setArea(area);
        jsonData.setHospitalCid(relatehospital);
        jsonData.setDoctorName(doctorName);
        jsonData.setOfficeCid(department);
        jsonData.setIsCheck(checkType);
        jsonData.setIsLogon(Islogon);
        jsonData.setRegisterState(registerState);
        jsonData.setMedicineCid(drugId);
        doctorReqBean.setJsonData(jsonData);
        presenter.requestAllDoctors(requestTag, doctorReqBean);

    }

    /**
     * Requests the offices of one hospital; the reply arrives in onOfficesLoaded.
     */
    private void loadOffices(String hospitalCid) {
        GetOfficesReqBean officeReqBean = new GetOfficesReqBean(context);
        GetOfficesReqBean.JsonData jsonData = new GetOfficesReqBean.JsonData();
        jsonData.setHospitalCid(hospitalCid);
        officeReqBean.setJsonData(jsonData);
        presenter.requestOffices(requestTag, officeReqBean);
    }

    /**
     * Receives the replies for the doctor list, hospital list and office list requests and updates
     * the matching lists and views.
     */
    class DoctorListCallback extends DoctorFilterCallBack {
        /**
         * 请求失败
         */
        @Override
        public void onRefresh() {
            super.onRefresh();
            // Only a failure on the first page swaps in the failure view; a failed later page
            // leaves the loaded rows visible.
            if (currentPage == 1) {
                pullRefreshView.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onHospitalsLoaded(List<HospitalBean> list) {
            super.onHospitalsLoaded(list);
            progressLayout.setVisibility(View.GONE);
            hospitalList.clear();
            hospitalList.addAll(list);
            if ("".equals(selectedHospitalCid)) {
                hospitalTextView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                officeTextView.setTextColor(context.getResources().getColor(R.color.workbench_name_text_color));
                officeList.clear();
                officeAdapter.notifyDataSetChanged();
            } else {
                hospitalTextView.setBackgroundColor(Color.parseColor("#F0F0F0"));
                for (int i = 0; i < hospitalList.size(); i++) {
                    HospitalBean bean = hospitalList.get(i);
                    if (bean.getHospitalCid().equals(selectedHospitalCid)) {
                        selectedHospitalIndex = i;
                        bean.setClick(true);

                        loadOffices(bean.getHospitalCid());
                    } else {
                        bean.setClick(false);
                    }
                }
            }
            hospitalAdapter.notifyDataSetChanged();
        }

        @Override
        public void onOfficesLoaded(GetOfficesResBean bean) {
            super.onOfficesLoaded(bean);
            progressLayout.setVisibility(View.GONE);
            officeList.clear();
            officeList.addAll(bean.getResultJson().getData());
            if (selectedHospitalIndex != -1 && selectedOfficeCid.equals(hospitalList.get(selectedHospitalIndex).getHospitalCid())) {
                officeTextView.setTextColor(context.getResources().getColor(R.color.color_00AFF0));
            } else {
                officeTextView.setTextColor(context.getResources().getColor(R.color.workbench_name_text_color));
            }
            for (int i = 0; i < officeList.size(); i++) {
                GetOfficesResBean.Data data = officeList.get(i);
                if (data.getOfficeCid().equals(selectedOfficeCid)) {
                    data.setClick(true);
                } else {
                    data.setClick(false);
                }
            }
            officeAdapter.notifyDataSetChanged();
        }

        /**
         * 请求到服务器数据
         *
         * @param doctorListResBean
         */
        @Override
        public void onAllDoctorsLoaded(GetAllDoctorListResBean doctorListResBean) {
            super.onAllDoctorsLoaded(doctorListResBean);
            if (loadMoreLayout.getCurrentPage() == 1) {
                doctorList.clear();
                doctorListView.removeFooterView(footerView);
            }

            doctorList.addAll(doctorListResBean.getResultJson().getData());

            if (loadMoreLayout.getCurrentPage() == 1) {
                doctorListView.setAdapter(doctorAdapter);
            } else {
                doctorAdapter.notifyDataSetChanged();
            }
            // Passes the number of rows this page returned, which loadMoreLayout uses to decide
            // whether more data exists.
            loadMoreLayout.loadMoreComplete(doctorListResBean.getResultJson().getData().size());
            pullRefreshView.onHeaderRefComplete();

            if (doctorList.isEmpty()) {
                pullRefreshView.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                pullRefreshView.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);

                // Re-marks rows whose cid is in the selection, so choices made on other pages or
                // on the search screen survive reloads. Existing flags are never cleared here.
                for (int i = 0; i < doctorList.size(); i++) {
                    for (int j = 0; j < getSelectedCount(); j++) {
                        if (StringUtil.isEquals(selectedDoctorIds.get(j), doctorList.get(i).getCid())) {
                            doctorList.get(i).setImgSelected(true);
                        }
                    }
                }

                doctorAdapter.notifyDataSetChanged();
            }

            // Recomputes select-all the same way as onActivityResult; an empty list always leaves
            // it unchecked.
            selectAllCheckBox.setChecked(true);
            selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected_s);
            selectedCount = 0;
            if (doctorList.size() > 0) {
                for (int i = 0; i < doctorList.size(); i++) {
                    if (!(doctorList.get(i).getIsExist() == 1)) {
                        if (!doctorList.get(i).isImgSelected()) {
                            selectAllCheckBox.setChecked(false);
                            selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
                        } else {
                            selectedCount++;
                        }
                    }
                }
            } else {
                selectAllCheckBox.setChecked(false);
                selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
            }

            // When no more pages remain, the add-doctor footer goes at the end. It is removed
            // first so it is never attached twice, and the finished-loading footer is hidden.
            if (!loadMoreLayout.getHasData()) {
                doctorListView.removeFooterView(footerView);
                doctorListView.removeFooterView(loadMoreLayout.loadMoreFinishFooter);
                doctorListView.addFooterView(footerView);
                loadMoreLayout.loadMoreFinishFooter.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFail(String errMsg) {
            pullRefreshView.onHeaderRefComplete();
            loadMoreLayout.setLoading(false);
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        public void onSysFail(int code, String errMsg) {
            pullRefreshView.onHeaderRefComplete();
            loadMoreLayout.setLoading(false);
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a full-width dialog anchored at the top on first use. On every show it rebinds the
     * list views, adapters and listeners to the shared lists and restores highlights from
     * selectedProvinceCode and selectedCityCode.
     */
    public void showAreaDialog() {
        if (areaDialog == null) {
            areaDialog = new Dialog(context, R.style.homepage_search_dialog);
            Window window = areaDialog.getWindow();
            WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.TOP;
            attributes.x = 0;
            attributes.y = 0;
            window.setAttributes(attributes);
            areaDialog.setContentView(R.layout.dialog_search_area_layout);
        }
        areaDialog.findViewById(R.id.searchrootlayout).setOnClickListener(this);
        provinceListView = (ListView) areaDialog.findViewById(R.id.provincelv);
        provinceAdapter = new AreaAdapter2(context, divisionList);
        provinceListView.setAdapter(provinceAdapter);
        provinceListView.setOnItemClickListener(new SelectionClickListener());

        provinceTextView = (TextView) areaDialog.findViewById(R.id.all_province_tv);
        provinceTextView.setOnClickListener(this);

        cityTextView = (TextView) areaDialog.findViewById(R.id.all_city_tv);
        cityTextView.setOnClickListener(this);

        cityListView = (ListView) areaDialog.findViewById(R.id.citylv);
        cityAdapter = new AreaAdapter(context, cityList, true);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(new SelectionClickListener());

        hospitalAdapter = new HospitalAdapter(context, hospitalList);

        // For a saved province, this rebuilds cityList from its children and marks it. The
        // all-city entry is blue only when the whole province was chosen, meaning the city code
        // equals the province code.
        if (!"".equals(selectedProvinceCode)) {
            for (int i = 0; i < divisionList.size(); i++) {
                if (divisionList.get(i).getAreaCode().equals(selectedProvinceCode)) {
                    provinceListView.setSelection(i);
                    selectedProvinceIndex = i;
                    divisionList.get(i).setClick(true);
                    cityList.clear();
                    cityList.addAll(divisionList.get(i).getChildren());
                    if (selectedProvinceCode.equals(selectedCityCode)) {
                        cityTextView.setTextColor(context.getResources().getColor(R.color.color_00AFF0));
                    } else {
                        cityTextView.setTextColor(context.getResources().getColor(R.color.workbench_name_text_color));
                    }
                } else {
                    divisionList.get(i).setClick(false);
                }
            }
        } else {
            for (int i = 0; i < divisionList.size(); i++) {
                divisionList.get(i).setClick(false);
            }
            cityTextView.setTextColor(context.getResources().getColor(R.color.workbench_name_text_color));
            provinceTextView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            cityList.clear();
        }
        // Marks the saved city. When a whole province was chosen, selectedCityCode is the province
        // code, so a child is marked only if its code equals that.
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getAreaCode().equals(selectedCityCode)) {
                cityListView.setSelection(i);
                cityList.get(i).setSelected(true);
            } else {
                cityList.get(i).setSelected(false);
            }
        }

        provinceAdapter.notifyDataSetChanged();
        cityAdapter.notifyDataSetChanged();
        areaDialog.show();
    }

    /**
     * Built once and anchored at the top like the area dialog. Each show creates new adapters over
     * the shared lists, shows the spinner and requests hospitals for the current areaCode.
     */
    public void showHospitalDialog() {
        if (hospitalDialog == null) {
            hospitalDialog = new Dialog(context, R.style.homepage_search_dialog);
            Window window = hospitalDialog.getWindow();
            WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.TOP;
            attributes.x = 0;
            attributes.y = 0;
            window.setAttributes(attributes);
            hospitalDialog.setContentView(R.layout.dialog_search_hospital_layout);
        }

        progressLayout = (RelativeLayout) hospitalDialog.findViewById(R.id.postProgressBarRelative);
        progressLayout.setVisibility(View.VISIBLE);

        hospitalTextView = (TextView) hospitalDialog.findViewById(R.id.all_hosptial_tv);
        hospitalTextView.setOnClickListener(this);

        officeTextView = (TextView) hospitalDialog.findViewById(R.id.all_offices_tv);
        officeTextView.setOnClickListener(this);

        ListView hospitallv = (ListView) hospitalDialog.findViewById(R.id.hospitallv);
        hospitalDialog.findViewById(R.id.searchrootlayout).setOnClickListener(this);

        hospitalAdapter = new HospitalAdapter(context, hospitalList);
        hospitallv.setAdapter(hospitalAdapter);
        hospitallv.setOnItemClickListener(new SelectionClickListener());

        ListView officeslv = (ListView) hospitalDialog.findViewById(R.id.officeslv);
        officeAdapter = new OfficeAdapter(context, officeList, true);
        officeslv.setAdapter(officeAdapter);
        officeslv.setOnItemClickListener(new SelectionClickListener());

        loadHospitals(areaCode);
        hospitalDialog.show();
    }

    /**
     * Sends the area code as is; an empty areaCode applies no area filter.
     */
    private void loadHospitals(String areaCode) {
        HospitalReqBean hospitalReqBean = new HospitalReqBean(context);
        HospitalReqBean.JsonData jsonData = hospitalReqBean.new JsonData();
        jsonData.setAreaCode(areaCode);
        hospitalReqBean.setJsonData(jsonData);
        presenter.requestHospitalList(requestTag, hospitalReqBean);
    }

    @NBSInstrumented
    class SelectionClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            switch (parent.getId()) {
                // A province tap only refreshes the city list and clears the hospital and office
                // data. areaCode stays unchanged and no doctors are reloaded until a city or "all"
                // is chosen.
                case R.id.provincelv: //省
                    selectedProvinceIndex = position;
                    provinceTextView.setBackgroundColor(Color.parseColor("#F0F0F0"));
                    cityList.clear();
                    cityList.addAll(divisionList.get(position).getChildren());
                    // Moving to another province clears the city marks. Returning to the saved
                    // province turns the all-city entry blue again if the whole province was
                    // chosen.
                    if (!divisionList.get(position).getAreaCode().equals(selectedProvinceCode)) {
                        for (int j = 0; j < cityList.size(); j++) {
                            cityList.get(j).setSelected(false);
                            cityTextView.setTextColor(context.getResources().getColor(R.color.workbench_name_text_color));
                        }
                    } else {
                        if (divisionList.get(position).getAreaCode().equals(selectedCityCode)) {
                            cityTextView.setTextColor(context.getResources().getColor(R.color.color_00AFF0));
                        }
                    }
                    cityAdapter.notifyDataSetChanged();

                    for (int i = 0; i < divisionList.size(); i++) {
                        if (i == position) {
                            divisionList.get(i).setClick(true);
                        } else {
                            divisionList.get(i).setClick(false);
                        }
                    }
                    provinceAdapter.notifyDataSetChanged();

                    hospitalCid = "";
                    officeCid = "";

                    hospitalList.clear();
                    officeList.clear();
                    if (null != hospitalAdapter) {
                        hospitalAdapter.notifyDataSetChanged();
                    }
                    if (null != officeAdapter) {
                        officeAdapter.notifyDataSetChanged();
                    }
                    break;
                // Applies the tapped city as the area filter, saves the province from
                // selectedProvinceIndex, drops the hospital and office choices, reloads page 1 and
                // closes the dialog.
                case R.id.citylv: //市
                    searchHospitalTextView.setText("全部医院");
                    searchAreaTextView.setText(cityList.get(position).getAreaName());

                    areaCode = cityList.get(position).getAreaCode();

                    for (int i = 0; i < cityList.size(); i++) {
                        if (i == position) {
                            cityList.get(i).setSelected(true);
                        } else {
                            cityList.get(i).setSelected(false);
                        }
                    }
                    selectedCityCode = cityList.get(position).getAreaCode();

                    // selectedProvinceIndex was set by the province tap or by the restore in
                    // showAreaDialog that showed this city list.
                    selectedProvinceCode = divisionList.get(selectedProvinceIndex).getAreaCode();
                    selectedProvinceName = divisionList.get(selectedProvinceIndex).getAreaName();

                    selectedHospitalIndex = -1;
                    selectedHospitalCid = "";
                    selectedHospitalName = "";
                    selectedOfficeCid = "";

                    loadMoreLayout.setCurrentPage(1);

                    hospitalCid = "";
                    officeCid = "";

                    hospitalList.clear();
                    officeList.clear();
                    if (null != cityAdapter) {
                        cityAdapter.notifyDataSetChanged();
                    }
                    if (null != hospitalAdapter) {
                        hospitalAdapter.notifyDataSetChanged();
                    }
                    if (null != officeAdapter) {
                        officeAdapter.notifyDataSetChanged();
                    }

                    loadMoreLayout.setCurrentPage(1);
                    loadDoctors(1, areaCode, hospitalCid, officeCid, checkType, logonState,registerState,"");

                    areaDialog.dismiss();
                    break;
                // A hospital tap only highlights the row and loads its offices; the doctor filter
                // changes only when an office or "all offices" is chosen.
                case R.id.hospitallv: //医院
                    selectedHospitalIndex = position;
                    hospitalTextView.setBackgroundColor(Color.parseColor("#F0F0F0"));

                    for (int i = 0; i < hospitalList.size(); i++) {
                        if (i == position) {
                            hospitalList.get(i).setClick(true);
                        } else {
                            hospitalList.get(i).setClick(false);
                        }
                    }
                    hospitalAdapter.notifyDataSetChanged();

                    loadOffices(hospitalList.get(position).getHospitalCid());
                    progressLayout.setVisibility(View.VISIBLE);
                    break;
                // Applies the hospital and the office together, using the hospital row recorded by
                // the earlier hospital tap.
                case R.id.officeslv: //科室
                    selectedOfficeCid = officeList.get(position).getOfficeCid();
                    selectedHospitalCid = hospitalList.get(selectedHospitalIndex).getHospitalCid();
                    selectedHospitalName = hospitalList.get(selectedHospitalIndex).getHospital();
                    hospitalCid = selectedHospitalCid;

                    searchHospitalTextView.setText(officeList.get(position).getOffice());

                    officeCid = officeList.get(position).getOfficeCid();

                    hospitalDialog.dismiss();

                    loadMoreLayout.setCurrentPage(1);
                    loadDoctors(1, areaCode, hospitalCid, officeCid, checkType, logonState,registerState,"");

                    break;
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    /**
     * 发送药品给选中的医生
     */
    private void sendDrugs(List<String> doctorCids, List<String> doctorNames) {
        showAlertDialog();
        sendDrugsRequest(doctorCids, doctorNames);
    }

    /**
     * 发送药品给选中的医生
     */
    private void sendDrugsRequest(List<String> doctorCids, List<String> doctorNames) {
        DrugDetailApi drugDetailApi = new DrugDetailApi(context, new SendDrugsCallback());
        SendDrugsToDoctorReqBean bean = new SendDrugsToDoctorReqBean();
        SendDrugsToDoctorReqBean.JsonDataBean jsonDataBean = bean.new JsonDataBean();
        jsonDataBean.setAssistantCid(UserSession.getUserId(context));
        jsonDataBean.setAssistantName(UserSession.getUserName(context));
        jsonDataBean.setMedicineName(medicineName);
        jsonDataBean.setGeneralName(genericName);
        jsonDataBean.setMedicineCid(drugId);
        jsonDataBean.setDoctorCids(doctorCids);
        jsonDataBean.setDoctorNames(doctorNames);
        bean.setJsonData(jsonDataBean);
        drugDetailApi.sendDrugsToDoctor(activityClassName, bean);
    }

    /**
     * On success it shows a toast and closes the screen once the toast finishes. On either failure
     * it shows a generic network warning and stays open so the user can try again.
     */
    public class SendDrugsCallback extends DoctorMedicineCallBack {
        @Override
        public void onSendDrugsToDoctor(SendDrugsToDoctorResBean bean) {
            dismissAlertDialog();
            Alert.getInstance(context).showSuccess("添加成功", new MToast.Callback() {
                @Override
                public void finished() {
                    finish();
                }
            });
        }

        @Override
        public void onFail(String errMsg) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int code, String errMsg) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }
    }

    @Override
    public void onResume() {
        StatService.onPageStart(context, "全部医生");
        super.onResume();
    }

    @Override
    public void onPause() {
        StatService.onPageEnd(context, "全部医生");
        super.onPause();
    }

    /**
     * Removes by index from both lists together, keeping cids and names aligned, and decrements
     * selectedCount alongside.
     */
    public void removeDoctor(String cid) {
        for (int i = 0; i < getSelectedCount(); i++) {
            if (StringUtil.isEquals(cid, selectedDoctorIds.get(i))) {
                selectedDoctorIds.remove(i);
                selectedDoctorNames.remove(i);
                selectedCount--;
            }
        }
    }

    /**
     * 医生未被选中时加入选中列表
     */
    public void addDoctor(String cid, String userName) {


        boolean isCanAdd = true;
        for (int i = 0; i < getSelectedCount(); i++) {
            if (StringUtil.isEquals(cid, selectedDoctorIds.get(i))) {
                isCanAdd = false;
            }
        }
        if (isCanAdd) {
            selectedDoctorIds.add(cid);
            selectedDoctorNames.add(userName);
            selectedCount++;
        }
    }

    /**
     * Derived from the id list, not from the selectedCount field; the selection loops and the
     * apply button label use this value.
     */
    public int getSelectedCount() {
        return selectedDoctorIds.size();
    }

    @Override
    protected void onDestroy() {
        if (null != doctorUpdateReceiver) {
            context.unregisterReceiver(doctorUpdateReceiver);
        }
        unregisterReceiver(addPresReceiver);
        super.onDestroy();
    }

    /**
     * 底部布局
     */
    public RelativeLayout footerView;
    /**
     * 添加选中医生的个数
     */
    public int selectedCount;
    /**
     * 添加选中医生的广播
     */
    AddPresBroadcast addPresReceiver;

    /**
     * Inserts the doctor carried by the add-prescription-doctor broadcast at the top of the list,
     * scrolls there, adds it to the selection and restyles the apply button.
     */
    public class AddPresBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppConstants.BroadcastActions.ADD_PRESCRIPTION_DOCTOR.equals(intent.getAction())) {
                // 将新添加的医生插入列表顶部并选中
                DoctorList doctor = (DoctorList) intent.getSerializableExtra("doctorList");
                // Inserted into the same list the adapter holds. A later page-1 reload clears it
                // unless the server returns that doctor.
                doctorList.add(0, doctor);
                doctorAdapter.notifyDataSetChanged();
                doctorListView.setSelection(0);
                addDoctor(doctor.getCid(), doctor.getUserName());
                if (getSelectedCount() > 0) {
                    applyTextView.setBackgroundResource(R.color.home_news_doctor);
                    applyTextView.setTextColor(context.getResources().getColor(R.color.QR_code_title));
                    applyTextView.setText("添加" + " (" + getSelectedCount() + ")");
                } else {
                    applyTextView.setBackgroundResource(R.color.color_E6E9ED);
                    applyTextView.setTextColor(context.getResources().getColor(R.color.color_AAB2BD));
                    applyTextView.setText("添加");
                }
            }
        }
    }

    /**
     * Created on the first type-filter click and reused after that.
     */
    private FilterDialogV2 typeSelectPopup;
    /**
     * Ignores a null state. Otherwise it stores the three states, labels the filter "类型" when all
     * are 0 and "已选" otherwise, and reloads page 1 with the other filters unchanged.
     */
    private FilterDialogV2.OnFilterSubmitListener typeSelectListener = new FilterDialogV2.OnFilterSubmitListener() {
        @Override
        public void onSubmit(SelectionState submitState) {
            if (null != submitState) {
                checkType = submitState.getCheckState();
                logonState = submitState.getLogonState();
                registerState = submitState.getRegisterState();
                if (checkType == 0 && logonState == 0 && registerState == 0) {
                    searchTypeTextView.setText("类型");
                } else {
                    searchTypeTextView.setText("已选");
                }

                loadMoreLayout.setCurrentPage(1);
                loadDoctors(1, areaCode, hospitalCid, officeCid, checkType, logonState,registerState,"");
            }
        }
    };
}
