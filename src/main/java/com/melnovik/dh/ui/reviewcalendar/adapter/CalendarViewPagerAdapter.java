/*
 * Supplies one CalendarViewFragment per month page, counting months from CalendarManager's start
 * date. Both the base month and the page count are read from CalendarManager when the adapter is
 * built, so the start and end dates must be set before that. getItem keeps up to five fragments in
 * a map keyed by page position and builds new ones through CalendarViewFragment.newInstance.
 * getYear and getMonth turn a position into the year and 1-based month of its page.
 */
package com.melnovik.dh.ui.reviewcalendar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melnovik.dh.ui.reviewcalendar.fragment.CalendarViewFragment;
import com.melnovik.dh.ui.reviewcalendar.model.CalendarManager;

import java.util.HashMap;

/**
 * @desc 日历ViewPager的适配器
 */
public class CalendarViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Static, so every instance shares it; each constructor overwrites it with the manager's
     * current page count.
     */
    public static int pageCount = 1;
    /**
     * Month index since year zero, as year * 12 + (month - 1); a field initializer, so it runs
     * before the constructor body.
     */
    private int baseMonthIndex = CalendarManager.getStartDate().getSolarDate().year * 12 + CalendarManager.getStartDate().getSolarDate().month - 1;//基础月份索引（起始时间）
    private int startMonthIndex = baseMonthIndex + 0;
    private boolean reviewMode; //是否是预复诊模式
    /**
     * Created lazily on the first getItem call and keyed by page position.
     */
    private HashMap<Integer,CalendarViewFragment> fragments;
    private boolean enabled = true;

    private int minKey;
    private int maxKey;
    private int maxCachedFragments=5;//maxsimum number of cached fragments

    public CalendarViewPagerAdapter(FragmentManager fm, boolean isReviewMode) {
        super(fm);
        reviewMode = isReviewMode;
        pageCount = CalendarManager.getMonthPageNum();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null) {
            fragments = new HashMap<>();
        }

        CalendarViewFragment calendarViewFragment = fragments.get(position);

        // The cache is only checked when a position misses. When it holds five fragments, the
        // smallest key is dropped, or the largest for a negative position, before the new fragment
        // is stored.
        if (calendarViewFragment == null){
            //check to see if we have to many frgaments in our cached pool
            if (fragments.size() == maxCachedFragments){
                    //get the low and high keys
                    maxKey = 0;
                    minKey = Integer.MAX_VALUE;
                    for(int key : fragments.keySet())
                    {
                        if(key > maxKey)
                        {
                            maxKey = key;
                        }
                        if(key < minKey)
                        {
                            minKey = key;
                        }
                    }

                    //for a negative position we remove the highest key, otherwise the lowest
                    if (position < 0){
                        fragments.remove(maxKey);
                    }else{
                        fragments.remove(minKey);
                    }

            }

            // The enabled flag is copied into the fragment at creation, so setEnabled affects only
            // fragments built after it while cached ones keep their old value.
            calendarViewFragment = CalendarViewFragment.newInstance(getYear(position),getMonth(position), reviewMode, isEnabled());
            fragments.put(position,calendarViewFragment);
        }

        return calendarViewFragment;
    }//end getItem


    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * For a start in month 11 of year Y, the index is 12Y + 10; position 3 gives 12Y + 13, so
     * getYear returns Y + 1 and getMonth returns (13 % 12) + 1 = 2.
     */
    public int getYear(int position) {
        int addMonth = startMonthIndex + position;
        return addMonth / 12;
    }

    public int getMonth(int position) {
        int addMonth = startMonthIndex + position;
        return (addMonth % 12) + 1;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
