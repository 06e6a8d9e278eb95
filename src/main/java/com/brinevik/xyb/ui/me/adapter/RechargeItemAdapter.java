/*
 * Binds recharge options into list rows and tracks the amount the user picked. A non-null entity
 * is a preset amount row, highlighted when its position equals chooseIndex. A null entity is the
 * custom-amount row, which shows an edit field instead. Binding the chosen preset row and typing
 * in the custom field both write otherMoney, the value read back through getOtherMoney.
 * customMoney keeps the typed text so the field can be restored when its row is rebound. The
 * watcher limits input to two decimal places and calls the listener on each accepted non-empty
 * value.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.RechargeEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.ui.group.adapter.PostRewardAdapter;

public class RechargeItemAdapter extends BaseListAdapter<RechargeEntity> {
    /**
     * A value of -1 means no preset row is chosen; setChooseIndex redraws the list so the
     * highlight moves.
     */
    private int chooseIndex = -1;
    /**
     * Text typed into the custom field. It is cleared whenever the chosen preset row is bound.
     */
    private String customMoney = "";
    private String otherMoney = "";
    private PostRewardAdapter.OnEditContentChangeListener listener;

    public RechargeItemAdapter(Context context) {
        super(context);
    }

    public void setChooseIndex(int chooseIndex) {
        this.chooseIndex = chooseIndex;
        notifyDataSetChanged();
    }

    public int getChooseIndex() {
        return chooseIndex;
    }

    public void setListener(PostRewardAdapter.OnEditContentChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.recharge_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        RechargeEntity item = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        initializeViews(item, holder, position);
        return convertView;
    }

    private void initializeViews(RechargeEntity entity, ViewHolder holder, int position) {
        if (entity != null) {
            holder.otherEdit.setVisibility(View.GONE);
            // Binding the chosen row sets otherMoney to that row's amount and empties customMoney,
            // so a preset choice replaces any typed value once the list redraws.
            if (chooseIndex == position) {
                otherMoney = entity.getMoney();
                customMoney = "";
                holder.rootLayout.setBackgroundResource(R.drawable.recharge_item_bg_hor);
                holder.rechargeText.setTextColor(mContext.getResources().getColor(R.color.blue_nor));
                holder.giveText.setTextColor(mContext.getResources().getColor(R.color.blue_nor));
            } else {
                holder.rootLayout.setBackgroundResource(R.drawable.recharge_item_bg_nor);
                holder.rechargeText.setTextColor(mContext.getResources().getColor(R.color.content));
                holder.giveText.setTextColor(mContext.getResources().getColor(R.color.content));
            }
            holder.rechargeText.setText(mContext.getString(R.string.recharge_monty, entity.getMoney()));
            holder.giveText.setText(mContext.getString(R.string.yuan, entity.getMoney()));
        } else {
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s.toString())) {
                        otherMoney = "";
                        customMoney = "";
                        return;
                    }
                    String content = s.toString();
                    // Input starting with a dot is wiped. That setText fires this watcher again
                    // with empty text, which clears both amounts.
                    if (content.startsWith(".")) {
                        holder.otherEdit.setText("");
                        return;
                    }
                    // For 12.345 the split gives 12 and 345. The fraction has more than two
                    // digits, so the field becomes 12.34, which fires the watcher again and is
                    // then stored. Text such as 12. splits into one part and is stored as typed.
                    String[] split = content.split("\\.");
                    if (split.length > 1 && split[1].length() > 2) {
                        holder.otherEdit.setText(split[0] + "." + split[1].substring(0, 2));
                        holder.otherEdit.setSelection(holder.otherEdit.getText().length());
                    } else {
                        otherMoney = s.toString();
                        if (!TextUtils.isEmpty(otherMoney)) {
                            customMoney = otherMoney;
                            listener.onChange();
                        }
                    }
                }
            };
            holder.otherEdit.setVisibility(View.VISIBLE);
            holder.rootLayout.setBackgroundResource(R.drawable.recharge_item_bg_nor);
            holder.rechargeText.setText("");
            holder.giveText.setText("");
            // The watcher of an earlier bind is removed and the stored text is restored before this
            // bind's watcher is added, so this setText fires no watcher and one stays attached.
            if (holder.watcher != null) {
                holder.otherEdit.removeTextChangedListener(holder.watcher);
            }
            holder.otherEdit.setText(customMoney);
            holder.otherEdit.setSelection(holder.otherEdit.getText().length());
            holder.watcher = textWatcher;
            holder.otherEdit.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Returns whichever amount was written last, either a preset amount from binding or a typed
     * value. It is empty when the field was cleared.
     */
    public String getOtherMoney() {
        return otherMoney;
    }

    protected class ViewHolder {
        private RelativeLayout rootLayout;
        private TextView rechargeText;
        private TextView giveText;
        private EditText otherEdit;
        /**
         * The watcher attached by the most recent bind, kept so that the next bind of this row can
         * remove it.
         */
        private TextWatcher watcher;

        public ViewHolder(View view) {
            rootLayout = view.findViewById(R.id.root_layout);
            rechargeText = view.findViewById(R.id.recharge_text);
            giveText = view.findViewById(R.id.give_text);
            otherEdit = view.findViewById(R.id.other_edit);
        }
    }
}
