/*
 * A list adapter with one row per ImageFloder. Each row shows the cover from the folder's first
 * image path through the shared ImageLoader, the folder name, and the picture count followed by
 * "张". Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.melnovik.common.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovik.common.R;
import com.melnovik.common.photo.bean.ImageFloder;
import com.melnovik.common.photo.bean.ImageLoader;

import java.util.List;

/**
 * 相册文件夹列表：封面、文件夹名、图片张数。
 */
public class ImageFloderAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ImageFloder> floders;

    public ImageFloderAdapter(Context context, List<ImageFloder> floders) {
        this.inflater = LayoutInflater.from(context);
        this.floders = floders;
    }

    @Override
    public int getCount() {
        return floders.size();
    }

    @Override
    public Object getItem(int position) {
        return floders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_dir_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.id_dir_item_image);
            holder.name = (TextView) convertView.findViewById(R.id.id_dir_item_name);
            holder.count = (TextView) convertView.findViewById(R.id.id_dir_item_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageFloder floder = floders.get(position);
        // The placeholder is set first so that a recycled row never shows another folder's cover
        // while loading.
        holder.image.setImageResource(R.drawable.pictures_no);
        // A null first-image path makes loadImage return at once, so the placeholder stays.
        ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(floder.getFirstImagePath(), holder.image);
        holder.name.setText(floder.getName());
        // The count is joined to the unit, so 12 becomes "12张". Passing a String also keeps
        // setText from taking an int as a resource id.
        holder.count.setText(floder.getCount() + "张");
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView name;
        TextView count;
    }
}
