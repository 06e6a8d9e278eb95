/*
 * Shows reward amount buttons, one for each RewardEntity. Each button displays getMonty, reports
 * its position and amount to the listener when tapped, and takes its style from the entity's
 * isChoose flag. The adapter never changes that flag itself, so the caller updates the entities
 * and refreshes the list.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.RewardEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;

public class RewardItemAdapter extends BaseListAdapter<RewardEntity> {

    private OnRewardItemClickListener listener;

    public RewardItemAdapter(Context context) {
        super(context);
    }

    public void setListener(OnRewardItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup viewGroup) {
        // convertView is not reused; every call inflates and binds a new row.
        View view = inflater.inflate(R.layout.reward_item, null);
        Button moneyBtn = (Button) view.findViewById(R.id.money_btn);
        final RewardEntity rewardEntity = getItem(pos);
        moneyBtn.setText(rewardEntity.getMonty());
        moneyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check here, so setListener must be called before any button can
                // be tapped.
                listener.onItemClick(pos, rewardEntity.getMonty());
            }
        });

        // A chosen entity gets white text and reward_btn_bg_nor, and any other gets sub_content
        // text and reward_item_bg_nor.
        moneyBtn.setTextColor(rewardEntity.isChoose() ? mContext.getResources().getColor(R.color.white) :
                mContext.getResources().getColor(R.color.sub_content));
        moneyBtn.setBackgroundResource(rewardEntity.isChoose() ? R.drawable.reward_btn_bg_nor : R.drawable.reward_item_bg_nor);
        return view;
    }

    /**
     * 金额选中监听
     */
    public interface OnRewardItemClickListener {

        void onItemClick(int pos, String money);
    }
}
