/*
 * Converts AbsListView scroll callbacks into a pixel scroll offset for a caller-supplied
 * OnScrollListener. onScroll caches the height and top of the top row for each adapter position in
 * recordSp, then getScrollY sums those cached values. A row that was never at the top adds no
 * height to the offset.
 */
package com.brinevik.xyb.ui.common;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

public class MyOnScrollListener implements AbsListView.OnScrollListener {
    private SparseArray recordSp = new SparseArray(0);
    private int mCurrentFirstVisibleItem = 0;
    private OnScrollListener listener;

    public MyOnScrollListener(OnScrollListener listener){
        this.listener = listener;
    }

    /**
     * 滚动状态改变时回调此方法
     * @param view
     * @param scrollState
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A finger drag reports true and idle reports false. A fling reports nothing, so the last
        // reported value stays true until the list goes idle.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                if(listener != null){
                    listener.onScrollStart(false);
                }
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                if(listener != null){
                    listener.onScrollStart(true);
                }
                break;
            case SCROLL_STATE_FLING:  //轻滑状态
                break;
            default:
                break;
        }
    }

    /**
     * 当滑动时触发，只要滑动监听就触发
     * @param view :AbsListView view
     * @param firstVisibleItem ：第一个可见的Item
     * @param visibleItemCount:可见的Item总数
     * @param totalItemCount:Item的总的数量
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //保存顶部第一个位置
        this.mCurrentFirstVisibleItem = firstVisibleItem;

        View child = view.getChildAt(0);
        listener.onScrollPosition(firstVisibleItem);

        // With no laid-out children there is nothing to measure, so no offset is reported.
        if (child != null) {
            ItemRecord itemRecord = (ItemRecord) recordSp.get(firstVisibleItem);
            if (itemRecord == null) {
                itemRecord = new ItemRecord();
            }
            itemRecord.height = child.getHeight();
            itemRecord.top = child.getTop();
            // append on an existing key replaces its value, so each position keeps only its latest
            // measurement.
            recordSp.append(firstVisibleItem, itemRecord);
            int h = getScrollY();
            //记录Y值
            listener.onScroll(h);
        }
    }

    /**
     * The offset is the sum of the cached heights of the rows above the top row, minus that row's
     * top. Example: rows 0 and 1 are cached at 100 px each and row 2 is first visible with top
     * -30, which gives 200 - (-30) = 230.
     */
    private int getScrollY() {
        int height = 0;
        for (int i = 0; i < mCurrentFirstVisibleItem; i++) {
            ItemRecord itemRecord = (ItemRecord) recordSp.get(i);
            if (itemRecord != null) {
                height += itemRecord.height;
            }

        }
        ItemRecord itemRecord = (ItemRecord) recordSp.get(mCurrentFirstVisibleItem);
        if (itemRecord == null) {
            itemRecord = new ItemRecord();
        }
        return height - itemRecord.top;

    }

    class ItemRecord {
        int height = 0;
        int top = 0;
    }

    public interface OnScrollListener{
        void onScrollStart(boolean isScrolling);
        /**
         * 当前滑动的position
         * @param position  ：位置
         */
        void onScrollPosition(int position);

        void onScroll(long y);
    }
}
