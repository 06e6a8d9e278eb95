/*
 * Binds post comments to a RecyclerView, choosing a head layout (view type 0) or a comment item
 * layout (view type 1) in onCreateViewHolder and sending each holder to its init method in
 * onBindViewHolder. For each comment row, initItemView fills in the avatar, name, text, photos,
 * time, signature, like state, badges and nested replies. It also wires clicks that either report
 * to the CommentOnClickListener given through setListener or start activities directly through
 * mContext. Comment text that has keyword entries is highlighted by setKey, and tapping a keyword
 * opens a description dialog through the shared lisener. Binding and click handling read listener
 * and imageWidth, so setListener and setImageWidth should be called before rows are bound.
 */
package com.brinevik.xyb.ui.find.recruit.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostCommentEntity;
import com.brinevik.xyb.entity.PostCommentReplyEntity;
import com.brinevik.xyb.entity.WordsEntity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.ui.group.adapter.CommentReplyItemAdapter;
import com.brinevik.xyb.ui.login.LoginActivity;
import com.brinevik.xyb.ui.me.AuthActivity;
import com.brinevik.xyb.ui.me.CompanyAuthActivity;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.CommentPhotoLayout;
import com.brinevik.xyb.view.CustomerListView;
import com.brinevik.xyb.view.RoundImageView;
import com.brinevik.xyb.view.textview.MyTextView_2;
import com.brinevik.xyb.view.textview.model.KeyBean;
import com.brinevik.xyb.widget.dialog.AuthDialog;
import com.brinevik.xyb.widget.dialog.SelectAuthDialog;

import java.util.ArrayList;
import java.util.List;

