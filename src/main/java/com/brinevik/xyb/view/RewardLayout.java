/*
 * Inflates the reward panel and shows the coin count and the amounts from setData in a grid.
 * Tapping an amount goes through itemClickListener, which marks exactly one entry chosen and
 * remembers its amount in money. The submit button only proceeds once an amount is chosen. It then
 * hides the panel and passes the amount to the listener. The outside area and close icon hide the
 * panel and report onDismiss.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.RewardEntity;
import com.brinevik.xyb.ui.group.adapter.RewardItemAdapter;

import java.util.ArrayList;

/**
 * 打赏面板: 显示用户的元宝数及可选的打赏金额, 选一个金额后点打赏交给 OnRewardListener.onReward;
 * 关闭时隐藏自己并回调 onDismiss.
 */
public class RewardLayout extends RelativeLayout implements View.OnClickListener {

    private TextView coinsText;
    private CustomerGridView gridView;
    private Button rewardBtn;
    private RewardItemAdapter adapter;
    private OnRewardListener listener;
    /**
     * 选中的金额, 未选为空
     */
    private String money = "";

    public RewardLayout(Context context) {
        super(context);
        initView();
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Attached to this layout, so the inflated views are found through this view's
        // findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.reward_layout, this);
        coinsText = (TextView) findViewById(R.id.reward_coins_text);
        gridView = (CustomerGridView) findViewById(R.id.reward_grid_view);
        rewardBtn = (Button) findViewById(R.id.reward_submit_btn);
        findViewById(R.id.reward_out_view).setOnClickListener(this);
        findViewById(R.id.reward_close_img).setOnClickListener(this);
        rewardBtn.setOnClickListener(this);
        adapter = new RewardItemAdapter(getContext());
        // itemClickListener is a field initializer, and those run before the constructor body, so
        // it is already set here.
        adapter.setListener(itemClickListener);
        gridView.setAdapter(adapter);
    }

    /**
     * @param coins    用户的元宝数
     * @param list     可选金额
     * @param listener 打赏/关闭监听
     */
    public void setData(int coins, ArrayList<RewardEntity> list, OnRewardListener listener) {
        this.listener = listener;
        // Clears the previous choice before the new list is shown.
        money = "";
        // The coin count is formatted into the reward_my_coins string.
        coinsText.setText(getContext().getString(R.string.reward_my_coins, coins));
        adapter.setDataList(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reward_submit_btn:
                // Without a choice a toast is shown and the panel stays open.
                if (TextUtils.isEmpty(money)) {
                    Toast.makeText(getContext(), "请选择打赏金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The panel is hidden before the callback runs.
                setVisibility(GONE);
                listener.onReward(money);
                break;
            // Tapping outside the panel and the close icon both dismiss it.
            case R.id.reward_out_view:
            case R.id.reward_close_img:
                setVisibility(GONE);
                if (listener != null) {
                    listener.onDismiss();
                }
                break;
        }
    }

    private RewardItemAdapter.OnRewardItemClickListener itemClickListener = new RewardItemAdapter.OnRewardItemClickListener() {
        @Override
        public void onItemClick(int pos, String m) {
            // Single choice: only the tapped position is marked, all others are cleared.
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.getItem(i).setChoose(i == pos);
            }
            money = m;
            // Redraws the grid so the highlight moves.
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * 打赏监听
     */
    public interface OnRewardListener {

        void onReward(String money);

        void onDismiss();
    }
}
