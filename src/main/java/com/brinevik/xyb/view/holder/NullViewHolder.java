/*
 * Looks up an image, a text and a layout child of a RecyclerView item view by id, once, when the
 * holder is created.
 */
package com.brinevik.xyb.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;

public class NullViewHolder  extends RecyclerView.ViewHolder {
    private ImageView mImgNull;
    private TextView mImgText;
    private RelativeLayout mNewCollectNull;
    public NullViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when no child has the id, so itemView must come from a layout
        // that contains all three ids.
        mImgNull = itemView.findViewById(R.id.img_null);
        mImgText=itemView.findViewById(R.id.img_text);
        mNewCollectNull=itemView.findViewById(R.id.new_collect_null);
    }
}
