/*
 * Binds hospital records to rows that show the hospital name and a selection mark taken from each
 * record's selected flag. An apply-notice data helper is created from the context at construction.
 * Rows are recycled through a holder kept in the view tag. The list must be non-null and is read
 * again on every bind.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.patientcourse.dao.ApplyNoticeDao;

import java.util.List;

public class HospitalAdapter extends BaseAdapter {

    private Context context;
    private List<HospitalBean> hospitals;
    ApplyNoticeDao helper;
    public HospitalAdapter(Context context, List<HospitalBean> hospitals) {
        this.context = context;
        this.hospitals = hospitals;
        helper = new ApplyNoticeDao(context);
    }

    @Override
    public int getCount() {
        // A null list fails here, because size is called with no check.
        return hospitals.size();
    }

    @Override
    public Object getItem(int position) {
        return hospitals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order, not hospital identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HospitalViewHolder viewHolder;
        // Inflation happens only when no convertView is offered. Otherwise the cached holder saves
        // the findViewById lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.hospital_item, null);
            viewHolder = new HospitalViewHolder();
            viewHolder.hospitalName = (TextView) convertView.findViewById(R.id.hospitalName);
            viewHolder.selectImg = (ImageView) convertView.findViewById(R.id.selectImg);
            convertView.setTag(viewHolder);
        } else{
            viewHolder = (HospitalViewHolder) convertView.getTag();
        }

        viewHolder.hospitalName.setText(hospitals.get(position).getHospital());

        // The mark is shown or hidden explicitly each time because rows are recycled between
        // hospitals.
        if(hospitals.get(position).isImgSelected()){
            viewHolder.selectImg.setVisibility(View.VISIBLE);
        } else{
            viewHolder.selectImg.setVisibility(View.GONE);
        }

        return convertView;
    }

    class HospitalViewHolder{
        private TextView hospitalName;
        private ImageView selectImg;
    }
}
