/*
 * Lets the user type a keyword and search for patients, then shows the matches in a paged list or
 * a no-data panel. The Search button sends one of two requests, chosen by the Doctor_ID extra: a
 * paged keyword search, or a load of one doctor's patients. Both requests go through
 * requestSender, and both replies arrive at the inner PatientSearchCallback. That callback fills
 * the shared patientList behind the adapter and switches between three panels: the search scroll
 * view, the load-more list and the no-data view. Load-more always uses the paged keyword search.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.ListState;
import com.melnovik.dh.ui.doctor.activitys.adapter.PatientListAdapter;
import com.melnovik.dh.ui.doctor.activitys.c.PatientDoctorCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.PatientListCallback;
import com.melnovik.dh.ui.doctor.beans.request.GetSearchDoctorReqBean;
import com.melnovik.dh.ui.doctor.beans.response.PatientListBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patient.beans.request.GetDoctorOfPatientReqBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述：病人搜索
 */

@NBSInstrumented
public class SearchPatientActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener, LoadMoreLayout.OnLoadListener {

    /**
     * Used as the request tag for sending and cancelling requests, and as the keyword of the list
     * config.
     */
    private static final String TAG = SearchPatientActivity.class.getName();

    /**
     * Bound from layout ids by the ViewInject annotation; initView dereferences these views, so
     * they must be bound before it runs.
     */
    @ViewInject(R.id.searchKeyEtv) private EditText searchInput;

    @ViewInject(R.id.searchCancelTv) private TextView searchCancelText;

    @ViewInject(R.id.searchClearIv) private ImageView searchClearIcon;

    @ViewInject(R.id.searchSv) private ScrollView searchScrollView;

    @ViewInject(R.id.searchLv) private ListView searchListView;

    @ViewInject(R.id.loadMoreLayout) private LoadMoreLayout loadMoreLayout;

    @ViewInject(R.id.search_fanhui) private ImageView backIcon;

    @ViewInject(R.id.commonNoDataView) private LinearLayout noDataView;

    /**
     * Taken from the input only when Search is tapped, so later load-more pages keep using that
     * keyword even if the text is edited afterwards.
     */
    private String searchParam;

    private PatientListCallback requestSender;

    private GetSearchDoctorReqBean searchRequest;

    /**
     * An empty string selects the paged keyword search; any other value, including null from a
     * missing extra, selects the doctor's-patients request.
     */
    private String doctorId;

    /**
     * Shared with the adapter: cleared on page 1 and on every doctor load, and appended to by the
     * callback.
     */
    List<PatientInfo> patientList = new ArrayList<PatientInfo>();

    PatientListAdapter patientAdapter = null;

    /**
     * Sent as the page size in each paged request and also given to loadMoreLayout, which compares
     * against it.
     */
    int pageSize = 10;

    /**
     * Set only by searchPatients; the callback switches panels only when this is 1, and
     * loadDoctorPatients leaves it unchanged.
     */
    private int currentPage = 1;

    /**
     * Each value makes exactly one of the three panels visible in switchView.
     */
    private enum ViewState {
        SHOW_SEARCH_VIEW,

        SHOW_LIST_VIEW,

        SHOW_NO_DATA_VIEW;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_patient_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Starts on the search panel with the no-data panel hidden.
        searchScrollView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        requestSender = new PatientListCallback(context, new PatientSearchCallback());
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        searchCancelText.setOnClickListener(this);
        searchClearIcon.setOnClickListener(this);
        loadMoreLayout.setOnLoadListener(this);
        searchListView.setOnItemClickListener(this);
        backIcon.setOnClickListener(this);
        loadMoreLayout.setPageSize(pageSize);
        // The adapter wraps patientList here but is only attached to the ListView by the callback.
        patientAdapter = new PatientListAdapter(context, patientList, buildListConfig(1));
        initNoDataText();
        // doctorId is read here without a null check, so the Search branch compares whatever the
        // extra holds.
        showKeyboardDelayed();
        doctorId = getIntent().getStringExtra("Doctor_ID");
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
        // Setting the text to empty also fires afterTextChanged, which applies the same label and
        // panel resets.
        case R.id.searchClearIv:
            searchInput.setText("");
            searchCancelText.setText(getResources().getString(R.string.cancel));
            searchClearIcon.setVisibility(View.GONE);
            if (noDataView.getVisibility() == View.VISIBLE) {
                searchScrollView.setVisibility(View.VISIBLE);
                loadMoreLayout.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
            }
            break;

