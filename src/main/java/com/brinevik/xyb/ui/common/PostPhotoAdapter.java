/*
 * Adapter for a post's photo grid, backed by URL strings in which an empty or null entry is a
 * placeholder slot. Each getView call inflates a new item, and initializeViews renders either a
 * placeholder or the media at that URL as a width-by-width square. With isShowVideo set, the last
 * two slots are reserved: the second to last is the photo slot and the last is the video slot, and
 * deletion keeps that layout. Three listener kinds can be set through the overloaded setListener
 * methods, and each one that is set is notified on delete.
 */
package com.brinevik.xyb.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.PostPhotoLayout;

public class PostPhotoAdapter extends BaseListAdapter<String> {
    private PostPhotoLayout.OnAddPhotoClickListener listener;
    private PostPhotoLayout.OnAddPhotoClickListenerExt listenerExt;

    private PostPhotoLayout.OnAddPhotoClickListenerComment listenerComment;

    private int type;
    private int width;
    /**
     * When true, the first real item shows its overlay text. setShow does not refresh the list
     * itself, so the change appears on the next redraw.
     */
    private boolean isShow = false;
    private boolean isShowVideo=false;

    public PostPhotoAdapter(Context context, int type, int width) {
        super(context);
        this.type = type;
        this.width = width;
    }
    public PostPhotoAdapter(Context context, int type, int width,boolean isShowVideo) {
        super(context);
        this.type = type;
        this.width = width;
        this.isShowVideo=isShowVideo;
    }

    public void setListener(PostPhotoLayout.OnAddPhotoClickListener listener) {
        this.listener = listener;
    }

    public void setListener(PostPhotoLayout.OnAddPhotoClickListenerExt listenerExt) {
        this.listenerExt = listenerExt;
    }

    public void setListener(PostPhotoLayout.OnAddPhotoClickListenerComment listenerComment) {
        this.listenerComment = listenerComment;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.post_photo_item, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        initializeViews(getItem(position), (PostPhotoAdapter.ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(final String url, PostPhotoAdapter.ViewHolder holder, final int position) {

        //设置imageView高宽
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,width);
        holder.postPhotoImg.setLayoutParams(lp);
        //是否为用于添加图片占位imageView
        if(TextUtils.isEmpty(url)){
            holder.delImg.setVisibility(View.GONE);
            if(isShowVideo){
                // Placeholders are told apart by position. With a count of 5, position 3 gets the
                // photo icon and position 4 the video icon. An empty entry anywhere else keeps
                // whatever image the freshly inflated layout has.
                if (position == getCount() - 2) {
                    //拍照图片
                    holder.postPhotoImg.setImageResource(R.drawable.touploadpictures);
                }else if (position == getCount() - 1 ) {
                    //拍摄视频
                    holder.postPhotoImg.setImageResource(R.drawable.uploadvideo);
                }
            }else{
                holder.postPhotoImg.setImageResource(R.drawable.icon_more_posting);
            }
        }else{
            if (type == 0)
                holder.delImg.setVisibility(View.VISIBLE);
            else
                holder.delImg.setVisibility(View.GONE);

            if(position ==0 ){
                if(isShow){
                    holder.mFrist.setVisibility(View.VISIBLE);
                }else{
                    holder.mFrist.setVisibility(View.GONE);
                }
            }else{
                holder.mFrist.setVisibility(View.GONE);
            }
            // A URL containing ".MP4" or ".mp4" gets the play overlay and a video frame. The
            // loadImageWithPx call below then runs for every non-empty URL, videos included, on
            // the same view.
            if(url.contains(".MP4")||url.contains(".mp4")){
                holder.img_paly.setVisibility(View.VISIBLE);
                ImageUtil.loadVideoImage(url, holder.postPhotoImg);
            }else{
                holder.img_paly.setVisibility(View.GONE);
            }


            ImageUtil.loadImageWithPx(mContext, url, width, width, holder.postPhotoImg);
        }
        // The play click is attached to every item and plays the url captured for this position.
        holder.img_paly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.playVideo(mContext, url);
            }
        });
        holder.delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All listeners are notified before the list changes, so they see the position and
                // count from before the delete.
                if (listener != null) {
                    listener.onDelClick(position);
                }
                if(listenerExt != null) {
                    listenerExt.onDelClick(position);
                }
                if(listenerComment != null) {
                    listenerComment.onDelClick(position,getCount());
                }
                if(isShowVideo){
                    //点击的是拍摄视频或拍照
                    if(position == getCount() -1){
                        getData().set(getCount() - 1,null);
                        notifyDataSetChanged();
                    }else if(position == getCount() -2){
                        getData().set(getCount() - 2,null);
                        notifyDataSetChanged();
                    }else{
                        // Other positions are removed, and a null is appended if the
                        // second-to-last entry is non-empty. Example: [a, b, null, null] with 0
                        // deleted gives [b, null, null]; index 1 is null, so nothing is appended.
                        getData().remove(position);
                        if (!TextUtils.isEmpty(getData().get(getData().size() - 2))) {
                            getData().add(null);
                        }
                        notifyDataSetChanged();
                    }
                }else{
                    getData().remove(position);
                    // Without video slots only the last entry is checked, so one trailing add slot
                    // is kept.
                    if (!TextUtils.isEmpty(getData().get(getData().size() - 1))) {
                        getData().add(null);
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    protected class ViewHolder {
        private ImageView postPhotoImg;
        private ImageView delImg;
        private TextView mFrist;
        private ImageView img_paly;

        public ViewHolder(View view) {
            postPhotoImg = view.findViewById(R.id.post_photo_img);
            delImg = view.findViewById(R.id.del_img);
            mFrist = view.findViewById(R.id.post_photo_bg);
            img_paly = view.findViewById(R.id.play_img);
            postPhotoImg.setMinimumWidth(width);
            postPhotoImg.setMinimumHeight(width);
        }
    }
}
