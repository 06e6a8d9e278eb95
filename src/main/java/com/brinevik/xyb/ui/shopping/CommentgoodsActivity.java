/*
 * Lets the user rate one purchased item with stars, text and photos, save the comment and then try
 * a comment draw. onCreate reads the item and its list position from the intent and fills the
 * header views. The rating bar picks a label, and the text watcher shows a count out of 500.
 * Submit uploads the chosen photos through the presenter, onUpSuccess sends the comment with
 * upData, and a positive result opens a dialog that can start onLottery. Each exit after saving
 * calls setRefrsh, which posts an EventBus event so the unrated list or the order list can update.
 */
package com.brinevik.xyb.ui.shopping;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;
import com.brinevik.xyb.ui.common.BaseUpImageActivity;
import com.brinevik.xyb.ui.common.presenter.BaseUpImagePresenter;
import com.brinevik.xyb.ui.find.recruit.contract.IExtensionClickListener;
import com.brinevik.xyb.ui.shopping.bean.BrandEntity;
import com.brinevik.xyb.ui.shopping.bean.NoCommentGoodsEntity;
import com.brinevik.xyb.ui.shopping.contract.CommentGoodsContract;
import com.brinevik.xyb.ui.shopping.presenter.CommentGoodsPresenter;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.util.utils.HttpUtil;
import com.brinevik.xyb.view.MyDialog;

import org.greenrobot.eventbus.EventBus;

public class CommentgoodsActivity extends BaseUpImageActivity<CommentGoodsPresenter> implements CommentGoodsContract.View{
    private NoCommentGoodsEntity entity;
    private ImageView img_goods;
    private TextView txt_submit;
    private RatingBar ratingbar;
    private TextView txt_goodsName;
    private TextView txt_standards;
    private TextView txt_Price;
    private TextView txt_satisfaction;
    private EditText content_edit;
    private TextView txt_num;
    /**
     * Row index of this item in the launching list; -1 when the extra is missing, and -2 selects
     * the order list branch in setRefrsh.
     */
    private int position=-1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter(new CommentGoodsPresenter(this));
        entity= (NoCommentGoodsEntity) getIntent().getSerializableExtra("data");
        position=getIntent().getIntExtra("position",-1);
        HttpUtil.ossInfoRequest();
        // These views are assigned only in initView, so it must have run inside super.onCreate.
        // Without a "data" extra, entity stays null and the header stays blank.
        if (entity!=null){
            txt_goodsName.setText(entity.getGoodsName());
            if (!TextUtils.isEmpty(entity.getThumbUrl())){
                ImageUtil.loadImage(this,entity.getThumbUrl(),img_goods);
            }
            txt_standards.setText(entity.getUnit()+"*"+entity.getNum());
            // The total price gets a yuan sign prefix, e.g. 12.5 shows as "￥12.5".
            txt_Price.setText("￥"+entity.getTotalPrice());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_comment_layout;
    }

    @Override
    public int getPostPhotoLayoutId() {
        return R.id.photo_layout;
    }

