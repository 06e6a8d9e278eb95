/*
 * Hosts five tab pages in one container, where each tab button maps by its position in TAB_IDS to
 * the fragment at the same position. selectTab adds a page the first time, hides the others and
 * shows it. Tags "tab_0" to "tab_4" let onCreate take back fragments the system restored, and both
 * a fresh launch and a new intent pick the tab from the "tab_index" extra.
 */
package com.brinevik.xyb.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.group.HelpStationFragment;
import com.brinevik.xyb.ui.kefu.SobotConsultationFragment;
import com.brinevik.xyb.ui.mall.MallFragment;
import com.brinevik.xyb.ui.mall.ShopCarFragment;

/**
 * 主页: 五个tab(首页, 商城, 购物车, 咨询, 我的), "tab_index"(0-4)选择打开的tab
 */
public class MainActivity extends BaseActivity {

    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_mall, R.id.tab_car, R.id.tab_consult, R.id.tab_me};

    /**
     * 各tab的页面; 还不在构建里的页面为空
     */
    private final Fragment[] fragments = {new HelpStationFragment(), new MallFragment(), new ShopCarFragment(), new SobotConsultationFragment(), new com.brinevik.xyb.ui.me.NewMeFragment()};
    private View top_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < fragments.length; i++) {
            // After recreation the fragment manager has already restored the added pages. Using
            // those instead of the fresh field instances keeps a second copy from being added on
            // top.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab_" + i);
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        // Without the extra this opens tab 0; a value outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        selectTab(getIntent().getIntExtra("tab_index", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent.getIntExtra("tab_index", 0));
    }

    @Override
    public void initView() {
        top_view = findViewById(R.id.top_view);
    }

    @Override
    public void bindEvent() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Maps the clicked view to its tab by its position in TAB_IDS.
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    /**
     * 每个tab的页面只建一次: 切换时显示选中的、藏起其它的 (BaseFragment 由 onHiddenChanged 得知自己是否可见)
     */
    private void selectTab(int index) {
        ((RadioButton) findViewById(TAB_IDS[index])).setChecked(true);
        // The radio button above is checked even when the tab has no page.
        if (fragments[index] == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment != fragments[index] && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.main_content, fragments[index], "tab_" + index);
        }
        // Committing now runs the transaction at once, so isAdded is already true on the next
        // selectTab, and allowing state loss keeps it from throwing after state was saved.
        // Example: selectTab(2) with tabs 0 and 1 added hides both, adds the cart page as "tab_2"
        // and shows it.
        transaction.show(fragments[index]).commitNowAllowingStateLoss();
    }

    public View getTop_view() {
        return top_view;
    }
}
