/*
 * Lets the user pick a region as a province, then a city of that province, the current location,
 * or a whole province. At startup it requests the top-level area list and the current location.
 * onAreaList treats the first response as provinces and every later one as cities. A choice is
 * either returned to the caller with result code 11 and "officeAreaStr" when the "isRegist" extra
 * is true, or submitted as "permanentLand" to the user profile; after a successful submit it is
 * copied into the local user record and the screen closes.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.login.AccountPresenter;
import com.melnovik.dh.ui.accountmanage.beans.request.UserInfoReqBean;
import com.melnovik.dh.ui.personinfo.adapters.AreaAdapter;
import com.melnovik.dh.ui.personinfo.beans.request.AreaReqBean;
import com.melnovik.dh.ui.personinfo.beans.request.GetLocationReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.AreaBean;
import com.melnovik.dh.ui.personinfo.beans.response.GetLocationResBean;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.AreaListCallback;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.PersonInfoCallback;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.ui.personinfo.activitys.presenters.AreaListRequester;
import com.melnovik.dh.ui.personinfo.activitys.presenters.LocationRequester;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 选择医院所在地
 */
@NBSInstrumented
public class OfficeAreaHospitalActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AreaListCallback {

    /**
     * Passed as the request tag on every area, location and profile request this screen makes.
     */
    private static final String TAG = OfficeAreaHospitalActivity.class.getName();
    private Context mContext;

    @ViewInject(R.id.provinceLV)
    private ListView provinceList;
    @ViewInject(R.id.cityLV)
    private ListView cityList;
    @ViewInject(R.id.locateFailure)
    private TextView locateFailureText;
    @ViewInject(R.id.locationTV)
    private TextView locationText;
    @ViewInject(R.id.getLocation)
    private LinearLayout locationLayout;
    @ViewInject(R.id.areaLayout)
    private RelativeLayout areaLayout;
    @ViewInject(R.id.all_city)
    private TextView allCityText;

    /**
     * Filled from the area code of a successful location response.
     */
    private String locatedAreaCode;
    AreaAdapter provinceAdapter;
    /**
     * Each entry holds the keys areaName, areaCode, parentCode and isSelect; rows map to
     * provinceList positions one to one.
     */
    public List<Map<String, Object>> provinceItems = new ArrayList<>();
    /**
     * Replaced on each city response, so positions always index the city list currently shown.
     */
    public List<Map<String, Object>> cityItems = new ArrayList<>();
    /**
     * Rebuilt on every loadAreaList call; because initView calls loadAreaList before any click can
     * happen, it exists before submitOfficeArea uses it.
     */
    AccountPresenter userInfoUpdater;
    private String selectedAreaName;
    /**
     * Chooses between returning the choice to the caller and submitting it to the user profile.
     */
    private boolean isRegister = false;