public class IdleDetailsAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate layouts, load images, open dialogs and start activities, so it must be a
     * context that can start activities and show dialogs.
     */
    private Context mContext;
    /**
     * Indexed with the same position RecyclerView passes to onBindViewHolder, so list indices and
     * adapter positions line up one to one.
     */
    private List<PostCommentEntity> mList;
    /**
     * The click handlers call this without a null check, so it must be set through setListener
     * before any row is clicked.
     */
    private CommentOnClickListener listener;
    /**
     * Passed to CommentPhotoLayout.setData on every bind; it stays 0 until setImageWidth is
     * called.
     */
    private int imageWidth;

    /**
     * Replaced by a new list on each setKey call, so it only holds the keywords of the most
     * recently bound comment.
     */
    ArrayList<KeyBean> keyBeanList = new ArrayList<>();

    /**
     * One instance is shared by every row; MyTextView_2 calls it with the WordsEntity of the
     * tapped keyword, which opens the description dialog.
     */
    private MyTextView_2.MyTextLisener lisener = new MyTextView_2.MyTextLisener() {

        @Override
        public void textOclik(WordsEntity word) {

            showAlertDialog(word);

        }
    };


    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up on the next bind.
     */
    public IdleDetailsAdapter(List<PostCommentEntity> mlist, Context context){
        this.mList = mlist;
        this.mContext = context;
    }

    /**
     * Maps view type 0 to the head layout and 1 to the comment layout; each is inflated with
     * attachToRoot false because RecyclerView attaches the views itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        switch (viewType) {
            case 0:
                return new HeadViewHodle(LayoutInflater.from(mContext).inflate(R.layout.adapter_idle_details_head, viewGroup, false));
            case 1:
                return new ItemViewHodle(LayoutInflater.from(mContext).inflate(R.layout.adapter_idle_details_list, viewGroup, false));

        }

        // Any view type other than 0 or 1 falls through to this null.
        return null;

    }

    //定义接口、
    public interface CommentOnClickListener{

        /**
         * 点赞
         *
         * @param position
         *            被点赞位置
         * @param details
         *            评论者用户ID
         * @param num
         *            被点赞评论ID
         */
        void onPraise(int position, long details, long num);
        /**
         * 举报
         *
         * @param num
         *            被举报评论ID
         */
        void onComplaints(long num);
        /**
         *  设置打赏
         *
         */
        void onReward(long postId,long aduitId,int position);
        /**
         * 留言
         *
         */
        void onMsg(long postId,String content);
        /**
         *  回复
         *
         */
        void onComment(PostCommentReplyEntity entity, long details, int position, int pos);
        /**
         *  关键词点击事件
         *
         */
        void onCliklisener(int position);
    }

    /**
     * Dispatches on the holder's class rather than the view type, handing each init method the
     * mList entry at the same position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder Hodle, int position) {

        if(Hodle instanceof HeadViewHodle){

            initHeadView(((HeadViewHodle) Hodle),position,mList.get(position));

        }else if(Hodle instanceof ItemViewHodle){

            initItemView(((ItemViewHodle)Hodle),position,mList.get(position));

        }
    }

    /**
     * Replaces any previous listener; rows bound earlier pick up the new one when clicked, because
     * their handlers read the field at click time.
     */
    public void setListener(CommentOnClickListener listener){

        this.listener = listener;

    }


    /**
     * RecyclerView's default returns 0 for every position, and onCreateViewHolder maps 0 to the
     * head layout.
     */
    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {

        return 0;
    }


    private void initHeadView(HeadViewHodle hodle, int position, PostCommentEntity postCommentEntity) {










    }

    /**
     * Every view's visibility is set in both branches of each check, because holders are recycled
     * and would otherwise keep the previous row's state.
     */
    private void initItemView(ItemViewHodle hodle, final int position, final PostCommentEntity entity) {
        ImageUtil.loadAvatar(mContext, entity.getAvatar(), 35, hodle.avatarImg,R.drawable.avatar_boys_default);
        hodle.nameText.setText(entity.getUserName());
        // 加载评论内容
        if (TextUtils.isEmpty(entity.getContent())) {
            hodle.contentText.setVisibility(View.GONE);
        } else {
            hodle.contentText.setVisibility(View.VISIBLE);
            // Clears any keyword click handler left by a recycled row; setKey installs a new one
            // only when this comment has keywords.
            hodle.contentText.setOnClickListener(null);
            // A null or empty words list falls back to plain text; only a non-empty list goes
            // through setKey for highlighting.
            if (entity.getWords() != null) {
                if (entity.getWords().size() != 0) {
                    setKey(hodle, entity, position);
                } else {
                    hodle.contentText.setText(entity.getContent());
                }
            } else {
                hodle.contentText.setText(entity.getContent());
            }
        }
        // 加载图片
        if (!TextUtils.isEmpty(entity.getPics())) {
            hodle.photoLayout.setVisibility(View.VISIBLE);
            hodle.photoLayout.setData(entity.getPics(), imageWidth);
        } else {
            hodle.photoLayout.setVisibility(View.GONE);
        }
        hodle.commentTimeText.setText(entity.getAddTimeStr());
        // 签名
        if (!TextUtils.isEmpty(entity.getSignature())) {
            hodle.signature_text.setVisibility(View.VISIBLE);
            hodle.signature_text.setText(entity.getSignature());
        } else {
            hodle.signature_text.setVisibility(View.GONE);
        }
        // A count of 0 or less shows an empty label, so 0 shows nothing and 5 shows "5"; isLike
        // equal to 0 picks the unliked icon, and any other value picks the pressed icon.
        hodle.praiseNumText.setText(entity.getLikeNum() > 0 ? String.valueOf(entity.getLikeNum()) : "");
        hodle.praiseImg.setImageResource(entity.getIsLike() == 0 ? R.drawable.icon_zan : R.drawable.icon_zan_pre);
        // The nested reply list shows only when replies exist; it gets this comment's id and row
        // position so reply taps can be traced back to it.
        if (entity.getCommentReply() != null && !entity.getCommentReply().isEmpty()) {
            hodle.replyListview.setVisibility(View.VISIBLE);
            initReplyAdapter(hodle.replyListview, entity.getCommentReply(), entity.getId(), position);
        } else {
            hodle.replyListview.setVisibility(View.GONE);
        }
        // Reports the comment id, not the row position, to the complaint handler.
        hodle.moreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onComplaints(entity.getId());
            }
        });
        // position is captured when the row is bound, so the callback receives the row index from
        // that bind along with the author's user id and the comment id.
        hodle.praiseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPraise(position, entity.getUserId(), entity.getId());
            }
        });
        hodle.avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserCenterActivity.class);
                intent.putExtra("user_id", entity.getUserId());
                mContext.startActivity(intent);
            }
        });
        // Builds a reply from the current user aimed at the comment itself: replyUserId and the
        // last argument are -1, where reply-list taps pass the tapped reply's user id and row
        // index.
        hodle.msgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PostCommentReplyEntity replyEntity = new PostCommentReplyEntity();
                replyEntity.setUserId(XYBApplication.getInstance().getUserId_2());
                replyEntity.setUserName(XYBApplication.getInstance().getUserName());
                replyEntity.setReplyUserId(-1);
                listener.onComment(replyEntity, entity.getId(), position, -1);
            }
        });
        // Levels 1, 2 and 3 share icon_v_red, 4 uses group_level, and 0 hides the badge; any other
        // value leaves authImg as the recycled view had it.
        switch (entity.getUserLevel()) {
            case 0:
                hodle.authImg.setVisibility(View.GONE);
                break;
            case 1:
                hodle.authImg.setVisibility(View.VISIBLE);
                hodle.authImg.setImageResource(R.drawable.icon_v_red);
                break;
            case 2:
                hodle.authImg.setVisibility(View.VISIBLE);
                hodle.authImg.setImageResource(R.drawable.icon_v_red);
                break;
            case 3:
                hodle.authImg.setVisibility(View.VISIBLE);
                hodle.authImg.setImageResource(R.drawable.icon_v_red);
                break;
            case 4:
                hodle.authImg.setVisibility(View.VISIBLE);
                hodle.authImg.setImageResource(R.drawable.group_level);
                break;
        }
        // Three tiers by score level: below 6, 6 to 10, and 11 or more. For example, 8 shows the
        // gray teacher and medal icons with "lv8", and 12 shows the yellow ones with "lv12".
        if (entity.getScoreLevel() < 6) {
            hodle.identityImg.setVisibility(View.GONE);
            hodle.medalImg.setVisibility(View.GONE);
            hodle.level_txt.setVisibility(View.GONE);
            // Within the lowest tier, only levels 1 to 5 show the brown medal and label, so 3
            // shows "lv3"; 0 or negative keeps the identity, medal and label all hidden.
            if (0 < entity.getScoreLevel()) {
                hodle.medalImg.setVisibility(View.VISIBLE);
                hodle.level_txt.setVisibility(View.VISIBLE);
                hodle.medalImg.setImageResource(R.drawable.icon_medal_brown);
                hodle.level_txt.setTextColor(mContext.getResources().getColor(R.color.cF5BB8A));
                hodle.level_txt.setText("lv" + entity.getScoreLevel());
            }
        } else if (entity.getScoreLevel() < 11) {
            hodle.identityImg.setVisibility(View.VISIBLE);
            hodle.medalImg.setVisibility(View.VISIBLE);
            hodle.level_txt.setVisibility(View.VISIBLE);
            hodle.identityImg.setImageResource(R.drawable.icon_teacher_gray);
            hodle.medalImg.setImageResource(R.drawable.icon_medal_gray);
            hodle.level_txt.setTextColor(mContext.getResources().getColor(R.color.cB6B6B7));
            hodle.level_txt.setText("lv" + entity.getScoreLevel());
        } else {
            hodle.identityImg.setVisibility(View.VISIBLE);
            hodle.medalImg.setVisibility(View.VISIBLE);
            hodle.level_txt.setVisibility(View.VISIBLE);
            hodle.identityImg.setImageResource(R.drawable.icon_teacher_yellow);
            hodle.medalImg.setImageResource(R.drawable.icon_medal_yellow);
            hodle.level_txt.setTextColor(mContext.getResources().getColor(R.color.cE1A546));
            hodle.level_txt.setText("lv" + entity.getScoreLevel());
        }
        // Uses nothing from this comment: AuthDialog's completion opens SelectAuthDialog, which
        // starts AuthActivity for a personal choice or CompanyAuthActivity for a company choice.
        hodle.authImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AuthDialog(mContext, new AuthDialog.OnClickListener() {
                    @Override
                    public void onComplete() {
                        new SelectAuthDialog(mContext, new SelectAuthDialog.OnClickListener() {
                            @Override
                            public void onClickPersonage() {
                                mContext.startActivity(new Intent(mContext, AuthActivity.class));
                            }

                            @Override
                            public void onClickCompany() {
                                mContext.startActivity(new Intent(mContext, CompanyAuthActivity.class));
                            }
                        }).show();
                    }
                }).show();
            }
        });
    }
    // 设置图片宽度
    public void setImageWidth(int imageWidth) {
        // Only applies to rows bound after this call; rows already on screen keep the width they
        // were given.
        this.imageWidth = imageWidth;
    }

    /**
     * Turns each WordsEntity into a KeyBean keyed by its dictWord, lets MyTextView_2 mark those
     * words in the content, and makes taps on the text outside a keyword report the row through
     * onCliklisener.
     */
    public void setKey(ItemViewHodle hodle, final PostCommentEntity entity, final int pop) {
        // A fresh list per call, so keywords from a previously bound comment are never mixed into
        // this one.
        keyBeanList = new ArrayList<>();
        for (int i = 0; i < entity.getWords().size(); i++) {
            keyBeanList.add(new KeyBean(entity.getWords().get(i).getDictWord(), entity.getWords().get(i)));
        }
        hodle.contentText.insertData(entity.getContent(), "123", keyBeanList, lisener);
        hodle.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCliklisener(pop);
            }
        });
    }


    /**
     * Shows the keyword's word, its HTML description and its picture, with one button that opens
     * the related post and one that closes the dialog.
     */
    private void showAlertDialog(final WordsEntity content) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_keyword, null);
        dialog.setView(inflate);
        dialog.show();
        Window window = dialog.getWindow();
        // Runs after show() so it replaces the layout that AlertDialog installs when it is shown;
        // the findViewById calls below then search this layout.
        window.setContentView(R.layout.dialog_keyword);
        //设置窗口大小
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView sureText = (TextView) dialog.findViewById(R.id.txt_sure);
        TextView keyWordsText = (TextView) dialog.findViewById(R.id.txt_keyWords);
        TextView keyContentText = (TextView) dialog.findViewById(R.id.txt_keyContent);
        ImageView deleteImg = (ImageView) dialog.findViewById(R.id.img_delete);
        ImageView picImg = (ImageView) dialog.findViewById(R.id.img);

        keyWordsText.setText(content.getDictWord());
        // dictDesc is parsed as HTML, so tags in it are rendered as formatting instead of shown as
        // text.
        keyContentText.setText(Html.fromHtml(content.getDictDesc()));
        // The picture is loaded at a fixed 100 by 100 dip.
        ImageUtil.loadImageWithDip(mContext, content.getRecommendPic(), 100, 100, picImg);


        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a session key the user is sent to login and the dialog stays open; with
                // one, the post is opened and the dialog is dismissed.
                if (TextUtils.isEmpty(XYBApplication.getInstance().getSessionKey())) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("post_id", content.getPostId());
                    mContext.startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        // Only closes the dialog; nothing is reported to the listener.
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 回复列表适配器
     *
     * @param list
     * @param commentId
     * @param pos
     */
    private void initReplyAdapter(CustomerListView view, List<PostCommentReplyEntity> list, final long commentId, final int pos) {
        // A new reply adapter is created on every bind, so a recycled row never keeps the previous
        // comment's replies.
        final CommentReplyItemAdapter adapter = new CommentReplyItemAdapter(mContext);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped reply from the adapter rather than from list, so the entry
                // matches what the nested list shows.
                final PostCommentReplyEntity entity = adapter.getItem(position);
                final PostCommentReplyEntity replyEntity = new PostCommentReplyEntity();
                // The new reply takes the tapped reply's id and is aimed at that reply's author,
                // while the current user becomes the author of the new reply.
                replyEntity.setId(entity.getId());
                replyEntity.setUserId(XYBApplication.getInstance().getUserId_2());
                replyEntity.setUserName(XYBApplication.getInstance().getUserName());
                replyEntity.setReplyUserId(entity.getUserId());
                replyEntity.setReplyUserName(entity.getUserName());
                // Passes the parent comment id, the outer row position and the tapped reply's
                // index, so the handler can tell which reply in which row was answered.
                listener.onComment(replyEntity, commentId, pos, position);
            }
        });
        // The data is set before the adapter is attached, so the nested list has its rows on the
        // first layout.
        adapter.setDataList(list);
        view.setAdapter(adapter);
    }


    /**
     *  头部视图
     */
    private class HeadViewHodle extends RecyclerView.ViewHolder {

        public HeadViewHodle(View itemView) {
            super(itemView);



















        }
    }


    /**
     * Looks up every view of a comment row once, so binding does not repeat findViewById for each
     * view.
     */
    private class ItemViewHodle extends RecyclerView.ViewHolder {

        private RoundImageView avatarImg;
        private TextView nameText,signature_text,praiseNumText,level_txt;
        private TextView commentTimeText;
        private ImageView praiseImg, msgImg,authImg,medalImg,identityImg;
        private ImageButton moreImg;
        private CommentPhotoLayout photoLayout;
        private MyTextView_2 contentText ;
        private CustomerListView replyListview;


        /**
         * Each field's declared type must match the view behind its id in
         * adapter_idle_details_list; for example, content_text must be a MyTextView_2, or the
         * generic findViewById cast throws.
         */
        public ItemViewHodle(View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            nameText =  itemView.findViewById(R.id.name_text);
            signature_text = itemView.findViewById(R.id.signature_text);
            moreImg = itemView.findViewById(R.id.more_img);
            contentText =  itemView.findViewById(R.id.content_text);
            photoLayout =  itemView.findViewById(R.id.photo_layout);
            commentTimeText = itemView.findViewById(R.id.comment_time_text);
            praiseImg =  itemView.findViewById(R.id.praise_img);
            praiseNumText = itemView.findViewById(R.id.praise_num_text);
            msgImg =  itemView.findViewById(R.id.msg_img);
            replyListview = itemView.findViewById(R.id.sub_comment_listview);
            authImg = itemView.findViewById(R.id.auth_img);
            identityImg = itemView.findViewById(R.id.identity_img);
            medalImg = itemView.findViewById(R.id.medal_img);
            level_txt = itemView.findViewById(R.id.level_txt);

        }
    }

















}
