/*
 * Binds each patient disease-course record in a list to a row showing its date, type icon, updater
 * label, medicines, note, photos, indicators, doctor and hospital, replies, chemotherapy summary
 * and edit/delete actions. getView reuses rows through a view holder, and bindItem runs a fixed
 * series of bind methods that each set every section to visible or gone, so a recycled row never
 * keeps another record's layout. A single click listener reads the row position from each button's
 * tag to open detail or edit screens or to start a delete. The delete flow spans several calls: a
 * click stores the record's CID and type, the dialog's confirm sends the request through the
 * presenter and sets the busy flag, and removeDeletedItem or clearDeleting later resets that flag.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.ConsultTypeNames;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.melnovik.dh.ui.patientcourse.activitys.CheckRecordActivity;
import com.melnovik.dh.ui.patientcourse.activitys.DiagnosisTreatmentRecordActivity;
import com.melnovik.dh.ui.patientcourse.activitys.EmesisPreventActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PrescriptionMedicationActivity;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.CoursePagePresenter;
import com.melnovik.dh.ui.patientcourse.beans.request.DeleteCourseItemReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CourseListRespBean;
import com.melnovik.dh.ui.patientcourse.beans.response.IndicatorCheckListBean;
import com.melnovik.dh.utils.CourseDateUtils;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.ViewPagerActivity;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.melnovik.dh.utils.viewutils.MyListView;
import com.melnovik.dh.utils.viewutils.TextViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 患者病程首页--病程列表适配器
 */
@SuppressLint("InflateParams")
public class CourseListAdapter extends BaseAdapter {

	private String logTag = "CourseListAdapter";
	/**
	 * Backing list, held by reference; removeDeletedItem removes entries from this same object, so
	 * a caller that passed it in sees the removal too.
	 */
	private List<CourseListRespBean.ResultJsonBean.DataBean> courseList;
	private Context context;
	/**
	 * Presenter that sends the delete request; removeDeletedItem and clearDeleting are the
	 * follow-up calls that close a delete.
	 */
	private CoursePagePresenter deleter;

	/**
	 * CID of the record chosen for deletion, set on the delete click and matched in
	 * removeDeletedItem.
	 */
	private String pendingDeleteCid = "";
	/**
	 * True from the moment a delete request is sent until removeDeletedItem or clearDeleting runs;
	 * while true, further delete clicks are ignored.
	 */
	private boolean deleting;

	/**
	 * Passed to edit screens as INTENT_DOCTOR_CID; stays null until setDoctorCid is called.
	 */
	private String doctorCid;
	private PatientInfo patientInfo = new PatientInfo();
	/**
	 * Type of the record chosen for deletion; after removal, type 2 also triggers a reload of the
	 * activity's page.
	 */
	private int casehisType;

	/**
	 * Read once at construction; rows whose updater CID equals it are labelled as updated by the
	 * current user.
	 */
	private String currentUserCid;
	private CourseDateUtils dateHelper;
	private SimpleDateFormat dateFormat;
	/**
	 * One listener instance is shared by every row's buttons; it tells them apart by view id and
	 * finds the record through the position stored in the view's tag.
	 */
	private ItemActionListener clickListener;
	/**
	 * Color used to highlight the doctor's name in the online-consult line.
	 */
	private int highlightColor;

	/**
	 * The context must be a PatientCourseOfDiseaseActivity, because the edit, delete and reload
	 * paths cast it to that type.
	 */
	public CourseListAdapter(Context context, List<CourseListRespBean.ResultJsonBean.DataBean> courseList,
							 CoursePagePresenter presenter) {
		this.courseList = courseList;
		this.context = context;
		this.deleter = presenter;
		this.currentUserCid = UserSession.getUserId(context);
		this.dateHelper = new CourseDateUtils();
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		this.clickListener = new ItemActionListener();
		this.highlightColor = context.getResources().getColor(R.color.color_ED5565);
	}

	public void setDoctorCid(String doctorCid) {
		this.doctorCid = doctorCid;
	}

	@Override
	public int getCount() {
		return courseList == null ? 0 : courseList.size();
	}

	@Override
	public Object getItem(int position) {
		return courseList == null ? null : courseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so it changes whenever the list is reordered or
		// shortened.
		return courseList == null ? 0 : position;
	}

