/*
 * Supplies one text cell per FilterItem to a GridView, drawing the cell whose position equals
 * selectedIndex with the selected colour and background and every other cell with the unselected
 * ones. The selection is just a stored int, with -1 for none. setSelectedIndex triggers no redraw,
 * so the caller must make the grid ask for its views again, as the filter dialogs do by setting
 * the adapter anew.
 */
package com.melnovik.dh.utils.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.common.util.CMLog;
import com.melnovik.dh.R;

import java.util.List;

/**
 * 过滤列表适配器
 */
public class FilterGridAdapter extends BaseAdapter {

    private static final String TAG = FilterGridAdapter.class.getSimpleName();

    private Context ctx;

    private List<FilterItem> filterList;  //分类数据集合


    // 当前选择的索引
    private int selectedIndex = -1;
    // 当前item选择的颜色
    private int selectedColor;
    // 当前item未选择的颜色
    private int unselectedColor;
    public String dirPath = "";

    /**
     * Delegates to getFilterItem, so the same position bounds apply.
     */
    @Override
    public Object getItem(int position) {
        return getFilterItem(position);
    }

    /**
     * Both colours are read once here. The list is kept by reference, so changes to it appear on
     * the next redraw.
     */
    public FilterGridAdapter(Context ctx, List<FilterItem> filterList) {
        this.ctx = ctx;
        this.filterList = filterList;
        selectedColor = ctx.getResources().getColor(R.color.select_sickness_grid_seleted_blue_color);
        unselectedColor = ctx.getResources().getColor(R.color.select_sickness_grid_unseleted_black_color);
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getCount() {
        return filterList != null ? filterList.size() : 0;
    }

    /**
     * The position must lie in 0 to size-1; List.get throws otherwise.
     */
    public FilterItem getFilterItem(int position) {

        return filterList.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder filterViewHolder = null;
        // A recycled cell already carries its holder in the tag, so inflating and the lookup run
        // only for new cells.
        if (null == convertView) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_select_patient_type_grid, null);
            filterViewHolder = new FilterViewHolder();
            filterViewHolder.nameView = (TextView) convertView.findViewById(R.id.grid_item_name);
            convertView.setTag(filterViewHolder);
        } else {
            filterViewHolder = (FilterViewHolder) convertView.getTag();
        }

        // Nothing is bound when the list is empty, and a null item only logs a warning and leaves
        // the cell as it was.
        if (!filterList.isEmpty()) {
            FilterItem  filterItem = filterList.get(position);
            if (null != filterItem) {
                String itemName = filterItem.getLabel();
                // Both branches set the background and, unless the colour is 0, the text colour,
                // so a recycled cell takes on the state of its new position.
                if (selectedIndex == position) {
                    if (selectedColor != 0) {
                        CMLog.d("SelectPatientTypeGridAdapter", "selectedTextViewColor");
                        filterViewHolder.nameView.setTextColor(selectedColor);
                    }
                    filterViewHolder.nameView.setBackgroundResource(R.drawable.v1231_btn_xuanzhong4);
                } else {
                    if (unselectedColor != 0) {
                        CMLog.d("SelectPatientTypeGridAdapter", "unselectedTextViewColor");
                        filterViewHolder.nameView.setTextColor(unselectedColor);
                    }
                    filterViewHolder.nameView.setBackgroundResource(R.drawable.v1231_btn_xuanzhong3);
                }
                filterViewHolder.nameView.setText(itemName);
                CMLog.d("SelectPatientTypeGridAdapter", position + " itemName： " + itemName);
            } else {
                CMLog.w(TAG, "patientTypeBean is null.");
            }

        }

        return convertView;
    }


    /**
     * 设置选择索引
     */
    public void setSelectedIndex(int selectedIndex) {
        // Stores the position only; nothing is redrawn until the grid asks for its views again.
        this.selectedIndex = selectedIndex;
    }

    /**
     * 获取选择索引
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Kept in the cell's tag so reuse skips findViewById.
     */
    class FilterViewHolder {
        private TextView nameView;
    }

}
