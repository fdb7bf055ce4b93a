/*
 * Lists OptionModel entries as single text rows and colors each name by its isCheck() flag.
 * getView inflates a row only when no recycled view is offered; otherwise it reuses the
 * CheckHolder stored in the view's tag.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.beans.response.OptionModel;

import java.util.List;

public class DiseaseCheckAdapter extends BaseAdapter {
    /**
     * The constructor stores the caller's list reference as is. getCount and getView read it
     * directly, so a null list fails at the first getCount.
     */
    List<OptionModel> options = null;
    Context context;
    LayoutInflater inflater;

    public DiseaseCheckAdapter(Context context, List<OptionModel> options) {
        this.context = context;
        this.options = options;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.review_search_diseases_check_item, null);
            holder = new CheckHolder(convertView);
        } else {
            holder = (CheckHolder) convertView.getTag();
        }

        // Both branches set a color because a recycled row would otherwise keep the color of the
        // option it showed last.
        if (options.get(position).isCheck()) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.review_actual_time_color));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.review_patient_name_color));
        }
        holder.nameView.setText(options.get(position).getCheckOptionName());
        return convertView;
    }

    class CheckHolder {
        TextView nameView;

        /**
         * Storing the holder as the view's tag is what lets getView's else branch recover it from
         * a recycled row.
         */
        CheckHolder(View view) {
            this.nameView = (TextView) view.findViewById(R.id.tv_diseases_check_name);
            view.setTag(this);
        }
    }
}
