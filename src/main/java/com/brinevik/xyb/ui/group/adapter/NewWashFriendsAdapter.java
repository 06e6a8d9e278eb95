/*
 * Lists message entries, one row per item of a list the caller owns. Each row shows the sender's
 * avatar, name and time, plus a message body chosen by message type. On the right it shows either
 * a picture thumbnail or the related circle text. Taps on the avatar and on the row are passed,
 * with the row's position, to an optional callback set through setOnItemClick.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.NewWashFriendsEntity;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

//    Describe： 新我的消息-我被评论大数据适配器
public class NewWashFriendsAdapter extends RecyclerView.Adapter{


    private List<NewWashFriendsEntity> mList;
    private Context context;

    /**
     * The list is kept by reference and must not be null, because getItemCount reads its size
     * directly.
     */
    public NewWashFriendsAdapter(Context context,List<NewWashFriendsEntity> mList){
        this.context=context;
        this.mList=mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Fans(LayoutInflater.from(context).inflate(R.layout.item_new_wash_friends, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Fans fans=(Fans) holder;
        NewWashFriendsEntity entity=mList.get(position);
        initData(fans,position,entity);

    }

    private void initData(Fans fans, int position, NewWashFriendsEntity entity) {
        // Without an avatar address the default drawable is set explicitly, replacing any image
        // left from a recycled row.
        if(!TextUtils.isEmpty(entity.getAvatar())){
            ImageUtil.loadImageWithDip(context,entity.getAvatar(),50,fans.avatarImg);
        }else{
            fans.avatarImg.setImageResource(R.drawable.avatar_boys_default);
        }

        //视频显示圈子内容，图片显示缩略图
        if(!TextUtils.isEmpty(entity.getPics())){
            // Only a pics value ending in .mp4 or .MP4 counts as video: the row then shows the
            // video icon and the circle text instead of a thumbnail. Any other non-empty value is
            // loaded as a 55dp image.
            if (entity.getPics().endsWith(".MP4") || entity.getPics().endsWith(".mp4")) {
                fans.img_video.setVisibility(View.VISIBLE);
                fans.img_right.setVisibility(View.GONE);
                fans.txt_circleContent.setVisibility(View.VISIBLE);
                fans.txt_circleContent.setText(entity.getCircleContent());
            }else{
                fans.txt_circleContent.setVisibility(View.GONE);
                fans.img_right.setVisibility(View.VISIBLE);
                fans.img_video.setVisibility(View.GONE);
                ImageUtil.loadImageWithDip(context,entity.getPics(),55,fans.img_right);
            }

        } else {
            // With no pics, the circle text takes the right-hand slot and both images are hidden.
            fans.img_right.setVisibility(View.GONE);
            fans.txt_circleContent.setVisibility(View.VISIBLE);
            fans.img_video.setVisibility(View.GONE);
            fans.txt_circleContent.setText(entity.getCircleContent());
        }

        fans.content.setBackgroundResource(0);
        // Type 0 shows a fixed deleted-comment notice, and 1 shows only the like icon as
        // background with empty text. Any other value shows the comment, prefixed with a reply
        // label when a reply target name exists.
        if(entity.getMessageType()==0){
            // The background is cleared before the type check, so a recycled view does not
            // carry over the like icon.
            fans.content.setText("该评论已被删除");
        }else if(entity.getMessageType()==1){
            fans.content.setText("");
            fans.content.setBackgroundResource(R.drawable.icon_zan);
        }else {
            if(TextUtils.isEmpty(entity.getReplyUserName())){
                fans.content.setText(entity.getContent());
            }else{
                // The span starts at the first occurrence of the name, which is right after the
                // fixed three-character prefix unless the name also occurs inside that prefix.
                // Example: name Tom and content hi put Tom at indexes 3 to 6, and only those
                // characters are coloured blue_nor.
                String str="回复了"+ entity.getReplyUserName() + entity.getContent();
                SpannableString ss = new SpannableString(str);
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_nor)), str.indexOf(entity.getReplyUserName()), str.indexOf(entity.getReplyUserName()) + entity.getReplyUserName().length(), 0);
                fans.content.setText(ss);
            }

        }



        fans.nameText.setText(entity.getUserName());

        fans.time.setText(entity.getAddTimeStr());

        // Both listeners capture the position of this bind and do nothing when no callback is set.
        fans.avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Optional receiver for avatar and row taps, reached through the listeners set in initData.
     */
    private onItemClick onItemClick;

    public void setOnItemClick(NewWashFriendsAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick {
        void headClick(int position);

        void itemClick(int position);
    }

    /**
     * Looks up the row's views once; the avatar is img_left and the thumbnail is img_right.
     */
    private class Fans extends RecyclerView.ViewHolder {

        private ImageView avatarImg;

        private TextView nameText;

        private TextView content;

        private TextView time;

        private ImageView img_right;

        private ImageView img_video;
        private TextView txt_circleContent;

        public Fans(View itemView) {
            super(itemView);
            avatarImg=(ImageView) itemView.findViewById(R.id.img_left);
            nameText=(TextView) itemView.findViewById(R.id.txt_name);
            content=(TextView) itemView.findViewById(R.id.txt_content);
            time=(TextView) itemView.findViewById(R.id.txt_time);
            img_right=(ImageView) itemView.findViewById(R.id.img_right);
            img_video=(ImageView) itemView.findViewById(R.id.img_video);
            txt_circleContent=(TextView) itemView.findViewById(R.id.txt_circleContent);
        }
    }
}
