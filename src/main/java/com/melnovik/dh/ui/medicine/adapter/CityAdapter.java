/*
 * Lists recommended cities from the map search, each with its result count, for a list view shown
 * when the current city has no hits.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.CityInfo;
import com.melnovik.dh.R;

import java.util.List;

/**
 * 当前城市没有结果时，推荐的其他城市及其结果数
 */
public class CityAdapter extends BaseAdapter {

    private Context context;

    private List<CityInfo> cities;

    /**
     * The adapter keeps the caller's list itself, not a copy, so later changes to that list show
     * after notifyDataSetChanged. The list must not be null, because getCount calls size().
     */
    public CityAdapter(Context context, List<CityInfo> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_baidu_recommend_city, null);
        }
        TextView cityText = (TextView) convertView.findViewById(R.id.cityName);
        // Builds labels such as CityA(12) from the city name and its count; the text view is
        // looked up again on every call.
        cityText.setText(cities.get(position).city + "(" + cities.get(position).num + ")");
        return convertView;
    }
}
