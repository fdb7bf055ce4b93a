/*
 * Lists areas through SimpleAdapter's normal binding, then recolours the first target view of each
 * row: the highlight colour when the row's map holds Boolean.TRUE under isSelect, and the regular
 * name colour otherwise.
 */
package com.melnovik.dh.ui.personinfo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;

import java.util.List;
import java.util.Map;

/**
 * 省市列表适配器：条目的 "isSelect" 为 true 时高亮显示
 */
public class AreaAdapter extends SimpleAdapter {

    private Context context;
    private List<? extends Map<String, ?>> items;
    private int[] to;

    public AreaAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.context = context;
        this.items = data;
        // Kept in fields because SimpleAdapter does not expose its data or target ids to
        // subclasses, and getView needs both.
        this.to = to;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // to[0] must be the id of a TextView, or this cast fails.
        TextView nameText = (TextView) view.findViewById(to[0]);
        // Using Boolean.TRUE.equals makes a missing key, a null value, or the String "true" all
        // count as not selected.
        boolean selected = Boolean.TRUE.equals(items.get(position).get("isSelect"));
        // The colour is set on every call, not only for selected rows, because a recycled row
        // would otherwise keep the highlight from an earlier position.
        nameText.setTextColor(context.getResources().getColor(selected ? R.color.color_00AFF0 : R.color.workbench_name_text_color));
        return view;
    }
}
