/*
 * Shows help posts with the author's avatar, a header built from author name, teacher flag, level
 * and VIP data, expandable text, optional photos, time and comment count. getView inflates
 * my_help_item once per row and keeps its holder in the tag. initializeViews then rebinds every
 * shown field for the post at that position, so nothing from a previous post survives on a reused
 * row. setImageWidth should be called before rows are bound so photos get their width.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.HeadTypeView;
import com.brinevik.xyb.view.MoreTextView;
import com.brinevik.xyb.view.PostPhotoLayout;
import com.brinevik.xyb.view.RoundImageView;

public class MyHelpItemAdapter extends BaseListAdapter<PostEntity> {
    private Context mContext;

    private int screenWidth;
    /**
     * The width handed to PostPhotoLayout on each bind; 0 until set.
     */
    private int imageWidth;
    private StringBuffer stringBuffer;

    public MyHelpItemAdapter(Context context) {
        super(context);
        this.mContext = context;
        stringBuffer = new StringBuffer();
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_help_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(final PostEntity entity, ViewHolder holder) {
        stringBuffer.setLength(0);

        // The size 30 is passed as given, and avatar_boys_default is the fallback image.
        ImageUtil.loadAvatar(mContext, entity.getAvatar(), 30, holder.avatarImg, R.drawable.avatar_boys_default);

        MoreTextView.OnOpenClickListener onOpenClickListener = new MoreTextView.OnOpenClickListener() {
            @Override
            public void onOpen(boolean isOpen) {
                // Saving the state on the post keeps the expanded or collapsed text when the row
                // is scrolled away and reused.
                entity.setOpen(isOpen);
            }
        };
        holder.contentText.setText(entity.getContent(), onOpenClickListener, entity.isOpen());

        // isTeacher is an int turned into a boolean, so any nonzero value counts. The fourth value
        // is true when the post has no VIP name.
        holder.headTypeView.setData(new UserHeadBean(entity.getUserName(), entity.getIsTeacher() != 0, entity.getUserLevel(), TextUtils.isEmpty(entity.getVipName()), entity.getVipIcon()));

        // Both branches set visibility because a reused row may carry the photo state of another
        // post.
        if (TextUtils.isEmpty(entity.getPics())) {
            holder.photoLayout.setVisibility(View.GONE);
        } else {
            holder.photoLayout.setVisibility(View.VISIBLE);
            holder.photoLayout.setPostData(entity.getPics(), imageWidth);
        }
        holder.timeText.setText(entity.getPostTime());
        // comment_num is a format string filled with the post's comment count.
        holder.commentNumText.setText(mContext.getString(R.string.comment_num, entity.getCommentNum()));

    }

    protected class ViewHolder {
        private MoreTextView contentText;
        private PostPhotoLayout photoLayout;
        private TextView timeText;
        private TextView commentNumText;

        private RoundImageView avatarImg;
        private TextView nameText;
        private ImageView authImg;
        private ImageView identityImg;
        private ImageView medalImg;
        private TextView level_txt;
        private HeadTypeView headTypeView;

        public ViewHolder(View view) {

            contentText = (MoreTextView) view.findViewById(R.id.more_text);
            photoLayout = (PostPhotoLayout) view.findViewById(R.id.photo_layout);
            timeText = (TextView) view.findViewById(R.id.time_text);
            commentNumText = (TextView) view.findViewById(R.id.comment_num_text);

            avatarImg = (RoundImageView) view.findViewById(R.id.avatar_img);
            nameText = (TextView) view.findViewById(R.id.name_text);
            authImg = (ImageView) view.findViewById(R.id.auth_img);
            identityImg = (ImageView) view.findViewById(R.id.identity_img);
            medalImg = (ImageView) view.findViewById(R.id.medal_img);
            level_txt = (TextView) view.findViewById(R.id.level_txt);
            headTypeView = view.findViewById(R.id.head_type_view);
        }
    }

}
