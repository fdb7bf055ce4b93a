/*
 * Shows disease names in a list and colors each one as selected or default. With the enabled state
 * on, a row is highlighted when its getSicknessCid matches the cid given to setSelectedCid; with
 * it off, selectMode decides: mode 0 keeps the first row in the default color and highlights the
 * rest by cid, and any other mode shows every row in the default color. The setters only store
 * values, so rows show them once getView binds those rows again.
 */
package com.melnovik.dh.ui.rehabcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.beans.SickList;

import java.util.List;

public class SickPeriodAdapter extends BaseAdapter {
	private Context context;
	private List<SickList> sicks;

	public SickPeriodAdapter(Context context, List<SickList> sicks) {
		this.context = context;
		this.sicks = sicks;
		// Both colors are resolved once here and reused for every row.
		defaultColor = context.getResources().getColor(R.color.deseases_name_color_default);
		selectedColor = context.getResources().getColor(R.color.deseases_name_color_selected);
	}

	@Override
	public int getCount() {
		return sicks != null ? sicks.size() : 0;
	}

	@Override
	public Object getItem(int location) {
		return sicks.get(location);
	}

	@Override
	public long getItemId(int location) {

		return location;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
		SickPeriodHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.homepage_sick_period_list_item, null);

			holder = new SickPeriodHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.homepage_server_item_name);
			convertView.setTag(holder);
		} else {
			holder = (SickPeriodHolder) convertView.getTag();
		}

		// Rows are filled only for a non-empty list and a non-null entry; otherwise a reused view
		// keeps its earlier text and color.
		if (!sicks.isEmpty()) {
			SickList sickList = sicks.get(position);
			if (sickList != null) {
				String name = sickList.getSicknessName();
				holder.nameView.setText(name);
				String cid = sickList.getSicknessCid();
				if (isEnabledState()) {
					applyHighlight(cid, holder.nameView);
				} else {
					if (selectMode == 0) {
						if (position == 0) {
							// Every color change is guarded by selectedColor != 0, so if the
							// selected color resolves to 0 text colors are left as they were.
							if (selectedColor != 0) {
								holder.nameView.setTextColor(defaultColor);
							}
						} else {
							applyHighlight(cid, holder.nameView);
						}
					} else {
						if (selectedColor != 0) {
							holder.nameView.setTextColor(defaultColor);
						}
					}
				}
				
			}

		}
		return convertView;
	}

	/**
	 * Colors the text with the selected color when the row's cid equals selectedCid by
	 * StringUtil.isEquals, and with the default color otherwise.
	 */
	private void applyHighlight(String cid, TextView textView) {
		if (StringUtil.isEquals(cid, selectedCid)) {
			if (selectedColor != 0) {
				textView.setTextColor(selectedColor);
			}
		} else {
			if (selectedColor != 0) {
				textView.setTextColor(defaultColor);
			}
		}
	}

	class SickPeriodHolder {
		private TextView nameView;
	}

	private int selectMode;

	public void setSelectedCid(String selectedCid) {
		this.selectedCid = selectedCid;
	}

	private int defaultColor;

	private int selectedColor;
	private String selectedCid;

	public void setSelectMode(int selectMode) {
		this.selectMode = selectMode;
	}

	/**
	 * True by default, so cid-based highlighting applies to every row until setEnabledState(false)
	 * is called.
	 */
	private boolean enabled = true;

	public boolean isEnabledState() {
		return enabled;
	}

	public void setEnabledState(boolean enabled) {
		this.enabled = enabled;
	}

}
