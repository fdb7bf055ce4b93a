/*
 * ViewPager adapter with one guide page per drawable id in imageResIds. instantiateItem inflates
 * the item layout, sets the image for that position and adds the view to the container. The
 * inflated view itself is the page key: isViewFromObject compares it by identity, and destroyItem
 * removes it.
 */
package com.melnovik.dh.ui.accountmanage.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnovik.dh.R;

/**
 * app引导页适配器
 */
public class GuideViewPagerAdapter extends PagerAdapter {

    protected Context context;
    private int[] imageResIds;

    public GuideViewPagerAdapter(Context context, int[] imageResIds) {
        this.context = context;
        this.imageResIds = imageResIds;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView mImageView;

        // Inflated with a null parent, so the root's layout_ attributes are not applied from the
        // container.
        View gridViewItem = LayoutInflater.from(context).inflate(R.layout.guide_home_listview_item, null);
        mImageView = (ImageView) gridViewItem.findViewById(R.id.guide_imageview);
        mImageView.setImageResource(imageResIds[position]);

        //设置视图层级
        container.addView(gridViewItem, 0);
        return gridViewItem;
    }


    @Override
    public int getCount() {
        // The page count equals the array length, so an empty array shows no pages.
        return imageResIds.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (View) arg1;
    }
}
