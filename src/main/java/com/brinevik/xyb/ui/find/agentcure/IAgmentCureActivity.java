/*
 * Shows either a shop or one of the user's orders, chosen by type. The embedded web page shows the
 * details for that type and id, and the presenter's detail request fills entity. Until that answer
 * arrives, the confirm, comment and title-bar actions stay hidden and clicks are ignored.
 * onDetailonSuccess then shows only the actions the current state allows, and every successful
 * action requests the details again so those rules are applied afresh.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.UrlConfig;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.agentcure.contract.PostingAgmentCureContract;
import com.brinevik.xyb.ui.find.agentcure.presenter.PostingAgmentCurePresenter;
import com.brinevik.xyb.ui.find.bean.AgmentCureEntity;
import com.brinevik.xyb.view.MyDialog;
import com.brinevik.xyb.view.PicPhotoLayout;
import com.brinevik.xyb.view.web.MerchantWebView;

/**
 * 救治详情: "type" 为 1 时 "agmentcure_id" 是门店 id (门店页, 右上角收藏), 为 2 时是订单 id
 * (订单页: 衣物寄回后确认收货, 收货后评价, 右上角退款)
 */
public class IAgmentCureActivity extends BaseActivity<PostingAgmentCurePresenter> implements PostingAgmentCureContract.View {
    @BindView(R.id.lay_my_detail)
    LinearLayout lay_my_detail;
    @BindView(R.id.lay_detail)
    LinearLayout lay_detail;
    @BindView(R.id.web_view)
    MerchantWebView webView;
    @BindView(R.id.txt_tishi)
    TextView txt_tishi;
    @BindView(R.id.txt_sure_goods)
    TextView txt_sure_goods;
    @BindView(R.id.txt_comment_tishi)
    TextView txt_comment_tishi;
    @BindView(R.id.txt_submit_comment)
    TextView txt_submit_comment;
    @BindView(R.id.content_edit)
    EditText content_edit;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.photo_layout)
    PicPhotoLayout photo_layout;
    @BindView(R.id.lay_center)
    LinearLayout lay_center;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.lay_sure_goods)
    LinearLayout lay_sure_goods;
    @BindView(R.id.comment_linear)
    LinearLayout comment_layout;

    private int type;
    private long id;
    private AgmentCureEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_agment_cure);
        ButterKnife.bind(this);
        createPresenter(new PostingAgmentCurePresenter(this));
        // A missing type defaults to 1 (shop) and a missing id defaults to -1.
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getLongExtra("agmentcure_id", -1);
        titleBar.setTitleContent(type == 1 ? "门店详情" : "订单详情");
        lay_detail.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        lay_my_detail.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        // Hidden until the details arrive; for a shop they are never shown, because
        // onDetailonSuccess returns early.
        lay_sure_goods.setVisibility(View.GONE);
        comment_layout.setVisibility(View.GONE);
        titleBar.setRightTextVisibility(View.GONE);
        photo_layout.addPhoto(null, 0);
        // The same type and id go both to the page and to the detail request.
        webView.loadUrl(UrlConfig.H5_DETAILS + "type=" + type + "&id=" + id);
        presenter.getDetailRequest(id, type);
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick({R.id.txt_sure_goods, R.id.txt_submit_comment, R.id.right_text})
    public void OnMyClik(View view) {
        if (entity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_sure_goods://确认收货
                // Sends 1 as the receive update. On success the details load again, so the confirm
                // and comment rows follow the new state.
                presenter.postUpdate(entity.getShopId(), id, 1);
                break;
            case R.id.txt_submit_comment:
                // The rating is cast to int before sending, so 3.5 stars goes out as 3, and the
                // order id is sent as a string.
                presenter.submitPostRequest(entity.getShopId(), content_edit.getText().toString().trim(),
                        photo_layout.getPhotos(), String.valueOf((int) ratingbar.getRating()), String.valueOf(id));
                break;
            case R.id.right_text:
                if (type == 1) {//收藏 / 取消收藏
                    // isFav is 0 when the shop is not collected; otherwise its value is what gets
                    // passed to cancel the collection.
                    if (entity.getIsFav() == 0) {
                        presenter.collectPostRequest(id, type);
                    } else {
                        presenter.cancelCollectPostRequest(entity.getIsFav());
                    }
                } else {//退款
                    mDialog.setEditCheckDialog(true, new MyDialog.Dialogvalue<String>() {
                        @Override
                        public void ensure(String reason) {
                            presenter.postCancelOrder(entity.getShopId(), id, reason);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onDetailonSuccess(AgmentCureEntity entity) {
        this.entity = entity;
        titleBar.setRightTextVisibility(View.VISIBLE);
        if (type == 1) {
            // A shop shows only the collect label, and the order rows below are left hidden.
            titleBar.setRightTextContent(entity.getIsFav() == 0 ? "收藏" : "已收藏");
            return;
        }
        titleBar.setRightTextContent("退款");
        // For an order, the refund action shows only while orderState is 2; this overrides the
        // visibility set just above.
        titleBar.setRightTextVisibility(entity.getOrderState() == 2 ? View.VISIBLE : View.GONE);
        // 门店寄回后才能确认收货, 收货后才能评价
        lay_sure_goods.setVisibility(entity.getTreatState() == 3 && entity.getIsReceive() == 0 ? View.VISIBLE : View.GONE);
        // The comment form shows once the order is received and stays until a comment exists.
        comment_layout.setVisibility(entity.getIsReceive() == 1 && entity.getIsComment() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSubmitSuccess() {
        showToast("评价成功");
        // Reloading after a comment hides the form once isComment is no longer 0.
        presenter.getDetailRequest(id, type);
    }

    @Override
    public void onCollectPostSuccess(long answerId) {
        // The returned id replaces isFav so the next tap knows which way to go; a value of 0
        // brings back the label 收藏.
        entity.setIsFav(answerId);
        titleBar.setRightTextContent(answerId == 0 ? "收藏" : "已收藏");
    }

    @Override
    public void onUpdateSuccess(ResultEntity entity) {
        showToast("已确认收货");
        presenter.getDetailRequest(id, type);
    }

    @Override
    public void onCancelOrderSuccess(ResultEntity entity) {
        showToast("已申请退款");
        presenter.getDetailRequest(id, type);
    }

    @Override
    public void onFailure(String message) {
        // A failure only shows the message and changes nothing else on screen.
        showToast(message);
    }
}
