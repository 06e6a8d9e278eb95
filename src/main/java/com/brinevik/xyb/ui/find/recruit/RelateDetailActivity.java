/*
 * The detail screen starts by reading the type and id from the intent, then asks the presenter for
 * the entry and the first page of comments. getDataSuccess fills the shared views in a different
 * way for each type and rebuilds the image column. onCommentListSuccess replaces the comment list.
 * collectId is changed only by collect callbacks and decides whether the collect button collects
 * or cancels. A report goes through a bottom dialog of reasons chosen by type. Comments are
 * written in CommentActivity under request code 100, and the list is reloaded when it returns OK.
 */
package com.brinevik.xyb.ui.find.recruit;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.OptionModel;
import com.brinevik.xyb.entity.PostCommentReplyEntity;
import com.brinevik.xyb.entity.PostCommentListEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.RewardListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MyBaseAdapter;
import com.brinevik.xyb.ui.find.adapter.RelateCommentItemAdapter;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.find.recruit.contract.IdleDetailsContract;
import com.brinevik.xyb.ui.find.recruit.presenter.IdleDetailsPresenter;
import com.brinevik.xyb.ui.group.CommentActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.util.OptionUtil;
import com.brinevik.xyb.view.RoundImageView;

import java.util.List;

/**
 * Detail of a recruit (type 1), idle item (type 2) or shop transfer (type 3), read by id from
 * "relateId", or from the "post_id" entity that the favourites list passes. The user can collect
 * it, report it, call the poster, and read and write comments (CommentActivity writes them).
 */
public class RelateDetailActivity extends BaseActivity<IdleDetailsPresenter> implements IdleDetailsContract.View {

    /**
     * 1 means recruit and 2 means idle. Any other value is treated as a transfer by the title, the
     * report reasons and getDataSuccess. It defaults to 1 when the extra is missing.
     */
    private int type;
    /**
     * Stays -1 when neither the relateId extra nor the post_id entity is given, and is still sent
     * to the presenter in that case.
     */
    private long relateId;
    /**
     * Id of this user's favourite of the entry; 0 while it is not collected.
     */
    private long collectId = 0;
    /**
     * Null until getDataSuccess runs; the call button checks it before dialing.
     */
    private EquipmentTransferEntity entity;

