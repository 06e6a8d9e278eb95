/*
 * Shows collected items in a RecyclerView where every row uses the layout picked by the type
 * field: 0 job posts, 1 priced listings, 2 videos, 3 posts with photos, 4 articles, 5 shops.
 * Setting showNull turns all rows into a type 8 placeholder. onBindViewHolder picks a bind method
 * by holder class, and each bind method calls setViewDate to wire the selection icon and the row
 * click. In selection mode, tapping the icon flips the entity's choose flag and adds or removes
 * one id string in mCooles, which callers read back through getmCooles. setType, setShowCooseImage
 * and clearCooles reset or toggle that selection state.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.open.utils.Global;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.NewCollectEntity;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.ui.find.adapter.WelfareRecyclerAdapter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.HeadTypeView;
import com.brinevik.xyb.view.MoreTextView;
import com.brinevik.xyb.view.PostPhotoLayout;
import com.brinevik.xyb.view.RoundImageView;
import com.brinevik.xyb.view.VideoListUserHeaderLayout;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewCollectAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Entities to show, held by reference, so a caller that edits this list must notify the
     * adapter. Each row's position indexes this list directly.
     */
    private List<NewCollectEntity> list;
    private LayoutInflater from;
    /**
     * View type returned for every row when showNull is off. It also decides which id setViewDate
     * records and how initIdle formats the price, and it stays 0 until setType is called.
     */
    private int type;
    /**
     * Whether the selection icons are visible; setViewDate shows them, with their selected state,
     * only while this is true.
     */
    private boolean isShow = false;
    /**
     * When true, getItemViewType returns 8 for every position and getItemCount adds one row.
     */
    private boolean showNull = false;
    /**
     * Id strings of the chosen rows, in tap order; which kind of id is stored depends on type, as
     * chosen in setViewDate.
     */
    private List<String> mCooles;
    /**
     * Screen width in pixels, read once in the constructor and passed to the video header layout.
     */
    private int width;
    /**
     * Photo width derived from the screen width by AppUtils.getPhotoWidth and handed to the post
     * photo grid.
     */
    private int widthPixels;
    /**
     * Optional listener; every call site checks it for null first.
     */
    private onItemClick onItemClick;

    /**
     * Casts context to Activity to read the default display metrics, so a non-Activity context
     * throws ClassCastException here. Both widths are computed once and are not recomputed
     * afterwards.
     */
    public NewCollectAdapter(List<NewCollectEntity> list, Context context) {
        this.list = list;
        this.context = context;
        from = LayoutInflater.from(context);
        mCooles = new ArrayList<String>();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        widthPixels = AppUtils.getPhotoWidth(context, width);
    }

    /**
     * Replaces the selection list with the caller's list object itself, so later taps, setType and
     * clearCooles all change that same list.
     */
    public void setmCooles(List<String> mCooles) {
        this.mCooles = mCooles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case 0:
                View view = from.inflate(R.layout.adapter_recruit, parent, false);
                holder = new RecruitmentHodle(view);
                break;
            case 1:
                view = from.inflate(R.layout.adapter_equipment_transfer, parent, false);
                holder = new IdleHodle(view);
                break;
            case 2:
                view = from.inflate(R.layout.adapter_collect_video, parent, false);
                holder = new VideoHodle(view);
                break;
            case 3:
                View post = from.inflate(R.layout.collect_post_item, parent, false);
                holder = new HelpHodle(post);
                break;
            case 4:
                view = from.inflate(R.layout.adapter_article, parent, false);
                holder = new ArticleHodle(view);
                break;
            case 5:
                view = from.inflate(R.layout.item_agment_cure_layout, parent, false);
                holder = new TransferHodle(view);
                break;
            case 8:
                //无内容的蒙层
                view = from.inflate(R.layout.adapter_null_image, parent, false);
                holder = new NullHodler(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoHodle) {
            initVideo((VideoHodle) holder, position, list.get(position));
        } else if (holder instanceof IdleHodle) {
            initIdle((IdleHodle) holder, position, list.get(position));
        } else if (holder instanceof HelpHodle) {
            initHelp((HelpHodle) holder, position, list.get(position));
        } else if (holder instanceof RecruitmentHodle) {
            initRecruitment((RecruitmentHodle) holder, position, list.get(position));
        } else if (holder instanceof ArticleHodle) {
            initArticle((ArticleHodle) holder, position, list.get(position));
        } else if (holder instanceof TransferHodle) {
            initTransfer((TransferHodle) holder, position, list.get(position));
        }
    }

    private void initTransfer(TransferHodle holder, int position, NewCollectEntity entity) {
        setViewDate(holder.itemView, holder.hooseImg, entity, position);
        // A missing cover clears any Glide request on the image view, so a recycled row does not
        // keep the cover of the item it showed before.
        if (!TextUtils.isEmpty(entity.getCover())) {
            ImageUtil.loadImage(context, entity.getCover(), AppUtils.dip2px(context, 105), AppUtils.dip2px(context, 105), holder.img_pucture);
        } else {
            Glide.with(context).clear(holder.img_pucture);
        }
        holder.txt_adress.setText("地址："+entity.getProvince()+entity.getCity());
        holder.txt_skilful.setText(entity.getTitle());
        holder.txt_CompanyName.setText(entity.getShopName());
        // This replaces the address text set just above, so the row shows province and city
        // separated by a space.
        holder.txt_adress.setText(entity.getProvince() + " " + entity.getCity());
        // Each counter is a fixed label with the raw value appended; for example, a deal count of
        // 12 shows 交易:12.
        holder.txt_transation.setText("交易:" + entity.getDealNum());
        holder.txt_score.setText("评分:" + entity.getScore());
        holder.txt_comment.setText("评价:" + entity.getCommentNum());
    }

    /**
     * Binds an article row: time, like and comment counts through format strings, an optional
     * cover that may be a video frame, and the title.
     */
    private void initArticle(ArticleHodle holder, int position, NewCollectEntity collectEntity) {
        setViewDate(holder.itemView, holder.chooseImg, collectEntity, position);
        holder.timeText.setText(collectEntity.getPostTime());
        holder.praiseText.setText(context.getString(R.string.praise_num, collectEntity.getLikeNum()));
        holder.commendText.setText(context.getString(R.string.comment_num, collectEntity.getCommentNum()));

        // An empty recommendPic hides the whole image area. Otherwise AppUtils.isVideoFile decides
        // between a play icon with a video frame and a plain image loaded at 90 by 70 dip.
        if (TextUtils.isEmpty(collectEntity.getRecommendPic())) {
            holder.postImageLayout.setVisibility(View.GONE);
        } else {
            holder.postImageLayout.setVisibility(View.VISIBLE);
            if (AppUtils.isVideoFile(collectEntity.getRecommendPic())){
                holder.playImg.setVisibility(View.VISIBLE);
                ImageUtil.loadVideoImage(collectEntity.getRecommendPic(),holder.postImg);
            }else {
                holder.playImg.setVisibility(View.GONE);
                ImageUtil.loadImageWithDip(context, collectEntity.getRecommendPic(), 90, 70, holder.postImg);
            }
        }

        // Both click listeners are set again on every bind, so they capture this row's entity
        // rather than the one the recycled holder showed before.
        holder.playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.playVideo(context,collectEntity.getRecommendPic());
            }
        });

        holder.postImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the preview with every comma-separated entry of pics; a null pics opens
                // nothing.
                if (collectEntity.getPics() == null) {
                    return;
                }
                String[] split = collectEntity.getPics().split(",");
                ArrayList<String> list = new ArrayList<>();
                for (String s : split) {
                    list.add(s);
                }
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putStringArrayListExtra("photos_path", list);
                context.startActivity(intent);
            }
        });
        holder.postNameText.setText(collectEntity.getTitle());


    }

    /**
     * Shows the given strings in a four-column grid, with a new WelfareRecyclerAdapter created on
     * each call. The layout manager takes its context from Global rather than from the adapter's
     * context.
     */
    private void setRecyclerView(List<String> list, RecyclerView recyclerView) {

        recyclerView.setLayoutManager(new GridLayoutManager(Global.getContext(), 4));
        recyclerView.setAdapter(new WelfareRecyclerAdapter(list, context));
    }

    /**
     * Binds a job row: first photo, job name, place, years, poster name, welfare tags, salary and
     * the certified badge. The look button is always shown.
     */
    private void initRecruitment(RecruitmentHodle holder, int position, NewCollectEntity entity) {
        setViewDate(holder.itemView, holder.chooseImg, entity, position);
        String pics = entity.getPics();
        if (!TextUtils.isEmpty(pics)) {
            // Only the first comma-separated url is loaded. The length check covers a string made
            // only of commas: "," splits into an empty array because String.split drops trailing
            // empty strings.
            String[] split = pics.split(",");
            if (split.length != 0)
                ImageUtil.loadImage(context, split[0], AppUtils.dip2px(context, 105), AppUtils.dip2px(context, 105), holder.avatar_img);
        }
        holder.txt_Jobname.setText(entity.getJobName());
        holder.txt_address.setText(entity.getProvince() + "-" + entity.getCity());
        holder.txt_year.setText(entity.getJobYear());
        holder.txt_userName.setText(entity.getNickName());
        if (!TextUtils.isEmpty(entity.getWelfare())) {
            // Spaces are removed before splitting, so "A, B ,C" becomes the tags A, B and C.
            List<String> welfareList = Arrays.asList(entity.getWelfare().replace(" ", "").split(","));
            setRecyclerView(welfareList, holder.rv_recruitment);
        }

        // The exact text 面议 is shown as it is; any other salary gets 元/月 appended, so "8000" shows
        // 8000元/月.
        if ("面议".equals(entity.getSalary())) {
            holder.txt_money.setText(entity.getSalary());
        } else {
            holder.txt_money.setText(entity.getSalary() + "元/月");
        }
        // Only an isAuth of 1 shows the certified badge; any other value hides the view.
        if (entity.getIsAuth() == 1) {
            holder.img_renzheng.setVisibility(View.VISIBLE);
            holder.img_renzheng.setImageResource(R.drawable.certified);
        } else {
            holder.img_renzheng.setVisibility(View.GONE);
            holder.img_renzheng.setImageResource(R.drawable.uncertified);
        }
        holder.btn_look.setVisibility(View.VISIBLE);
    }

    /**
     * One shared listener for the expandable text of every post row; expanding or collapsing does
     * nothing here.
     */
    MoreTextView.OnOpenClickListener openClickListener = new MoreTextView.OnOpenClickListener() {
        @Override
        public void onOpen(boolean open) {

        }
    };

    /**
     * Binds a post row: expandable content, avatar with a default image, tag, time, comment count,
     * the user head view and the photo grid.
     */
    private void initHelp(HelpHodle holder, int position, NewCollectEntity entity) {
        holder.contentText.setText(entity.getContent(), openClickListener, false);
        setViewDate(holder.itemView, holder.chooseImg, entity, position);
        ImageUtil.loadAvatar(context, entity.getAvatar(), 30, holder.avatarImg, R.drawable.avatar_boys_default);
        holder.typeText.setText(entity.getPostTagName());
        holder.timeText.setText(entity.getPostTime());
        holder.praiseText.setText(context.getString(R.string.comment_num, entity.getCommentNum()));
        // An isTeacher of 0 maps to false and any other value to true. The fourth argument is
        // whether vipName is empty.
        holder.headTypeView.setData(new UserHeadBean(entity.getUserName(), entity.getIsTeacher() == 0 ? false : true, entity.getUserLevel(), TextUtils.isEmpty(entity.getVipName()), entity.getVipIcon()));
        // Empty or null pics hide the photo grid; otherwise the raw comma-separated string and
        // widthPixels go to PostPhotoLayout.
        if (TextUtils.isEmpty(entity.getPics())) {
            holder.photoLayout.setVisibility(View.GONE);
        } else {
            holder.photoLayout.setVisibility(View.VISIBLE);
            holder.photoLayout.setPostData(entity.getPics(), widthPixels);
        }
    }

    /**
     * Binds a priced listing: optional area, first photo, price, address, age text and title.
     */
    private void initIdle(IdleHodle holder, int position, NewCollectEntity entity) {
        setViewDate(holder.itemView, holder.chooseImg, entity, position);
        if (TextUtils.isEmpty(entity.getArea())) {
            holder.mArea.setVisibility(View.GONE);
        } else {
            // The area string gets an m suffix, so "120" shows 120m; an empty or null area hides
            // the view.
            String area = entity.getArea();
            area += "m";
            holder.mArea.setText(area);
            holder.mArea.setVisibility(View.VISIBLE);
        }
        // A null pics loads no thumbnail.
        String[] urlColles = entity.getPics() == null ? new String[0] : entity.getPics().split(",");
        // An empty array, from null pics or from a string of commas only, loads no image.
        if (urlColles.length != 0)
            ImageUtil.loadImage(context, urlColles[0], AppUtils.dip2px(context, 105), AppUtils.dip2px(context, 105), holder.mImage);
        // With type 1 or 2 the price gets a ¥ prefix. With any other type, a price of 0 shows 面议
        // and any other price is followed by 万.
        if (type == 1 || type == 2) {
            holder.mMoney.setText("¥" + entity.getPrice());
        } else {
            if (entity.getPrice() == 0) {
                holder.mMoney.setText("面议");
            } else {
                holder.mMoney.setText(entity.getPrice() + "万");
            }
        }
        holder.mAddress.setText(entity.getProvince() + entity.getCity());
        holder.mOld.setText(entity.getHereTimeStr());
        holder.mTitle.setText(entity.getTitle());
    }

    /**
     * Binds a video row: a 340 by 170 dip cover from recommendPic, the user header, title, play
     * count, tag and duration text.
     */
    private void initVideo(VideoHodle holder, int position, NewCollectEntity entity) {
        setViewDate(holder.itemView, holder.chooseImg, entity, position);
        ImageUtil.loadImage(context, entity.getRecommendPic(), AppUtils.dip2px(context, 340), AppUtils.dip2px(context, 170), holder.img_bg);
        //  视频
        PostEntity u = new PostEntity();
        u.setUserName(entity.getUserName());
        u.setAvatar(entity.getAvatar());
        u.setType(entity.getType());
        u.setUserLevel(entity.getUserLevel());
        u.setScoreLevel(entity.getScoreLevel());
        u.setSignature(entity.getSignature());
        u.setPostTagName(entity.getPostTagName());
        u.setAvatar(entity.getAvatar());
        u.setVipName(entity.getVipName());
        u.setVipIcon(entity.getVipIcon());
        u.setVipLeve(entity.getVipLeve());
        u.setIsTeacher(entity.getIsTeacher());
        // The raw screen width and the row position are passed along with it.
        holder.userHeaderLayout.initData(width, u, position);
        holder.txt_content.setText(entity.getTitle());
        holder.txt_palyNum.setText(context.getString(R.string.play_num, entity.getPlayTimes()));
        holder.txt_lable.setText(entity.getPostTagName());
        holder.txt_playTime.setText(entity.getVideoTimes());

    }

    @Override
    public int getItemCount() {
        // Adds one row when showNull is set, so 3 entities give 4 rows and an empty list gives the
        // single placeholder row.
        return list.size() + isShowNull();
    }

    private int isShowNull() {
        if (showNull) {
            return 1;
        }
        return 0;
    }

    /**
     * Only stores the flag; the caller must refresh the adapter for the row count and view types
     * to change.
     */
    public void setShowNull(boolean b) {
        showNull = b;
    }

    @Override
    public int getItemViewType(int position) {
        if (showNull) {
            return 8;
        }
        return type;
    }

    /**
     * Switches the row kind and drops the selection by hiding the icons and clearing mCooles. It
     * does not notify the adapter and does not reset the entities' choose flags, so the caller
     * refreshes afterwards.
     */
    public void setType(int type) {
        this.type = type;
        isShow = false;
        mCooles.clear();
    }

    /**
     * Refreshes every row only when the mode actually changes, so repeated calls with the same
     * value do nothing.
     */
    public void setShowCooseImage(boolean b) {
        if (isShow == b) {
            return;
        }
        isShow = b;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so later taps change what the caller holds.
     */
    public List<String> getmCooles() {
        return mCooles;
    }

    /**
     * Empties the selection ids, clears every entity's choose flag and rebinds all rows so the
     * icons show as unselected.
     */
    public void clearCooles() {
        if (mCooles != null) {
            mCooles.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChoose(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Views of a video row; chooseImg is the selection icon passed to setViewDate.
     */
    private class VideoHodle extends RecyclerView.ViewHolder {
        private ImageView chooseImg;
        private VideoListUserHeaderLayout userHeaderLayout;
        //内容容器
        private RelativeLayout lay_bg;
        //视频播放按钮
        private ImageView img_play;
        //视频缩略图
        private ImageView img_bg;
        //内容
        private TextView txt_content;
        //播放次数
        private TextView txt_palyNum;
        private TextView txt_playTime;
        //子标签
        private TextView txt_lable;

        public VideoHodle(View itemView) {
            super(itemView);
            chooseImg = (ImageView) itemView.findViewById(R.id.choose_img);
            userHeaderLayout = (VideoListUserHeaderLayout) itemView.findViewById(R.id.user_header_layout);
            lay_bg = (RelativeLayout) itemView.findViewById(R.id.lay_bg);
            img_play = (ImageView) itemView.findViewById(R.id.img_play);
            img_bg = (ImageView) itemView.findViewById(R.id.img_bg);
            txt_content = (TextView) itemView.findViewById(R.id.txt_content);
            txt_palyNum = (TextView) itemView.findViewById(R.id.txt_playNum);
            txt_playTime = (TextView) itemView.findViewById(R.id.txt_playTime);
            txt_lable = (TextView) itemView.findViewById(R.id.txt_lable);
        }
    }

    /**
     * Views of a priced listing row; initIdle fills the image, area, price, title, age text and
     * address.
     */
    private class IdleHodle extends RecyclerView.ViewHolder {
        private ImageView chooseImg;
        private ImageView mImage;
        private TextView mArea;
        private TextView mMoney;
        private TextView mTitle;
        private TextView mOld;
        private TextView mAddress;

        private LinearLayout mBottom;
        private TextView mRefresh;
        //编辑
        private TextView mEdit;
        //分享
        private TextView mShare;
        //下架
        private TextView mShelves;

        public IdleHodle(View itemView) {
            super(itemView);
            chooseImg = (ImageView) itemView.findViewById(R.id.choose_img);
            mImage = (ImageView) itemView.findViewById(R.id.equi_img);
            mArea = (TextView) itemView.findViewById(R.id.equi_area);
            mMoney = (TextView) itemView.findViewById(R.id.equi_money);
            mTitle = (TextView) itemView.findViewById(R.id.equi_title);
            mOld = (TextView) itemView.findViewById(R.id.equi_old);
            mAddress = (TextView) itemView.findViewById(R.id.equi_address);
            mBottom = (LinearLayout) itemView.findViewById(R.id.equi_bottom_lin);

            mRefresh = (TextView) itemView.findViewById(R.id.btn_refresh);
            mEdit = (TextView) itemView.findViewById(R.id.btn_edit);
            mShare = (TextView) itemView.findViewById(R.id.btn_share);
            //下架
            mShelves = (TextView) itemView.findViewById(R.id.btn_xiajia);

        }
    }

    /**
     * Views of a job row; rv_recruitment holds the welfare tag grid.
     */
    private class RecruitmentHodle extends RecyclerView.ViewHolder {
        ImageView chooseImg;
        TextView txt_Jobname;
        ImageView img_renzheng;
        TextView txt_money;
        TextView txt_address;
        TextView txt_year;
        RecyclerView rv_recruitment;
        RoundImageView avatar_img;
        TextView txt_userName;
        TextView btn_look;

        public RecruitmentHodle(View itemView) {
            super(itemView);
            chooseImg = itemView.findViewById(R.id.choose_img);
            txt_Jobname = itemView.findViewById(R.id.tv_name);
            img_renzheng = itemView.findViewById(R.id.iv_renzheng);
            txt_money = itemView.findViewById(R.id.tv_money);
            txt_address = itemView.findViewById(R.id.tv_address);
            txt_year = itemView.findViewById(R.id.tv_year);
            rv_recruitment = itemView.findViewById(R.id.rv_recruitment);
            avatar_img = itemView.findViewById(R.id.avatar_img);
            txt_userName = itemView.findViewById(R.id.tv_storeName);
            btn_look = itemView.findViewById(R.id.btn_look);
        }
    }

    /**
     * Views of an article row; postImageLayout wraps postImg and playImg, so one visibility change
     * hides both.
     */
    private class ArticleHodle extends RecyclerView.ViewHolder {
        private ImageView chooseImg;
        private RelativeLayout postImageLayout;
        private RoundedImageView postImg;
        private ImageView playImg;
        private TextView postNameText, shareText, timeText, praiseText, commendText;
        private  TextView essence_txt;

        public ArticleHodle(View itemView) {
            super(itemView);
            chooseImg = itemView.findViewById(R.id.choose_img);
            postImageLayout = (RelativeLayout) itemView.findViewById(R.id.post_img_layout);
            postImg = itemView.findViewById(R.id.post_img);
            playImg = (ImageView) itemView.findViewById(R.id.play_img);
            postNameText = (TextView) itemView.findViewById(R.id.post_name_text);
            shareText = (TextView) itemView.findViewById(R.id.share_text);
            timeText = (TextView) itemView.findViewById(R.id.time_text);
            praiseText = (TextView) itemView.findViewById(R.id.praise_text);
            commendText = (TextView) itemView.findViewById(R.id.commend_text);
            essence_txt = (TextView) itemView.findViewById(R.id.essence_txt);
        }
    }

    /**
     * Views of a post row; contentText is the expandable text and photoLayout is the photo grid.
     */
    private class HelpHodle extends RecyclerView.ViewHolder {
        private ImageView chooseImg;
        private RoundImageView avatarImg;
        private TextView nameText;
        private MoreTextView contentText;
        private PostPhotoLayout photoLayout;
        private TextView typeText;
        private TextView timeText;
        private TextView praiseText;
        private TextView commentText;
        private HeadTypeView headTypeView;


        public HelpHodle(View itemView) {
            super(itemView);
            chooseImg = itemView.findViewById(R.id.choose_img);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            nameText = itemView.findViewById(R.id.name_text);
            contentText = itemView.findViewById(R.id.more_text);
            photoLayout = itemView.findViewById(R.id.photo_layout);
            typeText = itemView.findViewById(R.id.type_text);
            timeText = itemView.findViewById(R.id.time_text);
            praiseText = itemView.findViewById(R.id.praise_text);
            commentText = itemView.findViewById(R.id.comment_text);
            headTypeView = itemView.findViewById(R.id.head_type_view);
        }
    }

    /**
     * Views of a shop row; hooseImg is the selection icon, and img_pucture is found by the id
     * img_picture.
     */
    private class TransferHodle extends RecyclerView.ViewHolder {

        ImageView hooseImg;
        ImageView img_pucture;
        private TextView txt_skilful;
        private TextView txt_CompanyName;
        private TextView txt_score;
        private TextView txt_transation;
        private TextView txt_comment;
        private TextView txt_adress;


        public TransferHodle(View convertView) {
            super(convertView);
            hooseImg = convertView.findViewById(R.id.choose_img);
            txt_skilful = convertView.findViewById(R.id.txt_skilful);
            txt_CompanyName = convertView.findViewById(R.id.txt_CompanyName);
            txt_score = convertView.findViewById(R.id.txt_score);
            txt_transation = convertView.findViewById(R.id.txt_transation);
            txt_comment = convertView.findViewById(R.id.txt_comment);
            txt_adress = convertView.findViewById(R.id.txt_adress);
            img_pucture = convertView.findViewById(R.id.img_picture);
        }
    }

    /**
     * Placeholder holder with nothing to bind; onBindViewHolder skips it.
     */
    private class NullHodler extends RecyclerView.ViewHolder {
        public NullHodler(View inflate) {
            super(inflate);
        }
    }

    /**
     * Callbacks from setViewDate: itemClick with the row position on a row tap, and imgClick after
     * a selection icon flips an entity.
     */
    public interface onItemClick {
        void itemClick(int position);

        void imgClick();
    }

    /**
     * Shared by every bind method. It sets the selection icon from isShow and the entity's choose
     * flag, then installs fresh icon and row listeners that capture this entity and bind-time
     * position.
     */
    private void setViewDate(View view, ImageView chooseImg, NewCollectEntity entity, int position) {
        chooseImg.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            chooseImg.setImageResource(entity.isChoose() ? R.drawable.selected : R.drawable.notselected);
        }
        chooseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recorded id depends on type: getIsFav for types 2, 3 and 4, favId for type
                // 5, and relateId for any other type. For example, with type 5 and a favId of 42,
                // the string "42" is added.
                if (!entity.isChoose()) {
                    if (type == 2 || type == 3 || type == 4) {
                        mCooles.add(entity.getIsFav());
                    } else if (type == 5) {
                        mCooles.add(String.valueOf(entity.getFavId()));
                    } else {
                        mCooles.add(String.valueOf(entity.getRelateId()));
                    }
                } else {
                    // Removal picks the id the same way as adding did, and List.remove(Object)
                    // drops the first equal string.
                    if (type == 2 || type == 3 || type == 4) {
                        mCooles.remove(entity.getIsFav());
                    } else if (type == 5) {
                        mCooles.remove(String.valueOf(entity.getFavId()));
                    } else {
                        mCooles.remove(String.valueOf(entity.getRelateId()));
                    }
                }
                // The flag flips only after the list is updated, so the branch above always sees
                // the state from before this tap.
                entity.setChoose(!entity.isChoose());
                if (onItemClick != null) {
                    onItemClick.imgClick();
                }
                // Rebinding this position redraws the icon from the new flag.
                notifyItemChanged(position);
            }
        });
        // A row tap only reports the bind-time position and does not change the selection.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    onItemClick.itemClick(position);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; null turns the callbacks off.
     */
    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
