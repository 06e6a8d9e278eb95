/*
 * Shows the followed topic tags in a pull-to-refresh list and lets the user follow or unfollow
 * each tag from its row button. A refresh asks the presenter for the tag list, and
 * onLabelListSuccess replaces the adapter rows with the reply. A tap on a followed row unfollows
 * at once, while a tap on an unfollowed row first opens a confirmation dialog. The presenter's add
 * or delete reply then updates the row saved in curSelectTab. mAttentionPending blocks further
 * taps until a success or failure callback clears it.
 */
package com.brinevik.xyb.ui.group;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.MyAttentionEntity;
import com.brinevik.xyb.entity.MyAttentionItemEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.ui.group.contract.MyAttentionLabelContract;
import com.brinevik.xyb.ui.group.presenter.MyAttentionPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.List;

/**
 * 关注话题(标签)
 */
public class MyAttentionlabelActivity extends BaseActivity<MyAttentionPresenter> implements MyAttentionLabelContract.View {
    private LabelListAdapter mLabelListAdapter;
    private ListView listView;
    /**
     * Row position of the last tapped follow button; the add and delete callbacks update this row,
     * and taps are ignored while a follow or unfollow reply is still pending.
     */
    private int curSelectTab;
    /**
     * Set just before addAttentionLabel or delAttentionLabel is called, and cleared by both
     * success callbacks and by onFailure.
     */
    private boolean mAttentionPending;
    private SwipeToLoadLayout loadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention_label);
        createPresenter(new MyAttentionPresenter(this));
        // Uses loadLayout, so initView must already have run and assigned it by this point. This
        // shows the refresh indicator before the first list reply, and refreshComplete hides it on
        // success or failure.
        loadLayout.setRefreshing(true);
    }

    @Override
    public void initView() {
        mLabelListAdapter = new LabelListAdapter(this);
        loadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        // refreshListener is a field initializer, so it already exists when the activity object is
        // built and is not null here; each pull calls presenter.getAttentionLabelList.
        loadLayout.setOnRefreshListener(refreshListener);
        listView.setAdapter(mLabelListAdapter);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onLabelListSuccess(MyAttentionEntity attentionEntity) {
        refreshComplete();
        setAdapter(attentionEntity.getRows());
        // The whole list arrives in one reply, so loading further pages is turned off after every
        // successful load.
        loadLayout.setLoadMoreEnabled(false);
    }

    /**
     * Replaces rather than appends the rows and scrolls back to the first one, so every refresh
     * starts the list from the top.
     */
    private void setAdapter(List<MyAttentionItemEntity> dataList) {
        mLabelListAdapter.setDataList(dataList);
        listView.setSelection(0);
    }

    private void refreshComplete() {
        loadLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(String errMsg) {
        // Clears mAttentionPending as well as the refresh indicator, so whichever request this
        // failure belongs to, the follow buttons do not stay locked.
        mAttentionPending = false;
        refreshComplete();
        showToast(errMsg);
    }

    @Override
    public void addAttentionSuccess(ResultEntity result) {
        mAttentionPending = false;
        // Marks the last tapped row as followed and stores result.getResult() as its attentId,
        // which a later tap on the same row passes to delAttentionLabel. For example, confirming
        // on row 2 sets row 2's attent to 1.
        mLabelListAdapter.getData().get(curSelectTab).setAttent(1);
        mLabelListAdapter.getData().get(curSelectTab).setAttentId(result.getResult());
        mLabelListAdapter.notifyDataSetChanged();
        showToast("关注成功");
    }

    @Override
    public void delAttentionSuccess(BooleanResultEntity result) {
        mAttentionPending = false;
        // The row's attentId is left as is; the unfollow branch reads it only once attent is 1
        // again, after a new follow or a reload has set it.
        mLabelListAdapter.getData().get(curSelectTab).setAttent(0);
        mLabelListAdapter.notifyDataSetChanged();
        showToast("取消关注成功");
    }

    @Override
    public void onClick(View v) {

    }

    // 重新加载
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.getAttentionLabelList();
        }
    };

    /**
     * Binds each MyAttentionItemEntity to a row showing its tag name and a follow button whose
     * look and action depend on the entity's attent flag, where 1 means followed.
     */
    class LabelListAdapter extends BaseListAdapter<MyAttentionItemEntity> {

        public LabelListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a view is inflated and given a ViewHolder only when none is
            // passed in, otherwise the cached holder is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_attention_label, null);
                convertView.setTag(new ViewHolder(convertView));
            }
            initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);
            return convertView;
        }

        private void initializeViews(final MyAttentionItemEntity typeEntity, ViewHolder holder, final int position) {
            holder.type_txt.setText(typeEntity.getTagName());
            // Both branches set the background, text color and label, so a recycled row never
            // keeps the look of the entity it showed before.
            if (typeEntity.getAttent() == 1) {
                holder.clean_btn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shap_blacklist_already_clean_bg));
                holder.clean_btn.setTextColor(mContext.getResources().getColor(R.color.c9B9B9B));
                holder.clean_btn.setText("已关注");
            } else {
                holder.clean_btn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shap_blacklist_item_bg));
                holder.clean_btn.setTextColor(mContext.getResources().getColor(R.color.c26AAFF));
                holder.clean_btn.setText("+ 关注");
            }
            // A new listener is attached on every bind so it captures this row's position and
            // entity rather than those of a row this view showed earlier.
            holder.clean_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAttentionPending) {
                        return;
                    }
                    // Recorded before the login check so the add or delete callback knows which
                    // row to update; a tap that fails the check changes it but sends nothing.
                    curSelectTab = position;
                    // No request is sent unless AppUtils.toNotLogin returns true.
                    if (AppUtils.toNotLogin(MyAttentionlabelActivity.this)) {
                        // 已关注则取消关注，否则确认后关注
                        if (typeEntity.getAttent() == 1) {
                            // Unfollowing needs no confirmation and sends the row's attentId, not
                            // its tag id.
                            mAttentionPending = true;
                            presenter.delAttentionLabel(typeEntity.getAttentId());
                        } else {
                            showAlertDialog(typeEntity.getId());
                        }
                    }
                }
            });
        }

        class ViewHolder {
            TextView type_txt, clean_btn;

            public ViewHolder(View inflate) {
                type_txt = (TextView) inflate.findViewById(R.id.type_txt);
                clean_btn = (TextView) inflate.findViewById(R.id.clean_btn);
            }

        }
    }


    /**
     * Builds a two-button confirm dialog. Only the confirm button sends the follow request with
     * the tag id and raises mAttentionPending; cancel just closes the dialog.
     */
    private void showAlertDialog(final long id) {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(MyAttentionlabelActivity.this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_double_btn, null);
        dialog.setView(view);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_double_btn);
        // The views are looked up only after show() and setContentView, since they belong to the
        // layout placed into the dialog's window just above.
        TextView message = (TextView) dialog.findViewById(R.id.message);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        message.setText("关注此标签会收到此类型求助帖的所有推送，确定关注吗?");
        cancel.setText("取消");
        confirm.setText("确定");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAttentionPending = true;
                presenter.addAttentionLabel(id);
                dialog.dismiss();
            }
        });

    }

}
