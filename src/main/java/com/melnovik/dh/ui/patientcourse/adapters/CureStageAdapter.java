/*
 * Binds treatment stage records to rows that show the stage name and a selection mark driven by
 * each record's selected flag. The list and its flags belong to the caller, and the adapter reads
 * them only when a row is bound. Rows are recycled through a holder kept in the view tag.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.beans.response.CureStageBean;

import java.util.List;

public class CureStageAdapter extends BaseAdapter {

    private Context context;
    private List<CureStageBean> stages;

    public CureStageAdapter(Context context, List<CureStageBean> stages) {
        this.context = context;
        this.stages = stages;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return stages.size();
    }

    @Override
    public Object getItem(int position) {
        return stages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow row order rather than stage identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CureStageViewHolder viewHolder;
        // New rows are inflated and their two child views are cached in a holder set as the tag.
        // Recycled rows get that holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cure_stage_item, null);
            viewHolder = new CureStageViewHolder();
            viewHolder.stageName = (TextView) convertView.findViewById(R.id.stageName);
            viewHolder.selectImg = (ImageView) convertView.findViewById(R.id.selectImg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CureStageViewHolder) convertView.getTag();
        }

        viewHolder.stageName.setText(stages.get(position).getStage());

        // Both branches set visibility so that a reused row does not keep the mark of the stage it
        // showed before.
        if (stages.get(position).isImgSelected()) {
            viewHolder.selectImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectImg.setVisibility(View.GONE);
        }

        return convertView;
    }


    class CureStageViewHolder {
        private TextView stageName;
        private ImageView selectImg;
    }
}
