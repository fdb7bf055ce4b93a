/*
 * Provides a fixed grid of eight function tiles, each a name and an icon resource, built once in
 * the constructor. getView fills a holder that tags itself on each inflated view. getItem and
 * getItemId both return the position, and callers get the entries themselves through
 * getFunctionItems. The inner ItemClickListener wraps each click in trace enter and exit calls.
 */
package com.melnovik.dh.ui.doctor.activitys.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 功能块 Adapter
 * 
 */
@SuppressLint("InflateParams") public class FunctionGridAdapter extends BaseAdapter {

	private Context context = null;

	private LayoutInflater inflater = null;

	private ArrayList<FunctionItem> items = new ArrayList<FunctionItem>();

	/**
	 * An inner-class instance, so it can read this adapter's items list.
	 */
	private ItemClickListener itemClickListener = new ItemClickListener();

	public FunctionGridAdapter(Context context) {
		// initItems uses only literals and resource ids, so it can run before context and inflater
		// are set.
		initItems();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * 获取列表数量
	 */
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * 获取指定位置对象
	 */
	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the FunctionItem; for example, getItem(3) yields
		// 3, and the entry at that position is items.get(3), the follow-up plan tile.
		return (null == items) ? 0 : position;
	}

	/**
	 * 获取ID
	 */
	@Override
	public long getItemId(int position) {
		return (null == items) ? 0 : position;
	}

	/**
	 * 获取视图处理
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.doctor_function_grid_item, null);
			// The ViewHolder constructor stores itself as the view's tag, which the else branch
			// reads back.
			holder = new ViewHolder(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name and icon are set on every call, so a recycled view never shows the previous
		// tile.
		FunctionItem item = items.get(position);
		holder.nameText.setText(item.getName());
		holder.iconImage.setImageResource(item.getIconRes());
		return convertView;
	}

	private void initItems() { 
		// Clearing first keeps the list at exactly eight entries even if this runs again.
		items.clear();
		items.add(new FunctionItem("新建病例", R.drawable.s260_icon_new));
		items.add(new FunctionItem("分享主页", R.drawable.s260_icon_home));
		items.add(new FunctionItem("患者报到", R.drawable.s260_icon_report));
		items.add(new FunctionItem("随访计划", R.drawable.v271_ico_suifangjihua));
		items.add(new FunctionItem("医生动态", R.drawable.s260_icon_dynamic));
		items.add(new FunctionItem("医生药箱", R.drawable.s260_icon_box));
		items.add(new FunctionItem("处方二维码", R.drawable.s260_icon_code));
		items.add(new FunctionItem("患教中心", R.drawable.v271_icon_huanjiaozhongxin));
	}

	/**
	 * 获取item信息
	 */
	public ArrayList<FunctionItem> getFunctionItems() {
		// Returns the backing list itself, so a caller that changes it also changes what the grid
		// draws.
		return items;
	}

	/**
	 * item 信息
	 *	
	 */
	public class FunctionItem {
		private String name;

		private int iconRes;

		public FunctionItem(String name, int iconRes) {
			this.name = name;
			this.iconRes = iconRes;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @return the icon resource
		 */
		public int getIconRes() {
			return iconRes;
		}
	}

	/**
	 * item 点击事件
	 * 
	 */
	@NBSInstrumented
	public class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			NBSEventTraceEngine.onItemClickEnter(view, position, this);

			// Both the early return and the normal path call onItemClickExit, so each enter call
			// is paired with one exit call.
			if (null == items) {
				NBSEventTraceEngine.onItemClickExit();
				return;
			}
			NBSEventTraceEngine.onItemClickExit();
		}
	}

	static class ViewHolder {
		TextView nameText;

		ImageView iconImage;

		ViewHolder(View view) {
			nameText = (TextView) view.findViewById(R.id.functionNameTv);
			iconImage = (ImageView) view.findViewById(R.id.functionPicImg);
			view.setTag(this);
		}
	}
}