	/**
	 * Inflates a row only when none can be recycled; otherwise it takes the holder stored in the
	 * view's tag, then rebinds every section for the new position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseItemViewHolder viewHolder;

		// Inflated without a parent, which is why the class suppresses the InflateParams lint
		// warning.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.course_of_disease_common_item, null);
			viewHolder = new CourseItemViewHolder(convertView);
		} else {
			viewHolder = (CourseItemViewHolder) convertView.getTag();
		}

		bindItem(viewHolder, position);
		return convertView;
	}

	/**
	 * Runs the bind steps in order for one record; a null entry skips them all, leaving the
	 * recycled row's previous content on screen.
	 */
	public void bindItem(CourseItemViewHolder viewHolder, int position) {
		CourseListRespBean.ResultJsonBean.DataBean bean = courseList.get(position);
		// Serialises the whole record to JSON for the debug log on every bind.
		CMLog.d(logTag, "position: " + position + " :: " + GsonHelp.objectToJsonString(bean));
		if (bean != null) {
			bindHeader(bean, viewHolder);
			bindMedicinalList(bean, viewHolder);
			bindNoteAndImages(bean, viewHolder);
			bindIndicatorList(bean, viewHolder);
			bindDoctorAndHospital(bean, viewHolder);
			bindReplyList(bean, viewHolder);
			bindActions(bean, viewHolder, position);
			bindChemoSection(bean, viewHolder);
		}
	}

	/**
	 * Picks the icon by record type, with 1, 2 and 3 each mapping to a drawable and any other type
	 * getting none, then fills the kind name, dates, disease fields and updater label.
	 */
	private void bindHeader(CourseListRespBean.ResultJsonBean.DataBean bean, CourseItemViewHolder viewHolder) {
		Drawable drawable;
		switch (bean.getCasehisType()) {
			case 1:
				drawable = context.getResources().getDrawable(R.drawable.v1231_ico_zhengliao);
				break;
			case 2:
				drawable = context.getResources().getDrawable(R.drawable.v1231_ico_jiancha);
				break;
			case 3:
				drawable = context.getResources().getDrawable(R.drawable.v1231_ico_yongyao);
				break;
			default:
				drawable = null;
				break;
		}
		if (drawable != null) {
			// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
			// from its minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			viewHolder.casehisKindText.setCompoundDrawables(drawable, null, null, null);
		}

		int casehisKind = bean.getCasehisKind();
		// Kinds missing from the shared name map leave the text view unchanged.
		if (ConsultTypeNames.typeNames.containsKey(casehisKind)) {
			viewHolder.casehisKindText.setText(ConsultTypeNames.typeNames.get(casehisKind));
		}

		// The update timestamp is split into separate day and month strings, while the hour view
		// shows the server-supplied days text instead.
		CourseDateUtils.CourseDate date = dateHelper.formatCourseDate(bean.getUpdateDate());
		viewHolder.dayText.setText(date.getDay());
		viewHolder.monthText.setText(date.getMonth());
		viewHolder.hourText.setText(bean.getShowDays());

		viewHolder.sicknessKindText.setText(bean.getSicknessKindName());
		viewHolder.stageNameText.setText(bean.getStageName());
		viewHolder.periodText.setText(bean.getPeriod());

		// The current user always gets the self label; otherwise updater type 1 adds a doctor
		// suffix to the name, 3 an assistant suffix, 4 shows a platform label, 2 a patient label,
		// and any other type clears the text.
		if (StringUtil.isEquals(bean.getUpdateUserCid(), currentUserCid)) {
			viewHolder.updateNameText.setText("我更新");
		} else {
			String updateName = bean.getUpdateName();
			switch (bean.getUpdateUserType()) {
				case 1:
					viewHolder.updateNameText.setText(updateName + "医生更新");
					break;
				case 3:
					viewHolder.updateNameText.setText(updateName + "助手更新");
					break;
				case 4:
					viewHolder.updateNameText.setText("平台更新");
					break;
				case 2:
					viewHolder.updateNameText.setText("患者更新");
					break;
				default:
					viewHolder.updateNameText.setText("");
					break;
			}
		}
	}

