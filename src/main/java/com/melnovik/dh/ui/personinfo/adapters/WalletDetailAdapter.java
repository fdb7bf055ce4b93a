/*
 * Binds wallet entries to ListView rows using the same row layout and view ids as
 * IncomingDetailAdapter, but formats each entry's time from a millisecond timestamp instead of
 * showing it as given.
 */
package com.melnovik.dh.ui.personinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.personinfo.beans.response.WalletDetailsResBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 钱包收支明细适配器
 */
public class WalletDetailAdapter extends BaseAdapter {

    private Context context;
    private List<WalletDetailsResBean.ResultJsonBean.DataBean.WalletDetailListBean> details;

    public WalletDetailAdapter(Context context, List<WalletDetailsResBean.ResultJsonBean.DataBean.WalletDetailListBean> details) {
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
        // Row ids are positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are fully rewritten below, so no text from an earlier entry remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wallet_fragment, parent, false);
        }
        // The entry time is read as milliseconds since the epoch and formatted in the device's
        // default time zone, so 0 shows as 1970-01-01 00:00 on a UTC device. The amount passes
        // through String.valueOf so that setText gets text and not a resource id.
        WalletDetailsResBean.ResultJsonBean.DataBean.WalletDetailListBean item = details.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getEntryTypeDes());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.getEntryReason());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getEntryTime())));
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(String.valueOf(item.getEntryMoney()));
        return convertView;
    }
}
