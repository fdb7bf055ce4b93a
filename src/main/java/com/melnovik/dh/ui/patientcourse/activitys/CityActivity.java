/*
 * Shows the areas returned for the area code passed in as areaCid and lets the user pick one,
 * either as a final city choice or as a step toward a hospital list. onCreate reads the intent
 * extras, then initList binds an empty list to the adapter, shows the loading dialog and sends the
 * request. onAreaList refills that same list in place. Result code 20 carries the choice back,
 * either directly from a tap in city-only mode or relayed from the hospital screen started with
 * request code 20.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patientcourse.adapters.AreaListAdapter;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.AreaListCallback;
import com.melnovik.dh.ui.personinfo.activitys.presenters.AreaListRequester;
import com.melnovik.dh.ui.personinfo.beans.request.AreaReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.AreaBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
/**
 * 
 * 类描述：医院城市列表页面
 */
public class CityActivity extends BaseActivity implements AdapterView.OnItemClickListener, AreaListCallback {

	private Context context;
	@ViewInject(R.id.cityListView)
	private ListView cityListView;
	/**
	 * The adapter was built with this exact list instance, so it must be refilled in place rather
	 * than replaced, or the adapter keeps showing the old list.
	 */
	private List<AreaBean> areas;
	private AreaListAdapter cityAdapter;
	private String simpleName;
	private String areaCode;
	/**
	 * Forwarded unchanged to the hospital screen; the hosCid extra overwrites this empty default
	 * and is null if the extra is absent.
	 */
	private String hospitalCid = "";
	/**
	 * When true, a tap returns the area as the result instead of opening the hospital list; false
	 * when the isCity extra is absent.
	 */
	private boolean cityOnly;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		simpleName = CityActivity.class.getSimpleName();
		areaCode = getIntent().getStringExtra("areaCid");
		setTitleText(getResources().getString(R.string.personinfo_hospital_string));
		hospitalCid = getIntent().getStringExtra("hosCid");
		cityOnly = getIntent().getBooleanExtra("isCity", false);
		initList();
	}

	private void initList() {
		areas = new ArrayList<AreaBean>();
		cityAdapter = new AreaListAdapter(context, areas);
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(this);
		// The dialog is dismissed by onAreaList or onLoadFailed, so it is shown before the request
		// is sent.
		showAlertDialog();
		requestAreaList();
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_city;
	}

	private void requestAreaList() {
		AreaReqBean areaReqBean = new AreaReqBean(context);
		AreaReqBean.JsonData jsonData = areaReqBean.new JsonData();
		jsonData.setCodeCid(areaCode);
		areaReqBean.setJsonData(jsonData);
		AreaListRequester areaListRequester = new AreaListRequester(context, this);
		areaListRequester.requestAreaList(simpleName, areaReqBean);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 20 matches the hospital screen started in onItemClick; its data becomes
		// this screen's own result before the screen is removed, so the picked hospital reaches
		// the original caller, while null data leaves this screen open.
		if (requestCode == 20 && data != null) {
			setResult(20, data);
			AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		if (cityOnly) {
			Intent intent = new Intent();
			// Returned as cityCode and cityName under result code 20, the same code the hospital
			// path relays, so the caller can tell the two apart only by the extras.
			intent.putExtra("cityCode", areas.get(position).getAreaCode());
			intent.putExtra("cityName", areas.get(position).getAreaName());
			setResult(20, intent);
			AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
		}
		else {
			Intent intent = new Intent(context, HospitalActivity.class);
			// The tapped area's code becomes the hospital screen's areaCid, and hosCid is passed
			// along so that screen can mark the current hospital.
			intent.putExtra("areaCid", areas.get(position).getAreaCode());
			intent.putExtra("hosCid", hospitalCid);
			startActivityForResult(intent, 20);
		}
		NBSEventTraceEngine.onItemClickExit();
	}

	@Override
	public void onAreaList(List<AreaBean> listAreas) {
		dismissAlertDialog();
		// Clearing first makes a repeated response replace the rows instead of appending to them.
		if (areas != null) {
			areas.clear();
		}
		else {
			areas = new ArrayList<AreaBean>();
		}
		areas.addAll(listAreas);
		cityAdapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadFailed() {
		// On failure only the dialog goes away; the list keeps its previous contents, which are
		// empty on the first load.
		dismissAlertDialog();
	}
}
