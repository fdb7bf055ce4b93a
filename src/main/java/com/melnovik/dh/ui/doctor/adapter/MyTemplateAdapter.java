/*
 * Binds follow-up plan templates to list rows, inflating item_my_template only for new views and
 * caching its three TextViews in a TemplateViewHolder. Each row shows the template's plan name,
 * its day count plus one, and its cycle count.
 */
package com.melnovik.dh.ui.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.beans.response.MyTemplateResBean;

import java.util.List;

/**
 * 随访计划模板
 *
 */
public class MyTemplateAdapter extends BaseAdapter {

    private Context context;
    private List<MyTemplateResBean.ResultJsonBean.DataBean> templates;

    public MyTemplateAdapter(Context context, List<MyTemplateResBean.ResultJsonBean.DataBean> templates) {
        this.context = context;
        this.templates = templates;
    }

    @Override
    public int getCount() {
        // The template list must be non-null, because its size is read directly.
        return templates.size();
    }

    @Override
    public Object getItem(int position) {
        return templates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TemplateViewHolder viewHolder = null;
        if (null == convertView) {
            // Inflates one row only when the list has no recycled view to reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_template, null);
            viewHolder = new TemplateViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.planDays = (TextView) convertView.findViewById(R.id.tv_plandays);
            viewHolder.cycle = (TextView) convertView.findViewById(R.id.tv_zhouqi);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TemplateViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(templates.get(position).getPlanName());
        // The stored day count is shown one higher: a getPlanDays() of 6 displays as 计划天数7天.
        viewHolder.planDays.setText("计划天数" + (templates.get(position).getPlanDays()+1) + "天");
        // The cycle count is shown unchanged between 重复周期 and 个.
        viewHolder.cycle.setText("重复周期" + templates.get(position).getPlanItenNum() + "个");
        return convertView;
    }

    /**
     * Caches the three text views so recycled rows skip findViewById.
     */
    class TemplateViewHolder {
        private TextView title;
        private TextView planDays;
        private TextView cycle;
    }
}
