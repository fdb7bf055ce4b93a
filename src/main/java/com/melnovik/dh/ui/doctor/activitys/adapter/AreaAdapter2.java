/*
 * Shows a list of areas, one row per DivisionVoList, with the area's name as the row text. The row
 * background is white when the item's isClick() returns true and light grey otherwise. Rows are
 * recycled through an AreaViewHolder kept in each view's tag. Because of that, every bind sets
 * both the text and the background again.
 */
package com.melnovik.dh.ui.doctor.activitys.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.beans.DivisionVoList;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter2 extends BaseAdapter {

    private Context context;

    private List<DivisionVoList> areas = new ArrayList<>();
    /**
     * Keeps the caller's list reference instead of copying it, replacing the empty list set at the
     * field. Changes the caller makes to that list show up after notifyDataSetChanged.
     */
    public AreaAdapter2(Context context, List<DivisionVoList> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view requests no rows to draw.
        return areas != null ? areas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return areas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AreaViewHolder viewHolder = null;
        if (view == null) {
            // Inflated with a null parent, so the layout's root layout parameters are not applied
            // from a parent.
            view = LayoutInflater.from(context).inflate(R.layout.item_select_area, null);
            viewHolder = new AreaViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(R.id.levelName);
            viewHolder.container = (LinearLayout) view.findViewById(R.id.all_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AreaViewHolder) view.getTag();
        }
        if (!areas.isEmpty()) {
            viewHolder.nameView.setText(areas.get(i).getAreaName());
            // Both branches set a color, so a recycled row does not carry the previous item's
            // highlight into this position.
            if(areas.get(i).isClick()){
                viewHolder.nameView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
                else {
                viewHolder.nameView.setBackgroundColor(Color.parseColor("#F0F0F0"));
            }
        }
        return view;
    }

    class AreaViewHolder {
        private LinearLayout container;
        private TextView nameView;
    }
}
