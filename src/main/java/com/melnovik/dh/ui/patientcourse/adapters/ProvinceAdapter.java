/*
 * Binds area records to single-line rows that show each area's name. Rows are recycled through a
 * holder kept in the view tag.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.personinfo.beans.response.AreaBean;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {

    private Context context;
    private List<AreaBean> areas;

    public ProvinceAdapter(Context context, List<AreaBean> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read with no check.
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceViewHolder viewHolder;
        // A new row is inflated only when none is offered for reuse. Its text view is cached in
        // the tag for later binds.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.province_item,null);
            viewHolder = new ProvinceViewHolder();
            viewHolder.provinceName = (TextView) convertView.findViewById(R.id.provinceName);
            convertView.setTag(viewHolder);
        } else{
            viewHolder = (ProvinceViewHolder) convertView.getTag();
        }

       // The name is set on every bind, replacing the text of whichever area the recycled row
       // showed before.
       viewHolder.provinceName.setText(areas.get(position).getAreaName());


        return convertView;
    }

    class ProvinceViewHolder{
        private TextView provinceName;
    }
}
