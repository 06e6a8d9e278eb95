/*
 * Withdraws coins to the user's default bank card. On start it asks WithdrawPresenter for the
 * withdrawable balance and the default card. That reply sets the card field, fills the one-row
 * card list and decides whether the add-card form shows. Adding a card goes through a separate
 * BankCardPresenter, and its success fetches the default card again so the screen refreshes.
 * Withdrawing needs a card and sends its id with the typed amount, then closes the screen on
 * success.
 */
package com.brinevik.xyb.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.BankCardDefaultInfoEntity;
import com.brinevik.xyb.entity.BankCardEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.me.adapter.BankCardItemAdapter;
import com.brinevik.xyb.ui.me.contract.BankCardContract;
import com.brinevik.xyb.ui.me.contract.WithdrawContract;
import com.brinevik.xyb.ui.me.presenter.BankCardPresenter;
import com.brinevik.xyb.ui.me.presenter.WithdrawPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现 -- 到银行卡: 可提现的元宝和默认的银行卡; 还没有银行卡时先填一张 (持卡人、卡号、开户行)
 */
public class WithdrawActivity extends BaseActivity<WithdrawPresenter> implements WithdrawContract.View, BankCardContract.View {

    private TextView txt_coins;
    private ListView card_list;
    private LinearLayout lay_add_card;
    private EditText edit_person_name, edit_card_no, edit_bank_name, edit_money;
    private BankCardItemAdapter adapter;
    /**
     * Second presenter, used only to add cards. It is held here rather than set through
     * createPresenter, and it calls back this activity's onSuccess and onFailure.
     */
    private BankCardPresenter bankCardPresenter;
    /**
     * Default card from the last default-card reply. It is null before the first reply or when the
     * user has no card, and either case blocks withdrawal.
     */
    private BankCardEntity card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        createPresenter(new WithdrawPresenter(this));
        bankCardPresenter = new BankCardPresenter(this);
        presenter.defaultBankCardRequest();
    }

    @Override
    public void initView() {
        txt_coins = findViewById(R.id.txt_coins);
        card_list = findViewById(R.id.card_list);
        lay_add_card = findViewById(R.id.lay_add_card);
        edit_person_name = findViewById(R.id.edit_person_name);
        edit_card_no = findViewById(R.id.edit_card_no);
        edit_bank_name = findViewById(R.id.edit_bank_name);
        edit_money = findViewById(R.id.edit_money);
        adapter = new BankCardItemAdapter(this);
        card_list.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.add_card_btn).setOnClickListener(this);
        findViewById(R.id.withdraw_btn).setOnClickListener(this);
        // Choosing a row changes nothing, since the list never holds more than the default card.
        adapter.setListener(new BankCardItemAdapter.OnChooseChangeListener() {
            @Override
            public void onChange(int position) {
                // 只列出默认的那一张, 它已是选中的
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_card_btn:
                // The three values are trimmed and otherwise sent as typed.
                bankCardPresenter.addRequest(edit_person_name.getText().toString().trim(),
                        edit_card_no.getText().toString().trim(), edit_bank_name.getText().toString().trim());
                break;
            case R.id.withdraw_btn:
                // Checks the cached default card, so a tap before the first reply or without a
                // card only shows a toast.
                if (card == null) {
                    showToast("请先添加银行卡");
                    return;
                }
                presenter.withdrawRequest(card.getId(), edit_money.getText().toString().trim());
                break;
        }
    }

    /**
     * Builds a new list each time, so the re-fetch after adding a card replaces the rows rather
     * than appending to them.
     */
    @Override
    public void onDefaultBankCardSuccess(BankCardDefaultInfoEntity entity) {
        txt_coins.setText("可提现元宝：" + entity.getCoins());
        card = entity.getCardInfo();
        List<BankCardEntity> cards = new ArrayList<>();
        if (card != null) {
            cards.add(card);
        }
        adapter.setDataList(cards);
        // The form shows when there is no card or needBandCard is 1. For example, a card with
        // needBandCard 0 hides it.
        lay_add_card.setVisibility(card == null || entity.getNeedBandCard() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 银行卡已添加: 重新取默认的银行卡
     */
    @Override
    public void onSuccess() {
        showToast("银行卡添加成功");
        presenter.defaultBankCardRequest();
    }

    /**
     * Closing the screen means the balance is not reloaded here after a withdrawal.
     */
    @Override
    public void onWithdrawSuccess() {
        showToast("提现申请已提交");
        finish();
    }

    /**
     * Both contracts share this method, so failures from either presenter end up here as a toast.
     */
    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }
}
