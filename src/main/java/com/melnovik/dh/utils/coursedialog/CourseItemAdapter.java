/*
 * Binds each CourseMenuItem to a grid cell, reusing recycled cells through a ViewHolder stored as
 * the cell's tag.
 */
package com.melnovik.dh.utils.coursedialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.utils.dialogs.coursedialog.CourseMenuItem;

import java.util.ArrayList;

/**
 * Grid adapter that shows an icon and a name for each CourseMenuItem. It keeps the caller's list
 * itself, so changes the caller makes to that list show up the next time rows are bound.
 */
public class CourseItemAdapter extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected ArrayList<CourseMenuItem> items;

	public CourseItemAdapter(Context context, ArrayList<CourseMenuItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The ID is just the position, so it does not stay with an item if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		
		// A new cell inflates the layout and caches its two child views in the tag, and a recycled
		// cell reuses them without calling findViewById again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dialog_add_course_of_sick_grid_item, null);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.itemImg);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.itemNameTv);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		CourseMenuItem item = items.get(position);
		// A null item leaves a recycled cell showing the previous item's text and icon.
		if (item != null) {
			viewHolder.nameText.setText(item.getName());
			viewHolder.icon.setImageResource(item.getIconResId());
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		ImageView icon;
		TextView nameText;
	}
}
