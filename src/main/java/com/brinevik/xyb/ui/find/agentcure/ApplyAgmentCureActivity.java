/*
 * Collects five text fields and, on submit, sends their trimmed values to the presenter in the
 * order company, name, phone, address, description. The presenter answers through onFailure or
 * onSuccess, and both show the message as a toast. Only a success with a non-zero result closes
 * the screen.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.agentcure.contract.ApplyAgmentCureContract;
import com.brinevik.xyb.ui.find.agentcure.presenter.ApplyAgmentCurePresenter;

/**
 * 申请入驻代工救治: 公司全称、联系人、电话、联系地址、入驻说明
 */
public class ApplyAgmentCureActivity extends BaseActivity<ApplyAgmentCurePresenter> implements ApplyAgmentCureContract.View {
    private EditText companyEdit, nameEdit, phoneEdit, addressEdit, descEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_agment_cure);
        // Created after setContentView; the submit click reads presenter, so it must exist before
        // any click arrives.
        createPresenter(new ApplyAgmentCurePresenter(this));
    }

    @Override
    public void initView() {
        companyEdit = findViewById(R.id.apply_edit_company);
        nameEdit = findViewById(R.id.apply_edit_name);
        phoneEdit = findViewById(R.id.apply_edit_phone);
        addressEdit = findViewById(R.id.apply_edit_address);
        descEdit = findViewById(R.id.apply_edit_desc);
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.apply_text_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_text_submit:
                // Values are trimmed, so a field holding only spaces reaches the presenter as an
                // empty string.
                presenter.PostApplyData(companyEdit.getText().toString().trim(), nameEdit.getText().toString().trim(),
                        phoneEdit.getText().toString().trim(), addressEdit.getText().toString().trim(),
                        descEdit.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
    }

    @Override
    public void onSuccess(ResultEntity entity, String message) {
        showToast(message);
        // A zero result keeps the form open with the typed values, so the user can correct them
        // and send again.
        if (entity.getResult() != 0) {
            finish();
        }
    }
}
