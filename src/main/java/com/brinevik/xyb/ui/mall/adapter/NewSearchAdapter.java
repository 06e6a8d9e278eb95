/*
 * Search results adapter that shows four result lists (articles, help posts, videos and mall
 * goods) in a RecyclerView, laid out by the mode held in mType. Mode 0 is a combined page: one
 * mall row, up to two article rows, one video row, then every help post. The other modes list a
 * single category. getItemCount goes through getSize and getCount to size the list,
 * getItemViewType maps each position to a view type, and onCreateViewHolder inflates the matching
 * holder. onBindViewHolder then turns the adapter position back into a list index and hands off to
 * an init method that fills the holder and wires its clicks. The setters fill the lists and
 * refresh the adapter, and TypeChange reports taps on the "more" controls to the host.
 */
package com.brinevik.xyb.ui.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.group.HelpPostingActivity;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.ui.group.VideoDetailActivity;
import com.brinevik.xyb.ui.mall.MallListActivity;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.ui.mall.bean.ArticleListBean;
import com.brinevik.xyb.ui.mall.bean.HelpListBean;
import com.brinevik.xyb.ui.mall.bean.SeaechMallListBean;
import com.brinevik.xyb.ui.mall.bean.VideoListBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.HeadTypeView;
import com.brinevik.xyb.view.MoreTextView;
import com.brinevik.xyb.view.PostPhotoLayout;

import java.util.ArrayList;
import java.util.List;

public class NewSearchAdapter extends RecyclerView.Adapter {
    /**
     * Layout mode: 0 is the combined page, 1 is mall goods two per row, 2 is articles, 3 is videos
     * one per row, and 4 is help posts. getCount returns 0 for any other value, so the list is
     * then empty.
     */
    private int mType = 0;
    private boolean arType;
    /**
     * Listener called from the combined page's "more" controls with 2 for articles and 3 for
     * videos. It may be null, and then those taps do nothing.
     */
    private TypeChange mTypeChange;
    /**
     * The four lists start empty. getSize and getItemViewType call size() on them without null
     * checks, so none of them may be set to null.
     */
    private List<ArticleListBean> articlePostList = new ArrayList();
    private List<HelpListBean> helpPostList = new ArrayList();
    private List<VideoListBean> videoPostList = new ArrayList();
    private List<SeaechMallListBean> mallGoodsList = new ArrayList();
    private List<VideoListBean> videoPostLisAdd = new ArrayList();
    private int size;
    /**
     * Search text passed to MallListActivity as "selectName" when the mall row's go control is
     * tapped. It is filled by setEditName.
     */
    private String editName;
    /**
     * Scratch value that getCount overwrites on every call; it carries nothing between calls.
     */
    private int count;
    private Context context;

