/*
 * Feeds a RecyclerView from a list of MaterialBean, one row per bean, each built from the
 * adapter_material_item layout. onCreateViewHolder inflates a row, and ItemViewHodle looks up its
 * five views once. onBindViewHolder then fills those views from the bean at that position through
 * initItemHodle. A click on a row goes to the ItemClickListener set through setItemClickListener,
 * if there is one, along with the position the row was bound with.
 */
package com.brinevik.xyb.ui.find.material.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.find.material.bean.MaterialBean;
import com.brinevik.xyb.util.ImageUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class MaterialListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<MaterialBean> list;
    private LayoutInflater inflater;
    private MaterialListAdapter.ItemClickListener itemClickListener;

    /**
     * Keeps the caller's list by reference, so the list must not be null, and later changes to it
     * show once the adapter is notified.
     */
    public MaterialListAdapter(Context mContext, List<MaterialBean> list) {
        this.mContext = mContext;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }


    public interface ItemClickListener {
        void itemClick(int postion);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MaterialListAdapter.ItemViewHodle(inflater.inflate(R.layout.adapter_material_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ItemViewHodle is ever created here, so this check always passes.
        if (holder instanceof MaterialListAdapter.ItemViewHodle)
            initItemHodle((MaterialListAdapter.ItemViewHodle) holder, list.get(position), position);
    }

    private void initItemHodle(MaterialListAdapter.ItemViewHodle hodle, MaterialBean materialBean, final int i) {
        if (!TextUtils.isEmpty(materialBean.getCover())) {
            ImageUtil.loadImage(mContext, materialBean.getCover(), 350, 210, hodle.mImageView, R.drawable.bg_mater, true);
        } else {
            // Rows are recycled, so clearing cancels any pending load and drops the image left by
            // the bean this holder showed before.
            Glide.with(mContext).clear(hodle.mImageView);
        }
        hodle.mContent.setText(materialBean.getModifyArticle());
        // The counts are Strings, so setText shows them as text; an int passed here would be read
        // as a resource id.
        hodle.mLook.setText(materialBean.getVisitCount());
        hodle.mDownLoad.setText(materialBean.getDownloadCount());
        hodle.mSource.setText(mContext.getString(R.string.material_source, materialBean.getProvideName()));
        // A new listener is set on every bind, and it reports the position passed in at bind time.
        hodle.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.itemClick(i);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemClickListener(MaterialListAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ItemViewHodle extends RecyclerView.ViewHolder {

        private View view;

        private ImageView mImageView;
        private TextView mContent;
        private TextView mDownLoad;
        private TextView mLook;
        private TextView mSource;

        public ItemViewHodle(View itemView) {
            super(itemView);
            view = itemView;
            mImageView = itemView.findViewById(R.id.item_material_img);
            mContent = itemView.findViewById(R.id.item_material_content);
            mLook = itemView.findViewById(R.id.item_material_look);
            mDownLoad = itemView.findViewById(R.id.item_material_download);
            mSource = itemView.findViewById(R.id.item_material_source);
        }
    }

}
