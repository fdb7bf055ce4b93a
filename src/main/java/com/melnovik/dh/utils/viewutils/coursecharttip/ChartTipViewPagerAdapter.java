/*
 * Supplies the help-tip ViewPager with one page per drawable id: each page is a freshly inflated
 * item layout whose ImageView shows the id at that position. The page view itself serves as the
 * key object, which is what isViewFromObject compares against.
 */
package com.melnovik.dh.utils.viewutils.coursecharttip;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnovik.dh.R;

/**
 * 引导页ViewPager的适配器
 */
public class ChartTipViewPagerAdapter extends PagerAdapter {

    protected Context context;

    private int[] imageResIds;

    public ChartTipViewPagerAdapter(Context context, int[] imageResIds) {
        this.context = context;
        this.imageResIds = imageResIds;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is inflated for every instantiation; nothing is recycled between pages.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_course_of_sick_chart_tip_item, null);
        ((ImageView)view.findViewById(R.id.guide_imageview)).setImageResource(imageResIds[position]);
        // The page is inserted as child index 0 of the container.
        container.addView(view, 0);
        return view;
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the page view itself as
        // its key.
        return view == (View)object;
    }

}
