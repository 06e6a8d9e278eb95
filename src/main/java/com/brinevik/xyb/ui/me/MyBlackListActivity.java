/*
 * Lists the users the current user has blocked, as a paged ListView with pull-to-refresh and
 * load-more. Each row's button toggles the block. The RongIM client is changed first, and only
 * after it succeeds does the presenter send the matching server request. The server's success
 * callbacks then update the row at curSelectTab. entity_list and curSelectTab are shared between
 * the row click, ToBlack or RemoveBlack, and those callbacks, so they hold the last clicked row.
 */
package com.brinevik.xyb.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.BlackListEntity;
import com.brinevik.xyb.entity.BlackListItemEntity;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.ui.me.contract.BlackListContract;
import com.brinevik.xyb.ui.me.presenter.BlackListPresenter;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.RoundImageView;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

public class MyBlackListActivity extends BaseActivity<BlackListPresenter> implements BlackListContract.View {

    private SwipeToLoadLayout loadLayout;
    private ListView listView;
    /**
     * One-based page last requested; page 1 means the response replaces the rows and stops the
     * refresh spinner rather than the load-more one.
     */
    private int pageNo = 1;
    /**
     * Set only while a load-more request is pending, so onFailure rolls pageNo back only for that
     * case.
     */
    private boolean loadingMore;
    private BlackListAdapter mBlackListAdapter;
    /**
     * Position of the last clicked row, read when the server answers. It therefore refers to
     * whichever row was clicked most recently.
     */
    private int curSelectTab;

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageNo = 1;
            presenter.getBlackList(pageNo);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            pageNo++;
            loadingMore = true;
            presenter.getBlackList(pageNo);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_blacklist);
        createPresenter(new BlackListPresenter(this));
        // loadLayout is assigned only in initView, which must already have run by this line.
        loadLayout.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {
        mBlackListAdapter = new BlackListAdapter(this);
        loadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        loadLayout.setOnRefreshListener(refreshListener);
        loadLayout.setOnLoadMoreListener(loadMoreListener);
        listView.setAdapter(mBlackListAdapter);
    }

    @Override
    public void onSuccess(BlackListEntity entity) {
        loadingMore = false;
        refreshComplete();
        setAdapter(entity.getRows());
        // Load-more stays on only while fewer rows are held than the server total. With a total of
        // 23, holding 20 keeps it on; holding 23 turns it off. A later page 1 response can turn it
        // back on.
        if (mBlackListAdapter.getCount() >= entity.getCount()) {
            loadLayout.setLoadMoreEnabled(false);
        } else {
            loadLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onAddBlackListSuccess(ResultEntity entity) {
        mBlackListAdapter.getData().get(curSelectTab).setClean(false);
        // The server result becomes the row's id, which RemoveBlack later sends to cancel this
        // block.
        mBlackListAdapter.getData().get(curSelectTab).setId(entity.getResult());
        mBlackListAdapter.notifyDataSetChanged();
        showToast("拉黑成功");
    }

    @Override
    public void onCancelBlackListSuccess(BooleanResultEntity entity) {
        // Only the flag changes; the row keeps its id and stays in the list, showing the re-block
        // button.
        mBlackListAdapter.getData().get(curSelectTab).setClean(true);
        mBlackListAdapter.notifyDataSetChanged();
        showToast("解除成功");
    }

    @Override
    public void onFailure(String msg) {
        // Runs before the rollback so a failed page 2 stops the load-more spinner and pageNo
        // returns to 1.
        refreshComplete();
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
        showToast(msg);
    }

    /**
     * Row chosen for the next block or unblock. Each render overwrites it, and the row's click
     * handler sets it again just before acting.
     */
    private BlackListItemEntity entity_list;

    private void ToBlack() {
        // Captured locally so the RongIM callback uses the row chosen now, even if rendering
        // reassigns entity_list before RongIM answers.
        final BlackListItemEntity target = entity_list;
        RongIM.getInstance().addToBlacklist("" + entity_list.getUserId(), new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {
                //请求接口
                presenter.blackListUserRequest(target.getUserId());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    private void RemoveBlack() {
        final BlackListItemEntity target = entity_list;
        // RongIM removes the block by user id, while the server cancel is sent the row's id, as
        // set by onAddBlackListSuccess or by the loaded data.
        RongIM.getInstance().removeFromBlacklist("" + entity_list.getUserId(), new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {
                //请求接口
                presenter.cancelBlackListUserRequest(target.getId());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    private void setAdapter(List<BlackListItemEntity> list) {
        // Page 1 replaces the rows and scrolls back to the top; any later page is appended.
        if (pageNo == 1) {
            mBlackListAdapter.setDataList(list);
            listView.setSelection(0);
        } else {
            mBlackListAdapter.appendList(list);
        }
    }

    private void refreshComplete() {
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    /**
     * Inner class, so its row clicks write the activity's curSelectTab and entity_list directly.
     */
    class BlackListAdapter extends BaseListAdapter<BlackListItemEntity> {

        public BlackListAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its ViewHolder in the view tag, so the child lookups happen
            // only once per inflated view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_my_balsklist, null);
                convertView.setTag(new ViewHolder(convertView));
            }
            final BlackListItemEntity entity = getItem(position);
            initializeViews(entity, (ViewHolder) convertView.getTag(), position);
            return convertView;
        }

        private void initializeViews(final BlackListItemEntity item, ViewHolder holder, final int position) {
            entity_list = item;
            if (!TextUtils.isEmpty(item.getAvatar())) {
                ImageUtil.loadImageWithDip(mContext, item.getAvatar(), 40, holder.avatar_img);
            } else {
                holder.avatar_img.setImageResource(R.drawable.avatar_boys_default);
            }
            holder.user_name_txt.setText(item.getUserName());
            holder.signature_txt.setText(item.getSignature());
            // isClean true means the user is no longer blocked: the button shows the grey released
            // style, and a click blocks again. false shows the active style, and a click unblocks.
            if (item.isClean()) {
                holder.clean_btn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shap_blacklist_already_clean_bg));
                holder.clean_btn.setTextColor(mContext.getResources().getColor(R.color.c9B9B9B));
                holder.clean_btn.setText("已解除");
            } else {
                holder.clean_btn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shap_blacklist_item_bg));
                holder.clean_btn.setTextColor(mContext.getResources().getColor(R.color.c26AAFF));
                holder.clean_btn.setText("解除");
            }
            // The listener is replaced on every bind so a recycled view acts on the row now shown,
            // using this call's item and position.
            holder.clean_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curSelectTab = position;
                    // act on the clicked row, not the last one rendered
                    entity_list = item;
                    if (item.isClean()) {
                        ToBlack();
                    } else {
                        RemoveBlack();
                    }
                }
            });
        }

        /**
         * Caches the four child views of one row layout.
         */
        class ViewHolder {
            RoundImageView avatar_img;
            TextView user_name_txt;
            TextView signature_txt;
            TextView clean_btn;

            public ViewHolder(View view) {
                avatar_img = (RoundImageView) view.findViewById(R.id.avatar_img);
                user_name_txt = (TextView) view.findViewById(R.id.user_name_txt);
                signature_txt = (TextView) view.findViewById(R.id.signature_txt);
                clean_btn = (TextView) view.findViewById(R.id.clean_btn);
            }
        }
    }

}
