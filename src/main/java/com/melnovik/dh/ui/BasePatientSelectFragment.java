/*
 * An abstract base fragment for choosing a patient from one doctor's full, unpaged patient list.
 * onCreate registers a receiver for new-report and refresh broadcasts and reads doctorCid from the
 * arguments or the activity intent. onViewCreated starts the first request, binds the views, picks
 * one of two adapters and then calls onViewInit. PatientQueryCallback refills the shared patients
 * list in place and switches between the container, no-data and fail views. The receiver
 * registered in onCreate is removed in onDestroy, so those two calls must stay paired.
 */
package com.melnovik.dh.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.common.util.view.sort.Sidebar;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.c.ListEventListener;
import com.melnovik.dh.ui.patient.activitys.advice.PatientListRequest;
import com.melnovik.dh.ui.patient.activitys.callbacks.PatientListCallback;
import com.melnovik.dh.ui.patient.adapter.IndexablePatientAdapter;
import com.melnovik.dh.ui.patient.adapter.PatientSelectAdapter;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patient.beans.request.SelectPatientListReqBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 基础的患者界面
 */
@NBSInstrumented
public abstract class BasePatientSelectFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, Sidebar.OnTouchingLetterChangedListener, ListEventListener{

	/**
	 * Resolves to "BasePatientFragment", the other class's simple name, and is the tag given to
	 * every list request sent from here.
	 */
	private static final String TAG = BasePatientFragment.class.getSimpleName();
	protected ListView patientListView;
	protected Sidebar sidebar;
	public RelativeLayout patientReport, patientReport2;
	protected LinearLayout headLayout;
	protected Context context;
	protected PatientListRequest patientListRequest;
	protected IndexablePatientAdapter adapter;
	protected PatientSelectAdapter selectAdapter;
	protected LinearLayout noDataView;
	protected LinearLayout failView;
	protected List<PatientInfo> patients;
	protected FrameLayout containerLayout;
	ListEventListener listener = null;
	private TextView newPatientTip;
	private TextView newPatientTip2;
	private TextView addPatientTip;
	/**
	 * Subclasses set this before onViewCreated to show PatientSelectAdapter instead of the
	 * indexable adapter; both are built on the same patients list.
	 */
	protected boolean useSelectAdapter = false;
	PatientReportReceiver receiver;
	/**
	 * Broadcast action that reloads the list; onCreate registers it together with the new-report
	 * action.
	 */
	public static String refreshAction = "refresh_patient";
	/**
	 * Both pull-to-refresh views use this fragment as listener, so every result handler completes
	 * both headers.
	 */
	PullToRefreshView refreshView, refreshView2;

    /**
     * Doctor whose patients are requested: taken from the fragment arguments when present,
     * otherwise from the activity intent, and null if the chosen source lacks the key.
     */
    private String doctorCid = "";

