/*
 * Binds each PostEntity in the list to a row inflated from video_item, reusing recycled rows
 * through a ViewHolder kept as the view's tag. getView fetches the item for the position and
 * passes it to initData, which fills the image, texts and user header and wires the click
 * listeners. The attention listener given to the constructor goes to every row's header layout. A
 * tap on a row's lay_bg is turned by MyOnclik into an onClikPlay call on the onPlayLisenler
 * callback, carrying that row's position.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.VideoListUserHeaderLayout;

public class VideoAdapter  extends BaseListAdapter<PostEntity>{
    /**
     * Passed unchanged to each row's header layout in initData on every bind.
     */
    private VideoListUserHeaderLayout.OnAttentionClickListener  listener;
    Context context;
    /**
     * Handed to each row's header layout together with the item and position; the adapter does no
     * arithmetic with it.
     */
    int screenWidth;
//播放监听
    private onPlayLisenler onPlayLisenler;
    /**
     * onPlayLisenLer is called without a null check when a row is tapped, so it must be non-null
     * for clicks to work.
     */
    public VideoAdapter(Context context, int screenWidth, VideoListUserHeaderLayout.OnAttentionClickListener listener , onPlayLisenler onPlayLisenLer) {
        super(context);
        this.context = context;
        this.screenWidth = screenWidth;
        this.listener = listener;
        this.onPlayLisenler = onPlayLisenLer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a freshly inflated row builds a ViewHolder; a recycled convertView already carries
        // one as its tag, so the findViewById lookups run once per row view rather than on every
        // bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.video_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        PostEntity postEntity = getItem(position);
        initData(postEntity,holder,position);
        return convertView;
    }
    /**
     * Every shown field is set on each bind, because a recycled row still shows the previous
     * item's values until they are overwritten.
     */
    private void initData(PostEntity data, ViewHolder holder, int position) {
        ImageUtil.loadImage(mContext,data.getRecommendPic(),holder.img_bg);
        ImageUtil.loadImage(mContext,data.getRecommendPic(),AppUtils.dip2px(mContext,360),AppUtils.dip2px(mContext,180),holder.img_bg,R.drawable.video_item,false);
        holder.userHeaderLayout.initData(screenWidth,data,position);
        holder.txt_content.setText(data.getTitle());
        // The play count is supplied as the format argument of the play_num string resource.
        holder.txt_palyNum.setText(mContext.getString(R.string.play_num,data.getPlayTimes()));
        holder.txt_lable.setText(data.getPostTagName());
        holder.txt_playTime.setText(data.getVideoTimes());
        holder.userHeaderLayout.setListener(listener);
        // A new MyOnclik is made on every bind, so the listener holds the current position rather
        // than the one the recycled view was first bound to.
        holder.lay_bg.setOnClickListener(new MyOnclik(position));
    }

    /**
     * Holds the child views found once when a row is inflated, so binds reuse them.
     */
    protected  class ViewHolder {

        private ImageView img_bg , img_play;
        private TextView txt_content;
        private TextView txt_palyNum , txt_playTime;
        private VideoListUserHeaderLayout userHeaderLayout;
        private TextView  txt_lable;
        private LinearLayout lay_bg;
        public ViewHolder(View view) {

            userHeaderLayout = view.findViewById(R.id.user_header_layout);
            lay_bg =view.findViewById(R.id.lay_bg);
            img_play = view.findViewById(R.id.img_play);
            img_bg = view.findViewById(R.id.img_bg);
            txt_content = view.findViewById(R.id.txt_content);
            txt_palyNum = view.findViewById(R.id.txt_playNum);
            txt_playTime = view.findViewById(R.id.txt_playTime);
            txt_lable = view.findViewById(R.id.txt_lable);
        }

    }
    /**
     * Keeps the position it was made with. onClick acts only when the clicked view's id is lay_bg,
     * the only view it is attached to in initData.
     */
    public class MyOnclik implements View.OnClickListener{
        int position;
        public MyOnclik(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.lay_bg:
                    onPlayLisenler.onClikPlay(position);
                    break;
            }
        }
    }

    /**
     * Supplied by the adapter's owner to learn which row was tapped; the int is the adapter
     * position.
     */
    public   interface onPlayLisenler{
         void onClikPlay(int position);
    }
}
