/*
 * Sets a new password in one of two modes, chosen by whether the "mobile" and "verify_code" extras
 * are both non-empty. With both present, the two entered passwords, the number and the code go to
 * presenter.findPwdRequest; otherwise only the passwords go to presenter.submit. On success the
 * recovery mode just closes the screen. The other mode saves the returned login and opens
 * UserInfoActivity or MainActivity.
 */
package com.brinevik.xyb.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.LoginResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.login.contract.PasswordSettingContract;
import com.brinevik.xyb.ui.login.presenter.PasswordSettingPresenter;
import com.brinevik.xyb.ui.me.UserInfoActivity;

/**
 * 设置密码页面
 */
public class PasswordSettingActivity extends BaseActivity<PasswordSettingPresenter> implements PasswordSettingContract.View {

    private EditText newPwdEdit;
    private EditText newPwdConfirmEdit;

    /**
     * Null when the extras are absent; TextUtils.isEmpty treats null and "" alike, so either one
     * selects the non-recovery mode.
     */
    private String mobile;
    private String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);

        createPresenter(new PasswordSettingPresenter(this));

        mobile = getIntent().getStringExtra("mobile");
        verifyCode = getIntent().getStringExtra("verify_code");
    }

    @Override
    public void initView() {
        newPwdEdit = (EditText) findViewById(R.id.new_password_edit);
        newPwdConfirmEdit = (EditText) findViewById(R.id.new_pwd_confirm_edit);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn://去首页
                // Same test as in onSubmitSuccess; both must stay in step so a recovery reply is
                // never saved as a new login.
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode)) {
                    presenter.findPwdRequest(newPwdEdit.getText().toString().trim(), newPwdConfirmEdit.getText().toString().trim(), mobile, verifyCode);
                } else {
                    presenter.submit(newPwdEdit.getText().toString().trim(), newPwdConfirmEdit.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSubmitSuccess(LoginResultEntity response) {
        // The recovery path stops here, without saving a login, and closes this screen.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode)) {
            showToast("密码修改成功");
            finish();
            return;
        }

        // The login is stored first, then the profile flag picks the next screen: UserInfoActivity
        // when the profile still needs editing, otherwise MainActivity with the reply as the
        // "data" extra.
        XYBApplication.getInstance().saveLoginInfo(response);
        if (response.isNeedEditProfile()) {
            startActivity(new Intent(PasswordSettingActivity.this, UserInfoActivity.class));
        } else {
            Intent intent = new Intent(PasswordSettingActivity.this, MainActivity.class);
            intent.putExtra("data", response);
            startActivity(intent);
        }

        // Both branches close this screen after starting the next one.
        finish();
    }

    @Override
    public void onSubmitFailure(String msg) {
        showToast(msg);
    }
}
