/*
 * Fills a grid of disease-kind subscription buttons, one per Subscription, and styles each as
 * subscribed or not from its hasSub flag. The adapter only displays state and registers no click
 * handling. The list can be swapped through setSubscriptions.
 */
package com.melnovik.dh.ui.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.beans.response.SurveyTemplateSubResBean;

import java.util.List;

/**
 * 随访类型选择适配器
 */
public class SurveySubscriptionAdapter extends BaseAdapter {
    /**
     * The caller's list, which setSubscriptions may replace.
     */
    private List<SurveyTemplateSubResBean.ResJson.SubscriptionData.Subscription> subscriptions;
    private Context context;

    public SurveySubscriptionAdapter(Context context, List<SurveyTemplateSubResBean.ResJson.SubscriptionData.Subscription> subscriptions) {
        this.context = context;
        this.subscriptions = subscriptions;
    }

    @Override
    public int getCount() {
        return subscriptions.size();
    }

    @Override
    public Object getItem(int position) {
        return subscriptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubscriptionViewHolder viewHolder;
        // Inflated cells keep their holder on the tag, so a recycled cell skips the findViewById
        // lookup.
        if(convertView == null) {
            viewHolder = new SubscriptionViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.workbench_survey_templatesub_gvitem, null);
            viewHolder.subButton = (TextView) convertView.findViewById(R.id.subBtn);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (SubscriptionViewHolder)convertView.getTag();
        }

        // A hasSub value of 1 gets the subscribed background and role_color text, and any other
        // value gets the unsubscribed style. Both branches set the background and the colour, so a
        // recycled cell keeps nothing from its previous item.
        if(subscriptions.get(position).getHasSub() == 1) {
            viewHolder.subButton.setBackground(context.getResources().getDrawable(R.drawable.btn_dingyue_s));
            viewHolder.subButton.setTextColor(context.getResources().getColor(R.color.role_color));
        }else {
            viewHolder.subButton.setBackground(context.getResources().getDrawable(R.drawable.btn_weidingyue));
            viewHolder.subButton.setTextColor(context.getResources().getColor(R.color.actionbar_right_btn_color));
        }

        viewHolder.subButton.setText(subscriptions.get(position).getSicknessKindName());

        return convertView;
    }

    private class SubscriptionViewHolder {
        private TextView subButton;
    }

    /**
     * Only the reference is swapped; the grid redraws after the caller calls notifyDataSetChanged.
     */
    public void setSubscriptions(List<SurveyTemplateSubResBean.ResJson.SubscriptionData.Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
