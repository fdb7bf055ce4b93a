/*
 * Renders column names as single-TextView rows, one per entry in the supplied list. Rows are
 * recycled through a ViewHolder stored as the view tag, so the text and the color are reapplied on
 * each bind. A row whose item reports isSelected() gets the highlight color, and every other row
 * gets the normal text color.
 */
package com.melnovik.dh.ui.rehabcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.rehabcircle.beans.response.AcademicCircleColumnsRespBean;

import java.util.List;

public class AcademicCircleColumnsAdapter extends BaseAdapter{
	
	private Context context;
	private LayoutInflater inflater;
	List<AcademicCircleColumnsRespBean.ResultData> data;

	public AcademicCircleColumnsAdapter(Context context, List<AcademicCircleColumnsRespBean.ResultData> data) {
		super();
		this.context = context;
		// The inflater is fetched once here and reused for every new row that getView creates.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the row take its layout params from the
            // list without being added to it, since the list adds the row itself.
            convertView = inflater.inflate(R.layout.academic_circle_columns_item, parent, false);
            holder = new ViewHolder();
          
            holder.tvName = (TextView) convertView.findViewById(R.id.academic_circle_columns_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AcademicCircleColumnsRespBean.ResultData item = data.get(position);
        
        holder.tvName.setText(item.getColumnName());
        
        // Both branches set a color so that a recycled row that was highlighted does not keep the
        // highlight when it is bound to an unselected item.
        if(item.isSelected() ) {
        	holder.tvName.setTextColor(context.getResources().getColor(R.color.homepage_blue_bg_color));
        } else {
        	holder.tvName.setTextColor(context.getResources().getColor(R.color.homepage_circle_textview_color));
        }

        return convertView;
	}
	
	public static class ViewHolder {
		private TextView tvName;
    }

	@Override
	public int getCount() {
		// A null list yields zero rows instead of throwing.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
