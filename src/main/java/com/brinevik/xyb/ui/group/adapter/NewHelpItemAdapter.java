/*
 * Shows a list of help posts in a RecyclerView using one of three row layouts: a placeholder when
 * the list is empty, a compact selection row when TabPost is 2, and a full post row otherwise.
 * Callers load data through setDataList or appendList and set TabPost, allNumber and nowNumber.
 * Together these decide the section headers drawn on full rows. Clicking a full row opens the post
 * detail screen; if the post was flagged as now, the click clears that flag, lowers nowNumber and
 * rebinds every row, and the onItemClick callback is told when nowNumber is zero. Selection rows
 * open a web page whose address is built from the item number and session values held by
 * XYBApplication.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.ui.svip.WebActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.ChangeTextViewSpace;
import com.brinevik.xyb.view.HeadTypeView;
import com.brinevik.xyb.view.MoreTextView;
import com.brinevik.xyb.view.PostPhotoLayout;
import com.brinevik.xyb.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class NewHelpItemAdapter extends RecyclerView.Adapter{
    private StringBuffer stringBuffer;
    private List<PostEntity> list;
    private Context mContext;
    /**
     * Display mode set by the caller: 2 turns every non-placeholder row into a selection row, 1
     * turns on section headers in full rows, and other values give plain full rows.
     */
    private int TabPost;
    private onItemClick onItemClick;


    public int getAllNumber() {
        return allNumber;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public int getNowNumber() {
        return nowNumber;
    }

    public void setNowNumber(int nowNumber) {
        this.nowNumber = nowNumber;
    }

    /**
     * Count shown in the all_help header text; the adapter only reads it and never changes it.
     */
    private int allNumber;
    /**
     * Count of posts flagged as now. It is used both as header text and as the position of the
     * second header, and it is decremented when such a post is opened.
     */
    private int nowNumber;




    /**
     * Starts with an empty list, so before any data is set getItemCount returns 1 and the
     * placeholder row is shown.
     */
    public NewHelpItemAdapter(Context context) {
        list = new ArrayList<>();
        this.mContext = context;
        stringBuffer = new StringBuffer();

    }

    public int getTabPost() {
        return TabPost;
    }

    public void setTabPost(int tabPost) {
        TabPost = tabPost;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType values come from getItemViewType: 0 is the placeholder, 1 the selection row,
        // and anything else the full post row.
        switch (viewType) {
            case 0:
                return new NullViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_null, parent,false));
            case 1:
                return new SelectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.selection_layout, parent, false));
           default:
               return new ItemViewHodle(LayoutInflater.from(mContext).inflate(R.layout.new_help_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // Dispatches on the holder class rather than on position; the placeholder branch never
       // reads the list, which matters because the list is empty whenever that holder is bound.
       if(holder instanceof NullViewHolder){
           NullViewHolder nullViewHolder= (NullViewHolder) holder;
            initNull(nullViewHolder);
       }else if(holder instanceof SelectionViewHolder){
           SelectionViewHolder selectionViewHolder= (SelectionViewHolder) holder;
           PostEntity itemEntity=list.get(position);
           initSelection(selectionViewHolder,itemEntity);
       }else{
           ItemViewHodle itemViewHodle= (ItemViewHodle) holder;
           PostEntity entity=list.get(position);
           initItem(itemViewHodle,entity,position);
       }

    }

    private void initItem(ItemViewHodle hodle, PostEntity entity, int position) {
        stringBuffer.setLength(0);
        //头像
        ImageUtil.loadAvatar(mContext,entity.getAvatar(),30,
                hodle.avatarImg, R.drawable.avatar_boys_default);
        //精华
        if(entity.getIsEssence()==1){
            hodle.essence_txt.setVisibility(View.VISIBLE);
        }else{
            hodle.essence_txt.setVisibility(View.GONE);
        }

        // The open or closed state of the long text is stored on the entity and passed back to
        // setText, so a recycled view shows each post as the user left it.
        MoreTextView.OnOpenClickListener listener = new MoreTextView.OnOpenClickListener() {
            @Override
            public void onOpen(boolean isOpen) {
                entity.setOpen(isOpen);
            }
        };
        hodle.contentText.setText(entity.getContent(),listener,entity.isOpen());
        //图片
        if(TextUtils.isEmpty(entity.getPics())){
            hodle.photoLayout.setVisibility(View.GONE);
        }else{
            hodle.photoLayout.setVisibility(View.VISIBLE);
            // Each thumbnail gets a third of the screen width minus 60dp; on a 1080px-wide screen
            // where 60dp converts to 180px, that is (1080 - 180) / 3 = 300px.
            hodle.photoLayout.setPostData(entity.getPics(), (AppUtils.getDisplayMetrics(mContext).widthPixels - AppUtils.dip2px(mContext, 60))/3);
            // Taps on the photo area that miss a picture also open the post detail, but unlike the
            // row click this intent carries no isShow extra and leaves the now count alone.
            hodle.photoLayout.setNullClick(new PostPhotoLayout.nullClick() {
                @Override
                public void nullClick() {
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("post_id", entity.getId());
                    mContext.startActivity(intent);
                }
            });
        }
        //标签
        hodle.tagText.setText(entity.getPostTagName());
        //时间
        hodle.timeText.setText(entity.getPostTime());
        //问答数
        hodle.commentNumText.setText(mContext.getString(R.string.answer_num,entity.getCommentNum()));

        //名字 老师 等级 会员
        UserHeadBean userHeadBean=new UserHeadBean(entity.getUserName(),entity.getIsTeacher()!=0,
                entity.getUserLevel(),TextUtils.isEmpty(entity.getVipName()),entity.getVipIcon());

        // The header view gets the name, a teacher flag that is true for any non-zero isTeacher,
        // the user level, whether the VIP name is empty, and the VIP icon.
        hodle.headTypeView.setData(userHeadBean);

        // The visibility is set on every bind so a recycled view does not keep the marker state of
        // a previous row.
        if(entity.getIsNow()){
                    hodle.number.setVisibility(View.VISIBLE);
        }else{
                    hodle.number.setVisibility(View.GONE);
        }
        // With TabPost 1 a header sits above position 0 and above position nowNumber. A post
        // flagged as now gets the new_help text with nowNumber, and any other post gets all_help
        // with allNumber. Example: with nowNumber 3 and the three now posts first, row 0 shows the
        // new header and row 3 the all header; with nowNumber 0, only row 0 gets a header, showing
        // the all count if that post is not flagged.
        if(TabPost==1){
            if (position == 0 || position == nowNumber) {
                if(entity.getIsNow()){
                    hodle.title.setText(mContext.getString(R.string.new_help, nowNumber));
                }else{
                    hodle.title.setText(mContext.getString(R.string.all_help, allNumber));
                }
                hodle.title.setVisibility(View.VISIBLE);
            } else {
                //隐藏
                hodle.title.setVisibility(View.GONE);
            }
        }else{
            //隐藏
            hodle.title.setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind, so they always refer to the entity this holder
        // currently shows.
        hodle.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("post_id", entity.getId());
                intent.putExtra("isShow",1);
                mContext.startActivity(intent);
                // Opening a now post clears its flag and lowers the count. The whole list is
                // rebound because the header position, which equals nowNumber, moves as well.
                if(entity.getIsNow()){
                    entity.setIsNow(false);
                    setNowNumber(getNowNumber()-1);
                    notifyDataSetChanged();
                }
                // This check runs on every click, so the callback fires on each click made while
                // the count is zero, not only when the count first reaches zero.
                if(getNowNumber()==0&&onItemClick!=null){
                    onItemClick.notNumeberChang();
                }
            }
        });

    }

    public void setOnItemClick (onItemClick itemClick){
        this.onItemClick = itemClick;
    }

    /**
     * Callback for the host screen, told when the now count is zero after a row click.
     */
    public interface onItemClick{
         void notNumeberChang();
    }

    /**
     * Selection rows show only the post title, drawn with 15f spacing by ChangeTextViewSpace.
     */
    private void initSelection(SelectionViewHolder selectionViewHolder, PostEntity itemEntity) {
        selectionViewHolder.txt_contenr.setSpacing(15f);
        selectionViewHolder.txt_contenr.setText(itemEntity.getTitle());
        selectionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address carries the item number, the random key and token from the stored
                // token entity, the user id and isApp=1. The getters are chained, so the token
                // entity and its data must exist when the row is tapped.
                String url = "https://www.laundry-app.example/web/member/daily/dist/index.html?num=" + itemEntity.getNum() + "&randomkey=" + XYBApplication.getInstance().getTokenEntity().getData().getRandomKey()
                        + "&token=" + XYBApplication.getInstance().getTokenEntity().getData().getToken() + "&userId=" + XYBApplication.getInstance().getUserId_2()+"&isApp=1";
                mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra("title", "精选回答详情").putExtra("url", url));

            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so that the placeholder row can be drawn.
        if(list.size()==0){
            return 1;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 of an empty list is the placeholder; otherwise the type depends only on
        // TabPost, so all data rows in one adapter share a layout.
        if(position==0&&list.size()==0){
            return 0;
        }

        if(TabPost==2){
            return 1;
        }
        //帮助
        return 2;
    }

    /**
     * Keeps the caller's list object itself. The old list is cleared only when a different list is
     * passed, so passing the current list again keeps its contents, while passing a new one also
     * empties whatever list the caller handed in earlier. Null becomes a new empty list.
     */
    public void setDataList(List<PostEntity> list) {
        if (this.list != list) {
            this.list.clear();
        }
        this.list = (list == null ? new ArrayList<PostEntity>() : list);
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place; a null argument adds nothing but still triggers a full
     * refresh.
     */
    public void appendList(List<PostEntity>list){
        List<PostEntity> list1=(list == null ? new ArrayList<PostEntity>() : list);
        this.list.addAll(list1);
        notifyDataSetChanged();
    }

    public List<PostEntity> getData(){
        return list==null?new ArrayList<PostEntity>():list;
    }

    private void initNull(NullViewHolder nullViewHolder) {

    }

    /**
     * Holder for the empty-list placeholder. initNull leaves its two text views as the layout
     * defines them.
     */
    public static class NullViewHolder extends RecyclerView.ViewHolder {
        public TextView mNulDataTitle;
        public TextView mNulDataContent;

        public NullViewHolder(View view) {
            super(view);

            mNulDataTitle = (TextView) view.findViewById(R.id.nul_data_title);
            mNulDataContent = (TextView) view.findViewById(R.id.nul_data_content);

        }
    }

    private class SelectionViewHolder extends RecyclerView.ViewHolder {

        private ChangeTextViewSpace txt_contenr;

        public SelectionViewHolder(View itemView) {
            super(itemView);

            txt_contenr = (ChangeTextViewSpace) itemView.findViewById(R.id.txt_contenr);
        }
    }

    /**
     * Looks up the full post row's views once, so initItem can set them on every bind without
     * repeated findViewById calls.
     */
    private class ItemViewHodle extends RecyclerView.ViewHolder {
        private HeadTypeView headTypeView;
        private TextView number;
        private RoundImageView avatarImg;
        private ImageView authImg;
        private ImageView identityImg;
        private ImageView medalImg;

        private TextView rewardText;
        private TextView statusText;
        private MoreTextView contentText;
        private PostPhotoLayout photoLayout;
        private TextView tagText;
        private TextView timeText;
        private TextView commentNumText;
        private TextView level_txt;
        private TextView essence_txt;
        private TextView title;

        public ItemViewHodle(View itemView) {
            super(itemView);

            headTypeView=itemView.findViewById(R.id.head_type_view);
            number= itemView.findViewById(R.id.txt_new);
            avatarImg = (RoundImageView) itemView.findViewById(R.id.avatar_img);
            authImg = (ImageView) itemView.findViewById(R.id.auth_img);
            identityImg = (ImageView) itemView.findViewById(R.id.identity_img);
            medalImg = (ImageView) itemView.findViewById(R.id.medal_img);
            rewardText = (TextView) itemView.findViewById(R.id.reward_text);
            statusText = (TextView) itemView.findViewById(R.id.status_text);
            contentText = (MoreTextView) itemView.findViewById(R.id.more_text);
            photoLayout = (PostPhotoLayout) itemView.findViewById(R.id.photo_layout);
            tagText = (TextView) itemView.findViewById(R.id.tag_text);
            timeText = (TextView) itemView.findViewById(R.id.time_text);
            commentNumText = (TextView) itemView.findViewById(R.id.comment_num_text);
            level_txt = (TextView) itemView.findViewById(R.id.level_txt);
            essence_txt = (TextView)itemView.findViewById(R.id.essence_txt);
            title = (TextView) itemView.findViewById(R.id.user_title);

        }
    }
}
