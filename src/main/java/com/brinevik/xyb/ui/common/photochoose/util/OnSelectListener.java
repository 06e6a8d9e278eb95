package com.brinevik.xyb.ui.common.photochoose.util;

/**
 * 图片选择数量变化的回调
 */
public interface OnSelectListener {
    /**
     * @param count 当前已选择的图片数
     */
    void onSelectCount(int count);
}
