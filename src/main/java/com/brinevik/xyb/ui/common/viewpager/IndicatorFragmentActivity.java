/*
 * supplyTabs fills mTabs before the adapter is set, and the adapter then reads its count, pages
 * and titles from that list. The TabLayout is tied to the ViewPager and builds one tab per page
 * from getPageTitle. The pager then moves to the position that supplyTabs returned, and each later
 * page change is passed on to pageSelected.
 */
package com.brinevik.xyb.ui.common.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 上面一排标签、下面一页页左右切换的页面: 子类在 supplyTabs 里给出各标签的页面并返回先显示的一个,
 * 在 initView 里调 initIndicatorView; 布局里要有 R.id.indicator (TabLayout) 和 R.id.pager (ViewPager)
 */
public abstract class IndicatorFragmentActivity extends BaseActivity<Object> {

    protected final List<TabInfo> mTabs = new ArrayList<>();
    protected TabLayout mIndicator;
    protected ViewPager mPager;

    protected void initIndicatorView() {
        int current = supplyTabs(mTabs);
        mIndicator = findViewById(R.id.indicator);
        mPager = findViewById(R.id.pager);
        // With this behavior only the current page's fragment is resumed; the other pages stop at
        // started.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance held in TabInfo; the adapter asks for it only when the
                // fragment manager has no fragment for that position.
                return mTabs.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return mTabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabs.get(position).getName();
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageSelected(position);
            }
        });
        mIndicator.setupWithViewPager(mPager);
        mPager.setCurrentItem(current);
    }

    /**
     * 往 tabs 里加各标签, 返回先显示的标签的位置
     */
    protected abstract int supplyTabs(List<TabInfo> tabs);

    protected abstract void pageSelected(int position);
}
