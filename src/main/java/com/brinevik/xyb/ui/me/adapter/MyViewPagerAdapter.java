/*
 * Serves a ViewPager from a list of ready-made views, with a null list counting as zero pages.
 * Each page adds its view to the container and uses that same view as its key, so pages are
 * matched by identity and destroying a page removes the view.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
	
	private List<View> viewList;//viewpager中的视图列表

	public MyViewPagerAdapter(List<View> viewList) {
		this.viewList = viewList;
	}

	@Override
	public int getCount() {
		return viewList != null ? viewList.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(viewList.get(position));
		return viewList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
