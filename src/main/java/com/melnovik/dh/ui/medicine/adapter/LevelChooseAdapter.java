/*
 * Lists LevelChooseBean entries as level_choose_item rows, each with a level name and a check
 * image. The image is shown only for entries whose imgSelected flag is true. The adapter only
 * reads that flag, so the caller changes the selection in the beans and then refreshes the
 * adapter.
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
import com.melnovik.dh.ui.medicine.beans.response.LevelChooseBean;

import java.util.List;

public class LevelChooseAdapter extends BaseAdapter {

    private Context         context;

    private List<LevelChooseBean> levels;

    public LevelChooseAdapter(Context context, List<LevelChooseBean> levels) {
        super();
        this.context = context;
        this.levels = levels;
    }

    @Override
    public int getCount() {
        return levels.size();
    }

    @Override
    public Object getItem(int position) {
        return levels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view. A reused row gets its
        // ViewHolder back from the tag.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.level_choose_item, null);
            viewHolder = new ViewHolder();
            viewHolder.levelNameView = (TextView) convertView.findViewById(R.id.levelName);
            viewHolder.selectImage = (ImageView) convertView.findViewById(R.id.selectImg);

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.levelNameView.setText(levels.get(position).getLevel());
        
        // Both branches set visibility, so a recycled row that was selected before does not keep
        // its check image for an unselected level.
        if(levels.get(position).isImgSelected()){
            viewHolder.selectImage.setVisibility(View.VISIBLE);
        }else{
            viewHolder.selectImage.setVisibility(View.GONE);
        }
        
        return convertView;
    }

    class ViewHolder {
        private TextView  levelNameView;
        private ImageView selectImage;
    }
}
