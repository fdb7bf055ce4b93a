/*
 * Shows photo thumbnails from a list of URL strings and opens a full-screen pager on tap. getView
 * loads each thumbnail through the shared ImageLoader and records the row's position under the
 * image_index tag key. onClick reads that position back to tell ViewPagerActivity which photo to
 * start on.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.ViewPagerActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ReviewImageAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context = null;//上下文
    private LayoutInflater inflater = null;//布局化渲染器
    private List<String> photoUrls = null;//适配器实际数据源
    private DisplayImageOptions imageOptions = null;

    public ReviewImageAdapter(Context context, List<String> photoUrls) {
        this.context = context;
        this.photoUrls = photoUrls;
        this.inflater = LayoutInflater.from(this.context);
        imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.pic_liuyeyisheng);
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public Object getItem(int i) {
        return getUrl(i);
    }

    public String getUrl(int position) {
        return photoUrls.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.review_circle_img_item, null);
            holder = new ImageHolder(view);
        } else {
            holder = (ImageHolder) view.getTag();
        }
        // Every URL gets the same fixed suffix before loading, so the thumbnail URLs differ from
        // the plain ones later handed to the pager.
        ImageLoader.getInstance().displayImage(photoUrls.get(i) + "@224h_224w_1e_1c", holder.image,
                imageOptions);
        view.setOnClickListener(this);
        // A keyed tag keeps the position apart from the ImageHolder stored as the view's plain
        // tag, since both live on the same view.
        view.setTag(R.id.image_index, Integer.valueOf(i));
        return view;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int index = (Integer) view.getTag(R.id.image_index);
        Intent intent = new Intent(context, ViewPagerActivity.class);
        // The cast requires the caller to have passed an ArrayList; any other List type throws
        // ClassCastException here. The whole list goes to the pager, with currentItem set to the
        // tapped index.
        intent.putStringArrayListExtra("photoUrls", (ArrayList<String>) photoUrls);
        intent.putExtra("currentItem", index);
        context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 缓存实体
     */
    class ImageHolder {
        @ViewInject(R.id.reviewCircleIv)
        ImageView image;

        ImageHolder(View view) {
            ViewUtils.inject(this, view);
            view.setTag(this);
        }
    }
}
