/*
 * Binds a list of office entries to item_select_area rows, each showing the office name. An
 * entry's clicked flag picks a highlight text colour, and an optional flag makes every background
 * white. The caller's list is kept by reference, so changing the entries' clicked flags and
 * redrawing moves the highlight.
 */
package com.melnovik.dh.ui.doctor.activitys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.beans.response.GetOfficesResBean;

import java.util.ArrayList;
import java.util.List;

public class OfficeAdapter extends BaseAdapter {

	private Context context;

	private List<GetOfficesResBean.Data> offices = new ArrayList<GetOfficesResBean.Data>();

	private boolean whiteBackground;

	public OfficeAdapter(Context context, List<GetOfficesResBean.Data> offices, boolean whiteBackground) {
		this.context = context;
		// The caller's list replaces the default; a null list gives a count of 0, so getView is
		// not called.
		this.offices = offices;
		this.whiteBackground = whiteBackground;
	}

	/**
	 * 获取列表数量
	 */
	@Override
	public int getCount() {
		return offices != null ? offices.size() : 0;
	}

	/**
	 * 获取指定位置对象
	 */
	@Override
	public Object getItem(int position) {
		return offices.get(position);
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
		// A new row is inflated only when there is no view to reuse; its holder is stored as the
		// tag and read back for recycled views.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_area, null);
			viewHolder = new ViewHolder();
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.levelName);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.all_layout);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (!offices.isEmpty()) {
			// The flag is fixed for each adapter, so every row, including a recycled one, gets the
			// same background.
			if (whiteBackground) {
				viewHolder.nameText.setBackgroundColor(context.getResources().getColor(R.color.white));
			} 
			viewHolder.nameText.setText(offices.get(position).getOffice());
			// Both branches set a text colour, so a recycled row never keeps another office's
			// highlight.
			if (offices.get(position).isClick()) {
				viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.color_00AFF0));
			} else {
				viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.workbench_name_text_color));
			}
		}
		return convertView;
	}

	class ViewHolder {
		private TextView nameText;

		private LinearLayout layout;
	}
}
