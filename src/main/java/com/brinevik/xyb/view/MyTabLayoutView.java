/*
 * Fills a TabLayout with three custom-view tabs whose titles come from a list, and styles the
 * selected tab with the accent colour and a visible indicator line. ViewData fixes the tab mode,
 * adds the tabs, then registers a listener that restyles tabs as the selection changes and
 * forwards each selection to the optional OnTabClik. A second ViewData call would add three more
 * tabs and another listener.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.brinevik.xyb.R;

import java.util.List;

public class MyTabLayoutView {

    private Context mContext;
    private TabLayout tablayout;
    private OnTabClik onTabClik;
    public MyTabLayoutView(Context con, TabLayout tabLayout) {
        this.mContext = con;
        this.tablayout = tabLayout;
    }

    public void ViewData(List<String> list) {
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        setupTabIcons(list);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
                if (onTabClik!=null){
                    onTabClik.onTab(tab);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setupTabIcons(List<String> list) {
        // Always exactly three tabs. The list needs at least three entries or list.get throws, and
        // entries past index 2 are ignored.
        tablayout.addTab(tablayout.newTab().setCustomView(getTabView(0,list)));
        tablayout.addTab(tablayout.newTab().setCustomView(getTabView(1,list)));
        tablayout.addTab(tablayout.newTab().setCustomView(getTabView(2,list)));
    }

    public View getTabView(int position, List<String> list) {
        // Inflated with a null parent, so the item root's layout attributes are not applied during
        // inflation.
        View tabview = LayoutInflater.from(mContext).inflate(R.layout.item_tab_recomment_layout, null);

        TextView title = (TextView) tabview.findViewById(R.id.tab_txt);

        View v= tabview.findViewById(R.id.tab_vertical_line);
        title.setText(list.get(position));
        // The first tab is styled as selected here because TabLayout selects the first added tab
        // before the listener exists, so changeTabSelect never runs for it.
        if (position==0) {
            title.setTextColor(mContext.getResources().getColor(R.color.color_e51c23));
            v.setVisibility(View.VISIBLE);
        } else {
            title.setTextColor(mContext.getResources().getColor(R.color.content));
            v.setVisibility(View.INVISIBLE);
        }
        return tabview;
    }

    private void changeTabNormal(TabLayout.Tab tab) {
        // Relies on every tab carrying the custom view from getTabView; a tab without one would
        // give a null view here.
        View v = tab.getCustomView();
        TextView tv = v.findViewById(R.id.tab_txt);
        View v2 = v.findViewById(R.id.tab_vertical_line);
        tv.setTextColor(mContext.getResources().getColor(R.color.content));
        v2.setVisibility(View.INVISIBLE);
    }

    private void changeTabSelect(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        TextView tv = v.findViewById(R.id.tab_txt);
        View v2 = v.findViewById(R.id.tab_vertical_line);
        tv.setTextColor(mContext.getResources().getColor(R.color.color_e51c23));
        v2.setVisibility(View.VISIBLE);
    }

    /**
     * May be set before or after ViewData, because the listener reads this field at each
     * selection.
     */
    public void setOnTabClik(OnTabClik onTabClik) {
        this.onTabClik = onTabClik;
    }

    public interface OnTabClik {
        void onTab(TabLayout.Tab tab);
    }

}
