/*
 * Searches for doctors by keyword and shows the results in pages. Typing in the field switches the
 * cancel button into a search button. Tapping it, or tapping the fail view to retry, sends a
 * request through the DoctorListCallback presenter. The request is the assistant-scoped search
 * unless the logon type is 2. Replies arrive in SearchResultListener, which fills the shared
 * doctors list behind the adapter and switches between the result, no-data, fail and invite views.
 * LoadMoreLayout asks for later pages through onLoadMore. An in-app broadcast receiver updates
 * matching doctor entries when a profile changes, and it is unregistered in onDestroy.
 */
package com.melnovik.dh.ui.doctor.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.melnovik.common.util.ReceiverUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.activitys.c.DoctorListCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.DoctorListCallback;
import com.melnovik.dh.ui.doctor.adapter.DoctorListAdapter;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.doctor.beans.request.GetSearchDoctorReqBean;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.doctor.beans.response.GetSearchDoctorListResBean;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索医生
 */
@NBSInstrumented
public class FindDoctorSearchDoctorActivity extends BaseActivity
		implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
		LoadMoreLayout.OnLoadListener {

	/**
	 * Passed as the request tag on every presenter call made here.
	 */
	private static final String TAG = FindDoctorSearchDoctorActivity.class.getName();

	@ViewInject(R.id.searchKeyEtv)
	private EditText searchKeyEditText;

	@ViewInject(R.id.searchCancelTv)
	private TextView searchCancelView;

	@ViewInject(R.id.searchClearIv)
	private ImageView searchClearView;

	@ViewInject(R.id.searchSv)
	private ScrollView searchScrollView;

	@ViewInject(R.id.searchLv)
	private ListView searchListView;

	@ViewInject(R.id.loadMoreLayout)
	private LoadMoreLayout loadMoreLayout;

	@ViewInject(R.id.search_fanhui)
	private ImageView backView;

	/**
	 * Set when a search starts from a button. onLoadMore reuses it, so later pages match the first
	 * page even if the field has been edited since.
	 */
	private String keyword;

	private DoctorListCallback presenter;

	private GetSearchDoctorReqBean searchRequest;

	@ViewInject(R.id.commonNoDataView)
	private LinearLayout noDataLayout;

	@ViewInject(R.id.commonNoDataTxt)
	private TextView noDataText;

	@ViewInject(R.id.commonFailView)
	private LinearLayout failLayout;

	@ViewInject(R.id.myalldoctor_invite_doctor_layout)
	private LinearLayout inviteLayout;

	/**
	 * Read from the "IsLogon" extra and -1 when it is absent. Only 2 selects the unlogged search
	 * and the adapter flag true; any other value, -1 included, uses the assistant search.
	 */
	private int logonType;

	/**
	 * The adapter is built on this same list, and both the result handler and the receiver change
	 * it in place. That is why each change is followed by notifyDataSetChanged.
	 */
	List<DoctorList> doctors = new ArrayList<DoctorList>();

	DoctorListAdapter doctorAdapter = null;

	/**
	 * Sent as the page size in every request and also given to loadMoreLayout, so both sides agree
	 * on 10 rows per page.
	 */
	int pageSize = 10;

	private BroadcastReceiver refreshReceiver = null;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_finddoctorfromhospital_searchhospital_layout;
	}

	@Override
	protected int getHeadLayoutId() {
		return 0;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		logonType = getIntent().getIntExtra("IsLogon", -1);
		noDataText.setText("没有您要查询的医生");
		presenter = new DoctorListCallback(context, new SearchResultListener());
		searchKeyEditText.addTextChangedListener(this);
		searchKeyEditText.setOnEditorActionListener(this);
		searchCancelView.setOnClickListener(this);
		searchClearView.setOnClickListener(this);
		loadMoreLayout.setOnLoadListener(this);
		searchListView.setOnItemClickListener(this);
		backView.setOnClickListener(this);
		failLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		loadMoreLayout.setPageSize(pageSize);
		
		if (logonType == 2){
			doctorAdapter = new DoctorListAdapter(this,doctors,true);
		}else {
			doctorAdapter = new DoctorListAdapter(this,doctors,false);

		}
		
		
		searchListView.setAdapter(doctorAdapter);
		showKeyboardDelayed();

		// Finds the first entry whose cid matches the broadcast doctor, copies the profile fields
		// onto it and stops. The adapter is refreshed even when no entry matched.
		refreshReceiver = new  BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if(intent != null) {
					String action = intent.getAction();
					if (!TextUtils.isEmpty(action) && action.equals("com.melnovik.dh.refresh.mydocotorpage")) {
						DoctorPersonalInfoBean.DoctorPersonalInfo doctorPersonalInfo = (DoctorPersonalInfoBean.DoctorPersonalInfo) intent.getSerializableExtra("doctorItem");
						if(doctorPersonalInfo != null) {
							String cid = doctorPersonalInfo.getCid();
							for(int i = 0; i < doctors.size(); i++) {
								if(doctors.get(i).getCid().equals(cid)) {
									doctors.get(i).setUserName(doctorPersonalInfo.getUserName());
									doctors.get(i).setHospital(doctorPersonalInfo.getHospital());
									doctors.get(i).setHospitalCid(doctorPersonalInfo.getHospitalCid());
									doctors.get(i).setLevel(doctorPersonalInfo.getLevel());
									doctors.get(i).setIsCommission(doctorPersonalInfo.getIsCommission());
									doctors.get(i).setOffice(doctorPersonalInfo.getOffice());
									doctors.get(i).setOfficeCid(doctorPersonalInfo.getOfficeCid());
									doctors.get(i).setRegisterState(doctorPersonalInfo.getRegisterState());
									break;
								}
							}
							doctorAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		};

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.melnovik.dh.refresh.mydocotorpage");
		// Only broadcasts sent from inside this app can reach the receiver.
		ReceiverUtil.registerInAppReceiver(context, refreshReceiver, intentFilter);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.searchClearIv:
			searchKeyEditText.setText("");
			searchCancelView.setText(getResources().getString(R.string.cancel));
			searchClearView.setVisibility(View.GONE);
			// Goes back to the initial search panel only when the no-data view is showing. A
			// visible result list stays as it is.
			if (noDataLayout.getVisibility() == View.VISIBLE) {
				searchScrollView.setVisibility(View.VISIBLE);
				loadMoreLayout.setVisibility(View.GONE);
				failLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.GONE);
				inviteLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.commonFailView:// 重新请求
			// A retry starts again from page 1 and empties the list first, so the failed attempt
			// leaves no stale rows behind.
			loadMoreLayout.setCurrentPage(1);
			doctors.clear();
			keyword = searchKeyEditText.getText().toString();
			if (logonType != 2)
				searchAssistantDoctors(1, true, keyword);
			else
				searchDoctors(1, true, keyword);
			break;
		case R.id.searchCancelTv:
			// The button's text doubles as its state. afterTextChanged sets it to the search
			// string when the field has text and to cancel when the field is empty, so the same
			// view either searches or closes the screen.
			if (getResources().getString(R.string.search).equals(searchCancelView.getText().toString())) {
				// The list is not cleared here. onSearchResultsLoaded drops the old rows because
				// the current page is 1.
				loadMoreLayout.setCurrentPage(1);
				keyword = searchKeyEditText.getText().toString();
				if (logonType != 2)
					searchAssistantDoctors(1, true, keyword);
				else
					searchDoctors(1, true, keyword);
			} else {
				// Hides the soft keyboard before finishing, and only when some view holds focus to
				// supply a window token.
				if (getCurrentFocus() != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				finish();
			}
			break;
		case R.id.search_fanhui:
			if (getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			finish();
			break;
		case R.id.myalldoctor_invite_doctor_layout://邀请
			// Adds the caller's cid, name and account and the fixed value it=3 as query parameters
			// to the invite QR base string from preferences, then shows it in a dialog.
			String qrUrl = new UserPreferences(context).getInviteDoctorQrCode()+"&ic="+new UserPreferences(context).getCid()+
					"&iN="+new UserPreferences(context).getUserName()
					+"&ia="+ new UserPreferences(context).getUserAccount()
					+"&it=3";

			DialogUtils.showInviteDoctorQrDialog(context,"医生,您好!",new UserPreferences(context).getUserName()+" 申请成为您的助手",qrUrl);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Builds page currentPage of the search and includes this user's cid as the assistant. The
	 * reply reaches SearchResultListener.
	 */
	private void searchAssistantDoctors(int currentPage, boolean isShowInit, String keyword) {
		if (isShowInit) {
			showAlertDialog();
		}
		searchRequest = new GetSearchDoctorReqBean(context);
		GetSearchDoctorReqBean.JsonData jsonData = new GetSearchDoctorReqBean.JsonData();
		jsonData.setSearchParam(keyword);
		jsonData.setPageSize(pageSize);
		jsonData.setCurrentPage(currentPage);
		jsonData.setAssistantCid(new UserPreferences(context).getCid());
		searchRequest.setJsonData(jsonData);
		presenter.requestSearchDoctor(TAG, searchRequest);
	}
	
	/**
	 * The same request without an assistant cid, sent through the unlogged search call instead.
	 */
	private void searchDoctors(int currentPage, boolean isShowInit,String keyword) {
		if (isShowInit) {
			showAlertDialog();
		}
		searchRequest = new GetSearchDoctorReqBean(context);
		GetSearchDoctorReqBean.JsonData jsonData = new GetSearchDoctorReqBean.JsonData();
		jsonData.setSearchParam(keyword);
		jsonData.setPageSize(pageSize);
		jsonData.setCurrentPage(currentPage);
		searchRequest.setJsonData(jsonData);
		presenter.requestUnLogonSearchDoctor(TAG, searchRequest);
	}

	public class SearchResultListener extends DoctorListCallBack {

		@Override
		public void onSearchResultsLoaded(GetSearchDoctorListResBean getSearchDoctorListResBean) {
			super.onSearchResultsLoaded(getSearchDoctorListResBean);
			setResultVisible(true);
			// Page 1 replaces the old results and later pages append to them. For example, a first
			// page of 10 and a second page of 4 leave 14 rows.
			if (loadMoreLayout.getCurrentPage() == 1) {
				doctors.clear();
			}
			doctors.addAll(getSearchDoctorListResBean.getResultJson().getData());
			doctorAdapter.notifyDataSetChanged();
			// Receives only this page's count, while the check below uses the running total.
			loadMoreLayout.loadMoreComplete(getSearchDoctorListResBean.getResultJson().getData().size());
			// The finish footer is removed only while the total is under one page. For example, a
			// first page of 7 is under 10, so the footer goes; after 10 and 4 the total is 14 and
			// it stays.
			if (doctors.size() < loadMoreLayout.getPageSize()) {
				ListView listView = loadMoreLayout.getmListView();
				if (listView != null) {
					listView.removeFooterView(loadMoreLayout.getLoadMoreFinishFooter());
				}
			}
			dismissAlertDialog();
			// The list can only be empty here when page 1 came back empty, because later pages
			// only append.
			if (doctors.isEmpty()) {
				loadMoreLayout.setVisibility(View.GONE);
				failLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
			} else {
				loadMoreLayout.setVisibility(View.VISIBLE);
				failLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.GONE);
			}
			// The invite entry's visibility follows loadMoreLayout.getHasData after
			// loadMoreComplete has been told this page's count.
			if(!loadMoreLayout.getHasData()) {
				inviteLayout.setVisibility(View.VISIBLE);
			} else {
				inviteLayout.setVisibility(View.GONE);
			}
		}

		@Override
		public void onShowFailView() {
			super.onShowFailView();
			loadMoreLayout.setVisibility(View.GONE);
			failLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		}

		@Override
		public void onFail(String failJson) {
			dismissAlertDialog();
			Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
		}

		@Override
		public void onSysFail(int errorCode, String reason) {
			dismissAlertDialog();
			Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return true;
	}

	@Override
	public void onLoadMore(int initPage) {
		if (logonType != 2)
			searchAssistantDoctors(initPage, false, keyword);
		else
			searchDoctors(initPage, false, keyword);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// The position indexes straight into doctors, the list the adapter was built on.
		String doctorCid = doctors.get(position).getCid();
		Intent intent = new Intent(context, PersonalInformationToDoctorActivity20170605.class);
		    intent.putExtra("doctorCid", doctorCid);
		startActivity(intent);
		NBSEventTraceEngine.onItemClickExit();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// A non-empty field shows the clear icon and turns the button into search. An empty field
		// reverts both and resets the views, as the clear-icon case in onClick does.
		if (!StringUtil.isEmpty(s.toString())) {
			searchClearView.setVisibility(View.VISIBLE);
			searchCancelView.setText(getResources().getString(R.string.search));
		} else {
			searchClearView.setVisibility(View.GONE);
			searchCancelView.setText(getResources().getString(R.string.cancel));
			if (noDataLayout.getVisibility() == View.VISIBLE) {
				searchScrollView.setVisibility(View.VISIBLE);
				loadMoreLayout.setVisibility(View.GONE);
				failLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.GONE);
				inviteLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only ever called with true, which hides the search panel and shows the result list.
	 */
	private void setResultVisible(boolean isResultVisible) {
		if (isResultVisible) {
			searchScrollView.setVisibility(View.GONE);
			loadMoreLayout.setVisibility(View.VISIBLE);
		} else {
			searchScrollView.setVisibility(View.VISIBLE);
			loadMoreLayout.setVisibility(View.GONE);
		}
	}

	// Shows the soft keyboard for the search field after a short delay.
	private void showKeyboardDelayed() {
		// The task runs once after 300 ms on the Timer's own thread, not the main thread.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) searchKeyEditText.getContext()
						.getSystemService(context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(searchKeyEditText, 0);
			}
		}, 300);
	}

	@Override
	protected void onDestroy() {
		// Null only if initView never created the receiver, in which case there is nothing to
		// unregister.
		if(refreshReceiver != null) {
			context.unregisterReceiver(refreshReceiver);
		}
		super.onDestroy();
	}
}
