/*
 * Serves pages from a fixed list of fragments, with a title per page, both looked up by position.
 */
package com.brinevik.xyb.ui.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一页一个 Fragment 的 ViewPager 适配器, titles 是各页的标题
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // Only the page on screen is resumed; the other created pages stop at STARTED, so onResume
        // marks the visible page.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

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
        // titles needs at least as many entries as fragments, or this throws for the later pages.
        return titles[position];
    }
}
