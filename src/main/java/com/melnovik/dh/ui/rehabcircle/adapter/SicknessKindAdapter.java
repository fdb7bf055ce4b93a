/*
 * Lists disease kinds and styles each row from its isClicked flag: clicked rows get a white
 * background and the selected text color, the others a light grey background and the default
 * color. Every bind also writes a log line with the position and flag through CMLog.e.
 * selectedIndex is only stored and returned here; getView does not read it.
 */
package com.melnovik.dh.ui.rehabcircle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.common.util.CMLog;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKinds;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病种类adapter
 */

public class SicknessKindAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The empty list is replaced by the constructor argument, so getCount's null check is what
	 * handles a null argument.
	 */
	private List<SicknessKinds> sicknessKinds = new ArrayList<SicknessKinds>();

	public SicknessKindAdapter(Context context,List<SicknessKinds> sicknessKinds) {
		this.context = context;
		this.sicknessKinds = sicknessKinds;
		defaultColor = context.getResources().getColor(R.color.deseases_name_color_default);
		selectedColor = context.getResources().getColor(R.color.deseases_name_color_selected);
	}

	@Override
	public int getCount() {
		return sicknessKinds != null ? sicknessKinds.size() : 0;
	}

	@Override
	public Object getItem(int location) {
		return sicknessKinds.get(location);
	}

	@Override
	public long getItemId(int location) {

		return location;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
		SicknessKindHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_sick, null);

			holder = new SicknessKindHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.levelName);
			convertView.setTag(holder);
		} else {
			holder = (SicknessKindAdapter.SicknessKindHolder) convertView.getTag();
		}

		// Rows are bound only for a non-empty list; each row's text and both styles are set from
		// its own isClicked flag, so a reused row shows no leftovers.
		if (!sicknessKinds.isEmpty()) {
			holder.nameView.setText(sicknessKinds.get(position).getSickName());
			CMLog.e("Fragment", "list.get(position).isClicked() and position is : " + position + ", isClicked: "
					+ sicknessKinds.get(position).isClicked());
			if (sicknessKinds.get(position).isClicked()) {
				// The background is always set, while the text color changes only when
				// selectedColor is non-zero.
				holder.nameView.setBackgroundColor(Color.parseColor("#FFFFFF"));
				if (selectedColor != 0) {
					holder.nameView.setTextColor(selectedColor);
				}
			} else {
				if (selectedColor != 0) {
					holder.nameView.setTextColor(defaultColor);
				}
				holder.nameView.setBackgroundColor(Color.parseColor("#F0F0F0"));
			}

		}
		return convertView;
	}

	class SicknessKindHolder {
		private TextView nameView;

	}
	private int defaultColor;

	private int selectedColor;
	/**
	 * Stored for callers through the getter and setter; nothing in this class changes it on its
	 * own.
	 */
	private int selectedIndex;

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

}