    /**
     * Set only when the user taps a province; until then the whole-country option falls back to
     * "北京市" even though the first province is highlighted.
     */
    private boolean provinceSelected = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_officearea_hospital_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setTitleText("选择地区");
        mContext = OfficeAreaHospitalActivity.this;
        isRegister = getIntent().getBooleanExtra("isRegist", false);
        provinceList.setOnItemClickListener(OfficeAreaHospitalActivity.this);
        cityList.setOnItemClickListener(OfficeAreaHospitalActivity.this);
        locationLayout.setOnClickListener(OfficeAreaHospitalActivity.this);
        areaLayout.setOnClickListener(OfficeAreaHospitalActivity.this);
        allCityText.setOnClickListener(OfficeAreaHospitalActivity.this);
        // Only the initial "china" request shows the blocking dialog; its response then triggers a
        // quiet city load for the first province.
        loadAreaList("china", true);
        // The startup location lookup opens no loading dialog; only the getLocation click does.
        requestLocation();
    }

    /**
     * 描述: 加载省或市列表
     */
    private void loadAreaList(String areaCode, boolean isshow) {
        // Only the first load passes true, so city reloads after a province tap show no dialog.
        if (isshow) {
            showAlertDialog();
        }
        AreaReqBean areaReqBean = new AreaReqBean(OfficeAreaHospitalActivity.this);
        AreaReqBean.JsonData jsonData = areaReqBean.new JsonData();
        jsonData.setCodeCid(areaCode);
        jsonData.setType(1);
        areaReqBean.setJsonData(jsonData);
        AreaListRequester areaListRequester = new AreaListRequester(OfficeAreaHospitalActivity.this, OfficeAreaHospitalActivity.this);
        areaListRequester.requestAreaList(TAG, areaReqBean);
        userInfoUpdater = new AccountPresenter(mContext, new UpdateOfficeAreaCallback());
    }

    //提交所选地区到用户资料
    private void submitOfficeArea() {
        UserInfoReqBean userInfoReqBean = new UserInfoReqBean(mContext);
        UserInfoReqBean.JsonData jsonData = userInfoReqBean.new JsonData();
        jsonData.setAccountCid(UserSession.getUserId(mContext));
        Map<String, Object> modifyInfo = new HashMap<String, Object>();
        // Only the permanentLand property is sent, so other profile fields are left as they are.
        modifyInfo.put("permanentLand", selectedAreaName);
        jsonData.setPropertyMap(modifyInfo);
        userInfoReqBean.setJsonData(jsonData);
        userInfoUpdater.modifyUserInfo(TAG, userInfoReqBean);
    }

    //请求当前定位地区
    private void requestLocation() {
        GetLocationReqBean locationReqBean = new GetLocationReqBean();
        LocationRequester locationRequester = new LocationRequester(OfficeAreaHospitalActivity.this, new LocationCallback());
        locationRequester.requestLocation(TAG, locationReqBean);
    }

    @Override
    public void onAreaList(List<AreaBean> areaList) {
        dismissAlertDialog();
        List<Map<String, Object>> items = new ArrayList<>();
        // A null list yields no items; when that happens on the first load, the province adapter
        // ends up with zero rows and the next response is again treated as provinces.
        if (areaList != null) {
            for (int i = 0; i < areaList.size(); i++) {
                // Entries named "重点地区" are dropped from both provinces and cities.
                if (!areaList.get(i).getAreaName().equals("重点地区")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("areaName", areaList.get(i).getAreaName());
                    map.put("areaCode", areaList.get(i).getAreaCode());
                    map.put("parentCode", areaList.get(i).getParentCode());
                    // Every row starts unselected; the province click handler flips this flag to
                    // mark the single chosen province.
                    map.put("isSelect", false);
                    items.add(map);
                }
            }
        }
        /**
         * 判断加载省份还是城市
         */
        if (provinceList.getAdapter() == null || provinceList.getAdapter().getCount() == 0) { //加载省份
            provinceItems.addAll(items);
            if (!provinceItems.isEmpty()) {
                // Marking the first province matches the city list that is loaded for it
                // immediately below.
                provinceItems.get(0).put("isSelect", true); //首个item选中
            }
            provinceAdapter = new AreaAdapter(this, provinceItems, R.layout.item_finddoctor_fromhosptial_layout,
                    new String[]{"areaName"}, new int[]{R.id.provinceTV});
            provinceList.setAdapter(provinceAdapter);
            if (!provinceItems.isEmpty()) {
                loadAreaList(provinceItems.get(0).get("areaCode").toString(), false);
            }
        } else { //加载城市列表
            // Assigned rather than appended, so a later province tap fully replaces the previous
            // cities.
            cityItems = items;
            AreaAdapter adapter = new AreaAdapter(this, items, R.layout.item_finddoctor_fromhosptial_layout,
                    new String[]{"areaName"}, new int[]{R.id.cityTV});
            cityList.setAdapter(adapter);
        }
    }

    @Override
    public void onLoadFailed() {
        dismissAlertDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        switch (parent.getId()) {
            case R.id.provinceLV:
                // All flags are cleared before the tapped row is set, which keeps exactly one
                // province selected.
                for (int i = 0; i < provinceItems.size(); i++) {
                    provinceItems.get(i).put("isSelect", false);
                }
                provinceItems.get(position).put("isSelect", true);
                provinceAdapter.notifyDataSetChanged();
                // The reply arrives in onAreaList and, since provinces are already loaded,
                // replaces the city list.
                loadAreaList(provinceItems.get(position).get("areaCode").toString(), false);
                //保存所选省份名称
                SharedPreferences sp=context.getSharedPreferences("Province",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor= sp.edit();
                editor.putString("ProvinceName", provinceItems.get(position).get("areaName").toString());
                editor.commit();
                //所属城市点击全国时判断用
                provinceSelected = true;
                break;
            case R.id.cityLV:
                // The city name alone is used; its code and parent code are not passed on.
                selectedAreaName = cityItems.get(position).get("areaName").toString();
                if (isRegister) {
                    Intent intent = new Intent();
                    intent.putExtra("officeAreaStr", selectedAreaName);
                    // Result code 11 with "officeAreaStr" is the same contract used by the
                    // location and whole-country paths.
                    setResult(11, intent);
                    finish();
                } else {
                    submitOfficeArea();
                }
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.getLocation:
                // The dialog is opened here, not in requestLocation, so the automatic lookup at
                // startup runs without it.
                createLoadingDialog("正在定位...");
                requestLocation();
                break;
            case R.id.areaLayout:
                // The location text is visible only after a successful lookup, so tapping the area
                // row after a failed lookup does nothing.
                if (locationText.getVisibility() == View.VISIBLE) {
                    selectedAreaName = locationText.getText().toString();
                    if (isRegister) {
                        Intent intent = new Intent();
                        intent.putExtra("officeAreaStr", selectedAreaName);
                        setResult(11, intent);
                        finish();
                    } else {
                        submitOfficeArea();
                    }
                }
                break;
            case R.id.all_city:
                //所属城市点击全国时取所选省份名称
                if (isRegister) {
                    // When the user has tapped a province, the stored name is used; "" is the
                    // default when nothing was saved.
                    if (provinceSelected) {
                        SharedPreferences provinceSp=context.getSharedPreferences("Province",Context.MODE_PRIVATE);
                        selectedAreaName = provinceSp.getString("ProvinceName","");
                    } else {
                        selectedAreaName = "北京市";
                    }
                    Intent intent = new Intent();
                    intent.putExtra("officeAreaStr", selectedAreaName);
                    setResult(11, intent);
                    finish();
                } else {
                    // Same name selection as the register branch, but the result is submitted to
                    // the profile instead of returned.
                    if (provinceSelected) {
                        SharedPreferences provinceSp=context.getSharedPreferences("Province",Context.MODE_PRIVATE);
                        selectedAreaName = provinceSp.getString("ProvinceName","");
                    } else {
                        selectedAreaName = "北京市";
                    }
                    submitOfficeArea();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 描述: 更新所在地区
     */
    public class UpdateOfficeAreaCallback extends AccountCallBack {
        @Override
        public void onUserInfoModified() {
            dismissAlertDialog();
            UserInfoDao userInfoDao = new UserInfoDao(mContext);
            com.melnovik.dh.ui.accountmanage.beans.UserInfo user = userInfoDao.findFirst();
            user.setOfficeArea(selectedAreaName);
            userInfoDao.updateUser(user);
            finish();
        }

        @Override
        public void onFail(String ex) {
            dismissAlertDialog();
            // Transport failures show a warning, while server-reported failures below show a
            // failure message; neither closes the screen.
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int errorCode, String errorMsg) {
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }
    /**
     * 定位回调函数
     */
    private class LocationCallback extends PersonInfoCallback {

        /**
         * Both failure callbacks show the failure text, hide the location text so the area row
         * stops responding, and close the loading dialog.
         */
        @Override
        public void onFail(String ex) {
            locateFailureText.setVisibility(View.VISIBLE);
            locationText.setVisibility(View.GONE);
            dismissLoadingDialog();
        }
        @Override
        public void onSysFail(int errorCode, String errorMsg) {
            locateFailureText.setVisibility(View.VISIBLE);
            locationText.setVisibility(View.GONE);
            dismissLoadingDialog();
        }

        @Override
        public void onLocation(GetLocationResBean getLocationResBean) {
           // A response carrying msg code "BE212" is handled like a failed lookup, even though the
           // request itself completed.
           if("BE212".equals(getLocationResBean.getResultJson().getMsgCode())){
               locateFailureText.setVisibility(View.VISIBLE);
               locationText.setVisibility(View.GONE);
           }else{
               // The area code and name come from the same response data; only the name is shown
               // and later used as the selection.
               locatedAreaCode = getLocationResBean.getResultJson().getData().getAreaCode();
               locationText.setText(getLocationResBean.getResultJson().getData().getAreaName());
               locateFailureText.setVisibility(View.GONE);
               locationText.setVisibility(View.VISIBLE);
           }
            // Runs in both branches, closing the dialog that a getLocation click opened.
            dismissLoadingDialog();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics start here and end in onPause under the same page name, so each visible
        // period is counted once.
        StatService.onPageStart(this, "按医院查找");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "按医院查找");
    }
}
