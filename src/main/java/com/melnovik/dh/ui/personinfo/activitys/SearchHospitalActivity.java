/*
 * Lets the user search hospitals by name, page through the results and pick one. Typing switches
 * the right-hand button between search and cancel. The editor action, or that button while it
 * shows search, clears the list, resets paging to page 1 and stores the keyword, which onLoadMore
 * reuses for later pages. HospitalListRequester delivers each page to HospitalSearchCallback,
 * which appends name/cid maps to the shared hospitalList and rebinds the adapter. A tap either
 * returns the chosen hospital to the calling screen or, when the update-user-info extra is set,
 * builds a user-info update carrying it.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.accountmanage.beans.request.UserInfoReqBean;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.personinfo.activitys.presenters.HospitalListRequester;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.LocationHospitalCallback;
import com.melnovik.dh.ui.personinfo.adapters.CidHighlightAdapter;
import com.melnovik.dh.ui.personinfo.beans.request.GetHospitalListReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.GetHospitalResBean;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：  通过搜素定位医院控制器类
 */
@NBSInstrumented
public class SearchHospitalActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, LoadMoreLayout.OnLoadListener {

    @ViewInject(R.id.searchKeyEtv)
    private EditText searchKeyEditText;

    @ViewInject(R.id.searchCancelTv)
    private TextView searchCancelTextView;

    @ViewInject(R.id.searchClearIv)
    private ImageView searchClearImageView;

    @ViewInject(R.id.searchSv)
    private ScrollView resultScrollView;

    @ViewInject(R.id.searchLv)
    private ListView resultListView;

    @ViewInject(R.id.loadMoreLayout)
    private LoadMoreLayout loadMoreLayout;

    /**
     * Set only when a new search starts, so load-more pages query the same term even if the text
     * box was edited afterwards.
     */
    private String keyword;

    private UserInfo userInfo;

    CidHighlightAdapter hospitalAdapter;

    HospitalBean selectedHospital;

    /**
     * Given to both the load-more layout and every request, so the two agree on how many entries
     * make a page.
     */
    int pageSize = 20;

    UserInfoDao userInfoManager;

    private static String TAG = SearchHospitalActivity.class.getName();

    /**
     * Built at field initialisation with this activity and the inner callback, so every response
     * reaches HospitalSearchCallback.
     */
    private HospitalListRequester hospitalListPresenter = new HospitalListRequester(this, new HospitalSearchCallback());

    /**
     * Backing data of the adapter: cleared on each new search and appended to by each returned
     * page; every map holds the keys "hospitalName" and "hospitalCid".
     */
    List<Map<String, Object>> hospitalList = new ArrayList<Map<String, Object>>();

    private boolean isRegist = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_personalcenter_selecthospital_search_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isRegist = getIntent().getBooleanExtra("isRegist",false);
        searchKeyEditText.addTextChangedListener(this);
        searchKeyEditText.setOnEditorActionListener(this);
        searchCancelTextView.setOnClickListener(this);
        searchClearImageView.setOnClickListener(this);
        loadMoreLayout.setOnLoadListener(this);
        resultListView.setOnItemClickListener(this);
        loadMoreLayout.setPageSize(pageSize);
        userInfoManager = new UserInfoDao(this);
        userInfo = userInfoManager.findFirst();
        // Stays hidden until a response leaves the list empty.
        findViewById(R.id.commonNoDataView).setVisibility(View.GONE);

