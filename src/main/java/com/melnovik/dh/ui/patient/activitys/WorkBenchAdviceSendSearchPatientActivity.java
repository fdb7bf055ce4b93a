/*
 * Lets the user pick patients from an embedded search fragment and hands the picks back to the
 * caller. initView reads the fragment's full patient list once. Each refresh rebuilds the selected
 * contacts from that list's select flags, redraws a row of overlapping avatars and relabels the
 * confirm button. Select-all flags the fragment's current search results and copies the flag onto
 * matching entries in the full list by patient cid. Confirming returns the contacts with result
 * code 200 and closes the screen.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.WorkContacts;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patient.fragments.AdviceSendSelectSearchFragment;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：搜索发送患者咨询的指定患者组
 * 
 * @ClassName WorkBenchAdviceSendSearchPatientActivity
 */
@NBSInstrumented
public class WorkBenchAdviceSendSearchPatientActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.groupchat_create_select_photos)
	private RelativeLayout photoLayout;

	@ViewInject(R.id.groupchat_create_select_insure)
	private Button insureButton;

	@ViewInject(R.id.groupchat_create_select_all)
	private Button selectAllButton;

	/**
	 * Built once and reused for every avatar drawn in refreshSelectedPhotos.
	 */
	private DisplayImageOptions displayOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);

	/**
	 * Replaced by buildSelectedContacts on each refresh and returned as the "selected" extra, so
	 * the confirm button's count and the result always come from the same list.
	 */
	private List<WorkContacts> selectedContacts = null;

	AdviceSendSelectSearchFragment searchFragment;

	/**
	 * Filled from the fragment's getAllPatients(); buildSelectedContacts reads the select flags
	 * from this list, and selectAll writes them here.
	 */
	public List<PatientInfo> patientList;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_workbench_advicesend_selectpatient_search_layout;
	}

	@Override
	protected int getHeadLayoutId() {
		return 0;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		// The fragment is looked up by id in the content layout, and its full patient list is read
		// before the first refresh needs it.
		searchFragment = (AdviceSendSelectSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
		insureButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		patientList = searchFragment.getAllPatients();

		refreshSelectedPhotos();
	}

	@SuppressLint("InflateParams")
	public void refreshSelectedPhotos() {
		buildSelectedContacts();

		// Old avatars are removed first, so each refresh redraws the whole row instead of
		// appending to it.
		photoLayout.removeAllViews();
		float photoWidth = getResources().getDimension(R.dimen.dp20);
		for (int i = 0; i < selectedContacts.size(); i++) {
			View view = this.getLayoutInflater().inflate(R.layout.common_cirlce_image_item, null);
			CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.circleimageview);
			ImageLoader.getInstance().displayImage(selectedContacts.get(i).getPhoto(), circleImageView, displayOptions);
			LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Each avatar is shifted right by i times the dp20 dimension, so the row overlaps;
			// with a 20-pixel dimension, the fourth avatar (i = 3) starts at 60.
			layoutParams.leftMargin = (int) (0 + i * photoWidth);
			photoLayout.addView(view, layoutParams);
		}

		// Above 99 picks the label shows "99+". From 1 to 99 it shows the exact count. At 0 the
		// button shows the plain confirm text, becomes unclickable and takes the no-select
		// background.
		if (selectedContacts.size() > 99) {// 超过99个
			insureButton.setClickable(true);
			insureButton.setBackgroundResource(R.drawable.buttoninsure_select_drawable);
			insureButton.setText(getString(R.string.sure_with_count, "99+"));
		}
		else if (selectedContacts.size() > 0) {// 不超过99个
			insureButton.setClickable(true);
			insureButton.setBackgroundResource(R.drawable.buttoninsure_select_drawable);
			insureButton.setText(getString(R.string.sure_with_count, selectedContacts.size()));
		}
		else {// 无联系人
			insureButton.setText(R.string.confirm);
			insureButton.setClickable(false);
			insureButton.setBackgroundResource(R.drawable.creategroup_buttoninsure_noselect_drawable);
		}
	}

	/**
	 * Description:构建已选联系人
	 */
	private void buildSelectedContacts() {
		// When patientList is null, selectedContacts is not reassigned and keeps its previous
		// value.
		if (patientList != null) {
			selectedContacts = new ArrayList<WorkContacts>();
			for (int i = 0; i < patientList.size(); i++) {
				if (patientList.get(i).isSelect()) {
					// Each selected PatientInfo is copied into a new WorkContacts, and the patient
					// name fills both name fields.
					WorkContacts contact = new WorkContacts();
					contact.setCid(patientList.get(i).getPatientCid());
					contact.setPhoto(patientList.get(i).getPhoto());
					contact.setAge(patientList.get(i).getAge());
					contact.seteUserName(patientList.get(i).getPatientName());
					contact.setUserName(patientList.get(i).getPatientName());
					contact.setPeriod(patientList.get(i).getPeriod());
					contact.setStage(patientList.get(i).getStage());
					contact.setStageCid(patientList.get(i).getStageCid());
					contact.setSickKindCid(patientList.get(i).getSicknessCid());
					contact.setSickKindName(patientList.get(i).getSicknessName());
					selectedContacts.add(contact);
				}
			}
		}
	}

	public void selectAll() {
		// Only the fragment's current search results are touched, and only those whose
		// isCanSelect() is true. A null result list leaves both the data and the UI unchanged.
		List<PatientInfo> search = searchFragment.getSearchResults();
		if (search != null) {
			for (PatientInfo patientInfo : search) {
				if (patientInfo.isCanSelect()) {
					patientInfo.setSelect(true);
					// The patient cid links a search result to its entry in patientList. The scan
					// does not stop at the first match, so every entry with an equal cid gets
					// flagged.
					for (int j = 0; j < patientList.size(); j++) {
						if (patientInfo.getPatientCid().equals(patientList.get(j).getPatientCid())) {
							patientList.get(j).setSelect(true);
						}
					}
				}
			}
			// The adapter is notified before the refresh, so the list's checks and the avatar row
			// show the same selection.
			searchFragment.getAdapter().notifyDataSetChanged();
			refreshSelectedPhotos();
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.groupchat_create_select_insure:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The list goes back as a Serializable under "selected", paired with result code 200.
			bundle.putSerializable("selected", (Serializable) selectedContacts);
			intent.putExtras(bundle);
			setResult(200, intent);
			finish();
			break;
		case R.id.groupchat_create_select_all:// 全选
			selectAll();
			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
