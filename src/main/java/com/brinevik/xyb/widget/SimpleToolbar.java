/*
 * Toolbar that finds three child views in its inflated content and lets callers attach click
 * listeners to them. The child references are filled in onFinishInflate. The three setters
 * therefore work only after the toolbar has been inflated from XML with children that use those
 * ids; before that the fields are null.
 */
package com.brinevik.xyb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brinevik.xyb.R;

public class SimpleToolbar extends Toolbar {

    // 左标题
    private ImageButton mTxtLeftTitle;
    // 中间标题
    private RelativeLayout mTxtMiddleTitle;
    // 右标题
    private TextView mTxtRightTitle;

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById searches only this toolbar's own subtree, so a child id that is missing
        // leaves its field null.
        mTxtLeftTitle = (ImageButton) findViewById(R.id.help_img);
        mTxtMiddleTitle = (RelativeLayout) findViewById(R.id.re_center);
        mTxtRightTitle = (TextView) findViewById(R.id.txt_help);
    }


    /**
     * 设置左标题栏点击事件
     *
     * @param l
     */
    public void setLeftTitleClickListener(OnClickListener l) {
        mTxtLeftTitle.setOnClickListener(l);
    }


    /**
     * 设置中间标题栏点击事件
     *
     * @param l
     */
    public void setCenterClickListener(OnClickListener l) {
        mTxtMiddleTitle.setOnClickListener(l);
    }

    /**
     * 设置右标题栏点击事件
     *
     * @param l
     */
    public void setRightTitleClickListener(OnClickListener l) {
        mTxtRightTitle.setOnClickListener(l);
    }

}
