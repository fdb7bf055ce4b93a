/*
 * Gives a FragmentPagerAdapter its pages from a list the caller supplies: page i is fragment i of
 * that list, and the page count is the list's size.
 */
package com.melnovik.dh.ui.teammanage.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TeamManagerFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;

    public TeamManagerFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // Only the reference is kept, so any later change to the list changes what getItem and
        // getCount return.
        fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
