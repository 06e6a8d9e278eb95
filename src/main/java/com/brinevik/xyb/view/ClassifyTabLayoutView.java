/*
 * Fills a TabLayout with one custom view per title, each a text label above a vertical line
 * marker. A selection listener keeps the look in step with the selection: the selected tab gets
 * classify_red text and a visible line, and the tab losing selection gets content-colored text and
 * an invisible line. onTabClik is read when a selection happens, so setOnTabClik works whether it
 * is called before or after ViewData.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.brinevik.xyb.R;

import java.util.List;

public class ClassifyTabLayoutView {
    private Context mContext;
    private TabLayout tablayout;
    /**
     * Called after the newly selected tab has been restyled.
     */
    public interface OnTabClik{
        void onTab(TabLayout.Tab tab);
    }
    private OnTabClik onTabClik;

    public ClassifyTabLayoutView(Context mContext, TabLayout tablayout) {
        this.mContext = mContext;
        this.tablayout = tablayout;
    }

    /**
     * Each call adds another set of tabs and another listener; nothing earlier is removed.
     */
    public void ViewData(List<String> tabData){
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        setupTabIcons(tabData);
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

            // Reselecting a tab leaves its look as it is and does not notify onTabClik.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setupTabIcons(List<String> tabData) {
        for (int i=0;i<tabData.size();i++){
            tablayout.addTab(tablayout.newTab().setCustomView(getTabView(i,tabData)));
        }
    }

    /**
     * Inflated with a null parent, so layout params on the XML root are not applied. Only position
     * 0 starts styled as selected, and after that the looks change only through the listener.
     */
    public View getTabView(int position,List<String> tabData) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.tab_item_classify_ayout, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_txt);
        tv.setText(tabData.get(position));
        View view = v.findViewById(R.id.tab_vertical_line);
        if (position == 0) {
            tv.setTextColor(mContext.getResources().getColor(R.color.classify_red));
            view.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.content));
            view.setVisibility(View.INVISIBLE);
        }
        return v;
    }

    /**
     * Both restyle helpers expect a tab built by getTabView; for any other tab getCustomView
     * returns null and the lookups fail.
     */
    private void changeTabNormal(TabLayout.Tab tab){
        View view = tab.getCustomView();
        TextView tv = (TextView) view.findViewById(R.id.tab_txt);
        View vline = view.findViewById(R.id.tab_vertical_line);
        tv.setTextColor(mContext.getResources().getColor(R.color.content));
        vline.setVisibility(View.INVISIBLE);
    }

    private void changeTabSelect(TabLayout.Tab tab){
        View view = tab.getCustomView();
        TextView tv = (TextView) view.findViewById(R.id.tab_txt);
        View vline = view.findViewById(R.id.tab_vertical_line);
        tv.setTextColor(mContext.getResources().getColor(R.color.classify_red));
        vline.setVisibility(View.VISIBLE);
    }
    public void setOnTabClik(OnTabClik onTabClik){
        this.onTabClik = onTabClik;
    }
}
