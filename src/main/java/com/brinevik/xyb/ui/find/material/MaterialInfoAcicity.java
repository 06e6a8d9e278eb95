/*
 * Shows one material item fetched by its id, and lets the user redeem it with points and then copy
 * its text. onCreate reads the id from the intent and asks the presenter for data; saveSuccess
 * fills the views and stores the bean, which onClick needs before it acts on any click. The
 * download part's pay flag decides the screen state: when redeemed, the copy view is shown;
 * otherwise the submit view gets a listener only if the user's score exceeds the cost. A confirmed
 * purchase goes to the presenter, and onBuySuccess updates the flag and switches the views to the
 * redeemed state.
 */
package com.brinevik.xyb.ui.find.material;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.agentcure.AgreementWebActivity;
import com.brinevik.xyb.ui.find.material.bean.ImgListBean;
import com.brinevik.xyb.ui.find.material.bean.MaterialInfoBean;
import com.brinevik.xyb.ui.find.material.contract.MaterialContract;
import com.brinevik.xyb.ui.find.material.presenter.MaterialPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.MyDialog;
import com.brinevik.xyb.view.PostPhotoLayout;

public class MaterialInfoAcicity extends BaseActivity<MaterialPresenter> implements MaterialContract.View {
    //控件
    private ImageView mAvatar;
    private TextView mName;
    private TextView mIntegral;
    private PostPhotoLayout mPostphoto;
    private TextView mContent;
    private TextView mSumbit;
    private TextView mCopy;
    //参数
    private MaterialInfoBean bean;

    /**
     * Material id from the launching intent, reused for every reload and purchase request; it
     * stays null or empty when the intent lacked it.
     */
    private String stringExtra;

