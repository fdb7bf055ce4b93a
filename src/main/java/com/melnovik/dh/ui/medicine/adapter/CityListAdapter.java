/*
 * Adapter that shows one row per other city, giving only the city's name, for a list of cities
 * that have a pharmacy of the same name.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.beans.response.CityListBean;

import java.util.List;

/**
 * 有同名药店的其他城市
 */
public class CityListAdapter extends BaseAdapter {

    private Context context;

    private List<CityListBean> cities;

    /**
     * The adapter keeps the caller's list itself, not a copy, so that list must be non-null and
     * updates need notifyDataSetChanged.
     */
    public CityListAdapter(Context context, List<CityListBean> cities) {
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
            // Recycled rows skip inflation. Inflating with a null parent drops any layout params
            // set on the root view of the item layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_baidu_recommend_city280, null);
        }
        TextView cityText = (TextView) convertView.findViewById(R.id.cityName);
        cityText.setText(cities.get(position).getCityName());
        return convertView;
    }
}
