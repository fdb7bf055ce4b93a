/*
 * Lists a doctor's patients grouped in an ExpandableListView and reloads them from the server each
 * time the screen resumes. onResume shows the loading dialog and calls loadCheckList, whose reply
 * lands in CheckListLoadCallback. That callback switches between the list, the no-data view and
 * the failure view, refills checkLists in place and expands every group. The failure view becomes
 * a retry button once a failure has been reported, and tapping a patient row opens
 * PatientCheckDetailsActivity with that row's record.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patient.adapter.CheckListAdapter;
import com.melnovik.dh.ui.patient.activitys.advice.PatientCheckRequest;
import com.melnovik.dh.ui.patient.activitys.callbacks.CheckListCallback;
import com.melnovik.dh.ui.patient.beans.request.PatientCheckListReqBean;
import com.melnovik.dh.ui.patient.beans.response.CheckLists260Bean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者列表界面
 */
@NBSInstrumented
public class PatientCheckListActivity extends BaseActivity implements
		OnClickListener, OnChildClickListener {
	@ViewInject(R.id.checkListView)
	private ExpandableListView checkListView;
	@ViewInject(R.id.commonFailView)
	private LinearLayout failView;
	@ViewInject(R.id.commonNoDataView)
	private LinearLayout noDataView;
	@ViewInject(R.id.commonNoDataTxt)
	private TextView noDataText;
	@ViewInject(R.id.tipTxt)
	private TextView tipText;
	@ViewInject(R.id.addPatientTip)
	private TextView addPatientTipText;
	@ViewInject(R.id.commonFailTxt)
	private TextView failText;
	private CheckListAdapter adapter;
	private ArrayList<CheckLists260Bean> checkLists;
	private LinearLayout headerView;
	private String requestTag;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_checklist;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// checkLists is assigned only here; the callback clears and refills this same list and
		// then notifies the adapter, so the field is never replaced.
		checkLists = new ArrayList<CheckLists260Bean>();
		adapter = new CheckListAdapter(context, checkLists);
		headerView = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				com.melnovik.dh.R.layout.top_posts_headview, null);
		checkListView.setAdapter(adapter);
		checkListView.setAdapter(adapter);
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			checkListView.expandGroup(i);
		}
		requestTag = PatientCheckListActivity.class.getSimpleName();
		checkListView.setOnChildClickListener(this);
		setTitleText(getString(R.string.patient_checklist_title_string));
		// Inside the shared no-data view, the default tip is hidden and the patient-list variant
		// is shown.
		noDataView.findViewById(R.id.defaultTip)
				.setVisibility(View.GONE);
		noDataView.findViewById(R.id.patientList)
				.setVisibility(View.VISIBLE);
		addPatientTipText.setOnClickListener(this);
		// The how-to-add tip is wired to open AddPatientTipActivity but starts hidden; later code
		// only sets its text, not its visibility.
		addPatientTipText.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// The fail view gets this listener only in the failure callbacks, so this retry runs after
		// a failed load; the dialog is shown again because the callback dismisses it.
		case R.id.commonFailView:
			showAlertDialog();
			loadCheckList();
			break;
		case R.id.addPatientTip:
			Intent addPatientTipIntent = new Intent(context,
					AddPatientTipActivity.class);
			startActivity(addPatientTipIntent);
			break;
		default:
			break;
		}
		super.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}

	public class CheckListLoadCallback extends CheckListCallback {

		@Override
		public void onCheckListsLoaded(List<CheckLists260Bean> data) {
			dismissAlertDialog();
			// Clearing before the branch means each reply replaces the old rows instead of
			// appending to them; data must be non-null since size() is called on it. An empty
			// reply shows the no-data view with its texts, and a non-empty one shows the list.
			checkLists.clear();
			if (data.size() < 1) {
				noDataView.setVisibility(View.VISIBLE);
				noDataText
						.setText(getString(R.string.patient_checklist_nodata_string));
				tipText.setText(getString(R.string.patient_checklist_nodata_string));
				addPatientTipText.setText("如何添加我的患者？");
				failView.setVisibility(View.GONE);
				checkListView.setVisibility(View.GONE);
			} else {
				checkListView.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.GONE);
				failView.setVisibility(View.GONE);
			}
			
			// Runs for both branches; with an empty reply it adds nothing and the cleared list
			// stays empty.
			checkLists.addAll(data);
			adapter.notifyDataSetChanged();
			// Every group is expanded after each refill so patients show without tapping a header;
			// with three groups, expandGroup is called for 0, 1 and 2.
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				checkListView.expandGroup(i);
			}
		}

		@Override
		public void onFail(String requestUrl) {
			dismissAlertDialog();
			noDataView.setVisibility(View.GONE);
			checkListView.setVisibility(View.GONE);
			failView.setVisibility(View.VISIBLE);
			failText.setText(getString(R.string.common_fail_remind_string));
			failView.setOnClickListener(PatientCheckListActivity.this);
		}

		@Override
		public void onSysFail(int errorCode, String msg) {
			dismissAlertDialog();
			noDataView.setVisibility(View.GONE);
			failView.setVisibility(View.VISIBLE);
			checkListView.setVisibility(View.GONE);
			failText.setText(getString(R.string.common_fail_remind_string));
			failView.setOnClickListener(PatientCheckListActivity.this);
		}

	}

	void loadCheckList() {
		PatientCheckListReqBean reqBean = new PatientCheckListReqBean();
		PatientCheckListReqBean.JsonData jsonData = reqBean.new JsonData();
		// The account id comes from the doctorCid intent extra; if the extra is absent,
		// getStringExtra returns null and null is sent.
		jsonData.setAccountCid(getIntent().getStringExtra("doctorCid"));
		reqBean.setJsonData(jsonData);
		PatientCheckRequest patientCheckRequest = new PatientCheckRequest(
				new CheckListLoadCallback(), context);
		patientCheckRequest.requestCheckList(requestTag, reqBean);
	}

	@Override
	protected void onResume() {
		// Reloading on every resume, before super.onResume, refreshes the list after returning
		// from the details or tip screens; StatService page timing starts here and ends in onPause
		// under the same title string.
		showAlertDialog();
		loadCheckList();
		super.onResume();
		StatService.onPageStart(this, getString(R.string.patient_checklist_title_string));
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, getString(R.string.patient_checklist_title_string));
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(context, PatientCheckDetailsActivity.class);
		// groupPosition and childPosition index checkLists and its patList directly, so they must
		// match the adapter's layout of the same list; the record is passed as the checkListBean
		// extra that PatientCheckDetailsActivity reads.
		intent.putExtra("checkListBean",
				checkLists.get(groupPosition).getPatList().get(childPosition));
		startActivity(intent);
		// Returning false tells the ExpandableListView the click was not consumed.
		return false;
	}
}