    /**
     * The context is used for resources, image loading and starting activities. The mall go
     * handler casts it to BaseActivity, so that tap needs a BaseActivity here.
     */
    public NewSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given contents into the adapter's own lists, so later changes to the caller's
     * lists don't reach the adapter. A null argument leaves that category empty rather than null.
     * Clearing all four lists first makes each call a full replacement.
     */
    public void setPostList(List<ArticleListBean> articlePostList, List<HelpListBean> helpPostList, List<VideoListBean> videoPostList, List<SeaechMallListBean> mallGoodsList) {

        this.articlePostList.clear();
        this.helpPostList.clear();
        this.videoPostList.clear();
        this.mallGoodsList.clear();

        if(articlePostList!=null){
            this.articlePostList.addAll(articlePostList);
        }
        if(helpPostList!=null) {
            this.helpPostList.addAll(helpPostList);
        }
        if(videoPostList!=null) {
            this.videoPostList.addAll(videoPostList);
        }
        if(mallGoodsList!=null) {
            this.mallGoodsList.addAll(mallGoodsList);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setPostList, this setter and the other plain setters keep the caller's list object
     * itself. The Add methods below then append into that caller-owned list, and a null argument
     * would make getSize throw.
     */
    public void setArticlePostList(List<ArticleListBean> articlePostList) {
        this.articlePostList = articlePostList;
        int size = articlePostList.size();
        notifyDataSetChanged();
    }

    public void setHelpPostList(List<HelpListBean> helpPostList) {
        this.helpPostList = helpPostList;
        notifyDataSetChanged();
    }
    /*
    *图文追加
    * */
    public void setArticlePostListAdd(List<ArticleListBean> articlePostList) {
        this.articlePostList.addAll(articlePostList);
        notifyDataSetChanged();
    }


    public void setVideoPostList(List<VideoListBean> videoPostList) {
        this.videoPostList = videoPostList;
        notifyDataSetChanged();
    }

    public void setMallGoodsList(List<SeaechMallListBean> mallGoodsList) {
        this.mallGoodsList = mallGoodsList;
        notifyDataSetChanged();
    }
    /**
     * Appends goods. In mode 1 an odd previous count means the last row, which had only a left
     * cell, gains its right cell on the refresh.
     */
    public void setMallGoodsListAdd(List<SeaechMallListBean> mallGoodsList) {
        this.mallGoodsList.addAll(mallGoodsList);

        notifyDataSetChanged();
    }
    public void setHelpPostListAdd(List<HelpListBean> helpPostList) {
        this.helpPostList.addAll(helpPostList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        switch (type) {
            case 0:
                return new MallViewHodler(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_search_mall, viewGroup, false));
            case 1:
                return new GraphicViewHodler(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_search_graphic, viewGroup, false));
            case 2:
                return new VideoViewHodler(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_search_video, viewGroup, false));
            case 4:
                return new NullViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_null_imageandtext, viewGroup, false));
            case 5:
                return  new VideoOneViewHodler(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_item1, viewGroup, false));
        }
        return new HelpViewHodler(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_search_help, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class, not by view type, so each branch relies on
        // onCreateViewHolder having built the matching class.
        if (viewHolder instanceof NullViewHolder) {
            initNull((NullViewHolder) viewHolder);
        } else if (viewHolder instanceof MallViewHodler) {
            MallViewHodler mallViewHodler = (MallViewHodler) viewHolder;
            // The combined page always counts a mall row and a video row, even when those lists
            // are empty. So an empty category is collapsed to 0x0 and hidden instead of removed.
            // The else branch restores full size because a recycled holder may arrive collapsed.
            if (mallGoodsList == null || mallGoodsList.size() == 0) {
                mallViewHodler.itemView.setVisibility(View.GONE);
                mallViewHodler.itemView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            } else {
                mallViewHodler.itemView.setVisibility(View.VISIBLE);
                mallViewHodler.itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                initMall(mallViewHodler, position);
            }
        } else if (viewHolder instanceof GraphicViewHodler) {
            GraphicViewHodler graphicViewHodler = (GraphicViewHodler) viewHolder;
            if (articlePostList == null || articlePostList.size() == 0) {
                graphicViewHodler.itemView.setVisibility(View.GONE);
                graphicViewHodler.itemView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            } else {
                graphicViewHodler.itemView.setVisibility(View.VISIBLE);
                graphicViewHodler.itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                // In mode 0, row 0 is the mall row, so article positions 1 and 2 become list
                // indices 0 and 1. In mode 2, position equals index.
                if(mType == 0){
                    position = position -1;
                }
                initGraphic(graphicViewHodler, position,articlePostList.get(position));


            }
        } else if (viewHolder instanceof VideoViewHodler) {
            VideoViewHodler videoViewHodler = (VideoViewHodler) viewHolder;
            if (videoPostList == null || videoPostList.size() == 0) {
                videoViewHodler.itemView.setVisibility(View.GONE);
                videoViewHodler.itemView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            } else {
                videoViewHodler.itemView.setVisibility(View.VISIBLE);
                videoViewHodler.itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                initVideo(videoViewHodler, position);
            }
        } else if(viewHolder instanceof  VideoOneViewHodler){
            VideoOneViewHodler holdere = (VideoOneViewHodler) viewHolder;
            if (videoPostList == null || videoPostList.size() == 0) {
                holdere.itemView.setVisibility(View.GONE);
                holdere.itemView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
                return;
            }
            holdere.itemView.setVisibility(View.VISIBLE);
            holdere.itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            // In mode 3 each row is one video, so position is used directly as the list index.
            initData(holdere, videoPostList.get(position), position);

        } else{
            // With no help posts the holder is left unbound and keeps whatever it showed before.
            if (helpPostList == null || helpPostList.size() == 0) return;
            if(mType == 0) {
                // skip the mall row, the article rows and the video row
                int a = articlePostList.size()>2?2:articlePostList.size();

                // Example: with 3 articles a is 2, rows 0 to 3 are mall, two articles and video,
                // and position 4 becomes help index 0. With no articles a is 0, the video row sits
                // at 1, and position 2 becomes index 0.
                position = position -2-a;
            }
            initHelp((HelpViewHodler) viewHolder, position, helpPostList.get(position));
        }
    }

    /*
    *数据赋值视频adapter
    * */
    private void initData(VideoOneViewHodler holder, final VideoListBean data, int position) {
        // Binds one full-width video card: avatar, cover image, author header, play count,
        // duration text, title and tag.
        ImageUtil.loadAvatar(context, data.getAvatar(), 40, holder.mAvatarImg, R.drawable.avatar_boys_default);

        ImageUtil.loadImage(context, data.getRecommendPic(), 330, 170, holder.mImgBg);

        // The teacher flag passed to UserHeadBean is true for any non-zero isTeacher value.
        UserHeadBean headBean = new UserHeadBean(data.getUserName(),data.getIsTeacher()!=0,data.getVipLevel(), TextUtils.isEmpty(data.getVipName()),data.getVipIcon());
        holder.mHeadTypeView.setData(headBean);

        holder.mTxtPlayNum.setText(context.getString(R.string.play_num, data.getPlayTimes()));
        holder.mTxtPlayTime.setText(data.getVideoTimes());
        holder.mTxtContent.setText(data.getTitle());
        holder.mTabType.setText(data.getPostTagName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens only when AppUtils.toNotLogin returns true. An empty id
                // is sent as post_id 0, and a non-numeric id makes Long.parseLong throw at tap
                // time.
                if (AppUtils.toNotLogin(context)) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("post_id", Long.parseLong(TextUtils.isEmpty(data.getId()) ? "0" : data.getId()));
                    context.startActivity(intent);
                }

            }
        });
    }

    /**
     * 没找到搜索结果
     */
    private void initNull(NullViewHolder viewHolder) {
        // Shown when every list is empty. The send-help button is always made visible and leads to
        // HelpPostingActivity, but only when the same login check passes.
        viewHolder.img_send_post.setVisibility(View.VISIBLE);
        viewHolder.img.setImageResource(R.drawable.search_empty);
        viewHolder.textView.setText("无匹配数据，尝试输入更多关键词或点击下方发求助咨询");
        //发求助
        viewHolder.img_send_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发帖点击
                if (AppUtils.toNotLogin(context)) {
                    context.startActivity(new Intent(context, HelpPostingActivity.class));
                }
            }
        });
    }

    /**
     * Binds one help post. The click opens PostDetailActivity with the parsed id and no login
     * check, and an empty id again becomes 0.
     */
    private void initHelp(HelpViewHodler viewHodler, int position, final HelpListBean helpListBean) {
        viewHodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PostDetailActivity.class).putExtra("post_id", Long.parseLong(TextUtils.isEmpty(helpListBean.getId()) ? "0" : helpListBean.getId())));
            }
        });
        ImageUtil.loadAvatar(context, helpListBean.getAvatar(), 30, viewHodler.mAvatar, R.drawable.avatar_boys_default);
        // Expand and collapse state is written back into the bean and passed to setText through
        // isOpen. A recycled holder therefore shows each post in the state the user left it.
        MoreTextView.OnOpenClickListener onOpenClickListener = new MoreTextView.OnOpenClickListener() {
            @Override
            public void onOpen(boolean open) {
                helpListBean.setOpen(open);
            }
        };
        UserHeadBean headBean = new UserHeadBean(helpListBean.getUserName(),helpListBean.getIsTeacher()!=0,helpListBean.getVipLevel(), TextUtils.isEmpty(helpListBean.getVipName()),helpListBean.getVipIcon());

        viewHodler.mHeadtype.setData(headBean);
        // The content is highlighted with the post's search keys before it goes into the
        // expandable text view.
        SpannableString spannablee = getText(new SpannableString(helpListBean.getContent()),helpListBean.getContent(),helpListBean.getKeys());

        viewHodler.mMoretext.setText(spannablee, onOpenClickListener, helpListBean.isOpen());
        // The photo grid appears only when the pics string is non-empty. Its cell width comes from
        // AppUtils.getPhotoWidth using the screen width in pixels.
        if (TextUtils.isEmpty(helpListBean.getPics())) {
            viewHodler.mPhoto.setVisibility(View.GONE);
        } else {
            viewHodler.mPhoto.setVisibility(View.VISIBLE);

            viewHodler.mPhoto.setPostData(helpListBean.getPics(), AppUtils.getPhotoWidth(context, context.getResources().getDisplayMetrics().widthPixels));
        }
        viewHodler.mType.setText(helpListBean.getPostTagName());
        viewHodler.mTime.setText(helpListBean.getPostTime());
        viewHodler.mComment.setText(context.getString(R.string.answer_num, helpListBean.getCommentNum()));
    }

    /**
     * Binds the two-cell video row. onBindViewHolder calls it only when videoPostList is
     * non-empty, which the get calls below rely on.
     */
    private void initVideo(VideoViewHodler viewHodler, int position) {
        VideoListBean leftVideo = null;
        VideoListBean rightVideo = null;

        // The section header shows only on the combined page.
        if (mType == 0) {
            viewHodler.mHead.setVisibility(View.VISIBLE);
        } else {
            viewHodler.mHead.setVisibility(View.GONE);
        }

        viewHodler.mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTypeChange != null)
                mTypeChange.typeChang(3);
            }
        });
        // In mode 3 the left video is taken at position and the right at position*2+1 when that
        // index exists. In every other mode the row shows the first two videos, so the combined
        // page shows at most two.
        if (mType == 3) {
            leftVideo = videoPostList.get(position);
            if (videoPostList.size() > position * 2 + 1) {
                rightVideo = videoPostList.get(position * 2 + 1);
            }
        } else {
            leftVideo = videoPostList.get(0);
            if (videoPostList.size() > 1) {
                rightVideo = videoPostList.get(1);

            }


        }

        // The final copy lets the anonymous click listener capture the left video.
        final VideoListBean videoListBean = leftVideo;
        viewHodler.mVideo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.toNotLogin(context)) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("post_id", Long.parseLong(TextUtils.isEmpty(videoListBean.getId()) ? "0" : videoListBean.getId()));
                    context.startActivity(intent);
                }

            }
        });
        // Each cover gets dip2px of half the screen width in pixels, minus 30. Both covers are
        // loaded at that width and a height of 78.
        int with = AppUtils.dip2px(context, context.getResources().getDisplayMetrics().widthPixels / 2) - 30;

        ImageUtil.loadImage(context, leftVideo.getRecommendPic(), with, 78, viewHodler.mImg);
        viewHodler.mNumber.setText(context.getString(R.string.play_num, leftVideo.getPlayTimes()));
        try {
            // The duration is split by 60 into quotient and remainder, each padded to two digits.
            // For example, 125 gives 2 and 5, shown as 02:05; a quotient of 100 or more keeps all
            // its digits.
            String time = String.valueOf(leftVideo.getVideoTime() / 60);
            String time1 = String.valueOf(leftVideo.getVideoTime() % 60);
            if (time.length() == 1) {
                time = "0" + time;
            }
            if (time1.length() == 1) {
                time1 = "0" + time1;
            }


            viewHodler.mTime.setText(time + ":" + time1);
        } catch (Exception e) {
            // If formatting throws, the time text keeps whatever the recycled holder showed
            // before.
            e.printStackTrace();
        }

        SpannableString spannablee = getText(new SpannableString(leftVideo.getTitle()),leftVideo.getTitle(),leftVideo.getKeys());
        viewHodler.mTitle.setText(spannablee);
        // With no right video, the second cell is made INVISIBLE rather than GONE, so it still
        // takes its space and the left cell keeps its half of the row.
        if (rightVideo != null) {

            ImageUtil.loadImage(context, rightVideo.getRecommendPic(), with, 78, viewHodler.mImg1);
            viewHodler.mNumber1.setText(context.getString(R.string.play_num, rightVideo.getPlayTimes()));
            try {
                String time = String.valueOf(rightVideo.getVideoTime() / 60);
                String time1 = String.valueOf(rightVideo.getVideoTime() % 60);
                if (time.length() == 1) {
                    time = "0" + time;
                }
                if (time1.length() == 1) {
                    time1 = "0" + time1;
                }


                viewHodler.mTime1.setText(time + ":" + time1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHodler.mTitle1.setText(rightVideo.getTitle());
             spannablee = getText(new SpannableString(rightVideo.getTitle()),rightVideo.getTitle(),rightVideo.getKeys());
            viewHodler.mTitle1.setText(spannablee);
            viewHodler.m2.setVisibility(View.VISIBLE);
            final VideoListBean videoListBean1 = rightVideo;
            viewHodler.m2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.toNotLogin(context)) {
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        intent.putExtra("post_id", Long.parseLong(TextUtils.isEmpty(videoListBean1.getId()) ? "0" : videoListBean1.getId()));
                        context.startActivity(intent);
                    }

                }
            });
        } else {
            viewHodler.m2.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * position here is already the article list index after the adjustment in onBindViewHolder.
     */
    private void initGraphic(GraphicViewHodler viewHodler, int position, final ArticleListBean articleListBean) {
        // Only the first article on the combined page carries the section header and its "more"
        // control's visible area.
        if (mType == 0 && position == 0) {
            viewHodler.mHead.setVisibility(View.VISIBLE);
        } else {
            viewHodler.mHead.setVisibility(View.GONE);
        }
        viewHodler.mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTypeChange != null)
                mTypeChange.typeChang(2);
            }
        });
        // Tapping the article opens PostDetailActivity without the login check that the video and
        // help-posting taps use.
        viewHodler.relative1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("post_id", Long.parseLong(TextUtils.isEmpty(articleListBean.getId()) ? "0" : articleListBean.getId()));
                context.startActivity(intent);
            }
        });
         SpannableString spannablee = getText(new SpannableString( articleListBean.getTitle()),articleListBean.getTitle(),articleListBean.getKeys());
        viewHodler.mText.setText(spannablee);
        ImageUtil.loadImage(context, articleListBean.getRecommendPic(), 100, 100, viewHodler.mImg);
        viewHodler.mTime.setText(articleListBean.getAddTime());
        viewHodler.mPraise.setText(context.getString(R.string.praise_num, articleListBean.getLikeNum()));

        viewHodler.mComment.setText(context.getString(R.string.comment_num, articleListBean.getCommentNum()));
    }

    /**
     * Binds a two-cell goods row. onBindViewHolder calls it only when mallGoodsList is non-empty,
     * so index 0 always exists.
     */
    private void initMall(MallViewHodler viewHodler, int position) {
        SeaechMallListBean one = null;
        SeaechMallListBean two = null;

        if (mType == 0) {
            viewHodler.mHead.setVisibility(View.VISIBLE);
        } else {
            viewHodler.mHead.setVisibility(View.GONE);
        }
        if (mType == 1) {
            // two goods per row
            one = mallGoodsList.get(position * 2);
            if (mallGoodsList.size() > position * 2 + 1) {
                two = mallGoodsList.get(position * 2 + 1);
            }
        } else {
            // Outside mode 1 the row shows the first two goods, so the combined page shows at most
            // two.
            one = mallGoodsList.get(0);
            if (mallGoodsList.size() > 1) {
                two = mallGoodsList.get(1);
            }

        }

        viewHodler.mGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full mall list for the current search text, then finishes the hosting
                // activity. This relies on context being a BaseActivity.
                context.startActivity(new Intent(context, MallListActivity.class).putExtra("selectName",editName));
                ((BaseActivity)context).finish();

            }
        });
        ImageUtil.loadImage(context, one.getThumbUrl(), 75, 75, viewHodler.mImg1);
        SpannableString spannablee = getText(new SpannableString( one.getFullName()),one.getFullName(),one.getKeys());
        viewHodler.mName1.setText(spannablee);
          viewHodler.mMoney1.setText(context.getString(R.string.yuan_number, one.getSellPrice()));
          final SeaechMallListBean seaechMallListBean1 = one;
         viewHodler.r1.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  context.startActivity(new Intent(context, NewMallInfoActivity.class).putExtra("goodsId",seaechMallListBean1.getGoodsId()));
              }
          });

        // A missing right good hides its cell with GONE, unlike the video row, which keeps the
        // space.
        if (two != null) {
            ImageUtil.loadImage(context, two.getThumbUrl(), 75, 75, viewHodler.mImg2);
             spannablee = getText(new SpannableString( two.getFullName()),two.getFullName(),two.getKeys());
             viewHodler.mName2.setText(spannablee);
            viewHodler.mName2.setText(two.getFullName());
            viewHodler.mMoney2.setText(context.getString(R.string.yuan_number, two.getSellPrice()));
            final String id = two.getGoodsId();
            viewHodler.r2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, NewMallInfoActivity.class).putExtra("goodsId",id));
                }
            });
            viewHodler.r2.setVisibility(View.VISIBLE);
        } else {
            viewHodler.r2.setVisibility(View.GONE);
        }

    }
    /**
     * 文字关键字改变颜色
     */
    private SpannableString getText(SpannableString spannableString,String label,List<String> key){

        for(int i =0;i< key.size();i++){
            String key1 = key.get(i);
            List<Integer> integers = new ArrayList<>();
            int j = 0;
            // The search restarts from j = 0, 1, 2 and so on, recording each hit. For label
            // "abcab" and key "ab", j = 0 gives 0, and j = 1 to 3 each give 3. At j = 4 there is
            // no hit, so the recorded starts are 0, 3, 3 and 3.
            while (label.indexOf(key1,j) != -1){
                integers.add(label.indexOf(key1,j));
                j++;
            }
            for (int k=0;k<integers.size();k++){
                Integer integer = integers.get(k);
                // Repeated starts set extra spans over the same range. Each span runs from the hit
                // to hit plus the key length, in R.color.blue_zi.
                spannableString.setSpan(new ForegroundColorSpan( context.getResources().getColor(R.color.blue_zi)),integer,integer+key1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

        }
        return spannableString;
    }



    @Override
    public int getItemViewType(int position) {
        // In mode 3 every row is type 5, except position 0 when all four lists are empty, which
        // shows the empty view. Other single-category modes return mType - 1: mode 1 gives 0
        // (mall), mode 2 gives 1 (article) and mode 4 gives 3 (help).
        if (mType != 0) {
            if (mType == 3) {
                if (position == 0 && articlePostList.size() == 0 && helpPostList.size() == 0 && videoPostList.size() == 0 && mallGoodsList.size() == 0) {
                    return 4;
                }
                return 5;
            } else {
                if (position == 0 && articlePostList.size() == 0 && helpPostList.size() == 0 && videoPostList.size() == 0 && mallGoodsList.size() == 0) {
                    return 4;
                }
                return mType - 1;
            }
        } else {
            // The empty check sits at position 2 because getSize then returns 3 rows. Row 0 is the
            // collapsed mall row, row 1 is the collapsed video row (getIsType picks 1 when there
            // are no articles), and row 2 shows the empty view.
            if (position == 2 && articlePostList.size() == 0 && helpPostList.size() == 0 && videoPostList.size() == 0 && mallGoodsList.size() == 0) {
                return 4;
            }
            // The order matters: the mall row first, then the article rows, then the single video
            // row, and every remaining position is a help post.
            if (position == 0) {
                return 0;
            }
            if (getArType(position)) {
                return 1;
            }
            if (getIsType(position)) {
                return 2;
            }
            return 3;
        }

    }

    /**
     * Finds the video row on the combined page: position 1 with no articles, 2 with one article,
     * and 3 with two or more, since article rows are capped at two.
     */
    private boolean getIsType(int i) {
        if (i >= 1) {
            if (articlePostList == null || articlePostList.size() == 0) {
                return i == 1;
            }
            if (articlePostList.size() > 0 && articlePostList.size() < 2) {
                return i == 2;
            }
            return i == 3;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return getSize();
    }

    /**
     * Row count per mode. A single-category mode with an empty list still returns 1, so one row
     * can show the empty view.
     */
    public int getCount() {
        switch (mType) {
            case 1:
                if (mallGoodsList == null) return 0;
                // Goods sit two per row, so rows are the size halved and rounded up. For example,
                // 5 goods give 2 + 1 = 3 rows.
                count = mallGoodsList.size() / 2 + (mallGoodsList.size() % 2);
                if (count == 0) return 1;
                return count;
            case 2:
                if (articlePostList == null) return 0;
                count = articlePostList.size();
                if (count == 0) return 1;
                return count;
            case 3:
                if (videoPostList == null) return 0;
                count = videoPostList.size();
                if (count == 0) return 1;
                return count;
            case 4:
                count = helpPostList.size();
                if (count == 0) return 1;
                return count;
            case 0:
                // The base of 2 covers the mall row and the video row, which are always counted.
                // Articles add at most 2, and help posts are all added. For example, 3 articles
                // and 4 help posts give 2 + 2 + 4 = 8 rows.
                count = 2;
                if (helpPostList != null) {
                    count += helpPostList.size();
                }
                if (articlePostList != null) {
                    count += articlePostList.size() > 2 ? 2 : articlePostList.size();
                }
                return count;
            default:
                return 0;
        }


    }
    /*
    *视频追加
    * */
    public void setVideoPostLisAdd(List<VideoListBean> videoPostLis) {
        this.videoPostList.addAll(videoPostLis);
        notifyDataSetChanged();
    }

    /**
     * True for the article rows of the combined page: position 1 when at least one article exists,
     * and position 2 when at least two do.
     */
    private boolean getArType(int position) {
        if (articlePostList == null || articlePostList.size() == 0) return false;
        if (position == 1) {
            return true;
        } else if (position == 2 && articlePostList.size() > 1) {
            return true;
        }
        return false;
    }

    /**
     * Holder for the empty-result view: the illustration, the message and the send-help button.
     */
    private class NullViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView textView;
        private ImageView img_send_post;

        private NullViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img_null);
            textView = view.findViewById(R.id.txt_content);
            img_send_post = view.findViewById(R.id.img_send_post);
        }
    }

    public int getSize() {
        // With all four lists empty, only mode 0 yields a count of 2. The extra third row is where
        // getItemViewType places the empty view. Every other mode already returns 1 for that row.
        if (articlePostList.size() == 0 && helpPostList.size() == 0 && videoPostList.size() == 0 && mallGoodsList.size() == 0) {
            if(getCount() == 2){
                return 3;
            }
            return getCount();
        }
        return getCount();
    }

    /**
     * Holder for a help post: avatar, author header, expandable text, photo grid, tag, time and
     * answer count.
     */
    private class HelpViewHodler extends RecyclerView.ViewHolder {

        View rootView;
        ImageView mAvatar;
        HeadTypeView mHeadtype;
        MoreTextView mMoretext;
        PostPhotoLayout mPhoto;
        TextView mType;
        TextView mTime;
        TextView mComment;

        HelpViewHodler(View view) {
            super(view);
            mAvatar = view.findViewById(R.id.item_search_help_avatar);
            mHeadtype = view.findViewById(R.id.item_search_help_headtype);
            mMoretext = view.findViewById(R.id.item_search_help_moretext);
            mPhoto = view.findViewById(R.id.item_search_help_photo);
            mType = view.findViewById(R.id.item_search_help_type);
            mTime = view.findViewById(R.id.item_search_help_time);
            mComment = view.findViewById(R.id.item_search_help_comment);
        }
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    /**
     * Holder for an article row. mHead is the section header that only the first combined-page
     * article shows.
     */
    private class GraphicViewHodler extends RecyclerView.ViewHolder {

        View rootView;
        RelativeLayout mHead;
        RelativeLayout relative1;
        TextView mMore;
        ImageView mImg;
        TextView mText;
        TextView mShare;
        TextView mTime;
        TextView mComment;
        TextView mPraise;

        GraphicViewHodler(View view) {
            super(view);
            mHead = view.findViewById(R.id.item_search_graphic_head);
            relative1 = view.findViewById(R.id.relative1);
            mMore = view.findViewById(R.id.item_search_graphic_more);
            mImg = view.findViewById(R.id.item_search_graphic_img);
            mText = view.findViewById(R.id.item_search_graphic_text);
            mShare = view.findViewById(R.id.item_search_graphic_share);
            mTime = view.findViewById(R.id.item_search_graphic_time);
            mComment = view.findViewById(R.id.item_search_graphic_comment);
            mPraise = view.findViewById(R.id.item_search_graphic_praise);
        }
    }

    /**
     * Holder for the two-cell video row. mVideo1 is the left cell and m2 is the right cell, which
     * hides when there is no second video.
     */
    private class VideoViewHodler extends RecyclerView.ViewHolder {

        View rootView;
        TextView mMore;
        RelativeLayout m2;
        RelativeLayout mHead;
        RelativeLayout mVideo1;
        ImageView mImg1;
        ImageView mImg;
        TextView mNumber;
        TextView mTime;
        TextView mTitle;
        TextView mNumber1;
        TextView mTime1;
        TextView mTitle1;

        VideoViewHodler(View view) {
            super(view);
            mMore = view.findViewById(R.id.item_search_video_more);
            m2 = view.findViewById(R.id.item_search_video_video2);
            mHead = view.findViewById(R.id.item_search_video_head);

            mImg1 = view.findViewById(R.id.item_search_video_img1);
            mImg = view.findViewById(R.id.item_search_video_img);
            mNumber = view.findViewById(R.id.item_search_video_number);
            mTime = view.findViewById(R.id.item_search_video_time);
            mTitle = view.findViewById(R.id.item_search_video_title);
            mVideo1 = view.findViewById(R.id.item_search_video_video1);
            mNumber1 = view.findViewById(R.id.item_search_video_number1);
            mTime1 = view.findViewById(R.id.item_search_video_time1);
            mTitle1 = view.findViewById(R.id.item_search_video_title1);
        }
    }

    /**
     * Holder for the two-cell goods row. r1 is the left cell, r2 is the right cell, and mGo opens
     * the full mall list.
     */
    private class MallViewHodler extends RecyclerView.ViewHolder {

        View rootView;
        TextView mGo;
        RelativeLayout mHead;
        RelativeLayout r2;
        RelativeLayout r1;
        ImageView mImg1;
        TextView mName1;
        TextView mMoney1;
        ImageView mImg2;
        TextView mName2;
        TextView mMoney2;

        MallViewHodler(View view) {
            super(view);
            mGo = view.findViewById(R.id.item_search_mall_go);
            mHead = view.findViewById(R.id.item_search_mall_head);
            mImg1 = view.findViewById(R.id.item_search_mall_img1);
            mName1 = view.findViewById(R.id.item_search_mall_name1);
            mMoney1 = view.findViewById(R.id.item_search_mall_money1);
            mImg2 = view.findViewById(R.id.item_search_mall_img2);
            mName2 = view.findViewById(R.id.item_search_mall_name2);
            mMoney2 = view.findViewById(R.id.item_search_mall_money2);
            r2 = view.findViewById(R.id.rv2);
            r1 = view.findViewById(R.id.rv1);
        }
    }

    /**
     * Callback the host implements to switch the search to a single category when a "more" control
     * is tapped.
     */
    public interface TypeChange {
        void typeChang(int type);
    }

    public void setmTypeChange(TypeChange mTypeChange) {
        this.mTypeChange = mTypeChange;
    }

    /**
     * Does not call notifyDataSetChanged. getItemCount and getItemViewType read mType on every
     * call, so the new layout appears at the next refresh.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }
    /**
     * Empties the held lists in place. When a plain setter handed in a caller's list, that
     * caller's list is emptied too.
     */
    public void cleanAll(){
          if(articlePostList != null)
          articlePostList.clear();
          if(helpPostList != null)
          helpPostList.clear();
          if(videoPostList != null)
          videoPostList.clear();
          if(mallGoodsList!= null)
          mallGoodsList.clear();
          notifyDataSetChanged();
    }

    /**
     * 视频
     */
    public class VideoOneViewHodler extends RecyclerView.ViewHolder{
        private View rootView;
        private ImageView mAvatarImg;
        private HeadTypeView mHeadTypeView;
        private TextView mTabType;
        private TextView mTxtContent;
        private ImageView mImgBg;
        private TextView mTxtLable;
        private ImageView mImgPlay;
        private TextView mTxtPlayNum;
        private TextView mTxtPlayTime;
        private RelativeLayout mLayBg;

        private VideoOneViewHodler(View rootView) {
            super(rootView);

            this.rootView = rootView;
            mAvatarImg = (ImageView) rootView.findViewById(R.id.avatar_img);
            mHeadTypeView = (HeadTypeView) rootView.findViewById(R.id.head_type_view);
            mTabType = (TextView) rootView.findViewById(R.id.tab_type);
            mTxtContent = (TextView) rootView.findViewById(R.id.txt_content);
            mImgBg = (ImageView) rootView.findViewById(R.id.img_bg);
            mTxtLable = (TextView) rootView.findViewById(R.id.txt_lable);
            mImgPlay = (ImageView) rootView.findViewById(R.id.img_play);
            mTxtPlayNum = (TextView) rootView.findViewById(R.id.txt_playNum);
            mTxtPlayTime = (TextView) rootView.findViewById(R.id.txt_playTime);
            mLayBg = (RelativeLayout) rootView.findViewById(R.id.lay_bg);
        }
    }
}
