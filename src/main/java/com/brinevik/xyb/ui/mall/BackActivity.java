/*
 * Hosts one main-screen page on its own with a back button, chosen by the back_type extra: 1 or a
 * missing extra shows the shopping cart, and any other value shows the consultation fragment.
 * creat is the entry point that sets the extra.
 */
package com.brinevik.xyb.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.kefu.SobotConsultationFragment;

/**
 * 单独打开主页的某个tab页面(带返回): type 1 购物车, 2 咨询(客服)
 */
public class BackActivity extends BaseActivity {

    public static final String BACK_TYPE = "back_type";

    public static void creat(Context context, int type) {
        context.startActivity(new Intent(context, BackActivity.class).putExtra(BACK_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        Fragment fragment;
        // The default of 1 means an Intent without the extra also opens the cart.
        if (getIntent().getIntExtra(BACK_TYPE, 1) == 1) {
            // 1024: 购物车页显示返回键, 不显示客服入口
            fragment = new ShopCarFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("back_type", 1024);
            fragment.setArguments(bundle);
        } else {
            fragment = new SobotConsultationFragment();
        }
        // commitAllowingStateLoss lets the commit go through even if the activity state was
        // already saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.back_content, fragment).commitAllowingStateLoss();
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
}
