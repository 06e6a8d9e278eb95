/*
 * Renders reward amount choices in which each non-empty string is a preset label and an empty
 * string is a free-entry field for a custom amount. The selected preset comes from chooseIndex,
 * and binding that row copies its label into reward. Typing in the field updates reward and
 * customMoney through a TextWatcher and calls the listener. getReward then returns the current
 * value with the 洗衣币 text removed.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseListAdapter;

public class PostRewardAdapter extends BaseListAdapter<String> {
    
    /**
     * -1 means no preset is selected; otherwise it is a position in the adapter's data.
     */
    private int chooseIndex = -1;
    /**
     * Holds the last chosen amount; it is set as a side effect of binding the selected preset row
     * or of typing in the custom field.
     */
    private String reward = "";
    private OnEditContentChangeListener listener;
    
    /**
     * Typed custom amount, restored into the field on every rebind and cleared when a selected
     * preset row is bound.
     */
    private String customMoney = "";

    public PostRewardAdapter(Context context) {
        super(context);
    }

    public void setChooseIndex(int chooseIndex) {
        // The same index returns early and skips a full refresh; a new index rebinds every row, so
        // the selected row writes its label into reward.
        if(chooseIndex == this.chooseIndex){
            return;
        }
        this.chooseIndex = chooseIndex;
        notifyDataSetChanged();
    }

    public String getReward() {
        // For example "10洗衣币" becomes "10", and the stripped value is also kept in reward.
        if(reward.contains("洗衣币")){
            reward = reward.replace("洗衣币", "");
        }
        return reward;
    }

    public void setListener(OnEditContentChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        // Rows are recycled, so a holder may switch between the preset and custom layouts, and
        // binding resets the visible state on each pass.
        View view = convertView;
        if(view == null){
            view = inflater.inflate(R.layout.post_reward_item, null);
            view.setTag(new ViewHolder(view));
        }
        initializeViews(getItem(pos), (ViewHolder) view.getTag(), pos);
        return view;
    }

    private void initializeViews(String str, final ViewHolder holder, final int index) {
        if(TextUtils.isEmpty(str)){
            holder.moneyEdit.setVisibility(View.VISIBLE);
            holder.rewardText.setText("");
            if(holder.watcher != null){
                holder.moneyEdit.removeTextChangedListener(holder.watcher);
            }
            // The old watcher is detached before this setText, so restoring customMoney does not
            // run afterTextChanged.
            holder.moneyEdit.setText(customMoney);
            holder.moneyEdit.setSelection(holder.moneyEdit.getText().length());
            // The watcher from an earlier bind is removed above, so only one stays attached
            // to the same EditText.
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Clearing the field clears both values without notifying the listener.
                    if(TextUtils.isEmpty(editable.toString())){
                        reward = "";
                        customMoney = "";
                        return;
                    }
                    String text = editable.toString();
                    // A leading dot is rejected by emptying the field, which re-enters this
                    // watcher and takes the empty branch above.
                    if(text.startsWith(".")){
                        holder.moneyEdit.setText("");
                        return;
                    }
                    // Only two decimals are kept: "12.345" splits into "12" and "345", the field
                    // is reset to "12.34", and that nested change runs this watcher again and
                    // stores "12.34".
                    String[] txts = text.split("\\.");
                    if(txts.length > 1){
                        if(txts[1].length() > 2){
                            holder.moneyEdit.setText(txts[0] +"."+ txts[1].substring(0, 2));
                            holder.moneyEdit.setSelection(holder.moneyEdit.getText().length());
                            return;
                        }
                    }

                    reward = editable.toString();
                    if(!TextUtils.isEmpty(reward)){
                        customMoney = reward;
                        // listener is called without a null check, so setListener must be called
                        // before the user types an amount.
                        listener.onChange();
                    }
                }
            };
            holder.moneyEdit.addTextChangedListener(holder.watcher);
        } else{
            holder.moneyEdit.setVisibility(View.GONE);
            // Binding the selected row is what records its label as the reward and drops any
            // custom amount.
            if(chooseIndex == index){
                reward = str;
                customMoney = "";
                holder.rewardText.setBackgroundResource(R.drawable.label_hor_bg);
                holder.rewardText.setTextColor(mContext.getResources().getColor(R.color.blue_hor));
            } else{
                holder.rewardText.setBackgroundResource(R.drawable.label_nor_bg);
                holder.rewardText.setTextColor(mContext.getResources().getColor(R.color.sub_content));
            }

            holder.rewardText.setText(str);
        }
    }

    protected class ViewHolder {

        private TextView rewardText;
        private EditText moneyEdit;
        /**
         * The watcher currently attached to moneyEdit, kept so the next bind can remove it.
         */
        private TextWatcher watcher;

        public ViewHolder(View view) {
            rewardText = (TextView) view.findViewById(R.id.reward_text);
            moneyEdit = (EditText) view.findViewById(R.id.money_edit);
        }
    }

    /**
     * 监听文本改变
     */
    public interface OnEditContentChangeListener {

        void onChange();
    }
}
