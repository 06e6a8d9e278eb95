/*
 * Fragment that shows three ranking lists, day, week and overall, as TopListFragment pages in a
 * ViewPager linked to a fixed TabLayout with custom tab views. Everything is built in initView
 * from the inflated fragment_top layout, and the child fragment manager holds the pages. Selecting
 * a tab recolours its text and moves the pager, and every page selection asks that page to
 * refresh. The title bar's right image opens a help page in the in-app web view.
 */
package com.brinevik.xyb.ui.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseFragment;
import com.brinevik.xyb.ui.group.adapter.TopViewPagerAdapter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class Top_Fragment extends BaseFragment {
    private TabLayout top_tab_layout;
    private ViewPager viewPager;
    private TitleBar title_bar;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = {"日榜", "周榜", "总榜"};
    private int[] tabIcons = {R.drawable.top_day_icon,R.drawable.top_week_icon, R.drawable.top_final_icon};

    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_top, the same layout TopFragment uses.
        return inflater.inflate(R.layout.fragment_top, null);
    }

    @Override
    public void initView(View view) {
        top_tab_layout = view.findViewById(R.id.top_tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        title_bar = view.findViewById(R.id.title_bar);
        title_bar.setRightImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.toWebViewActivity(getActivity(), getString(R.string.group_help),
                        "http://help.example/rule.html");
            }
        });

        // Each page is told its list by the "topType" argument: 0 day, 1 week, 2 overall.
        TopListFragment topDayFragment = new TopListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topType", 0);
        topDayFragment.setArguments(bundle);
        TopListFragment topWeekFragment = new TopListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("topType", 1);
        topWeekFragment.setArguments(bundle2);
        TopListFragment topAllFragment = new TopListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("topType", 2);
        topAllFragment.setArguments(bundle3);
        // List index matches the page position and the titles and tabIcons arrays; onPageSelected
        // depends on this to cast entries back.
        fragmentList.add(topDayFragment);
        fragmentList.add(topWeekFragment);
        fragmentList.add(topAllFragment);
        // The child fragment manager is used because these pages are nested inside this fragment.
        TopViewPagerAdapter adapter = new TopViewPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(adapter);
        // With a limit of 3 and three pages, every page stays created when switching tabs.
        viewPager.setOffscreenPageLimit(3);

        top_tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager creates the tabs from the adapter, so the custom views can only be
        // set after this call.
        top_tab_layout.setupWithViewPager(viewPager);
        setupTabIcons();
        top_tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
               // Recolours the tab and moves the pager; when the pager caused the selection,
               // setting the same item changes nothing.
               changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page selection forces that list to refresh, even when it already has data.
                TopListFragment fragment = (TopListFragment) fragmentList.get(position);
                fragment.refreshData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 改变tab选中颜色
     *
     * @param tab
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        // The page is chosen by the tab's text, not its index: "日榜" gives 0, "周榜" gives 1, and any
        // other text gives 2.
        TextView textView = tab.getCustomView().findViewById(R.id.tab_txt);
        // Colours come from getActivity(), so these callbacks need the fragment to be attached.
        textView.setTextColor(getActivity().getResources().getColor(R.color.blue_hor));
        if (textView.getText().toString().equals("日榜")) {
            viewPager.setCurrentItem(0); // 让第1页内容显示
        } else if (textView.getText().toString().equals("周榜")) {
            viewPager.setCurrentItem(1); // 让第2页内容显示
        } else {
            viewPager.setCurrentItem(2); // 让第3页内容显示
        }
    }

    /**
     * 改变tab未选中颜色
     *
     * @param tab
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        // Only the text colour is reset; the icon stays as getTabView set it.
        TextView textView = tab.getCustomView().findViewById(R.id.tab_txt);
        textView.setTextColor(getActivity().getResources().getColor(R.color.black));
    }

    /**
     * 设置tab
     *
     */
    private void setupTabIcons() {
        // Indices 0 to 2 match the three pages; a new page needs an entry here and in titles and
        // tabIcons.
        top_tab_layout.getTabAt(0).setCustomView(getTabView(0));
        top_tab_layout.getTabAt(1).setCustomView(getTabView(1));
        top_tab_layout.getTabAt(2).setCustomView(getTabView(2));
    }

    public View getTabView(int position) {
        // Inflated without a parent, because setCustomView attaches it to the tab.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.top_head_tab_view, null);
        TextView tv = (TextView) view.findViewById(R.id.tab_txt);
        tv.setText(titles[position]);
        ImageView img = view.findViewById(R.id.tab_img);
        img.setImageResource(tabIcons[position]);
        View lineView = view.findViewById(R.id.tab_vertical_line);
        // The first tab starts selected, so it gets the blue text and hides tab_vertical_line; the
        // other tabs keep the line and black text.
        if (position == 0) {
            tv.setTextColor(getActivity().getResources().getColor(R.color.blue_hor));
            img.setImageResource(tabIcons[position]);
            lineView.setVisibility(View.GONE);
        } else {
            tv.setTextColor(getActivity().getResources().getColor(R.color.black));
            img.setImageResource(tabIcons[position]);
        }
        return view;
    }
}
