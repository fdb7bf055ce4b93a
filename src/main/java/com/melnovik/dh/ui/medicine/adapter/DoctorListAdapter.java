/*
 * Turns a list of DoctorList beans into item_send_out_doctor rows. Each row shows the doctor's
 * name, level, hospital and office, an attestation badge chosen by register state, and a selection
 * check box. getView inflates or reuses a row and puts its views into the shared holder field, and
 * bindView then fills that holder, so bindView must run right after getView sets it. A click on a
 * row or its box goes through CheckClickListener to toggleSelect. toggleSelect flips the bean's
 * imgSelected flag, tells the owning activity, redraws the list, and resets the activity's
 * select-all box and add button from its selected count.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.FindDoctorSearchDoctor280Activity;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

public class DoctorListAdapter extends BaseAdapter {

	Context                                  context;
    /**
     * Overwritten by every getView call and read by bindView and toggleSelect's callers only
     * through that call chain. It holds the views of whichever row is being bound at that moment,
     * not of any fixed row.
     */
    private ViewHolder holder;
	List<DoctorList>                         doctorList;
	private FindDoctorSearchDoctor280Activity activity;

	public DoctorListAdapter(Context context, List<DoctorList> doctorList,
	        FindDoctorSearchDoctor280Activity activity) {
		this.context = context;
		this.doctorList = doctorList;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return doctorList.size();
	}

	@Override
	public Object getItem(int position) {
		return doctorList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled convertView already carries its ViewHolder as its tag, so the findViewById
        // lookups run once per inflated row rather than once per bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_send_out_doctor, null);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_dynamic_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_dynamic_name);
            holder.levelView = (TextView) convertView.findViewById(R.id.tv_dynamic_position);
            holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_dynamic_label);
            holder.officeView = (TextView) convertView.findViewById(R.id.tv_dynamic_time);
            holder.attestationIcon = (ImageView) convertView.findViewById(R.id.iv_attestation);
            holder.attestationText = (TextView) convertView.findViewById(R.id.tv_attestation);
            holder.jurisdictionLayout = (LinearLayout) convertView.findViewById(R.id.ll_jurisdiction);
            holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.check_selet);
            holder.myDoctorLayout  = (LinearLayout) convertView.findViewById(R.id.myDoctorLinearLayout);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(position,convertView);
        
        return convertView;
    }

	@SuppressWarnings("deprecation")
    private void bindView(final int position, View convertView) {
		// Each branch below sets both states of a visibility, drawable or listener, because a
		// recycled row otherwise keeps what the previous doctor shown in it left behind.
		DoctorList doctorList1 = doctorList.get(position);
		holder.nameView.setText(doctorList1.getUserName());
		holder.levelView.setText(doctorList1.getLevel());
		holder.hospitalView.setText(doctorList1.getHospital());
		holder.officeView.setText(doctorList1.getOffice());
		// An isCommission of 0 hides the jurisdiction layout, and any other value shows it.
		if (doctorList1.getIsCommission() == 0) {
			holder.jurisdictionLayout.setVisibility(View.GONE);
		}
		else {
			holder.jurisdictionLayout.setVisibility(View.VISIBLE);
		}
		// States 0 and 3 get the same icon, string and colour, while 1 and 2 each have their own.
		// Any other value falls to default and leaves the badge as the recycled row last had it.
		switch (doctorList1.getRegisterState()) {
			case 0:
				holder.attestationIcon.setBackgroundResource(R.drawable.v1231_ico_weirenhzng);
				holder.attestationText.setText(context.getResources()
				        .getString(R.string.doctor_patient_attestation_2));
				holder.attestationText.setTextColor(context.getResources().getColor(
				        R.color.doctor_patient_3));
				break;
			case 1:
				holder.attestationIcon.setBackgroundResource(R.drawable.v1231_ico_yirenzheng);
				holder.attestationText.setText(context.getResources()
				        .getString(R.string.doctor_patient_attestation_1));
				holder.attestationText.setTextColor(context.getResources().getColor(
				        R.color.doctor_patient_1));
				break;
			case 2:
				holder.attestationIcon.setBackgroundResource(R.drawable.v1231_ico_renzhengzhong);
				holder.attestationText.setText(context.getResources()
				        .getString(R.string.doctor_patient_attestation_3));
				holder.attestationText.setTextColor(context.getResources().getColor(
				        R.color.doctor_patient_2));
				break;
			case 3:
				holder.attestationIcon.setBackgroundResource(R.drawable.v1231_ico_weirenhzng);
				holder.attestationText.setText(context.getResources()
				        .getString(R.string.doctor_patient_attestation_2));
				holder.attestationText.setTextColor(context.getResources().getColor(
				        R.color.doctor_patient_3));
				break;
			default:
				break;
		}

		// This is re-enabled on every bind because the isExist branch below sets it to false, and
		// a reused view would otherwise keep that.
		holder.selectCheckBox.setClickable(true);
		if (doctorList1.getIsCheck() == 1) {
			holder.myDoctorLayout.setVisibility(View.VISIBLE);
		}
		else {
			holder.myDoctorLayout.setVisibility(View.GONE);
		}
		// An isLogon of 1 loads the photo with avatarOptions, and any other value uses
		// defaultAvatarOptions. Both are built once in the field initializers at the end of the
		// class.
		if (doctorList1.getIsLogon() == 1) {
			ImageLoader.getInstance().displayImage(doctorList1.getPhoto(), holder.avatar, avatarOptions);
		}
		else {
			ImageLoader.getInstance().displayImage(doctorList1.getPhoto(), holder.avatar, defaultAvatarOptions);
		}

		// Clearing both listeners with null stops a recycled row that was selectable for an
		// earlier doctor from toggling this already-added one.
		if (doctorList1.getIsExist() == 1) {
			holder.selectCheckBox.setOnClickListener(null);
			convertView.setOnClickListener(null);
			holder.selectCheckBox.setClickable(false);
			holder.selectCheckBox.setButtonDrawable(R.drawable.s260_btn_yixuan);
		}
		else {
			if (doctorList1.isImgSelected()) {
				holder.selectCheckBox.setButtonDrawable(R.drawable.s260_btn_selected_s);
			}
			else {
				holder.selectCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
			}
			// A fresh listener is made per bind and captures this bean and position, so a reused
			// row toggles the doctor it now shows and not the one it showed before.
			holder.selectCheckBox.setOnClickListener(new CheckClickListener(doctorList1, position));
			convertView.setOnClickListener(new CheckClickListener(doctorList1, position));
		}
	}

	/**
	 * Toggles the selection of the doctor at the given position and updates the
	 * select-all box and add button of the activity.
	 * @param position
	 */
	public void toggleSelect(int position) {
		// The bean's own imgSelected flag is the per-row source of truth, and the activity keeps
		// the aggregate selected count that the checks below read.
		DoctorList doctorList2 = doctorList.get(position);

		// Selecting calls activity.addSelectedDoctor with the cid and name; deselecting calls
		// removeSelectedDoctor with the cid.
		if (doctorList2.isImgSelected()) {
			doctorList2.setImgSelected(false);
			activity.removeSelectedDoctor(doctorList2.getCid());
		}
		else {
			doctorList2.setImgSelected(true);
			activity.addSelectedDoctor(doctorList2.getCid(), doctorList2.getUserName());

		}
		// The list is redrawn before the activity controls are updated, so this row's check
		// drawable is rebound from the flag just changed.
		notifyDataSetChanged();
		// Rows with isExist 1 can never be selected, so "all selected" means the selected count
		// equals the list size minus that number. For example, with 10 doctors of which 3 exist, 7
		// selected turns the select-all box on.
		int existNum = 0;
		for (int i = 0; i < doctorList.size(); i++) {
			if (doctorList.get(i).getIsExist() == 1) {
				existNum++;
			}
		}
		// There are three outcomes. With nothing selected, the add label is greyed out with no
		// count. With every selectable doctor selected, the select-all box is checked. Otherwise
		// the box is unchecked but the label is active and shows the count.
		if (activity.getSelectedCount() == 0) {
			activity.selectAllCheckBox.setChecked(false);
			activity.selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
			activity.applyTv.setBackgroundResource(R.color.color_E6E9ED);
			activity.applyTv.setTextColor(context.getResources().getColor(R.color.color_AAB2BD));
			activity.applyTv.setText("添加");
		}
		else if (activity.selectedCount == doctorList.size() - existNum) {
			activity.selectAllCheckBox.setChecked(true);
			activity.selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected_s);
			activity.applyTv.setBackgroundResource(R.color.home_news_doctor);
			activity.applyTv.setTextColor(context.getResources().getColor(R.color.QR_code_title));
			activity.applyTv.setText("添加" + " (" + activity.getSelectedCount() + ")");
		}
		else {
			activity.selectAllCheckBox.setChecked(false);
			activity.selectAllCheckBox.setButtonDrawable(R.drawable.s260_btn_selected);
			activity.applyTv.setBackgroundResource(R.color.home_news_doctor);
			activity.applyTv.setTextColor(context.getResources().getColor(R.color.QR_code_title));
			activity.applyTv.setText("添加" + " (" + activity.getSelectedCount() + ")");
		}
	}

	@NBSInstrumented
	class CheckClickListener implements View.OnClickListener {
		DoctorList doctorList;
		int        position;

		public CheckClickListener(DoctorList doctorList, int position) {
			this.doctorList = doctorList;
			this.position = position;
		}

		/** Called when the view is clicked. */
		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// This checks again at click time so a doctor marked as existing is never toggled,
			// even if a listener is still attached.
			if (doctorList.getIsExist() != 1) {
				toggleSelect(position);
			}
			NBSEventTraceEngine.onClickEventExit();
		}

	}

	/**
	 * Caches the views of one inflated row; it is stored as that row's tag so recycled rows skip
	 * findViewById.
	 */
	public class ViewHolder {
		public CircleImageView avatar;
		public TextView nameView;
		public TextView levelView;
		public TextView hospitalView;
		public TextView officeView;
		public ImageView attestationIcon;
		public TextView attestationText;
		public LinearLayout jurisdictionLayout;
		public LinearLayout myDoctorLayout;
		public CheckBox selectCheckBox;
		
	}

	/**
	 * Both options are built once per adapter; avatarOptions serves logged-on doctors and
	 * defaultAvatarOptions everyone else, each with its own fallback drawable.
	 */
	private DisplayImageOptions avatarOptions        = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
	private DisplayImageOptions defaultAvatarOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.v1231_img_morentouxiang2);

}
