/*
 * Feeds a list view with one row per month bean, showing each bean's year-month text and drawing
 * selected beans in one color and the rest in another. Rows are reused through a holder stored as
 * the view's tag, and the item, id and row lookups all reduce the position modulo the list size.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.beans.ChooseMonthBean;

import java.util.List;

public class ChooseMonthAdapter extends BaseAdapter {

    private Context context;
    private List<ChooseMonthBean> months;


    public ChooseMonthAdapter(Context context, List<ChooseMonthBean> months) {
        this.context = context;
        this.months = months;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return months == null ? 0 : months.size();
    }

    @Override
    public Object getItem(int position) {
        return months.size() != 0 ? months.get(position % months.size()) : months.get(position);
    }

    @Override
    public long getItemId(int position) {
        return months.size() != 0 ? position % months.size() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Wraps the position into the list: with 12 months, position 13 becomes index 1; an empty
        // list leaves it unchanged.
        if (months.size() != 0)
            position = position % months.size();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.choose_month_list_item_layout, null);
            ViewHolder holder = new ViewHolder();
            holder.monthText = (TextView) convertView.findViewById(R.id.monthTv);
            convertView.setTag(holder);
        }
        // Runs for new and reused rows alike, so the color and text below are reset on every bind.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (months.get(position).isSelected())
            holder.monthText.setTextColor(context.getResources().getColor(R.color.color_00AFF0));
        else
            holder.monthText.setTextColor(context.getResources().getColor(R.color.color_434A54));

        holder.monthText.setText(months.get(position).getShowYearMonth());
        return convertView;
    }

    class ViewHolder {
        public TextView monthText;

    }
}
