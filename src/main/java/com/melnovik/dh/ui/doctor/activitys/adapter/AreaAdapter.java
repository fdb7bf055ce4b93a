/*
 * Binds a list of Children area entries to item_select_area rows, each showing the area name. Its
 * selected flag picks a highlight text colour, and an optional flag makes every row's background
 * white. The adapter keeps the caller's list by reference, so changes to the entries or their
 * selected flags show on the next getView.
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
import com.melnovik.dh.ui.accountmanage.beans.Children;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends BaseAdapter {

	private Context context;

	private List<Children> areas = new ArrayList<Children>();

	private boolean whiteBackground;

	public AreaAdapter(Context context, List<Children> areas, boolean whiteBackground) {
		this.context = context;
		// The caller's list replaces the default empty list; if it is null, getCount returns 0, so
		// no row is requested.
		this.areas = areas;
		this.whiteBackground = whiteBackground;
	}

	/**
	 * 获取列表数量
	 */
	@Override
	public int getCount() {
		return areas != null ? areas.size() : 0;
	}

	/**
	 * 获取指定位置对象
	 */
	@Override
	public Object getItem(int position) {
		return areas.get(position);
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
		// tag and read back when the view is recycled.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_area, null);
			viewHolder = new ViewHolder();
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.levelName);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.all_layout);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (!areas.isEmpty()) {
			// The flag is fixed for each adapter, so a recycled row never needs its background
			// reset.
			if (whiteBackground) {
				viewHolder.nameText.setBackgroundColor(context.getResources().getColor(R.color.white));
			}
			viewHolder.nameText.setText(areas.get(position).getAreaName());
			// Both branches set a text colour, so a recycled row never keeps the previous row's
			// highlight.
			if (areas.get(position).isSelected()) {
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
