/*
 * Shows users who can be invited to answer a post, on top of BaseListAdapter, which supplies the
 * items, the inflater and mContext. Each row shows avatar, name, signature and an invite button
 * styled by the entity's checked value. Tapping the button of a user whose checked value is 0
 * forwards that user id and the row position to the header listener. The adapter never changes
 * checked itself, so the caller must update the entity and refresh the list for the row to show as
 * invited.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.InviteUserEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.HeadTypeView;
import com.brinevik.xyb.view.PostDetailHeaderLayout;
import com.brinevik.xyb.view.RoundImageView;

/**
 * 邀请用户
 */
public class InviteCommentItemAdapter extends BaseListAdapter<InviteUserEntity> {
    private PostDetailHeaderLayout.OnHeaderClickListener listener;

    public InviteCommentItemAdapter(Context context, PostDetailHeaderLayout.OnHeaderClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row and its tagged holder, and inflates a new row only when none is
        // given.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.invite_comment_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        initializeViews(getItem(position),(ViewHolder)convertView.getTag(),position);
        return convertView;
    }

    private void initializeViews(final InviteUserEntity entity, ViewHolder holder, final int position){
        //头像
        ImageUtil.loadAvatar(mContext, entity.getAvatar(), 35, holder.avatarImg, R.drawable.avatar_boys_default);
        //用户名
        holder.nameText.setText(entity.getUserName());
        //签名
        holder.signatureText.setText(entity.getSignature());
        //是否已邀请
        holder.inviteCommentText.setBackgroundResource(entity.getChecked()==1? R.drawable.invite_comment_bg_hor:
                R.drawable.invite_comment_bg);
        // Only a checked value of 1 gets the invited background and the grey sub_content color.
        // Every other value gets the blue style, but the tap check below accepts only 0.
        holder.inviteCommentText.setTextColor(entity.getChecked()==1?
                mContext.getResources().getColor(R.color.sub_content):mContext.getResources().getColor(R.color.blue_nor));
        //邀请回答
        holder.inviteCommentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps on users already invited, so a repeat tap sends no second invite.
                if (entity.getChecked() == 0) {
                    listener.onInviteCommentClick(entity.getUserId(),position);
                }
            }
        });
    }

    /**
     * Cached view lookups for one row, kept in the row's tag.
     */
    protected class ViewHolder {
        private RoundImageView avatarImg;      //头像
        private TextView nameText;             //姓名
        private TextView signatureText;        //个人签名
        private TextView inviteCommentText;    //邀请回答
        private HeadTypeView headTypeView;     //等级以及加V标识

        public ViewHolder(View view) {
            avatarImg = (RoundImageView) view.findViewById(R.id.avatar_img);
            nameText = (TextView) view.findViewById(R.id.name_text);
            signatureText = (TextView) view.findViewById(R.id.signature_text);
            inviteCommentText = (TextView) view.findViewById(R.id.invite_comment_text);
            headTypeView = (HeadTypeView) view.findViewById(R.id.head_type_view);
        }
    }
}