        case R.id.searchCancelTv:
            // The label acts as the mode: afterTextChanged shows Search while the input has text
            // and Cancel when it is empty.
            if (getResources().getString(R.string.search).equals(searchCancelText.getText().toString())) {
                searchParam = searchInput.getText().toString();
                if ("".equals(doctorId))
                    searchPatients(1, true);
                else
                    loadDoctorPatients(1, true);
            } else {
                // getCurrentFocus can be null, so the keyboard is hidden only when some view holds
                // focus.
                if (getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
            }
            break;
        case R.id.search_fanhui:
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Example: onLoadMore(2) sets currentPage to 2, keeps the list and asks for page 2 with size
     * 10; page 1 first clears the list and resets loadMoreLayout's page.
     */
    private void searchPatients(int pageNo, boolean isShowDialog) {
        currentPage = pageNo;
        // Cancels in-flight requests with this tag so a stale reply cannot mix into the freshly
        // cleared list.
        AcaApplication.getInstance().cancelRequests(TAG);
        if (isShowDialog) {
            showAlertDialog();
        }
        if (pageNo == 1) {
            patientList.clear();
            patientAdapter.notifyDataSetChanged();
            loadMoreLayout.setCurrentPage(1);
        }
        searchRequest = new GetSearchDoctorReqBean(context);
        GetSearchDoctorReqBean.JsonData jsonData = new GetSearchDoctorReqBean.JsonData();
        jsonData.setSearchParam(searchParam);
        jsonData.setPageSize(pageSize);
        jsonData.setCurrentPage(pageNo);
        jsonData.setAssistantCid(new UserPreferences(context).getCid());
        searchRequest.setJsonData(jsonData);
        requestSender.requestMyPatients(TAG, searchRequest);
    }

    /**
     * Sends no page number or size, and always clears the list first, so each reply replaces the
     * whole list.
     */
    private void loadDoctorPatients(final int pageNo, boolean isShowDialog) {
        patientList.clear();
        patientAdapter.notifyDataSetChanged();
        AcaApplication.getInstance().cancelRequests(TAG);
        if (isShowDialog) {
            showAlertDialog();
        }
        GetDoctorOfPatientReqBean getDoctorOfPatientReqBean = new GetDoctorOfPatientReqBean(context);
        GetDoctorOfPatientReqBean.JsonData jsonData = new GetDoctorOfPatientReqBean.JsonData();
        jsonData.setSearchParam(searchParam);
        jsonData.setDoctorCid(doctorId);
        jsonData.setAssistantCid(new UserPreferences(context).getCid());
        getDoctorOfPatientReqBean.setJsonData(jsonData);
        requestSender.requestDoctorPatients(TAG, getDoctorOfPatientReqBean);
    }

    /**
     * Returning true consumes every keyboard action, so searches start only from the Search label.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }

    /**
     * Always takes the keyword-search path, even after a doctor load; for doctor results the
     * callback reports zero rows so no further load is offered.
     */
    @Override
    public void onLoadMore(int pageNo) {
        searchPatients(pageNo, false);
    }

    /**
     * Only the trace hooks run; tapping a row does nothing else.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The clear icon and the Search/Cancel label follow whether the input is empty. Emptying it
     * also returns from the no-data panel to the search panel.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!StringUtil.isEmpty(s.toString())) {
            searchClearIcon.setVisibility(View.VISIBLE);
            searchCancelText.setText(getResources().getString(R.string.search));
        } else {
            searchClearIcon.setVisibility(View.GONE);
            searchCancelText.setText(getResources().getString(R.string.cancel));
            if (noDataView.getVisibility() == View.VISIBLE) {
                searchScrollView.setVisibility(View.VISIBLE);
                loadMoreLayout.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
            }
        }
    }

    private void switchView(ViewState viewState) {
        switch (viewState) {
        case SHOW_SEARCH_VIEW:
            searchScrollView.setVisibility(View.VISIBLE);
            loadMoreLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            break;

        case SHOW_LIST_VIEW:
            loadMoreLayout.setVisibility(View.VISIBLE);
            searchScrollView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            break;

        case SHOW_NO_DATA_VIEW:
            loadMoreLayout.setVisibility(View.GONE);
            searchScrollView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            break;
        }
    }

    // Opens the soft keyboard for the search field shortly after the screen is shown
    private void showKeyboardDelayed() {
        // The Timer runs the task once, 300 ms later, on the Timer's own thread rather than the UI
        // thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager =
                    (InputMethodManager) searchInput.getContext().getSystemService(
                        context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchInput, 0);
            }
        }, 300);
    }

    /**
     * The requestType argument is not read; the state is always tagged with TAG: enabled, visible,
     * not loading and without a footer.
     */
    public ListState buildListConfig(int requestType) {
        ListState currState = new ListState();
        currState.setKeyword(TAG);
        currState.setLoadingMore(false);
        currState.setEnabled(true);
        currState.setShowFooter(false);
        currState.setVisible(true);
        return currState;
    }

    /**
     * Handles replies to both request types; each path dismisses the progress dialog first.
     */
    public class PatientSearchCallback extends PatientDoctorCallBack {

        @Override
        public void onPatientListLoaded(PatientListBean.ResultJson resultJson) {
            dismissAlertDialog();
            // A null result leaves the list as it is, tells loadMoreLayout that no rows came and
            // shows the no-data panel.
            if (resultJson == null) {
                loadMoreLayout.loadMoreComplete(0);
                switchView(ViewState.SHOW_NO_DATA_VIEW);
                return;
            } else {
                // The row count of this reply lets loadMoreLayout decide whether another page may
                // exist.
                int currPageNum = resultJson.getData().size();
                loadMoreLayout.loadMoreComplete(currPageNum);
                // Example: page 1 brings 10 rows into an empty list, so the adapter is attached;
                // page 2 brings 4 more, so the list is appended to and refreshed.
                if (patientList.size() > 0) {
                    patientList.addAll(resultJson.getData());
                    patientAdapter.notifyDataSetChanged();
                } else {
                    patientList.addAll(resultJson.getData());
                    searchListView.setAdapter(patientAdapter);
                }
                // Only the first page changes panels; an empty later page keeps the list showing.
                if(currentPage == 1){
                    if (currPageNum > 0){
                        switchView(ViewState.SHOW_LIST_VIEW);
                    }else{
                        switchView(ViewState.SHOW_NO_DATA_VIEW);
                    }
                }
                // Example: 7 rows in total is below the page size of 10, so the finished footer is
                // removed from the list.
                if (patientList.size() < loadMoreLayout.getPageSize()) {
                    ListView listView = loadMoreLayout.getmListView();
                    if (null != listView) {
                        listView.removeFooterView(loadMoreLayout.getLoadMoreFinishFooter());
                    }
                }
                // For doctor results, zero is reported again after the row count, so
                // loadMoreLayout offers no next page.
                if(!"".equals(doctorId)){
                    loadMoreLayout.loadMoreComplete(0);
                }
            }
        }

        /**
         * The msg text is not shown; the list and panels stay as they were, and only a generic
         * warning appears.
         */
        @Override
        public void onFail(String msg) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(
                getResources().getString(R.string.network_error_operate_later));
        }

        /**
         * The rc and msg values are ignored; system failures show the same generic warning as
         * onFail.
         */
        @Override
        public void onSysFail(int rc, String msg) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(
                getResources().getString(R.string.network_error_operate_later));
        }
    }

    // Sets the text shown when a search returns no patients
    private void initNoDataText() {
        // The text view is looked up inside the no-data layout, since it has no injected field.
        TextView noDataTxt = (TextView) noDataView.findViewById(R.id.commonNoDataTxt);
        noDataTxt.setText(getResources().getString(R.string.patient_search_no_data_string));
    }

}
