/*
 * Shows the user's ingot balance, passed in as an int extra, and a grid of recharge options loaded
 * by IngotsPresenter. onSuccess builds the RechargeItemAdapter from the loaded list. A grid tap
 * chooses a preset, and a change reported through changeListener clears that choice. The recharge
 * button sends either the preset's id or the adapter's other-money text to PayActivity. Two links
 * in the explanation text open a QR code dialog and the recharge agreement page. The dialog's save
 * button writes a bundled image to external storage, first asking for write permission where the
 * platform needs it.
 */
package com.brinevik.xyb.ui.me;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.RechargeListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.group.adapter.PostRewardAdapter;
import com.brinevik.xyb.ui.me.adapter.RechargeItemAdapter;
import com.brinevik.xyb.ui.me.contract.IngotsContract;
import com.brinevik.xyb.ui.me.presenter.IngotsPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.CustomerGridView;
import com.brinevik.xyb.widget.dialog.MyDialog;

public class IngotsActivity extends BaseActivity<IngotsPresenter> implements IngotsContract.View {
    private CustomerGridView gridView;
    private TextView ingotsText;
    private RechargeItemAdapter adapter;
    private RechargeListEntity rechargeListEntity;
    private TextView explainText3, explainText4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingots);
        createPresenter(new IngotsPresenter(this));
        // The request starts before the texts are set up; its result arrives in onSuccess or
        // onFailure.
        presenter.rechargeRequest();
        int ingots = getIntent().getIntExtra("data", 0);
        // ingotsText must already be bound here, so initView has to have run by this point. A
        // missing extra shows 0.
        ingotsText.setText(ingots + "");
        String explain3 = getString(R.string.recharge_explain3);
        SpannableString spanString3 = new SpannableString(explain3);
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_nor));
            }

            @Override
            public void onClick(View widget) {
                showDialog();
            }
        };
        // Only the characters from index 17 up to, but not including, 25 of recharge_explain3 are
        // clickable, and they open the QR dialog. The offsets must stay within the string, or
        // setSpan throws.
        spanString3.setSpan(clickableSpan3, 17, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        explainText3.setText(spanString3);
        explainText3.setMovementMethod(LinkMovementMethod.getInstance());

        String explain4 = getString(R.string.recharge_explain4);
        SpannableString spanString4 = new SpannableString(explain4);
        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_nor));
            }

            @Override
            public void onClick(View widget) {
                // rechargeListEntity is assigned only in onSuccess, so this link does nothing
                // until the recharge list has loaded.
                if (rechargeListEntity == null) {
                    return;
                }
                AppUtils.toWebViewActivity(
                        IngotsActivity.this, "充值协议", rechargeListEntity.getAgreementUrl());
            }
        };
        // The link runs from index 16 to one before the last character, so the final character
        // stays plain.
        spanString4.setSpan(clickableSpan4, 16, explain4.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        explainText4.setText(spanString4);
        explainText4.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the request code the save button uses. Saving runs only once the write permission
        // has been granted.
        if (requestCode == 100 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//权限同意
                saveQRCode();
            }
        }
    }

    @Override
    public void initView() {
        ingotsText = (TextView) findViewById(R.id.ingots_text);
        gridView = (CustomerGridView) findViewById(R.id.grid_view);
        explainText3 = (TextView) findViewById(R.id.explain_text3);
        explainText4 = (TextView) findViewById(R.id.explain_text4);
        gridView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void bindEvent() {
        titleBar.setRightTextOnClickListener(this);
    }

    /**
     * Set on each grid tap and cleared by the first change report after it, so only that first
     * report resets the choice.
     */
    private Boolean needChange = true;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            needChange = true;
            adapter.setChooseIndex(position);
        }
    };

    private PostRewardAdapter.OnEditContentChangeListener changeListener = new PostRewardAdapter.OnEditContentChangeListener() {
        @Override
        public void onChange() {
            // The first change after a grid tap drops the choice to -1, which makes the recharge
            // button use the other-money text. Later changes leave the choice alone until the next
            // tap.
            synchronized (needChange) {
                if (needChange) {
                    needChange = false;
                    adapter.setChooseIndex(-1);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_btn:
                if (adapter == null) {
                    return;
                }
                // If no preset is chosen and no other amount is entered, nothing is sent.
                if (adapter.getChooseIndex() == -1 && TextUtils.isEmpty(adapter.getOtherMoney())) {
                    showToast("请选择一个充值金额");
                    return;
                }
                long moneyId = -1L;
                String moneyNum = "";
                // Only one of the two extras carries the amount. A chosen preset sends its row id
                // with an empty money_num; with no preset chosen, money_id is -1 and money_num
                // holds the typed text. For example, choosing index 2 sends that row's id and "".
                if (adapter.getChooseIndex() == -1) {
                    moneyId = -1L;
                    moneyNum = adapter.getOtherMoney();
                } else {
                    moneyId = adapter.getItem(adapter.getChooseIndex()).getId();
                }
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("money_id", moneyId);
                intent.putExtra("money_num", moneyNum);
                startActivity(intent);
                break;
            case R.id.right_text:
                showDialog();
                break;
        }
    }

    @Override
    public void onSuccess(RechargeListEntity rechargeListEntity) {
        this.rechargeListEntity = rechargeListEntity;
        // A null is appended to the loaded rows, so the list given to the adapter ends with a null
        // entry after the server rows.
        rechargeListEntity.getRows().add(null);
        // The adapter is created only here, so the recharge button does nothing until the list has
        // loaded.
        adapter = new RechargeItemAdapter(this);
        adapter.setListener(changeListener);
        adapter.setDataList(rechargeListEntity.getRows());
        gridView.setAdapter(adapter);
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }

    private void showDialog() {
        MyDialog myDialog = new MyDialog(this, R.style.Dialog);
        myDialog.setContentView(R.layout.qr_code_dialog);
        Button saveBtn = (Button) myDialog.findViewById(R.id.save_btn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestPermission returns false when no request is needed, and the image is
                // saved at once. Otherwise saving waits for onRequestPermissionsResult.
                if (!requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 100)) {
                    saveQRCode();
                }
            }
        });
        myDialog.show();
    }

    private void saveQRCode() {
        Bitmap qrCodeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.public_icon);
        // The image is written as qrcode.jpg in an xyb/qrcode folder under external storage, and
        // the toast shows that full path.
        String folderPath = Environment.getExternalStorageDirectory() + "/xyb/qrcode/";
        ImageUtil.saveFile(qrCodeBitmap, folderPath, "qrcode.jpg");
        showToast("图片已保存至：" + folderPath + "qrcode.jpg");
    }

    /**
     * 申请权限，已发起申请时返回 true
     */
    private boolean requestPermission(String permission, int requestCode) {
        // Below Android M, or when the permission is already granted, this returns false and
        // requests nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getPackageManager()
                .checkPermission(permission, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, requestCode);
            return true;
        }
        return false;
    }

}
