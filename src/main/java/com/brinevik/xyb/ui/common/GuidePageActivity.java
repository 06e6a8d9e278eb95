/*
 * Shows a swipeable set of three full-screen images and an enter button. initView fills the pager
 * and finds the button, and bindEvent then listens to it, so it needs initView to have run first.
 * The click records that the guide was seen and moves on to MainActivity.
 */
package com.brinevik.xyb.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinevik.xyb.R;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.SharedPreferenceUtils;

/**
 * 引导页: 首次启动(或升级后)显示, 进入时记下版本号和first_start, 下次启动直接进入主页
 */
public class GuidePageActivity extends BaseActivity {

    private static final int[] PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    private View enter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
    }

    @Override
    public void initView() {
        ViewPager viewPager = findViewById(R.id.guide_pager);
        enter = findViewById(R.id.guide_enter);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the ImageView that instantiateItem returned, so the match is
                // by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A new ImageView is made per page and destroyItem removes it again, so only the
                // pages the pager keeps alive stay in the container.
                ImageView page = new ImageView(GuidePageActivity.this);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void bindEvent() {
        enter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guide_enter) {
            // Both values are written before leaving, so they are stored even though this screen
            // finishes right after.
            SharedPreferenceUtils.putString("version_code", AppUtils.getAppVersion(this), this);
            SharedPreferenceUtils.putBoolean("first_start", false, this);
            startActivity(new Intent(this, MainActivity.class));
            // finish takes the guide off the back stack, so Back from the main screen does not
            // return to it.
            finish();
        }
    }
}
