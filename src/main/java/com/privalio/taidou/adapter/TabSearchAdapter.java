/*
 * Supplies one search page per tab to a view pager, pairing the title, search term and channel
 * found at the same index in three parallel lists. The fragment manager calls getItem only when it
 * holds no fragment for a position, so instantiateItem pushes the current term and channel into
 * every fragment it returns, whether new or reused. Returning POSITION_NONE from getItemPosition
 * makes notifyDataSetChanged rebuild every page.
 */
package com.privalio.taidou.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.privalio.taidou.bean.Channel;
import com.privalio.taidou.fragment.SearchChannelFragment;

import java.util.List;

public class TabSearchAdapter extends FragmentPagerAdapter {

    /**
     * All three lists are read by the same position, but only mTitles sets the count, so mChannels
     * and mSearchList must be at least as long.
     */
    private List<String> mTitles;
    private List<Channel> mChannels;
    private List<String> mSearchList;


    public TabSearchAdapter(FragmentManager fm, List<String> titles, List<Channel> channelList, List<String> searchList) {
        super(fm);
        mTitles = titles;
        mChannels = channelList;
        mSearchList = searchList;
    }

    @Override
    public Fragment getItem(int position) {
        return SearchChannelFragment.newInstance(mSearchList.get(position), mChannels.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The cast assumes every page was made by getItem, which only creates
        // SearchChannelFragment instances.
        SearchChannelFragment fragment = (SearchChannelFragment) super.instantiateItem(container, position);
        fragment.updateArguments(mSearchList.get(position), mChannels.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
