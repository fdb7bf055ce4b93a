/*
 * Binds a list of HospitalBean entries to item_select_area rows, each showing the hospital name.
 * An entry's clicked flag picks the row background: white when clicked, light grey when not. The
 * caller's list is kept by reference, so changes to it show on the next getView.
 */
package com.melnovik.dh.ui.doctor.activitys.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明： 医院列表
 * 
 */
public class HospitalAdapter extends BaseAdapter {

	private Context context;

	private List<HospitalBean> hospitals = new ArrayList<HospitalBean>();

	public HospitalAdapter(Context context, List<HospitalBean> hospitals) {
		this.context = context;
		// The caller's list replaces the default; a null list gives a count of 0, so no row is
		// requested.
		this.hospitals = hospitals;
	}

	/**
	 * 获取列表数量
	 */
	@Override
	public int getCount() {
		return hospitals != null ? hospitals.size() : 0;
	}

	/**
	 * 获取指定位置对象
	 */
	@Override
	public Object getItem(int position) {
		return hospitals.get(position);
	}

	/**
	 * 获取ID
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取视图处理
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_area, null);
			viewHolder = new ViewHolder();
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.levelName);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.all_layout);
			convertView.setTag(viewHolder);

		} else {
			// A recycled row gets its holder back from the tag that was set when it was first
			// inflated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (!hospitals.isEmpty()) {
			viewHolder.nameText.setText(hospitals.get(position).getHospital());
			// Both branches set a background, so a recycled row never keeps the previous row's
			// clicked colour.
			if(hospitals.get(position).isClick()){
				//白色
				viewHolder.nameText.setBackgroundColor(Color.parseColor("#FFFFFF"));//背景
			}else{
				viewHolder.nameText.setBackgroundColor(Color.parseColor("#F0F0F0"));//背景
			}
		}
		return convertView;
	}

	class ViewHolder {
		private TextView nameText;

		private LinearLayout layout;
	}
}
