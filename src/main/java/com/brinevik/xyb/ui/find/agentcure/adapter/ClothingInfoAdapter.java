/*
 * Edits a list of clothing entries (brand, type, color, description) that the caller shares with
 * the adapter. When built with isbottom true, a footer row follows the entries, and tapping it
 * appends a blank ClothingInfoEntity. In that mode, rows after the first can be removed through a
 * confirmation dialog, and TextWatchers write typed text straight into each entity. With isbottom
 * false there is no footer and the fields cannot take focus, so the entries are only shown.
 * getData drops entries reporting isNull() and returns the same list object.
 */
package com.brinevik.xyb.ui.find.agentcure.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.find.bean.ClothingInfoEntity;

import java.util.Iterator;
import java.util.List;

public class ClothingInfoAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the caller: the adapter adds and removes entries in this list in place, so the
     * caller's reference sees every edit.
     */
    private List<ClothingInfoEntity> list;
    private Context mContext;
    /**
     * Fixed at construction; chooses edit mode (footer, delete button, watchers) or display mode.
     */
    private boolean isShowBotton;

    public ClothingInfoAdapter(List<ClothingInfoEntity> list, Context context,boolean isbottom) {
        this.list = list;
        this.mContext = context;
        this.isShowBotton = isbottom;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only ever returns 0 for an entry row or 1 for the footer.
        switch (viewType) {
            case 0:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_clothing_info, parent, false);
                return new ItemViewHodle(view1);
            case 1:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_clothing_bottom, parent, false);
                return new BottomViewHodle(view2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHodle) {
            ClothingInfoEntity info = list.get(position);
            initItem((ItemViewHodle) holder, info,position);
        } else if (holder instanceof BottomViewHodle) {
            // The footer sits at position list.size(), so the entry before it is
            // list.get(position-1). With an empty list the footer is at 0 and null is passed.
            initBottom((BottomViewHodle) holder, position > 0 ? list.get(position-1) : null);
        }
    }

    private void initBottom(BottomViewHodle holder, ClothingInfoEntity info) {
        // Adding an entity and calling notifyDataSetChanged grows the count by one. With 2 entries
        // the footer is at 2; after a tap the blank entry takes index 2 and the footer moves to 3.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClothingInfoEntity info1 = new ClothingInfoEntity();
                list.add(info1);
                notifyDataSetChanged();
            }
        });
    }

    private void initItem(final ItemViewHodle holder, final ClothingInfoEntity info, final int position) {
        // In display mode the fields lose focus so they cannot be typed into, and no watchers are
        // attached below.
        if (!isShowBotton) {
            holder.delete.setVisibility(View.GONE);
            holder.brand.setFocusable(false);
            holder.color.setFocusable(false);
            holder.info.setFocusable(false);
            holder.type.setFocusable(false);
        } else{
            // The first entry has no delete button in the UI; the delete button and the line view
            // are hidden for it.
            if (position == 0) {
                holder.delete.setVisibility(View.GONE);
                holder.lin.setVisibility(View.GONE);
            } else{
                holder.delete.setVisibility(View.VISIBLE);
                holder.lin.setVisibility(View.VISIBLE);
                // position is captured when the row is bound. Each removal calls
                // notifyDataSetChanged, which rebinds every row so each listener captures its new
                // index. The cast at the isFinishing check requires mContext to be an Activity.
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext)
                                .setTitle("温馨提示")
                                .setMessage("是否要删除这条信息")
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        list.remove(position);
                                        notifyDataSetChanged();
                                        dialogInterface.dismiss();
                                    }
                                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                        // Skips showing the dialog over an Activity that is already closing.
                        if (!((Activity) mContext).isFinishing()) {
                            dialog.show();
                        }

                    }
                });
            }

            // Recycled views still carry the watcher of their previous item, stored in the tag
            if(holder.brand.getTag() instanceof TextWatcher){
                holder.brand.removeTextChangedListener((TextWatcher) holder.brand.getTag());
            }
            if(holder.color.getTag() instanceof TextWatcher){
                holder.color.removeTextChangedListener((TextWatcher) holder.color.getTag());
            }
            if(holder.info.getTag() instanceof TextWatcher){
                holder.info.removeTextChangedListener((TextWatcher) holder.info.getTag());
            }
            if(holder.type.getTag() instanceof TextWatcher){
                holder.type.removeTextChangedListener((TextWatcher) holder.type.getTag());
            }
            // Each watcher copies the whole field text into the entity captured for this binding,
            // so typing updates the shared list without any save step.
            TextWatcher brand_watch = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    info.setBrand(editable.toString());
                }
            };

            TextWatcher color_watch = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    info.setColor(editable.toString());
                }
            };
            TextWatcher info_watch = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    info.setInfo(editable.toString());
                }
            };
            TextWatcher type_watch = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    info.setType(editable.toString());
                }
            };
            // Each watcher is also kept in its EditText's tag so the next bind of this recycled
            // holder can remove it. Without that, old watchers would keep writing into the
            // entities of other rows.
            holder.brand.addTextChangedListener(brand_watch);
            holder.brand.setTag(brand_watch);
            holder.color.addTextChangedListener(color_watch);
            holder.color.setTag(color_watch);
            holder.info.addTextChangedListener(info_watch);
            holder.info.setTag(info_watch);
            holder.type.addTextChangedListener(type_watch);
            holder.type.setTag(type_watch);

        }

        // In edit mode the watchers are already attached, so each setText here fires
        // afterTextChanged and writes the shown value back. For example, an entity whose brand is
        // null ends up with brand set to the empty string.
        if (!TextUtils.isEmpty(info.getBrand())) {

            holder.brand.setText(info.getBrand()+"");
        }else{
            holder.brand.setText("");
        }
        if (!TextUtils.isEmpty(info.getColor())) {

            holder.color.setText(info.getColor()+"");
        }else{
            holder.color.setText("");

        }

        if (!TextUtils.isEmpty(info.getInfo())) {

            holder.info.setText(info.getInfo()+"");
        }else {
            holder.info.setText("");
        }
        if (!TextUtils.isEmpty(info.getType())) {

            holder.type.setText(info.getType()+"");
        }else {
            holder.type.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // Edit mode adds one slot for the footer, so 3 entries give a count of 4.
        return isShowBotton ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the footer slot equals list.size(). In display mode the count is list.size(), so
        // positions stop at list.size() - 1 and every row is an entry.
        if (position == list.size()) {
            return 1;
        }else
        return 0;
    }

    /**
     * lin is the view hidden together with the delete button on the first row in edit mode.
     */
    private class ItemViewHodle extends RecyclerView.ViewHolder {
        private TextView delete;
        private EditText brand,type,color,info;
        private View lin;

        public ItemViewHodle(View view) {
            super(view);
            delete = (TextView) view.findViewById(R.id.item_add_clothing_info_text_delete);
            lin = view.findViewById(R.id.item_add_clothing_info_text_delete_lin);
            brand = (EditText) view.findViewById(R.id.item_add_clothing_info_brand);
            type = (EditText) view.findViewById(R.id.item_add_clothing_info_type);
            color = (EditText) view.findViewById(R.id.item_add_clothing_info_color);
            info = (EditText) view.findViewById(R.id.item_add_clothing_info_describe);

        }
    }

    private class BottomViewHodle extends RecyclerView.ViewHolder {

        public BottomViewHodle(View view) {
            super(view);
        }
    }

    /**
     * Removes in place every entry whose isNull() is true, then returns the same list the adapter
     * holds. The adapter is not notified here, so the rows on screen change only after a later
     * refresh.
     */
    public List<ClothingInfoEntity> getData(){
        if(list.size()!=0){
            Iterator<ClothingInfoEntity> iterator = list.iterator();
            while(iterator.hasNext()){
                if(iterator.next().isNull()){
                    iterator.remove();
                }
            }
        }

        return list;
    }
}
