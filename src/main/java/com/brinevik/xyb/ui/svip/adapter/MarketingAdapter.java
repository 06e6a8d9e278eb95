/*
 * Shows a header row followed by one row per MarketingBean, each with a release day, weekday and
 * cover image. getItemViewType makes position 0 type 0 (the top layout) and every later position
 * type 1. getItemCount adds one for that header, so adapter position p maps to list index p - 1.
 * Tapping a row builds a web address from the session's random key and token held by
 * XYBApplication plus the row's campaign id, then opens WebActivity with it.
 */
package com.brinevik.xyb.ui.svip.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.svip.WebActivity;
import com.brinevik.xyb.ui.svip.bean.MarketingBean;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class MarketingAdapter extends RecyclerView.Adapter {
    private LayoutInflater from;
    private Context context;
    private OnItemClickListener onItemClickListener;
    List<MarketingBean> list;

    /**
     * The inflater is created once from the given context and reused for both row layouts.
     */
    public MarketingAdapter(Context context, List<MarketingBean> list) {
        this.from = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 1, so one of the two cases always assigns the holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new TopHodler(from.inflate(R.layout.item_marketing_top_layout, parent, false));
                break;
            case 1:
                holder = new ViewItemHodle(from.inflate(R.layout.item_marketing_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than by position. Content rows subtract one to skip
        // the header, e.g. position 3 binds list.get(2).
        if (holder instanceof ViewItemHodle) {
            initData((ViewItemHodle) holder, list.get(position - 1));
        } else if (holder instanceof TopHodler) {
            initTop((TopHodler) holder);
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty list still shows one row.
        return list.size() + 1;
    }

    private void initData(ViewItemHodle hodle, final MarketingBean entity) {
        hodle.txt_time.setText(entity.getReleaseDay());
        hodle.txt_week.setText(entity.getReleaseWeekDay());
        ImageUtil.loadImage(context,entity.getCover(),hodle.img);

        hodle.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The random key and token are read when the row is tapped, not when it is bound,
                // so a token replaced after binding is the one sent. getTokenEntity().getData()
                // must be non-null at tap time.
                String url = "https://www.app.example/web/member/plan/dist/index.html?randomkey=" +
                        XYBApplication.getInstance().getTokenEntity().getData().getRandomKey() +
                        "&token=" +  XYBApplication.getInstance().getTokenEntity().getData().getToken()
                        + "&campaignId=" + entity.getCampaignId();
                // The page title and the built address travel to WebActivity as the "title" and
                // "url" extras.
                context.startActivity(new Intent(context, WebActivity.class)
                        .putExtra("title","详情").putExtra("url", url));
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void initTop(TopHodler hodler) {
    }

    /**
     * Only position 0 is the header; every other position is a content row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Holds the three views each content row binds: day text, weekday text and cover image.
     */
    public class ViewItemHodle extends RecyclerView.ViewHolder {

        public ViewItemHodle(View view) {
            super(view);
            txt_time = view.findViewById(R.id.txt_time);
            txt_week = view.findViewById(R.id.txt_week);
            img = view.findViewById(R.id.img);
        }


        private TextView txt_time, txt_week;
        private ImageView img;
    }

    private class TopHodler extends RecyclerView.ViewHolder {

        public TopHodler(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
        void itemClick(String type, EquipmentTransferEntity entity, int position);
    }

}
