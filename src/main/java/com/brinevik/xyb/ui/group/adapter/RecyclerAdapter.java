/*
 * Binds a RecyclerView of user avatars, one image for each UserEntity in the list passed to the
 * constructor. Items are read from that list by position, both for the count and for binding.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserEntity;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    private List<UserEntity> mList;
    Context mContext;

    public RecyclerAdapter(List<UserEntity> list, Context mContext) {
        mList = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters declared on the row's root are not
        // applied and the RecyclerView supplies default ones.
        View view = View.inflate(parent.getContext(), R.layout.item_user_img_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        UserEntity entity = mList.get(position);

        // An empty avatar skips the load and shows the default avatar instead.
        if (!TextUtils.isEmpty(entity.getAvatar())) {
            // The avatar loads at size 35, with avatar_boys_default passed along as the fallback
            // drawable.
            ImageUtil.loadAvatar(mContext, entity.getAvatar(), 35, holder.img, R.drawable.avatar_boys_default);

        } else {
            holder.img.setImageResource(R.drawable.avatar_boys_default);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.avatar_img);
        }
    }
}
