/*
 * Lists only patients whose getIsPrivate() is 0 and lets IndexablePatientAdapter build the rows.
 * Each row's selectIcon is then made visible and given ico_xuanze_s or ico_xuanze by isSelect, or
 * ico_yixuanze when the patient cannot be selected.
 */
package com.melnovik.dh.ui.patient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.patient.beans.PatientInfo;

import java.util.ArrayList;
import java.util.List;

public class PatientSelectAdapter extends IndexablePatientAdapter {

	Context context;

	public PatientSelectAdapter(Context context, List<PatientInfo> patients) {
		super(context);
		setPatients(patients);
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent adapter inflates and binds the row; only the select icon is adjusted here.
		View v = super.getView(position, convertView, parent);

		if (patients.get(position).isCanSelect()) {
			if (patients.get(position).isSelect()) {
				v.findViewById(R.id.selectIcon).setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.ico_xuanze_s));
			} else {
				v.findViewById(R.id.selectIcon).setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.ico_xuanze));
			}
		} else {
			v.findViewById(R.id.selectIcon).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ico_yixuanze));
		}

		v.findViewById(R.id.selectIcon).setVisibility(View.VISIBLE);

		return v;
	}

	/**
	 * Field initializers run once super(context) returns and before setPatients in the constructor
	 * body, so this list exists there.
	 */
	List<PatientInfo> patients = new ArrayList<PatientInfo>();

	/**
	 * The same list instance is cleared and refilled. Passing this adapter's own list in would
	 * empty it, since it is cleared before being read.
	 */
	public void setPatients(List<PatientInfo> patients) {
		this.patients.clear();
		for (int i =0; i < patients.size(); i++) {
			if (patients.get(i).getIsPrivate()==0){
				this.patients.add(patients.get(i));
			}
		}
		super.setPatientList(this.patients);
	}
	
	@Override
	public List<PatientInfo> getPatientList() {
		return patients;
	}
}
