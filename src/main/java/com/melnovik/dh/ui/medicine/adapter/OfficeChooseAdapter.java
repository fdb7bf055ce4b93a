/*
 * Shows the office list with a check image on each selected row. Selection lives in the beans, not
 * in the adapter. To move the check, the caller changes the beans' selected flags and calls
 * notifyDataSetChanged, and getView then redraws each row from them.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.beans.response.OfficeChooseBean;

import java.util.List;

/**
 * 科室列表，选中的一行显示勾选图标
 */
public class OfficeChooseAdapter extends BaseAdapter {

    private Context context;

    private List<OfficeChooseBean> offices;

    /**
     * The adapter keeps the caller's list itself, not a copy.
     */
    public OfficeChooseAdapter(Context context, List<OfficeChooseBean> offices) {
        super();
        this.context = context;
        this.offices = offices;
    }

    @Override
    public int getCount() {
        return offices.size();
    }

    @Override
    public Object getItem(int position) {
        return offices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Recycled rows reuse the views kept in the tag instead of searching the layout again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.office_choose_item, null);
            viewHolder = new ViewHolder();
            viewHolder.officeNameView = (TextView) convertView.findViewById(R.id.officeName);
            viewHolder.selectImage = (ImageView) convertView.findViewById(R.id.selectImg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.officeNameView.setText(offices.get(position).getOffice());
        // Both branches set visibility because a recycled row still carries the previous row's
        // state. GONE also frees the space the image would take.
        viewHolder.selectImage.setVisibility(offices.get(position).isImgSelected() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        private TextView officeNameView;
        private ImageView selectImage;
    }
}
