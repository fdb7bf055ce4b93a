/*
 * Runs a picker screen for a province, then a city, then a hospital in that city, with an optional
 * shortcut to an area found by a location request. initView starts the location request and builds
 * areaItems from the stored division data. onItemClick then acts on currentStep: step 1 opens the
 * tapped province's city list, and step 2 either returns the area or loads that city's hospitals
 * through hospitalListRequester. HospitalCallback binds the hospital rows and moves the screen to
 * step 3, where a tap returns a HospitalBean. Breadcrumb TextViews tagged 1 or 2 go back a level,
 * and the search button forwards the incoming intent to SearchHospitalActivity and relays its
 * result.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.DivisionVoList;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.accountmanage.dao.DivisionVoDao;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.PersonInfoCallback;
import com.melnovik.dh.ui.personinfo.activitys.presenters.PersonInfoQueryRequester;
import com.melnovik.dh.ui.personinfo.adapters.CidHighlightAdapter;
import com.melnovik.dh.ui.personinfo.beans.request.GetHospitalListReqBean;
import com.melnovik.dh.ui.personinfo.beans.request.GetLocationReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.GetHospitalResBean;
import com.melnovik.dh.ui.personinfo.beans.response.GetLocationResBean;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @功能描述: 选择医院
 */
@NBSInstrumented
public class SelectHospitalActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Used as the log tag and also passed as the tag argument of every requester call.
     */
    private static String TAG = SelectHospitalActivity.class.getName();
    /**
     * Key of a boolean extra. When it is true, picking a hospital in step 3 neither sets a result
     * nor finishes the screen.
     */
    public static String UPDATE_USERINFO_EXTRA = "is_update_uesrinfo";

    /**
     * Extra key under which the chosen HospitalBean is returned.
     */
    public static String HOSPITAL_INFO_EXTRA = "hospital_info_intent";
    /**
     * Serves as the request code for SearchHospitalActivity and as the result code for a hospital
     * pick, whether the pick is made here or relayed from the search screen.
     */
    public static int REQUEST_SEARCH_HOSPITAL = 1024;
    /**
     * Result code for every area pick: the nationwide row, a province or city in getLocation mode,
     * and the located area.
     */
    public static int RESULT_SELECT_AREA = 110;

    /**
     * 用户基本信息缓存
     */
    UserInfoDao userProfileStore;
    /**
     * Built in step 3 from the tapped row of hospitalList.
     */
    HospitalBean selectedHospital;

    /**
     * Rows from the latest hospital response, keyed hospitalName and hospitalCid. It is null until
     * the first response and is replaced by each later one.
     */
    List<Map<String, Object>> hospitalList;

    @ViewInject(R.id.selectHospitalLV)
    private ListView hospitalListView;
    @ViewInject(R.id.searchBtn)
    private RelativeLayout searchLayout;
    @ViewInject(R.id.locationName)
    private TextView locationNameView;
    @ViewInject(R.id.gpsAutoLocationTip)
    private TextView gpsTipView;
    @ViewInject(R.id.reSelectBtn)
    private LinearLayout reSelectLayout;
    @ViewInject(R.id.reLocation)
    private LinearLayout reLocationLayout;
    @ViewInject(R.id.navLayout)
    private LinearLayout navLayout;

    /**
     * Filled by LocationCallback on success and read by selectLocatedArea. Both stay null until a
     * successful response arrives.
     */
    private String locationAreaCode;
    private String locationProvinceName;

    private UserInfo userInfo;
    /**
     * Cid handed to CidHighlightAdapter. It comes from the "hosCid" extra, or HospitalCallback
     * fills it from the stored user record when that extra is empty.
     */
    private String hospitalCid;

    /**
     * Province rows with keys areaName, areaCode, type, parentCode and citys (a list of city
     * maps). The optional leading nationwide row has no citys key.
     */
    private List<Map<String, Object>> areaItems = new ArrayList<Map<String, Object>>();

    /**
     * 1 means the province list is shown, 2 the city list and 3 the hospital list. onItemClick
     * dispatches on this value.
     */
    private int currentStep = 1;
    private boolean showAllCountryItem = true;

    /**
     * One requester and callback are reused for every hospital load, whereas requestLocation
     * builds a new requester on each call.
     */
    private PersonInfoQueryRequester hospitalListRequester = new PersonInfoQueryRequester(this,
            new HospitalCallback());

    /**
     * selectedArea is set in step 1 and cityList holds its citys. selectedAreaName keeps the
     * province name for the provinceName extra.
     */
    Map<String, Object> selectedArea = null;
    List<Map<String, Object>> cityList = null;
    String selectedAreaName = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_personalcenter_selecthospital_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("选择地区");
        // In getLocation mode the caller wants an area, not a hospital, so the search entry is
        // hidden.
        if (getIntent().getBooleanExtra("getLocation", false)) {
            searchLayout.setVisibility(View.GONE);
        }
        hospitalListView.setOnItemClickListener(this);
        reSelectLayout.setOnClickListener(this);
        reLocationLayout.setOnClickListener(this);
        locationNameView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

        userProfileStore = new UserInfoDao(this);
        userInfo = userProfileStore.findFirst();
        hospitalCid = getIntent().getStringExtra("hosCid");
        // The location request runs alongside the list build. LocationCallback later writes the
        // result into locationNameView.
        requestLocation();
        loadAreaList();
    }

    /*********
     * 加载省市地区列表数据
     *
     * @Title: loadAreaList
     */
    private void loadAreaList() {
        showAllCountryItem = getIntent().getBooleanExtra("showAllCountryItem", true);
        List<DivisionVoList> divisionVoList = (new DivisionVoDao(context)).loadDivisionVoList()
                .getDivisionVoList();
        CMLog.e(TAG, divisionVoList.get(0).getAreaName() + "");
        // The nationwide row is added only when both getLocation and showAllCountryItem are true.
        // Its areaCode is "china".
        if (getIntent().getBooleanExtra("getLocation", false) && showAllCountryItem) {
            Map<String, Object> areaItem = new HashMap<String, Object>();
            areaItem.put("areaName", "全国范围");
            areaItem.put("areaCode", "china");
            areaItem.put("type", "");
            areaItem.put("parentCode", "");
            areaItems.add(areaItem);
        }
        // With getLocation and showAllCountryItem both true, a province with 3 children gets a
        // citys list of 4 rows: the province-wide row followed by the 3 cities. Otherwise the list
        // has only the 3 cities.
        for (int i = 0; i < divisionVoList.size(); i++) {
            Map<String, Object> areaItem = new HashMap<String, Object>();
            List<Map<String, Object>> cityItems = new ArrayList<Map<String, Object>>();
            areaItem.put("areaName", divisionVoList.get(i).getAreaName());
            areaItem.put("areaCode", divisionVoList.get(i).getAreaCode());
            areaItem.put("type", divisionVoList.get(i).getType());
            areaItem.put("parentCode", divisionVoList.get(i).getParentCode());
            // The province-wide row reuses the province code and carries provinceName.
            // selectCityAt uses that provinceName to return the province name as areaName.
            if (getIntent().getBooleanExtra("getLocation", false) && showAllCountryItem) {
                Map<String, Object> cityItem = new HashMap<String, Object>();
                cityItem.put("areaName", "全省范围");
                cityItem.put("provinceName", divisionVoList.get(i).getAreaName());
                cityItem.put("areaCode", divisionVoList.get(i).getAreaCode());
                cityItem.put("type", divisionVoList.get(i).getType());
                cityItem.put("parentCode", divisionVoList.get(i).getParentCode());
                cityItems.add(cityItem);
            }
            for (int j = 0; j < divisionVoList.get(i).getChildren().size(); j++) {
                Map<String, Object> cityItem1 = new HashMap<String, Object>();
                cityItem1.put("areaName", divisionVoList.get(i).getChildren().get(j).getAreaName());
                cityItem1.put("areaCode", divisionVoList.get(i).getChildren().get(j).getAreaCode());
                cityItem1.put("type", divisionVoList.get(i).getChildren().get(j).getType());
                cityItem1.put("parentCode", divisionVoList.get(i).getChildren().get(j).getParentCode());
                cityItems.add(cityItem1);
            }
            areaItem.put("citys", cityItems);
            areaItems.add(areaItem);
        }
        showProvinceList();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        switch (currentStep) {
            case 1:
                // position indexes areaItems directly because the province adapter is backed by
                // that same list.
                selectedArea = areaItems.get(position);
                showCityList();
                // If the nationwide row was tapped, showCityList has already set the result and
                // called finish before this assignment runs.
                currentStep = 2;
                break;
            case 2:
                // The step stays at 2 here. Only HospitalCallback or a tap on the location name
                // moves it to 3.
                selectCityAt(position);
                break;
            case 3:// 地址下选中的医院跳转
                if (hospitalList != null && hospitalList.get(position) != null) {
                    selectedHospital = new HospitalBean();
                    // Concatenating with "" turns a missing value into the text "null" rather than
                    // throwing.
                    selectedHospital.setHospital(hospitalList.get(position).get("hospitalName") + "");
                    selectedHospital.setHospitalCid(hospitalList.get(position).get("hospitalCid") + "");
                    showAlertDialog();

                    // In update mode no result is set and the screen stays open.
                    if (!getIntent().getBooleanExtra(UPDATE_USERINFO_EXTRA, false)) {
                        Intent intent = new Intent();
                        intent.putExtra(HOSPITAL_INFO_EXTRA, selectedHospital);
                        setResult(REQUEST_SEARCH_HOSPITAL, intent);
                        finish();
                    }
                }
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Rebuilds the root header without a tag or listener, so tapping it does nothing. It also
     * hides the reselect button.
     */
    private void showProvinceList() {
        navLayout.removeAllViews();
        TextView title = new TextView(this);
        title.setText("手动选择地区");
        title.setTextSize(12);
        title.setTextColor(getResources().getColor(R.color.banner_text_color));
        navLayout.addView(title);

        SimpleAdapter adapter = new SimpleAdapter(this, areaItems,
                R.layout.item_personalcenter_selecthospital_listview, new String[]{"areaName"},
                new int[]{R.id.areaName});
        hospitalListView.setAdapter(adapter);
        reSelectLayout.setVisibility(View.GONE);
    }

    /*************
     * 省份选择城市
     *
     * @Title: showCityList
     */
    private void showCityList() {

        navLayout.removeAllViews();
        TextView title = new TextView(this);
        // The province name is shown here and copied into selectedAreaName, which later becomes
        // the provinceName extra in selectCityAt.
        title.setText("已选择：" + selectedArea.get("areaName"));
        selectedAreaName = selectedArea.get("areaName") + "";
        title.setTextSize(12);
        title.setTextColor(getResources().getColor(R.color.banner_text_color));
        navLayout.addView(title);
        // Tag 1 makes tagClickListener return to the province list.
        title.setTag(1);
        title.setOnClickListener(tagClickListener);
        // The nationwide row is recognised by its display name, not its code. Picking it returns
        // at once, with no city list.
        if (StringUtil.isEquals(selectedArea.get("areaName") + "", "全国范围")) {
            Intent intent = new Intent();
            intent.putExtra("areaName", selectedArea.get("areaName") + "");
            intent.putExtra("areaCode", selectedArea.get("areaCode") + "");
            setResult(RESULT_SELECT_AREA, intent);
            finish();

        } else {
            // "citys" is always a List of maps, put there by loadAreaList.
            cityList = (List<Map<String, Object>>) selectedArea.get("citys");
            SimpleAdapter adapter = new SimpleAdapter(this, cityList,
                    R.layout.item_personalcenter_selecthospital_listview, new String[]{"areaName"},
                    new int[]{R.id.areaName});
            hospitalListView.setAdapter(adapter);
            reSelectLayout.setVisibility(View.VISIBLE);
        }
    }

    /***********
     * 选择城市
     *
     * @Title: selectCityAt
     * @param position
     */
    private void selectCityAt(int position) {
        // Rebuilds the breadcrumb: the province name is tagged 2 and returns to the city list,
        // while the city name is plain text.
        navLayout.removeAllViews();
        TextView title1 = new TextView(this);
        title1.setText(selectedArea.get("areaName") + " > ");
        title1.setTextSize(12);
        title1.setTextColor(getResources().getColor(R.color.banner_text_color));
        navLayout.addView(title1);
        title1.setTag(2);
        title1.setOnClickListener(tagClickListener);

        TextView title2 = new TextView(this);
        title2.setText(cityList.get(position).get("areaName").toString());
        title2.setTextSize(12);
        title2.setTextColor(getResources().getColor(R.color.banner_text_color));
        navLayout.addView(title2);
        if (getIntent().getBooleanExtra("getLocation", false)) {
            Intent intent = new Intent();
            // Province-wide rows carry provinceName, so the returned areaName is the province
            // name. For example, that row returns areaName and provinceName both equal to the
            // province name, with the province's code. Ordinary city rows have no provinceName and
            // return their own name.
            if (cityList.get(position).get("provinceName") != null
                    && !StringUtil.isEmpty(cityList.get(position).get("provinceName").toString())) {
                intent.putExtra("areaName", cityList.get(position).get("provinceName").toString());
            } else {
                intent.putExtra("areaName", cityList.get(position).get("areaName").toString());
            }

            intent.putExtra("provinceName", selectedAreaName);
            intent.putExtra("areaCode", cityList.get(position).get("areaCode").toString());
            setResult(RESULT_SELECT_AREA, intent);
            finish();
        } else {
            // Outside getLocation mode a city pick loads its hospitals. HospitalCallback moves to
            // step 3 once they arrive.
            loadHospitals(cityList.get(position).get("areaCode") + "");
        }

        // Shows the reselect button so the user can jump back to the province list while hospitals
        // load.
        reSelectLayout.setVisibility(View.VISIBLE);
    }

    /***********
     * 地址选择
     *
     * @Title: selectLocatedArea
     */
    private void selectLocatedArea() {
        // Only the exact failure label set by LocationCallback blocks this. Any other text goes
        // ahead with whatever locationAreaCode and locationProvinceName hold, which is null if no
        // successful response has arrived yet.
        if (!"定位失败".equals(locationNameView.getText().toString())) {
            if (getIntent().getBooleanExtra("getLocation", false)) {
                Intent intent = new Intent();
                intent.putExtra("areaName", locationNameView.getText().toString());
                intent.putExtra("provinceName", locationProvinceName);
                intent.putExtra("areaCode", locationAreaCode);
                setResult(RESULT_SELECT_AREA, intent);
                finish();
            } else {
                navLayout.removeAllViews();
                TextView title1 = new TextView(this);
                title1.setText(locationProvinceName + " > ");
                title1.setTextSize(12);
                title1.setTextColor(getResources().getColor(R.color.banner_text_color));
                navLayout.addView(title1);
                // Tag 2 returns to the city list through showCityList, which reads selectedArea.
                title1.setTag(2);
                title1.setOnClickListener(tagClickListener);

                TextView title2 = new TextView(this);
                title2.setText(locationNameView.getText().toString());
                title2.setTextSize(12);
                title2.setTextColor(getResources().getColor(R.color.banner_text_color));
                navLayout.addView(title2);

                loadHospitals(locationAreaCode);
                reSelectLayout.setVisibility(View.VISIBLE);
                // onClick sets currentStep to 3 right after this method returns, and
                // HospitalCallback sets 3 again once the hospitals are bound.
                currentStep = 1;
            }
        }
    }

    /**
     * Click handler for the breadcrumb TextViews. Tag 1 goes back to the provinces, and tag 2 goes
     * back to the current province's cities. The cast expects an Integer tag, which the views
     * given this listener always carry.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch ((Integer) v.getTag()) {
                case 1:
                    showProvinceList();
                    currentStep = 1;
                    break;
                case 2:
                    showCityList();
                    currentStep = 2;
                    break;

            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.searchBtn:
                // Reuses the incoming intent with all its extras (getLocation, hosCid,
                // showAllCountryItem and others), retargeted to SearchHospitalActivity, so the
                // search screen sees the same options.
                Intent intent = getIntent();
                intent.setClass(this, SearchHospitalActivity.class);
                startActivityForResult(intent, REQUEST_SEARCH_HOSPITAL);
                break;
            case R.id.locationName:
                selectLocatedArea();
                // The step is set to 3 whatever selectLocatedArea did, including when the location
                // had failed.
                currentStep = 3;
                break;
            case R.id.reLocation:
                // All three LocationCallback branches dismiss this loading dialog.
                createLoadingDialog("正在定位...");
                requestLocation();
                break;

            case R.id.reSelectBtn:
                showProvinceList();
                currentStep = 1;
                reSelectLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * @方法名: requestLocation
     * @功能描述: 请求定位地区信息
     */
    private void requestLocation() {
        GetLocationReqBean getLocationReqBean = new GetLocationReqBean();
        // Each call gets a new requester and a new LocationCallback.
        PersonInfoQueryRequester personInfoQueryRequester = new PersonInfoQueryRequester(this, new LocationCallback());
        personInfoQueryRequester.requestLocation(TAG, getLocationReqBean);
    }

    /***********
     * 按地区编码加载医院
     *
     * @Title: loadHospitals
     * @param areaCode
     */
    private void loadHospitals(String areaCode) {
        showAlertDialog();
        GetHospitalListReqBean getHospitalListReqBean = new GetHospitalListReqBean();
        GetHospitalListReqBean.JsonData jsonData = new GetHospitalListReqBean.JsonData();
        jsonData.setAreaCode(areaCode);
            jsonData.setReqType(0);
        getHospitalListReqBean.setJsonData(jsonData);
        hospitalListRequester.requestHospitalList(TAG, getHospitalListReqBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the search screen, including a cancel whose data may be null, is passed
        // on under REQUEST_SEARCH_HOSPITAL and this screen finishes. resultCode is not checked.
        if (requestCode == REQUEST_SEARCH_HOSPITAL) {
            setResult(REQUEST_SEARCH_HOSPITAL, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*************
     * 请求回调函数
     *
     */
    private class HospitalCallback extends PersonInfoCallback {
        @Override
        public void onHospitals(GetHospitalResBean getHospitalResBean) {

            // Each response item becomes a row keyed hospitalName and hospitalCid, the keys step 3
            // reads back.
            List<GetHospitalResBean.ResultJson.HospitalInfoData> hospitalInfoDatas = getHospitalResBean.getResultJson().getData();
            hospitalList = new ArrayList<Map<String, Object>>();

            for (GetHospitalResBean.ResultJson.HospitalInfoData hospitalInfoData : hospitalInfoDatas) {
                Map<String, Object> hosiItem = new HashMap<String, Object>();
                hosiItem.put("hospitalName", hospitalInfoData.getHospital());
                hosiItem.put("hospitalCid", hospitalInfoData.getHospitalCid());
                hospitalList.add(hosiItem);
            }

            // Falls back to the stored user's hospitalCid, found by the session user id. The value
            // is kept in the field, so later loads skip this lookup.
            if (StringUtil.isEmpty(hospitalCid)) {
                UserInfoDao userInfoDao = new UserInfoDao(SelectHospitalActivity.this);
                hospitalCid = userInfoDao.findByCid(UserSession.getUserId(SelectHospitalActivity.this))
                        .getHospitalCid();
            }

            CidHighlightAdapter adapter = new CidHighlightAdapter(SelectHospitalActivity.this, hospitalList,
                    R.layout.item_personalcenter_selecthospital_listview, new String[]{"hospitalName"},
                    new int[]{R.id.areaName}, hospitalCid);
            hospitalListView.setAdapter(adapter);
            // Step 3 is set only after the rows are bound, so taps made during loading are still
            // handled as city picks.
            currentStep = 3;

            dismissAlertDialog();
        }

        /**
         * On failure only the dialog is dismissed. The list and currentStep are left unchanged, so
         * the city list stays active.
         */
        @Override
        public void onFail(String message) {
            dismissAlertDialog();
        }

        /**
         * Same handling as onFail: the dialog is dismissed and the city list stays active.
         */
        @Override
        public void onSysFail(int status, String errmsg) {
            dismissAlertDialog();
        }
    }

    /*************
     * 请求回调函数
     *
     */
    private class LocationCallback extends PersonInfoCallback {
        @Override
        public void onFail(String message) {
            // Writes the exact label that selectLocatedArea checks to refuse a located-area pick.
            locationNameView.setText("定位失败");
            gpsTipView.setVisibility(View.GONE);
            dismissLoadingDialog();
        }

        @Override
        public void onSysFail(int sysCode, String errmsg) {
            locationNameView.setText("定位失败");
            gpsTipView.setVisibility(View.GONE);
            dismissLoadingDialog();
        }

        @Override
        public void onLocation(GetLocationResBean getLocationResBean) {
            // This message code is treated as a location failure, showing the same label and
            // hidden tip as onFail.
            if ("BE212".equals(getLocationResBean.getResultJson().getMsgCode())) {
                locationNameView.setText("定位失败");
                gpsTipView.setVisibility(View.GONE);
            } else {
                locationAreaCode = getLocationResBean.getResultJson().getData().getAreaCode();
                locationNameView.setText(getLocationResBean.getResultJson().getData().getAreaName());
                locationProvinceName = getLocationResBean.getResultJson().getData().getProvinceName();
                // The GPS tip is shown only on success, and every failure path hides it.
                gpsTipView.setVisibility(View.VISIBLE);
            }
            dismissLoadingDialog();
        }
    }

}
