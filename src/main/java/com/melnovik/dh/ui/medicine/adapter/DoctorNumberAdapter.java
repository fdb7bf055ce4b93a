/*
 * Lists each doctor in an application record with the count of QR codes applied for. It uses a
 * view holder so that recycled rows skip the view lookups.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.beans.response.ApplicationRecordResBean;

import java.util.List;

/**
 * 申请记录中每位医生申请的二维码张数
 */
public class DoctorNumberAdapter extends BaseAdapter {

    private Context context;

    private List<ApplicationRecordResBean.ResultJsonBean.DataBean.DoctorListBean> doctors;

    /**
     * The adapter keeps the caller's list itself, not a copy, so the list must be non-null and
     * changes need notifyDataSetChanged.
     */
    public DoctorNumberAdapter(Context context, List<ApplicationRecordResBean.ResultJsonBean.DataBean.DoctorListBean> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows look up their text views and store them as the tag. Recycled rows take the
        // views back from the tag, so the tag must always be a ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_doctor, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.doctorName);
            holder.numberText = (TextView) convertView.findViewById(R.id.doc_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(doctors.get(position).getUserName());
        // Appends the unit to the count, so an applyNum of 3 shows as 3 张.
        holder.numberText.setText(doctors.get(position).getApplyNum() + " 张");
        return convertView;
    }

    class ViewHolder {
        private TextView nameText;
        private TextView numberText;
    }
}
