/*
 * Shows a list of AreaBean entries as rows with one line of text, and can mark one row with a
 * white background and one row with a highlight text colour. The two marks are separate positions.
 * The host sets them with setSelectedPosition and setSelectedTextPosition. Neither setter
 * refreshes the list, so a new position appears only the next time getView runs for each row.
 */
package com.melnovik.dh.ui.exercises.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.personinfo.beans.response.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectAdapter extends BaseAdapter {


    /**
     * The constructor replaces this empty list with the list passed in, so the adapter reads the
     * caller's list directly. A null argument makes getCount throw.
     */
    List<AreaBean> areas=new ArrayList<>();
  Context context;
    public AreaSelectAdapter(List<AreaBean> areas, Context context) {
        this.areas=areas;
        this.context=context;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * -1 means no row is marked. In that case getView leaves each row's background as it already
     * is. Any other value paints the matching row white and every other row transparent.
     */
    int selectedPosition=-1;
    /**
     * Unlike the background, every row's text colour is set on each bind. With -1 all rows get
     * reward_text_not_color. With 2, row 2 gets reward_text_color and rows 0, 1 and 3 get
     * reward_text_not_color.
     */
    int selectedTextPosition=-1;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaViewHolder holder;
        if (convertView == null) {
            holder = new AreaViewHolder();
            convertView = View.inflate(context, R.layout.item_select_area, null);
            holder.levelName = (TextView) convertView.findViewById(R.id.levelName);
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }

        // The area name is rewritten on every bind, because a recycled row still shows the text of
        // the item it held before.
        holder.levelName.setText(areas.get(position).getAreaName());
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
        }
        if (selectedTextPosition != -1) {
            if (selectedTextPosition == position) {
                holder.levelName.setTextColor(context.getResources().getColor(R.color.reward_text_color));
            } else {
                holder.levelName.setTextColor(context.getResources().getColor(R.color.reward_text_not_color));
            }
        }else{
            holder.levelName.setTextColor(context.getResources().getColor(R.color.reward_text_not_color));

        }


        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedTextPosition(int selectedTextPosition) {
        this.selectedTextPosition = selectedTextPosition;
    }

    public class AreaViewHolder {
        TextView levelName;
    }
}
