/*
 * Shows the invitation reward page. On creation it asks the presenter for data, and getDataSuccess
 * fills the two amounts and the invite banner. The banner's ad is kept in inviteAdv so a tap on
 * the image can open its jump target in a web view.
 */
package com.brinevik.xyb.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.HomeAvdBean;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.me.bean.InvitationIndexBean;
import com.brinevik.xyb.ui.me.contract.InvitationIndexContract;
import com.brinevik.xyb.ui.me.presenter.InvitationIndexPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

/**
 * @des 邀请有奖
 */
public class InvitationIndexActivity extends BaseActivity<InvitationIndexPresenter> implements InvitationIndexContract.View {

    private TextView txt_allMoney, txt_waitMoney;
    private ImageView img_invite;
    /**
     * Null until data arrives, so taps before then do nothing.
     */
    private HomeAvdBean inviteAdv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_index);
        createPresenter(new InvitationIndexPresenter(this));
        presenter.postRequest();
    }

    @Override
    public void initView() {
        txt_allMoney = findViewById(R.id.txt_allMoney);
        txt_waitMoney = findViewById(R.id.txt_waitMoney);
        img_invite = findViewById(R.id.img_invite);
    }

    @Override
    public void bindEvent() {
        img_invite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_invite:
                // A banner without a jump target stays on this page when tapped.
                if (inviteAdv != null && !TextUtils.isEmpty(inviteAdv.getJumpTo())) {
                    AppUtils.toWebViewActivity(this, inviteAdv.getTitle(), inviteAdv.getJumpTo());
                }
                break;
        }
    }

    @Override
    public void getDataSuccess(InvitationIndexBean result) {
        // A null result leaves the views as they were.
        if (result == null)
            return;
        // Amounts are shown as the server's values prefixed with the yuan sign, with no formatting
        // or rounding.
        txt_allMoney.setText("￥" + result.getAllMoney());
        txt_waitMoney.setText("￥" + result.getWaitMoney());
        inviteAdv = result.getInviteAdv();
        // Without a picture URL the image view keeps whatever its layout shows.
        if (inviteAdv != null && !TextUtils.isEmpty(inviteAdv.getPic())) {
            ImageUtil.loadImage(this, inviteAdv.getPic(), img_invite);
        }
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
    }
}
