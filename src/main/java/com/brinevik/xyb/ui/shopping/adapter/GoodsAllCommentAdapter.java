/*
 * Shows a product's comments in a RecyclerView, one row per comment, or placeholder rows when the
 * empty flag is set. Each comment row is filled by initData, which splits the comment's
 * comma-separated media paths, moves videos to the front, and feeds them to a nested grid adapter.
 * The grid adapter records on the comment entity whether its first media item is a video. The
 * grid's click handler then reads that flag to decide whether to skip the video when opening the
 * photo preview. Avatar, text, rating, meta line, official reply and VIP badge are bound from the
 * same entity.
 */
package com.brinevik.xyb.ui.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.MyBaseAdapter;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.shopping.bean.CommentGoodsEntity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.CustomerGridView;

import java.util.ArrayList;
import java.util.List;

public class GoodsAllCommentAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference as passed in; onBindViewHolder reads list.get(position) directly, so
     * adapter positions map one-to-one onto this list.
     */
    List<CommentGoodsEntity> list;
    private LayoutInflater from;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * When true, getItemViewType reports the placeholder type for every position and getItemCount
     * adds one row.
     */
    private boolean showNull = false;

    public GoodsAllCommentAdapter(Context context, List<CommentGoodsEntity> list) {
        from = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case 1:
                holder = new NullHodler(from.inflate(R.layout.adapter_null_imageandtext, viewGroup, false));
                break;
            case 0:
                holder = new ViewItemHodle(from.inflate(R.layout.item_goods_comment_layout, viewGroup, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // Placeholder holders set their text when they are created, so only comment rows need
        // binding here.
        if (viewHolder instanceof ViewItemHodle) {
            initData((ViewItemHodle) viewHolder, list.get(i), i);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 comments with showNull off gives 3 rows; an empty list with showNull on gives
        // 1 row, the placeholder.
        return list.size() + isShowNull();
    }

    @Override
    public int getItemViewType(int position) {
        // The type ignores position, so once showNull is set every row, including any real comment
        // position, uses the placeholder layout.
        if (showNull) {
            return 1;
        }

        return 0;
    }

    private int isShowNull() {
        return showNull ? 1 : 0;
    }

    public void setShowNull(boolean showNull) {
        // Only stores the flag; getItemCount and getItemViewType read it on their next call.
        this.showNull = showNull;
    }


    /**
     * Binds one comment: media grid first, then avatar, text, stars, meta line, official reply and
     * badge. The grid, reply block and badge are each set to VISIBLE or GONE on every call,
     * because a recycled holder keeps the state the previous comment left.
     */
    private void initData(ViewItemHodle hodle, CommentGoodsEntity entity, int position) {
        if (!TextUtils.isEmpty(entity.getPicsStr())) {
            hodle.gridView.setVisibility(View.VISIBLE);
            // Example: "a.jpg,b.mp4,c.jpg" becomes [b.mp4, a.jpg, c.jpg], because a video is
            // inserted at index 0 and images are appended; with two videos the later one ends up
            // first.
            String[] paths = entity.getPicsStr().split(",");
            final List<String> list_te = new ArrayList<>(); //有视频占第一个位置
            for (int i = 0; i < paths.length; i++) {
                if (paths[i].endsWith(".MP4") || paths[i].endsWith(".mp4")) {
                    list_te.add(0, paths[i]);
                } else {
                    list_te.add(paths[i]);
                }
            }
            // The grid adapter and the click handler below share list_te, so a grid position and a
            // preview index refer to the same list.
            MyBaseAdapter adapter = new MyBaseAdapter(context, list_te, R.layout.item_img_layout) {
                @Override
                public void convert(ViewHolder holder, final Object item, int pos, int totalCount) {
                    ImageView img = (ImageView) holder.findViewById(R.id.item_img);
                    ImageView img_play = (ImageView) holder.findViewById(R.id.play_img);
                    if (list_te != null && list_te.size() != 0) {
                        if (pos == 0) { //第一个可能是视频
                            if (list_te.get(0).endsWith(".MP4") || list_te.get(0).endsWith(".mp4")) { //            视频
                                img_play.setVisibility(View.VISIBLE);
                                ImageUtil.loadVideoImage(context, list_te.get(0), img);
                                // This flag is written while cells are drawn and read by the
                                // grid's click handler, so the click behaviour depends on convert
                                // having run for this comment.
                                entity.setVideo(true);
                            } else {    //放入图片
                                entity.setVideo(false);
                                img_play.setVisibility(View.GONE);
                                ImageUtil.loadImage(context, list_te.get(pos), AppUtils.dip2px(context, 108), AppUtils.dip2px(context, 108), img);
                            }
                        } else if (pos != 0) {   //放入图片
                            // Later cells derive the same flag from list_te's first entry, so the
                            // flag matches whichever cell is drawn last.
                            entity.setVideo(list_te.get(0).endsWith(".MP4") || list_te.get(0).endsWith(".mp4"));
                            img_play.setVisibility(View.GONE);
                            ImageUtil.loadImage(context, list_te.get(pos), AppUtils.dip2px(context, 108), AppUtils.dip2px(context, 108), img);
                        }
                    }
                    // Attached on every cell, but the play icon is visible only on a video in cell
                    // 0, and the listener always plays list_te's first entry.
                    img_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.playVideo(context, list_te.get(0)); //播放视频
                        }
                    });
                }
            };
            hodle.gridView.setAdapter(adapter);
            hodle.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<String> lists = new ArrayList<>();
                    if (entity.isVideo()) { //视频块
                        lists.addAll(list_te);
                        // Drops the video so the preview receives images only. Example: with
                        // [b.mp4, a.jpg, c.jpg], tapping grid position 2 sends [a.jpg, c.jpg] with
                        // index 1, which is c.jpg.
                        lists.remove(0);
                        // A tap on the video cell itself opens nothing here; playback comes from
                        // the play icon's own listener.
                        if (position != 0) {
                            Intent intent = new Intent(context, PhotoPreviewActivity.class);
                            intent.putStringArrayListExtra("photos_path", lists);
                            intent.putExtra("position", position - 1);
                            context.startActivity(intent);
                        }
                    } else {   //纯图片
                        lists.addAll(list_te);
                        Intent intent = new Intent(context, PhotoPreviewActivity.class);
                        intent.putStringArrayListExtra("photos_path", lists);
                        // Without a video, the grid position and the preview index are the same.
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            // Hidden so a recycled row does not show the previous comment's media.
            hodle.gridView.setVisibility(View.GONE);
        }
        //头像
        if (!TextUtils.isEmpty(entity.getInfo().getAvatar())) {
            // Loaded at 35 by 35 only when the avatar URL is non-empty. getInfo() is dereferenced
            // here and again for the nickname, so every entity must carry it.
            ImageUtil.loadImageAvatar(context, entity.getInfo().getAvatar(), 35, 35, hodle.avatar_img);
        }
        //内容
        hodle.txt_content.setText(entity.getContent());
        //姓名
        hodle.txt_name.setText(entity.getInfo().getNickName());
        //评星
        hodle.ratingBar.setRating(entity.getStars());
        //时间 商品名 规格
        hodle.txt_timeAndOther.setText(entity.getAddTime() + "  " + entity.getGoodsName() + " " + entity.getProperty());
        //公司回复
        if (!TextUtils.isEmpty(entity.getXybMallReplyComment().getReplyName())) {
            // Shown only when the reply has a non-empty reply name. getXybMallReplyComment() is
            // dereferenced without a check, so every entity must carry it.
            hodle.lay_OfficialReply.setVisibility(View.VISIBLE);
            SpannableString tv = new SpannableString("官方回复：" + entity.getXybMallReplyComment().getContent());
            // The span starts at 5, the length of the five-character prefix, so only the reply
            // content after it turns gray (#999999) and the prefix keeps the view's own color.
            tv.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                    5,
                    tv.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hodle.txt_OfficialReply.setText(tv);
        } else {
            hodle.lay_OfficialReply.setVisibility(View.GONE);
        }
        //头像 等级
        if (!TextUtils.isEmpty(entity.getVipIcon())) {
            hodle.img_grade.setVisibility(View.VISIBLE);
            // Badge requested at 39 by 15 dp, converted to pixels for the current screen.
            ImageUtil.loadImage(context, entity.getVipIcon(), AppUtils.dip2px(context, 39), AppUtils.dip2px(context, 15), hodle.img_grade, false);
        } else {
            hodle.img_grade.setVisibility(View.GONE);
        }
    }


    /**
     * Caches a comment row's views once per holder, so binding does not repeat findViewById.
     */
    public class ViewItemHodle extends RecyclerView.ViewHolder {
        private TextView txt_content, txt_name;
        private RatingBar ratingBar;
        private ImageView avatar_img, img_grade;
        private CustomerGridView gridView;
        private TextView txt_timeAndOther;
        private LinearLayout lay_OfficialReply;
        private TextView txt_OfficialReply;  //官方回复


        public ViewItemHodle(View itemView) {
            super(itemView);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            txt_content = (TextView) itemView.findViewById(R.id.txt_content);
            avatar_img = (ImageView) itemView.findViewById(R.id.avatar_img);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            gridView = (CustomerGridView) itemView.findViewById(R.id.gridview);
            img_grade = (ImageView) itemView.findViewById(R.id.img_grade);
            txt_timeAndOther = (TextView) itemView.findViewById(R.id.txt_timeAndOther);

            lay_OfficialReply = (LinearLayout) itemView.findViewById(R.id.lay_OfficialReply);
            txt_OfficialReply = (TextView) itemView.findViewById(R.id.txt_OfficialReply);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Placeholder row whose message is set once at construction, which is why onBindViewHolder
     * never binds it.
     */
    private class NullHodler extends RecyclerView.ViewHolder { //没数据
        private TextView txt_content;

        //adapter_null_imageandtext
        public NullHodler(View itemView) {
            super(itemView);
            txt_content = (TextView) itemView.findViewById(R.id.txt_content);
            txt_content.setText("暂无评论数据显示");
        }
    }

    public interface OnItemClickListener {
        void itemClick(String s, EquipmentTransferEntity equipmentTransferEntity, int position);
    }
}
