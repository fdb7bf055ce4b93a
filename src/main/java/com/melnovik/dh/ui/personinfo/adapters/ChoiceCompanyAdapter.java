/*
 * Shows a list of companies, one text row per entry showing the company name. The list passed in
 * is used as it is, not copied, so changes to it appear after notifyDataSetChanged.
 */
package com.melnovik.dh.ui.personinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.personinfo.beans.response.ChoiceCompanyResBean;

import java.util.List;

/**
 * 公司列表适配器
 */
public class ChoiceCompanyAdapter extends BaseAdapter {

    private Context context;
    private List<ChoiceCompanyResBean.ResultJsonBean.DataBean> companies;

    public ChoiceCompanyAdapter(Context context, List<ChoiceCompanyResBean.ResultJsonBean.DataBean> companies) {
        this.context = context;
        this.companies = companies;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return companies != null ? companies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Has no null check of its own; with a null list getCount returns 0, so a list view asks
        // for no positions.
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not stay with their items if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused; the name is set on every call, so a recycled row never shows an older
        // company.
        if (convertView == null) {
            // Inflating with parent and false applies the row's layout params without attaching
            // the row to the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.choice_company_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_company)).setText(companies.get(position).getCompanyName());
        return convertView;
    }
}
