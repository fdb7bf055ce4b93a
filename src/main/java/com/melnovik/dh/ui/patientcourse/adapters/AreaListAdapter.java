/*
 * Shows one row per AreaBean, with its area name in the city_item layout. A new row is inflated
 * and its TextView is cached in an AreaViewHolder kept as the row's tag; a reused row takes that
 * holder back and is rebound.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.personinfo.beans.response.AreaBean;

import java.util.List;

public class AreaListAdapter extends BaseAdapter {

	private Context context;
	private List<AreaBean> areas;

	public AreaListAdapter(Context context, List<AreaBean> areas) {
		this.context = context;
		this.areas = areas;
	}

	public int getCount() {
		return areas.size();
	}

	public Object getItem(int arg0) {
		return areas.get(arg0);
	}

	public long getItemId(int arg0) {
		// The position doubles as the id, so an item's id changes when rows before it are added or
		// removed.
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		AreaViewHolder viewHolder = null;
		// A recycled row already carries its holder as its tag, so only new rows inflate the
		// layout and look up the TextView.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.city_item, null);
			viewHolder = new AreaViewHolder();
			viewHolder.cityNameTv = (TextView) convertView.findViewById(R.id.cityName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AreaViewHolder) convertView.getTag();
		}
		AreaBean mroleBean = areas.get(arg0);
		viewHolder.cityNameTv.setText(mroleBean.getAreaName());
		return convertView;
	}

	class AreaViewHolder {
		private TextView cityNameTv;
	}

}
