/*
 * Shows a promoter's profile and earnings, and lets them share an invitation card, open the
 * invite, bonus and withdrawal screens, or ask for a withdrawal. onCreate asks the presenter for
 * both the profile data and the share data, and the presenter answers through getDataSuccess,
 * getShareDataSuccess or onFailure. The two success callbacks fill the text views and store their
 * results in spokesmanEntity and shareBean. onClick reads those two fields, so what the buttons do
 * depends on which replies have arrived. Pull-to-refresh and an incoming intent with the "sure"
 * flag both repeat the same two requests.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.HomeAvdBean;
import com.brinevik.xyb.entity.ShareEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.me.bean.SpokesmanEntity;
import com.brinevik.xyb.ui.me.contract.SpokesmanContract;
import com.brinevik.xyb.ui.me.presenter.SpokesmanPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.util.SNSShareUtil;
import com.brinevik.xyb.view.ShareActionSheet;

/*
 *<p>
 *<p>
 *文件说明：推广员页面
 *<p>
 *
 */
public class SpokesmanActivity extends BaseActivity<SpokesmanPresenter> implements SpokesmanContract.View {

    private ImageView avatar_img;
    private TextView txt_league, txt_back, txt_businessCard, txt_invite, txt_dividend;
    private ImageView img_withdraw, img;
    private TextView txt_name, txt_okPrice, txt_revenue, txt_monthlyRevenue, txt_totalRevenue;
    /**
     * Set only by getDataSuccess; while it is null, onClick ignores every click.
     */
    private SpokesmanEntity spokesmanEntity;
    private SmartRefreshLayout loadLayout;
    private TextView withdrawalDetails;
    /**
     * Set by getShareDataSuccess; while it is null, the business-card button shows a toast instead
     * of the share sheet.
     */
    private HomeAvdBean shareBean;
    private TextView instructions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBar(false, true, getResources().getColor(R.color.transparent));
        setContentView(R.layout.spokesman_layout);
        createPresenter(new SpokesmanPresenter(this));
        // Both requests go out at creation, and their replies come back through the View callbacks
        // below.
        presenter.postRequest();
        presenter.getShareData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Reopening this activity with "sure" set to true reloads the page: autoRefresh shows
            // the refresh header and fires onRefreshListener, which repeats both requests.
            // loadLayout stays null until initView has looked it up, hence the check.
            if (intent.getBooleanExtra("sure", false)) {
                if (loadLayout != null) {
                    loadLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void initView() {
        avatar_img = findViewById(R.id.avatar_img);
        txt_league = findViewById(R.id.txt_league);
        txt_back = findViewById(R.id.txt_back);
        txt_businessCard = findViewById(R.id.txt_businessCard);
        txt_invite = findViewById(R.id.txt_invite);
        txt_dividend = findViewById(R.id.txt_dividend);
        img_withdraw = findViewById(R.id.img_withdraw);
        img = findViewById(R.id.icon_request);
        txt_name = findViewById(R.id.txt_name);
        txt_okPrice = findViewById(R.id.txt_okPrice);
        txt_revenue = findViewById(R.id.txt_revenue);
        txt_monthlyRevenue = findViewById(R.id.txt_monthlyRevenue);
        txt_totalRevenue = findViewById(R.id.txt_totalRevenue);
        loadLayout = findViewById(R.id.swipeToLoadLayout);
        instructions = findViewById(R.id.instructions);
        withdrawalDetails = findViewById(R.id.withdrawal_details);
    }

    @Override
    public void bindEvent() {
        txt_back.setOnClickListener(this);
        txt_businessCard.setOnClickListener(this);
        txt_invite.setOnClickListener(this);
        txt_dividend.setOnClickListener(this);
        img_withdraw.setOnClickListener(this);

        loadLayout.setOnRefreshListener(onRefreshListener);
        // Only pull-down refresh is used here.
        loadLayout.setEnableLoadMore(false);
        instructions.setOnClickListener(this);

        withdrawalDetails.setOnClickListener(this);
        img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Until the profile has loaded, every button does nothing, the back button included.
        if (spokesmanEntity == null)
            return;
        switch (v.getId()) {
            //点击返回
            case R.id.txt_back:
                this.finish();
                break;
            //点击名片分享
            case R.id.txt_businessCard:
                if (shareBean == null) {
                    showToast("没有获取到分享数据");
                    return;
                }
                shareDialog(shareBean);
                break;
            //点击邀请
            case R.id.txt_invite:
                Intent intent = new Intent(this, InviteDetailActivity.class);
                startActivity(intent);
                break;
            //点击分红
            case R.id.txt_dividend:
                Intent intent1 = new Intent(this, InviteBonusActivity.class);
                startActivity(intent1);
                break;
            //点击提现
            case R.id.img_withdraw:
                // A withdrawal needs a withdrawable amount greater than zero.
                if (TextUtils.isEmpty(spokesmanEntity.getMobile()) || parseAmount(spokesmanEntity.getSpokesman().getExtractMoney()) <= 0) {
                    showToast("提现金额必须大于0");
                    return;
                }
                // The amount is passed on as the raw value the entity holds, together with the
                // mobile number and auth info, so WithdrawalActivity gets the same figure shown in
                // txt_okPrice.
                Intent intent2 = new Intent(this, WithdrawalActivity.class)
                        .putExtra("money", spokesmanEntity.getSpokesman().getExtractMoney())
                        .putExtra("mobile", spokesmanEntity.getMobile())
                        .putExtra("authInfo", spokesmanEntity.getAuthInfo());
                startActivity(intent2);
                break;
            case R.id.icon_request:
                mDialog.showImgDialog(R.mipmap.popupwindow_img);
                break;
            case R.id.instructions:
                AppUtils.toWebViewActivity(this, getString(R.string.spokesman_about), "http://www.app.example/web/spokesman/rule.html");
                break;
            case R.id.withdrawal_details:
                Intent mintent = new Intent(this, WithdrawalListActivity.class);
                startActivity(mintent);
                break;
            default:
                // Any other view that gets this listener falls through to here and shows its id in
                // a toast.
                showToast("未捕获到的事件" + v.getId());
                break;

        }
    }

    @Override
    public void getDataSuccess(SpokesmanEntity entity) {
        // A null reply returns before finishRefresh, so the fields and the refresh state stay as
        // they were.
        if (entity == null)
            return;
        if (!TextUtils.isEmpty(entity.getAvatar()))
            ImageUtil.loadAvatar(this, entity.getAvatar(), 60, avatar_img, R.drawable.avatar_boys_default);
        spokesmanEntity = entity;
        txt_name.setText(entity.getUserName());
        txt_league.setText(entity.getSpokesman().getName());

        // Each amount is shown as the entity holds it, after a yuan sign; extractMoney is the
        // withdrawable sum that the withdraw check parses.
        txt_okPrice.setText("￥" + entity.getSpokesman().getExtractMoney());
        txt_revenue.setText("￥" + entity.getSpokesman().getWaitMoney());
        txt_monthlyRevenue.setText("￥" + entity.getSpokesman().getMonthMoney());
        txt_totalRevenue.setText("￥" + entity.getSpokesman().getAllMoney());
        // Ends the pull-down animation. onFailure does the same, so a refresh ends whether the
        // profile request succeeds or fails; the share reply does not end it.
        loadLayout.finishRefresh();
    }

    @Override
    public void getShareDataSuccess(HomeAvdBean item) {
        // May be null, and onClick then reports that no share data was received.
        shareBean = item;

    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
        loadLayout.finishRefresh();
    }

    /**
     * Turns the amount into a number for the withdraw check. A null or empty string counts as 0;
     * any other text is parsed. For example, "12.50" gives 12.5, which passes the
     * greater-than-zero test, while "0.00" gives 0 and is refused.
     */
    private double parseAmount(Object value) {
        if (value == null || TextUtils.isEmpty(value.toString()))
            return 0;
        return Double.parseDouble(value.toString());
    }

    /**
     * Fires on pull-down and on autoRefresh, and repeats the same two requests that onCreate
     * makes.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            presenter.postRequest();
            presenter.getShareData();
        }
    };


    private void shareDialog(final HomeAvdBean entity) {
        if (entity == null)
            return;
        final ShareEntity shareEntity = new ShareEntity();
        shareEntity.setVideo(false);

        // The link is the entry's jumpTo target with the current user's id appended as a query
        // parameter, plus isshare=1. For example, with jumpTo "invite" and user id 42 it becomes
        // "invite?userId=42&isshare=1".
        shareEntity.setUrl(entity.getJumpTo() + "?userId=" + XYBApplication.getInstance().getUserId_2() + "&isshare=1");


        shareEntity.setTitle(entity.getTitle());
        shareEntity.setContent(entity.getContent());
        // The dedicated share picture comes first and the general picture is the fallback; if both
        // are empty, the image URL is left unset.
        if (!TextUtils.isEmpty(entity.getSharePic())) {
            shareEntity.setImageUrl(entity.getSharePic());
        } else if (!TextUtils.isEmpty(entity.getPic())) {
            shareEntity.setImageUrl(entity.getPic());
        }
        ShareActionSheet.OnShareClickListener listener = new ShareActionSheet.OnShareClickListener() {
            @Override
            public void shareToWeiXin(int mode) {
                SNSShareUtil.getInstance(SpokesmanActivity.this).shareToWeiXin(shareEntity, mode, 0);
            }

            @Override
            public void shareToQQ(boolean isQzone) {
                // The QQ choice does not share anything; it opens InviteFriendActivity instead.
                startActivity(new Intent(SpokesmanActivity.this, InviteFriendActivity.class));
            }

            @Override
            public void report() {
            }

        };
        ShareActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .bindData(shareEntity)
                .setShareClickListener(listener)
                .isHide(false)
                .isChangeInvate(true)
                .show();
    }
}
