/*
 * Feeds a RecyclerView of search results from four lists: articles, help posts, videos and mall
 * goods. mType picks the layout. Mode 0 builds a mixed page: one mall row, up to two article rows,
 * one row with two videos, then one row per help post. Modes 1 to 4 each list a single kind.
 * getItemCount (through getSize and getCount), getItemViewType and onBindViewHolder all use the
 * same position offsets, so a change to one must be matched in the other two. An empty result
 * shows a placeholder row. Taps open detail screens or call the TypeChange and OnClickListener
 * callbacks that the caller registers.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.ui.common.BaseActivity;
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

public class RecommentSearchAdapter extends RecyclerView.Adapter {

    /**
     * getCount, getItemViewType, onBindViewHolder and the init methods all read this value. 0
     * gives the mixed layout. 1 to 4 each count and bind one list: mall, article, video and help,
     * in that order.
     */
    private int mType = 0;//推荐 商城 图文 视频 帮助
    private int size;
    /**
     * These lists start empty, and getSize swaps any list that has become null for an empty one,
     * so the counting and binding code can call size() without a null check.
     */
    private List<ArticleListBean> articlePostList = new ArrayList<>();
    private List<HelpListBean> helpPostList = new ArrayList<>();
    private List<VideoListBean> videoPostList = new ArrayList<>();
    private List<SeaechMallListBean> mallGoodsList = new ArrayList<>();
    /**
     * Package-private so that GoodsIdClickListener can start activities from it. initMall also
     * casts it to BaseActivity.
     */
    Context context;
    /**
     * Set through setEditName and sent to MallListActivity as "selectName" when the mall row's go
     * button is tapped.
     */
    private String editName;

    public RecommentSearchAdapter(Context context) {
        this.context = context;

    }

    /**
     * Replaces all four categories at once by copying the elements into the adapter's own lists.
     * The caller's lists are not kept.
     */
    public void setPostList
            (List<ArticleListBean>
                     articlePostList, List<HelpListBean>
                     helpPostList, List<VideoListBean>
                     videoPostList, List<SeaechMallListBean>
                     mallGoodsList) {
        // Clearing first means a null argument leaves that category empty rather than holding the
        // previous search's results.
        this.articlePostList.clear();
        this.helpPostList.clear();
        this.videoPostList.clear();
        this.mallGoodsList.clear();
        if (articlePostList != null) {
            this.articlePostList.addAll(articlePostList);
        }
        if (helpPostList != null) {
            this.helpPostList.addAll(helpPostList);
        }
        if (videoPostList != null) {
            this.videoPostList.addAll(videoPostList);
        }
        if (mallGoodsList != null) {
            this.mallGoodsList.addAll(mallGoodsList);
        }
        // A single refresh after all four lists are filled, so counts and view types are
        // recomputed from a consistent state.
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list object itself. Later setArticlePostListAdd or cleanAll calls
     * therefore change that same list. A null argument is ignored and the old list stays.
     */
    public void setArticlePostList(List<ArticleListBean> articlePostList) {
        if (articlePostList != null) {
            this.articlePostList = articlePostList;
            notifyDataSetChanged();
        }
    }

    public void setHelpPostList(List<HelpListBean> helpPostList) {
        if (helpPostList != null) {
            this.helpPostList = helpPostList;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page of articles. In mode 0 only the first two are ever shown, because getCount
     * caps the article rows at 2.
     */
    public void setArticlePostListAdd(List<ArticleListBean> articlePostList) {
        if (articlePostList != null) {
            this.articlePostList.addAll(articlePostList);
            notifyDataSetChanged();
        }
    }

    public void setVideoPostList(List<VideoListBean> videoPostList) {
        if (videoPostList != null) {
            this.videoPostList = videoPostList;
            notifyDataSetChanged();
        }
    }

    public void setMallGoodsList(List<SeaechMallListBean> mallGoodsList) {
        if (mallGoodsList != null) {
            this.mallGoodsList = mallGoodsList;
            notifyDataSetChanged();
        }
    }

    public void setMallGoodsListAdd(List<SeaechMallListBean> mallGoodsList) {
        if (mallGoodsList != null) {
            this.mallGoodsList.addAll(mallGoodsList);
            notifyDataSetChanged();
        }
    }

    public void setHelpPostListAdd(List<HelpListBean> helpPostList) {
        if (helpPostList != null) {
            this.helpPostList.addAll(helpPostList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType. 0 is mall, 1 is article, 2 is the two-video row, 4
        // is the empty placeholder and 5 is a single video. Type 3, and any other value, gets the
        // help layout.
        switch (viewType) {
            case 0:
                return new MallViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.recomment_adapter_search_mall_layout, parent, false));
            case 1:
                return new GraphicViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recomment_search_graphic, parent, false));
            case 2:
                return new VideoViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_video, parent, false));
            case 4:
                return new NullViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_null_imageandtext, parent, false));
            case 5:
                return new VideoOneViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recomment_search_video, parent, false));
            default:
                return new HelpViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_help, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by the holder's class, so it always matches the type that
        // onCreateViewHolder created for this position.
        if (holder instanceof NullViewHolder) {
            initNull((NullViewHolder) holder);
        } else if (holder instanceof MallViewHodler) {
            // With no mall goods the mall row at position 0 is still counted, so it is hidden and
            // collapsed instead of being bound.
            if (this.mallGoodsList != null && this.mallGoodsList.size() != 0) {
                ((MallViewHodler) holder).itemView.setVisibility(View.VISIBLE);
                ((MallViewHodler) holder).itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                initMall((MallViewHodler) holder, position);
            } else {
                ((MallViewHodler) holder).itemView.setVisibility(View.GONE);
                ((MallViewHodler) holder).itemView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            }
        } else if (holder instanceof GraphicViewHodler) {
            if (this.articlePostList != null && this.articlePostList.size() != 0) {
                ((GraphicViewHodler) holder).itemView.setVisibility(View.VISIBLE);
                ((GraphicViewHodler) holder).itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                // In mode 0 the mall row sits at position 0, so adapter position 1 maps to article
                // index 0 and position 2 to article index 1. In mode 2 the position is already the
                // list index.
                if (mType == 0) {
                    position = position - 1;
                }
                initGraphic((GraphicViewHodler) holder, position, articlePostList.get(position));
            } else {
                ((GraphicViewHodler) holder).itemView.setVisibility(View.GONE);
                ((GraphicViewHodler) holder).itemView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            }
        } else if (holder instanceof VideoViewHodler) {

            if (this.videoPostList != null && this.videoPostList.size() != 0) {
                ((VideoViewHodler) holder).itemView.setVisibility(View.VISIBLE);
                ((VideoViewHodler) holder).itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                initVideo((VideoViewHodler) holder, position);
            } else {
                ((VideoViewHodler) holder).itemView.setVisibility(View.GONE);
                ((VideoViewHodler) holder).itemView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            }
        } else if (holder instanceof VideoOneViewHodler) {
            // Only mode 3 produces this holder, and there each row is one video whose index equals
            // the adapter position.
            initData((VideoOneViewHodler) holder, videoPostList.get(position), position);

        } else {
            if (this.helpPostList != null && this.helpPostList.size() != 0) {
                // Turns the adapter position into a help index by skipping the mall row, at most
                // two article rows and the video row. With 5 articles, position 4 becomes 4 - 2 -
                // 2 = 0, the first help post.
                if (mType == 0) {
                    position = position - (this.articlePostList.size() > 2 ? 2 : this.articlePostList.size()) - 2;
                }
                initHelp((HelpViewHodler) holder, position, helpPostList.get(position));
            }
        }
    }

    /**
     * Binds a single-video row in mode 3. It loads the avatar and a 330x170 cover, fills the play
     * count, duration text, title and tag, then wires the taps.
     */
    private void initData(final VideoOneViewHodler holder, final VideoListBean data, int position) {
        ImageUtil.loadAvatar(context, data.getAvatar(), 40, holder.mAvatarImg, R.drawable.avatar_boys_default);
        ImageUtil.loadImage(context, data.getRecommendPic(), 330, 170, holder.mImgBg);
        holder.mHeadTypeView.setData(new UserHeadBean(data.getUserName(), data.getIsTeacher() != 0, data.getVipLevel(), TextUtils.isEmpty(data.getVipName()), data.getVipIcon()));

        // play_num is a format string that receives the play count.
        holder.mTxtPlayNum.setText(context.getString(R.string.play_num, data.getPlayTimes()));

        holder.mTxtPlayTime.setText(data.getVideoTimes());

        holder.mTxtContent.setText(data.getTitle());

        holder.mTabType.setText(data.getPostTagName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.toNotLogin(context)) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    // An empty id is sent as 0. A non-numeric id would make Long.parseLong throw a
                    // NumberFormatException inside the click handler.
                    intent.putExtra("post_id", Long.parseLong(TextUtils.isEmpty(data.getId()) ? "0" : data.getId()));
                    context.startActivity(intent);
                }

            }
        });
        holder.txt_recomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onClickListener is called without a null check, so setOnItemClickListener must
                // have been called before this button can be tapped.
                onClickListener.onClickReCommentVideo(data);
            }
        });
    }

    /**
     * Fills the placeholder row shown by getItemViewType's type 4 when there is nothing to list.
     */
    private void initNull(NullViewHolder holder) {
        holder.img.setImageResource(R.drawable.search_empty);
        holder.textView.setText("暂无任何数据");
    }

    /**
     * Binds one help post: a tap opens PostDetailActivity, and it fills the avatar, head badge,
     * expandable highlighted text, optional photos, tag, time and answer count.
     */
    private void initHelp(HelpViewHodler holder, int position, final HelpListBean entity) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PostDetailActivity.class)
                        .putExtra("post_id", Long.parseLong(TextUtils.isEmpty(entity.getId()) ? "0" : entity.getId())));
            }
        });
        ImageUtil.loadAvatar(context, entity.getAvatar(), 30, holder.mAvatar, R.drawable.avatar_boys_default);
        // The expanded state is written back to the entity, so a recycled row restores it from
        // entity.isOpen() the next time it is bound.
        MoreTextView.OnOpenClickListener l = new MoreTextView.OnOpenClickListener() {
            @Override
            public void onOpen(boolean open) {
                entity.setOpen(open);
            }
        };
        final UserHeadBean headBean = new UserHeadBean(entity.getUserName(), entity.getIsTeacher() != 0, entity.getVipLevel(), TextUtils.isEmpty(entity.getVipName()), entity.getVipIcon());
        holder.mHeadtype.setData(headBean);
        // Search keywords from entity.getKeys() are colored inside the post content before it goes
        // to MoreTextView.
        final SpannableString spannableString = new SpannableString(entity.getContent());
        SpannableString text = getText(spannableString, entity.getContent(), entity.getKeys());
        holder.mMoretext.setText(text, l, entity.isOpen());

        // With no pictures the photo grid is hidden. Otherwise it is sized from the screen width
        // through AppUtils.getPhotoWidth.
        if (TextUtils.isEmpty(entity.getPics())) {
            holder.mPhoto.setVisibility(View.GONE);
        } else {
            holder.mPhoto.setVisibility(View.VISIBLE);
            holder.mPhoto.setPostData(entity.getPics(), AppUtils.getPhotoWidth(context, context.getResources().getDisplayMetrics().widthPixels));
        }
        holder.mType.setText(entity.getPostTagName());
        holder.mTime.setText(entity.getPostTime());
        holder.mComment.setText(context.getString(R.string.answer_num, entity.getCommentNum()));
    }

    /**
     * Binds the row that shows two videos side by side. Its section header appears only in mode 0.
     */
    private void initVideo(VideoViewHodler holder, int position) {
        if (mType == 0) {
            holder.mHead.setVisibility(View.VISIBLE);
        } else {
            holder.mHead.setVisibility(View.GONE);
        }

        // The "more" link asks the TypeChange listener for 3, the value getCount uses for the
        // video-only list. Nothing happens if no listener is set.
        holder.mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTypeChange != null) {
                    mTypeChange.typeChang(3);
                }
            }
        });

        VideoListBean videoListBean = null;
        VideoListBean rightVideo = null;
        // For mode 3 the left video is taken at position and the right one at position*2+1. For
        // example, position 1 gives indices 1 and 3.
        if (mType == 3) {
            videoListBean = videoPostList.get(position);
            if (videoPostList.size() > (position * 2) + 1) {
                rightVideo = videoPostList.get((position * 2) + 1); //这个videoPostList.get（）返回的是右边数据
            }
        } else {
            // Otherwise this row is the single video row of the mixed page, so it shows the first
            // two videos. The right card stays empty when only one exists.
            videoListBean = videoPostList.get(0);
            if (videoPostList.size() > 1) {
                rightVideo = videoPostList.get(1);
            }
        }

        // Both locals are assigned in two branches, so they are not effectively final. These final
        // copies let the anonymous click listeners capture them.
        final VideoListBean finalVideoListBean = videoListBean;
        final VideoListBean finalRightVideo = rightVideo;
        holder.mVideo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.toNotLogin(context)) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("post_id", Long.parseLong(TextUtils.isEmpty(finalVideoListBean.getId()) ? "0" : finalVideoListBean.getId()));
                    context.startActivity(intent);
                }

            }
        });

        // Half the screen's pixel width is passed through AppUtils.dip2px and 30 is subtracted.
        // Both cards use this width, with a fixed height of 78.
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int photoWidth = AppUtils.dip2px(context, widthPixels / 2) - 30;

        int height = 78;
        ImageUtil.loadImage(context, videoListBean.getRecommendPic(), photoWidth, height, holder.mImg);
        holder.mNumber.setText(context.getString(R.string.play_num, videoListBean.getPlayTimes()));
        // Seconds become a zero-padded mm:ss string. For example, 125 gives 125/60 = 2 and 125%60
        // = 5, which becomes "02:05". Minutes above 99 keep all their digits.
        try {
            String fMin = String.valueOf(videoListBean.getVideoTime() / 60);
            String fSec = String.valueOf(videoListBean.getVideoTime() % 60);
            if (fMin.length() == 1) {
                fMin = "0" + fMin;
            }
            if (fSec.length() == 1) {
                fSec = "0" + fSec;
            }
            holder.mTime.setText(fMin + ":" + fSec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The left title gets the same keyword coloring as the other rows.
        SpannableString text = getText(new SpannableString(videoListBean.getTitle()), videoListBean.getTitle(), videoListBean.getKeys());
        holder.mTitle.setText(text);

        // The right card is filled and made clickable only when a second video exists.
        if (rightVideo != null) {
            ImageUtil.loadImage(context, rightVideo.getRecommendPic(), photoWidth, height, holder.mImg1);
            holder.mNumber1.setText(context.getString(R.string.play_num, rightVideo.getPlayTimes()));
            try {
                String fMin = String.valueOf(rightVideo.getVideoTime() / 60);
                String fSec = String.valueOf(rightVideo.getVideoTime() % 60);
                if (fMin.length() == 1) {
                    fMin = "0" + fMin;
                }
                if (fSec.length() == 1) {
                    fSec = "0" + fSec;
                }
                holder.mTime1.setText(fMin + ":" + fSec);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.mTitle1.setText(rightVideo.getTitle());

            // This replaces the plain title set just above with the keyword-highlighted version.
            SpannableString text1 = getText(new SpannableString(rightVideo.getTitle()), rightVideo.getTitle(), rightVideo.getKeys());
            holder.mTitle1.setText(text1);
            holder.m2.setVisibility(View.VISIBLE);
            holder.m2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.toNotLogin(context)) {
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        intent.putExtra("post_id", Long.parseLong(TextUtils.isEmpty(finalRightVideo.getId()) ? "0" : finalRightVideo.getId()));
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the empty right slot's space in the layout.
            holder.m2.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Binds one article row. The position has already been shifted in onBindViewHolder, so in mode
     * 0 the section header shows only above the first article.
     */
    private void initGraphic(GraphicViewHodler holder, int position, final ArticleListBean articleListBean) {
        if (mType == 0 && position == 0) {
            holder.mHead.setVisibility(View.VISIBLE);
        } else {
            holder.mHead.setVisibility(View.GONE);
        }
        // The "more" link asks the TypeChange listener for 2, the value getCount uses for the
        // article-only list.
        holder.mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTypeChange != null) {
                    mTypeChange.typeChang(2);
                }
            }
        });
        // Tapping the card opens PostDetailActivity. An empty article id is sent as 0.
        holder.relative1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("post_id", Long.parseLong(TextUtils.isEmpty(articleListBean.getId()) ? "0" : articleListBean.getId()));
                context.startActivity(intent);
            }
        });

        holder.txt_recomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClickReCommentGraphic(articleListBean);
            }
        });
        SpannableString text = getText(new SpannableString(articleListBean.getTitle()), articleListBean.getTitle(), articleListBean.getKeys());
        holder.mText.setText(text);
        // The cover image is requested at 100x100.
        ImageUtil.loadImage(context, articleListBean.getRecommendPic(), 100, 100, holder.mImg);
        holder.mTime.setText(articleListBean.getAddTime());
        holder.mPraise.setText(context.getString(R.string.praise_num, articleListBean.getLikeNum()));
        holder.mComment.setText(context.getString(R.string.comment_num, articleListBean.getCommentNum()));
    }


    /**
     * Binds the mall row. Only the first product slot of the layout is filled.
     */
    private void initMall(MallViewHodler holder, int position) {
        if (mType == 0) {
            holder.mHead.setVisibility(View.VISIBLE);
        } else {
            holder.mHead.setVisibility(View.GONE);
        }

        SeaechMallListBean mallListBean;
        // In mode 1 each row shows the good at its own position. In the mixed layout the single
        // mall row always shows the first good.
        if (mType == 1) {
            mallListBean = mallGoodsList.get(position);
        } else {
            mallListBean = mallGoodsList.get(0);
        }
        // The go button opens the full mall list for the current search text and then finishes the
        // current screen. The cast requires the adapter's context to be a BaseActivity.
        holder.mGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MallListActivity.class)
                        .putExtra("selectName", editName));
                ((BaseActivity) context).finish();
            }
        });
        ImageUtil.loadImage(context, mallListBean.getThumbUrl(), 75, 75, holder.mImg1);
        SpannableString text = getText(new SpannableString(mallListBean.getFullName()), mallListBean.getFullName(), mallListBean.getKeys());
        holder.mName1.setText(text);
        holder.mMoney1.setText(mallListBean.getDesc());

        final SeaechMallListBean seaechMallListBean = mallListBean;
        holder.r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This sends the same "goodsId" extra that GoodsIdClickListener uses for
                // NewMallInfoActivity.
                context.startActivity(new Intent(context, NewMallInfoActivity.class).putExtra("goodsId", seaechMallListBean.getGoodsId()));
            }
        });

        holder.txt_recomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClickReCommentMall(seaechMallListBean);
            }
        });

        // The second product slot is always hidden, so each mall row shows exactly one good.
        holder.r2.setVisibility(View.GONE);
    }

    /**
     * Colors every occurrence of each keyword in content by adding spans to the given
     * SpannableString, and returns that same object. n moves forward one character per pass, so an
     * occurrence is recorded once for each start offset at or before it. For example, content
     * "abab" with key "ab" yields 0, 2, 2, and the repeated entry adds a second span over the same
     * range.
     */
    private SpannableString getText(SpannableString spannableString, String content, List<String> words) {
        for (int i = 0; i < words.size(); i++) {
            String key = words.get(i);
            List<Integer> indexs = new ArrayList<>();
            int n = 0;
            while (content.indexOf(key, n) != -1) {
                indexs.add(content.indexOf(key, n));
                n++;
            }
            for (int j = 0; j < indexs.size(); j++) {
                Integer index = indexs.get(j);
                // The span runs from the match start to start plus the key length, exclusive at
                // both ends, so typing next to it does not extend the color.
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_zi)),
                        index, index + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }


    /**
     * Maps a position to a view type using the same layout that getCount and getSize assume.
     */
    @Override
    public int getItemViewType(int position) {
        if (mType == 0) {
            // With every list empty in mode 0, getSize reports 3 rows: the hidden mall row, the
            // hidden video row and this placeholder at position 2.
            if (position == 2 && articlePostList.size() == 0 && helpPostList.size() == 0 && videoPostList.size() == 0 && mallGoodsList.size() == 0) {
                return 4;
            } else {
                // Position 0 is always the mall row, 1 and 2 may be articles, then comes the video
                // row, and the remaining rows are help posts (type 3).
                if (position == 0) {
                    return 0;
                } else if (getArType(position)) {
                    return 1;
                } else {
                    if (getIsType(position)) {
                        return 2;
                    } else {
                        return 3;
                    }
                }
            }

        } else {
            if (mType == 3) {
                // In mode 3 the only placeholder is an empty video list. Every other row is a
                // single video.
                if (position == 0 && videoPostList.size() == 0) {
                    return 4;
                } else {
                    return 5;
                }
            } else {
                // Modes 1, 2 and 4 show the placeholder at position 0 only when all four lists are
                // empty.
                if (position == 0 && articlePostList.size() == 0 && helpPostList.size() == 0 && videoPostList.size() == 0 && mallGoodsList.size() == 0) {
                    return 4;
                } else {
                    // 1 becomes 0 (mall), 2 becomes 1 (article) and 4 becomes 3, which falls to
                    // the help layout in onCreateViewHolder.
                    return mType - 1;
                }
            }
        }
    }

    /**
     * True only for the video row's position in mode 0. It is position 1 with no articles, 2 with
     * one article and 3 with two or more, because at most two article rows come before it.
     */
    private boolean getIsType(int position) {
        if (position >= 1 && articlePostList != null && articlePostList.size() != 0) {
            if ((articlePostList.size() > 0) && (articlePostList.size() < 2)) {
                if (position == 2) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (position == 3) {
                    return true;
                }
                return false;
            }
        } else if (position >= 1) {
            if (position == 1) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * The row count comes from getSize, which first replaces null lists and handles the all-empty
     * mixed page.
     */
    @Override
    public int getItemCount() {
        return getSize();
    }

    /**
     * Overview count = help size + 2 (mall and video rows) + articles capped at 2. The mall list
     * counts one good per row. The single-type lists return 1 when empty so the
     * placeholder row can show.
     */
    public int getCount() {
        // For example, 3 help posts and 5 articles give 3 + 2 + 2 = 7 rows. When helpPostList is
        // null, the starting value of 1 is overwritten by 2.
        if (mType == 0) {
            int mSize = 1;
            int mSize2 = 0;
            if (helpPostList != null) {
                mSize = helpPostList.size();
                mSize += 2;
            } else {
                mSize = 2;
            }
            if (articlePostList != null) {
                if (articlePostList.size() <= 2) {
                    //图文最多显示两个
                    mSize2 = articlePostList.size();
                } else {
                    mSize2 = 2;
                }
                mSize = mSize + mSize2;
            }
            return mSize;
        } else if (mType == 1) {
            // An empty mall list still yields one row, which getItemViewType turns into the
            // placeholder.
            if (mallGoodsList != null && mallGoodsList != null) {
                int mSize = mallGoodsList.size();
                return mSize == 0 ? 1 : mSize;
            } else {
                return 0;
            }
        } else if (mType == 2) {
            if (articlePostList == null) {
                return 0;
            } else {
                if (articlePostList.size() == 0) {
                    return 1;
                } else {
                    return articlePostList.size();
                }
            }
        } else if (mType == 3) {
            if (videoPostList != null) {
                int mSize = videoPostList.size();
                return mSize == 0 ? 1 : mSize;
            } else {
                return 0;
            }
        } else if (mType == 4) {
            // helpPostList is not null-checked here. When this is reached through getItemCount,
            // getSize has already replaced a null list.
            int mSize = helpPostList.size();
            return mSize == 0 ? 1 : mSize;
        } else {
            // Any mType outside 0 to 4 produces no rows.
            return 0;
        }
    }

    /**
     * Appends to videoPostList for paging, so the new videos are counted and bound.
     */
    public void setVideoPostLisAdd(List<VideoListBean> videoPostList) {
        // There is no null check, so a null argument makes addAll throw a NullPointerException.
        this.videoPostList.addAll(videoPostList);
        notifyDataSetChanged();
    }

    /**
     * True for the article rows of mode 0: position 1 when any article exists, and position 2 only
     * when there are at least two.
     */
    private boolean getArType(int position) {
        if (articlePostList != null && articlePostList.size() != 0) {
            if (position == 1) {
                return true;
            } else if (position == 2 && articlePostList.size() > 1) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private List<VideoListBean> videoPostLisAdd = new ArrayList<>();

    /**
     * Normalizes null lists to empty ones before counting. When everything is empty, only mode 0
     * gives getCount() == 2 (0 help + 2 + 0 articles), and it is raised to 3 so the placeholder
     * row at position 2 exists. Other modes already return 1 or 0.
     */
    public int getSize() {
        if (articlePostList == null) {
            articlePostList = new ArrayList<>();
        }
        if (helpPostList == null) {
            helpPostList = new ArrayList<>();
        }
        if (videoPostList == null) {
            videoPostList = new ArrayList<>();
        }
        if (mallGoodsList == null) {
            mallGoodsList = new ArrayList<>();
        }
        if (articlePostList.size() == 0 && helpPostList.size() == 0 && videoPostList.size() == 0 && mallGoodsList.size() == 0) {
            if (getCount() == 2) {
                return 3;
            }
            return getCount();
        }
        return getCount();
    }

    public void setEditName(String selectName) {
        editName = selectName;
    }

    /**
     * Only stores the mode. Nothing is refreshed here, so the list keeps its old layout until a
     * setter or the caller triggers notifyDataSetChanged.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * Clears the lists in place without notifying the RecyclerView. Lists stored by the
     * single-list setters belong to the caller, so they are emptied too.
     */
    public void cleanAll() {
        if (articlePostList != null) {
            articlePostList.clear();
        }
        if (helpPostList != null) {
            helpPostList.clear();
        }
        if (videoPostList != null) {
            videoPostList.clear();
        }
        if (mallGoodsList != null) {
            mallGoodsList.clear();
        }
    }

    /**
     * Receives 2 from the article section's "more" link and 3 from the video section's.
     */
    public interface TypeChange {
        void typeChang(int type);
    }

    private TypeChange mTypeChange;
    private int count;
    private boolean arType;

    public void setmTypeChange(TypeChange mTypeChange) {
        this.mTypeChange = mTypeChange;
    }

    /**
     * Used without a null check by the recommend buttons on article, mall and single-video rows.
     */
    private OnClickListener onClickListener;

    public void setOnItemClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * Each method receives the bean of the row whose recommend button was tapped.
     */
    public interface OnClickListener {
        void onClickReCommentVideo(VideoListBean videoListBean);

        void onClickReCommentGraphic(ArticleListBean articleListBean);

        void onClickReCommentMall(SeaechMallListBean seaechMallListBean);
    }

    /**
     * Holds the views of the empty-result placeholder row.
     */
    private class NullViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView textView;
        private ImageView img_send_post;

        private NullViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img_null);
            textView = (TextView) itemView.findViewById(R.id.txt_content);
            img_send_post = (ImageView) itemView.findViewById(R.id.img_send_post);
        }
    }

    /**
     * The layout has two product slots, but initMall fills only the first (mImg1, mName1, mMoney1,
     * r1) and hides r2.
     */
    class MallViewHodler extends RecyclerView.ViewHolder {
        View rootView;
        TextView mGo;
        RelativeLayout mHead;
        ImageView mImg1;
        TextView mName1;
        TextView mMoney1;
        ImageView mImg2;

        RelativeLayout r2;
        RelativeLayout r1;
        TextView mName2;
        TextView mMoney2;
        TextView txt_recomment;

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
            txt_recomment = view.findViewById(R.id.txt_recomment);
        }
    }

    /**
     * mHead is the section header with the "more" link, and relative1 is the tappable article
     * card.
     */
    private class GraphicViewHodler extends RecyclerView.ViewHolder {
        View rootView;
        RelativeLayout mHead;
        RelativeLayout relative1;
        TextView mMore;
        ImageView mImg;
        TextView txt_recomment;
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
            txt_recomment = view.findViewById(R.id.txt_recomment);
        }
    }


    /**
     * mVideo1 is the left card's tap target and m2 is the right card, which is hidden when there
     * is no second video.
     */
    private class VideoViewHodler extends RecyclerView.ViewHolder {
        View rootView;
        TextView mMore;
        RelativeLayout mHead;
        ImageView mImg;
        TextView mNumber;
        TextView mTime;
        TextView mTitle;
        RelativeLayout mVideo1;
        ImageView mImg1;
        TextView mNumber1;
        TextView mTime1;
        TextView mTitle1;
        RelativeLayout m2;

        VideoViewHodler(View view) {
            super(view);
            mMore = view.findViewById(R.id.item_search_video_more);
            m2 = view.findViewById(R.id.item_search_video_video2);
            mHead = view.findViewById(R.id.item_search_video_head);
            mImg = view.findViewById(R.id.item_search_video_img);
            mNumber = view.findViewById(R.id.item_search_video_number);
            mTime = view.findViewById(R.id.item_search_video_time);
            mTitle = view.findViewById(R.id.item_search_video_title);
            mVideo1 = view.findViewById(R.id.item_search_video_video1);
            mImg1 = view.findViewById(R.id.item_search_video_img1);
            mNumber1 = view.findViewById(R.id.item_search_video_number1);
            mTime1 = view.findViewById(R.id.item_search_video_time1);
            mTitle1 = view.findViewById(R.id.item_search_video_title1);
        }
    }

    /**
     * Views for one help post, bound by initHelp.
     */
    private class HelpViewHodler extends RecyclerView.ViewHolder {
        ImageView mAvatar;
        HeadTypeView mHeadtype;
        MoreTextView mMoretext;
        PostPhotoLayout mPhoto;
        TextView mType;
        TextView mTime;
        TextView mComment;
        View rootView;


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

    /**
     * The full-width single-video row used in mode 3 and bound by initData.
     */
    public class VideoOneViewHodler extends RecyclerView.ViewHolder {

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
        private TextView txt_recomment;

        private VideoOneViewHodler(View itemView) {
            super(itemView);
            rootView = itemView;
            mAvatarImg = (ImageView) itemView.findViewById(R.id.avatar_img);
            mHeadTypeView = (HeadTypeView) itemView.findViewById(R.id.head_type_view);
            mTabType = (TextView) itemView.findViewById(R.id.tab_type);
            mTxtContent = (TextView) itemView.findViewById(R.id.txt_content);
            mImgBg = (ImageView) itemView.findViewById(R.id.img_bg);
            mTxtLable = (TextView) itemView.findViewById(R.id.txt_lable);
            mImgPlay = (ImageView) itemView.findViewById(R.id.img_play);
            mTxtPlayNum = (TextView) itemView.findViewById(R.id.txt_playNum);
            mTxtPlayTime = (TextView) itemView.findViewById(R.id.txt_playTime);
            mLayBg = (RelativeLayout) itemView.findViewById(R.id.lay_bg);
            txt_recomment = (TextView) itemView.findViewById(R.id.txt_recomment);
        }
    }

}