    @Override
    public void initView() {
        img_goods=findViewById(R.id.img_goods);
        txt_submit=findViewById(R.id.txt_submit);
        txt_goodsName=findViewById(R.id.txt_goodsName);
        txt_standards=findViewById(R.id.txt_standards);
        txt_Price=findViewById(R.id.txt_totalPrice);
        txt_satisfaction=findViewById(R.id.txt_satisfaction);
        content_edit=findViewById(R.id.content_edit);
        txt_num=findViewById(R.id.txt_num);
        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //星星改变时触发
                Log.e("TAG", "onRatingChanged: ");
                // A 0 or 1 is raised to 1, so the stars sent by upData are never below 1. A rating
                // with no matching branch, such as 2.5, leaves the label unchanged.
                if (rating == 0 || rating == 1) {//当我们评分小于1的时候，我们让它强制进行评分
                    ratingbar.setRating(1);
                    txt_satisfaction.setText("非常不满意");


                } else if(rating==2){
                    txt_satisfaction.setText("不满意");
                }else if(rating==3){
                    txt_satisfaction.setText("一般");
                }else if(rating==4){
                    txt_satisfaction.setText("比较满意");
                }else if(rating==5){
                    txt_satisfaction.setText("非常满意");
                }

            }
        });

    }


    @Override
    public void bindEvent() {
        titleBar.getRightText().setOnClickListener(this);
        txt_submit.setOnClickListener(this);
        content_edit.addTextChangedListener(new IExtensionClickListener() {

            @Override
            public void onVoiceInputToggleTouch(View view, MotionEvent motionEvent) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 500, e.g. 37 characters show "37/500"; this only
                // displays the count.
                txt_num.setText(s.length() + "/500");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.right_text:

                break;
            case  R.id.txt_submit://上传评价
                // Photos upload first; the comment is sent only after the base class reports back
                // through onUpSuccess or onUpFailure.
                presenter.upImageView(photoChooseList, false);
                break;

        }
    }

    @Override
    protected void onUpSuccess(String s) {
        // The upload result string becomes the pics field, and the rating is cast to int, e.g. 4.0
        // becomes 4.
        upData(entity.getGoodsId(),entity.getOrderGoodsId(),entity.getOrderId(),content_edit.getText().toString().trim(),s,(int) ratingbar.getRating());
    }

    @Override
    protected void onUpFailure(String s) {
        // Closes the loading dialog before reporting the upload error.
        dismissLoadingDialog();
        showToast(s);
    }


    @Override
    public void getInfoSuccess(BrandEntity data) {

    }

    @Override
    public void saveSuccess(ResultEntity data) {

    }

    @Override
    public void onFailure(String message) {
        dismissLoadingDialog();
        showToast(message);
    }

    private void upData( long goodsId,String ordergoodsId,String orderId,String content,String urls,int stars){
        JsonObject jsonObject = new JsonObject();
        // pics is sent only when the upload returned a non-empty string, so a comment without
        // photos leaves the field out.
        if (!TextUtils.isEmpty(urls))
            jsonObject.addProperty("pics", urls);
        jsonObject.addProperty("goodsId", goodsId);
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("ordergoodsId", ordergoodsId);
        jsonObject.addProperty("stars",stars);
        jsonObject.addProperty("content",content);
        NewHttpRequestManager.getInstance().sendRequest("mall/comment/add", jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity data) {
                dismissLoadingDialog();
                // A positive result means the comment was saved, and the number goes to the reward
                // dialog as text. The string that dialog hands to ensure is used as the comment id
                // for the draw. Cancel skips the draw but still refreshes and closes.
                if (data.getResult() > 0) {
                    showToast("上传成功");
                    mDialog.showDialogRedMoneyByComment(data.getResult()+"", new MyDialog.Dialogvalue<String>() {
                        @Override
                        public void ensure(String o) {
                            onLottery(o);
                        }

                        @Override
                        public void cancel() {
                            setRefrsh();
                            finish();
                        }
                    });

                }else {
                    // A zero or negative result goes through onFailure, which hides the loading
                    // dialog and toasts.
                    onFailure("上传失败请重试");
                }
            }

            @Override
            public void onRequestFailed(String message, String errorCode) {
                onFailure(message);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    //评论抽奖
    private void onLottery(String commentId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentId", commentId);
        NewHttpRequestManager.getInstance().sendRequest("/mall/comment/draw", jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity data) {
                dismissLoadingDialog();
                // The draw counts as done only when content is non-empty; the prize dialog's
                // confirm then refreshes and closes, while its cancel leaves the screen open.
                if (!TextUtils.isEmpty(data.getContent())) {
                   mDialog.showDialogRedMoney(false, data, new MyDialog.Dialogvalue<ResultEntity>() {
                       @Override
                       public void ensure(ResultEntity resultEntity) {
                           setRefrsh();
                           finish();
                       }

                       @Override
                       public void cancel() {

                       }
                   });

                }else {
                    onFailure("抽奖异常，请联系客服");
                }
            }

            @Override
            public void onRequestFailed(String message, String errorCode) {
                // upData has already saved the comment, so even a failed draw refreshes the lists
                // and closes the screen.
                onFailure(message);
                setRefrsh();
                finish();

            }

            @Override
            public void onRequestStart() {

            }
        });
    }
    private void setRefrsh() {
        //释放消息
        ResultEntity event = new ResultEntity();
        // -2 posts the order list refresh for tab 4 directly. Any other position asks
        // CommentGoodsListActivity to remove that row, and that screen then forwards its own tab 4
        // refresh. Example: position 2 removes the third unrated row, while -1 makes that screen
        // show an error toast but still forward the refresh.
        if (position==-2){
            event.setRefrsh("刷新订单列表");
            event.setTabNum(4);
        }else {
            event.setRefrsh("刷新未评价列表");
        }
        event.setPosition(position);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
