/*
 * Lists drug-store search results, each with a name, an address and an icon that shows whether the
 * entry is marked as clicked. getView reuses recycled rows through a DrugStoreHolder kept in the
 * view's tag and redraws the icon from SearchPoiInfo.isClicked on every bind.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.beans.SearchPoiInfo;

import java.util.List;

public class DrugStoreAdapter extends BaseAdapter {

	public List<SearchPoiInfo> pois;
	public Context context;
	public class DrugStoreHolder {
		public TextView nameView;
		public TextView addressView;
		public ImageView clickIcon;
	}
	
	public DrugStoreAdapter(Context context, List<SearchPoiInfo> pois) {
		this.context = context;
		this.pois = pois;
	}
	
	@Override
	public int getCount() {
		return pois.size();
	}

	@Override
	public Object getItem(int position) {
		return pois.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		DrugStoreHolder holder;
		if (view == null) {
			holder = new DrugStoreHolder();
			view = View.inflate(context, R.layout.search_drug_store_list_item, null);
			holder.clickIcon = (ImageView) view.findViewById(R.id.drug_store_click_iv);
			holder.nameView = (TextView) view.findViewById(R.id.item_drug_store_name);
			holder.addressView = (TextView) view.findViewById(R.id.item_drug_store_address);
			view.setTag(holder);
		} else {
			holder = (DrugStoreHolder) view.getTag();
		}
		SearchPoiInfo poi = pois.get(i);
		holder.nameView.setText(poi.name);
		holder.addressView.setText(poi.address);
		// Both branches set the icon, so a recycled row never keeps the clicked state of the entry
		// it showed before.
		if(poi.isClicked()) {
			holder.clickIcon.setImageResource(R.drawable.s260_list_yaodian_s);
		} else {
			holder.clickIcon.setImageResource(R.drawable.s260_list_yaodian);
		}
		return view;
	}

	/**
	 * Returns the same list object the adapter reads, so changes made through it show once the
	 * list is drawn again.
	 */
	public List<SearchPoiInfo> getPois() {
		return pois;
	}
}