    /**
     * Intent extra key under which callers pass the material id; MaterialListActivity launches
     * this screen with it.
     */
    public static final String MATERIALID = "materialId";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_info);
        createPresenter(new MaterialPresenter(this));
        stringExtra = getIntent().getStringExtra(MATERIALID);
        // Without an id no request is sent, so the screen stays open with empty views and later
        // clicks report failure.
        if (TextUtils.isEmpty(stringExtra)){
            showToast("获取信息失败，返回上个界面重试");
            return;
        }
        presenter.getDate(stringExtra);
    }

    @Override
    public void initView() {
        mAvatar = findViewById(R.id.material_img_avatar);
        mName = findViewById(R.id.material_text_name);
        mIntegral = findViewById(R.id.material_text_integral);
        mPostphoto = findViewById(R.id.material_view_postphoto);
        mContent = findViewById(R.id.material_text_content);
        mSumbit = findViewById(R.id.material_text_sumbit);
        mCopy = findViewById(R.id.material_text_copy);
    }
    @Override
    public void bindEvent() {
        mPostphoto.setShowImag(false);
        // The title bar's right text and the copy view share this activity's onClick; the submit
        // view gets its listener only in saveSuccess, and only when redemption is possible.
        titleBar.getRightText().setOnClickListener(this);
        mCopy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click before data has arrived retries the fetch instead of acting, because every
        // branch below reads bean.
        if (bean == null){
            if (!TextUtils.isEmpty(stringExtra)){
                showToast("正在获取数据请稍后");
                presenter.getDate(stringExtra);
            }else {
                showToast("获取信息失败");
            }
            return;
        }
        switch (v.getId()){
            case R.id.material_text_sumbit://兑换
                // The dialog text formats the user's score and the cost into the material_info
                // string; only ensure sends the purchase, whose result comes back through
                // onBuySuccess or onFailure.
                mDialog.showMateriaDialog(null, getString(R.string.material_info, bean.getScore(), bean.getDeductScore()), "如何获取积分？",
                        0, 0, R.color.c009dff, R.color.c009dff, R.color.c009dff,
                        "取消", "确定", true, new MyDialog.MateriaCallBack() {
                            @Override
                            public void prompt() {
                                showToast("还没跳转");
                            }

                            @Override
                            public void ensure(Object result) {
                                presenter.buyMaterial(stringExtra);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                break;
            case R.id.material_text_copy://复制
                // Copying is allowed only once the pay flag is true, as set by saveSuccess or
                // onBuySuccess.
                if (!bean.getDownload().ispayWay()){
                   showToast("请先点击使用素材");
                    return;
                }
                if (AppUtils.setTextToClipboard(this,mContent.getText().toString())){
                    showToast("文案复制成功");
                }else {
                    showToast("文案复制失败");
                }
                break;
            // right_text is the title bar's right view registered in bindEvent; it opens a web
            // page, passing a title, a url and an isSpl value of 1 as extras.
            case R.id.right_text://帮助
                startActivity(new Intent(this, AgreementWebActivity.class)
                        .putExtra("title", "帮助")
                        .putExtra("web_url", "http://www.material-help.example/web/order/material/h.html")
                        .putExtra("isSpl", 1));
                break;

        }
    }

    //获取数据成功
    @Override
    public void saveSuccess(MaterialInfoBean info) {
        bean = info;
        if (!TextUtils.isEmpty(bean.getProvideAvatar())) {
            ImageUtil.loadAvatar(this, bean.getProvideAvatar(), 30, mAvatar, R.drawable.avatar_boys_default);
        }
        mName.setText(bean.getProvideName());
        mIntegral.setText(getString(R.string.pay_integral, bean.getDeductScore()));

        // Joins each non-empty modified image url into one comma-separated string with a trailing
        // comma, so urls a and b give "a,b,"; when all are empty nothing is passed to the photo
        // layout.
        if (info.getImgList() != null && info.getImgList().size() > 0) {
            StringBuilder strPic = new StringBuilder();
            for (ImgListBean imgUrl : info.getImgList()) {
                String logoPic = imgUrl.getModifyUrl();
                if (TextUtils.isEmpty(logoPic)) {
                    continue;
                }
                strPic.append(logoPic);
                strPic.append(",");
            }
            if (!TextUtils.isEmpty(strPic.toString())) {
                // Cell width is the screen width minus 90dp, split into three columns; on a
                // 1080px-wide screen at density 3 this is (1080 - 270) / 3 = 270px.
                mPostphoto.setPostData(strPic.toString(),(AppUtils.getDisplayMetrics(this).widthPixels-AppUtils.dip2px(this,90))/3);
            }
        }
        mContent.setText(bean.getModifyArticle());
        // The pay flag is derived here from whether the download part carries a material id,
        // overwriting whatever the response held; getDownload() is read without a null check, so
        // the response must include it. The photo layout gets 1 for redeemed and 0 otherwise.
        if (TextUtils.isEmpty(bean.getDownload().getMaterialId())) {
            bean.getDownload().setIspayWay(false);
            mPostphoto.setIsMater(0);
        } else {
            bean.getDownload().setIspayWay(true);
            mPostphoto.setIsMater(1);
        }
        if (!bean.getDownload().ispayWay()) {
            mCopy.setVisibility(View.GONE);
            // The score must be strictly greater than the cost: with score 100 and cost 100 the
            // submit view is disabled and shown as insufficient.
            if (info.getScore() > info.getDeductScore()) {
                mSumbit.setText("使用素材");
                mSumbit.setOnClickListener(this);
            } else {
                mSumbit.setBackgroundResource(R.drawable.fill_99d8ff_4);
                mSumbit.setClickable(false);
                mSumbit.setText("积分不足");
            }
        } else {
            mSumbit.setClickable(false);
            mSumbit.setText("已成功兑换素材");
            mCopy.setVisibility(View.VISIBLE);
        }
    }
    //兑换成功
    @Override
    public void onBuySuccess(Boolean isBuy) {
        // The flag is stored even when false, so copying stays blocked after an unsuccessful
        // purchase; the views change only on true.
        bean.getDownload().setIspayWay(isBuy);
        if (isBuy) {
            mDialog.showPromptDialog("兑换成功，点击图片放大后长按保存至手机相册",
                    "知道了", false);
            mSumbit.setClickable(false);
            mSumbit.setText("已成功兑换素材");
            mCopy.setVisibility(View.VISIBLE);
            mPostphoto.setIsMater(1);
        }
    }

    //失败回调
    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }
    private void downloadImage() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
