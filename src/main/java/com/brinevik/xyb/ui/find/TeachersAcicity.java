/*
 * Shows a horizontally paged set of teacher cards, with a header that mirrors the selected
 * teacher's name, title, text, like state and follow state. onCreate reads an optional teacher_id
 * and asks the presenter for data. getDataSuccess fills mList, installs the adapter and jumps to a
 * page deep in the pager's range, and each page selection maps the page back to a list index kept
 * in postion. Follow and like taps send that index to the presenter, whose success callbacks write
 * the new state into the same entry and swap the header icon.
 */
package com.brinevik.xyb.ui.find;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.adapter.ViewPageAdapter;
import com.brinevik.xyb.ui.find.bean.TeachersEntity;
import com.brinevik.xyb.ui.find.bean.TeachersListEntity;
import com.brinevik.xyb.ui.find.recruit.presenter.TeachersContractPresenter;
import com.brinevik.xyb.ui.find.util.ScaleInTransformer;
import com.brinevik.xyb.ui.group.contract.TeachersContract;
import com.brinevik.xyb.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TeachersAcicity extends BaseActivity<TeachersContractPresenter> implements TeachersContract.View {

    private static final String TAG = "TeachersAcicity";
    private List<TeachersEntity> mList;
    private ViewPager mViewPager;
    private ViewPageAdapter viewPageAdapter;
    /**
     * Index into mList of the teacher on screen, set to the selected page modulo the list size;
     * onClick reads it.
     */
    private int postion = 0;
    private int indexX = 0;
    /**
     * A value of -1 means no teacher was requested, so the pager opens at the first teacher.
     */
    private long teacherId = -1;


    //top的控件
    private TextView name;
    private TextView foucs;
    private TextView praise;
    private TextView position;
    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachers);
        createPresenter(new TeachersContractPresenter(this));
        // This is read before getData so that getDataSuccess can look it up when the list arrives;
        // it falls back to -1 when the extra is absent.
        teacherId = getIntent().getLongExtra("teacher_id", -1);
        presenter.getData();

        screenWidth = AppUtils.getDisplayInfo(this).widthPixels;
    }

    private int screenWidth;

    @Override
    public void initView() {
        mList = new ArrayList<>();
        mViewPager = findViewById(R.id.id_viewpager);

        name = findViewById(R.id.teachers_name);
        foucs = findViewById(R.id.teachers_text_foucs);
        praise = findViewById(R.id.teachers_text_praise);
        position = findViewById(R.id.teachers_position);
        content = findViewById(R.id.teachers_text_content);

    }


    /**
     * 左右滑动根据实际情况改
     */
    private int mTouchSlop = 30;
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_HORIZONTAL_SCROLLING = 1;
    private static final int TOUCH_STATE_VERTICAL_SCROLLING = -1;
    private int mTouchState = TOUCH_STATE_REST;
    private float mLastMotionX;
    private float mLastMotionY;

    private ScaleInTransformer scaleInTransformer;


    @Override
    public void bindEvent() {
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        foucs.setOnClickListener(this);
        praise.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent unless AppUtils.toNotLogin returns true and the list has loaded, since
        // mList.get(postion) would fail on an empty list.
        if (AppUtils.toNotLogin(this) && mList.size() != 0) {
            TeachersEntity entity = mList.get(postion);
            switch (v.getId()) {
                case R.id.teachers_text_foucs:
                    // A nonzero isFollow holds the value stored by likeSuccess, so an existing
                    // follow is sent with mode 1 and that value. A new follow is sent with mode 0
                    // and the teacher's user id, and the position lets the callback update the
                    // same entry.
                    if (entity.getIsFollow() != 0) {
                        presenter.addFoucs(1, entity.getIsFollow(), postion);
                    } else {
                        presenter.addFoucs(0, entity.getUserId(), postion);
                    }
                    break;
                case R.id.teachers_text_praise:
                    // Praise always sends mode 0 with the teacher's id, whatever the current
                    // isLike value.
                    presenter.addPraise(0, entity.getId(), postion);
                    break;
            }
        }

    }

    /**
     * Refreshes the header from one entry; a nonzero isLike or isFollow picks the filled icon, and
     * zero picks the outlined one.
     */
    private void DataChange(TeachersEntity entity) {
        name.setText(entity.getName());
        position.setText(entity.getTitle());
        content.setText(entity.getContent());

        //点赞
        if (entity.getIsLike() != 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.givealike);
            // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            praise.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.givealike_un);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            praise.setCompoundDrawables(null, drawable, null, null);
        }
        //关注
        if (entity.getIsFollow() != 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.focuson);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            foucs.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.focuson_un);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            foucs.setCompoundDrawables(null, drawable, null, null);
        }

    }

    @Override
    public void likeSuccess(long likeId, int mPosition) {
        showToast("关注成功");
        // Stores likeId as the follow marker, which onClick later treats as already followed and
        // sends back.
        mList.get(mPosition).setIsFollow(likeId);
        Drawable drawable = getResources().getDrawable(R.drawable.focuson);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        foucs.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void unLlikeSuccess(int mPosition) {
        showToast("取消关注成功");
        // Zero marks the entry as not followed, so the next tap follows again with the user id.
        mList.get(mPosition).setIsFollow(0);
        Drawable drawable = getResources().getDrawable(R.drawable.focuson_un);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        foucs.setCompoundDrawables(null, drawable, null, null);

    }

    @Override
    public void getDataSuccess(TeachersListEntity entity) {
        // Rows are appended to mList, the list handed to the adapter; mList must already exist
        // from initView.
        mList.addAll(entity.getRows());
        mViewPager.setPageMargin(100);
        mViewPager.setOffscreenPageLimit(3);
        viewPageAdapter = new ViewPageAdapter(mList, this);
        mViewPager.setAdapter(viewPageAdapter);
        scaleInTransformer = new ScaleInTransformer();
        mViewPager.setPageTransformer(true, scaleInTransformer);
        if (teacherId != -1) {
            for (int i = 0; i < mList.size(); i++) {
                if (teacherId == mList.get(i).getId()) {
                    // Pages map back to entries by modulo, so starting at size*50 leaves room to
                    // swipe both ways: with 4 teachers and a match at index 2 the pager opens at
                    // page 202, and 202 % 4 = 2. The loop does not stop early, so with duplicate
                    // ids the last match wins.
                    mViewPager.setCurrentItem(mList.size() * 50 + i);
                }
            }
        } else {
            mViewPager.setCurrentItem(mList.size() * 50);
        }
    }

    @Override
    public void praiseSuccess(long likeId, int mPosition) {
        showToast("点赞成功");
        // Stores likeId as the like state, which DataChange shows as liked whenever it is nonzero.
        mList.get(mPosition).setIsLike(likeId);
        Drawable drawable = getResources().getDrawable(R.drawable.givealike);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        praise.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void unPraiseSuccess(int mPosition) {
        showToast("取消点赞成功");
        mList.get(mPosition).setIsLike(0);
        Drawable drawable = getResources().getDrawable(R.drawable.givealike_un);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        praise.setCompoundDrawables(null, drawable, null, null);
    }


    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.e(TAG, "onPageScrolled: " + position);
        }

        @Override
        public void onPageSelected(int position) {
            Log.e(TAG, "onPageSelected: " + position);
            //切换position的位置

            if (mList.size() != 0) {
                // The guard avoids a modulo by zero before data arrives; for example, page 203
                // with 4 teachers selects entry 3.
                postion = position % mList.size();
                if (mList.size() != 0) {
                    DataChange(mList.get(postion));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.e(TAG, "onPageScrollStateChanged: " + state);
        }
    };

    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }
}
