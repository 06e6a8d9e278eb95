/*
 * Lets the user pick images, enter text and an optional description, and submit them as a new
 * material. onCreate calls HttpUtil.ossInfoRequest before any upload happens. The title bar's
 * right text hands the chosen photos to the presenter for image upload, after which onUpSuccess
 * receives the picture ids or onUpFailure a message. upData checks the ids and text, sends a
 * material/upload request, and closes the screen when the server returns a non-zero integer. Each
 * failure path in this class ends in onFailure, which shows the message and dismisses the loading
 * dialog.
 */
package com.brinevik.xyb.ui.find.material;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.brinevik.xyb.R;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;
import com.brinevik.xyb.ui.common.BaseUpImageActivity;
import com.brinevik.xyb.ui.common.presenter.BaseUpImagePresenter;
import com.brinevik.xyb.ui.find.bean.MaterialistDataList;
import com.brinevik.xyb.ui.find.material.contract.UpMaterialContract;
import com.brinevik.xyb.ui.find.material.presenter.UpMaterialPresenter;
import com.brinevik.xyb.util.utils.HttpUtil;

public class UpMaterialActivity extends BaseUpImageActivity<UpMaterialPresenter> implements UpMaterialContract.View {
    private EditText copy;
    private EditText instructions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter(new UpMaterialPresenter(this));
        HttpUtil.ossInfoRequest();
    }

    @Override
    public void initView() {
        copy = findViewById(R.id.up_material_copy);
        instructions = findViewById(R.id.up_material_instructions);
    }

    @Override
    public void bindEvent() {
        titleBar.getRightText().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                // photoChooseList holds the images picked in the base class's photo layout; the
                // upload result returns through onUpSuccess or onUpFailure.
                presenter.upImageView(photoChooseList,false);
                break;

        }
    }

    @Override
    protected void onUpSuccess(String pids) {
        // The text fields are read only after the image upload finishes, so edits made while it
        // runs are included.
        upData(pids, copy.getText().toString(), instructions.getText().toString());

    }

    private void upData(String pics, String article, String description) {
        // Images are checked first, then the text; either check fails before any request is sent,
        // so nothing partial reaches the server.
        if (TextUtils.isEmpty(pics)){
            onFailure("请最少上传一张图片");
            return;
        }
        if (TextUtils.isEmpty(article)) {
            onFailure("请添加文案");
            return;
        }
        JsonObject jsonObject= new JsonObject();
        jsonObject.addProperty("pics",pics);
        jsonObject.addProperty("provideArticle",article);
        // The remark is sent only when non-empty, while pics and provideArticle are always
        // present.
        if (!TextUtils.isEmpty(description)){
            jsonObject.addProperty("remark",description);
        }
        NewHttpRequestManager.getInstance().sendRequest("material/upload", jsonObject, Integer.class,
                new HttpResponseCallBack<Integer>() {
                    @Override
                    public void onRequestStart() {
                    }

                    @Override
                    public void onRequestSuccess(Integer data) {
                          // Any non-zero result counts as success and closes the screen; zero goes
                          // through the failure path so the user can retry.
                          if (data!=0){
                              showToast("素材上传成功,请耐心等待审核");
                              finish();
                          }else {
                              onFailure("上传失败请重试");
                          }
                    }

                    @Override
                    public void onRequestFailed(String msg, String code) {
                        onFailure(msg);
                    }
                });

    }

    @Override
    protected void onUpFailure(String message) {
        onFailure(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_up_material;
    }

    @Override
    public int getPostPhotoLayoutId() {
        return R.id.up_material_postphotolayout;
    }
    @Override
    public void saveSuccess(MaterialistDataList list) {

    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
        // Dismissing here covers validation failures as well as network ones, so the loading
        // dialog never stays up after an error.
        mDialog.dismissLoadingDialog();
    }
}
