/*
 * Shows a doctor's service items in a list, one doctor_service_item row each, with an icon chosen
 * by service code, the service name, and a price or status label. Rows are recycled: the holder
 * injects its annotated views and stores itself as the row tag, which getView reads back.
 */
package com.melnovik.dh.ui.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.beans.ServiceItemDetail;

import java.util.List;

public class ServiceItemAdapter extends BaseAdapter{

	Context context;
	LayoutInflater inflater;
	
	List<ServiceItemDetail> services;

	public ServiceItemAdapter(Context context, List<ServiceItemDetail> services){
		this.context = context;
		this.services = services;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return services == null ? 0 : services.size();
	}

	@Override
	public Object getItem(int position) {
		return getServiceItem(position);
	}

	/**
	 * Gives typed access to the same element that getItem returns; an index outside the list
	 * throws, as List.get does.
	 */
	public ServiceItemDetail getServiceItem(int index) {
		return services.get(index);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ServiceItemViewHolder viewHolder;
		
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.doctor_service_item, null);
			// The holder's constructor injects the views and sets itself as the tag, so no
			// separate setTag call is needed here.
			viewHolder = new ServiceItemViewHolder(convertView);
		} else {
			viewHolder = (ServiceItemViewHolder) convertView.getTag();
		}
		
		// Codes 1 and 2 get their own icons; any other code falls back to the default icon.
		switch(services.get(position).getServiceItemCode()) {
		case 1://图文咨询
			viewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_s102_tuwenzixun));
			break;
		case 2://在线诊室
			viewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_s102_zaixianzhenshi));
			break;
		default:
			viewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_s102_moren));
			break;
		}
		viewHolder.nameText.setText(services.get(position).getServiceName());
		// Status 1 is enabled: free limit status 1 shows the sale price with a suffix, so a price
		// of 20 becomes 20 followed by the price string, while any other free limit value shows
		// the limited-free label in a different color. Statuses 2 and 3 show their own labels; any
		// other status leaves the text and color as they were.
		if(services.get(position).getEnableStatus() == 1) {
			if(services.get(position).getFreeLimitStatus() == 1) {
				viewHolder.priceText.setText(services.get(position).getSalePrice() + context.getString(R.string.service_price_string));
				viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.review_time_color));
			} else {
				viewHolder.priceText.setText(context.getString(R.string.free_timelimit_string));
				viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.personalcenter_red_color));
			}
		} else if(services.get(position).getEnableStatus() == 2) {
			viewHolder.priceText.setText(context.getString(R.string.service_enable_status_stop));
			viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.workbench_friend_notice_color));
		} else if(services.get(position).getEnableStatus() == 3) {
			viewHolder.priceText.setText(context.getString(R.string.service_enable_status_unopen));
			viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.workbench_friend_notice_color));
		}
		
		return convertView;
	}

	class ServiceItemViewHolder{
		@ViewInject(R.id.serviceIcon)
		ImageView icon;
	
		@ViewInject(R.id.serviceNameTv)
		TextView nameText;
	
		@ViewInject(R.id.servicePriceTv)
		TextView priceText;
		
		ServiceItemViewHolder(View convertView) {
			ViewUtils.inject(this, convertView);
			convertView.setTag(this);
		}
	}
	
}
