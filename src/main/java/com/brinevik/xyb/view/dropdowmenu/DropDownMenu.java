/*
 * A vertical layout made of a row of tabs, a 1-pixel divider and a FrameLayout container.
 * setDropDownMenu stacks the content view, a grey mask and a frame of option views in that
 * container, with later children drawn on top. current_tab_position ties everything together.
 * switchMenu sets it and shows the matching option view, the mask and the tab highlight. closeMenu
 * undoes all of that and sets it back to -1. setDropDownMenu must run before any tab exists to be
 * tapped.
 */
package com.brinevik.xyb.view.dropdowmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;

import java.util.List;

/**
 * 下拉筛选菜单：一行标签，点一个标签在内容上方展开它的选项视图，再点或点遮罩收起。
 */
public class DropDownMenu extends LinearLayout {

    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /**
     * 当前展开的标签位置，-1 为收起
     */
    private int current_tab_position = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        // The tab row starts empty and is filled by setDropDownMenu.
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View underLine = new View(context);
        underLine.setBackgroundColor(getResources().getColor(R.color.line));
        // 1-pixel divider under the tabs.
        addView(underLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 初始化菜单：标签文字、每个标签的选项视图（同序）、内容视图
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Tab i opens option view i by index, so the two lists must be the same length.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }
        // Clearing allows setup to run again; the old mask and option frame are dropped with the
        // container's children.
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        // Index 0 puts the content under the mask and option frame added after it.
        containerView.addView(contentView, 0);

        maskView = new View(getContext());
        // A half-transparent grey mask; tapping it closes the menu.
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(GONE);
        // The mask matches the container, so it covers the whole content while a tab is open.
        containerView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // The option frame wraps its content at the top of the container, and the mask shows below
        // it.
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < popupViews.size(); i++) {
            // Overrides any existing params so each option view fills the width.
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupViews.get(i).setBackgroundColor(Color.WHITE);
            popupViews.get(i).setVisibility(GONE);
            // Child index i matches tab index i, which switchMenu relies on.
            popupMenuViews.addView(popupViews.get(i), i);
        }
    }

    private void addTab(String text, final int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(getResources().getColor(R.color.content));
        // 12dp converted to pixels for the top and bottom padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tab.setPadding(0, padding, 0, padding);
        tab.setText(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(position);
            }
        });
        // Zero width with weight 1 gives every tab an equal share.
        tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
    }

    /**
     * 改变当前展开标签（没有展开的则为最后点过的标签）的文字
     */
    public void setTabText(String text) {
        // Only acts while a tab is open; after closeMenu the position is -1 and the call changes
        // nothing.
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setText(text);
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Does nothing when already closed; otherwise it restores the tab's normal colour and
        // hides the options and mask.
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(getResources().getColor(R.color.content));
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            current_tab_position = -1;
        }
    }

    /**
     * 菜单是否展开
     */
    public boolean isShowing() {
        return current_tab_position != -1;
    }

    private void switchMenu(int position) {
        // Tapping the open tab again closes it.
        if (current_tab_position == position) {
            closeMenu();
            return;
        }
        // Shows only the matching option view and highlights only its tab, so switching from one
        // open tab to another needs no close first.
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(getResources().getColor(i == position ? R.color.blue_nor : R.color.content));
        }
        // Recorded so that the next tap, closeMenu and setTabText know which tab is open.
        current_tab_position = position;
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }
}
