/*
 * Shows a paged list of doctors for the signed-in assistant. The list can be narrowed by area, by
 * hospital and office, and by a type filter, and the screen also offers pull-to-refresh, load-more
 * and an invite-by-QR-code action. Startup first asks for a location, and the location callback
 * seeds the area filter before loading page 1 through loadDoctors. Each later filter change that
 * issues a query resets the load-more page to 1 and calls loadDoctors again. The area and hospital
 * dialogs share lists and selection indexes with the inner item-click listener and the response
 * callback, which mark rows and notify the adapters. A broadcast receiver patches an edited doctor
 * in the loaded list without reloading.
 */
package com.melnovik.dh.ui.doctor.activitys;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.ReceiverUtil;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.Children;
import com.melnovik.dh.ui.accountmanage.beans.DivisionVoList;
import com.melnovik.dh.ui.accountmanage.beans.DivisionVoListJson;
import com.melnovik.dh.ui.accountmanage.dao.DivisionVoDao;
import com.melnovik.dh.ui.doctor.activitys.adapter.AreaAdapter;
import com.melnovik.dh.ui.doctor.activitys.adapter.AreaAdapter2;
import com.melnovik.dh.ui.doctor.activitys.adapter.HospitalAdapter;
import com.melnovik.dh.ui.doctor.activitys.adapter.OfficeAdapter;
import com.melnovik.dh.ui.doctor.activitys.c.DoctorListCallBack;
import com.melnovik.dh.ui.doctor.adapter.DoctorListAdapter;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.doctor.beans.request.GetAllDoctorReqBean;
import com.melnovik.dh.ui.doctor.beans.request.GetLocationReqBean;
import com.melnovik.dh.ui.doctor.beans.request.GetOfficesReqBean;
import com.melnovik.dh.ui.doctor.beans.request.GetQueryQrCodeContentReqBean;
import com.melnovik.dh.ui.doctor.beans.request.HospitalReqBean;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.doctor.beans.response.GetAllDoctorListResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetLocationResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetOfficesResBean;
import com.melnovik.dh.ui.doctor.beans.response.GetQueryQrCodeContentResBean;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.filter.FilterDialog;
import com.melnovik.dh.utils.filter.SelectionState;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyAllDoctorActivity extends BaseActivity implements LoadMoreLayout.OnLoadListener,
        PullToRefreshView.OnHeaderRefreshListener {

    public static final String TAG = MyAllDoctorActivity.class.getSimpleName();

    @ViewInject(R.id.back)
    private LinearLayout backLayout;

    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView pullRefreshView;

    @ViewInject(R.id.title)
    private TextView titleView;

    @ViewInject(R.id.homepage_select_area_layout)
    private LinearLayout selectAreaLayout;

    @ViewInject(R.id.homepage_select_hospital_layout)
    private LinearLayout selectHospitalLayout;

    @ViewInject(R.id.search_doctor_layout)
    private LinearLayout searchDoctorLayout;

    @ViewInject(R.id.myalldoctor_search_tv)
    private TextView searchTv;

    @ViewInject(R.id.search_area_tv)
    private TextView searchAreaTv;

    @ViewInject(R.id.search_hospital_tv)
    private TextView searchHospitalTv;

    @ViewInject(R.id.commonNoDataView)
    private LinearLayout noDataLayout;

    @ViewInject(R.id.commonNoDataTxt)
    private TextView noDataTxt;

    @ViewInject(R.id.commonFailView)
    private LinearLayout failLayout;

    @ViewInject(R.id.search_type_tv)
    private TextView searchTypeTv;

    @ViewInject(R.id.myalldoctor_invite_doctor_layout)
    private LinearLayout inviteDoctorLayout;

    @ViewInject(R.id.search_never_register_type_tv)
    private TextView searchNeverRegisterTypeTv;

    /**
     * The codes, names and indexes from here down remember what the area and hospital dialogs
     * should highlight when they reopen. The separate areaCodeFilter, hospitalCidFilter and
     * officeCidFilter fields hold what is actually sent in each doctor query. An empty string
     * means no selection at that level.
     */
    private String provinceCode = "";
    private String provinceName = "";
    private String areaCode = "";
    /**
     * Position in divisionList of the province whose cities are listed, or -1 when none is chosen.
     * The city-row and all-cities handlers index divisionList with it.
     */
    private int selectedProvinceIndex = -1;
    private String hospitalCid = "";
    private String hospitalName = "";
    private String officeCid = "";

    /**
     * Both dialogs are built lazily on first show and then reused, so their child views and
     * adapters are looked up again on every show.
     */
    private Dialog areaDialog;
    private Dialog hospitalDialog;
    private FilterDialog typeFilterDialog;
    private ListView cityListView;
    private ListView provinceListView;
    private TextView provinceTv, cityTv;
    private TextView officeTv, hospitalTv;
    /**
     * Holds the current page number. Fresh queries set it to 1 so that onAllDoctorsLoaded replaces
     * the list instead of appending to it.
     */
    @ViewInject(R.id.loadMoreLayout)
    LoadMoreLayout loadMoreLayout;

    @ViewInject(R.id.mydoctorListView)
    ListView doctorListView;

    @ViewInject(R.id.searchContentLayout)
    LinearLayout searchContentLayout;

    @ViewInject(R.id.homepage_select_type_layout)
    LinearLayout selectTypeLayout;

    /**
     * Sends location, doctor, hospital and office requests. It is built with the inner
     * DoctorListCallback instance, whose methods handle the responses by type.
     */
    com.melnovik.dh.ui.doctor.activitys.network.DoctorListCallback doctorRequester;

    /**
     * Wraps doctorList, so any change to that list must be followed by notifyDataSetChanged.
     */
    DoctorListAdapter doctorAdapter;
    DivisionVoDao divisionRequester;

    // 定义适配器
    AreaAdapter2 areaAdapter;
    AreaAdapter cityAdapter;
    HospitalAdapter hospitalAdapter;
    OfficeAdapter officeAdapter;
    RelativeLayout hospitalLoadingLayout;

    /**
     * Position in hospitalList whose offices are currently listed, or -1. The office-row and
     * all-offices handlers read hospitalList at this index.
     */
    private int selectedHospitalIndex = -1;
    /**
     * These four type-filter states come from the filter dialog and are passed unchanged to every
     * doctor query. isLogon starts as 0 or 2 depending on the launch extra.
     */
    protected int isCheck;
    protected int isMy;
    protected int isLogon;
    protected int registerState;

    /**
     * The same value goes to the request and to loadMoreLayout, so the layout can tell a full page
     * from a short last page.
     */
    private int pageSize = 10;

    /**
     * Created in onCreate and filled only by onAllDoctorsLoaded. Page 1 replaces its contents and
     * later pages append to them.
     */
    List<DoctorList> doctorList;
    /**
     * Province list read once from local storage in initDivisionList. Each entry's children fill
     * cityList when that province is chosen.
     */
    List<DivisionVoList> divisionList = new ArrayList<DivisionVoList>();
    List<Children> cityList = new ArrayList<Children>();
    List<HospitalBean> hospitalList = new ArrayList<HospitalBean>();
    List<GetOfficesResBean.Data> officeList = new ArrayList<GetOfficesResBean.Data>();

    String areaCodeFilter = "";
    String hospitalCidFilter = "";
    int pageIndex = 1;
    private String officeCidFilter = "";
    /**
     * Kept in a field so onDestroy can unregister the same instance.
     */
    private BroadcastReceiver doctorUpdateReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for a doctor edit. It finds the first loaded doctor with the same cid, copies
        // the edited fields onto it and redraws the list. If no row matches, nothing changes apart
        // from the redraw.
        doctorUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    if (!TextUtils.isEmpty(action)) {
                        if (action.equals("com.melnovik.dh.refresh.mydocotorpage")) {
                            DoctorPersonalInfoBean.DoctorPersonalInfo doctorItem =
                                    (DoctorPersonalInfoBean.DoctorPersonalInfo) intent.getSerializableExtra("doctorItem");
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
                                doctorAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melnovik.dh.refresh.mydocotorpage");
        filter.addAction("com.melnovik.dh.refresh.mydoctorpage.reset");
        // Two actions are registered, but onReceive acts only on the refresh action that carries a
        // doctorItem extra.
        ReceiverUtil.registerInAppReceiver(context, doctorUpdateReceiver, filter);
        noDataLayout.setVisibility(View.GONE);
        // Fetches the invite QR code early so that it is stored before the invite button is used.
        requestQrCode();
        Intent intent = this.getIntent();
        boolean isNeverRegisterLogon = false;
        // The launch extra picks one of two modes. The normal mode lets the type filter be changed
        // and starts with isLogon 0. The other mode locks the type filter, shows a fixed type
        // label, starts with isLogon 2 and passes the flag to the list adapter.
        if (intent != null) {
            isNeverRegisterLogon = intent.getBooleanExtra("isNeverResgistered", false);
            if (!isNeverRegisterLogon) {
                selectTypeLayout.setEnabled(true);
                titleView.setText("全部医生");
                searchNeverRegisterTypeTv.setVisibility(View.GONE);
                searchTypeTv.setVisibility(View.VISIBLE);
                isLogon = 0;
            } else {
                selectTypeLayout.setEnabled(false);
                titleView.setText("邀请未注册医生");
                searchNeverRegisterTypeTv.setVisibility(View.VISIBLE);
                searchTypeTv.setVisibility(View.GONE);
                isLogon = 2;
            }
        }
        initDivisionList();
        noDataTxt.setText("没有您要查询的医生");
        // The requester must exist before loadLocation at the end of this method, which starts the
        // first query.
        doctorRequester = new com.melnovik.dh.ui.doctor.activitys.network.DoctorListCallback(context, new DoctorListCallback());
        doctorList = new ArrayList<DoctorList>();
        doctorAdapter = new DoctorListAdapter(context, doctorList, isNeverRegisterLogon);
        doctorListView.setAdapter(doctorAdapter);
        bindClickListeners();
        pullRefreshView.setOnHeaderRefreshListener(this);
        loadMoreLayout.setOnLoadListener(this);
        loadMoreLayout.setPageSize(pageSize);
        // Fetches a location first. Its response sets the area filter and then loads page 1, so no
        // doctor request is sent directly from onCreate.
        loadLocation();
    }

    /**
     * Replaces divisionList with the stored province list. If nothing is stored or the list is
     * empty, divisionList stays as it was, and the area dialog then shows no provinces.
     */
    private void initDivisionList() {
        divisionRequester = new DivisionVoDao(context);
        DivisionVoListJson divisionJson = divisionRequester.loadDivisionVoList();
        if (divisionJson != null) {
            List<DivisionVoList> voList = divisionJson.getDivisionVoList();
            if (!voList.isEmpty()) {
                divisionList.clear();
                divisionList.addAll(voList);
            }
        }
    }

    /**
     * Every view here routes to onClick, which dispatches on the view id.
     */
    private void bindClickListeners() {
        backLayout.setOnClickListener(this);
        selectAreaLayout.setOnClickListener(this);
        selectHospitalLayout.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        failLayout.setOnClickListener(this);
        searchContentLayout.setOnClickListener(this);
        selectTypeLayout.setOnClickListener(this);
        inviteDoctorLayout.setOnClickListener(this);
        searchDoctorLayout.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_all_doctor;
    }

    /**
     * Copies the four type states from the dialog and sets the type label to the default text when
     * all four are 0, or to a "selected" text otherwise. It then reloads page 1 with the current
     * area, hospital and office filters.
     */
    private FilterDialog.OnFilterConfirmListener typeFilterListener = new FilterDialog.OnFilterConfirmListener() {

        @Override
        public void onSelected(SelectionState selectionState) {
            if (selectionState != null) {
                isCheck = selectionState.getCheckState();
                isMy = selectionState.getMineState();
                isLogon = selectionState.getLogonState();
                registerState = selectionState.getRegisterState();
                if (isCheck == 0 && isMy == 0 && isLogon == 0 && registerState == 0) {
                    searchTypeTv.setText("类型");
                } else {
                    searchTypeTv.setText("已选");
                }
                loadMoreLayout.setCurrentPage(1);
                loadDoctors(1, areaCodeFilter, hospitalCidFilter, officeCidFilter, isCheck,
                        isLogon, isMy, registerState, "");
            }
        }
    };

    /**
     * The trace-engine calls bracket the whole dispatch, so a new case must not return early, or
     * onClickEventExit would be skipped. The dialog row ids handled below are wired in
     * showAreaDialog and showHospitalDialog.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.homepage_select_area_layout:
                showAreaDialog();
                break;
            case R.id.homepage_select_hospital_layout:
                showHospitalDialog();
                break;
            case R.id.homepage_select_type_layout:
                // The filter dialog is created once, so it keeps its own selection state across
                // showings.
                if (typeFilterDialog == null) {
                    typeFilterDialog = new FilterDialog(typeFilterListener);
                }
                typeFilterDialog.show(context);
                break;

            case R.id.searchContentLayout:
                // The search screen receives only the current isLogon value, not the area or
                // hospital filters.
                Intent intent = new Intent(context, FindDoctorSearchDoctorActivity.class);
                intent.putExtra("IsLogon", isLogon);
                startActivity(intent);
                break;
            case R.id.myalldoctor_search_tv:
                loadMoreLayout.setCurrentPage(1);
                loadDoctors(1, areaCodeFilter, hospitalCidFilter, officeCidFilter, isCheck,
                        isLogon, isMy, registerState, "");
                break;
            case R.id.commonFailView:
                // The fail view retries from the location step, which in turn reloads the doctors.
                loadLocation();
                break;

            case R.id.myalldoctor_invite_doctor_layout:
                // Appends the assistant's cid, user name and account to the stored QR code URL as
                // query parameters, ending with a fixed it=3. It uses whatever QR code value the
                // preferences hold at click time, so the result depends on requestQrCode having
                // stored one.
                String inviteUrl = new UserPreferences(context).getInviteDoctorQrCode() + "&ic="
                        + new UserPreferences(context).getCid() + "&iN="
                        + new UserPreferences(context).getUserName() + "&ia="
                        + new UserPreferences(context).getUserAccount() + "&it=3";
                DialogUtils.showInviteDoctorQrDialog(context, "医生,您好!", new UserPreferences(context).getUserName() + " 申请成为您的助手",
                        inviteUrl);
                break;

            // The all-provinces row clears every area, hospital and office selection and filter.
            // It then empties the hospital and office lists and loads page 1 with no area.
            case R.id.all_province_tv:
                provinceCode = "";
                provinceName = "";
                areaCode = "";
                selectedProvinceIndex = -1;
                selectedHospitalIndex = -1;
                hospitalCid = "";
                hospitalName = "";
                officeCid = "";
                searchAreaTv.setText("全部地区");
                searchHospitalTv.setText("全部医院");
                hospitalList.clear();
                officeList.clear();
                if (hospitalAdapter != null) {
                    hospitalAdapter.notifyDataSetChanged();
                }
                if (officeAdapter != null) {
                    officeAdapter.notifyDataSetChanged();
                }
                areaCodeFilter = "";
                hospitalCidFilter = "";
                officeCidFilter = "";
                loadMoreLayout.setCurrentPage(1);
                loadDoctors(1, areaCodeFilter, hospitalCidFilter, officeCidFilter, isCheck,
                        isLogon, isMy, registerState, "");
                areaDialog.dismiss();
                break;

            // The all-cities row applies the whole chosen province as the area. For example, after
            // province index 3 is tapped, areaCode and areaCodeFilter both become that province's
            // code. Because areaCode equals provinceCode, the next showAreaDialog colours the
            // all-cities row as selected. With no province chosen, it falls back to no area.
            case R.id.all_city_tv:
                if (selectedProvinceIndex == -1) {
                    provinceCode = "";
                    provinceName = "";
                    areaCode = "";
                    searchAreaTv.setText("全部地区");
                    searchHospitalTv.setText("全部医院");
                    areaCodeFilter = "";
                } else {
                    // 以选中的省份作为地区筛选条件
                    provinceCode = divisionList.get(selectedProvinceIndex).getAreaCode();
                    provinceName = divisionList.get(selectedProvinceIndex).getAreaName();
                    searchAreaTv.setText(provinceName);
                    areaCode = provinceCode;
                    for (int i = 0; i < cityList.size(); i++) {
                        cityList.get(i).setSelected(false);
                    }
                    areaCodeFilter = provinceCode;
                }
                // 重置医院和科室数据
                selectedHospitalIndex = -1;
                hospitalCid = "";
                hospitalName = "";
                officeCid = "";
                areaDialog.dismiss();
                searchHospitalTv.setText("全部医院");
                hospitalList.clear();
                officeList.clear();
                if (hospitalAdapter != null) {
                    hospitalAdapter.notifyDataSetChanged();
                }
                if (officeAdapter != null) {
                    officeAdapter.notifyDataSetChanged();
                }
                hospitalCidFilter = "";
                officeCidFilter = "";
                loadMoreLayout.setCurrentPage(1);
                loadDoctors(1, areaCodeFilter, hospitalCidFilter, officeCidFilter, isCheck,
                        isLogon, isMy, registerState, "");
                break;

            // Clears the hospital and office filters but keeps the area filter. The hospital and
            // office lists are not emptied here; the next showHospitalDialog reloads them.
            case R.id.all_hosptial_tv:
                selectedHospitalIndex = -1;
                hospitalCid = "";
                hospitalName = "";
                officeCid = "";
                searchHospitalTv.setText("全部医院");
                hospitalDialog.dismiss();
                hospitalCidFilter = "";
                officeCidFilter = "";
                loadMoreLayout.setCurrentPage(1);
                loadDoctors(1, areaCodeFilter, hospitalCidFilter, officeCidFilter, isCheck,
                        isLogon, isMy, registerState, "");
                break;

            case R.id.all_offices_tv:
                // 显示医院的名称
                if (selectedHospitalIndex == -1) {
                    hospitalCid = "";
                    hospitalName = "";
                    officeCid = "";
                    hospitalCidFilter = "";
                    searchHospitalTv.setText("全部医院");
                } else {
                    hospitalCid = hospitalList.get(selectedHospitalIndex).getHospitalCid();
                    hospitalName = hospitalList.get(selectedHospitalIndex).getHospital();
                    officeCid = hospitalCid;
                    hospitalCidFilter = hospitalCid;
                    searchHospitalTv.setText(hospitalName);
                }
                hospitalDialog.dismiss();
                // Only the office filter is cleared, which queries the whole hospital.
                officeCidFilter = "";
                loadMoreLayout.setCurrentPage(1);
                loadDoctors(1, areaCodeFilter, hospitalCidFilter, officeCidFilter, isCheck,
                        isLogon, isMy, registerState, "");
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-to-refresh always restarts at page 1 with the current filters.
        loadMoreLayout.setCurrentPage(1);
        loadDoctors(1, areaCodeFilter, hospitalCidFilter, officeCidFilter, isCheck,
                isLogon, isMy, registerState, "");
    }

    /**
     * currentPage comes from loadMoreLayout and is not reset, so onAllDoctorsLoaded appends the
     * results.
     */
    @Override
    public void onLoadMore(int currentPage) {
        loadDoctors(currentPage, areaCodeFilter, hospitalCidFilter, officeCidFilter, isCheck, isLogon, isMy,
                registerState, "");
    }

    /**
     * Public because the fail view and onCreate both use it to restart the location-then-doctors
     * sequence.
     */
    public void loadLocation() {
        GetLocationReqBean requestBean = new GetLocationReqBean();
        doctorRequester.requestLocation(TAG, requestBean);
    }

    /**
     * Builds one page query from the arguments plus the assistant cid from the session. Every call
     * in this class passes the current field values, with an empty doctor name.
     */
    private void loadDoctors(int pageIndex, String areaCode, String hospitalCid, String officeCid, int isCheck,
                             int isLogon, int isMy, int registerState, String doctorName) {
        GetAllDoctorReqBean requestBean = new GetAllDoctorReqBean(context);
        GetAllDoctorReqBean.JsonData jsonData = new GetAllDoctorReqBean.JsonData();
        jsonData.setAssistantCid(UserSession.getUserId(context));
        jsonData.setCurrentPage(pageIndex);
        jsonData.setPageSize(pageSize);
        jsonData.setArea(areaCode);
        jsonData.setHospitalCid(hospitalCid);
        jsonData.setDoctorName(doctorName);
        jsonData.setOfficeCid(officeCid);
        jsonData.setIsCheck(isCheck);
        jsonData.setIsLogon(isLogon);
        jsonData.setIsMy(isMy);
        jsonData.setRegisterState(registerState);
        requestBean.setJsonData(jsonData);
        doctorRequester.requestAllDoctors(TAG, requestBean);
    }

    /**
     * Fetches the offices of one hospital. The result replaces officeList in onOfficesLoaded.
     */
    private void loadOffices(String hospitalCid) {
        GetOfficesReqBean requestBean = new GetOfficesReqBean(context);
        GetOfficesReqBean.JsonData jsonData = new GetOfficesReqBean.JsonData();
        jsonData.setHospitalCid(hospitalCid);
        requestBean.setJsonData(jsonData);
        doctorRequester.requestOffices(TAG, requestBean);
    }

    /**
     * New adapters are bound on each show so they wrap the current shared lists. If provinceCode
     * is set, the matching province is marked, its cities are loaded, and the all-cities row is
     * coloured when the area is the province itself. Otherwise all marks are cleared and the city
     * list is emptied.
     */
    public void showAreaDialog() {
        if (areaDialog == null) {
            areaDialog = new Dialog(context, R.style.homepage_search_dialog);
            Window dialogWindow = areaDialog.getWindow();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.TOP;
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
            areaDialog.setContentView(R.layout.dialog_search_area_layout);
        }
        areaDialog.findViewById(R.id.searchrootlayout).setOnClickListener(this);
        provinceListView = (ListView) areaDialog.findViewById(R.id.provincelv);
        // A new hospitalAdapter is also made further down, even though this dialog has no hospital
        // list. This keeps the later clear-and-notify steps in the area handlers from hitting a
        // null adapter.
        areaAdapter = new AreaAdapter2(context, divisionList);
        provinceListView.setAdapter(areaAdapter);
        provinceListView.setOnItemClickListener(new ItemClickListener());
        provinceTv = (TextView) areaDialog.findViewById(R.id.all_province_tv);
        provinceTv.setOnClickListener(this);
        cityTv = (TextView) areaDialog.findViewById(R.id.all_city_tv);
        cityTv.setOnClickListener(this);
        cityListView = (ListView) areaDialog.findViewById(R.id.citylv);
        cityAdapter = new AreaAdapter(context, cityList, true);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(new ItemClickListener());
        hospitalAdapter = new HospitalAdapter(context, hospitalList);
        // If a saved province code is missing from divisionList, selectedProvinceIndex keeps its
        // old value and cityList keeps its old contents.
        if (!"".equals(provinceCode)) {
            for (int i = 0; i < divisionList.size(); i++) {
                if (divisionList.get(i).getAreaCode().equals(provinceCode)) {
                    provinceListView.setSelection(i);
                    selectedProvinceIndex = i;
                    divisionList.get(i).setClick(true);
                    cityList.clear();
                    cityList.addAll(divisionList.get(i).getChildren());
                    if (provinceCode.equals(areaCode)) {
                        cityTv.setTextColor(context.getResources().getColor(R.color.color_00AFF0));
                    } else {
                        cityTv.setTextColor(context.getResources().getColor(R.color.workbench_name_text_color));
                    }
                } else {
                    divisionList.get(i).setClick(false);
                }
            }
        } else {
            for (int i = 0; i < divisionList.size(); i++) {
                divisionList.get(i).setClick(false);
            }
            cityTv.setTextColor(context.getResources().getColor(R.color.workbench_name_text_color));
            provinceTv.setBackgroundColor(Color.parseColor("#FFFFFF"));
            cityList.clear();
        }
        // Marks the city whose code equals areaCode. When areaCode is a province code, no city
        // matches and all cities are left unmarked.
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getAreaCode().equals(areaCode)) {
                cityListView.setSelection(i);
                cityList.get(i).setSelected(true);
            } else {
                cityList.get(i).setSelected(false);
            }
        }
        areaAdapter.notifyDataSetChanged();
        cityAdapter.notifyDataSetChanged();
        areaDialog.show();
    }

    /**
     * Shows the loading overlay until hospitals arrive, then requests hospitals for the current
     * area filter, so the list follows the chosen city or province.
     */
    public void showHospitalDialog() {
        if (hospitalDialog == null) {
            hospitalDialog = new Dialog(context, R.style.homepage_search_dialog);
            Window dialogWindow = hospitalDialog.getWindow();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.TOP;
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
            hospitalDialog.setContentView(R.layout.dialog_search_hospital_layout);
        }
        hospitalLoadingLayout = (RelativeLayout) hospitalDialog.findViewById(R.id.postProgressBarRelative);
        hospitalLoadingLayout.setVisibility(View.VISIBLE);
        hospitalTv = (TextView) hospitalDialog.findViewById(R.id.all_hosptial_tv);
        hospitalTv.setOnClickListener(this);
        officeTv = (TextView) hospitalDialog.findViewById(R.id.all_offices_tv);
        officeTv.setOnClickListener(this);
        ListView hospitalListView = (ListView) hospitalDialog.findViewById(R.id.hospitallv);
        hospitalDialog.findViewById(R.id.searchrootlayout).setOnClickListener(this);
        hospitalAdapter = new HospitalAdapter(context, hospitalList);
        hospitalListView.setAdapter(hospitalAdapter);
        hospitalListView.setOnItemClickListener(new ItemClickListener());
        ListView officeListView = (ListView) hospitalDialog.findViewById(R.id.officeslv);
        officeAdapter = new OfficeAdapter(context, officeList, true);
        officeListView.setAdapter(officeAdapter);
        officeListView.setOnItemClickListener(new ItemClickListener());
        loadHospitals(areaCodeFilter);
        hospitalDialog.show();
    }

    /**
     * HospitalReqBean.JsonData is an inner class, so it is created through the request instance.
     */
    private void loadHospitals(String areaCode) {
        HospitalReqBean requestBean = new HospitalReqBean(context);
        HospitalReqBean.JsonData jsonData = requestBean.new JsonData();
        jsonData.setAreaCode(areaCode);
        requestBean.setJsonData(jsonData);
        doctorRequester.requestHospitalList(TAG, requestBean);
    }

    /**
     * Response handler for the list requester. Its success methods update the shared lists and
     * views. Its failure methods only stop the refresh and loading indicators and keep the list
     * already shown.
     */
    class DoctorListCallback extends DoctorListCallBack {

        /**
         * Both this and onHideLoading replace the list with the fail view, whose click retries
         * from loadLocation.
         */
        @Override
        public void onEmpty() {
            super.onEmpty();
            pullRefreshView.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }

        @Override
        public void onHideLoading() {
            super.onHideLoading();
            pullRefreshView.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }

        /**
         * For one specific msgCode, doctors are loaded with the filters unchanged and no area is
         * taken from the response. Otherwise the area code and name, province code and city code
         * from the response become the starting selection, so the area dialog opens with them
         * highlighted.
         */
        @Override
        public void onLocationLoaded(GetLocationResBean resBean) {
            super.onLocationLoaded(resBean);
            String msgCode = resBean.getResultJson().getMsgCode();
            if ("BE212".equals(msgCode)) {
                loadDoctors(1, areaCodeFilter, hospitalCidFilter, officeCidFilter,
                        isCheck, isLogon, isMy, registerState, "");
                return;
            }
            areaCodeFilter = resBean.getResultJson().getData().getAreaCode();
            searchAreaTv.setText(resBean.getResultJson().getData().getAreaName());
            provinceCode = resBean.getResultJson().getData().getProvinceCode();
            areaCode = resBean.getResultJson().getData().getAreaCode();
            loadMoreLayout.setCurrentPage(1);
            loadDoctors(1, areaCodeFilter, hospitalCidFilter, officeCidFilter, isCheck,
                    isLogon, isMy, registerState, "");
        }

        /**
         * If no hospital has been applied, the office side is cleared and unmarked. Otherwise the
         * applied hospital is found by cid, remembered as selectedHospitalIndex and marked, and
         * its offices are requested so the dialog reopens on that hospital. If the cid is no
         * longer in the list, the index keeps its old value.
         */
        @Override
        public void onHospitalsLoaded(List<HospitalBean> hospitals) {
            super.onHospitalsLoaded(hospitals);
            hospitalLoadingLayout.setVisibility(View.GONE);
            hospitalList.clear();
            hospitalList.addAll(hospitals);
            if ("".equals(hospitalCid)) {
                hospitalTv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                officeTv.setTextColor(context.getResources().getColor(R.color.workbench_name_text_color));
                officeList.clear();
                officeAdapter.notifyDataSetChanged();
            } else {
                hospitalTv.setBackgroundColor(Color.parseColor("#F0F0F0"));
                for (int i = 0; i < hospitalList.size(); i++) {
                    HospitalBean hospitalBean = hospitalList.get(i);
                    if (hospitalBean.getHospitalCid().equals(hospitalCid)) {
                        selectedHospitalIndex = i;
                        hospitalBean.setClick(true);
                        loadOffices(hospitalBean.getHospitalCid());
                    } else {
                        hospitalBean.setClick(false);
                    }
                }
            }
            hospitalAdapter.notifyDataSetChanged();
        }

        /**
         * The all-offices row turns blue only when officeCid holds the selected hospital's own
         * cid, which is what the all-offices handler stores. A real office cid instead marks the
         * matching office row.
         */
        @Override
        public void onOfficesLoaded(GetOfficesResBean resBean) {
            super.onOfficesLoaded(resBean);
            hospitalLoadingLayout.setVisibility(View.GONE);
            officeList.clear();
            officeList.addAll(resBean.getResultJson().getData());
            if (selectedHospitalIndex != -1
                    && officeCid.equals(hospitalList.get(selectedHospitalIndex).getHospitalCid())) {
                officeTv.setTextColor(context.getResources().getColor(R.color.color_00AFF0));
            } else {
                officeTv.setTextColor(context.getResources().getColor(R.color.workbench_name_text_color));
            }
            for (int i = 0; i < officeList.size(); i++) {
                GetOfficesResBean.Data office = officeList.get(i);
                if (office.getOfficeCid().equals(officeCid)) {
                    office.setClick(true);
                } else {
                    office.setClick(false);
                }
            }
            officeAdapter.notifyDataSetChanged();
        }


        /**
         * The load-more page, not the request, decides whether to clear first. For example, page 1
         * returning 10 rows replaces the list, and page 2 returning 4 rows appends them. Each
         * count is passed to loadMoreComplete so the layout can judge whether more pages exist.
         */
        @Override
        public void onAllDoctorsLoaded(GetAllDoctorListResBean resBean) {
            super.onAllDoctorsLoaded(resBean);
            if (loadMoreLayout.getCurrentPage() == 1) {
                doctorList.clear();
            }
            doctorList.addAll(resBean.getResultJson().getData());
            doctorAdapter.notifyDataSetChanged();
            loadMoreLayout.loadMoreComplete(resBean.getResultJson().getData().size());
            pullRefreshView.onHeaderRefComplete();
            // An empty result shows the no-data view, and a non-empty one shows the list, hiding
            // the fail view in both cases.
            if (doctorList.isEmpty()) {
                pullRefreshView.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                pullRefreshView.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
            }
            // The invite row appears only when loadMoreLayout reports no more data, so it sits
            // under the last page.
            if (!loadMoreLayout.getHasData()) {
                inviteDoctorLayout.setVisibility(View.VISIBLE);
            } else {
                inviteDoctorLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Both failure paths must end the pull-to-refresh and load-more states, or the next
         * refresh or page request would stay blocked by the pending state.
         */
        @Override
        public void onFail(String resultMsg) {
            pullRefreshView.onHeaderRefComplete();
            loadMoreLayout.setLoading(false);
            // 医院对话框未打开过时加载布局尚未创建
            if (hospitalLoadingLayout != null) {
                hospitalLoadingLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSysFail(int failCode, String resultMsg) {
            pullRefreshView.onHeaderRefComplete();
            loadMoreLayout.setLoading(false);
            if (hospitalLoadingLayout != null) {
                hospitalLoadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used only by requestQrCode with its own requester, so its results never touch the doctor
     * list. Failures are ignored and leave the stored QR code unchanged.
     */
    class QrCodeCallback extends DoctorListCallBack {

        @Override
        public void onQrCodeContentLoaded(GetQueryQrCodeContentResBean resBean) {
            super.onQrCodeContentLoaded(resBean);
            new UserPreferences(context).setInviteDoctorQrCode(resBean.getResultJson().getData()
                    .getInvitedDocQrcodeUrl());
        }

        @Override
        public void onFail(String resultMsg) {
        }

        @Override
        public void onSysFail(int failCode, String resultMsg) {
        }

    }

    /**
     * One listener class serves all four dialog lists and tells them apart by the parent view id.
     */
    @NBSInstrumented
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(v, position, this);
            switch (parent.getId()) {

                // Tapping a province only shows its cities and marks it, without querying. The
                // cities' selection marks are cleared when the province differs from the applied
                // one. The all-cities row turns blue when the province itself is the applied area.
                // Hospital and office filters are cleared because they belonged to the old area,
                // but areaCodeFilter keeps the old area until a city or all cities is picked.
                case R.id.provincelv:
                    selectedProvinceIndex = position;
                    provinceTv.setBackgroundColor(Color.parseColor("#F0F0F0"));
                    cityList.clear();
                    cityList.addAll(divisionList.get(position).getChildren());
                    if (!divisionList.get(position).getAreaCode().equals(provinceCode)) {
                        for (int i = 0; i < cityList.size(); i++) {
                            cityList.get(i).setSelected(false);
                            cityTv.setTextColor(context.getResources().getColor(R.color.workbench_name_text_color));
                        }
                    } else {
                        if (divisionList.get(position).getAreaCode().equals(areaCode)) {
                            cityTv.setTextColor(context.getResources().getColor(R.color.color_00AFF0));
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
                    areaAdapter.notifyDataSetChanged();
                    hospitalCidFilter = "";
                    officeCidFilter = "";
                    hospitalList.clear();
                    officeList.clear();
                    if (hospitalAdapter != null) {
                        hospitalAdapter.notifyDataSetChanged();
                    }
                    if (officeAdapter != null) {
                        officeAdapter.notifyDataSetChanged();
                    }
                    break;

                // Applies a city as the area filter and records its province from
                // selectedProvinceIndex. cityList is filled only where that index is also set, so
                // the index is valid here. It clears all hospital and office state, reloads page 1
                // and closes the dialog.
                case R.id.citylv:
                    searchHospitalTv.setText("全部医院");
                    searchAreaTv.setText(cityList.get(position).getAreaName());
                    areaCodeFilter = cityList.get(position).getAreaCode();
                    for (int i = 0; i < cityList.size(); i++) {
                        if (i == position) {
                            cityList.get(i).setSelected(true);
                        } else {
                            cityList.get(i).setSelected(false);
                        }
                    }
                    areaCode = cityList.get(position).getAreaCode();

                    provinceCode = divisionList.get(selectedProvinceIndex).getAreaCode();
                    provinceName = divisionList.get(selectedProvinceIndex).getAreaName();

                    selectedHospitalIndex = -1;
                    hospitalCid = "";
                    hospitalName = "";
                    officeCid = "";
                    loadMoreLayout.setCurrentPage(1);
                    hospitalCidFilter = "";
                    officeCidFilter = "";
                    hospitalList.clear();
                    officeList.clear();
                    if (cityAdapter != null) {
                        cityAdapter.notifyDataSetChanged();
                    }
                    if (hospitalAdapter != null) {
                        hospitalAdapter.notifyDataSetChanged();
                    }
                    if (officeAdapter != null) {
                        officeAdapter.notifyDataSetChanged();
                    }
                    loadMoreLayout.setCurrentPage(1);
                    loadDoctors(1, areaCodeFilter, hospitalCidFilter, officeCidFilter,
                            isCheck, isLogon, isMy, registerState, "");
                    areaDialog.dismiss();
                    break;

                // Marks the tapped hospital and requests its offices, keeping the loading overlay
                // up until onOfficesLoaded. No doctor query is sent until an office or all offices
                // is chosen.
                case R.id.hospitallv:
                    selectedHospitalIndex = position;
                    hospitalTv.setBackgroundColor(Color.parseColor("#F0F0F0"));
                    for (int i = 0; i < hospitalList.size(); i++) {
                        if (i == position) {
                            hospitalList.get(i).setClick(true);
                        } else {
                            hospitalList.get(i).setClick(false);
                        }
                    }
                    hospitalAdapter.notifyDataSetChanged();
                    loadOffices(hospitalList.get(position).getHospitalCid());
                    hospitalLoadingLayout.setVisibility(View.VISIBLE);
                    break;

                // Applies both the hospital at selectedHospitalIndex and the tapped office. The
                // hospital label shows the office name, not the hospital name.
                case R.id.officeslv:
                    officeCid = officeList.get(position).getOfficeCid();
                    hospitalCid = hospitalList.get(selectedHospitalIndex).getHospitalCid();
                    hospitalName = hospitalList.get(selectedHospitalIndex).getHospital();
                    hospitalCidFilter = hospitalCid;
                    searchHospitalTv.setText(officeList.get(position).getOffice());
                    officeCidFilter = officeList.get(position).getOfficeCid();
                    hospitalDialog.dismiss();
                    loadMoreLayout.setCurrentPage(1);
                    loadDoctors(1, areaCodeFilter, hospitalCidFilter, officeCidFilter,
                            isCheck, isLogon, isMy, registerState, "");
                    break;
                default:
                    break;
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    /**
     * The same page label is used here and in onPause, so each page start has a matching end.
     */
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
     * Sends the account cid and account type through a separate requester with QrCodeCallback,
     * which stores the returned invite URL in preferences for the invite button.
     */
    void requestQrCode() {
        GetQueryQrCodeContentReqBean requestBean = new GetQueryQrCodeContentReqBean(context);
        GetQueryQrCodeContentReqBean.JsonData jsonData = new GetQueryQrCodeContentReqBean.JsonData();
        jsonData.setAccountCid(new UserPreferences(context).getCid());
        jsonData.setAccountType(AppConstants.ACCOUNT_TYPE);
        requestBean.setJsonData(jsonData);
        new com.melnovik.dh.ui.doctor.activitys.network.DoctorListCallback(context, new QrCodeCallback())
                .requestQrCodeContent(TAG, requestBean);
    }

    /**
     * Unregisters the receiver before the activity is torn down so that no further broadcasts
     * reach this instance.
     */
    @Override
    protected void onDestroy() {
        if (doctorUpdateReceiver != null) {
            context.unregisterReceiver(doctorUpdateReceiver);
        }
        super.onDestroy();
    }
}