    private TextView mTitle, mPrice, mInfo, mAddress, mTime, mNickName, mDesc, mCollect, mReport, mCall, mComment;
    private ListView mCommentList;
    private RelateCommentItemAdapter commentAdapter;
    private RoundImageView mAvatar;
    private LinearLayout mPics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relate_detail);
        createPresenter(new IdleDetailsPresenter(this));

        type = getIntent().getIntExtra("type", 1);
        relateId = getIntent().getLongExtra("relateId", -1);
        EquipmentTransferEntity postEntity = (EquipmentTransferEntity) getIntent().getSerializableExtra("post_id");
        // An explicit relateId takes priority; the post_id entity's id is used only when that
        // extra is absent.
        if (relateId == -1 && postEntity != null) {
            relateId = postEntity.getId();
        }
        titleBar.setTitleContent(type == 1 ? "招聘详情" : type == 2 ? "闲置详情" : "转让详情");
        // The detail and comment requests are sent together, so their answers may arrive in either
        // order.
        presenter.getInfoData(type, relateId);
        commentListRequest();
    }

    private void commentListRequest() {
        // 评论列表: 第一页, 最新顺序
        presenter.commentListRequest(1, 1, relateId, type);
    }

    private void toComment() {
        // Returns without opening the comment screen when AppUtils.toNotLogin returns false.
        if (!AppUtils.toNotLogin(this)) return;
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("post_id", relateId);
        intent.putExtra("choose_type", (long) type);
        // The request code 100 is the one onActivityResult checks before reloading comments.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The comment list is reloaded only when CommentActivity reports OK; a cancel leaves it as
        // it is.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            commentListRequest();
        }
    }

    @Override
    public void initView() {
        mTitle = findViewById(R.id.relate_title);
        mPrice = findViewById(R.id.relate_price);
        mInfo = findViewById(R.id.relate_info);
        mAddress = findViewById(R.id.relate_address);
        mTime = findViewById(R.id.relate_time);
        mAvatar = findViewById(R.id.relate_avatar);
        mNickName = findViewById(R.id.relate_nickname);
        mDesc = findViewById(R.id.relate_desc);
        mPics = findViewById(R.id.relate_pics);
        mCollect = findViewById(R.id.relate_collect);
        mReport = findViewById(R.id.relate_report);
        mCall = findViewById(R.id.relate_call);
        mComment = findViewById(R.id.relate_comment);
        mCommentList = findViewById(R.id.relate_comment_list);
        mCollect.setText("收藏");
        // Of these callbacks only onComment acts, by opening the comment screen; all the others
        // are left empty.
        commentAdapter = new RelateCommentItemAdapter(this, new RelateCommentItemAdapter.CommentOnClickListener() {
            @Override
            public void onComplaints(long commentId) {
            }

            @Override
            public void onPraise(int pos, long id, long postId) {
            }

            @Override
            public void onComment(PostCommentReplyEntity entity, long commentId, int pos, int replyPos) {
                toComment();
            }

            @Override
            public void onReward(long userId, long postId, int entry) {
            }

            @Override
            public void onMsg(long userId, String userName) {
            }

            @Override
            public void onCliklisener(int position) {
            }
        });
        // Each comment image gets a quarter of the screen width; for example, a 1080 px screen
        // gives 270 px.
        commentAdapter.setImageWidth(getResources().getDisplayMetrics().widthPixels / 4);
        mCommentList.setAdapter(commentAdapter);
    }

    @Override
    public void bindEvent() {
        mCollect.setOnClickListener(this);
        mReport.setOnClickListener(this);
        mCall.setOnClickListener(this);
        mComment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relate_collect:
                if (!AppUtils.toNotLogin(this)) return;
                // A positive collectId means the entry is already collected. Cancelling needs that
                // favourite id, while collecting sends the entry id and type.
                if (collectId > 0) {
                    presenter.cancelCollectPostRequest(collectId);
                } else {
                    presenter.collectPostRequest(relateId, type);
                }
                break;
            case R.id.relate_report:
                if (!AppUtils.toNotLogin(this)) return;
                // Picks the reason list by type in the same way as the title: 1, 2, then any other
                // value.
                showReportDialog(type == 1 ? OptionUtil.getReport() : type == 2 ? OptionUtil.getIdleReport() : OptionUtil.getTransferReport());
                break;
            case R.id.relate_call:
                // Covers both the case where the details have not arrived yet and the case where
                // the poster left no number.
                if (entity == null || TextUtils.isEmpty(entity.getMobile())) {
                    showToast("对方未留联系电话");
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getMobile())));
                break;
            case R.id.relate_comment:
                toComment();
                break;
        }
    }

    @Override
    public void getDataSuccess(EquipmentTransferEntity data) {
        entity = data;
        // Null parts are skipped so the word "null" never appears. For example, province 广东, city
        // null, county 天河 and address x give 广东天河x.
        String address = (data.getProvince() == null ? "" : data.getProvince())
                + (data.getCity() == null ? "" : data.getCity())
                + (data.getCounty() == null ? "" : data.getCounty())
                + (data.getAddress() == null ? "" : data.getAddress());
        mAddress.setText("地址：" + address);
        mTime.setText(data.getHereTimeStr());
        mNickName.setText(data.getNickName());
        ImageUtil.loadAvatar(this, data.getAvatar(), 36, mAvatar, R.drawable.avatar_boys_default);
        // The description is rendered as HTML and left unchanged when it is empty.
        if (!TextUtils.isEmpty(data.getDesc())) {
            mDesc.setText(Html.fromHtml(data.getDesc()));
        }
        switch (type) {
            case 1: // 招聘
                mTitle.setText(data.getJobName());
                // The text 面议 is shown as it is, and any other salary gets 元/月 appended; for
                // example, 8000 becomes 8000元/月.
                mPrice.setText("面议".equals(data.getSalary()) ? data.getSalary() : data.getSalary() + "元/月");
                mInfo.setText("工作经验：" + data.getJobYear() + "\n福利待遇：" + data.getWelfare());
                break;
            case 2: // 闲置
                mTitle.setText(data.getTitle());
                mPrice.setText("¥" + data.getPrice());
                mInfo.setText("类型：" + data.getTypeName() + "\n原价：" + data.getOldPrice() + "\n运费：" + data.getFreight());
                break;
            default: // 店铺转让
                mTitle.setText(data.getTitle());
                // A price of exactly 0.0 shows 面议. Any other price is shown in units of 万; for
                // example, 3.5 gives 转让费：3.5万.
                mPrice.setText(data.getPrice() == 0.0 ? "面议" : "转让费：" + data.getPrice() + "万");
                mInfo.setText("面积：" + data.getArea() + "㎡\n租金：" + data.getRent() + "元/月\n店铺状态："
                        + data.getShopState() + "\n店铺类型：" + data.getShopType());
                break;
        }
        // Clears the images from an earlier load so that a repeated getDataSuccess does not add
        // them twice.
        mPics.removeAllViews();
        if (!TextUtils.isEmpty(data.getPics())) {
            // The pics field is comma-separated, and empty pieces are skipped; for example,
            // a.jpg,,b.jpg yields two images.
            for (String pic : data.getPics().split(",")) {
                if (TextUtils.isEmpty(pic)) {
                    continue;
                }
                ImageView imageView = new ImageView(this);
                // Each picture is full width and 200 dp high, with an 8 dp gap above it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dip2px(this, 200));
                params.topMargin = AppUtils.dip2px(this, 8);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mPics.addView(imageView);
                ImageUtil.loadImage(this, pic, imageView);
            }
        }
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
    }

    @Override
    public void onCollectPostSuccess(long postId) {
        // The presenter passes the new favourite's id, or 0 after a cancel.
        collectId = postId;
        // The label and the toast are both read from the updated collectId, so they always agree
        // with each other.
        mCollect.setText(collectId > 0 ? "已收藏" : "收藏");
        showToast(collectId > 0 ? "收藏成功" : "已取消收藏");
    }

    @Override
    public void ReportSuccess() {
        showToast("举报成功");
    }

    // 举报原因
    private void showReportDialog(final List<OptionModel> list) {
        // A one-element array lets the anonymous listeners change the choice. It starts at 0, so
        // confirming without tapping a row reports the first reason.
        final int[] pos = {0};
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_listview, null);
        ListView listView = root.findViewById(R.id.lv_pop);
        TextView cancel = root.findViewById(R.id.txt_cansel);
        TextView sure = root.findViewById(R.id.txt_sure);
        final MyBaseAdapter<OptionModel> adapter = new MyBaseAdapter<OptionModel>(this, list, R.layout.item_list_check) {
            @Override
            public void convert(ViewHolder holder, OptionModel item, int position, int checkItem) {
                TextView txt_name = holder.findViewById(R.id.txt_name);
                ImageView img_check = holder.findViewById(R.id.img_check);
                txt_name.setText(item.getName());
                // checkItem is the adapter's selected row, set by the item click, and only that
                // row shows the tick and the highlight colour.
                img_check.setVisibility(checkItem == position ? View.VISIBLE : View.GONE);
                txt_name.setTextColor(getResources().getColor(checkItem == position ? R.color.blue_nor : R.color.content));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setCheckItem(position);
                pos[0] = position;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The report sends the reason's name, not its position in the list.
                presenter.getReport(relateId, list.get(pos[0]).getName(), type);
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        // Displays the dialog as a full-width sheet at the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle_pop);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // The dialog is not shown once the activity is finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onCommentListSuccess(PostCommentListEntity data) {
        // Replaces the whole list, because this screen only ever asks for the first page.
        commentAdapter.setDataList(data.getRows());
    }

    // 以下回调本页不使用
    @Override
    public void onPraisePostSuccess(long postId, ResultEntity data) {
    }

    @Override
    public void onUnPraisePostSuccess(long postId, BooleanResultEntity data) {
    }

    @Override
    public void onCommentListFailure(String message) {
    }

    @Override
    public void onCommentSuccess(long commentId, String content) {
    }

    @Override
    public void onAttentionPostSuccess(long postId) {
    }

    @Override
    public void onPraiseCommentSuccess(int type, long commentId) {
    }

    @Override
    public void onAttentionUserSuccess(long id) {
    }

    @Override
    public void onInviteSuccess(int id) {
    }

    @Override
    public void onComplaintsSuccess(ResultEntity entity, int id) {
    }

    @Override
    public void onRewardListSuccess(RewardListEntity data) {
    }

    @Override
    public void onRewardSuccess() {
    }

    @Override
    public void onRewardFailure(String errorCode, String errorMessage) {
    }

    @Override
    public void onAddCommentSuccess() {
    }

    @Override
    public void onDelCommentReplySuccess() {
    }
}