	/**
	 * A fresh child adapter is built on every bind; an empty or null list hides the whole medicine
	 * block.
	 */
	private void bindMedicinalList(CourseListRespBean.ResultJsonBean.DataBean bean, CourseItemViewHolder viewHolder) {
		List<CourseListRespBean.ResultJsonBean.DataBean.MedicinalListBean> medicinalList = bean.getMedicinalList();
		if (medicinalList == null || medicinalList.size() == 0) {
			viewHolder.medicinalLayout.setVisibility(View.GONE);
		} else {
			viewHolder.medicinalLayout.setVisibility(View.VISIBLE);
			MedicinalListAdapter adapter = new MedicinalListAdapter(context, medicinalList);
			viewHolder.medicinalListView.setAdapter(adapter);
		}
	}

	/**
	 * Kind 3 records show an online-consult line naming the doctor; the note and photo grid are
	 * hidden when empty.
	 */
	private void bindNoteAndImages(CourseListRespBean.ResultJsonBean.DataBean bean, CourseItemViewHolder viewHolder) {
		if (bean.getCasehisKind() == 3) {
			String doctorName = bean.getDoctorName();
			String str = String.format(context.getString(R.string.online_consult_doctor), doctorName);
			if (!StringUtil.isEmpty(doctorName) && !StringUtil.isEmpty(str)) {
				viewHolder.onlineConsultText.setVisibility(View.VISIBLE);
				SpannableStringBuilder sps = new SpannableStringBuilder(str);
				// Colors the characters from index 4 up to 4 plus the name length, so the format
				// string must put the name at offset 4; for a three-character name the span covers
				// indexes 4 to 7.
				sps.setSpan(new ForegroundColorSpan(highlightColor), 4, doctorName.length() + 4,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.onlineConsultText.setText(sps);
			} else {
				viewHolder.onlineConsultText.setVisibility(View.GONE);
			}
		} else {
			viewHolder.onlineConsultText.setVisibility(View.GONE);
		}

		String note = bean.getNote();
		if (StringUtil.isEmpty(note)) {
			viewHolder.noteText.setVisibility(View.GONE);
		} else {
			viewHolder.noteText.setVisibility(View.VISIBLE);
			viewHolder.noteText.setText(note);
		}

		List<String> imgs = bean.getImgs();
		if (imgs == null || imgs.size() == 0) {
			viewHolder.sickPicGrid.setVisibility(View.GONE);
		} else {
			viewHolder.sickPicGrid.setVisibility(View.VISIBLE);
			SickPicGridAdapter adapter = new SickPicGridAdapter(context, imgs);
			viewHolder.sickPicGrid.setAdapter(adapter);
			// The listener gets this row's image list, so a tapped photo opens the viewer on the
			// right set.
			viewHolder.sickPicGrid.setOnItemClickListener(new PhotoItemClickListener(imgs));
		}
	}

	/**
	 * Hides the indicator block when the record has no indicator checks, otherwise binds a new
	 * adapter for them.
	 */
	private void bindIndicatorList(CourseListRespBean.ResultJsonBean.DataBean bean, CourseItemViewHolder viewHolder) {
		List<IndicatorCheckListBean> indicatorCheckList = bean.getIndicatorCheckList();
		if (indicatorCheckList == null || indicatorCheckList.size() == 0) {
			viewHolder.indicatorLayout.setVisibility(View.GONE);
		} else {
			viewHolder.indicatorLayout.setVisibility(View.VISIBLE);
			CourseIndicatorCheckListAdapter adapter = new CourseIndicatorCheckListAdapter(context, indicatorCheckList);
			viewHolder.indicatorListView.setAdapter(adapter);
		}
	}

	/**
	 * Doctor and hospital lines are hidden when their names are empty; the visit-date line is
	 * always shown, with a label that depends on record type.
	 */
	private void bindDoctorAndHospital(CourseListRespBean.ResultJsonBean.DataBean bean, CourseItemViewHolder viewHolder) {
		String doctorName = bean.getDoctorName();
		if (StringUtil.isEmpty(doctorName)) {
			viewHolder.doctorNameText.setVisibility(View.GONE);
		} else {
			viewHolder.doctorNameText.setVisibility(View.VISIBLE);
			viewHolder.doctorNameText.setText(String.format(context.getString(R.string.diagnose_doctor_name_string), doctorName));
		}

		String hospitalName = bean.getHospitalName();
		if (StringUtil.isEmpty(hospitalName)) {
			viewHolder.hospitalNameText.setVisibility(View.GONE);
		} else {
			viewHolder.hospitalNameText.setVisibility(View.VISIBLE);
			viewHolder.hospitalNameText.setText(String.format(context.getString(R.string.diagnose_hospital_name_string), hospitalName));
		}

		// A seconds value such as 1,500,000,000 becomes 1,500,000,000,000 ms; any value of
		// 10,000,000,000 or more is taken as milliseconds already.
		long dataDate = bean.getDataDate();
		// values below this are seconds, convert to milliseconds
		if (dataDate < 10000000000L) {
			dataDate = dataDate * 1000;
		}
		// Types other than 1, 2 or 3 keep the bare yyyy-MM-dd date without a label.
		String dataDateStr = dateFormat.format(dataDate);
		switch (bean.getCasehisType()) {
			case 1://诊疗
				dataDateStr = String.format(context.getString(R.string.diagnose_time_string), dataDateStr);
				break;
			case 2://检查
				dataDateStr = String.format(context.getString(R.string.check_time_string), dataDateStr);
				break;
			case 3://用药
				dataDateStr = String.format(context.getString(R.string.prescription_time_string), dataDateStr);
				break;
		}
		viewHolder.visitTimeText.setText(dataDateStr);
		TextViewUtils.setFormattedTextOrHide(viewHolder.curPeriodMedicineText,
				bean.getMedicineName(), context.getString(R.string.cur_period_medicine_string));
		// Used as milliseconds with no seconds check; zero or negative hides the first-medicine
		// line.
		long firstMediDate = bean.getFirstMediDate();
		if (firstMediDate > 0) {
			String date = dateFormat.format(firstMediDate);
			TextViewUtils.setFormattedTextOrHide(viewHolder.firstMedicineTimeText, date, context.getString(R.string.first_medicine_time_string));
		} else {
			viewHolder.firstMedicineTimeText.setVisibility(View.GONE);
		}
	}

	/**
	 * Replies get their own nested list, which is hidden when there are none.
	 */
	private void bindReplyList(CourseListRespBean.ResultJsonBean.DataBean bean, CourseItemViewHolder viewHolder) {
		List<CourseListRespBean.ResultJsonBean.DataBean.ReplyListBean> replyList = bean.getReplyList();
		if (replyList == null || replyList.size() == 0) {
			viewHolder.replyLayout.setVisibility(View.GONE);
		} else {
			viewHolder.replyLayout.setVisibility(View.VISIBLE);
			ReplyAdapter adapter = new ReplyAdapter(context, replyList);
			viewHolder.replyListView.setAdapter(adapter);
		}
	}

	/**
	 * Wires the link, edit and delete buttons to the shared listener; the detail link appears only
	 * for kind 10, and edit or delete appear only when the matching permission flag equals 1.
	 */
	private void bindActions(CourseListRespBean.ResultJsonBean.DataBean bean, CourseItemViewHolder viewHolder, int position) {
		int casehisKind = bean.getCasehisKind();
		viewHolder.linkText.setText(Html.fromHtml("<u>点击查看详情</u>"));
		viewHolder.linkText.setOnClickListener(clickListener);
		// The tag must hold the position as an Integer, since the listener casts it back to int.
		viewHolder.linkText.setTag(position);
		viewHolder.editText.setOnClickListener(clickListener);
		viewHolder.editText.setTag(position);
		viewHolder.deleteText.setOnClickListener(clickListener);
		viewHolder.deleteText.setTag(position);

		if (casehisKind == 10) {
			viewHolder.linkText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.linkText.setVisibility(View.GONE);
		}

		if (bean.getEditAuth() == 1) {
			viewHolder.editText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.editText.setVisibility(View.GONE);
		}
		if (bean.getDeleteAuth() == 1) {
			viewHolder.deleteText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.deleteText.setVisibility(View.GONE);
		}
	}

	/**
	 * Kind 10 records show a horizontal strip of chemotherapy drugs, the irradiated part and an
	 * effect badge; every other kind hides all three.
	 */
	private void bindChemoSection(CourseListRespBean.ResultJsonBean.DataBean bean, CourseItemViewHolder viewHolder) {
		if (bean.getCasehisKind() == 10) {
			List<CourseListRespBean.ResultJsonBean.DataBean.TreateChemoList> treateChemoList = bean.getTreateChemoList();
			if (treateChemoList == null || treateChemoList.size() == 0) {
				viewHolder.treateChemoLayout.setVisibility(View.GONE);
			} else {
				// The container is cleared first because a recycled row may still hold chips from
				// another record.
				viewHolder.treateChemoContainer.removeAllViews();
				boolean isMore = false;//是否需要显示更多
				List<CourseListRespBean.ResultJsonBean.DataBean.TreateChemoList> tempList = new ArrayList<>();
				// Three or more drugs show only the first two followed by a plus and a more
				// marker; five drugs give drug, plus, drug, plus, more, while two give drug, plus,
				// drug.
				if (treateChemoList.size() >= 3) {
					isMore = true;
					List<CourseListRespBean.ResultJsonBean.DataBean.TreateChemoList> subList = treateChemoList.subList(0, 2);
					tempList.addAll(subList);
				} else {
					tempList.addAll(treateChemoList);
				}
				int tempSize = tempList.size();
				for (int i = 0; i < tempSize; i++) {
					// Indexes stay within the first tempSize entries, so reading from the full
					// list gives the same items as tempList.
					CourseListRespBean.ResultJsonBean.DataBean.TreateChemoList chemoSubBean = treateChemoList.get(i);
					if (chemoSubBean != null) {
						View dosageView = View.inflate(context, R.layout.course_of_disease_common_item_throwup_item_grid_tv_item, null);
						TextView lineOne = (TextView) dosageView.findViewById(R.id.lineOneTv);
						TextView lineTwo = (TextView) dosageView.findViewById(R.id.lineTwoTv);
						String medicineName = chemoSubBean.getName();
						if (StringUtil.isEmpty(medicineName)) {
							lineOne.setVisibility(View.GONE);
						} else {
							lineOne.setText(medicineName);
							lineOne.setVisibility(View.VISIBLE);
						}
						String dosage = chemoSubBean.getDosage();
						if (StringUtil.isEmpty(dosage)) {
							lineTwo.setVisibility(View.GONE);
						} else {
							lineTwo.setText(dosage);
							lineTwo.setVisibility(View.VISIBLE);
						}
						viewHolder.treateChemoContainer.addView(dosageView);
						// A plus goes between chips only; a null entry is skipped along with its
						// plus.
						if (i < (tempSize - 1)) {
							View plusView = View.inflate(context, R.layout.course_of_disease_common_item_throwup_item_grid_add_item, null);
							viewHolder.treateChemoContainer.addView(plusView);
						}
					}
				}
				if (isMore) {
					View plusView = View.inflate(context, R.layout.course_of_disease_common_item_throwup_item_grid_add_item, null);
					viewHolder.treateChemoContainer.addView(plusView);
					View moreView = View.inflate(context, R.layout.course_of_disease_common_item_throwup_item_grid_more_item, null);
					viewHolder.treateChemoContainer.addView(moreView);
				}
				viewHolder.treateChemoLayout.setVisibility(View.VISIBLE);
			}

			String rayingPart = bean.getRayingPart();
			if (StringUtil.isEmpty(rayingPart)) {
				viewHolder.prayingPartLayout.setVisibility(View.GONE);
			} else {
				viewHolder.prayingPartLayout.setVisibility(View.VISIBLE);
				viewHolder.prayingPartText.setText(rayingPart);
			}

			// An effect value of 1 shows the effective badge; any other value shows the
			// ineffective one, so the badge is always visible for kind 10.
			if (bean.getEffect() == 1) {
				viewHolder.effectImage.setImageResource(R.drawable.s201_fanganyouxiao);
				viewHolder.effectImage.setVisibility(View.VISIBLE);
			} else {
				viewHolder.effectImage.setImageResource(R.drawable.s201_fanganwuxiao);
				viewHolder.effectImage.setVisibility(View.VISIBLE);
			}
		} else {
			CMLog.d(logTag, "setPartHThrowUp getCasehisKind not match.");
			viewHolder.treateChemoLayout.setVisibility(View.GONE);
			viewHolder.prayingPartLayout.setVisibility(View.GONE);
			viewHolder.effectImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setCourseList(List<CourseListRespBean.ResultJsonBean.DataBean> courseList) {
		this.courseList = courseList;
	}

	/**
	 * Removes the first record whose CID matches pendingDeleteCid, redraws, and clears the busy
	 * flag.
	 */
	public void removeDeletedItem() {
		if (courseList == null || courseList.size() == 0) return;
		Iterator<CourseListRespBean.ResultJsonBean.DataBean> iterator = courseList.iterator();
		while (iterator.hasNext()) {
			CourseListRespBean.ResultJsonBean.DataBean next = iterator.next();
			// Each record's CID is dereferenced here, so a record with a null CID would throw
			// before any match is found.
			if (next.getCasehisCid().equals(pendingDeleteCid)) {
				iterator.remove();
				break;
			}
		}
		notifyDataSetChanged();
		deleting = false;
		// Deleting a check record (type 2) marks the activity's chart for refresh and reloads its
		// page.
		if (casehisType == 2 && context != null) {
			PatientCourseOfDiseaseActivity activity = (PatientCourseOfDiseaseActivity) context;
			activity.refreshingChart = true;
			activity.loadCasePage();
		}
	}

	/**
	 * Lets the caller release the busy flag without removing anything.
	 */
	public void clearDeleting() {
		deleting = false;
	}

	/**
	 * Replaces the default empty PatientInfo; a null value just leaves INTENT_PATIENT_CID out of
	 * edit intents.
	 */
	public void setPatientInfo(PatientInfo patientInfo) {
		this.patientInfo = patientInfo;
	}

	/**
	 * Fields are filled by xUtils annotation injection from the row layout's view ids.
	 */
	static class CourseItemViewHolder {
		@ViewInject(R.id.dayTv)
		TextView dayText;
		@ViewInject(R.id.monthTv)
		TextView monthText;
		@ViewInject(R.id.casehiskindNameTv)
		TextView casehisKindText;
		@ViewInject(R.id.hourTv)
		TextView hourText;
		@ViewInject(R.id.sicknessKindNameTv)
		TextView sicknessKindText;
		@ViewInject(R.id.stageNameTv)
		TextView stageNameText;
		@ViewInject(R.id.periodTv)
		TextView periodText;
		@ViewInject(R.id.updateNameTv)
		TextView updateNameText;

		@ViewInject(R.id.medicinalLinear)
		LinearLayout medicinalLayout;
		@ViewInject(R.id.medicinalList)
		MyListView medicinalListView;

		@ViewInject(R.id.onlineConsultDoctorTv)
		TextView onlineConsultText;
		@ViewInject(R.id.noteTv)
		TextView noteText;
		@ViewInject(R.id.sickPicGrid)
		MyGridView sickPicGrid;

		@ViewInject(R.id.indicatorLinear)
		LinearLayout indicatorLayout;
		@ViewInject(R.id.indicatorCheckList)
		MyListView indicatorListView;

		@ViewInject(R.id.doctorNameTv)
		TextView doctorNameText;
		@ViewInject(R.id.hospitalNameTv)
		TextView hospitalNameText;
		@ViewInject(R.id.visitdocTimeTv)
		TextView visitTimeText;
		@ViewInject(R.id.curPeriodMedicineTv)
		TextView curPeriodMedicineText;
		@ViewInject(R.id.firstMedicineTimeTv)
		TextView firstMedicineTimeText;

		@ViewInject(R.id.diseaseItemReplyLinear)
		LinearLayout replyLayout;
		@ViewInject(R.id.replyList)
		MyListView replyListView;

		@ViewInject(R.id.editTv)
		TextView editText;
		@ViewInject(R.id.deleteTv)
		TextView deleteText;
		@ViewInject(R.id.linkTv)
		TextView linkText;

		/*化疗*/
		@ViewInject(R.id.throwupPrayingPartLinear)
		LinearLayout prayingPartLayout;
		@ViewInject(R.id.throwupPrayingPartTv)
		TextView prayingPartText;
		@ViewInject(R.id.throwupEffectImageView)
		ImageView effectImage;
		@ViewInject(R.id.throwupTreateLinear)
		LinearLayout treateChemoLayout;
		@ViewInject(R.id.throwupTreateHorizontalLinear)
		LinearLayout treateChemoContainer;

		/**
		 * Stores itself as the view's tag so getView can get the holder back when the row is
		 * recycled.
		 */
		CourseItemViewHolder(View view) {
			ViewUtils.inject(this, view);
			view.setTag(this);
		}
	}

	/**
	 * Dispatches on the clicked view's id: the link opens the emesis-prevention page for kind 10,
	 * edit opens the record's editor, and delete asks for confirmation.
	 */
	@NBSInstrumented
	private class ItemActionListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.linkTv) {
				int position = (int) v.getTag();
				CourseListRespBean.ResultJsonBean.DataBean bean = courseList.get(position);
				if (bean.getCasehisKind() == 10) {
					Intent intent = new Intent(context, EmesisPreventActivity.class);
					intent.putExtra("INTENT_IS_FROM_COURSE", true);
					intent.putExtra("INTENT_URL_FROM_COURSE", bean.getVomitUrl());
					context.startActivity(intent);
				}
			} else if (v.getId() == R.id.editTv) {
				// Records of type 1, 2 or 3 open their matching editor; any other type does
				// nothing.
				int position = (int) v.getTag();
				CourseListRespBean.ResultJsonBean.DataBean bean = courseList.get(position);
				Intent intent = null;
				switch (bean.getCasehisType()) {
					case 1:
						intent = new Intent(context, DiagnosisTreatmentRecordActivity.class);
						break;
					case 2:
						intent = new Intent(context, CheckRecordActivity.class);
						break;
					case 3:
						intent = new Intent(context, PrescriptionMedicationActivity.class);
						break;
				}
				// The editor gets the record, its position and the doctor and patient CIDs, and is
				// started for result with request code 102 on the hosting activity.
				if (intent != null) {
					intent.putExtra("INTENT_COURSE_DATA_BEAN", bean);
					intent.putExtra("INTENT_EDIT_POSITION", position);
					intent.putExtra("INTENT_DOCTOR_CID", doctorCid);
					if (patientInfo != null) {
						intent.putExtra("INTENT_PATIENT_CID", patientInfo.getPatientCid());
					}
					((PatientCourseOfDiseaseActivity) context).startActivityForResult(intent, 102);
				}
			} else if (v.getId() == R.id.deleteTv) {
				// Ignores taps while a request is in flight; pendingDeleteCid and casehisType are
				// overwritten only when no delete is running.
				if (deleting) return;
				deleting = false;
				int position = (int) v.getTag();
				CourseListRespBean.ResultJsonBean.DataBean bean = courseList.get(position);
				pendingDeleteCid = bean.getCasehisCid();
				casehisType = bean.getCasehisType();
				// Built on the application's top activity, not on the adapter's context; the
				// request is sent only from the confirm callback.
				DialogUtils.showTwoButtonDialog(AcaApplication.getInstance().getTopActivity(), new DialogTip(AcaApplication.getInstance().getTopActivity()) {
					@Override
					public String getHint() {
						return "删除此条病程";
					}

					@Override
					public String getCancelText() {
						return "取消";
					}

					@Override
					public String getConfirmText() {
						return "删除";
					}

					@Override
					public void onClick() {
						((PatientCourseOfDiseaseActivity) context).showAlertDialog();
						// The request carries the current user's id, account type 3 and the CID
						// saved at click time, not the record at the current position.
						DeleteCourseItemReqBean bean = new DeleteCourseItemReqBean();
						DeleteCourseItemReqBean.JsonData data = bean.new JsonData();
						data.setAccountCid(UserSession.getUserId(context));
						data.setAccountType(3);
						data.setCasehisCid(pendingDeleteCid);
						bean.setJsonData(data);
						deleter.deleteCourseItem(context, logTag, bean);
						// Set only after the request has been handed to the presenter, so
						// cancelling the dialog never blocks later deletes.
						deleting = true;
					}

					@Override
					public void onShow() {

					}

					@Override
					public boolean isAutoDismiss() {
						return true;
					}

					@Override
					public String getTitle() {
						return "删除后不可恢复";
					}
				});
			}
		}
	}

	/**
	 * Opens the photo viewer on the tapped image, passing the whole URL list and the tapped index.
	 */
	@NBSInstrumented
	private class PhotoItemClickListener implements AdapterView.OnItemClickListener {
		List<String> imageUrls = new ArrayList<>();

		public PhotoItemClickListener(List<String> imageUrls) {
			this.imageUrls = imageUrls;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(context, ViewPagerActivity.class);
			// The cast needs the list to be an ArrayList, otherwise it throws ClassCastException.
			intent.putStringArrayListExtra("photoUrls", (ArrayList<String>) imageUrls);
			intent.putExtra("currentItem", position);
			context.startActivity(intent);
		}
	}
}
