/*
 * Shows the patients due to renew medication for the current assistant, loaded through the
 * presenter, and lets the user filter them and set a drop reason for each one.
 * ReminderResponseCallback fills allPatients, the full result, and displayedPatients, the filtered
 * list that the adapter holds. The medicine and reason dialogs set selectedMedicine and
 * selectedReason, and refreshPatientList rebuilds displayedPatients from allPatients. A reason
 * change is staged in pendingDropType and sent by submitDropReason. It is written into the patient
 * bean only in onDropReasonUpdated, after the server accepts it.
 */
package com.melnovik.dh.ui.doctor.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.ListUtils;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.adapters.DropReasonAdapter;
import com.melnovik.dh.ui.doctor.activitys.dialogs.MedicineFilterDialog;
import com.melnovik.dh.ui.doctor.activitys.dialogs.ReasonFilterDialog;
import com.melnovik.dh.ui.doctor.activitys.presenters.ReminderRequestPresenter;
import com.melnovik.dh.ui.doctor.activitys.callbacks.BaseResponseCallback;
import com.melnovik.dh.ui.doctor.beans.request.MedicationReminderReqBeanV2914;
import com.melnovik.dh.ui.doctor.beans.request.UpdateDropReasonReqBean;
import com.melnovik.dh.ui.doctor.beans.response.DropTypeListBean;
import com.melnovik.dh.ui.doctor.beans.response.MedicationReminderResBeanV2914;
import com.melnovik.dh.ui.doctor.beans.response.MedicationReminderResBeanV2914.ResultJsonBean.DataBean.PatientBeanV2914;
import com.melnovik.dh.ui.doctor.beans.response.UpdateDropReasonResBean;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.utils.ReasonPickerCallback;
import com.melnovik.dh.utils.SessionUtils;
import com.melnovik.dh.utils.dialogs.OtherReasonInputDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MedicationReminderActivityV2914 extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener {

	/**
	 * Passed as the request tag on every presenter call.
	 */
	private static final String TAG = MedicationReminderActivityV2914.class.getSimpleName();

	/**
	 * Tells refreshPatientList whether a filter changed, which rebinds the adapter and drops group
	 * expansion, or one patient's reason changed, which tries to keep expanded groups open.
	 */
	private enum RefreshSource {
		FROM_CHANGE_SELECT_CONDITION, FROM_CHANGE_ONE_PATIENT_REASON;
	}

	/**续药提醒页面的展示，上下文*/
	private Context								context;
	/**
	 * Created in initViews before the first request, so requestPatients and submitDropReason
	 * depend on initViews having run.
	 */
	private ReminderRequestPresenter			presenter;

	/**患者列表*/
	@ViewInject(R.id.expandableListView)
	private ExpandableListView					patientListView;
	/**空视图 */
	@ViewInject(R.id.empty)
	private RelativeLayout						emptyLayout;
	/**统计失败视图**/
	@ViewInject(R.id.statisticFailView)
	LinearLayout								failLayout;
	/**点击的当条视图的位置*/
	private int									selectedPosition;
	// 原因暂存，用于发送给服务器，成功后再赋值给bean
	private DropTypeListBean					pendingDropType;
	/** 当前展示的原因 */
	private DropTypeListBean					currentDropType;
	/**用药提醒列表适配器*/
	private DropReasonAdapter					patientAdapter;
	/**从库中查询出来的患者**/
	private PatientInfo							patientInfo;
	/**筛选条件布局**/
	@ViewInject(R.id.conditionLayout)
	LinearLayout								conditionLayout;
	/**选择药物筛选布局**/
	@ViewInject(R.id.allKindsOfMedicineRelative)
	RelativeLayout								medicineFilterLayout;
	/**所有药物选择内容文本**/
	@ViewInject(R.id.selectedKindsOfMedicineTv)
	TextView									medicineFilterText;
	/**选择原因筛选布局**/
	@ViewInject(R.id.selectedAllReasonRelative)
	RelativeLayout								reasonFilterLayout;
	/**所有原因选择内容文本**/
	@ViewInject(R.id.selectedAllReasonTv)
	TextView									reasonFilterText;
	/**用药筛选条件对话框**/
	private MedicineFilterDialog				medicineFilterDialog;
	/** 原因筛选条件对话框 */
	private ReasonFilterDialog					reasonFilterDialog;
	/**标识刷新操作或者更多操作**/
	private boolean								refreshing					= false;
	/**
	 * When true, requestPatients shows no loading view and the response appends to both lists
	 * instead of replacing them.
	 */
	private boolean								loadingMore					= false;
	private boolean								forceReload					= false;

	/**
	 * 所有患者列表
	 */
	private ArrayList<PatientBeanV2914>			allPatients					= new ArrayList<PatientBeanV2914>();
	/**
	 * 当前展示的患者列表
	 */
	private List<PatientBeanV2914>				displayedPatients			= new ArrayList<PatientBeanV2914>();
	/** 当前已展开的患者 */
	private List<PatientBeanV2914>				expandedPatients			= new ArrayList<PatientBeanV2914>();
	// 被选药物
	PatientBeanV2914							selectedMedicine;
	// 被选原因
	DropTypeListBean							selectedReason;
	// 输入其他原因的对话框
	private OtherReasonInputDialog				otherReasonDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("续药提醒");
		context = this;
		// Fills the @ViewInject fields, so it must run before initViews, which uses them.
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		// Passing null removes the default expand arrow on each group row.
		patientListView.setGroupIndicator(null);
		presenter = new ReminderRequestPresenter(context, new ReminderResponseCallback());
		requestPatients();

		backView.setOnClickListener(this);
		medicineFilterLayout.setOnClickListener(this);
		reasonFilterLayout.setOnClickListener(this);
		failLayout.setOnClickListener(this);
	}

	/** 获取续药提醒患者列表 */
	private void requestPatients() {
		// An append load keeps the current list on screen without a loading overlay.
		if (!loadingMore) {
			showLoading();
		}

		MedicationReminderReqBeanV2914 request = new MedicationReminderReqBeanV2914();
		// JsonDataBean is an inner class, so it must be created through an instance of the outer
		// request.
		MedicationReminderReqBeanV2914.JsonDataBean jsonDataBean = request.new JsonDataBean();
		jsonDataBean.setAssistantCid(SessionUtils.getAssistantCid(context));
		request.setJsonData(jsonDataBean);

		presenter.requestPatientList(TAG, request);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.allKindsOfMedicineRelative:
			showMedicineFilter();
			break;
		case R.id.selectedAllReasonRelative:
			showReasonFilter();
			break;
		case R.id.statisticFailView:
			// Clearing both flags sends the retry response through the initial-load branch, which
			// builds the adapter if the first load failed.
			refreshing = false;
			loadingMore = false;
			requestPatients();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Builds a new PatientInfo from the given fields, keeps it in patientInfo and passes it to
	 * handlePatientInfo.
	 */
	public void savePatientInfo(String patientId, String name, String phone, String diseaseSubType, String photo, int sex) {
		patientInfo = new PatientInfo();
		patientInfo.setPatientCid(patientId);
		patientInfo.setPatientName(name);
		patientInfo.setCellPhone(phone);
		patientInfo.setSicknessName(diseaseSubType);
		patientInfo.setPhoto(photo);
		patientInfo.setSex(sex);
		handlePatientInfo(patientInfo);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// With refreshing set, the response replaces both lists instead of appending to them.
		refreshing = true;
		loadingMore = false;
		requestPatients();
	}

	/**
	 * Receives presenter results on the activity and updates the lists and views shared with
	 * refreshPatientList and submitDropReason.
	 */
	public class ReminderResponseCallback extends BaseResponseCallback {
		/**
		 * 续药提醒列表请求成功
		 * 
		 * @param medicationReminderResBean
		 */
		@Override
		public void onPatientsLoaded(MedicationReminderResBeanV2914 medicationReminderResBean) {
			super.onPatientsLoaded(medicationReminderResBean);
			dismissLoading();
			failLayout.setVisibility(View.GONE);
			patientListView.setVisibility(View.VISIBLE);
			// A pull refresh replaces both lists with the new page and notifies the existing
			// adapter. Any active filter is not reapplied here.
			if (refreshing) {
				allPatients.clear();
				displayedPatients.clear();
				List<PatientBeanV2914> morePatient = medicationReminderResBean.getResultJson().getData().getPatients();
				allPatients.addAll(morePatient);
				displayedPatients.addAll(morePatient);

				patientAdapter.notifyDataSetChanged();
			} else if (loadingMore) {
				// Append load: both lists grow by the new page and the adapter is not notified in
				// this branch.
				List<PatientBeanV2914> morePatient = medicationReminderResBean.getResultJson().getData().getPatients();
				allPatients.addAll(morePatient);
				displayedPatients.addAll(morePatient);
			} else {
				// Initial load or retry. Both lists are cleared first. They are refilled only when
				// data is present, otherwise they stay empty and updateEmptyState shows the empty
				// view.
				allPatients.clear();
				displayedPatients.clear();
				if (medicationReminderResBean.getResultJson().getData() != null) {
					emptyLayout.setVisibility(View.GONE);
					conditionLayout.setVisibility(View.VISIBLE);
					patientListView.setVisibility(View.VISIBLE);
					List<PatientBeanV2914> morePatient = medicationReminderResBean.getResultJson().getData().getPatients();
					allPatients.addAll(morePatient);
					displayedPatients.addAll(allPatients);

					if (patientAdapter == null) {
						// The adapter is created once around the displayedPatients list object.
						// Later refreshes clear and refill that same list, so the adapter always
						// reads its current contents.
						patientAdapter = new DropReasonAdapter(context, displayedPatients, new DropReasonAdapter.DropReasonChangeListener() {
							@Override
							public void onDropReasonChanged(int position, DropTypeListBean changeDropReason, DropTypeListBean oldDropReason) {
								// Position is an index into displayedPatients. Later calls use it
								// to find the patient being edited.
								selectedPosition = position;
								try {
									// The clone lets onConfirm set a typed value on
									// pendingDropType without changing the option bean the adapter
									// passed in.
									pendingDropType = (DropTypeListBean) changeDropReason.clone();
								} catch (CloneNotSupportedException e) {
									e.printStackTrace();
								}
								currentDropType = oldDropReason;

								// 点击的原因与当前原因相同时清空原因
								if (StringUtil.isEquals(currentDropType.getDropTypeKey(), pendingDropType.getDropTypeKey())) {
									pendingDropType = null;
									submitDropReason("");
									return;
								}

								// The "other" option does not submit right away. It opens the
								// input dialog with the option's value, and
								// reasonPickerCallback.onConfirm submits the typed text.
								if (StringUtil.isEquals(changeDropReason.getDropTypeKey(), activityContext.getString(R.string.other_reason_str))) {
									if (otherReasonDialog == null) {
										otherReasonDialog = new OtherReasonInputDialog(activityContext, reasonPickerCallback);
									}
									otherReasonDialog.show(changeDropReason.getDropTypeValue());
								} else {
									submitDropReason("");
								}
							}
						});
						patientListView.setAdapter(patientAdapter);
					} else {
						patientAdapter.notifyDataSetChanged();
					}

				}
			}
			// Runs after every branch. Visibility depends on allPatients, not on the filtered
			// list.
			updateEmptyState();
		}

		@Override
		public void onDropReasonUpdated(UpdateDropReasonResBean resBean) {
			// Applies the staged choice to the patient at selectedPosition. A null pendingDropType
			// means the reason was cleared.
			if (pendingDropType != null) {
				displayedPatients.get(selectedPosition).setDropType(pendingDropType.getDropTypeKey());
				displayedPatients.get(selectedPosition).setDropReason(pendingDropType.getDropTypeValue());
			} else {
				// 选中原因后又点击了一次
				displayedPatients.get(selectedPosition).setDropType("");
				displayedPatients.get(selectedPosition).setDropReason("");
			}
			// Refilters because the changed reason may no longer match selectedReason.
			refreshPatientList(RefreshSource.FROM_CHANGE_ONE_PATIENT_REASON);
			super.onDropReasonUpdated(resBean);
			dismissLoading();
		}

		@Override
		public void onFail(String resultMsg) {
			// Shows the fail view in place of the list, filters and empty view. Tapping it calls
			// requestPatients again through onClick.
			dismissLoading();
			failLayout.setVisibility(View.VISIBLE);
			patientListView.setVisibility(View.GONE);
			conditionLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
		}

		@Override
		public void onSysFail(int failCode, String resultMsg) {
			// Only alerts the user and leaves the current views unchanged.
			dismissLoading();
			Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_medication_reminder_v2914;
	}

	private void showMedicineFilter() {
		// The dialog is built once, from allPatients at the first open. Later loads do not change
		// its medicine list.
		if (medicineFilterDialog == null) {
			// 药物去重
			ArrayList<PatientBeanV2914> uniquePatientMedicine = new ArrayList<PatientBeanV2914>();
			if (allPatients != null && !allPatients.isEmpty()) {
				for (PatientBeanV2914 patientBean : allPatients) {
					boolean isExist = false;
					if (!uniquePatientMedicine.isEmpty()) {
						for (PatientBeanV2914 uniquePatient : uniquePatientMedicine) {
							if (StringUtil.isEquals(uniquePatient.getMedicineName(), patientBean.getMedicineName())) {
								isExist = true;
								break;
							}
						}
					}
					if (!isExist) {
						uniquePatientMedicine.add(patientBean);
					}
				}
			}

			medicineFilterDialog = new MedicineFilterDialog(uniquePatientMedicine, new MedicineFilterDialog.MedicineSelectListener() {

				@Override
				public void onMedicineSelected(PatientBeanV2914 patientInfo) {
					// The parameter hides the patientInfo field. Only its medicine name is used
					// for filtering.
					selectedMedicine = patientInfo;
					refreshPatientList(RefreshSource.FROM_CHANGE_SELECT_CONDITION);
				}
			});
		}
		medicineFilterDialog.show(activityContext);
	}

	private void showReasonFilter() {
		if (reasonFilterDialog == null) {
			reasonFilterDialog = new ReasonFilterDialog(activityContext, new ReasonFilterDialog.ReasonFilterListener() {
				@Override
				public void onReasonSelected(DropTypeListBean selectedBean) {
					// The selected bean's key is later compared with each patient's drop type.
					selectedReason = selectedBean;
					refreshPatientList(RefreshSource.FROM_CHANGE_SELECT_CONDITION);
				}
			});
		}
		reasonFilterDialog.show();
	}

	private void refreshPatientList(RefreshSource source) {
		// Expanded groups are recorded as bean references before the list is cleared, because
		// group indices change after refiltering.
		expandedPatients.clear();
		if (source == RefreshSource.FROM_CHANGE_ONE_PATIENT_REASON && ListUtils.isNotEmpty(displayedPatients)) {
			int groupCount = displayedPatients.size();
			for (int i = 0; i < groupCount; ++i) {
				if (patientListView.isGroupExpanded(i)) {
					expandedPatients.add(displayedPatients.get(i));
				}
			}
		}

		displayedPatients.clear();

		// A null filter means all, so the label shows the "all" text.
		if (selectedMedicine == null) {
			medicineFilterText.setText(activityContext.getString(R.string.all_medicine_str));
		} else {
			medicineFilterText.setText(selectedMedicine.getMedicineName());
		}

		if (selectedReason == null) {
			reasonFilterText.setText(activityContext.getString(R.string.all_reason_str));
		} else {
			reasonFilterText.setText(selectedReason.getDropTypeKey());
		}

		// A null filter matches every patient. For example, medicine M with no reason filter keeps
		// every patient whose medicine name is M, whatever its drop type.
		for (PatientBeanV2914 beanInfo : allPatients) {
			boolean kv1 = true, kv2 = true;
			if (selectedMedicine != null) {
				kv1 = StringUtil.isEquals(beanInfo.getMedicineName(), selectedMedicine.getMedicineName());
			}
			if (selectedReason != null) {
				kv2 = StringUtil.isEquals(beanInfo.getDropType(), selectedReason.getDropTypeKey());
			}
			if (kv1 && kv2) {
				displayedPatients.add(beanInfo);
			}
		}

		// Rebinding the adapter resets expansion, so a filter change shows every group collapsed.
		if (source == RefreshSource.FROM_CHANGE_SELECT_CONDITION) {
			patientListView.setAdapter(patientAdapter);
		} else if (source == RefreshSource.FROM_CHANGE_ONE_PATIENT_REASON) {
			// With a reason filter, the edited patient may leave the list. The adapter is rebound
			// and each group is expanded or collapsed by comparing bean identity with the saved
			// references.
			if (selectedReason != null) {
				patientListView.setAdapter(patientAdapter);
				// 恢复展开项
				if (ListUtils.isNotEmpty(displayedPatients) && ListUtils.isNotEmpty(expandedPatients)) {
					for (int i = 0; i < displayedPatients.size(); ++i) {
						boolean isExpanded = false;
						for (int j = 0; j < expandedPatients.size(); ++j) {
							if (displayedPatients.get(i) == expandedPatients.get(j)) {
								isExpanded = true;
								break;
							}
						}
						if (isExpanded) {
							patientListView.expandGroup(i);
						} else {
							patientListView.collapseGroup(i);
						}
					}
				}
			} else {
				// With no reason filter, a reason change cannot alter which patients match, so a
				// notify keeps the groups as they were.
				patientAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Set up while the activity is constructed and passed to OtherReasonInputDialog. It is used
	 * only for the "other" reason.
	 */
	ReasonPickerCallback	reasonPickerCallback	= new ReasonPickerCallback(this) {

														@Override
														public String getHint() {
															return null;
														}

														@Override
														public void onCancel() {

														}

														@Override
														public void onConfirm(String dropReason) {
															// pendingDropType is the clone made in the adapter
															// listener. Its value becomes the typed text before
															// the request is sent.
															pendingDropType.setDropTypeValue(dropReason);
															submitDropReason(dropReason);
														}

														@Override
														public String getTitle() {
															return "其他原因";
														}
													};

	/**
	 * Sends the staged reason for the patient at selectedPosition in displayedPatients, so that
	 * index must still point at the same patient. Nothing is written locally until
	 * onDropReasonUpdated runs.
	 */
	private void submitDropReason(String reason) {
		showLoading();
		UpdateDropReasonReqBean updateDropReasonReqBean = new UpdateDropReasonReqBean();
		UpdateDropReasonReqBean.JsonDataBean jsonDataBean = new UpdateDropReasonReqBean.JsonDataBean();
		if (pendingDropType != null) {
			jsonDataBean.setDropType(pendingDropType.getDropTypeKey());
			// For the "other" key the typed text is sent. For any other key, the option's own
			// value is sent.
			if (StringUtil.isEquals(pendingDropType.getDropTypeKey(), activityContext.getString(R.string.other_reason_str))) {
				jsonDataBean.setDropReason(reason);
			} else {
				jsonDataBean.setDropReason(pendingDropType.getDropTypeValue());
			}
		} else {
			// 选中原因后又点击了一次
			jsonDataBean.setDropType("");
			jsonDataBean.setDropReason("");
		}
		jsonDataBean.setAssistantCid(SessionUtils.getAssistantCid(context));
		// The patient is identified to the server by medicine name and phone, not by a patient id.
		jsonDataBean.setMedicineName(displayedPatients.get(selectedPosition).getMedicineName());
		jsonDataBean.setPatientPhone(displayedPatients.get(selectedPosition).getPatientPhone());

		updateDropReasonReqBean.setJsonData(jsonDataBean);
		presenter.updateDropReason(TAG, updateDropReasonReqBean);
	}

	/**
	 * 根据是否有患者切换空视图与列表的显示
	 */
	private void updateEmptyState() {
		// Checks allPatients, so a filter that matches no one still shows the filters and an empty
		// list rather than the empty view.
		if (allPatients == null || allPatients.isEmpty()) {
			emptyLayout.setVisibility(View.VISIBLE);
			conditionLayout.setVisibility(View.GONE);
			patientListView.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			conditionLayout.setVisibility(View.VISIBLE);
			patientListView.setVisibility(View.VISIBLE);
		}
	}
}
