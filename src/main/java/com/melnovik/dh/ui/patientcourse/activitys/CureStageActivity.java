/*
 * Lists the treatment stages for the disease kind passed as sickKindCid and returns the tapped one
 * to the caller. onCreate reads the extras, and initList binds the stages list to the adapter,
 * shows the loading dialog and calls requestCureStages. onCureStages fills the list and flags the
 * entry whose stageCid matches the one passed in, and onCureStagesFail only closes the dialog. A
 * tap sends back treatmentStage and treatmentStageCid with RESULT_OK and finishes.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.CureStageCallBack;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.CureStagePresenter;
import com.melnovik.dh.ui.patientcourse.adapters.CureStageAdapter;
import com.melnovik.dh.ui.patientcourse.beans.request.SickCureReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CureStageBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
/**
 * 
 * 类描述：治疗阶段页面<br>
 */
public class CureStageActivity extends BaseActivity implements AdapterView.OnItemClickListener, CureStageCallBack {

	private Context context;
	private List<CureStageBean> stages;
	private String simpleName;
	@ViewInject(R.id.stageListView)
	private ListView stageListView;
	private CureStageAdapter stageAdapter;
	private CureStageBean selectedStage;
	private int action;
	/**
	 * Cid of the stage the caller already chose, null if the stageCid extra is absent;
	 * onCureStages compares it with each entry to pre-mark a row.
	 */
	private String stageCid;
	private String sickKindCid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		simpleName = CureStageActivity.class.getSimpleName();
		stageCid = getIntent().getStringExtra("stageCid");
		sickKindCid = getIntent().getStringExtra("sickKindCid");
		action = getIntent().getIntExtra("action", 0);
		setTitleText("治疗阶段");
		initList();
	}

	private void requestCureStages() {
		SickCureReqBean sickCureReqBean = new SickCureReqBean(context);
		SickCureReqBean.JsonData jsonData = new SickCureReqBean.JsonData();
		jsonData.setSickKindCid(sickKindCid);
		sickCureReqBean.setJsonData(jsonData);
		CureStagePresenter stageRequester = new CureStagePresenter(context, this);
		stageRequester.loadCureStages(simpleName, sickCureReqBean);
	}

	private void initList() {
		stages = new ArrayList<CureStageBean>();
		stageAdapter = new CureStageAdapter(context, stages);
		stageListView.setAdapter(stageAdapter);
		stageListView.setOnItemClickListener(this);
		// Either onCureStages or onCureStagesFail dismisses this dialog, so it is shown before the
		// request goes out.
		showAlertDialog();
		requestCureStages();
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_curestage;
	}

	@Override
	public void onCureStagesFail() {
		dismissAlertDialog();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		selectedStage = stages.get(position);
		// Flags only the tapped row and clears all others, so at most one stays flagged; for
		// example, tapping position 2 of 4 sets index 2 and clears 0, 1 and 3.
		for (int i = 0; i < stages.size(); i++) {
			if (i == position) {
				stages.get(i).setImgSelected(true);
			}
			else {
				stages.get(i).setImgSelected(false);
			}
		}
		Intent intent = new Intent();
		intent.putExtra("treatmentStage", selectedStage.getStage());
		intent.putExtra("treatmentStageCid", selectedStage.getStageCid());
		// Uses RESULT_OK, unlike the city and hospital screens, which answer with code 20.
		setResult(RESULT_OK, intent);
		finish();
		NBSEventTraceEngine.onItemClickExit();
	}

	@Override
	public void onCureStages(List<CureStageBean> cures) {
		dismissAlertDialog();
		// Refilled in place because the adapter holds this same list instance.
		if (stages != null) {
			stages.clear();
		}
		else {
			stages = new ArrayList<CureStageBean>();
		}
		stages.addAll(cures);
		// Only sets flags and never clears them, so the caller's earlier choice shows as selected;
		// for example, stageCid "s2" marks each row whose getStageCid() is "s2".
		for (int i = 0; i < stages.size(); i++) {
			if (StringUtil.isEquals(stageCid, stages.get(i).getStageCid())) {
				stages.get(i).setImgSelected(true);
			}
		}
		stageAdapter.notifyDataSetChanged();
	}
}
