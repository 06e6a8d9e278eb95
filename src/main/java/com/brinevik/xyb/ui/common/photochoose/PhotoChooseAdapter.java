/*
 * Fills one grid cell per file name, loading the image from mDirPath plus "/" plus the name, and
 * toggles selection when the image is tapped. Selections are stored as full paths in
 * mSelectedImage, so they survive folder switches, and each change reports the new size to the
 * listener. A tap that would go past max only shows a toast.
 */
package com.brinevik.xyb.ui.common.photochoose;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.photochoose.util.CommonAdapter;
import com.brinevik.xyb.ui.common.photochoose.util.OnSelectListener;
import com.brinevik.xyb.ui.common.photochoose.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功        能:图片选择适配器
 */
public class PhotoChooseAdapter extends CommonAdapter<String> {

    /**
     * The selection cap. setChooseCount and setMaxSelectNum both write it, so whichever runs last
     * decides.
     */
    public int max = 9;
    /**
     * 用来存储选择过的所有图片的路径
     */
    public ArrayList<String> mSelectedImage = new ArrayList<String>();
    /**
     * 图片文件夹的路径
     */
    private String mDirPath;

    private OnSelectListener mListener;

    public void setDirPath(String path) {
        this.mDirPath = path;
    }

    public ArrayList<String> getSelectImages() {
        return mSelectedImage;
    }

    public void setMaxSelectNum(int maxSelectNum) {

        this.max = maxSelectNum;
    }

    public PhotoChooseAdapter(Context context, List<String> mDatas,
                              int itemLayoutId, String dirPath, OnSelectListener selectListener) {
        super(context, mDatas, itemLayoutId);
        this.mDirPath = dirPath;
        this.mListener = selectListener;
    }

    public void setChooseCount(int chooseCount) {
        // Two photos chosen earlier leave room for 7.
        max = 9 - chooseCount;
    }

    @Override
    public void convert(final ViewHolder holder, final String item, int position) {
        // Resets the recycled cell to placeholders first, so a reused view does not keep the
        // previous item's picture or check mark.
        holder.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        holder.setImageResource(R.id.id_item_select, R.drawable.ico_min_check);
        holder.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);
        final ImageView mImageView = (ImageView) holder.getView(R.id.id_item_image);
        final ImageView mSelect = (ImageView) holder.getView(R.id.id_item_select);
        // Clears dimming left from a selected item that used this recycled view; the check at the
        // end reapplies it when needed.
        mImageView.setColorFilter(null);
        //设置ImageView的点击事件
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已经选择过该图片
                if (mSelectedImage.contains(mDirPath + "/" + item)) {
                    // Removes the single matching path, and the listener then gets the reduced
                    // count.
                    mSelectedImage.remove(mDirPath + "/" + item);
                    mSelect.setImageResource(R.drawable.ico_min_check);
                    mImageView.setColorFilter(null);
                    mListener.onSelectCount(mSelectedImage.size());
                } else {

                    // At the cap, for example 9 of 9 chosen, the tap only shows a toast.
                    if (mSelectedImage.size() >= max) {
                        Toast.makeText(mContext, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
                    } else {
                        // 未选择该图片
                        mSelectedImage.add(mDirPath + "/" + item);
                        mSelect.setImageResource(R.drawable.ico_min_checked);
                        mImageView.setColorFilter(Color.parseColor("#77000000"));
                        mListener.onSelectCount(mSelectedImage.size());
                    }
                }
            }
        });
        /**
         * 已经选择过的图片，显示出选择过的效果
         */
        if (mSelectedImage.contains(mDirPath + "/" + item)) {
            mSelect.setImageResource(R.drawable.ico_min_checked);
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        }

    }
}
