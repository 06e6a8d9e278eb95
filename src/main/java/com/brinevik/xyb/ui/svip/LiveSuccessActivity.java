/*
 * Screen shown after a live session is booked. It inflates its layout, creates its presenter and,
 * in initView, looks up the eight image and text views it exposes as public fields. No listeners
 * are registered, and the presenter callbacks take no action.
 */
package com.brinevik.xyb.ui.svip;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.shopping.bean.AfterSaleListEntity;
import com.brinevik.xyb.ui.svip.contract.LiveSuccessContract;
import com.brinevik.xyb.ui.svip.presenter.LiveSuccessPresenter;

/**
 * 预约直播成功
 */
public class LiveSuccessActivity extends BaseActivity<LiveSuccessPresenter> implements LiveSuccessContract.View {
    /**
     * Public view references, assigned only in initView and null before it runs.
     */
    public ImageView mLiveSuccessImg;
    public ImageView mLiveSuccessBlack;
    public TextView mLiveSuccessTitle;
    public TextView mLiveSuccessTime;
    public TextView mLiveSuccessNumber;
    public TextView mLiveSuccessContentTitle;
    public TextView mLiveSuccessContentContent;
    public TextView mLiveSuccessPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView's findViewById calls can find these ids.
        setContentView(R.layout.layout_live_success);
        // The presenter receives this activity as its LiveSuccessContract.View.
        createPresenter(new LiveSuccessPresenter(this));
    }

    @Override
    public void initView() {
        // Each cast relies on the layout declaring that id with the matching widget type; a
        // mismatch throws ClassCastException.
        mLiveSuccessImg = (ImageView) findViewById(R.id.live_success_img);
        mLiveSuccessBlack = (ImageView) findViewById(R.id.live_success_black);
        mLiveSuccessTitle = (TextView) findViewById(R.id.live_success_title);
        mLiveSuccessTime = (TextView) findViewById(R.id.live_success_time);
        mLiveSuccessNumber = (TextView) findViewById(R.id.live_success_number);
        mLiveSuccessContentTitle = (TextView) findViewById(R.id.live_success_content_title);
        mLiveSuccessContentContent = (TextView) findViewById(R.id.live_success_content_content);
        mLiveSuccessPay = (TextView) findViewById(R.id.live_success_pay);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onSuccess(AfterSaleListEntity data) {

    }

    @Override
    public void onFailure(String errMsg) {

    }

    @Override
    public void onClick(View v) {

    }
}
