/*
 * Grid adapter for a list of image URL strings in which an empty or null entry is an add-picture
 * slot. getView inflates a new item view on each call. initializeViews makes the image a
 * width-by-width square, shows either the picture or the add icon, and wires the delete button. A
 * delete notifies both listeners, removes the entry, and appends a null slot when the new last
 * entry is a real URL, so the list gets its add slot back.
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
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.PicPhotoLayout;

public class PicPhotoAdapter extends BasePicAdapter<String> {
    private PicPhotoLayout.OnAddPicClickListener listener;
    private int type;
    private int width;
    private boolean showText = false;
    private onItemClick click;

    public PicPhotoAdapter(Context context, int type, int width) {
        super(context);
        this.type = type;
        this.width = width;
    }

    public void setListener(PicPhotoLayout.OnAddPicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.post_photo_item, null);
        ViewHolder holder = new ViewHolder(convertView);
        initializeViews(getItem(position), holder, position);
        return convertView;
    }

    private void initializeViews(String url, ViewHolder holder, final int position) {
        //设置imageView高宽
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,width);
        holder.postPhotoImg.setLayoutParams(lp);
        //判断图片链接是否为空
        if (!TextUtils.isEmpty(url)) {
            // The text overlay appears only on the first real image, and only after
            // setShowText(true).
            if (showText && position == 0) {
                holder.mText.setVisibility(View.VISIBLE);
            } else {
                holder.mText.setVisibility(View.GONE);
            }
            // type 0 shows the delete button; any other type hides it.
            if (type == 0) {
                holder.delImg.setVisibility(View.VISIBLE);
            } else {
                holder.delImg.setVisibility(View.GONE);
            }
            ImageUtil.loadImageWithPx(mContext, url, width, width, holder.postPhotoImg);
        } else {
            holder.delImg.setVisibility(View.GONE);
            holder.postPhotoImg.setImageResource(R.drawable.icon_more_posting);
        }
        holder.delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelClick(position);
                }
                if (click != null) {
                    click.onDelete(position);
                }
                // Removal happens after the callbacks, so listeners receive the position from
                // before the delete. Example: [a, b, null] with 0 deleted gives [b, null]; the
                // last entry is null, so nothing is added. [a, b] with 0 deleted gives [b]; b is
                // non-empty, so null is appended.
                getData().remove(position);
                if (!TextUtils.isEmpty(getData().get(getData().size() - 1))) {
                    getData().add(null);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        // Refreshes at once so the first item's text visibility follows the new flag.
        notifyDataSetChanged();
    }

    protected class ViewHolder {
        private ImageView postPhotoImg;
        private ImageView delImg;
        private TextView mText;

        public ViewHolder(View view) {
            mText = view.findViewById(R.id.post_photo_bg);
            postPhotoImg = view.findViewById(R.id.post_photo_img);
            delImg = view.findViewById(R.id.del_img);
            postPhotoImg.setMinimumWidth(width);
            postPhotoImg.setMinimumHeight(width);
        }
    }

    public void setOnClick(onItemClick click) {
        this.click = click;
    }

    public interface onItemClick {
        void click(int position);

        void onDelete(int position);
    }
}
