/*
 * Works as a load-then-act page: onCreate checks goodsId and asks GoodsInfoPresenter for the
 * goods, then getListSuccess stores the reply in goodsInfo and fills the views. Every button stays
 * dead until that point, because onClick ignores taps while goodsInfo is null. Actions that need
 * an account first pass AppUtils.toNotLogin. Cart, favourite and spec choices go through the
 * presenter and one shared ShopDialog, and their success callbacks update the cart badge and the
 * favourite label.
 */
package com.brinevik.xyb.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.ui.group.VideoDetailActivity;
import com.brinevik.xyb.ui.mall.adapter.GoodsVideoAdapter;
import com.brinevik.xyb.ui.mall.bean.BrandBean;
import com.brinevik.xyb.ui.mall.bean.GoodsInfoBean;
import com.brinevik.xyb.ui.mall.bean.IntroList;
import com.brinevik.xyb.ui.mall.bean.MallGoodsBean;
import com.brinevik.xyb.ui.mall.bean.PicListBean;
import com.brinevik.xyb.ui.mall.contract.GoosInfoContract;
import com.brinevik.xyb.ui.mall.presenter.GoodsInfoPresenter;
import com.brinevik.xyb.ui.shopping.GoodsAllCommentActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.CustomerGridView;
import com.brinevik.xyb.view.dialog.ShopDialog;

import java.util.ArrayList;

/**
 * 商品详情: 按"goodsId"取商品, 显示图片、价格、店铺、相关视频和介绍图; 选规格后加入购物车或立即购买, 可收藏
 */
public class NewMallInfoActivity extends BaseActivity<GoodsInfoPresenter> implements GoosInfoContract.View {

