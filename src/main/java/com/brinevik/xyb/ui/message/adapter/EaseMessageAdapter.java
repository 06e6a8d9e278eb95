/*
 * Shows chat messages as four kinds of row: sent or received, text or picture. getItemViewType
 * picks the kind from the message's picture and direction, getView inflates the matching layout
 * once per recycled row and keeps a ViewHolder in its tag, and initializeViews fills it in.
 * Tapping a picture opens a full-screen preview.
 */
package com.brinevik.xyb.ui.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ChatMessageEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.RoundImageView;

import java.util.ArrayList;

public class EaseMessageAdapter extends BaseListAdapter<ChatMessageEntity> {

    /**
     * Row-type ids 0 to 3; ListView needs them to fall between 0 and getViewTypeCount() minus one.
     */
    private static final int MESSAGE_TYPE_SENT_TXT = 0;
    private static final int MESSAGE_TYPE_RECEIVE_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    private static final int MESSAGE_TYPE_RECEIVE_IMAGE = 3;
    private String headUrl;

    public EaseMessageAdapter(Context context) {
        super(context);
    }
    //发送txt ; 接受txt; 发送图片; 接收图片

    @Override
    public int getItemViewType(int position) {
        ChatMessageEntity messageEntity = getItem(position);
        // An empty picture means a text row. Only a direction of exactly "left" counts as
        // received, and any other value, null included, is treated as sent.
        if (TextUtils.isEmpty(messageEntity.getPic())) {
            if ("left".equals(messageEntity.getDirect())) {//接收
                return MESSAGE_TYPE_RECEIVE_TXT;
            } else {//发送
                return MESSAGE_TYPE_SENT_TXT;
            }
        } else {//图片
            if ("left".equals(messageEntity.getDirect())) {//接收
                return MESSAGE_TYPE_RECEIVE_IMAGE;
            } else {//发送
                return MESSAGE_TYPE_SENT_IMAGE;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of row types, so that ListView hands back recycled views only for
        // the same layout.
        return 4;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            // Every value that getItemViewType can return has a case here, so convertView is
            // always inflated before its tag is set.
            switch (getItemViewType(position)) {
                case MESSAGE_TYPE_SENT_TXT:
                    convertView = inflater.inflate(R.layout.ease_row_sent_message, null);
                    break;
                case MESSAGE_TYPE_RECEIVE_TXT:
                    convertView = inflater.inflate(R.layout.ease_row_received_message, null);
                    break;
                case MESSAGE_TYPE_SENT_IMAGE:
                    convertView = inflater.inflate(R.layout.ease_row_sent_picture, null);
                    break;
                case MESSAGE_TYPE_RECEIVE_IMAGE:
                    convertView = inflater.inflate(R.layout.ease_row_received_picture, null);
                    break;
            }
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    public int  itemTypeCount ;

    private void initializeViews(final ChatMessageEntity object, ViewHolder holder) {
        // Time and avatar are set for every row kind, with the avatar loaded at size 40 and the
        // default image as fallback.
        holder.timeText.setText(object.getAddTimeStr());
        ImageUtil.loadAvatar(mContext, object.getAvatar(), 40, holder.avatarImg, R.drawable.avatar_boys_default);

        // Text rows set only contentText and picture rows set only imageImg, matching the views
        // that each kind's layout is bound through.
        if (TextUtils.isEmpty(object.getPic())) {
            holder.contentText.setText(object.getContent());
        } else {//发送图片
            // The click listener is replaced on each bind, so a recycled row opens the picture of
            // the message it now shows.
            holder.imageImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview gets a one-item list holding this message's picture under
                    // "photos_path".
                    ArrayList<String> list = new ArrayList<>();
                    list.add(object.getPic());
                    Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
                    intent.putExtra("photos_path", list);
                    mContext.startActivity(intent);
                }
            });
            ImageUtil.loadImageWithDip(mContext, object.getPic(), 70, 90, holder.imageImg);
        }

    }

    private class ViewHolder {
        private TextView timeText;
        private RoundImageView avatarImg;
        private TextView contentText;
        private ImageView imageImg;

        public ViewHolder(View convertView) {
            timeText = (TextView) convertView.findViewById(R.id.time_text);
            avatarImg = (RoundImageView) convertView.findViewById(R.id.avatar_img);
            contentText = (TextView) convertView.findViewById(R.id.content_text);
            imageImg = (ImageView) convertView.findViewById(R.id.image);
        }

    }

}
