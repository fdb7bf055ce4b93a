/*
 * Shows a review's check options as rows with a checkbox, option name and linked education title,
 * followed by one extra add row. The constructor appends a blank OptionList to the caller's list
 * for that row. When editable, the last position inflates the add layout, whose tap opens
 * ReviewCircleAddItemActivity for a result; in read-only mode that blank entry is bound like any
 * option. Tapping the education text opens the article, the education picker, or a dialog offering
 * both, depending on readOnly and whether an education is linked. Checkbox changes are written
 * back to the OptionList and then reported through the RefreshCallback.
 */
package com.melnovik.dh.ui.patient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.activitys.PatientEduEssayDetail;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean.ResJson.PEduData;
import com.melnovik.dh.ui.patient.activitys.ReviewCircleAddItemActivity;
import com.melnovik.dh.ui.patient.activitys.WorkBenchPatientEduActivity;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCircleCheckItemBean.OptionList;
import com.melnovik.dh.utils.EduDialogManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.List;

@NBSInstrumented
public class ReviewCheckAdapter extends BaseAdapter implements View.OnClickListener {
	
	/**
	 * The caller's list, changed in place: after construction it holds one extra blank entry at
	 * the end.
	 */
	private List<OptionList> optionList = null;
	
	private Context context = null;
	
	private LayoutInflater inflater = null;
	
	private RefreshCallback callback;
	
	String sicknessKindCid = null;
	
	String doctorCid = "";
	
    /**
     * Read on every bind and tap. setReadOnly does not redraw, so the change shows on the next
     * getView.
     */
    private boolean readOnly;

	boolean dirty = false;
	
	public ReviewCheckAdapter(List<OptionList> optionList, Context context, String sicknessKindCid,String doctorCid) {
		super();
		
		this.optionList = optionList;
		this.context = context;
		this.sicknessKindCid = sicknessKindCid;
		this.inflater = LayoutInflater.from(this.context);

		OptionList option = new OptionList();
		option.setCheck(false);
		// Appended at size(), so it is always the last entry; getView treats that position as the
		// add row only when not read-only.
		this.optionList.add(this.optionList.size(), option);
		this.doctorCid = doctorCid;
	}

	@Override
	public int getCount() {
		return optionList.size();
	}

	@Override
	public Object getItem(int position) {
		return optionList.get(position);
	}

