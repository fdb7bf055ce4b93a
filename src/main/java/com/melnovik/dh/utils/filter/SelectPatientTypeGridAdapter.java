/*
 * Grid adapter that draws each FilterEntry label as a text cell and highlights the cell at
 * selectedPosition. The dialog calls setSelectedPosition and then sets the adapter on the grid
 * again, so getView runs once more. getView picks the colour and background by comparing each
 * position with the stored one. getSelectedPosition hands the position back when finish is tapped.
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
 * 病人类型网格适配器
 */
public class SelectPatientTypeGridAdapter extends BaseAdapter {
    private static final String TAG = SelectPatientTypeGridAdapter.class.getSimpleName();

    private Context                  context;

    private List<FilterEntry>        items;

    /**
     * -1 matches no position, so every cell is drawn unselected.
     */
    private int                      selectedPosition        = -1;

    private int                      selectedColor;

    private int                      unselectedColor;

    public String                    placeholder             = "";

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public SelectPatientTypeGridAdapter(Context context, List<FilterEntry> items) {
        this.context = context;
        this.items = items;
        // Colours are read once here, so later resource changes do not reach an existing adapter.
        this.selectedColor = context.getResources().getColor(R.color.select_sickness_grid_seleted_blue_color);
        this.unselectedColor = context.getResources().getColor(R.color.select_sickness_grid_unseleted_black_color);
    }

    /**
     * 获取数据对象
     *
     */
    @Override
    public Object getItem(int position) {
        return getItemBean(position);
    }

    /**
     * 获取数据对象个数
     *
     */
    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return items != null ? items.size() : 0;
    }

    /**
     * 获取数据对象bean
     *
     * @param position 位置
     */
    public FilterEntry getItemBean(int position) {
        // There is no range check, so callers must pass a position inside the list; this is why
        // the dialog checks for -1 first.
        return items.get(position);
    }

    /**
     * 获取当前位置
     *
     * @param position 位置
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The grid reuses convertView; the ViewHolder stored in its tag avoids a second
        // findViewById on recycled cells.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_patient_type_grid, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.grid_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (!items.isEmpty()) {
            FilterEntry filterEntryBean = items.get(position);
            if (null != filterEntryBean) {
                String name = filterEntryBean.getLabel();

                // Both branches set the background, so a recycled cell never keeps an earlier
                // highlight.
                if (selectedPosition == position) {
                    // A colour value of zero leaves the text colour as it was.
                    if (selectedColor != 0) {
                        CMLog.d("SelectPatientTypeGridAdapter", "selectedTextViewColor");
                        holder.nameView.setTextColor(selectedColor);
                    }
                    holder.nameView.setBackgroundResource(R.drawable.v1231_btn_xuanzhong4);
                } else {
                    if (unselectedColor != 0) {
                        CMLog.d("SelectPatientTypeGridAdapter", "unselectedTextViewColor");
                        holder.nameView.setTextColor(unselectedColor);
                    }
                    holder.nameView.setBackgroundResource(R.drawable.v1231_btn_xuanzhong3);
                }

                holder.nameView.setText(name);
                CMLog.d("SelectPatientTypeGridAdapter", position + " itemName： " + name);
            } else {
                CMLog.w(TAG, "patientTypeBean is null.");
            }
        }

        return convertView;
    }

    /**
     * 选定某个元素的位置
     *
     * @param selectedPosition 选定位置
     */
    public void setSelectedPosition(int selectedPosition) {
        // Only stores the value; the grid changes once its views are redrawn.
        this.selectedPosition = selectedPosition;
    }

    /**
     * 获取已选定的位置
     *
     */
    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * 私有内部类，抽象viewHolder
     */
    class ViewHolder {
        private TextView nameView;//名称视图
    }

}
