/*
 * Shows chosen media items from a caller-owned list of ChoosePhotoEntity, each as a thumbnail with
 * a delete button. getView inflates a fresh row for every call, and initData wires it up: mp3
 * items show a fixed recording icon, and every other item loads its path as a 60 by 60 pixel
 * image. Tapping a jpg opens PhotoPreviewActivity over only the jpg items. Tapping anything else,
 * or the delete button, is reported to the optional OnItemClickListener by path or by list
 * position.
 */
package com.brinevik.xyb.ui.find.electronicbill.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ClothingImgAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChoosePhotoEntity> mList;
    private OnItemClickListener listener;
    /**
     * Keeps a reference to the given list rather than a copy, so changes the caller makes show up
     * after notifyDataSetChanged; every later method reads mList by position.
     */
    public ClothingImgAdapter(List<ChoosePhotoEntity> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_showimg, parent, false);
        ViewHolder holder = new ViewHolder(rootView);
        initData(holder, mList.get(position),position);
        return rootView;
    }

    /**
     * Suffixes are compared ignoring case, so "MP3" counts as audio; getPhotoSuffix must not
     * return null, because equalsIgnoreCase is called on it.
     */
    private void initData(ViewHolder h, ChoosePhotoEntity item,int postion) {
            //音频加载
            if (mList.get(postion).getPhotoSuffix().equalsIgnoreCase("mp3")) {
                ImageUtil.loadImage(mContext, R.drawable.therecording_un, h.img);
            }else{
                // Any suffix other than mp3 is loaded from its path as an image scaled to 60 by 60
                // pixels.
                ImageUtil.loadImageWithPx(mContext, item.getPath(), 60, 60, h.img);
            }

        // The delete button reports the list position this row was bound with; nothing happens if
        // no listener has been set.
        h.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.setDelClick(postion);
                }
            }
        });

        h.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a jpg suffix opens the in-app preview; png, jpeg, mp3 and other suffixes go
                // to the listener with their path instead.
                if (mList.get(postion).getPhotoSuffix().equalsIgnoreCase("jpg")){
                    List<String> allPath = new ArrayList<>();
                    int previewIndex = 0;
                    // Collects every jpg in mList in order and notes where the tapped item lands:
                    // for [jpg, mp3, jpg] and a tap on position 2, allPath holds the two jpg paths
                    // and previewIndex becomes 1.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getPhotoSuffix().equalsIgnoreCase("jpg")){
                            if (i == postion) {
                                previewIndex = allPath.size();
                            }
                            allPath.add(mList.get(i).getPath());
                        }
                    }
                    Intent mIntent = new Intent(mContext, PhotoPreviewActivity.class);
                    // The cast holds because allPath was created as an ArrayList.
                    mIntent.putStringArrayListExtra("photos_path", (ArrayList<String>) allPath);
                    // This is the index in allPath, not in mList; with an mp3 before it, e.g.
                    // [mp3, jpg], the jpg at 1 is only index 0 in allPath.
                    mIntent.putExtra("position", previewIndex);
                    mContext.startActivity(mIntent);
                }else {
                    if (listener!=null){
                        listener.setImgClick(mList.get(postion).getPath());
                    }
                }

            }
        });
    }

    /**
     * Looks up the row's two ImageViews once for each inflated row.
     */
    private static class ViewHolder {
        private View rootView;
        private ImageView del;
        private ImageView img;

        public ViewHolder(View rootView) {
            this.img = (ImageView) rootView.findViewById(R.id.item_show_img);
            this.del = (ImageView) rootView.findViewById(R.id.item_show_del);
        }

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * setDelClick receives an mList position, and setImgClick receives the path of a tapped item
     * whose suffix is not jpg.
     */
    public interface OnItemClickListener {
        void setDelClick(int postion);
        void setImgClick(String imgpath);
    }
}
