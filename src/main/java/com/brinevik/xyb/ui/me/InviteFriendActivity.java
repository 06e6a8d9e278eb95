/*
 * Shows the user's invite link, how many people they have invited and the coins earned, and opens
 * the invite detail screen from the title bar's right text. onCreate builds the presenter and
 * sends one request. The reply comes back through onSuccess or onFailure, and onSuccess fills the
 * three text views that initView found.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.InviteFriendEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.me.contract.InviteFriendContract;
import com.brinevik.xyb.ui.me.presenter.InviteFriendPresenter;

/**
 * 邀请好友: 我的邀请链接、已邀请的人数和得到的元宝; 右上角进邀请明细
 */
public class InviteFriendActivity extends BaseActivity<InviteFriendPresenter> implements InviteFriendContract.View {

    private TextView txt_inviteUrl, txt_inviteNum, txt_coins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        // The presenter must exist before postRequest below, which goes through the field set
        // here.
        createPresenter(new InviteFriendPresenter(this));
        presenter.postRequest();
    }

    @Override
    public void initView() {
        txt_inviteUrl = findViewById(R.id.txt_inviteUrl);
        txt_inviteNum = findViewById(R.id.txt_inviteNum);
        txt_coins = findViewById(R.id.txt_coins);
    }

    @Override
    public void bindEvent() {
        titleBar.getRightText().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == titleBar.getRightText()) {
            startActivity(new Intent(this, InviteFriendDetailActivity.class));
        }
    }

    /**
     * A null result leaves the views unchanged. Example: 3 invited, 10 coins each and 30 earned
     * show "已邀请3人" and "每邀请一人得10元宝，已得30元宝".
     */
    @Override
    public void onSuccess(InviteFriendEntity entity) {
        if (entity == null)
            return;
        txt_inviteUrl.setText(entity.getInviteUrl());
        txt_inviteNum.setText("已邀请" + entity.getInvitePersonNum() + "人");
        txt_coins.setText("每邀请一人得" + entity.getCoinEach() + "元宝，已得" + entity.getGainCoins() + "元宝");
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }
}
