/*
 * Feeds a ViewPager with a fixed list of fragments and titles that share the same index. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
 */
package com.brinevik.xyb.ui.group.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 排行榜的日榜、周榜、总榜: 每页一个列表, 标题与页同序
 */
public class TopViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public TopViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, or asking for a later page's title throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
