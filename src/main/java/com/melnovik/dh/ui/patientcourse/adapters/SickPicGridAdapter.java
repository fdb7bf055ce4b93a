/*
 * Grid adapter that shows one image per URL string in imgs. Images load through Universal Image
 * Loader with a placeholder option set that the constructor builds once.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.dh.R;
import com.melnovik.dh.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 病程条目中的病情图片九宫格
 */
@SuppressLint("InflateParams")
public class SickPicGridAdapter extends BaseAdapter
{
    private Context context;

    /**
     * Held by reference, not copied, so changes to the caller's list appear after
     * notifyDataSetChanged.
     */
    private List<String> imgs;

    private DisplayImageOptions photoOptions;

    public SickPicGridAdapter(Context context, List<String> imgs)
    {
        this.context = context;
        this.imgs = imgs;
        this.photoOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.pic_moren);
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty. The grid asks only for positions below getCount, so getItem
        // and getView never reach a null list.
        return imgs == null ? 0 : imgs.size();
    }

    @Override
    public Object getItem(int position)
    {
        return imgs.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Inflate only for a new cell, since a recycled view already has the layout. Inflating
        // with a null parent drops the layout root's params, which the SuppressLint annotation
        // allows.
        if (null == convertView)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.problem_details_img_item, null);
        }
        ImageView photoView = (ImageView)convertView.findViewById(R.id.postCircleImg);
        // Runs on every bind, so a recycled ImageView is pointed at the current position's URL.
        ImageLoader.getInstance().displayImage(imgs.get(position), photoView, photoOptions);
        return convertView;
    }
}
