/*
 * Binds each comment row of a list: it fills cached views from a PostCommentEntity and sends taps
 * to the CommentOnClickListener given at construction. getView inflates relate_comment_item only
 * for rows with no view to recycle, keeping a ViewHolder as the view's tag, and initializeViews
 * then sets content and visibility on both branches of each check, so a recycled row does not keep
 * a previous comment's state. Comments with dictionary words go through setKey, which marks those
 * words in the text. Tapping a marked word opens showAlertDialog. Replies get a nested
 * CommentReplyItemAdapter whose taps also reach onComment.
 */
package com.brinevik.xyb.ui.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostCommentEntity;
import com.brinevik.xyb.entity.PostCommentReplyEntity;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.entity.WordsEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.ui.group.adapter.CommentReplyItemAdapter;
import com.brinevik.xyb.ui.login.LoginActivity;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.CommentPhotoLayout;
import com.brinevik.xyb.view.CustomerListView;
import com.brinevik.xyb.view.HeadTypeView;
import com.brinevik.xyb.view.RoundImageView;
import com.brinevik.xyb.view.textview.MyTextView_2;
import com.brinevik.xyb.view.textview.model.KeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐评论列表adapter
 */
public class RelateCommentItemAdapter extends BaseListAdapter<PostCommentEntity> {

    /**
     * 评论图片的宽度
     */
    private int imageWidth;
    /**
     * Receives complaint, praise, comment and content-tap events; click handlers call it without a
     * null check, so it must be non-null.
     */
    private CommentOnClickListener listener;
    /**
     * 帖子状态
     */
    private int postStatus;
    /**
     * 帖子类型
     */
    private int postType;
    /**
     * Shared by all rows; setKey assigns a fresh list instead of clearing this one, so a list
     * already handed to an earlier row's insertData is not emptied when another row is bound.
     */
    ArrayList<KeyBean> keyBeanList = new ArrayList<>();

