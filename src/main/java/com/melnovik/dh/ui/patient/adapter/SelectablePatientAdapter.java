/*
 * Patient list adapter for selection that keeps only patients whose isPrivate value is 0 and shows
 * a selection icon on every row. The filtered list is handed to the parent adapter, so both use
 * the same positions.
 */
package com.melnovik.dh.ui.patient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.patient.beans.PatientInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者选择
 */
public class SelectablePatientAdapter extends PatientIndexAdapter {

    /**
     * This same list object is given to the parent, so the indices in getView refer to the
     * parent's rows.
     */
    List<PatientInfo> patientList = new ArrayList<>();

    Context ctx;

    public SelectablePatientAdapter(Context context, List<PatientInfo> list) {
        super(context);
        // Runs before ctx is assigned; the filter step does not use ctx.
        filterPublicPatients(list);
        this.ctx = context;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // A patient that cannot be selected gets the ico_yixuanze icon; a selectable one gets the
        // selected or the unselected icon from isSelect.
        if (patientList.get(position).isCanSelect()) {
            if (patientList.get(position).isSelect()) {
                view.findViewById(R.id.selectIcon).setBackground(ctx.getResources().getDrawable(R.drawable.ico_xuanze_s));
            } else {
                view.findViewById(R.id.selectIcon).setBackground(ctx.getResources().getDrawable(R.drawable.ico_xuanze));
            }
        } else {
            view.findViewById(R.id.selectIcon).setBackground(ctx.getResources().getDrawable(R.drawable.ico_yixuanze));
        }

        view.findViewById(R.id.selectIcon).setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * 过滤公有患者
     *
     * @param list 数据源
     */
    public void filterPublicPatients(List<PatientInfo> list) {
        // Clears and refills the same list object rather than making a new one, so the parent's
        // reference stays valid; callers must notify the adapter after calling this.
        patientList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (0 == list.get(i).getIsPrivate()) {
                patientList.add(list.get(i));
            }
        }
        super.setPatients(patientList);
    }


}
