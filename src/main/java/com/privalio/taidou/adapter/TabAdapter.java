/*
 * Serves a fixed set of fragments as ViewPager pages, with titles from a parallel list. The page
 * count follows the fragment list, and each title is looked up at the same index.
 */
package com.privalio.taidou.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public TabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        // An empty fragment list yields null. Otherwise i must be below the list size.
        return mFragments.size() > 0 ? mFragments.get(i) : null;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, since getCount follows the fragment
        // list.
        return mTitles.get(position);
    }
}
