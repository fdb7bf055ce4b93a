/*
 * Fills a grid with square photo cells sized so that three fit across the screen width minus a
 * margin given by the caller. A fixed suffix is appended to each URL before the image loader
 * fetches it, and a default picture is set in the display options. A null URL list is shown as an
 * empty grid.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.dh.R;
import com.melnovik.dh.utils.ImageLoaderUtils;

import java.util.List;

@SuppressLint("InflateParams")
public class PhotoGridAdapter extends BaseAdapter
{
    private Context context;

    private List<String> photoUrls;

    private DisplayImageOptions photoOptions;

    /**
     * Holds the screen width in pixels minus the constructor's margin. It is computed once at
     * construction.
     */
    private int rowWidth = 0;

    public PhotoGridAdapter(Context context, List<String> photoUrls, int margin)
    {
        this.context = context;
        this.photoUrls = photoUrls;
        this.photoOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.pic_moren);
        this.rowWidth = context.getResources().getDisplayMetrics().widthPixels - margin;
    }

    @Override
    public int getCount()
    {
        // A null list reports zero cells, so getView, which reads the list without a check, is
        // never reached for it.
        return photoUrls == null ? 0 : photoUrls.size();
    }

    @Override
    public Object getItem(int position)
    {
        return photoUrls == null ? null : photoUrls.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return photoUrls == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        PhotoViewHolder holder = null;

        if (null == convertView)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.problem_details_img_item, null);
            holder = new PhotoViewHolder();
            holder.photoView = (ImageView)convertView.findViewById(R.id.postCircleImg);
            convertView.setTag(holder);
        }
        else
        {
            holder = (PhotoViewHolder)convertView.getTag();
        }

        // Integer division gives three equal cells. For a 1080 px screen and a margin of 60,
        // rowWidth is 1020 and each cell is 340 px square. Any remainder pixels are dropped.
        int width = rowWidth / 3;

        // The params are set on every bind because a cell inflated with no parent carries no
        // layout params, and the square size must also apply to recycled cells.
        convertView.setLayoutParams(new AbsListView.LayoutParams(width,width));

        // The same fixed suffix is appended to every URL before loading.
        ImageLoader.getInstance().displayImage(photoUrls.get(position) + "@200h_200w_1e_1c" , holder.photoView, photoOptions);
        return convertView;
    }

    class PhotoViewHolder {
        private ImageView photoView;
    }
}
