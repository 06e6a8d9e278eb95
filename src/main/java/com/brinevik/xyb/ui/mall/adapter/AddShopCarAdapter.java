/*
 * Renders one row per property group, each with the group title and a flow of option labels, and
 * keeps each group's chosen option in that group's own index field, where -1 means nothing is
 * chosen. getIds, getPropertyNames and getItemName read those indexes back into strings, and
 * clrarIds resets them all. On each bind an option is greyed out and disabled when isClick fails.
 * isClick fills the selection string passed to setMsg with a candidate id and looks for the result
 * inside the code string given at construction. Tapping an option toggles it and reports the row
 * and the new id, or "-1", through onSelectChange.
 */
package com.brinevik.xyb.ui.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.mall.bean.ChildListBean;
import com.brinevik.xyb.ui.mall.bean.PropertyBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.FlowLayout;

import java.util.Arrays;
import java.util.List;

public class AddShopCarAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<PropertyBean.ListBean> list;
    /**
     * Text that isClick searches for each candidate combination; set only in the constructor.
     */
    private String mCodeMsg;
    private int mSize;
    /**
     * Selection string last passed to setMsg; while it is empty, isClick enables every option.
     */
    private String mMsg;

    public AddShopCarAdapter(Context mContext, List<PropertyBean.ListBean> list,String mCodeMsg, int size) {
        this.mContext = mContext;
        this.list = list;
        this.mCodeMsg = mCodeMsg;
        mSize = size;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddShopCarAdapter.ItemViewHodle(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_shop_car, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initItem((AddShopCarAdapter.ItemViewHodle) holder, list.get(position), position);
    }

    private void initItem(final ItemViewHodle hodle, final PropertyBean.ListBean propertiesBean, final int position) {
        hodle.mItemAddShopTopText.setText(propertiesBean.getParentName());
        List<ChildListBean> childList = propertiesBean.getChildList();
        // Holders are recycled, so option views from an earlier bind are cleared before this row's
        // options are added.
        hodle.mItemAddShopTopGrid.removeAllViews();
        // Built once per bind rather than once per option. It holds one entry per group, so the
        // check below highlights an option whose id equals the choice of any group, not only this
        // one.
        String ids = getIds();
        for (int a = 0; a < childList.size(); a++) {
            ChildListBean childListBean = childList.get(a);
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_select_text,null);
            TextView text = view.findViewById(R.id.item_select_text);
            // Compares whole entries of ids, so id 1 matches neither "12" nor "-1".
            if (Arrays.asList(ids.split(",")).contains(String.valueOf(childListBean.getPropertyId()))) {
                text.setBackgroundResource(R.drawable.fill_ff9800_4);
                text.setTextColor(mContext.getResources().getColor(R.color.cFF9900));
            }
            // Runs after the highlight, so an option that is both chosen and not clickable ends up
            // grey and disabled.
            if (!isClick(position, String.valueOf(childListBean.getPropertyId()))) {
                text.setBackgroundResource(R.drawable.fill_f2f2f2_4);
                text.setEnabled(false);
                text.setTextColor(mContext.getResources().getColor(R.color.cCCCCCC));
            }
            text.setText(childListBean.getPropertyName());

            hodle.mItemAddShopTopGrid.addView(view);
        }
        // Set again on every bind so the listener captures this row's bean and adapter position.
        hodle.mItemAddShopTopGrid.setListener(new FlowLayout.OnLayoutListener() {
            @Override
            public void itemClick(int mPosition, TextView text) {

                // mPosition is used as an index into this group's child list.
                String propertyId = String.valueOf(propertiesBean.getChildList().get(mPosition).getPropertyId());
                // Tapping the chosen option again clears the group and reports "-1". Tapping any
                // other option selects it and reports its id. Both cases pass this row's position.
                if (propertiesBean.getIndex() == mPosition){
                    propertiesBean.setIndex(-1);
                    hodle.mItemAddShopTopGrid.setSelect(-1);
                    if (onSelectChange != null){
                        onSelectChange.change("-1",position);
                    }
                }else {
                    propertiesBean.setIndex(mPosition);
                    hodle.mItemAddShopTopGrid.setSelect(mPosition);
                    if (onSelectChange != null){
                        onSelectChange.change(propertyId,position);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void setMsg(String msg){
         // Redraws every row so each option's enabled state is recomputed against the new string.
         mMsg = msg;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Joins, in row order, the property id chosen in each group, writes -1 for a group with no
     * choice, and drops the trailing comma. With the first group pointing at id 12 and the second
     * unchosen, the result is "12,-1". An empty list gives an empty string.
     */
    public String getIds(){
        StringBuilder builder = new StringBuilder();

        for (PropertyBean.ListBean listBean : list){
            int index = listBean.getIndex();
            if (index != -1){
                builder.append(listBean.getChildList().get(index).getPropertyId());
                builder.append(",");
            }else {
                builder.append(-1);
                builder.append(",");
            }
        }

        if (builder.length() != 0 && builder.charAt(builder.length() - 1) == ','){
            builder.setLength(builder.length() - 1);
        }

        return builder.toString();
    }

    /**
     * Like getIds but joins option names and skips unchosen groups entirely, so entries no longer
     * line up with rows. An empty result means nothing is chosen.
     */
    public String getPropertyNames(){
        StringBuilder builder = new StringBuilder();

        for (PropertyBean.ListBean listBean : list){
            int index = listBean.getIndex();
            if (index != -1){
                builder.append(listBean.getChildList().get(index).getPropertyName());
                builder.append(",");
            }

        }

        if (builder.length() != 0 && builder.charAt(builder.length() - 1) == ','){
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    /**
     * Returns null as soon as any group has no choice. Otherwise each group adds "title:option "
     * and the final space is kept, for example "Color:Red Size:L ". An empty list gives an empty
     * string.
     */
    public String getItemName(){
        StringBuilder builder = new StringBuilder();

        for (int i=0; i<list.size();i++){
            PropertyBean.ListBean listBean = list.get(i);
            int index = listBean.getIndex();
            if (index != -1){
                PropertyBean.ListBean properties = list.get(i);
                builder.append(properties.getParentName());
                builder.append(":");
                builder.append(properties.getChildList().get(index).getPropertyName());
                builder.append(" ");
            }else {
                return null;
            }
        }

        return builder.toString();
    }

    /**
     * Clears every group's choice and redraws all rows, so the highlights are rebuilt from the
     * cleared indexes.
     */
    public void clrarIds(){
        for (PropertyBean.ListBean listBean : list){
            listBean.setIndex(-1);
        }
        notifyDataSetChanged();
    }

    public class ItemViewHodle extends RecyclerView.ViewHolder {
        View rootView;
        FlowLayout mItemAddShopTopGrid;
        TextView mItemAddShopTopText;
        ItemViewHodle(View itemView) {
            super(itemView);
            this.rootView = itemView;
            mItemAddShopTopText = rootView.findViewById(R.id.item_add_shop_top_text);
            mItemAddShopTopGrid = rootView.findViewById(R.id.item_add_shop_top_grid);
        }
    }

    private onSelectChange onSelectChange;

    /**
     * Receives the tapped row's position and either the newly chosen property id or "-1" when the
     * choice was cleared.
     */
    public interface onSelectChange{
        void change(String ids,int position);
    }
    public void setOnSelectChange(AddShopCarAdapter.onSelectChange onSelectChange){
        this.onSelectChange = onSelectChange;
    }


    /**
     * 判断某个选项是否可点
     * @param position 指定itme
     * @param propertyId itme下某项id
     * @return 是否可以点击
     */
    public boolean isClick(int position , String propertyId){
        String mFilterMsg = "";
        if (TextUtils.isEmpty(mMsg)){
            return true;
        }

        // The count that AppUtils.getCharCount gives for "-1" picks the rule. When it is above
        // one, every option stays enabled.
        int count = AppUtils.getCharCount(mMsg, "-1");
        if (count > 1){
            return true;
        }else if (count == 1){
            // Every "-1" is replaced by the candidate, so for mMsg "3,-1,7" and candidate "5" the
            // string "3,5,7" must occur somewhere in mCodeMsg. position is not used in this
            // branch.
            mFilterMsg = mMsg.replace("-1",propertyId);
            return mCodeMsg.contains(mFilterMsg);
        }else {

            // split is used only for its length, to tell whether position is the last entry.
            // position acts as an index into mMsg's comma-separated entries, so mMsg needs one
            // entry per row in row order, the format getIds produces.
            String[] split = mMsg.split(",");


            // With every group chosen, the candidate replaces this row's own entry. Only the
            // entry at this position is swapped.
            if (position == 0){
                int index = AppUtils.indexOf(mMsg, ',', 1, true);
                mFilterMsg = propertyId + mMsg.substring(index);
            }else if (position == split.length -1){
                int lastIndex = mMsg.lastIndexOf(",");
                // For mMsg "3,4,7" at position 2 with candidate "5", lastIndex is 3 and the result
                // is "3,4," + "5" = "3,4,5".
                mFilterMsg = mMsg.substring(0, lastIndex + 1) + propertyId;
            }else {
                int StartIndex = AppUtils.indexOf(mMsg, ',', position, true);
                int EndIndex = AppUtils.indexOf(mMsg, ',', position + 1, true);
                // Keeps everything up to and including the character at StartIndex, then the
                // candidate, then the rest from EndIndex on. Both bounds come from
                // AppUtils.indexOf for entries position and position + 1.
                mFilterMsg = mMsg.substring(0, StartIndex + 1) + propertyId + mMsg.substring(EndIndex);
            }

            if (TextUtils.isEmpty(mFilterMsg)){
                return true;
            }
            return mCodeMsg.contains(mFilterMsg);
        }
    }

}
