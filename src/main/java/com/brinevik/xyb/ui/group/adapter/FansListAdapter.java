/*
 * Binds a list of users who liked something to rows with avatar, name and an optional signature.
 * The list is held by reference, so the caller changes mList and then notifies the adapter. Taps
 * go to an optional onItemClick callback with the row's position: the avatar reports headClick and
 * the rest of the row reports itemClick.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserEntity;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

//    Describe： 点赞用户列表适配器
public class FansListAdapter extends RecyclerView.Adapter {

    private List<UserEntity> mList;
    private Context context;

    public FansListAdapter(Context context, List<UserEntity> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Fans(LayoutInflater.from(context).inflate(R.layout.item_fans_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Fans fans = (Fans) holder;
        UserEntity entity = mList.get(position);
        // A missing avatar URL sets the default picture explicitly, so a recycled row never keeps
        // the previous user's image.
        if (!TextUtils.isEmpty(entity.getAvatar())) {
            ImageUtil.loadImageWithDip(context, entity.getAvatar(), 50, fans.avatarImg);
        } else {
            fans.avatarImg.setImageResource(R.drawable.avatar_boys_default);
        }
        fans.nameText.setText(entity.getUserName());
        // An empty signature hides the line with GONE, so the row closes up; a recycled row that
        // had hidden it is made visible again here.
        if (!TextUtils.isEmpty(entity.getSignature())) {
            fans.signatureText.setVisibility(View.VISIBLE);
            fans.signatureText.setText(entity.getSignature());
        } else {
            fans.signatureText.setVisibility(View.GONE);
        }

        // The avatar has its own click listener, so a tap on it is handled here only: it fires
        // headClick and not itemClick.
        fans.avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; without one, taps do nothing.
                if (onItemClick != null) {
                    onItemClick.headClick(position);
                }
            }
        });

        fans.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Set by setOnItemClick and may stay null.
     */
    private onItemClick onItemClick;

    public void setOnItemClick(FansListAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick {
        void itemClick(int position);

        void headClick(int position);
    }

    private class Fans extends RecyclerView.ViewHolder {

        private ImageView avatarImg;

        private TextView nameText;

        private TextView signatureText;

        public Fans(View itemView) {
            super(itemView);
            avatarImg = (ImageView) itemView.findViewById(R.id.img_left);
            nameText = (TextView) itemView.findViewById(R.id.txt_name);
            signatureText = (TextView) itemView.findViewById(R.id.txt_content);
        }
    }
}