	public OptionList getOption(int position){
        return optionList.get(position);
    }

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The add row is inflated fresh and never tagged. If it later comes back as convertView,
		// the null-tag check below inflates a normal item instead of casting.
		if(!isReadOnly() && position == optionList.size() -1){
			convertView = inflater.inflate(R.layout.review_circle_patient_education_item_add, null);
			convertView.setOnClickListener(new AddItemClickListener());
		} else {
			ItemHolder holder;
			if (null != convertView && convertView.getTag() != null) {
				holder = (ItemHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.review_circle_detail_check_item, null);
				holder = new ItemHolder(convertView);
			}
			holder.titleTxt.setText(optionList.get(position).getCheckOptionName());
			holder.eduTxt.setText(optionList.get(position).getCheckEduName());
			// The string tag records whether an education is linked, and the R.id.edu tag records
			// the row position; onClick reads both. With no education the icon is removed and the
			// text becomes 无 when read-only, or the add-education prompt otherwise.
			if(TextUtils.isEmpty(optionList.get(position).getCheckEduName())){
				holder.eduTxt.setTag("noexist");
				holder.eduTxt.setTag(R.id.edu, position);
				holder.eduTxt.setCompoundDrawables(null, null, null, null);
				if (isReadOnly()){
					holder.eduTxt.setText("无");
				}else {
					holder.eduTxt.setText(context.getResources().
							getString(R.string.review_add_edu_string));
				}
			}else{
				holder.eduTxt.setTag("isexist");
				holder.eduTxt.setTag(R.id.edu, position);
				Drawable huanjiao = context.getResources().getDrawable(R.drawable.btn_huanjiao);
				// setCompoundDrawables needs explicit bounds, so the icon's minimum size is used.
				huanjiao.setBounds(0, 0, huanjiao.getMinimumWidth(), huanjiao.getMinimumHeight());
				holder.eduTxt.setCompoundDrawables(huanjiao, null, null, null);
				holder.eduTxt.setText(optionList.get(position).getCheckEduName());
			}
			holder.eduTxt.setOnClickListener(this);
			
			boolean check = optionList.get(position).isCheck();
			// a recycled row still carries the listener of its previous position
			holder.checkBox.setOnCheckedChangeListener(null);
			// Set while no listener is attached, so restoring the row's state does not fire
			// onCheckedChanged or call back.
			holder.checkBox.setChecked(check);
			holder.checkBox.setBackgroundResource(
					check ? R.drawable.btn_xuanjianchaxiang_s : R.drawable.btn_xuanjianchaxiang);
			holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(position));
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.tv_review_patient_education:
            // Position saved by getView on this view, used to find the option the tap belongs to.
            final int  optionPosition = (int)v.getTag(R.id.edu);
            if (isReadOnly()){
                // Read-only taps open the article only when an education is linked. The PEduData
                // passed along carries just the option's title and URL.
                if (!"noexist".equals(v.getTag().toString())){
                    Intent intentdaohang = new Intent(context, PatientEduEssayDetail.class);
                    PEduData peduEssayResBean = new PEduData();
                    peduEssayResBean.setPatientEduTitle(optionList.get(optionPosition).getCheckEduName());
                    peduEssayResBean.setPatientEduUrl(optionList.get(optionPosition).getCheckEduUrl());
                    intentdaohang.putExtra("patientEduData", peduEssayResBean);
                    intentdaohang.putExtra("isFromReView",true);
                    context.startActivity(intentdaohang);
                }
                break;
            }
			// Editable with no education: opens the picker with isFromReView 2 and this option's
			// position, so the chosen education can be matched to its row.
			if("noexist".equals(v.getTag().toString())){
				Intent intent = new Intent(context,WorkBenchPatientEduActivity.class);
	            intent.putExtra("isFromReView",2);
	            intent.putExtra("position", optionPosition);
	            intent.putExtra("doctorCid", doctorCid);
	            context.startActivity(intent);
			}else{
			    // An education is already linked, so a dialog offers to replace it with the same
			    // picker intent or to view the article.
			    EduDialogManager.getInstance().showEduDialog(context, new EduDialogManager.OnEduDialogListener() {
                    @Override
                    public void onUpdateClick() {
                        Intent intent = new Intent(context,WorkBenchPatientEduActivity.class);
                        intent.putExtra("isFromReView",2);
                        intent.putExtra("position", optionPosition);
                        intent.putExtra("doctorCid", doctorCid);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onLookClick() {
                        Intent intentdaohang = new Intent(context, PatientEduEssayDetail.class);
                        PEduData peduEssayResBean = new PEduData();
                        peduEssayResBean.setPatientEduTitle(optionList.get(optionPosition).getCheckEduName());
                        peduEssayResBean.setPatientEduUrl(optionList.get(optionPosition).getCheckEduUrl());
                        intentdaohang.putExtra("patientEduData", peduEssayResBean);
                        intentdaohang.putExtra("isFromReView",true);
                        context.startActivity(intentdaohang);
                    }
                });
			}
			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@NBSInstrumented
	class AddItemClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			NBSEventTraceEngine.onClickEventEnter(view, this);
			// Sends the sickness kind, doctor id and the whole option list (blank add-row entry
			// included) as existing items. The context must be an Activity for
			// startActivityForResult, and the result returns there with request code 0x100.
			Intent intent = new Intent(context, ReviewCircleAddItemActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("sicknesskindCid", sicknessKindCid);
			bundle.putSerializable("existCheckItem", (Serializable)optionList);
			bundle.putString("doctorCid",doctorCid);
			intent.putExtras(bundle);
			((Activity) context).startActivityForResult(intent, 0x100);
			NBSEventTraceEngine.onClickEventExit();
		}
		
	}
	
	class ItemHolder {
		CheckBox checkBox;
		TextView titleTxt;
		TextView eduTxt;
		
		/**
		 * Tagging the root with the holder is what lets getView reuse it through
		 * convertView.getTag().
		 */
		ItemHolder(View root) {
			checkBox = (CheckBox) root.findViewById(R.id.cb_review_check_item);
			titleTxt = (TextView) root.findViewById(R.id.tv_review_doctor_told_title);
			eduTxt = (TextView) root.findViewById(R.id.tv_review_patient_education);
			root.setTag(this);
		}
	}
	
	class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
		
		/**
		 * Fixed when the listener is created. getView creates a new listener on each bind, so it
		 * matches the row's current position.
		 */
		int position = -1;
		
		CheckedChangeListener(int position){
			this.position = position;
		}
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// In read-only mode the option and callback are left untouched.
			if(isReadOnly()){
				return;
			}
			optionList.get(position).setCheck(isChecked);
			// The button already holds this state, so this call does not fire the listener again.
			buttonView.setChecked(isChecked);
			buttonView.setBackgroundResource(
					isChecked ? R.drawable.btn_xuanjianchaxiang_s : R.drawable.btn_xuanjianchaxiang);
			// setCallback must have been called before any checkbox changes, since callback is
			// used without a check.
			callback.onRefresh();
		}
		
	}
	
	public void setCallback(RefreshCallback callback) {
		this.callback = callback;
	}

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public interface RefreshCallback{
		public void onRefresh();
	}
	
}
