/*
 * Collects the SMS code for a withdrawal and submits it. The send button asks the presenter to
 * send a code to the mobile number from the starting intent. The confirm button hands the typed
 * code, that number and the whole starting intent, which carries the earlier withdrawal extras, to
 * the presenter. On success the presenter calls onSureSuccess, which opens SpokesmanActivity with
 * the sure flag set.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.me.contract.WithdrawalCodeContract;
import com.brinevik.xyb.ui.me.presenter.WithdrawalCodePresenter;

/**
 * 提现验证码
 */
public class WithdrawalCodeActiviyt extends BaseActivity<WithdrawalCodePresenter> implements WithdrawalCodeContract.View {

    private TextView mTextMessage;
    private EditText mEdit;
    private TextView mSend;
    private TextView mSure;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_code);
    }

    @Override
    public void initView() {
        // The presenter is created here, in the same method that reads the views, since both
        // buttons call it.
        createPresenter(new WithdrawalCodePresenter(this));
        mTextMessage = findViewById(R.id.text_message);
        mEdit = findViewById(R.id.edit);
        mSend = findViewById(R.id.send);
        mSure = findViewById(R.id.sure);
        mobile = getIntent().getStringExtra("mobile");
        // The mobile extra is formatted into the message string as given, even when it is missing.
        mTextMessage.setText(getString(R.string.to_phone, mobile));
    }

    @Override
    public void bindEvent() {
        mSure.setOnClickListener(this);
        mSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // The starting intent is passed whole so the presenter can read the amount and
                // account extras set by the earlier screens.
                presenter.withdraw(mEdit.getText().toString(), mobile, getIntent());
                break;
            case R.id.send:
                presenter.sendCode(mSend, mobile);
                break;
        }
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void onSureSuccess() {
        startActivity(new Intent(this, SpokesmanActivity.class).putExtra("sure", true));
    }

}
