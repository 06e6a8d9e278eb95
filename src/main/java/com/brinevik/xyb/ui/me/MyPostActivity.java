/*
 * Hosts two tabs, help posts and share posts, each a fragment, inside IndicatorFragmentActivity's
 * indicator pager. Tabs are supplied through supplyTabs and the indicator is built in initView. A
 * tap on left_layout closes the screen.
 */
package com.brinevik.xyb.ui.me;

import android.os.Bundle;
import android.view.View;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.viewpager.IndicatorFragmentActivity;
import com.brinevik.xyb.ui.common.viewpager.TabInfo;

import java.util.List;

public class MyPostActivity extends IndicatorFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);

    }

    @Override
    protected int supplyTabs(List<TabInfo> tabs) {
        // Tab ids 0 and 1 match the order in which tabs are added.
        tabs.add(new TabInfo(0, "求助", new MyHelpPostFragment()));
        tabs.add(new TabInfo(1, "图文", new MySharePostFragment()));
        return 0;

    }

    @Override
    protected void pageSelected(int position) {

    }

    @Override
    public void initView() {
        initIndicatorView();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            default:
                break;
        }
    }
}
