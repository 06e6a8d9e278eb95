/*
 * Shows a paged, pull-to-refresh list of help posts, filtered to all posts or to the signed-in
 * user's own, and reacts to pushes about new replies. The presenter answers postListRequest
 * through getListSuccess or onFailure, and both read the shared pageNo to decide whether to
 * replace or append the list and which spinner to stop. Posts flagged as new (isNow) are kept at
 * the top of mLists. The adapter's now-number counts them, so the txt_new badge can be hidden when
 * that number reaches zero. EventBus delivers refresh requests and push Bundles on the main thread
 * between registration in onCreate and unregistration in onDestroy.
 */
package com.brinevik.xyb.ui.group;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.HomeAvdBean;
import com.brinevik.xyb.entity.IsGoneEntity;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.RefreshEntity;
import com.brinevik.xyb.entity.ResultBooleanEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.ReceiverEntity;
import com.brinevik.xyb.ui.group.adapter.HelpPostListAdapter;
import com.brinevik.xyb.ui.group.contract.HelpPostListContract;
import com.brinevik.xyb.ui.group.presenter.HelpPostListPresenter;
import com.brinevik.xyb.ui.me.NewMessageListAcitivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.GsonUtils;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HelpPostListActivity extends BaseActivity<HelpPostListPresenter> implements HelpPostListContract.View {
    private SwipeToLoadLayout loadLayout;
    private RecyclerView mRecycle;
    private HelpPostListAdapter mAdapter;
    private ImageView img_post;

    private TextView txt_all_post, txt_my_post;
    private RelativeLayout re_my_post;
    private LinearLayout left_layout;
    private TextView mall_edittext_cart;
    private LinearLayout newMessag;//有二级的新消息
    private ImageView has_message;
    private TextView txt_new;
    private AnimationDrawable drawable;
    /**
     * One-based page index sent with every list request; refresh and tab switches reset it to 1,
     * and load-more raises it.
     */
    private int pageNo = 1;
    /**
     * The adapter is given this list by reference, so edits made here show after
     * notifyDataSetChanged.
     */
    private List<PostEntity> mLists;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private boolean isShow = false;
    /**
     * Sent as the user filter on each list request: -1 at start and on the all-posts tab, the
     * application's user id on the my-posts tab.
     */
    private long userId = -1;
    private boolean hasNewMessage = false;
    /**
     * Last advert from onAdvuccess, kept so AllPost can decide whether the adapter shows its
     * image.
     */
    private HomeAvdBean advEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_post_layout);
        createPresenter(new HelpPostListPresenter(this));
        // Between this and the unregister in onDestroy, setRefresh and setPushEvent receive events
        // on the main thread.
        EventBus.getDefault().register(this);

        // loadLayout and mRecycle must already be bound by initView at this point, or these calls
        // throw.
        loadLayout.setOnRefreshListener(onRefreshListener);
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);
        mLists = new ArrayList<>();
        // Shows the refresh spinner; refreshComplete clears it once the first page succeeds or
        // fails.
        loadLayout.setRefreshing(true);
        mAdapter = new HelpPostListAdapter(this, mLists);
        // The image width is computed once from the screen width and passed to the adapter before
        // any row is laid out.
        int imgWidth = AppUtils.getPhotoWidth(HelpPostListActivity.this, getScreenWidth());
        mAdapter.setImageWidth(imgWidth);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycle.setLayoutManager(layoutManager);
        mRecycle.setAdapter(mAdapter);

        //设置显示与隐藏的动画
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 2, Animation.RELATIVE_TO_SELF, 0);
        // The show animation moves the post button from two of its own heights below its resting
        // place up to it; mHiddenAction runs the same path in reverse, each over 1000 ms.
        mShowAction.setDuration(1000);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 2);
        mHiddenAction.setDuration(1000);

        mRecycle.addOnScrollListener(onScrollListener);

        mAdapter.setOnItemClickListener(new HelpPostListAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int postion) {
                Intent intent = new Intent(HelpPostListActivity.this, PostDetailActivity.class);
                intent.putExtra("post_id", mLists.get(postion).getId());
                intent.putExtra("isShow", 1);
                startActivity(intent);
                //取消最新标记
                if (mLists.get(postion).getIsNow()) {
                    mLists.get(postion).setIsNow(false);
                    mAdapter.setNowNumber(mAdapter.getNowNumber() - 1);
                    mAdapter.notifyDataSetChanged();
                }
                if (mAdapter.getNowNumber() == 0) {
                    txt_new.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initView() {
        loadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mRecycle = (RecyclerView) findViewById(R.id.swipe_target);
        img_post = (ImageView) findViewById(R.id.img_post);
        txt_all_post = (TextView) findViewById(R.id.txt_all_post);
        txt_my_post = (TextView) findViewById(R.id.txt_my_post);
        re_my_post = (RelativeLayout) findViewById(R.id.re_my_post);
        left_layout = (LinearLayout) findViewById(R.id.left_layout);
        mall_edittext_cart = (TextView) findViewById(R.id.mall_edittext_cart);
        txt_new = (TextView) findViewById(R.id.txt_new);
        has_message = (ImageView) findViewById(R.id.lay_has_new_message);
        newMessag = (LinearLayout) findViewById(R.id.lay_has_new_message_lin);
        // The cast requires the lay_has_new_message image to hold an AnimationDrawable, or
        // initView throws.
        drawable = (AnimationDrawable) has_message.getDrawable();
    }

    @Override
    public void bindEvent() {
        // All six clickable views route to onClick below, which switches on the view id.
        img_post.setOnClickListener(this);
        txt_all_post.setOnClickListener(this);
        re_my_post.setOnClickListener(this);
        left_layout.setOnClickListener(this);
        mall_edittext_cart.setOnClickListener(this);
        newMessag.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_post:
                //发布求助
                if (AppUtils.toNotLogin(this)) {
                    startActivity(new Intent(HelpPostListActivity.this, HelpPostingActivity.class).putExtra("type", 1));
                }
                break;
            case R.id.txt_all_post:
                //所有求助
                AllPost();
                break;
            case R.id.re_my_post:
                //我的求助
                if (AppUtils.toNotLogin(this)) {
                    MyPost();
                }
                break;
            case R.id.left_layout:
                //返回
                finish();
                break;
            case R.id.mall_edittext_cart:
                //跳转咨询页面
                startActivity(new Intent(this, MainActivity.class).putExtra("tab_index", 1));
                break;
            case R.id.lay_has_new_message_lin:
                //跳转有二级的最新消息
                startActivity(new Intent(this, NewMessageListAcitivity.class));
                hasNewMessage = false;
                newMessag.setVisibility(View.GONE);
                drawable.stop();
                IsGoneEntity entity = new IsGoneEntity();
                entity.setNew_two("关闭铃铛");
                EventBus.getDefault().post(entity);
                break;
        }
    }


    @Override
    public void getListSuccess(PostListEntity entity) {
        if (entity == null) {
            return;
        }
        // Page 1 replaces the list and later pages append to it.
        if (pageNo == 1) {
            mLists.clear();
        }
        setAdapter(entity.getRows(), entity.getNewRows(), entity.getCount());
        // Stops the load-more spinner once mLists holds as many entries as getCount reports; that
        // size includes any new rows setAdapter put at the top.
        if (mLists.size() == entity.getCount()) {
            loadLayout.setLoadingMore(false);
        }
        // A count of 0 makes the adapter show its empty state.
        if (entity.getCount() == 0) {
            mAdapter.setShowNull(true);
        } else {
            mAdapter.setShowNull(false);
        }
        mAdapter.notifyDataSetChanged();
        // refreshComplete reads pageNo to stop the matching spinner.
        refreshComplete();
    }

    @Override
    public void onNewMessageSuccess(ResultBooleanEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.isResult()) {
            txt_new.setVisibility(View.VISIBLE);
        } else {
            txt_new.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdvuccess(HomeAvdBean entity) {
        if (entity == null) {
            return;
        }
        // Stored as well as handed to the adapter, because AllPost reads its picture later.
        advEntity = entity;
        mAdapter.setAdvEntity(advEntity);
    }

    @Override
    public void onFailure(String msg) {
        refreshComplete();
        // refreshComplete runs first, while pageNo still names the failed page. Example: when
        // loading page 3 fails, the load-more spinner stops and pageNo returns to 2, so the next
        // load-more asks for page 3 again.
        if (pageNo > 1) {
            pageNo--;
        }
        showToast(msg);
    }

    public void refreshData() {
        // Resets to the first page and keeps the current tab's userId; unlike a pull-to-refresh,
        // this does not request the advert.
        pageNo = 1;
        presenter.postListRequest(pageNo, userId);
        loadLayout.setRefreshing(true);
    }

    private void refreshComplete() {
        // Page 1 means the call was a refresh; any higher page means a load-more.
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    /**
     * 刷新
     *
     * @param entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(RefreshEntity entity) {
        // Only refresh events of type 1 are handled. The post-published content shows the success
        // dialog instead of reloading, and any other content reloads the first page.
        if (entity.isRefresh()) {
            if (entity.getIsType() == 1) {
                if ("帖子发布成功".equals(entity.getContent())) {
                    mDialog.showDialogPostSuccess(false);
                } else {
                    refreshData();
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus keeps a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    private void setAdapter(List<PostEntity> entities, List<PostEntity> nowEntities, int count) {
        mAdapter.setAllNumber(count);
        // New rows are merged only when the adapter's getmCurrent is 1; they are marked isNow and
        // put in front of this page's rows. Walking nowEntities from the end while inserting at
        // index 0 keeps their order. For [A, B], B is inserted first and A then lands before it,
        // giving A, B and then the regular rows. The now-number is set to the count of new rows,
        // replacing any earlier value.
        if (mAdapter != null && mAdapter.getmCurrent() == 1) {
            if (nowEntities != null) {
                for (int i = nowEntities.size() - 1; i >= 0; i--) {
                    PostEntity data = nowEntities.get(i);
                    data.setIsNow(true);
                    entities.add(0, data);
                }
                mAdapter.setNowNumber(nowEntities.size());
            }
        }
        // Both branches append, so clearing the list for page 1 is left to getListSuccess.
        if (pageNo == 1) {
            mLists.addAll(entities);
        } else {
            mLists.addAll(entities);
        }
    }


    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Shows the post button with the slide-in animation when scrolling comes to rest while
            // the button is hidden.
            if (RecyclerView.SCROLL_STATE_IDLE == newState && img_post.getVisibility() == View.GONE) {
                img_post.startAnimation(mShowAction);
                img_post.setVisibility(View.VISIBLE);
            } else {
                img_post.startAnimation(mHiddenAction);
                img_post.setVisibility(View.GONE);
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    private void AllPost() {
        // Highlights the all-posts tab, dims the my-posts tab and drops the user filter before
        // reloading page 1.
        txt_all_post.setBackgroundColor(getResources().getColor(R.color.blue_nor));
        txt_all_post.setTextColor(getResources().getColor(R.color.white));
        re_my_post.setBackgroundColor(getResources().getColor(R.color.bg));
        txt_my_post.setTextColor(getResources().getColor(R.color.content));
        userId = -1;
        // The advert image is turned on only when an advert has arrived and has a non-empty
        // picture; with no advert yet, the adapter keeps its current setting.
        if (advEntity != null) {
            if (!TextUtils.isEmpty(advEntity.getPic())) {
                mAdapter.setVdImgUrl(true);
            } else {
                mAdapter.setVdImgUrl(false);
            }
        }
        mAdapter.setTabId(0);
        refreshData();
    }

    private void MyPost() {
        txt_all_post.setBackgroundColor(getResources().getColor(R.color.bg));
        txt_all_post.setTextColor(getResources().getColor(R.color.content));
        re_my_post.setBackgroundColor(getResources().getColor(R.color.blue_nor));
        txt_my_post.setTextColor(getResources().getColor(R.color.white));
        // Filters by the application's user id, and the advert image is always off on this tab.
        userId = XYBApplication.getInstance().getUserId_2();
        mAdapter.setVdImgUrl(false);
        mAdapter.setTabId(1);
        refreshData();
    }

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Advances before requesting. If the request fails, refreshComplete treats the call
            // as a load-more, and onFailure then steps pageNo back.
            pageNo++;
            presenter.postListRequest(pageNo, userId);

        }
    };

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A pull also fetches the advert, which arrives through onAdvuccess.
            pageNo = 1;
            presenter.postListRequest(pageNo, userId);
            // 获取广告
            presenter.getAdv();
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPushEvent(Bundle data) {
        if (data == null) {
            return;
        }
        // A type of help_post reloads the list; otherwise a has_new_message value of 1 hands the
        // raw push to setChange.
        String message = data.getString("type");
        if ("help_post".equals(message)) {//重新请求列表
            refreshData();
        } else if (data.getInt("has_new_message") == 1) {
            setChange(data);
        }
    }

    private void setChange(Bundle data) {
        // The push's JSON payload is parsed into a ReceiverEntity, and an empty flag ends
        // processing here.
        String pushMessage = data.getString("cn.jpush.android.MESSAGE");
        ReceiverEntity entity = GsonUtils.gosnUtils().getGson().fromJson(pushMessage, ReceiverEntity.class);
        if (TextUtils.isEmpty(entity.getFlag())) {
            return;
        }
        // firstReply shows the badge and moves each listed post whose id matches the pushed id, if
        // it is not already new, to the top as new, raising the now-number. Example: post 42 at
        // index 5 is removed, marked isNow and inserted at 0. Rows 0 to 4 shift down one, and the
        // loop carries on at index 6, the row that followed 42. A postId of 0 matches nothing.
        if (entity.getFlag().equals("firstReply")) {//首次回复推送类型
            //更新提示显示部分
            txt_new.setVisibility(View.VISIBLE);
            if (mAdapter != null) {//更新提示显示部分
                List<PostEntity> lists = mLists;
                for (int i = 0; i < lists.size(); i++) {
                    if (entity.getPostId() != 0 && lists.get(i).getId() == entity.getPostId()) {
                        PostEntity curentPostEntity = lists.get(i);
                        if (!curentPostEntity.getIsNow()) {
                            mAdapter.setNowNumber(mAdapter.getNowNumber() + 1);
                            mLists.remove(i);
                            curentPostEntity.setIsNow(true);
                            mLists.add(0, curentPostEntity);
                        }
                    }

                }
                mAdapter.notifyDataSetChanged();
            }
        } else if (entity.getFlag().equals("secondReply")) {//关注人群回复
            //弹出二级的最新消息
            hasNewMessage = true;
            newMessag.setVisibility(View.VISIBLE);
            has_message.setVisibility(View.VISIBLE);
            drawable.start();
        }
    }
}
