/*
 * Collects feedback text plus optional photos and submits them in two steps. Pressing submit
 * checks the text, shows the loading dialog and has the presenter upload photoChooseList, which
 * BaseUpImageActivity manages. The base class then calls onUpSuccess with the picture addresses,
 * or onUpFailure on error. onUpSuccess posts content and pics to mall/feedback/add. Every outcome
 * ends in saveSuccess or onFailure, and both close the loading dialog.
 */
package com.brinevik.xyb.ui.mall;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;
import com.brinevik.xyb.ui.common.BaseUpImageActivity;
import com.brinevik.xyb.ui.common.presenter.BaseUpImagePresenter;
import com.brinevik.xyb.ui.mall.contract.MallFeedBackContract;
import com.brinevik.xyb.ui.mall.presenter.MallFeedBackPresenter;

/**
 * 商城意见反馈: 先传图片, 再提交反馈内容和图片地址
 */
public class MallFeedBackActivity extends BaseUpImageActivity<MallFeedBackPresenter> implements MallFeedBackContract.View {

    private EditText content_edit;
    private TextView txt_num;
    private TextView txt_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter(new MallFeedBackPresenter(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_feedback;
    }

    @Override
    public int getPostPhotoLayoutId() {
        // Id of the container in which the base class shows the chosen photos.
        return R.id.photo_layout;
    }

    @Override
    public void initView() {
        content_edit = findViewById(R.id.content_edit);
        txt_num = findViewById(R.id.txt_num);
        txt_submit = findViewById(R.id.txt_submit);
    }

    @Override
    public void bindEvent() {
        txt_submit.setOnClickListener(this);
        content_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the typed characters against 500; for example, 12 characters shows
                // "12/500".
                txt_num.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_submit:
                // Whitespace-only input counts as empty, so nothing is uploaded and no dialog
                // appears.
                if (TextUtils.isEmpty(content_edit.getText().toString().trim())) {
                    showToast("请填写反馈内容");
                    return;
                }
                showLoadingDialog();
                // The loading dialog stays up through both upload and submit; only saveSuccess or
                // onFailure dismisses it.
                presenter.upImageView(photoChooseList, false);
                break;
        }
    }

    @Override
    protected void onUpSuccess(String pics) {
        JsonObject jsonObject = new JsonObject();
        // The text is trimmed again at send time, so it matches what passed the empty check unless
        // it was edited during the upload.
        jsonObject.addProperty("content", content_edit.getText().toString().trim());
        // The pics field is sent only when the upload step handed back a non-empty value.
        if (!TextUtils.isEmpty(pics)) {
            jsonObject.addProperty("pics", pics);
        }
        NewHttpRequestManager.getInstance().sendRequest("mall/feedback/add", jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(ResultEntity data) {
                // A result of 0 or below counts as a failed submit even though the request itself
                // succeeded.
                if (data.getResult() > 0) {
                    saveSuccess(data);
                } else {
                    onFailure("提交失败，请重试");
                }
            }

            @Override
            public void onRequestFailed(String message, String errorCode) {
                onFailure(message);
            }
        });
    }

    @Override
    protected void onUpFailure(String err) {
        // Upload errors take the same path as submit errors: the dialog closes and the message is
        // shown.
        onFailure(err);
    }

    @Override
    public void saveSuccess(ResultEntity resultEntity) {
        dismissLoadingDialog();
        showToast("提交成功，感谢您的反馈");
        // The screen closes only on success; on failure the user keeps the typed text and can
        // retry.
        finish();
    }

    @Override
    public void onFailure(String errorMsg) {
        dismissLoadingDialog();
        showToast(errorMsg);
    }
}
