/*
 * Shows a row of paged images in a ViewPager that fills this FrameLayout, and moves to the next
 * page every INTERVAL milliseconds. bindAutoScrollPlayViewData copies the URLs into the shared
 * urls list, installs a fresh adapter that builds one ImageView per page, and restarts the advance
 * timer. The next runnable reposts itself on this view's handler while there is more than one
 * image. Taps report the page position to the listener from setOnItemClickListener, which is read
 * at click time, so it can be set before or after binding. Detaching from the window removes the
 * pending advance.
 */
package com.brinevik.xyb.view.scrollloop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinevik.xyb.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片广告位: bindAutoScrollPlayViewData给出图片地址, 每3秒翻到下一张, 点击回调图片的位置
 */
public class AutoScrollPlayView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final ViewPager pager;
    private final List<String> urls = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Wraps from the last page back to the first through the modulo: with 4 images, page 3 goes to
     * (3+1)%4 = 0. With zero or one image it neither pages nor reposts, so the cycle ends there.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public AutoScrollPlayView(Context context) {
        this(context, null);
    }

    public AutoScrollPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindAutoScrollPlayViewData(List<String> list) {
        urls.clear();
        urls.addAll(list);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.loadImage(getContext(), urls.get(position), image);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Removing before posting keeps only one pending advance when data is bound more than
        // once; otherwise each bind would add another self-reposting chain and paging would speed
        // up.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
