/*
 * Shows map search suggestions in the platform's two-line list item. The first line is the
 * suggested name, and the second line is the city followed by the district.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

/**
 * 输入关键字时的联想地点：名称，以及所在城市和区县
 */
public class SuggestionAdapter extends BaseAdapter {

    private Context context;

    private List<SuggestionResult.SuggestionInfo> suggestions;

    /**
     * The adapter keeps the caller's list itself, so the list must be non-null.
     */
    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no holder, so the two text views are looked up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, null);
        }
        // A null city or district becomes an empty string. For example, a suggestion with city
        // CityA and no district shows just CityA instead of CityAnull.
        SuggestionResult.SuggestionInfo info = suggestions.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(info.key);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText((info.city == null ? "" : info.city) + (info.district == null ? "" : info.district));
        return convertView;
    }
}
