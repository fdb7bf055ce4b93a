/*
 * Shows the cities of a drug detail as a plain list of names. getView inflates a new
 * item_popup_drug_details_city row on each call and never reuses convertView. It colours each name
 * by its bean's isClick flag, so the caller highlights a city by setting that flag and refreshing
 * the adapter.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.beans.response.DrugDetailResBean;

import java.util.List;

public class DrugCityAdapter extends BaseAdapter {

	Context context;
	List<DrugDetailResBean.ResultJsonBean.DataBean.CityListBean> cityList;

	public DrugCityAdapter(Context mContext, List<DrugDetailResBean.ResultJsonBean.DataBean.CityListBean> mDataBeans) {
		context = mContext;
		cityList = mDataBeans;
	}

	@Override
	public int getCount() {
		return cityList.size();
	}

	@Override
	public Object getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call, so no holder or tag is needed and no state carries
		// over between rows.
		View view = View.inflate(context, R.layout.item_popup_drug_details_city, null);
		TextView cityView = (TextView) view.findViewById(R.id.tv_city);
		DrugDetailResBean.ResultJsonBean.DataBean.CityListBean cityListBean = cityList.get(position);	
		cityView.setText(cityListBean.getLocationCityName());
		// A city with isClick true gets the "ok" colour and all others the "not" colour, so the
		// highlight follows only the flag.
		if(cityListBean.isClick){
			cityView.setTextColor(context.getResources().getColor(R.color.reward_text_ok_color));
		}else {
			cityView.setTextColor(context.getResources().getColor(R.color.reward_text_not_color));
		}
		return view;
	}

}
