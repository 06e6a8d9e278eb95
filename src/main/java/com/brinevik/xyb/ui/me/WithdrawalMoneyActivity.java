/*
 * Takes the withdrawal amount for the chosen account. initView reads payWay (1 shows Alipay,
 * anything else WeChat) and the available balance from the starting intent, and limits the input
 * through an EditInputFilter built from that balance. The withdraw button checks that the amount
 * is at least 10 and forwards the same intent, plus withdraw_money, to WithdrawalCodeActiviyt.
 * toStart is how the choice screen enters here: it adds the account id and pay way to the intent
 * it is given.
 */
package com.brinevik.xyb.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.me.contract.WithdrawalMoneyContract;
import com.brinevik.xyb.ui.me.presenter.WithdrawalMoneyPresenter;
import com.brinevik.xyb.util.EditInputFilter;

/**
 * 提现填写金额
 */
public class WithdrawalMoneyActivity extends BaseActivity<WithdrawalMoneyPresenter> implements WithdrawalMoneyContract.View {

    private ImageView mPayIcon;
    private TextView mWithdrawalMoney;
    private TextView mPayContent;
    private EditText mEditMoney;
    private TextView mAll;
    private TextView mWithdrawal;
    /**
     * The available balance text from the money extra; the all button copies it into the input.
     */
    private String money;
    public static final String PAY_WAY = "payWay";
    public static final String OPENID = "openId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_money);
    }


    @Override
    public void initView() {
        mPayIcon = findViewById(R.id.pay_icon);
        mWithdrawalMoney = findViewById(R.id.withdrawal_money);
        mPayContent = findViewById(R.id.pay_content);
        mEditMoney = findViewById(R.id.edit_money);
        mAll = findViewById(R.id.all);
        mWithdrawal = findViewById(R.id.withdrawal);
        Intent intent = getIntent();
        // A missing payWay defaults to 0, which takes the WeChat branch.
        final int payWay = intent.getIntExtra(PAY_WAY, 0);
        if (payWay == 1) {
            mPayIcon.setImageResource(R.mipmap.paytreasure);
            mPayContent.setText("提现到支付宝账户");
        } else {
            mPayIcon.setImageResource(R.mipmap.microletter);
            mPayContent.setText("提现到微信账户");
        }
        money = intent.getStringExtra("money");
        // When money is empty or missing, the balance label keeps the text the layout gave it.
        if (!TextUtils.isEmpty(money)) {
            mWithdrawalMoney.setText(getString(R.string.can_withdrawal_money, money));
        }
        // The filter receives the balance string and this activity; how input is restricted is
        // decided inside EditInputFilter.
        InputFilter[] filters = {new EditInputFilter(money, this)};
        mEditMoney.setFilters(filters);
    }

    @Override
    public void bindEvent() {
        mAll.setOnClickListener(this);
        mWithdrawal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                mEditMoney.setText(money);
                break;
            case R.id.withdrawal:
                String inputMoney = mEditMoney.getText().toString();
                // Empty input is rejected before parsing. For example, 9.99 is rejected and 10
                // passes.
                if (TextUtils.isEmpty(inputMoney) || Double.parseDouble(inputMoney) < 10) {
                    showToast("提现金额不能低于10元");
                    return;
                }
                // Reusing the starting intent keeps money, openId, payWay and any other extras for
                // the code screen, which also receives withdraw_money.
                Intent intent = getIntent();
                intent.setClass(WithdrawalMoneyActivity.this, WithdrawalCodeActiviyt.class);
                intent.putExtra("withdraw_money", inputMoney);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }

    public static void toStart(Context context, String openId, int payWay, Intent intent) {
        // The given intent is changed and started as it is, so the caller's extras stay alongside
        // openId and payWay.
        intent.setClass(context, WithdrawalMoneyActivity.class);
        intent.putExtra(OPENID, openId).putExtra(PAY_WAY, payWay);
        context.startActivity(intent);
    }
}
