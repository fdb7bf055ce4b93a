/*
 * Shows medicine images from a list of URLs, one item per URL. getView inflates item_add_image
 * only when no recycled view is passed and keeps its ImageView in an ImageHolder stored as the
 * tag. It then asks the shared ImageLoader to load the URL at that position into that view.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.homepage.CacheManager;
import com.melnovik.dh.ui.medicine.activitys.SelectMedicineActivity;

import java.util.List;

public class MedicineImageAdapter extends BaseAdapter {


    private Context context;

    private List<String> imageUrls;

    private DisplayImageOptions displayOptions;
    SelectMedicineActivity activity;
    CacheManager fileCache;

    public MedicineImageAdapter(Context context, List<String> imageUrl, SelectMedicineActivity activity){
        this.context = context;
        this.imageUrls = imageUrl;
        this.activity = activity;
        fileCache = new CacheManager(context, "medicinecache");
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int i) {
        return imageUrls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ImageHolder holder = null;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_add_image, null);
            holder = new ImageHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.image_icon);
            view.setTag(holder);
        }else {
            holder = (ImageHolder) view.getTag();
        }

        // Uses one default drawable while loading, for an empty URI and on failure. Loading waits
        // 1000 ms, the view keeps its previous image until then, and results are cached in memory
        // and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.s260_yaodian_morentupian_1)
                .showImageForEmptyUri(R.drawable.s260_yaodian_morentupian_1)
                .showImageOnFail(R.drawable.s260_yaodian_morentupian_1)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(1000)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Item i always gets imageUrls.get(i), so a recycled view is pointed at the new URL each
        // time it is bound.
        ImageLoader.getInstance().displayImage(imageUrls.get(i), holder.iconView, displayOptions);
        return view;
    }

    class ImageHolder{
        private ImageView iconView;
    }

}