    private String goodsId;
    private GoodsInfoBean goodsInfo;
    private ShopDialog shopDialog;
    /**
     * Mirrors the server's favourite flag; it decides whether the favourite tap adds or cancels,
     * and it changes only in the success callbacks.
     */
    private boolean isCollect = false;
    private ImageView mImg;
    /**
     * These views are filled only in getListSuccess; until then they show the layout's own
     * content.
     */
    private TextView mPrice, mVipPrice, mName, mSpecification, mChoose;
    private LinearLayout mBrand;
    private ImageView mBrandLogo;
    private TextView mBrandName;
    private TextView mVideoTitle;
    private CustomerGridView mVideo;
    private LinearLayout mIntro;
    private TextView mCollect, mCarCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_mall_info);
        createPresenter(new GoodsInfoPresenter(this));
        goodsId = getIntent().getStringExtra("goodsId");
        // With no id, the page shows a toast, closes and returns before any request, so the
        // loading dialog never appears.
        if (TextUtils.isEmpty(goodsId)) {
            showToast(getString(R.string.get_goods_info_error));
            finish();
            return;
        }
        // The loading dialog is closed by getListSuccess or by either onFailure overload.
        mDialog.showLoadingDialog();
        presenter.getDataList(goodsId);
    }

    @Override
    public void initView() {
        mImg = findViewById(R.id.mall_info_img);
        mPrice = findViewById(R.id.mall_info_price);
        mVipPrice = findViewById(R.id.mall_info_vip_price);
        mName = findViewById(R.id.mall_info_name);
        mSpecification = findViewById(R.id.mall_info_specification);
        mChoose = findViewById(R.id.mall_info_choose);
        mBrand = findViewById(R.id.mall_info_brand);
        mBrandLogo = findViewById(R.id.mall_info_brand_logo);
        mBrandName = findViewById(R.id.mall_info_brand_name);
        mVideoTitle = findViewById(R.id.mall_info_video_title);
        mVideo = findViewById(R.id.mall_info_video);
        mIntro = findViewById(R.id.mall_info_intro);
        mCollect = findViewById(R.id.mall_info_collect);
        mCarCount = findViewById(R.id.mall_info_car_count);
    }

    @Override
    public void bindEvent() {
        mImg.setOnClickListener(this);
        mChoose.setOnClickListener(this);
        findViewById(R.id.mall_info_comment).setOnClickListener(this);
        mBrand.setOnClickListener(this);
        mCollect.setOnClickListener(this);
        findViewById(R.id.mall_info_service).setOnClickListener(this);
        findViewById(R.id.mall_info_car).setOnClickListener(this);
        findViewById(R.id.mall_info_add).setOnClickListener(this);
        findViewById(R.id.mall_info_buy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 商品还没取到时不响应
        if (goodsInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.mall_info_img:
                // The preview gets every picture URL in order and opens at the first one; when
                // there are no pictures, the thumbnail alone is shown.
                ArrayList<String> photos = new ArrayList<>();
                if (goodsInfo.getPicList() != null) {
                    for (PicListBean pic : goodsInfo.getPicList()) {
                        photos.add(pic.getUrl());
                    }
                }
                if (photos.size() == 0) {
                    photos.add(goodsInfo.getMallGoods().getThumbUrl());
                }
                Intent intent = new Intent(this, PhotoPreviewActivity.class);
                intent.putStringArrayListExtra("photos_path", photos);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.mall_info_choose:
                // 只选规格和数量, 写回这一行
                getShopDialog().setShow(true, false, mDialog);
                break;
            case R.id.mall_info_comment:
                // Comments open on their own page, keyed by the same goodsId.
                startActivity(new Intent(this, GoodsAllCommentActivity.class).putExtra("goodsId", goodsId));
                break;
            case R.id.mall_info_brand:
                // getListSuccess hides this row when getBrand() is null, and a view set to GONE
                // takes no clicks.
                startActivity(new Intent(this, MallShopListActivity.class).putExtra("type_id", goodsInfo.getBrand().getBrandId()));
                break;
            case R.id.mall_info_collect:
                // The action runs only when AppUtils.toNotLogin returns true; isCollect picks add
                // or cancel, and because it changes only on success, two quick taps send the same
                // request twice.
                if (AppUtils.toNotLogin(this)) {
                    if (isCollect) {
                        presenter.cancleCollection(goodsId);
                    } else {
                        presenter.addCollection(goodsId);
                    }
                }
                break;
            case R.id.mall_info_service:
                if (AppUtils.toNotLogin(this)) {
                    BackActivity.creat(this, 2);
                }
                break;
            case R.id.mall_info_car:
                if (AppUtils.toNotLogin(this)) {
                    BackActivity.creat(this, 1);
                }
                break;
            case R.id.mall_info_add:
                if (AppUtils.toNotLogin(this)) {
                    // Adding to the cart and buying use the same dialog as the choose row and
                    // differ only in the two flags passed to setShow.
                    getShopDialog().setShow(false, false, mDialog);
                }
                break;
            case R.id.mall_info_buy:
                if (AppUtils.toNotLogin(this)) {
                    getShopDialog().setShow(false, true, mDialog);
                }
                break;
        }
    }

    /**
     * 规格弹框在第一次用时建; 可选的规格组合是价格表的键
     */
    private ShopDialog getShopDialog() {
        // Later calls reuse the same dialog, so the goodsInfo, price keys and mChoose it was given
        // stay fixed; the null check in onClick means goodsInfo is already loaded when this first
        // runs.
        if (shopDialog == null) {
            // The price-map keys are joined with ";", so keys a and b give "a;b"; a null map gives
            // an empty string.
            String map = goodsInfo.getGoodsPrice() == null ? "" : TextUtils.join(";", goodsInfo.getGoodsPrice().keySet());
            shopDialog = new ShopDialog(this, presenter, goodsInfo, mChoose, "1", map);
        }
        return shopDialog;
    }

    @Override
    public void getListSuccess(GoodsInfoBean info) {
        // Storing info here is what lets onClick act from now on.
        mDialog.dismissLoadingDialog();
        goodsInfo = info;
        MallGoodsBean goods = info.getMallGoods();
        titleBar.setTitleContent(goods.getName());
        ImageUtil.loadImage(this, goods.getThumbUrl(), mImg);
        mPrice.setText(getString(R.string.yuan_number_price, goods.getSellPrice()));
        // The member price line shows only when that price string is not empty.
        if (!TextUtils.isEmpty(goods.getMemberPrice())) {
            mVipPrice.setVisibility(View.VISIBLE);
            mVipPrice.setText(getString(R.string.mall_info_vip_price, goods.getMemberPrice()));
        } else {
            mVipPrice.setVisibility(View.GONE);
        }
        mName.setText(goods.getFullName());
        mSpecification.setText(goods.getSpecification());
        BrandBean brand = info.getBrand();
        if (brand != null) {
            mBrand.setVisibility(View.VISIBLE);
            mBrandName.setText(brand.getName());
            ImageUtil.loadAvatar(this, brand.getLogoUrl(), 40, mBrandLogo, R.drawable.placeholder_defult);
        } else {
            mBrand.setVisibility(View.GONE);
        }
        setCarCount(info.getCartCount());
        // Any non-zero isFav counts as collected.
        isCollect = info.getIsFav() != 0;
        mCollect.setText(isCollect ? "已收藏" : "收藏");
        // 相关视频
        if (info.getVideoList() != null && info.getVideoList().size() != 0) {
            mVideoTitle.setVisibility(View.VISIBLE);
            mVideo.setVisibility(View.VISIBLE);
            mVideo.setAdapter(new GoodsVideoAdapter(info.getVideoList(), this));
            mVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The video is looked up at click time by its list position in goodsInfo, the
                    // same list the adapter was given.
                    startActivity(new Intent(NewMallInfoActivity.this, VideoDetailActivity.class)
                            .putExtra("post_id", goodsInfo.getVideoList().get(position).getPost().getPostId()));
                }
            });
        } else {
            mVideoTitle.setVisibility(View.GONE);
            mVideo.setVisibility(View.GONE);
        }
        // 介绍图, 一张一行
        mIntro.removeAllViews();
        // The old intro images were removed just above, so a repeated success shows each picture
        // once; each image fills the width, and adjustViewBounds keeps its aspect ratio for the
        // height.
        if (info.getIntroList() != null) {
            for (IntroList intro : info.getIntroList()) {
                ImageView img = new ImageView(this);
                img.setAdjustViewBounds(true);
                mIntro.addView(img, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ImageUtil.loadImage(this, intro.getUrl(), img);
            }
        }
    }

    private void setCarCount(int count) {
        // A count of 0 or less hides the badge instead of showing 0.
        if (count > 0) {
            mCarCount.setVisibility(View.VISIBLE);
            mCarCount.setText(String.valueOf(count));
        } else {
            mCarCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        // Unlike the two-argument overload, this one keeps the page open.
        mDialog.dismissLoadingDialog();
        showToast(errorMsg);
    }

    /**
     * 商品没取到, 页面没有可显示的
     */
    @Override
    public void onFailure(String errorMsg, int ecode) {
        mDialog.dismissLoadingDialog();
        showToast(errorMsg);
        finish();
    }

    @Override
    public void addCollectionSuccess(long result) {
        // The flag flips only after the server confirms, so the label and the next tap follow the
        // server's state.
        isCollect = true;
        mCollect.setText("已收藏");
        showToast("收藏成功");
    }

    @Override
    public void cancleCollectionSuccess() {
        // As with adding, the label changes only after the server confirms the cancel.
        isCollect = false;
        mCollect.setText("收藏");
        showToast("已取消收藏");
    }

    @Override
    public void addShoppingCarSuccess(int result) {
        showToast("已加入购物车");
        // The reply is taken as the new cart total and drives the badge.
        setCarCount(result);
    }
}
