/*
 * Shows teacher avatars in a ViewPager that reports Integer.MAX_VALUE pages. Each page position
 * maps onto the list through position % size, so the images repeat; e.g. with 3 teachers, page 7
 * shows index 1. instantiateItem creates a new ImageView for each page and adds it as the page's
 * key, destroyItem removes that view, and isViewFromObject matches by identity.
 */
package com.brinevik.xyb.ui.find.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.brinevik.xyb.ui.find.bean.TeachersEntity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter  {
    private List<TeachersEntity> list;
    private Context context;
    private static final String TAG = "ViewPageAdapter";
    public ViewPageAdapter(List<TeachersEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    //得到每个界面
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        // An empty list gives a blank ImageView, which avoids a modulo by zero.
        if (list.size() != 0) {
            int screenWidth = AppUtils.getDisplayInfo(context).widthPixels;
            AppUtils.getPhotoWidth(context, screenWidth);
            ImageUtil.loadVideoImage(
                    list.get(position % list.size()).getAvatar(),
                    iv
            );
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        container.addView(iv);
        return iv;
    }

    //销毁当前界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