        // Binds each map's "hospitalName" to the areaName view and passes the caller's hosCid
        // extra through to the adapter.
        hospitalAdapter = new CidHighlightAdapter(this, hospitalList, R.layout.item_personalcenter_selecthospital_listview,
                new String[] {"hospitalName"}, new int[] {R.id.areaName},getIntent().getStringExtra("hosCid"));
        resultListView.setAdapter(hospitalAdapter);
    }

    @Override
    protected int getHeadLayoutId() {
        // Returning 0 supplies no header layout id to the base activity.
        return 0;
    }

    @Override
    public void onLoadMore(int page) {
        // Reuses the stored keyword and shows no blocking dialog, unlike a fresh search.
        requestHospitalList(page, keyword, false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button text doubles as state: onClick and onEditorAction compare it with the search
        // string to decide whether to run a search.
        if (!StringUtil.isEmpty(s.toString())) {
            searchClearImageView.setVisibility(View.VISIBLE);
            searchCancelTextView.setText(getResources().getString(R.string.search));
        } else {
            searchClearImageView.setVisibility(View.GONE);
            searchCancelTextView.setText(getResources().getString(R.string.cancel));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        selectedHospital = new HospitalBean();
        // The + "" turns map values into strings, so a missing value becomes the text "null"
        // rather than a null field.
        selectedHospital.setHospital(hospitalList.get(position).get("hospitalName") + "");
        selectedHospital.setHospitalCid(hospitalList.get(position).get("hospitalCid") + "");
        // With the update flag set, the screen stays open and builds a user-info update; otherwise
        // the hospital goes back to the caller and the screen closes.
        if(getIntent().getBooleanExtra(SelectHospitalActivity.UPDATE_USERINFO_EXTRA,false)){
            showAlertDialog();
            saveSelectedHospital(selectedHospital);

        }else{
            Intent intent = new Intent();
            intent.putExtra(SelectHospitalActivity.HOSPITAL_INFO_EXTRA,selectedHospital);
            // The result code is REQUEST_SEARCH_HOSPITAL, and the hospital rides in
            // HOSPITAL_INFO_EXTRA.
            setResult(SelectHospitalActivity.REQUEST_SEARCH_HOSPITAL, intent);
            finish();
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    private void requestHospitalList(int currentPage, String name, boolean isLoadDialog) {
        if (isLoadDialog)
            showAlertDialog();

        GetHospitalListReqBean reqBean = new GetHospitalListReqBean();
        GetHospitalListReqBean.JsonData jsonData = new GetHospitalListReqBean.JsonData();
        jsonData.setName(name);
        jsonData.setReqType(0);
        jsonData.setPageSize(pageSize);
        // A new search always sends page 1; later pages come from the load-more layout through
        // onLoadMore.
        jsonData.setCurrentPage(currentPage);
        reqBean.setJsonData(jsonData);
        hospitalListPresenter.requestHospitalList(TAG, reqBean);

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Searches only when the box is non-empty, as shown by the button text; returning true
        // consumes every editor action, even when nothing is searched.
        if (getResources().getString(R.string.search).equals(searchCancelTextView.getText().toString())) {
            hospitalList.clear();
            loadMoreLayout.setCurrentPage(1);
            keyword = searchKeyEditText.getText().toString();
            requestHospitalList(1, keyword, true);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.searchCancelTv:
                // The same button either starts a search or, when it reads cancel, closes the
                // screen.
                if (getResources().getString(R.string.search).equals(searchCancelTextView.getText().toString())) {
                    hospitalList.clear();
                    loadMoreLayout.setCurrentPage(1);
                    keyword = searchKeyEditText.getText().toString();
                    requestHospitalList(1, keyword, true);
                } else {
                    finish();
                }
                break;
            case R.id.searchClearIv:
                // Clearing the text also fires afterTextChanged, which makes the same two changes;
                // setting them here keeps the state right at once.
                searchKeyEditText.setText("");
                searchCancelTextView.setText(getResources().getString(R.string.cancel));
                searchClearImageView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private class HospitalSearchCallback extends LocationHospitalCallback {

        @Override
        public void onHospitals(GetHospitalResBean result) {

            // Any successful response, even an empty one, shows the list area instead of the
            // scroll view.
            toggleResultView(true);
            List<GetHospitalResBean.ResultJson.HospitalInfoData> list = result.getResultJson().getData();
            // Reports this page's count to the load-more layout before the entries are appended.
            loadMoreLayout.loadMoreComplete(list.size());
            // Each page is appended, not replaced: a first page of 20 followed by a second page of
            // 5 leaves 25 entries.
            for (int i = 0; i < list.size(); i++) {

                Map<String, Object> hospitalMap = new HashMap<String, Object>();
                hospitalMap.put("hospitalName", list.get(i).getHospital());
                hospitalMap.put("hospitalCid", list.get(i).getHospitalCid());
                hospitalList.add(hospitalMap);
            }
            // A new adapter over the same shared list is set after every page, so the list view is
            // rebound to the full accumulated data.
            hospitalAdapter = new CidHighlightAdapter(SearchHospitalActivity.this, hospitalList, R.layout.item_personalcenter_selecthospital_listview,
                    new String[] {"hospitalName"}, new int[] {R.id.areaName},getIntent().getStringExtra("hosCid"));
            resultListView.setAdapter(hospitalAdapter);
            // The no-data view appears only when nothing has been collected across all pages.
            if (hospitalList.size() == 0) {
                findViewById(R.id.commonNoDataView).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.commonNoDataView).setVisibility(View.GONE);
            }
            dismissAlertDialog();
        }

        @Override
        public void onFail(String msg) {
            // Failures only dismiss the dialog, so the list and paging state stay as they were.
            dismissAlertDialog();
        }

        @Override
        public void onSysFail(int httpcode, String errmsg) {
            dismissAlertDialog();
        }
    }

    /** Shows the result list (true) or the scroll view (false). */
    private void toggleResultView(boolean flag) {
        if (flag) {
            resultScrollView.setVisibility(View.GONE);
            loadMoreLayout.setVisibility(View.VISIBLE);
        } else {
            resultScrollView.setVisibility(View.VISIBLE);
            loadMoreLayout.setVisibility(View.GONE);
        }
    }

    /** Builds the user-info update request carrying the chosen hospital. */
    private void saveSelectedHospital(HospitalBean hospitalBean){
        UserInfoReqBean requestBean = new UserInfoReqBean(this);
        UserInfoReqBean.JsonData jsonData = requestBean.new JsonData();
        // The account id comes from the stored session; the property map carries the chosen cid
        // under "hospitalCid" and the name under "hospital".
        jsonData.setAccountCid(UserSession.getUserId(this));
        Map<String,Object> propertyMap = new HashMap<String,Object>();
        propertyMap.put("hospitalCid",hospitalBean.getHospitalCid());
        propertyMap.put("hospital",hospitalBean.getHospital());
        jsonData.setPropertyMap(propertyMap);
        requestBean.setJsonData(jsonData);
    }
}