    public RelateCommentItemAdapter(Context context, CommentOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Passed with the pictures string to CommentPhotoLayout.setData for every row; it stays 0
     * until this is called, so call it before rows are bound.
     */
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setPostInfo(int type, int status) {
        postType = type;
        postStatus = status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.relate_comment_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        // Binding runs on every call, for new and recycled views alike, using the item read from
        // the inherited getItem.
        initializeViews(getItem(position), position, (ViewHolder) convertView.getTag());

        return convertView;
    }

    private void initializeViews(final PostCommentEntity entity, final int position, ViewHolder holder) {
        // 用户头像
        ImageUtil.loadAvatar(mContext, entity.getAvatar(), 35, holder.avatarImg, R.drawable.avatar_boys_default);
        // 昵称
        if (!TextUtils.isEmpty(entity.getNickName())) {
            // Falls back to the user name when the nickname is null or empty.
            holder.nameText.setText(entity.getNickName());
        } else {
            holder.nameText.setText(entity.getUserName());
        }
        // 内容
        if (TextUtils.isEmpty(entity.getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            // Drops any tap handler left from a recycled row; setKey installs a new one only when
            // the comment has words, so plain rows end with none.
            holder.contentText.setOnClickListener(null);
            // A null word list and an empty one both show the raw content; only a non-empty list
            // goes through keyword marking.
            if (entity.getWords() != null) {
                if (entity.getWords().size() != 0) {
                    setKey(holder, entity, position);
                } else {
                    holder.contentText.setText(entity.getContent());
                }
            } else {
                holder.contentText.setText(entity.getContent());
            }

        }
        // 图片
        if (!TextUtils.isEmpty(entity.getPics())) {
            holder.photoLayout.setVisibility(View.VISIBLE);
            // The same width is used for every row, so the layout's picture sizes do not depend on
            // the row.
            holder.photoLayout.setData(entity.getPics(), imageWidth);
        } else {
            holder.photoLayout.setVisibility(View.GONE);
        }
        // 评论时间
        holder.commentTimeText.setText(entity.getAddTimeStr());
        if (!TextUtils.isEmpty(entity.getSignature())) {
            holder.signature_text.setVisibility(View.VISIBLE);
            holder.signature_text.setText(entity.getSignature());
        } else {
            holder.signature_text.setVisibility(View.GONE);
        }
        // 点赞个数
        holder.praiseNumText.setText(entity.getLikeNum() > 0 ? String.valueOf(entity.getLikeNum()) : "");
        // 赞的状态切换
        holder.praiseImg.setImageResource(entity.getIsLike() == 0L ? R.drawable.icon_zan : R.drawable.icon_zan_pre);
        // 二级评论展示
        if (entity.getCommentReply() != null && !entity.getCommentReply().isEmpty()) {
            holder.replyListview.setVisibility(View.VISIBLE);
            // The outer row position is passed on so a reply tap can report which comment row it
            // belongs to.
            initReplyAdapter(holder.replyListview, entity.getCommentReply(), entity.getId(), position);

        } else {
            holder.replyListview.setVisibility(View.GONE);

        }
        // 举报
        holder.moreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the comment id, not the author's id.
                listener.onComplaints(entity.getId());
            }
        });
        // 点赞
        holder.praiseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arguments are the row position, the comment author's user id and the comment id,
                // filling the interface's pos, id and postId slots in that order.
                listener.onPraise(position, entity.getUserId(), entity.getId());
            }
        });
        // 个人中心
        holder.avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserCenterActivity.class);
                // The target screen reads the author's id from the "user_id" extra.
                intent.putExtra("user_id", entity.getUserId());
                mContext.startActivity(intent);

            }
        });
        // 评论
        holder.msgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a reply to the comment itself: the sender is the logged-in user, and both
                // the reply user id and the reply index are -1, unlike the nested path, which
                // passes the tapped reply's user and index.
                PostCommentReplyEntity replyEntity = new PostCommentReplyEntity();
                replyEntity.setUserId(XYBApplication.getInstance().getUserId_2());
                replyEntity.setUserName(XYBApplication.getInstance().getUserName());
                replyEntity.setReplyUserId(-1L);
                listener.onComment(replyEntity, entity.getId(), position, -1);
            }
        });
        // 头像标签
        holder.headTypeView.setData(new UserHeadBean(entity.getUserName(),entity.getIsTeacher() == 0 ? false : true
                  ,entity.getUserLevel(),TextUtils.isEmpty(entity.getVipName()) ? true : false,entity.getVipIcon()));

    }

    /**
     * 初始化二级评论数据
     */
    private void initReplyAdapter(CustomerListView customerListView, List<PostCommentReplyEntity> dataList, final long commentId, final int pos) {
        // A new adapter is made on each bind; the click handler captures it so getItem(i) reads
        // from the same list that is shown.
        final CommentReplyItemAdapter adapter = new CommentReplyItemAdapter(mContext);
        customerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PostCommentReplyEntity replyEntity = adapter.getItem(i);
                // A separate entity is built, so the tapped reply object is left unchanged: its id
                // and author become the target, and the logged-in user becomes the sender.
                PostCommentReplyEntity entity = new PostCommentReplyEntity();
                entity.setId(replyEntity.getId());
                entity.setUserId(XYBApplication.getInstance().getUserId_2());
                entity.setUserName(XYBApplication.getInstance().getUserName());
                entity.setReplyUserId(replyEntity.getUserId());
                entity.setReplyUserName(replyEntity.getUserName());
                // i is the index within the nested list, e.g. tapping the second reply under row 3
                // calls onComment(entity, commentId, 3, 1).
                listener.onComment(entity, commentId, pos, i);
            }
        });
        // Data is set before the adapter is attached, so the list view receives a filled adapter.
        adapter.setDataList(dataList);
        customerListView.setAdapter(adapter);
    }

    /**
     * Caches the row's child views so the lookups run once per inflated row rather than on every
     * bind.
     */
    protected class ViewHolder {
        private HeadTypeView headTypeView;
        /**
         * 用户头像
         */
        private RoundImageView avatarImg;
        /**
         * 用户名
         */
        private TextView nameText;
        /**
         * 个性签名
         */
        private TextView signature_text;
        /**
         * 更多
         */
        private ImageButton moreImg;
        /**
         * 内容
         */
        private MyTextView_2 contentText;
        /**
         * 图片
         */
        private CommentPhotoLayout photoLayout;
        /**
         * 评论时间
         */
        private TextView commentTimeText;
        /**
         * 赞
         */
        private ImageView praiseImg;
        /**
         * 赞个数
         */
        private TextView praiseNumText;
        /**
         * 消息
         */
        private ImageView msgImg;
        /**
         * 二级回复
         */
        private CustomerListView replyListview;

        public ViewHolder(View view) {
            headTypeView = view.findViewById(R.id.head_type_view);
            avatarImg = (RoundImageView) view.findViewById(R.id.avatar_img);
            nameText = (TextView) view.findViewById(R.id.name_text);
            signature_text = (TextView) view.findViewById(R.id.signature_text);
            moreImg = (ImageButton) view.findViewById(R.id.more_img);
            contentText = (MyTextView_2) view.findViewById(R.id.content_text);
            photoLayout = (CommentPhotoLayout) view.findViewById(R.id.photo_layout);
            commentTimeText = (TextView) view.findViewById(R.id.comment_time_text);
            praiseImg = (ImageView) view.findViewById(R.id.praise_img);
            praiseNumText = (TextView) view.findViewById(R.id.praise_num_text);
            msgImg = (ImageView) view.findViewById(R.id.msg_img);
            replyListview = (CustomerListView) view.findViewById(R.id.sub_comment_listview);
        }
    }

    /**
     * One listener serves every row: a tap on a marked word passes its WordsEntity to
     * showAlertDialog.
     */
    private MyTextView_2.MyTextLisener lisener = new MyTextView_2.MyTextLisener() {
        @Override
        public void textOclik(WordsEntity content) {
            showAlertDialog(content);
        }
    };

    /**
     * Pairs each WordsEntity with its dictWord as the text to mark, e.g. words [A, B] give two
     * KeyBeans, then hands the content, keys and lisener to the text view. A tap elsewhere on the
     * content reports the row position through onCliklisener.
     */
    public void setKey(ViewHolder holder, PostCommentEntity entity, int position) {
        // keyBeanList is replaced with a new list for each row, so only this row's keys are used.
        keyBeanList = new ArrayList<>();
        for (int j = 0; j < entity.getWords().size(); j++) {
            keyBeanList.add(new KeyBean(entity.getWords().get(j).getDictWord(), entity.getWords().get(j)));
        }
        holder.contentText.insertData(entity.getContent(), "123", keyBeanList, lisener);
        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCliklisener(position);
            }
        });

    }

    /**
     * Goes through the system input service; toggleSoftInput flips the keyboard's current state,
     * with HIDE_NOT_ALWAYS as the hide flag.
     */
    public void showKeyBoard() {
        InputMethodManager imm =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showAlertDialog(final WordsEntity content) {

        // 创建对话框
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // show() has to run before the window is edited; the content set here is then replaced by
        // setContentView below.
        alertDialog.setView(LayoutInflater.from(mContext).inflate(R.layout.dialog_keyword, null));
        alertDialog.show();

        // The window is read after show(), and its content is replaced with dialog_keyword, so the
        // lookups below search that layout.
        Window window = alertDialog.getWindow();

        // 设置window内容和大小
        window.setContentView(R.layout.dialog_keyword);
        // Both dimensions wrap the content instead of using the dialog's default width.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These lookups search the window content set above; a view missing from dialog_keyword
        // would give null and fail at its first use.
        TextView txt_sure = (TextView) alertDialog.findViewById(R.id.txt_sure);
        TextView txt_keyWords = (TextView) alertDialog.findViewById(R.id.txt_keyWords);
        TextView txt_keyContent = (TextView) alertDialog.findViewById(R.id.txt_keyContent);
        ImageView close = (ImageView) alertDialog.findViewById(R.id.img_delete);
        ImageView img = (ImageView) alertDialog.findViewById(R.id.img);

        txt_keyWords.setText(content.getDictWord());
        // dictDesc is parsed as HTML, so its markup is rendered instead of shown as raw tags.
        txt_keyContent.setText(Html.fromHtml(content.getDictDesc()));
        // The recommended picture is loaded at 100 by 100 into the dialog's image view.
        ImageUtil.loadImageWithDip(mContext, content.getRecommendPic(), 100, 100, img);
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 未登录，跳登录
                 */

                if (TextUtils.isEmpty(XYBApplication.getInstance().getSessionKey())) {
                    // With no session key, the login screen opens and the dialog stays open; only
                    // the logged-in path dismisses it.
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(loginIntent);
                } else {
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    // The post to open comes from the tapped word's postId.
                    intent.putExtra("post_id", content.getPostId());
                    mContext.startActivity(intent);
                    alertDialog.dismiss();
                }

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Closes the dialog without any navigation.
                alertDialog.dismiss();
            }
        });

    }

    /**
     * 回调接口
     */
    public interface CommentOnClickListener {
        void onComplaints(long commentId);

        /**
         * pos is the row position; the adapter passes the author's user id as id and the comment
         * id as postId.
         */
        void onPraise(int pos, long id, long postId);

        /**
         * replyPos is -1 for a reply to the comment itself and the nested list index for a reply
         * to a reply.
         */
        void onComment(PostCommentReplyEntity entity, long commentId, int pos, int replyPos);

        void onReward(long userId, long postId, int entry);

        void onMsg(long userId, String userName);

        /**
         * Called with the row position when the content of a row with marked words is tapped.
         */
        void onCliklisener(int position);

    }
}
