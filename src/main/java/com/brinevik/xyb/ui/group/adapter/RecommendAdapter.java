/*
 * Fills a ListView of recommended posts, and each row shows a title, a type label, time, like and
 * comment counts, and an optional picture or video preview. Rows are recycled through convertView
 * with a ViewHolder tag, so initData resets visibility on each bind. When the recommended media is
 * a video, the row shows a play icon that passes the same address to AppUtils.playVideo.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

public class RecommendAdapter extends BaseListAdapter<PostEntity> {

    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.recommend_item, null);
            view.setTag(new ViewHolder(view));
        }
        initData(getItem(pos), (ViewHolder) view.getTag());
        return view;
    }

    //设置资料
    private void initData(final PostEntity postEntity, ViewHolder holder) {
        // This 100 by 100 dip load runs for every row, and a second, type-specific load follows
        // further down when a recommended picture exists.
        ImageUtil.loadImageWithDip(mContext, postEntity.getRecommendPic(), 100, 100, holder.postImg);
        holder.postNameText.setText(postEntity.getTitle());
        //判断帖子类型
        if (postEntity.getType() == 1) {
            holder.shareText.setText("求助");
        } else if (postEntity.getType() == 3) {
            holder.shareText.setText("吐槽");
        } else if (postEntity.getType() == 2) {
            holder.shareText.setText("吐槽");
        }
        holder.timeText.setText(postEntity.getPostTime());
        // Counts are formatted through the praise_num and comment_num string resources.
        holder.praiseText.setText(mContext.getString(R.string.praise_num, postEntity.getLikeNum()));
        holder.commendText.setText(mContext.getString(R.string.comment_num, postEntity.getCommentNum()));

        // An empty recommendPic hides the media area. Otherwise a video address gets a play icon
        // and a frame from loadVideoImage, and any other address loads as a 90 by 70 dip image.
        if (TextUtils.isEmpty(postEntity.getRecommendPic())) {
            holder.postImageLayout.setVisibility(View.GONE);
        } else {
            holder.postImageLayout.setVisibility(View.VISIBLE);
            if (AppUtils.isVideoFile(postEntity.getRecommendPic())) {
                holder.playImg.setVisibility(View.VISIBLE);
                ImageUtil.loadVideoImage(postEntity.getRecommendPic(), holder.postImg);
            } else {
                holder.playImg.setVisibility(View.GONE);
                ImageUtil.loadImageWithDip(mContext, postEntity.getRecommendPic(), 90, 70, holder.postImg);
            }
        }

        //视频播放事件
        holder.playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.playVideo(mContext, postEntity.getRecommendPic());
            }
        });
    }

    protected class ViewHolder {

        private RelativeLayout postImageLayout;
        private RoundedImageView postImg;
        private ImageView playImg;
        private TextView postNameText;
        private TextView shareText;
        private TextView timeText;
        private TextView praiseText;
        private TextView commendText;
        private TextView essence_txt;

        public ViewHolder(View view) {
            postImageLayout = (RelativeLayout) view.findViewById(R.id.post_img_layout);
            postImg = (RoundedImageView) view.findViewById(R.id.post_img);
            playImg = (ImageView) view.findViewById(R.id.play_img);
            postNameText = (TextView) view.findViewById(R.id.post_name_text);
            shareText = (TextView) view.findViewById(R.id.share_text);
            timeText = (TextView) view.findViewById(R.id.time_text);
            praiseText = (TextView) view.findViewById(R.id.praise_text);
            commendText = (TextView) view.findViewById(R.id.commend_text);
            essence_txt=view.findViewById(R.id.essence_txt);
        }
    }
}
