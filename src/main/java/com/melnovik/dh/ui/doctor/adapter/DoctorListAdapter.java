package com.melnovik.dh.ui.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.doctor.activitys.PatientManagerActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.dynamic.activitys.DoctorImpressionActivity;
import com.melnovik.dh.ui.exercises.DoctorDynamicActivity;
import com.melnovik.dh.ui.medicine.activitys.DoctorDrugBoxActivity;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的医生列表
 */
public class DoctorListAdapter extends BaseAdapter {
	
	public static final String TAG = DoctorListAdapter.class.getSimpleName();


	/**
	 * assistantMode only changes what a tap on the whole row does: an invite QR dialog instead of
	 * the doctor detail screen.
	 */
	private List<DoctorList> doctors;
	private Context context;

	private boolean assistantMode = false;

	public DoctorListAdapter(Context context, List<DoctorList> doctors, boolean assistantMode) {
		this.context = context;
		this.doctors = doctors;
		this.assistantMode = assistantMode;
	}

	/**
	 * How many items are in the data set represented by this Adapter.
	 * 
	 * @return Count of items.
	 */
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return doctors != null ? doctors.size() : 0;
	}

	/**
	 * Get the data item associated with the specified position in the data set.
	 * 
	 * @param position
	 *            Position of the item whose data we want within the adapter's
	 *            data set.
	 * @return The data at the specified position.
	 */
	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	/**
	 * Get the row id associated with the specified position in the list.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set whose
	 *            row id we want.
	 * @return The id of the item at the specified position.
	 */
	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with a doctor when the list changes.
		return position;
	}

	/**
	 * Get a View that displays the data at the specified position in the data
	 * set. You can either create a View manually or inflate it from an XML
	 * layout file.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set of the
	 *            item whose view we want.
	 * @param convertView
	 *            The old view to reuse, if possible. Note: You should check
	 *            that this view is non-null and of an appropriate type before
	 *            using. If it is not possible to convert this view to display
	 *            the correct data, this method can create a new view.
	 * @param parent
	 *            The parent that this view will eventually be attached to
	 * @return A View corresponding to the data at the specified position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DoctorViewHolder viewHolder;
		// Views are looked up once per inflated row and kept in its tag; recycled rows reuse that
		// holder.
		if (null == convertView) {
			viewHolder = new DoctorViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mydoctor_list_layout, null);
			viewHolder.headImage = (CircleImageView) convertView.findViewById(R.id.doctorHead);// 头像
			viewHolder.hospitalText = (TextView) convertView.findViewById(R.id.doctorHospital);// 医院名字
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.doctorName);// 名字
			viewHolder.officeText = (TextView) convertView.findViewById(R.id.doctorOffice);// 科室
			viewHolder.impressionText = (TextView) convertView.findViewById(R.id.doctorImpressionTv);//印象
			viewHolder.dynamicsText = (TextView) convertView.findViewById(R.id.doctorDynamicsTv);//动态
			viewHolder.patientManagerText = (TextView) convertView.findViewById(R.id.patientManagerTv);//病人管理
			viewHolder.levelText = (TextView) convertView.findViewById(R.id.doctorLevel);// 等级
			viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);//rootView
			viewHolder.addMedicalRecordText = (TextView) convertView.findViewById(R.id.add_new_medical_record_tv);//病例
			viewHolder.authenticatedText = (TextView) convertView.findViewById(R.id.doctor_authenticated_tv);//已认证
			viewHolder.authenticatingText = (TextView) convertView.findViewById(R.id.doctor_authenticating_tv);//认证中
			viewHolder.authorizedText = (TextView) convertView.findViewById(R.id.doctor_authorized_tv);//已授权
			viewHolder.isMineText = (TextView) convertView.findViewById(R.id.doctor_is_mine_tv);//已关联
			viewHolder.notAuthenticatingText = (TextView) convertView.findViewById(R.id.doctor_not_authenticating_tv);//未认证成功
			viewHolder.expansionLayout = (LinearLayout) convertView.findViewById(R.id.expansionLayout);//扩展布局的主view
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DoctorViewHolder) convertView.getTag();
		}

		// A null entry leaves the row's views and listeners as they were.
		final DoctorList doctor = doctors.get(position);
		if (doctor != null) {
			// Listeners are replaced on every bind so a tap acts on the doctor now shown, not on
			// the one a recycled row held before.
			viewHolder.rootLayout.setOnClickListener(new DoctorClickListener(doctor));
			viewHolder.patientManagerText.setOnClickListener(new DoctorClickListener(doctor));
			viewHolder.impressionText.setOnClickListener(new DoctorClickListener(doctor));
			viewHolder.dynamicsText.setOnClickListener(new DoctorClickListener(doctor));
			viewHolder.addMedicalRecordText.setOnClickListener(new DoctorClickListener(doctor));
			// Only doctors with isLogon 1 get their photo loaded; others get a fixed image, which
			// also replaces a photo left on a recycled row.
			if (doctor.getIsLogon() == 1 ) {
				ImageLoader.getInstance().displayImage(doctor.getPhoto(),
						viewHolder.headImage, ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang));
			} else {
				ImageLoader.getInstance().cancelDisplayTask(viewHolder.headImage);
				viewHolder.headImage.setImageResource(R.drawable.v1231_img_morentouxiang2);
			}
			viewHolder.hospitalText.setText(doctor.getHospital());
			viewHolder.nameText.setText(doctor.getUserName());
			viewHolder.officeText.setText(doctor.getOffice());
			viewHolder.levelText.setText(doctor.getLevel());
			// Each branch sets all three state labels because a recycled row keeps the previous
			// visibility. States 0 and 3 look the same, and values outside 0–3 change nothing.
			int registerState = doctor.getRegisterState();
			if (registerState == 1) {// 已认证
				viewHolder.authenticatedText.setVisibility(View.VISIBLE);
				viewHolder.authenticatingText.setVisibility(View.GONE);
				viewHolder.notAuthenticatingText.setVisibility(View.GONE);
			} else if (registerState == 2) {//认证中
				viewHolder.notAuthenticatingText.setVisibility(View.GONE);
				viewHolder.authenticatingText.setVisibility(View.VISIBLE);
				viewHolder.authenticatedText.setVisibility(View.GONE);
			} else if (registerState == 3) {//认证失败
				viewHolder.notAuthenticatingText.setVisibility(View.VISIBLE);
				viewHolder.authenticatingText.setVisibility(View.GONE);
				viewHolder.authenticatedText.setVisibility(View.GONE);
			} else if (registerState == 0) {//未认证
				viewHolder.notAuthenticatingText.setVisibility(View.VISIBLE);
				viewHolder.authenticatingText.setVisibility(View.GONE);
				viewHolder.authenticatedText.setVisibility(View.GONE);
			}
			if (doctor.getIsCommission() == 1) {
				viewHolder.authorizedText.setVisibility(View.VISIBLE);
			} else {
				viewHolder.authorizedText.setVisibility(View.GONE);
			}
			// The linked label and the expansion layout are shown and hidden together.
			if (doctor.getIsCheck() == 1) {//已关联
				viewHolder.isMineText.setVisibility(View.VISIBLE);
				viewHolder.expansionLayout.setVisibility(View.VISIBLE);
			} else {
				viewHolder.isMineText.setVisibility(View.GONE);
				viewHolder.expansionLayout.setVisibility(View.GONE);
			}
		} 
		return convertView;
	}

	/**
	 * 点击事件分发
	 */
	@NBSInstrumented
	class DoctorClickListener implements View.OnClickListener {

		DoctorList doctor;

		/**
		 * One listener class serves all five clickable views; onClick picks the action by view id.
		 */
		public DoctorClickListener(DoctorList doctor) {
			this.doctor = doctor;
		}

		@Override
		public void onClick(View view) {
			// Every case ends in break, so the matching exit call below is always reached.
			NBSEventTraceEngine.onClickEventEnter(view, this);
			switch (view.getId()) {
			case R.id.root_layout://整条目的点击
				if(assistantMode) {
					// 邀请医生的二维码内容
					String inviteAssistantQrCode = new UserPreferences(context).getInviteDoctorQrCode();
					// Appended in this order: the current user's ic, iN and ia, a fixed it=3, then
					// this doctor's bn and bc, an empty ba and a fixed bt=1. Values are added as
					// they are.
					inviteAssistantQrCode += "&ic=" + new UserPreferences(context).getCid();
					inviteAssistantQrCode += "&iN=" + new UserPreferences(context).getUserName();
					inviteAssistantQrCode += "&ia=" +  new UserPreferences(context).getUserAccount();
					inviteAssistantQrCode += "&it=3";
					inviteAssistantQrCode += "&bn=" + doctor.getUserName();
					inviteAssistantQrCode += "&bc=" + doctor.getCid();
					inviteAssistantQrCode += "&ba=";
					inviteAssistantQrCode += "&bt=1";

					DialogUtils.showInviteDoctorQrDialog(context,
							doctor.getUserName() + "医生,您好!",
							new UserPreferences(context).getUserName() + " " +
									"申请成为您的助手",
							inviteAssistantQrCode);
				} else {
					//进入详细信息界面
					Intent intent = new Intent(context, PersonalInformationToDoctorActivity20170605.class);
					// Extras are read back by exact key. This screen uses doctorCid, while the
					// other screens use INTENT_DOCTOR_CID or doctor_id.
					intent.putExtra("doctorCid", doctor.getCid());
					intent.putExtra("isJudge", true);
					intent.putExtra("doctorItem", doctor);
					context.startActivity(intent);
				}
				break;
			case R.id.doctorImpressionTv://印象
				Intent intent = new Intent(context, DoctorImpressionActivity.class);
				intent.putExtra("lookAccountCid", doctor.getCid());
				intent.putExtra("lookAccountName", doctor.getUserName());
				intent.putExtra("lookAccountType", 1);
				context.startActivity(intent);
				break;
			case R.id.doctorDynamicsTv://动态
				Intent intent1 = new Intent(context, DoctorDynamicActivity.class);
				intent1.putExtra("INTENT_DOCTOR_CID", doctor.getCid());//带医生的cid
				// INTENT_IS_ASSISTANT is true only when isCheck is 1.
				if(1 == doctor.getIsCheck()){
					intent1.putExtra("INTENT_IS_ASSISTANT", true);
				}else{
					intent1.putExtra("INTENT_IS_ASSISTANT", false);
				}

				intent1.putExtra("INTENT_DOCTOR_NAME", doctor.getUserName());
				context.startActivity(intent1);
				break;
			case R.id.patientManagerTv://病人管理
				Intent intent2 = new Intent(context, PatientManagerActivity.class);
				intent2.putExtra("INTENT_DOCTOR_NAME", doctor.getUserName());
				intent2.putExtra("INTENT_DOCTOR_CID", doctor.getCid());
				// Only states 1 and 2 put INTENT_DOCTOR_IS_AUTHENTICATION; for any other state the
				// extra is absent.
				int registerState = doctor.getRegisterState();
				if (registerState == 1) {// 已认证
					intent2.putExtra("INTENT_DOCTOR_IS_AUTHENTICATION", true);
				} else if (registerState == 2) {//认证中
					intent2.putExtra("INTENT_DOCTOR_IS_AUTHENTICATION", false);
				}
				// INTENT_DOCTOR_IS_MINE is always true from this list.
				intent2.putExtra("INTENT_DOCTOR_IS_MINE", true);
                // The raw isCheck int is passed, not a boolean.
                intent2.putExtra("INTENT_IS_CHECKED",doctor.getIsCheck());//传递是否关联

				// Only the fields set below are filled in from the list entry; every other field
				// keeps its default.
				DoctorPersonalInfoBean.DoctorPersonalInfo doctorPersonalInfo = new DoctorPersonalInfoBean.DoctorPersonalInfo();
				doctorPersonalInfo.setHospital(doctor.getHospital());
				doctorPersonalInfo.setHospitalCid(doctor.getHospitalCid());
				doctorPersonalInfo.setRegisterState(doctor.getRegisterState());
				doctorPersonalInfo.setCid(doctor.getCid());
				doctorPersonalInfo.setLevel(doctor.getLevel());
				doctorPersonalInfo.setOffice(doctor.getOffice());
				doctorPersonalInfo.setPhoto(doctor.getPhoto());
				doctorPersonalInfo.setQrcode(doctor.getQrcode());
				doctorPersonalInfo.setWebchatQrcode(doctor.getWebchatQrcode());
				doctorPersonalInfo.setSex(doctor.getSex());
				doctorPersonalInfo.setUserName(doctor.getUserName());
				intent2.putExtra("doctorPersonInfo", doctorPersonalInfo);
				context.startActivity(intent2);
				break;
			case R.id.add_new_medical_record_tv://创建病例
				Intent drugBoxIntent = new Intent(context, DoctorDrugBoxActivity.class);
				drugBoxIntent.putExtra("doctor_id", doctor.getCid());
				drugBoxIntent.putExtra("doctor_name", doctor.getUserName());
				context.startActivity(drugBoxIntent);
				break;
			default:
				break;
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	/**
	 * 我的医生列表ViewHolder
	 */
	private class DoctorViewHolder {
		public CircleImageView headImage;//头像
		public TextView hospitalText;//医院名称
		public TextView nameText;//医生名字
		public TextView officeText;//科室名称
		public TextView impressionText;//印象
		public TextView patientManagerText;//病人管理
		public TextView dynamicsText;//动态
		public TextView levelText;//医生等级
		public TextView authenticatedText;//已经验证
		private TextView authorizedText;//已经授权
		private TextView isMineText;//医生已关联
		LinearLayout rootLayout;//根布局
		private TextView authenticatingText;//认证中
		private TextView notAuthenticatingText;//未认证过
		public TextView addMedicalRecordText;//创建病例
		public LinearLayout expansionLayout;//添加更多的主要view
	}
}
