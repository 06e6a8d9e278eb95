/*
 * Supplies rows for a list of posts in one of two layouts. When isEssence equals
 * TAB_POSITION_TYPE, each row shows only the post title with custom spacing. Otherwise it shows
 * the full post: avatar, essence label, expandable content, photos, tag, time, answer count and an
 * optional section heading. The setters for mode, image width, counts and tab hold state that
 * getView reads on every call, so changes show once the list redraws its rows. Headings appear
 * only on tab 1, at position 0 and at position nowNumber.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.ChangeTextViewSpace;
import com.brinevik.xyb.view.HeadTypeView;
import com.brinevik.xyb.view.MoreTextView;
import com.brinevik.xyb.view.PostPhotoLayout;
import com.brinevik.xyb.view.RoundImageView;

public class HelpItemAdapter extends BaseListAdapter<PostEntity> {
    private Context mContext;
    private StringBuffer stringBuffer;
    private int allNumber;
    private int nowNumber;
    private int reserved;
    /**
     * Holds the tab id from setTabId; only the value 1 enables section headings.
     */
    private int mCurrent = 0;
    private int isEssence;
    private int imageWidth,screenWidth;

    public HelpItemAdapter(Context context) {
        super(context);
        mContext = context;
        stringBuffer = new StringBuffer();
    }

    public void setIsEssence(int mIsEssence) {
        this.isEssence = mIsEssence;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }
    public void setScreenWidth(int screenWidth) {this.screenWidth = screenWidth;}
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view and holder are inflated on every call instead of reusing convertView, so the
        // tag is always the holder just created. The layout is picked from isEssence as it is at
        // the time of the call.
        if (isEssence == TAB_POSITION_TYPE) {
            convertView = inflater.inflate(R.layout.selection_layout, parent, false);
            convertView.setTag(new ViewHolder1(convertView));
            initData(getItem(position), (ViewHolder1) convertView.getTag(),position);
        } else {
            convertView = inflater.inflate(R.layout.new_help_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
            initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);
        }
        return convertView;
    }

    /**
     * This is the isEssence value that switches getView to the title-only layout.
     */
    public int TAB_POSITION_TYPE = 2;//只针对精选


    private void initData(PostEntity entity, ViewHolder1 viewHolder, int position) {
        viewHolder.txt_contenr.setSpacing(15);
        viewHolder.txt_contenr.setText(entity.getTitle());
    }

    private void initializeViews(final PostEntity entity, final ViewHolder holder, final int position) {
        stringBuffer.setLength(0);
        ImageUtil.loadAvatar(mContext, entity.getAvatar(), 30, holder.avatarImg, R.drawable.avatar_boys_default);
        // Only an isEssence of exactly 1 shows the essence label.
        if (entity.getIsEssence() == 1){
            holder.essence_txt.setVisibility(View.VISIBLE);
        }else {
            holder.essence_txt.setVisibility(View.GONE);
        }

        // Saves the expand state into the entity, so a row rebuilt by getView shows the same
        // expanded or collapsed text.
        MoreTextView.OnOpenClickListener listener=new MoreTextView.OnOpenClickListener() {
            @Override
            public void onOpen(boolean isOpen) {
                entity.setOpen(isOpen);
            }
        };
        holder.contentText.setText(entity.getContent(),listener,entity.isOpen());
        if (TextUtils.isEmpty(entity.getPics())) {
            holder.photoLayout.setVisibility(View.GONE);
        } else {

            holder.photoLayout.setVisibility(View.VISIBLE);
            // Photos are sized with the width given through setImageWidth; it stays 0 if that
            // setter was never called.
            holder.photoLayout.setPostData(entity.getPics(), imageWidth);
            // A tap on the photo area that is not on a photo opens PostDetailActivity with this
            // post's id.
            holder.photoLayout.setNullClick(new PostPhotoLayout.nullClick() {
                @Override
                public void nullClick() {
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("post_id", entity.getId());
                    mContext.startActivity(intent);
                }
            });
        }
        holder.tagText.setText(entity.getPostTagName());
        holder.timeText.setText(entity.getPostTime());
        // The answer_num string resource is formatted with the post's comment count.
        holder.commentNumText.setText(mContext.getString(R.string.answer_num, entity.getCommentNum()));
        holder.headTypeView.setData(new UserHeadBean(entity.getUserName(),entity.getIsTeacher()!=0
                ,entity.getUserLevel(),TextUtils.isEmpty(entity.getVipName()),entity.getVipIcon()));
        // The "new" badge follows the entity's isNow flag.
        if (entity.getIsNow()) {
            holder.number.setVisibility(View.VISIBLE);
        } else {
            holder.number.setVisibility(View.GONE);
        }
        // On tab 1, a heading is shown at row 0 and at row nowNumber, and its text depends on that
        // row's isNow flag. For example, if the first 3 posts are current and nowNumber is 3, row
        // 0 shows new_help with 3 and row 3 shows all_help with allNumber. If nowNumber is 0, only
        // row 0 gets a heading.
        if (mCurrent == 1) {
            if (position == 0 || position == nowNumber) {
                if (entity.getIsNow()) {
                    holder.title.setText(mContext.getString(R.string.new_help, nowNumber));
                } else {
                    holder.title.setText(mContext.getString(R.string.all_help, allNumber));
                }
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.GONE);
            }
        } else {
            holder.title.setVisibility(View.GONE);
        }
    }

    /**
     * The total shown in the all_help heading.
     */
    public void setAllNumber(int mAllNumber) {
        this.allNumber = mAllNumber;
    }

    /**
     * Both the count shown in the new_help heading and the row index of the second heading.
     */
    public void setNowNumber(int mNowNumber) {
        this.nowNumber = mNowNumber;
    }

    public int getNowNumber() {
        return nowNumber;
    }

    /**
     * A value of 1 enables the section headings in initializeViews.
     */
    public void setTabId(int tabId) {
        mCurrent = tabId;
    }

    public int getmCurrent() {
        return mCurrent;
    }

    /**
     * Holds the views of the full post layout. Only some of them are filled in by initializeViews.
     */
    protected class ViewHolder {
        private HeadTypeView headTypeView;
        private RoundImageView avatarImg;
        private ImageView authImg;
        private ImageView identityImg;
        private ImageView medalImg;
        private TextView rewardText, statusText, tagText, timeText, commentNumText,essence_txt;
        private PostPhotoLayout photoLayout;
        private TextView level_txt, number, title;
        private MoreTextView contentText;

        public ViewHolder(View view) {
            headTypeView = (HeadTypeView) view.findViewById(R.id.head_type_view);
            number = (TextView) view.findViewById(R.id.txt_new);
            avatarImg = (RoundImageView) view.findViewById(R.id.avatar_img);
            authImg = (ImageView) view.findViewById(R.id.auth_img);
            identityImg = (ImageView) view.findViewById(R.id.identity_img);
            medalImg = (ImageView) view.findViewById(R.id.medal_img);
            rewardText = (TextView) view.findViewById(R.id.reward_text);
            statusText = (TextView) view.findViewById(R.id.status_text);
            contentText = (MoreTextView) view.findViewById(R.id.more_text);
            photoLayout = (PostPhotoLayout) view.findViewById(R.id.photo_layout);
            tagText = (TextView) view.findViewById(R.id.tag_text);
            timeText = (TextView) view.findViewById(R.id.time_text);
            commentNumText = (TextView) view.findViewById(R.id.comment_num_text);
            level_txt = (TextView) view.findViewById(R.id.level_txt);
            essence_txt = view.findViewById(R.id.essence_txt);
            title = (TextView) view.findViewById(R.id.user_title);
        }
    }

    /**
     * Holds the single title view of the title-only layout.
     */
    protected class ViewHolder1 {
        private ChangeTextViewSpace txt_contenr;
        public ViewHolder1(View view) {
            txt_contenr =  view.findViewById(R.id.txt_contenr);
        }
    }
}
