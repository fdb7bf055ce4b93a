/*
 * Shows a list of doctors, one row each with avatar, name, level, hospital, office and this and
 * last month's sales. Two image option sets are built once in the constructor. getView inflates a
 * row only when no recycled view is given, caches its child views in a DoctorHolder stored as the
 * view's tag, and then fills the holder from the doctor at that position.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.beans.response.SendDoctorResBean;
import com.melnovik.dh.utils.ImageLoaderUtils;

import java.util.List;

public class DoctorAdapter extends BaseAdapter {

	List<SendDoctorResBean.ResultJsonBean.DataBean> doctors;
	Context context;
	/**
	 * Holder of the row being bound; it is overwritten on every getView call, so it only has
	 * meaning within one call.
	 */
	DoctorHolder holder;
	private DisplayImageOptions avatarOptions;
	private DisplayImageOptions defaultAvatarOptions;
	
	public DoctorAdapter(Context context, List<SendDoctorResBean.ResultJsonBean.DataBean> doctors) {
		this.context = context;
		this.doctors = doctors;
		// Used for doctors whose isLogon is 1; the second set, built from a different drawable, is
		// used for every other value.
		avatarOptions = ImageLoaderUtils.createDisplayOptions(
				R.drawable.ico_morentouxiang);
		defaultAvatarOptions =  ImageLoaderUtils.createDisplayOptions(
				R.drawable.v1231_img_morentouxiang2);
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
		if (null == convertView) {
			holder = new DoctorHolder();
			convertView = View.inflate(context, R.layout.item_drug_details_send_doctor, null);
			holder.avatar = (ImageView)convertView.findViewById(R.id.iv_icon);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
			holder.levelView = (TextView)convertView.findViewById(R.id.tv_level);
			holder.hospitalView = (TextView)convertView.findViewById(R.id.tv_hospital);
			holder.officeView = (TextView)convertView.findViewById(R.id.tv_office);
			holder.currentMonthView = (TextView)convertView.findViewById(R.id.tv_this);
			holder.lastMonthView = (TextView)convertView.findViewById(R.id.tv_last);
			convertView.setTag(holder);
		} else {
			holder = (DoctorHolder)convertView.getTag();
		}
		
		SendDoctorResBean.ResultJsonBean.DataBean data = doctors.get(position);
		// An isLogon of 1 picks avatarOptions and any other value picks defaultAvatarOptions; the
		// photo URL is the same either way, and only the drawable given to
		// ImageLoaderUtils.createDisplayOptions differs.
		if(data.getIsLogon() == 1) {
			ImageLoader.getInstance().displayImage(data.getPhoto(), holder.avatar, avatarOptions);
		} else {
			ImageLoader.getInstance().displayImage(data.getPhoto(), holder.avatar, defaultAvatarOptions);
		}
		holder.nameView.setText(data.getUserName());
		holder.levelView.setText(data.getLevel());
		holder.hospitalView.setText(data.getHospital());
		holder.officeView.setText(data.getOffice());
		// Appending "" turns the sale figure into a String, so setText shows the number and does
		// not read an int as a resource id.
		holder.currentMonthView.setText(data.getCurrentMonthSale() + "");
		holder.lastMonthView.setText(data.getLastMonthSale() + "");
		return convertView;
	}

	/**
	 * Caches a row's child views so a recycled row is filled without repeating findViewById.
	 */
	class DoctorHolder {
		ImageView avatar;
		TextView nameView;
		TextView levelView;
		TextView hospitalView;
		TextView officeView;
		TextView currentMonthView;
		TextView lastMonthView;
	}
}
