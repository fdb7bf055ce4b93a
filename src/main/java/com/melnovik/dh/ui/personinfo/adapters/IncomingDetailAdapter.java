/*
 * Binds a list of pending-income entries to ListView rows by inflating one row layout and filling
 * its title, content, time and amount views from each entry. The adapter keeps the list reference
 * it was given, so after the caller changes that list, notifyDataSetChanged is needed before the
 * rows refresh.
 */
package com.melnovik.dh.ui.personinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.personinfo.beans.response.UpcomingDetailsResBean;

import java.util.List;

/**
 * 待收入明细适配器
 */
public class IncomingDetailAdapter extends BaseAdapter {

    private Context context;
    private List<UpcomingDetailsResBean.ResultJsonBean.DataBean.IncomingDetailListBean> details;

    public IncomingDetailAdapter(Context context, List<UpcomingDetailsResBean.ResultJsonBean.DataBean.IncomingDetailListBean> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return details != null ? details.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot and not the entry once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds its views. Every bind below overwrites all four, so no text
        // from an earlier entry is left behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wallet_fragment, parent, false);
        }
        // The amount goes through String.valueOf so that TextView receives text, because a bare
        // int passed to setText would be looked up as a string resource id.
        UpcomingDetailsResBean.ResultJsonBean.DataBean.IncomingDetailListBean item = details.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getIncomingTypeDes());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.getIncomingReason());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getIncomingTime());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(String.valueOf(item.getIncomingMoney()));
        return convertView;
    }
}
