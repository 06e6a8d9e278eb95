/*
 * Lists one-to-one entries below a header row. Position 0 uses adapter_one_top and later positions
 * use adapter_one_content, with adapter position p mapped to list index p - 1. Content rows show
 * an avatar, name, adept text, meet count and satisfaction percentage. Their ask button reports
 * the list index to the OnItemClick callback set through setOnItemClick. setCount stores a count
 * and asks RecyclerView to rebind only the header.
 */
package com.brinevik.xyb.ui.svip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.svip.bean.OneToOneListBean;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

/**
 * 一对一
 */

public class OneToOneAdapter extends RecyclerView.Adapter {

    /**
     * Entries backing the content rows; list index i appears at adapter position i + 1.
     */
    private List<OneToOneListBean.OneToOneList> list;
    private Context context;
    private int count;
    private OnItemClick onItemClick;

    public OneToOneAdapter(List<OneToOneListBean.OneToOneList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new ViewHolder1(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_one_top, parent, false));
                break;
            // Any type other than 0 gets a content holder; getItemViewType only ever returns 0 or
            // 1.
            default:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_one_content, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder1) {
            initViewHodler1((ViewHolder1) holder);
        } else {
            // Both the entry and the reported index are shifted by one for the header, so position
            // 1 binds list.get(0) and reports index 0 on tap.
            initViewHodler((ViewHolder) holder, list.get(position - 1), position - 1);
        }
    }

    /**
     * The parameter named list shadows the adapter's list field and is the single entry for this
     * row.
     */
    private void initViewHodler(ViewHolder hodler, final OneToOneListBean.OneToOneList list, final int position) {
        hodler.mOneTopAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional, so taps before setOnItemClick, or after setting it to
                // null, do nothing.
                if (onItemClick != null) {
                    onItemClick.taskOnClick(position);

                }
            }
        });

        // A null or empty avatar string skips loading and shows the default drawable directly.
        // Otherwise the same default is passed to loadAvatar.
        if (!TextUtils.isEmpty(list.getAvatar())) {
            ImageUtil.loadAvatar(context, list.getAvatar(), 44, hodler.mOneTopImg, R.drawable.avatar_boys_default);
        } else {
            hodler.mOneTopImg.setImageResource(R.drawable.avatar_boys_default);
        }

        hodler.mOneTopName.setText(list.getName());
        hodler.mOneTopBle.setText(list.getAdept());
        // answer_number and praise_number are format strings, filled with the meet count and with
        // the percentage text.
        hodler.mOneTopAnswer.setText(context.getString(R.string.answer_number, list.getMeetCount()));
        // The satisfaction degree is fraction text scaled to a whole percentage and truncated
        // toward zero, e.g. "0.5" becomes 50 and "0.876" becomes 87. A null or non-numeric value
        // makes parseFloat throw during binding.
        int praise = (int) (Float.parseFloat(list.getSatisfyDegree()) * 100);
        hodler.praise.setText(context.getString(R.string.praise_number, praise + "%"));
    }

    @Override
    public int getItemCount() {
        // The row count is the entry count plus the header, so an empty list still shows one row.
        return list.size() + 1;//+1代表顶部信息
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;

    }

    public void setCount(int count) {
        this.count = count;
        // Only adapter position 0 is rebound; content rows are left as they are.
        notifyItemChanged(0);//刷新头部信息
    }

    private void initViewHodler1(ViewHolder1 hodler1) {


    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Header holder, static so it holds no reference to the adapter; its three views are looked up
     * once per inflation.
     */
    public static class ViewHolder1 extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView mOneImg;
        public TextView mOneTopTitle;
        public RelativeLayout mOneTopView;

        public ViewHolder1(@NonNull View rootView) {
            super(rootView);
            this.rootView = rootView;
            mOneImg = rootView.findViewById(R.id.one_img);
            mOneTopTitle = rootView.findViewById(R.id.one_top_title);
            mOneTopView = rootView.findViewById(R.id.one_top_view);
        }
    }

    /**
     * Content holder whose views initViewHodler fills; praise maps to the one_top_praise view.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView mOneTopImg;
        public TextView mOneTopName;
        public TextView mOneTopBle;
        public TextView mOneTopContent;
        public TextView mOneTopAnswer;
        public View mOneTopLin;
        public TextView mOneTopAsk;
        public TextView praise;

        public ViewHolder(@NonNull View rootView) {
            super(rootView);
            this.rootView = rootView;
            mOneTopImg = rootView.findViewById(R.id.one_top_img);
            mOneTopName = rootView.findViewById(R.id.one_top_name);
            mOneTopBle = rootView.findViewById(R.id.one_top_ble);
            mOneTopContent = rootView.findViewById(R.id.one_top_content);
            mOneTopAnswer = rootView.findViewById(R.id.one_top_answer);
            mOneTopLin = rootView.findViewById(R.id.one_top_lin);
            mOneTopAsk = rootView.findViewById(R.id.one_top_ask);
            praise = rootView.findViewById(R.id.one_top_praise);
        }
    }

    public interface OnItemClick {
        void taskOnClick(int position);
    }

}