	/**
	 * A new-report broadcast shows both tip labels. refreshAction reloads the list without calling
	 * showLoadingDialog().
	 */
	private class PatientReportReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if("new_patient_report_msg".equals(intent.getAction())){
				newPatientTip.setVisibility(View.VISIBLE);
				newPatientTip2.setVisibility(View.VISIBLE);
			}else if (refreshAction.equals(intent.getAction())){
				loadPatients(false);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Registered on the activity here and removed in onDestroy, so broadcasts are handled for
		// the fragment's whole life, not only while it is visible.
		receiver = new PatientReportReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("new_patient_report_msg");
		filter.addAction(refreshAction);
		context.registerReceiver(receiver, filter);

		patients = new ArrayList<PatientInfo>();
		adapter = new IndexablePatientAdapter(context, patients);
        Bundle extras = getArguments();
        if (extras != null) {
            doctorCid = extras.getString("doctorCid");
        } else {
            doctorCid = getActivity().getIntent().getStringExtra("doctorCid");
        }
        CMLog.e("doctor cid :",""+doctorCid);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the layout params on the XML root are not applied here.
		return inflater.inflate(R.layout.fragment_patient_main, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The request object must exist before loadPatients runs; this first load allows the
		// loading dialog.
		patientListRequest = new PatientListRequest(context, new PatientQueryCallback());
		loadPatients(true);

		listener = this;
		patientListView = (ListView) view.findViewById(R.id.patientsLv);
		sidebar = (Sidebar) view.findViewById(R.id.sidebar);
		refreshView = (PullToRefreshView) view.findViewById(R.id.pull_refresh_view);
		refreshView2 = (PullToRefreshView) view.findViewById(R.id.pull_refresh_view2);
		newPatientTip = (TextView) view.findViewById(R.id.newPatientTip);
		newPatientTip2 = (TextView) view.findViewById(R.id.newPatientTip2);
		patientReport = (RelativeLayout) view.findViewById(R.id.patientReport);
		patientReport2 = (RelativeLayout) view.findViewById(R.id.patientReport2);

		addPatientTip = (TextView) view.findViewById(R.id.addPatientTip);

		patientReport.setOnClickListener(this);
		patientReport2.setOnClickListener(this);
		addPatientTip.setOnClickListener(this);

		refreshView.setOnHeaderRefreshListener(this);
		refreshView2.setOnHeaderRefreshListener(this);
		sidebar.setOnTouchingLetterChangedListener(this);

		headLayout = (LinearLayout) view.findViewById(R.id.linearHead);

		patientListView.setOnScrollListener(this);
		patientListView.setOnItemClickListener(this);
		// The adapter is fixed at view creation. The sidebar always uses the indexable adapter's
		// positions, which match because both adapters wrap the same list.
		if(this.useSelectAdapter){
			selectAdapter = new PatientSelectAdapter(context, patients);
			patientListView.setAdapter(selectAdapter);
		}else{
			patientListView.setAdapter(adapter);
		}

		containerLayout = (FrameLayout) view.findViewById(R.id.fragmentcontainer);
		failView = (LinearLayout) view.findViewById(R.id.commonFailView);
		failView.setOnClickListener(this);
		noDataView = (LinearLayout) view.findViewById(R.id.commonNoDataView);
		TextView noDataTxt = (TextView)noDataView.findViewById(R.id.commonNoDataTxt);
		noDataTxt.setText(getString(R.string.patient_no_data_string));

		// Hook for subclasses, called after every view is bound and every listener is set.
		onViewInit();

	}

	/**
	 *  加载患者
     *  @param showLoading 为 true 且当前不在首页时，请求前先调用 showLoadingDialog()
	 */
	public void loadPatients(boolean showLoading) {

        // Each call requests the whole list for doctorCid with no page number;
        // PatientQueryCallback replaces the rows with the result.
        SelectPatientListReqBean reqBean = new SelectPatientListReqBean(context);
        SelectPatientListReqBean.JsonData jsonData = reqBean.new JsonData();
        jsonData.setDoctorCid(doctorCid);
        reqBean.setJsonData(jsonData);

		if(!(AcaApplication.getInstance().getTopActivity() instanceof HomeFragmentActivity) && showLoading){
			showLoadingDialog();
		}
        patientListRequest.requestPatientList(TAG, reqBean);

	}

	/**
	 * 事件初始化
	 */
	protected void onViewInit(){

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		listener.onItemClick2(parent,view,position,id);
		NBSEventTraceEngine.onItemClickExit();
	}

	/**
	 * 
	 * 滚动状态变化
	 * 
	 *  @param view
	 *  @param scrollState
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		listener.onScrollStateChanged2(view,scrollState);
	}

	/**
	 * 
	 * 滚动
	 * 
	 *  @param view
	 *  @param firstVisibleItem
	 *  @param visibleItemCount
	 *  @param totalItemCount
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		listener.onScroll2(view,firstVisibleItem,visibleItemCount,totalItemCount);
	}

	/**
	 * 
	 * 数据加载完成
	 * 
	 */
	protected void onDataLoaded(){

	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// Jumps to the first row of the letter's section when one exists (-1 means none), then
		// forwards the letter to onSearchText.
		int position = adapter.getPositionForSection(s.charAt(0));
		if (position != -1) {
			patientListView.setSelection(position);
		}
        listener.onSearchText(s);
	}

	/**
	 * 控件点击事件
	 * 
	 * @param v
	 *            事件对象
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// A retry reloads without calling showLoadingDialog().
		case R.id.commonFailView:
			loadPatients(false);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Handles the four request outcomes. Each one dismisses the loading dialog and completes both
	 * pull headers; the three non-success cases only change views while no patients are held.
	 */
	class PatientQueryCallback extends PatientListCallback {
		@Override
		public void onPatientsLoaded(List<PatientInfo> patients) {
			CMLog.e("basePatientSelectFragment", "querypatients success and response");
			super.onPatientsLoaded(patients);
			dismissLoadingDialog();
			sidebar.setVisibility(View.VISIBLE);
			// The list object is refilled in place because both adapters were built with this same
			// object; notifyDataSetChanged then redraws them.
			BasePatientSelectFragment.this.patients.clear();
			BasePatientSelectFragment.this.patients.addAll(patients);
			CMLog.e("basePatientSelectFragment", "querypatients success and patients  size is :" + patients.size());
			adapter.notifyDataSetChanged();
			if (selectAdapter != null) {
				selectAdapter.notifyDataSetChanged();
			}
			onDataLoaded();

			refreshView.onHeaderRefComplete();
			refreshView2.onHeaderRefComplete();

			if (failView.getVisibility() == View.VISIBLE) {
				failView.setVisibility(View.GONE);
				CMLog.e("basePatientSelectFragment", "querypatients success and commonFailView.setVisibility(View.GONE)");
			}
			// Here patients is the response parameter, which shadows the field. An empty response
			// shows the no-data view and hides the container; e.g. 0 patients gives no-data, 3
			// gives the container.
			if (patients.size() > 0) {
				CMLog.e("basePatientSelectFragment", "querypatients success and patients.size() > 0");
				if (noDataView.getVisibility() == View.VISIBLE) {
					noDataView.setVisibility(View.GONE);
				}
				if (containerLayout.getVisibility() != View.VISIBLE) {
					containerLayout.setVisibility(View.VISIBLE);
					CMLog.e("basePatientSelectFragment", "querypatients success and fragmentcontainer.setVisibility(View.VISIBLE)");
				}
			} else {
				if (noDataView.getVisibility() != View.VISIBLE) {
					noDataView.setVisibility(View.VISIBLE);
					CMLog.e("basePatientSelectFragment", "querypatients success and commonNoDataView.setVisibility(View.VISIBLE)");
				}
				if (containerLayout.getVisibility() == View.VISIBLE) {
					containerLayout.setVisibility(View.GONE);
					CMLog.e("basePatientSelectFragment", "querypatients success and fragmentcontainer.setVisibility(View.GONE)");
				}
			}
		}

		@Override
		public void onPatientsEmpty() {
			// An empty response shows the fail view, not the no-data view, and only while no rows
			// are held; rows already on screen stay.
			dismissLoadingDialog();
			refreshView.onHeaderRefComplete();
			refreshView2.onHeaderRefComplete();
			if (null == patients || patients.size() == 0) {
				if (containerLayout.getVisibility() == View.VISIBLE) {
					containerLayout.setVisibility(View.GONE);
				}
				if (noDataView.getVisibility() == View.VISIBLE) {
					noDataView.setVisibility(View.GONE);
				}
				if (failView.getVisibility() != View.VISIBLE) {
					failView.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void onFail(String errmsg) {
			// Same as onPatientsEmpty: rows already shown are kept, and the fail view appears only
			// on an empty list.
			dismissLoadingDialog();
			refreshView.onHeaderRefComplete();
			refreshView2.onHeaderRefComplete();
			if (null == patients || patients.size() == 0) {
				if (containerLayout.getVisibility() == View.VISIBLE) {
					containerLayout.setVisibility(View.GONE);
				}
				if (noDataView.getVisibility() == View.VISIBLE) {
					noDataView.setVisibility(View.GONE);
				}
				if (failView.getVisibility() != View.VISIBLE) {
					failView.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void onSysFail(int exceptionCode, String errmsg) {
			// System failures are handled exactly like onFail.
			dismissLoadingDialog();
			refreshView.onHeaderRefComplete();
			refreshView2.onHeaderRefComplete();
			if (null == patients || patients.size() == 0) {
				if (containerLayout.getVisibility() == View.VISIBLE) {
					containerLayout.setVisibility(View.GONE);
				}
				if (noDataView.getVisibility() == View.VISIBLE) {
					noDataView.setVisibility(View.GONE);
				}
				if (failView.getVisibility() != View.VISIBLE) {
					failView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // on the activity after the fragment is gone.
        context.unregisterReceiver(receiver);
    }

	/**
	 * Both pull views land here; the reload skips the loading dialog, and the result handlers end
	 * both pull headers.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// 下拉刷新
		loadPatients(false);
	}
}
