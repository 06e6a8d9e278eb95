/*
 * Feeds a RecyclerView with help posts, optionally headed by a banner row. The isVdShow flag
 * drives the row count, the view types and the binding offset together: when it is true, adapter
 * position 0 is the banner and post rows read list index position - 1. The showNull flag makes
 * every row the empty-state type. Post rows show author, essence mark, expandable text, photo
 * grid, tag, time, answer count and header badges, and report their list index to
 * OnItemClickListener. When mCurrent is 1, section titles are added from nowNumber and allNumber.
 * The banner row loads the HomeAvdBean picture with Glide and routes taps by jump type to a web
 * page, a main tab or mall screens.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.HomeAvdBean;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.mall.MallListActivity;
import com.brinevik.xyb.ui.mall.MallShopListActivity;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.HeadTypeView;
import com.brinevik.xyb.view.MoreTextView;
import com.brinevik.xyb.view.PostPhotoLayout;
import com.brinevik.xyb.view.RoundImageView;
import com.brinevik.xyb.web.NewWebActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 帖子列表
 */
public class HelpPostListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list reference is stored as given, so changes the caller makes to it show up on
     * the next notify.
     */
    List<PostEntity> list;
    private LayoutInflater from;
    private Context mContext;
    /**
     * When true, getItemViewType returns the empty-state type for every position, and getItemCount
     * adds one row.
     */
    private boolean showNull = false;
    /**
     * Count shown in the title over the section for all posts when mCurrent is 1.
     */
    private int allNumber;
    /**
     * Count shown in the title over the section for new posts, and also the list index where the
     * section for all posts begins.
     */
    private int nowNumber;
    /**
     * Banner data. When it is null, the banner image is hidden, but the banner row still takes
     * position 0 while isVdShow is true.
     */
    private HomeAvdBean advEntity;
    /**
     * Tab id set through setTabId. Only the value 1 turns on the section titles in initData.
     */
    private int mCurrent = 0;
    /**
     * Controls whether position 0 is the banner row. A change must be followed by a full refresh,
     * because it shifts every post row by one.
     */
    private boolean isVdShow = true;
    private String imgUrl;
    /**
     * Passed to PostPhotoLayout.setPostData and stays 0 until setImageWidth is called, so it
     * should be set before rows are bound.
     */
    private int imageWidth;//九宫格 一行图片总宽度

    public HelpPostListAdapter(Context context, List<PostEntity> list) {
        from = LayoutInflater.from(context);
        this.list = list;
        this.mContext = context;
    }


    public HomeAvdBean getAdvEntity() {
        return advEntity;
    }

    public void setAdvEntity(HomeAvdBean advEntity) {
        this.advEntity = advEntity;
    }

    public boolean isVdImgUrl() {
        return isVdShow;
    }

    public void setVdImgUrl(boolean vdImgUrl) {
        isVdShow = vdImgUrl;
    }

    public void setImageWidth(int imageWidth){
        this.imageWidth = imageWidth;
    }

    /**
     * 用于获取item类型
     *
     * @param position 当前位置
     * @return ViewType
     */
    @Override
    public int getItemViewType(int position) {
        // The empty state is checked first and overrides the banner. Types: 0 is a post, 1 is
        // empty, 2 is the banner. With isVdShow true, position 0 gives 2 and position 1 gives 0.
        if (showNull)
            return 1;
        else {
            if (isVdShow) {
                if (position == 0) {
                    return 2;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * 用于创建ViewHolder，即将布局和ViewHolder绑定
     *
     * @param parent   父级view
     * @param viewType 用于加载不同的布局
     * @return ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each type from getItemViewType to its layout. The banner type uses the
        // NullPostHodler holder.
        switch (viewType) {
            case 0:
                return new ViewItemHodle(from.inflate(R.layout.new_help_item, parent, false));
            case 1:
                return new NullHodler(from.inflate(R.layout.adapter_null_imageandtext, parent, false));
            case 2:
                return new NullPostHodler(from.inflate(R.layout.itemhelp_post_top_layout, parent, false));
        }
        // Reached only for a type other than 0, 1 or 2, which getItemViewType never returns.
        return null;
    }

    /**
     * 将数据与ViewHolder进行了绑定。
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty-state holder falls through both branches and gets no binding, so it shows its
        // layout as inflated.
        if (holder instanceof ViewItemHodle) {
            if (isVdShow) {
                // Removes the banner offset. For example, adapter position 3 binds list.get(2) and
                // passes 2 as the index that clicks report.
                initData((ViewItemHodle) holder, list.get(position - 1), position - 1);
            } else {
                initData((ViewItemHodle) holder, list.get(position), position);
            }
        } else if (holder instanceof NullPostHodler) {
            initNullData((NullPostHodler) holder);
        }

    }

    /**
     * 用于获取recyclerView的item数量
     *
     * @return 数量
     */
    @Override
    public int getItemCount() {
        if (isVdShow) {
            // Example: 5 posts with the banner and no empty state gives 5 + 0 + 1 = 6 rows.
            return list.size() + isShowNull() + 1;
        } else {
            return list.size() + isShowNull();
        }
    }

    private int isShowNull() {
        return showNull ? 1 : 0;
    }

    public void setShowNull(boolean showNull) {
        this.showNull = showNull;
    }

    public void setAllNumber(int number) {
        this.allNumber = number;
    }

    public void setNowNumber(int number) {
        this.nowNumber = number;
    }

    public void setTabId(int mCurrent) {
        this.mCurrent = mCurrent;
    }

    public int getmCurrent() {
        return mCurrent;
    }

    public int getNowNumber() {
        return nowNumber;
    }

    /**
     * 初始化空布局
     */
    private void initNullData(NullPostHodler hodler) {
        // The banner image is shown only when the banner is on and advEntity is present. Otherwise
        // the row stays in place with its image gone.
        if (isVdShow) {
            if (advEntity != null) {
                hodler.img.setVisibility(View.VISIBLE);
                setH5(advEntity, hodler);
            } else {
                hodler.img.setVisibility(View.GONE);
            }
        } else {
            hodler.img.setVisibility(View.GONE);
        }
    }

    /**
     * position is the list index with the banner offset already removed, not the adapter position.
     */
    private void initData(ViewItemHodle hodle, PostEntity entity, int position) {
        //头像
        ImageUtil.loadAvatar(mContext, entity.getAvatar(), 30, hodle.avatarImg, R.drawable.avatar_boys_default);

        //是否精华帖子
        if (entity.getIsEssence() == 1) {
            hodle.essence_txt.setVisibility(View.VISIBLE);
        } else {
            hodle.essence_txt.setVisibility(View.GONE);
        }

        //内容和收起/展开
        MoreTextView.OnOpenClickListener openListener = new MoreTextView.OnOpenClickListener() {
            @Override
            public void onOpen(boolean isOpen) {
                // Stores the expanded state on the entity, so a recycled holder restores it on the
                // next bind through entity.isOpen().
                entity.setOpen(isOpen);
            }
        };
        hodle.contentText.setText(entity.getContent(), openListener, entity.isOpen());

        //图片
        if (TextUtils.isEmpty(entity.getPics())) {
            // Both null and empty picture strings hide the photo grid.
            hodle.photoLayout.setVisibility(View.GONE);
        } else {
            hodle.photoLayout.setVisibility(View.VISIBLE);
            hodle.photoLayout.setPostData(entity.getPics(),imageWidth);
            // 图片区域空白处点击回调
            hodle.photoLayout.setNullClick(new PostPhotoLayout.nullClick() {
                // A tap on blank space inside the photo grid opens the post, the same as a tap on
                // the whole row.
                @Override
                public void nullClick() {
                    //跳转
                    onItemClickListener.itemClick(position);
                }
            });
        }

        //标签
        hodle.tagText.setText(entity.getPostTagName());

        //时间
        hodle.timeText.setText(entity.getPostTime());

        //回答数量
        hodle.commentNumText.setText(mContext.getString(R.string.answer_num, entity.getCommentNum()));

        //加V标识
        UserHeadBean bean = new UserHeadBean(entity.getUserName(), entity.getIsTeacher() != 0, entity
                .getUserLevel(), TextUtils.isEmpty(entity.getVipName()), entity.getVipIcon());
        // A nonzero isTeacher counts as teacher. The fourth argument is true when the VIP name is
        // null or empty.
        hodle.headTypeView.setData(bean);

        //跳转
        hodle.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the list index current at bind time. Each rebind replaces the listener,
                // so a recycled view reports its new index.
                onItemClickListener.itemClick(position);
            }
        });
        //这里是标记是否有新的提问过来 并且显示小号标题
        if (entity.getIsNow()) {
            // Marks posts flagged as new with the badge view.
            hodle.number.setVisibility(View.VISIBLE);
        } else {
            hodle.number.setVisibility(View.GONE);
        }
        // Titles appear only on tab 1, at index 0 and at index nowNumber. With nowNumber 3 and
        // posts 0 to 2 new, index 0 gets the new title with 3, and index 3, which is not new, gets
        // the all title with allNumber. When nowNumber is 0 the two cases meet, and isNow picks
        // the text.
        if (mCurrent == 1) {
            if (position == 0 || position == nowNumber) {
                if (entity.getIsNow()) {
                    hodle.title.setText(mContext.getString(R.string.new_help, nowNumber));
                } else {
                    hodle.title.setText(mContext.getString(R.string.all_help, allNumber));
                }
                hodle.title.setVisibility(View.VISIBLE);
            } else {
                hodle.title.setVisibility(View.GONE);
            }
        } else {
            hodle.title.setVisibility(View.GONE);
        }
    }

    /**
     * Must be set before any row or photo-grid tap, because the click handlers call it directly.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches the view lookups of new_help_item once per holder, so binding does not search the
     * view tree again.
     */
    public class ViewItemHodle extends RecyclerView.ViewHolder {
        private final TextView number;
        private HeadTypeView headTypeView;
        private RoundImageView avatarImg;    //用户头像
        private ImageView authImg;           //认证标识
        private ImageView identityImg;       //身份标识
        private ImageView medalImg;          //勋章
        private TextView rewardText;         //悬赏金额
        private TextView statusText;         //问题状态
        private MoreTextView contentText;    //内容
        private PostPhotoLayout photoLayout; //图片
        private TextView tagText;            //标签
        private TextView timeText;           //发帖时间
        private TextView commentNumText;     //回复数量
        private TextView level_txt;     //等级
        private TextView essence_txt;     //精华
        private TextView title;//标题

        public ViewItemHodle(View view) {
            super(view);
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
            essence_txt = (TextView) view.findViewById(R.id.essence_txt);
            title = (TextView) view.findViewById(R.id.user_title);
        }
    }

    /**
     * Holds the empty-state layout; onBindViewHolder binds no data to it.
     */
    private class NullHodler extends RecyclerView.ViewHolder {
        private final TextView txt_content;

        public NullHodler(View view) {
            super(view);
            txt_content = (TextView) view.findViewById(R.id.txt_content);

        }
    }

    /**
     * Holder for the banner row at position 0. img is the banner picture that initNullData and
     * setH5 control.
     */
    private class NullPostHodler extends RecyclerView.ViewHolder {
        private ImageView img;

        public NullPostHodler(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.mall_top_img1);
        }

    }

    /**
     * Receives the list index into the post list, not the adapter position.
     */
    public interface OnItemClickListener {
        void itemClick(int position);
    }

    //顶部广告图
    public void setH5(HomeAvdBean advBean, NullPostHodler hodler) {
        // An empty picture hides the image. The click listener below is still attached in that
        // case.
        if (!TextUtils.isEmpty(advBean.getPic())) {
            hodler.img.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(imgUrl) || !imgUrl.equalsIgnoreCase(advBean.getPic())) {
                // Screen width minus 10dp on each side. For example, on a 1080px screen where 10dp
                // is 30px, this gives 1080 - 60 = 1020.
                int width = AppUtils.getDisplayInfo(mContext).widthPixels - AppUtils.dip2px(mContext,
                        10) * 2;
                // Asks for a thumbnail scaled to that width, so the download matches the displayed
                // size.
                String url = AppUtils.getThumbnailUrlOnlyWidth(advBean.getPic(), width);
                Glide.with(mContext).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's normal path.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Sizes the view to the padded screen width and to the drawable's
                        // intrinsic height. Returning false lets Glide still put the drawable into
                        // the view.
                        ViewGroup.LayoutParams params = hodler.img.getLayoutParams();
                        int width = AppUtils.getDisplayInfo(mContext).widthPixels - AppUtils.dip2px(mContext,
                                10) * 2;
                        params.width = width;
                        params.height = resource.getIntrinsicHeight();
                        hodler.img.setLayoutParams(params);
                        return false;
                    }
                }).into(hodler.img);
            }
        } else {
            hodler.img.setVisibility(View.GONE);
        }
        hodler.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jump types are compared as strings. Any type not listed does nothing on tap.
                switch (advBean.getJumpType()) {
                    case "2":
                        // Does nothing when jumpTo is empty. Otherwise it copies the banner fields
                        // into a dialog bean and posts it sticky, so a subscriber that registers
                        // after NewWebActivity starts can still receive it.
                        if (!TextUtils.isEmpty(advBean.getJumpTo())) {
                            HttpDialogBean bean2 = new HttpDialogBean();
                            bean2.setTitle(advBean.getTitle());
                            bean2.setContent(advBean.getContent());
                            bean2.setPic(advBean.getPic());
                            bean2.setJumpTo(advBean.getJumpTo());
                            bean2.setSharePic(advBean.getSharePic());
                            bean2.setShareType(advBean.getShareType());
                            bean2.setJumpType(advBean.getJumpType());
                            EventBus.getDefault().postSticky(bean2);
                            Intent inte = new Intent(mContext, NewWebActivity.class);
                            mContext.startActivity(inte);
                        }
                        break;
                    case "8":
                        // Opens the main screen on tab index 1.
                        Intent int4 = new Intent(mContext, MainActivity.class).putExtra("tab_index", 1);
                        mContext.startActivity(int4);
                        break;
                    case "9":
                        // Opens the mall list for category jumpTo with is_one set. Type 10 opens
                        // the same screen without that extra.
                        Intent int3 = new Intent(mContext, MallListActivity.class).putExtra("type_id",
                                advBean.getJumpTo()).putExtra("is_one", true);
                        mContext.startActivity(int3);
                        break;
                    case "10":
                        Intent intent1 = new Intent(mContext, MallListActivity.class).putExtra("type_id",
                                advBean.getJumpTo());
                        mContext.startActivity(intent1);
                        break;
                    case "11":
                        // Opens the shop list for category jumpTo.
                        Intent intent = new Intent(mContext, MallShopListActivity.class).putExtra("type_id",
                                advBean.getJumpTo());
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }
}
