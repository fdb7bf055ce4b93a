/*
 * Lists hospitals through SimpleAdapter's normal binding, then colours the first target view of
 * each row: the highlight colour when the row's hospitalCid equals the cid given at construction,
 * and the regular colour otherwise. The chosen cid cannot be changed after construction, so
 * marking a different hospital needs a new adapter.
 */
package com.melnovik.dh.ui.personinfo.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;

import java.util.List;
import java.util.Map;

/**
 * 医院列表适配器：条目的 "hospitalCid" 等于当前所选医院时高亮显示
 */
public class CidHighlightAdapter extends SimpleAdapter {

    private Context context;
    private List<? extends Map<String, ?>> items;
    private int[] to;
    /**
     * May be null or empty, in which case no row is highlighted.
     */
    private String selectedCid;

    public CidHighlightAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to, String selectedCid) {
        super(context, data, resource, from, to);
        this.context = context;
        this.items = data;
        this.to = to;
        this.selectedCid = selectedCid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView nameText = (TextView) view.findViewById(to[0]);
        Object cid = items.get(position).get("hospitalCid");
        // An empty selectedCid is ruled out first, so a blank cid in the data cannot match it;
        // because String.equals is used, a value under hospitalCid that is not a String never
        // matches.
        boolean selected = !TextUtils.isEmpty(selectedCid) && selectedCid.equals(cid);
        nameText.setTextColor(context.getResources().getColor(selected ? R.color.color_00AFF0 : R.color.workbench_name_text_color));
        return view;
    }
}
