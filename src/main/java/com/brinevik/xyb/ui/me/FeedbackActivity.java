/*
 * Collects feedback text and a mobile number and passes both, trimmed, to FeedbackPresenter when
 * the title bar's right text is tapped. The presenter answers through onSubmitSuccess, which
 * closes the screen, or onSubmitFailure, which only shows the message. The soft keyboard opens
 * shortly after entry and is hidden before submitting or leaving.
 */
package com.brinevik.xyb.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.me.contract.FeedbackContract;
import com.brinevik.xyb.ui.me.presenter.FeedbackPresenter;

/**
 * 意见反馈
 *
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View {
    private EditText contentEdit;
    private EditText mobileEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        createPresenter(new FeedbackPresenter(this));
        showInput();
    }

    @Override
    public void onBackPressed() {
        hideInput();
        // Finishing is delayed by 150 ms so the keyboard can close before the window goes away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 150);
    }

    @Override
    public void initView() {
        contentEdit = (EditText) findViewById(R.id.content_edit);
        mobileEdit = (EditText) findViewById(R.id.mobile_edit);
    }

    @Override
    public void bindEvent() {
        titleBar.setRightTextOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                hideInput();
                // The keyboard is hidden before the request is sent. The screen stays open until
                // the presenter reports success.
                presenter.submit(contentEdit.getText().toString().trim(), mobileEdit.getText().toString().trim());
                break;
        }
    }

    /**
     * 提交建议成功
     */
    @Override
    public void onSubmitSuccess() {
        showToast("提交成功");
        finish();
    }

    /**
     * 提交建议失败
     */
    @Override
    public void onSubmitFailure(String msg) {
        showToast(msg);
    }

    private void showInput() {
        // Posted 100 ms later, so the focus request and the keyboard run after onCreate has
        // returned rather than during it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                contentEdit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)
                        contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(contentEdit, 2);
            }
        }, 100);
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) contentEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the content field's window token, so contentEdit must already be bound; this must
        // not run before initView.
        imm.hideSoftInputFromWindow(contentEdit.getApplicationWindowToken(),
                0);
    }

}
