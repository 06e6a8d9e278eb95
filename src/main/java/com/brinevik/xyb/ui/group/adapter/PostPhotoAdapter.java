/*
 * Feeds a photo picker grid in which each real photo shows a thumbnail and a null entry stands for
 * the add-photo tile. getView inflates a fresh row on every call and sizes the image as a square
 * of the width set through setWidth, so setWidth must be called before the grid draws. Tapping a
 * delete icon reports the position to the listener, removes the entry from the backing list, and
 * appends an add tile if the list no longer ends with one.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.PostPhotoLayout;

public class PostPhotoAdapter extends BaseListAdapter<ChoosePhotoEntity> {

    private PostPhotoLayout.OnAddPhotoClickListener listener;
    private int width;

    public PostPhotoAdapter(Context context) {
        super(context);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setListener(PostPhotoLayout.OnAddPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        // convertView is ignored, so every call inflates and binds a new row and no state carries
        // over from recycled views.
        View view = inflater.inflate(R.layout.post_photo_item, null);
        view.setTag(new ViewHolder(view));
        initializeViews(getItem(pos), (ViewHolder) view.getTag(), pos);
        return view;
    }

    private void initializeViews(ChoosePhotoEntity choosePhotoEntity, final ViewHolder holder, final int position) {
        // Forces a width-by-width square; if width is still 0 the image gets no size.
        RelativeLayout.LayoutParams requestParams = new RelativeLayout.LayoutParams(width, width);
        holder.postPhotoImg.setLayoutParams(requestParams);

        // A null entry is the add tile: it shows the more-posting icon and never a delete icon.
        if (choosePhotoEntity == null) {
            holder.delImg.setVisibility(View.GONE);
            holder.postPhotoImg.setImageResource(R.drawable.icon_more_posting);
        } else {
            // Only type 0 photos show the delete icon; other types hide it.
            if (choosePhotoEntity.getType() == 0) {
                holder.delImg.setVisibility(View.VISIBLE);
            } else {
                holder.delImg.setVisibility(View.GONE);
            }
            ImageUtil.loadImageWithPx(mContext, choosePhotoEntity.getPath(),
                    width, width, holder.postPhotoImg);
        }

        holder.delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before removal, so it still sees the photo at that position in
                // the data.
                if (listener != null) {
                    listener.onDelClick(position);
                }
                // Example: data [A, B, C] with no add tile, deleting position 1 leaves [A, C],
                // whose last item is not null, so null is appended to give [A, C, null]; data [A,
                // B, null] losing A becomes [B, null] and nothing is added.
                getData().remove(position);
                if (getData().get(getData().size() - 1) != null) {
                    getData().add(null);
                }
                notifyDataSetChanged();
            }
        });
    }

    protected class ViewHolder {

        private ImageView postPhotoImg;
        private ImageView delImg;

        public ViewHolder(View view) {
            postPhotoImg = (ImageView) view.findViewById(R.id.post_photo_img);
            delImg = (ImageView) view.findViewById(R.id.del_img);
            postPhotoImg.setMinimumWidth(width);
            postPhotoImg.setMinimumHeight(width);
        }
    }
}
