/*
 * Fills a RecyclerView with a fixed number of rows inflated from adapter_live_list. Each bind
 * loads one hard-coded image address through ImageUtil and sets constant texts, so every row looks
 * the same. Neither the list nor the "1" argument passed to initItem affects what is shown.
 */
package com.brinevik.xyb.ui.svip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter{

    private List<String> mList;
    private Context mContext;

    /**
     * Both arguments are stored, but only the context is read, as the context for image loading in
     * initItem.
     */
    public LiveListAdapter(List<String> list, Context context) {
        mList = list;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_list, parent, false);
        return new ItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        initItem((ItemViewHodler) holder, "1", position);
    }

    /**
     * The s and position parameters are not read, so the image and the four texts are identical
     * for every position.
     */
    private void initItem(ItemViewHodler hodler, String s, int position) {
        String imgUrl = "http://pic.downcc.com/upload/2015-6/2015624151251.jpg";
        ImageUtil.loadImage(mContext,imgUrl,hodler.mLiveListImg);
        hodler.mLiveListName.setText("这是时间");
        hodler.mLiveListTitle.setText("这是时间123321");
        hodler.mLiveListTime.setText("发货的说法红烧豆腐");
        hodler.mLiveListLearn.setText("学习人数");
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at five whatever mList holds, so an empty or null list does not
        // change it.
        return 5;
    }

    /**
     * Looks up each child view once per inflated row, so later binds only set content. mView is
     * found here but not written by the adapter.
     */
    private class ItemViewHodler extends RecyclerView.ViewHolder {
        View rootView;
        ImageView mLiveListImg;
        TextView mLiveListTitle;
        TextView mLiveListName;
        TextView mLiveListTime;
        TextView mLiveListLearn;
        View mView;

        ItemViewHodler(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            mLiveListImg = rootView.findViewById(R.id.live_list_img);
            mLiveListTime = rootView.findViewById(R.id.live_list_time);
            mLiveListTitle = rootView.findViewById(R.id.live_list_title);
            mView = rootView.findViewById(R.id.view);
            mLiveListName = rootView.findViewById(R.id.live_list_name);
            mLiveListLearn = rootView.findViewById(R.id.live_list_learn);
        }
    }
}
