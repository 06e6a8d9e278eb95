/*
 * Binds each post comment to a recycled row showing the avatar, text with tappable dictionary
 * keywords, photos, time, signature, like count, a nested list of replies, an optional recommended
 * article, video or goods card, and a search entry for official comments. getView reuses
 * convertView and the ViewHolder kept in its tag. initializeViews therefore sets visibility both
 * ways and reinstalls listeners on each bind, so state from the previous item is replaced. Praise,
 * comment, reply, complaint and content taps pass through AppUtils.toNotLogin and go to the
 * CommentOnClickListener given at construction, while avatar, search and recommendation taps start
 * activities directly. Keyword taps inside the content open a dialog describing that word.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.brinevik.xyb.ui.group.VideoDetailActivity;
import com.brinevik.xyb.ui.login.LoginActivity;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.ui.mall.NewSearchActivity;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.CommentPhotoLayout;
import com.brinevik.xyb.view.CustomerListView;
import com.brinevik.xyb.view.HeadTypeView;
import com.brinevik.xyb.view.RoundImageView;
import com.brinevik.xyb.view.textview.MyTextView_2;
import com.brinevik.xyb.view.textview.model.KeyBean;

import java.util.ArrayList;
import java.util.List;

public class CommentItemAdapter extends BaseListAdapter<PostCommentEntity> {

	/**
	 * Rebuilt by setKey for each row bound with keywords, so it holds the words of the most
	 * recently bound comment.
	 */
	ArrayList<KeyBean> keyBeanList = new ArrayList<>();
	/**
	 * Shared by every row's content view. A tapped keyword arrives as its WordsEntity and opens
	 * the keyword dialog.
	 */
	private MyTextView_2.MyTextLisener lisener = new MyTextView_2.MyTextLisener() {
		@Override
		public void textOclik(WordsEntity wordsEntity) {
            showAlertDialog(wordsEntity);
		}
	};

	private CommentOnClickListener listener;

	public CommentItemAdapter(Context context, CommentOnClickListener listener) {
		super(context);
		this.listener = listener;
	}

	/**
	 * Width handed to each row's photo layout. It stays 0 until set, so set it before rows are
	 * bound.
	 */
	private int imageWidth;

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	private int postType;
	private int postStatus;

	public void setPostInfo(int postType, int postStatus) {
		this.postType = postType;
		this.postStatus = postStatus;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates and builds the holder only for a new view; a recycled view already carries its
		// holder in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comment_item, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		initializeViews(getItem(position), position, (ViewHolder) convertView.getTag());
		return convertView;
	}
	/**
	 * Forwarded as the "isShow" extra when the avatar opens a user center page.
	 */
	private int is_show;
	public void setIsShow(int isShow){
		this.is_show=isShow;
	}

	private void initializeViews(final PostCommentEntity entity, final int position, final ViewHolder holder) {
		ImageUtil.loadAvatar(mContext, entity.getAvatar(), 35, holder.avatarImg, R.drawable.avatar_boys_default);

		if (TextUtils.isEmpty(entity.getContent())) {
			holder.contentText.setVisibility(View.GONE);
		} else {
			holder.contentText.setVisibility(View.VISIBLE);
			// Clears any content tap listener left by a previous item, because setKey installs one
			// only for comments with keywords.
			holder.contentText.setOnClickListener(null);
			// A null or empty words list falls back to plain text with no keyword handling.
			if (entity.getWords() != null) {
				if (entity.getWords().size() != 0) {
					setKey(holder,entity,position);
				} else {
					holder.contentText.setText(entity.getContent());
				}
			} else {
				holder.contentText.setText(entity.getContent());
			}
		}
		// The pictures string and imageWidth go to the photo layout, which is hidden when the
		// string is empty.
		if (!TextUtils.isEmpty(entity.getPics())) {
			holder.photoLayout.setVisibility(View.VISIBLE);
			holder.photoLayout.setData(entity.getPics(), imageWidth);
		} else {
			holder.photoLayout.setVisibility(View.GONE);
		}
		holder.commentTimeText.setText(entity.getAddTimeStr());

		if(!TextUtils.isEmpty(entity.getSignature())){
			holder.signature_text.setVisibility(View.VISIBLE);
			holder.signature_text.setText(entity.getSignature());
		}else{
			holder.signature_text.setVisibility(View.GONE);
		}
		
		
		// A like count of zero or less leaves the number blank.
		holder.praiseNumText.setText(entity.getLikeNum() > 0 ? String.valueOf(entity.getLikeNum()) : "");
		// isLike 0 shows the unliked icon; any other value shows the pressed one.
		holder.praiseImg.setImageResource(entity.getIsLike() == 0 ? R.drawable.icon_zan : R.drawable.icon_zan_pre);
		// A fresh reply adapter is built on every bind, so the nested list always shows this
		// comment's replies.
		if (entity.getCommentReply() != null && !entity.getCommentReply().isEmpty()) {
			holder.replyListview.setVisibility(View.VISIBLE);
			initReplyAdapter(holder.replyListview, entity.getCommentReply(), entity.getId(), position);
		} else {
			holder.replyListview.setVisibility(View.GONE);
		}
		// An empty recommendType hides the card. Otherwise the title gets a type prefix, and only
		// video shows the video overlay image.
		if(!TextUtils.isEmpty(entity.getPostRecommend().getRecommendType())){
			holder.re_recoment.setVisibility(View.VISIBLE);
			// The description is cleared first, so after recycling only goods cards, which set it
			// below, show one.
			holder.txt_desc.setText("");
			if("article".equals(entity.getPostRecommend().getRecommendType())){
				holder.item_img_video.setVisibility(View.GONE);
				holder.txt_title.setText("图文：" + entity.getPostRecommend().getObj().getTitle());
			}else if("video".equals(entity.getPostRecommend().getRecommendType())){
				holder.item_img_video.setVisibility(View.VISIBLE);
				holder.txt_title.setText("视频："+entity.getPostRecommend().getObj().getTitle());
			}else if ("goods".equals(entity.getPostRecommend().getRecommendType())){
				holder.item_img_video.setVisibility(View.GONE);
				holder.txt_title.setText("商品：" + entity.getPostRecommend().getObj().getTitle());
				holder.txt_desc.setText(entity.getPostRecommend().getObj().getContent());
			}
			// The 96 by 96 cover image loads for any non-empty recommendType.
			ImageUtil.loadImage(mContext, entity.getPostRecommend().getObj().getPic(), 96, 96, holder.item_img, R.drawable.placeholder_defult, true);
		}else{
			holder.re_recoment.setVisibility(View.GONE);
		}
		holder.re_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mContext.startActivity(new Intent(mContext, NewSearchActivity.class));
			}
		});
		holder.txt_look.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Article and video ids are parsed with Long.parseLong and sent as "post_id", so
				// recommendId must be numeric text for those types. Goods ids are passed as the
				// raw string under "goodsId".
				if(!TextUtils.isEmpty(entity.getPostRecommend().getRecommendType())) {
					if ("article".equals(entity.getPostRecommend().getRecommendType())) {
						Intent intent = new Intent(mContext, PostDetailActivity.class);
						intent.putExtra("post_id", Long.parseLong(entity.getPostRecommend().getRecommendId()));
						mContext.startActivity(intent);
					} else if ("video".equals(entity.getPostRecommend().getRecommendType())) {
						Intent intent = new Intent(mContext, VideoDetailActivity.class);
						intent.putExtra("post_id", Long.parseLong(entity.getPostRecommend().getRecommendId()));
						mContext.startActivity(intent);
					} else if ("goods".equals(entity.getPostRecommend().getRecommendType())) {
						mContext.startActivity(new Intent(mContext, NewMallInfoActivity.class).putExtra("goodsId", entity.getPostRecommend().getRecommendId()));
					}
				}
			}
		});
		holder.moreImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Complaint, praise and comment taps reach the listener only when
				// AppUtils.toNotLogin returns true.
				if (AppUtils.toNotLogin(mContext)) {
					listener.onComplaints(entity.getId());
				}

			}
		});
		holder.praiseImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (AppUtils.toNotLogin(mContext)) {
					listener.onPraise(position, entity.getUserId(), entity.getId());
				}
			}
		});
		// Opening a user page from the avatar has no login check.
		holder.avatarImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, UserCenterActivity.class);
				intent.putExtra("user_id", entity.getUserId());
				intent.putExtra("isShow",is_show);
				mContext.startActivity(intent);
			}
		});
		holder.msgImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (AppUtils.toNotLogin(mContext)) {
					// For a top-level reply the current user is the author, and -1 is used for
					// both the reply user id and the reply index. A tap on an existing reply
					// passes that reply's real user id and index instead.
					PostCommentReplyEntity entity1 = new PostCommentReplyEntity();
					entity1.setUserId(XYBApplication.getInstance().getUserId_2());
					entity1.setUserName(XYBApplication.getInstance().getUserName());
					entity1.setReplyUserId(-1);
					listener.onComment(entity1, entity.getId(), position, -1);
				}
			}
		});		
		// The head view gets the name, a teacher flag from isTeacher != 0, the level, whether the
		// vip name is empty, and the vip icon.
		UserHeadBean bean = new UserHeadBean(entity.getUserName(), entity.getIsTeacher() != 0, entity.getUserLevel(), TextUtils.isEmpty(entity.getVipName()), entity.getVipIcon());
		holder.headTypeView.setData(bean);
		// Only comments whose isOfficial is the string "1" show the search entry.
		if("1".equals(entity.getIsOfficial())){
			holder.re_search.setVisibility(View.VISIBLE);
		}else{
			holder.re_search.setVisibility(View.GONE);
		}
	}

	/**
	 * Tapping reply i builds a new reply entity: it copies reply i's id, sets the current user as
	 * author and reply i's author as the target, then passes commentId, the row position and i to
	 * onComment.
	 */
	private void initReplyAdapter(CustomerListView replyListview, List<PostCommentReplyEntity> list, final long commentId, final int position) {
		final CommentReplyItemAdapter adapter = new CommentReplyItemAdapter(mContext);
		replyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				if (AppUtils.toNotLogin(mContext)) {
					PostCommentReplyEntity entity1 = adapter.getItem(i);
					PostCommentReplyEntity entity = new PostCommentReplyEntity();
					entity.setId(entity1.getId());
					entity.setUserId(XYBApplication.getInstance().getUserId_2());
					entity.setUserName(XYBApplication.getInstance().getUserName());
					entity.setReplyUserId(entity1.getUserId());
					entity.setReplyUserName(entity1.getUserName());
					listener.onComment(entity, commentId, position, i);
				}
			}
		});
		// The item click listener reads from this adapter at tap time, so it sees the list set
		// here.
		adapter.setDataList(list);
		replyListview.setAdapter(adapter);
	}

	/**
	 * Each word's dictWord is paired with its entity as a KeyBean, and the content view gets the
	 * text, that list and the shared keyword listener. A tap on the content view reports the row
	 * index through onCliklisener after the login check.
	 */
	public void setKey(final ViewHolder holder, final PostCommentEntity entity, final int pop) {
		keyBeanList = new ArrayList<>();
		for (int i = 0; i < entity.getWords().size(); i++) {
			keyBeanList.add(new KeyBean(entity.getWords().get(i).getDictWord(), entity.getWords().get(i)));
		}
		holder.contentText.insertData(entity.getContent(), "123", keyBeanList, lisener);

		holder.contentText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (AppUtils.toNotLogin(mContext)) {
					listener.onCliklisener(pop);
				}
			}
		});
	}

	/**
	 * Receiver of row actions. position is the row index, commentId or id is the comment's id, and
	 * i is a reply index or -1.
	 */
	public interface CommentOnClickListener {
		public void onPraise(int position, long userId, long commentId);

		void onComment(PostCommentReplyEntity entity, long id, int position, int i);

		void onComplaints(long id);

		void onReward(long id, long id2, int score);

		void onMsg(long id, String name);

		void onCliklisener(int pop);
	}

	/**
	 * Finds every row view once per inflated layout, so rebinds avoid repeated findViewById calls.
	 */
	protected class ViewHolder {
		private RoundImageView avatarImg;
		private HeadTypeView headTypeView;

		private TextView nameText;
		private TextView signature_text;
		private ImageButton moreImg;
		private MyTextView_2 contentText;
		private CommentPhotoLayout photoLayout;
        private TextView commentTimeText;
		private ImageView praiseImg;
		private TextView praiseNumText;
		private ImageView msgImg;
		private CustomerListView replyListview;
		private ImageView authImg;
		private ImageView identityImg;
		private ImageView medalImg;
		private TextView level_txt;

		//推荐的商品，视频，文章
		private RelativeLayout re_recoment;
		private TextView txt_title;
		private ImageView item_img,item_img_video;
		private TextView txt_desc,txt_look;
		private RelativeLayout re_search;

		public ViewHolder(View view){
			avatarImg = (RoundImageView) view.findViewById(R.id.avatar_img);
			headTypeView = (HeadTypeView) view.findViewById(R.id.head_type_view);
			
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
			authImg = (ImageView) view.findViewById(R.id.auth_img);
			identityImg = (ImageView) view.findViewById(R.id.identity_img);
			medalImg = (ImageView) view.findViewById(R.id.medal_img);
			level_txt = (TextView) view.findViewById(R.id.level_txt);

			re_recoment = (RelativeLayout) view.findViewById(R.id.re_recoment);
			txt_title = (TextView) view.findViewById(R.id.txt_title);
			item_img = (ImageView) view.findViewById(R.id.item_img);
			item_img_video = (ImageView) view.findViewById(R.id.item_img_video);
			txt_desc = (TextView) view.findViewById(R.id.txt_desc);
			txt_look = (TextView) view.findViewById(R.id.txt_look);
			re_search = (RelativeLayout) view.findViewById(R.id.re_search);

		}

	}
	public void showKeyBoard(){
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		//开关键盘
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

	}
    private void showAlertDialog(final WordsEntity content) {
        // The dialog is shown before its window content is set to dialog_keyword, and the views
        // are looked up after that, so the lookups resolve against the window's content. The
        // word's description is rendered from HTML, and its image loads at 100 by 100.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_keyword,null);
        dialog.setView(view);
		dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_keyword);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView txt_sure = (TextView) dialog.findViewById(R.id.txt_sure);
        TextView txt_keyWords = (TextView) dialog.findViewById(R.id.txt_keyWords);
        TextView txt_keyContent = (TextView) dialog.findViewById(R.id.txt_keyContent);
        ImageView img_delete = (ImageView) dialog.findViewById(R.id.img_delete);
        ImageView img = (ImageView) dialog.findViewById(R.id.img);
        //设置数据
		txt_keyWords.setText(content.getDictWord());
		txt_keyContent.setText(Html.fromHtml(content.getDictDesc()));
		ImageUtil.loadImageWithDip(mContext, content.getRecommendPic(), 100, 100, img);
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				// Without a session key, the sure button opens login and leaves the dialog open.
				// With one, it opens the related post and dismisses the dialog.
				if(TextUtils.isEmpty(XYBApplication.getInstance().getSessionKey())){
					mContext.startActivity(new Intent(mContext, LoginActivity.class));
				}else {
					Intent intent = new Intent(mContext, PostDetailActivity.class);
					intent.putExtra("post_id", content.getPostId());
					mContext.startActivity(intent);
					dialog.dismiss();
				}
            }
        });
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
}
