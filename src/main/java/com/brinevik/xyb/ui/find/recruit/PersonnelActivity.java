/*
 * Shows a two-tab page whose tabs are drawn from the titles array: "招聘" (recruit) and "求职" (job
 * seeking). onCreate fills fragmentList, hands it with titles to TopViewPagerAdapter, links the
 * TabLayout to the ViewPager, then puts a custom view on each tab. The tab listener recolours the
 * custom titles and maps the selected title text back to a page index. The custom views must be in
 * place before any tab selection fires, because both recolour methods read the title from them.
 */
package com.brinevik.xyb.ui.find.recruit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.group.TopListFragment;
import com.brinevik.xyb.ui.group.adapter.TopViewPagerAdapter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

//人才
public class PersonnelActivity extends BaseActivity {

    @BindView(R.id.top_tab_layout)
    TabLayout top_tab_layout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title_bar)
    TitleBar title_bar;

    /**
     * Page fragments in display order; the index here is the page index used by setCurrentItem.
     */
    private List<Fragment> fragmentList=new ArrayList<>();
    /**
     * Tab titles by position; changeTabSelect also compares against these exact strings to pick
     * the page.
     */
    private String[] titles={"招聘","求职",};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persennel);
        ButterKnife.bind(this);

        TopListFragment task=new TopListFragment();
        Bundle bundleTask=new Bundle();
        bundleTask.putInt("topType", 0);
        task.setArguments(bundleTask);

        TopListFragment trend=new TopListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("topType",1);
        trend.setArguments(bundle);

        // Both pages are RecruitFragment_ instances created without arguments.
        fragmentList.add(new RecruitFragment_());
        fragmentList.add(new RecruitFragment_());

        TopViewPagerAdapter adapter = new TopViewPagerAdapter
                (getSupportFragmentManager(), fragmentList,titles);
        viewPager.setAdapter(adapter);
        // A limit of 3 is above the two pages, so both stay in memory while swiping.
        viewPager.setOffscreenPageLimit(3);
        top_tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // Creates the tabs from the adapter, which is why setupTabIcons can only run after this:
        // before it, getTabAt(0) and getTabAt(1) have no tabs to return.
        top_tab_layout.setupWithViewPager(viewPager);

        setupTabIcons();
        // Added after the custom views exist, since changeTabSelect and changeTabNormal call
        // getCustomView() and would fail on a tab without one.
        top_tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        AppUtils.reflex(top_tab_layout);
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 切换选中状态
     * @param tab
     */
    private void changeTabSelect(TabLayout.Tab tab){
        // Depends on the custom view set in setupTabIcons; the title is found by the tab_txt id
        // inside it.
        TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_txt);
        title.setTextColor(getResources().getColor(R.color.blue_hor));
        // The page is picked by title text, so renaming an entry in titles without updating these
        // strings stops the switch.
        if(title.getText().toString().equals("招聘")){
            viewPager.setCurrentItem(0);
        } else if(title.getText().toString().equals("求职")){
            viewPager.setCurrentItem(1);
        }
    }
    /**
     * 切换未选中状态
     * @param tab
     */
    private void changeTabNormal(TabLayout.Tab tab){
        TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_txt);
        title.setTextColor(getResources().getColor(R.color.black));
    }
    /**
     * tablayout 添加view
     */
    private void setupTabIcons() {
        // Exactly two tabs get views, matching the two titles and two fragments; adding a page
        // needs a line here too.
        top_tab_layout.getTabAt(0).setCustomView(getTabView(0));
        top_tab_layout.getTabAt(1).setCustomView(getTabView(1));
    }

    public View getTabView(int position) {
        // Inflated with no parent because the tab takes ownership of the view when it is set as
        // the custom view.
        View v = LayoutInflater.from(this).inflate(R.layout.persennel_head_tab_view, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_txt);
        tv.setText(titles[position]);
        View vLine = v.findViewById(R.id.tab_vertical_line);
        // Tab 0 starts in the selected colour with its vertical line hidden, matching the pager's
        // first page; other tabs start black with the line shown.
        if(position==0){
            tv.setTextColor(getResources().getColor(R.color.blue_hor));
            vLine.setVisibility(View.GONE);
        }else {
            tv.setTextColor(getResources().getColor(R.color.black));
        }
        return v;
    }
}
