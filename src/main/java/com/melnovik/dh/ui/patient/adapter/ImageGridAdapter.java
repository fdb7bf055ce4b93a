/*
 * Grid adapter that shows a list of image URLs as thumbnails, each loaded through the shared
 * ImageLoader with a default placeholder. A null list is treated as empty.
 */
package com.melnovik.dh.ui.patient.adapter;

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

@SuppressLint("InflateParams")
public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> imageUrls;
    private DisplayImageOptions displayOptions;

    /**
     * requestSize is accepted but not stored.
     */
    public ImageGridAdapter(Context context, List<String> imageUrls, int requestSize) {
        this.context = context;
        this.imageUrls = imageUrls;
        // The display options use pic_moren as the placeholder image.
        displayOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.pic_moren);
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so getView is only called when the list exists.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls == null ? null : imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return imageUrls == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder imgHolder;
        if (convertView == null) {
            // New rows are inflated once and keep an ImageViewHolder in their tag; recycled rows
            // reuse that holder instead of calling findViewById again.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_answer_img_item, null);
            imgHolder = new ImageViewHolder();
            imgHolder.imageView = (ImageView) convertView.findViewById(R.id.postCircleImg);
            convertView.setTag(imgHolder);
        } else {
            imgHolder = (ImageViewHolder) convertView.getTag();
        }
        // A fixed suffix is appended to every URL before loading, so the stored URLs must not
        // already carry one.
        String url = imageUrls.get(position) + "@200h_200w_1e_1c";
        ImageLoader.getInstance().displayImage(url, imgHolder.imageView,displayOptions);
        return convertView;
    }

    class ImageViewHolder {
        private ImageView imageView;
    }

}
