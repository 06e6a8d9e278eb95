/*
 * Container that inflates the recruitment list item layout into itself when built with attributes;
 * the constructor taking only a context stores it and inflates nothing.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brinevik.xyb.R;

public class RecruitLayout extends LinearLayout{

    private Context mContext;
    public RecruitLayout(Context context) {
        super(context);
        mContext = context;
    }

    public RecruitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.item_recruitment_list,this);
    }

}
