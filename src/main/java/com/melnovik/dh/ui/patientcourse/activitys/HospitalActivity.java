/*
 * Lists hospitals for the area code passed as areaCid, showing locally stored ones first and then
 * replacing them with the server's list. initList reads the extras, loads the HospitalDao copy
 * into the list bound to the adapter, shows the loading dialog and calls requestHospitals.
 * onHospitals refills the list, saves the received hospitals through the DAO and flags the one
 * matching hosCid. A tap returns the HospitalBean as hosBean with result code 20, and the search
 * screen's result, also under code 20, is relayed the same way.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.doctor.beans.request.HospitalReqBean;
import com.melnovik.dh.ui.patientcourse.dao.HospitalDao;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.HospitalPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.HospitalListCallBack;
import com.melnovik.dh.ui.patientcourse.adapters.HospitalAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：城市所在的医院列表<br>
 */
@NBSInstrumented
public class HospitalActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, HospitalListCallBack {

	private Context context;

	/**
	 * Local hospital store, read at startup with an empty keyword and the area code, and written
	 * each time a server list arrives.
	 */
	HospitalDao hospitalStore;

	@ViewInject(R.id.hospitalSearchLayout)
	private RelativeLayout hospitalSearchLayout;

	private String simpleName;

	private String areaCode;

	@ViewInject(R.id.hospitalListView)
	private ListView hospitalListView;

	private List<HospitalBean> hospitals;

	HospitalBean selectedHospital;

	private HospitalAdapter hospitalAdapter;

	@ViewInject(R.id.back)
	private LinearLayout backButton;

	/**
	 * Cid of the caller's current hospital, used to pre-mark a row and forwarded to the search
	 * screen; it comes from the hosCid extra and is null if that extra is absent.
	 */
	private String hospitalCid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		initList();
	}

	private void initList() {
		hospitalCid = getIntent().getStringExtra("hosCid");
		setTitleText(getResources().getString(R.string.personinfo_hospital_string));
		simpleName = HospitalActivity.class.getSimpleName();
		areaCode = getIntent().getStringExtra("areaCid");
		hospitalStore = new HospitalDao(context);
		hospitalSearchLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Stored hospitals are shown before the request returns; a null result is swapped for an
		// empty list so the adapter is given a list.
		hospitals = hospitalStore.searchHospitals("", areaCode);
		if (hospitals == null) {
			hospitals = new ArrayList<HospitalBean>();
		}
		hospitalAdapter = new HospitalAdapter(context, hospitals);
		hospitalListView.setAdapter(hospitalAdapter);
		hospitalListView.setOnItemClickListener(this);
		// onHospitals or onHospitalsFail dismisses this dialog, so it is shown before the request
		// is sent.
		showAlertDialog();
		requestHospitals();
	}

	private void requestHospitals() {
		HospitalReqBean hospitalReqBean = new HospitalReqBean(context);
		HospitalReqBean.JsonData jsonData = hospitalReqBean.new JsonData();
		jsonData.setAreaCode(areaCode);
		hospitalReqBean.setJsonData(jsonData);
		HospitalPresenter hospitalListRequster = new HospitalPresenter(context, this);
		hospitalListRequster.loadHospitals(simpleName, hospitalReqBean);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_hospital;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		selectedHospital = hospitals.get(position);
		Intent intent = new Intent();
		// The whole bean goes into the intent, which compiles only because HospitalBean is
		// accepted by putExtra as Serializable or Parcelable.
		intent.putExtra("hosBean", selectedHospital);
		// Code 20 is the same code CityActivity relays upward, so the bean reaches that screen's
		// caller.
		setResult(20, intent);
		AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
		NBSEventTraceEngine.onItemClickExit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 20 matches the search screen opened from onClick; its data is passed up unchanged
		// and this screen closes, while null data keeps it open.
		if (requestCode == 20 && data != null) {
			setResult(20, data);
			AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onHospitals(List<HospitalBean> listHospitals) {
		dismissAlertDialog();
		// A null list is ignored and the stored rows stay visible; otherwise the list is refilled
		// in place because the adapter holds the same instance.
		if (listHospitals != null) {
			if (hospitals != null) {
				hospitals.clear();
			}
			else {
				hospitals = new ArrayList<HospitalBean>();
			}
			hospitals.addAll(listHospitals);
			// Saved before the loop below sets flags on these same beans.
			hospitalStore.saveHospitals(listHospitals);
			if (hospitals != null) {
				for (int i = 0; i < hospitals.size(); i++) {
					// Flags each entry whose hospitalCid equals the caller's; for example, hosCid
					// "h7" marks each row whose getHospitalCid() is "h7".
					if (StringUtil.isEquals(hospitalCid, hospitals.get(i).getHospitalCid())) {
						hospitals.get(i).setImgSelected(true);
					}
				}
			}
			hospitalAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onHospitalsFail() {
		// On failure the stored list from initList stays on screen.
		dismissAlertDialog();
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// back closes without setting a result; the search layout opens a search for the same area
		// with request code 20, whose result onActivityResult relays.
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.hospitalSearchLayout:
				Intent intent = new Intent(context, HospitalSearchActivity.class);
				intent.putExtra("areaCid", areaCode);
				intent.putExtra("hosCid", hospitalCid);
				startActivityForResult(intent, 20);
				break;

		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void exitPage() {
		super.exitPage();
	}
}
