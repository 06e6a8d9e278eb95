/*
 * Hosts two liked-item tabs, liked posts and liked comments, in a ViewPager with text tabs, and
 * routes the title bar's right text to the visible tab's fragment. Tab selection state, set by
 * clicks and by page changes, decides which fragment the edit button drives. Fragments already
 * held by the fragment manager are reused, so the pager and the activity's fields point at the
 * same instances.
 */
package com.brinevik.xyb.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MyViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的赞
 *
 */
public class MyPraiseActivity extends BaseActivity {
    private TextView postPraiseText;
    private TextView commentPraiseText;
    private ViewPager viewPager;
    private MyViewPagerAdapter viewPagerAdapter;

    /**
     * These are the same instances given to the pager, so edit() and isEdit() reach the fragments
     * actually shown.
     */
    private MyPostPraiseFragment postFragment;
    private MyCommentPraiseFragment commentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_praise);
        // Uses viewPager, so initView must have run before this call.
        initPagerAdapter();
    }

    @Override
    public void initView() {
        postPraiseText = findViewById(R.id.post_praise_text);
        commentPraiseText = findViewById(R.id.comment_praise_text);
        viewPager = findViewById(R.id.view_pager);
        // Page 0, the posts tab, starts selected.
        postPraiseText.setSelected(true);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void bindEvent() {
        postPraiseText.setOnClickListener(this);
        commentPraiseText.setOnClickListener(this);
        titleBar.setRightTextOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.post_praise_text:
                // Tapping the tab that is already selected does nothing.
                if (postPraiseText.isSelected()) {
                    return;
                }
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.comment_praise_text:
                if (commentPraiseText.isSelected()) {
                    return;
                }
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.right_text:
                if (postPraiseText.isSelected()) {
                    // The label is set from the state before edit() toggles it: a fragment not yet
                    // editing is about to enter edit mode, so the label becomes "complete".
                    titleBar.setRightTextContent(!postFragment.isEdit() ? R.string.complete : R.string.edit);
                    postFragment.edit();
                } else {
                    titleBar.setRightTextContent(!commentFragment.isEdit() ? R.string.complete : R.string.edit);
                    commentFragment.edit();
                }
                break;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps tab selection in step with swipes, since onClick reads it to pick the target
            // fragment.
            postPraiseText.setSelected(position == 0);
            commentPraiseText.setSelected(position == 1);
            if (position == 0) {
                // Here the label follows the fragment's current state: "edit" when not editing,
                // "complete" when editing.
                titleBar.setRightTextContent(!postFragment.isEdit() ? R.string.edit : R.string.complete);
            } else {
                titleBar.setRightTextContent(!commentFragment.isEdit() ? R.string.edit : R.string.complete);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void initPagerAdapter() {
        List<Fragment> fragmentList = new ArrayList<>();
        postFragment = null;
        commentFragment = null;
        // Picks up fragments already in the manager, such as after the activity is recreated, so
        // new copies are not added beside them.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyPostPraiseFragment) {
                postFragment = (MyPostPraiseFragment) fragment;
            } else if (fragment instanceof MyCommentPraiseFragment) {
                commentFragment = (MyCommentPraiseFragment) fragment;
            }
        }
        if (postFragment == null) {
            postFragment = new MyPostPraiseFragment();
        }
        if (commentFragment == null) {
            commentFragment = new MyCommentPraiseFragment();
        }

        fragmentList.add(postFragment);
        fragmentList.add(commentFragment);

        // The titles, like fragmentList, use index 0 for posts and 1 for comments, matching the
        // page numbers used in onClick and onPageSelected.
        String[] stringsTable = {"点赞帖子", "点赞评论"};
        viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList, stringsTable);
        viewPager.setAdapter(viewPagerAdapter);
    }

}
