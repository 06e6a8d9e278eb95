/*
 * Renders a header row plus one row per FunctionBean, and the layout of every row depends on the
 * isSvip flag. When isSvip is 0, the header shows the open button and hint, hides the time texts,
 * and function rows use the unopened layout (type 1). Any other value shows the time texts and
 * uses the opened layout (type 2). Taps on the header's open button and on function rows go to one
 * OnItemClickListener, which receives onToOpenSvip or the tapped function's list index. Position 0
 * is the header, so adapter position p maps to list index p - 1.
 */
package com.brinevik.xyb.ui.svip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.svip.bean.FunctionBean;
import com.brinevik.xyb.view.RoundImageView;

import java.util.List;

public class SvipAdapter extends RecyclerView.Adapter {
    private LayoutInflater from;
    private Context context;
    private OnItemClickListener onItemClickListener;
    List<FunctionBean> list;
    /**
     * Defaults to 0, so before setIsSvip is called the adapter renders the unopened state.
     */
    private int isSvip;

    public SvipAdapter(Context context, List<FunctionBean> list) {
        this.from = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    /**
     * Only stores the flag. Rows already on screen keep their layout until the caller refreshes
     * the adapter, for example with notifyDataSetChanged.
     */
    public void setIsSvip(int isSvip) {
        this.isSvip = isSvip;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType returns only 0, 1 or 2, so each possible type has a case that assigns a
        // holder.
        switch (viewType) {
            case 0:
                holder = new ViewItemTopHodle(from.inflate(R.layout.item_sivp_top_layout, parent, false));
                break;
            case 1:
                holder = new ButtomHodlerUnOpen(from.inflate(R.layout.item_svip_unopen_layout, parent, false));
                break;
            case 2:
                holder = new ButtomHodlerOpen(from.inflate(R.layout.item_svip_open_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dispatch goes by holder class. Both function-row kinds subtract one, so list index 0
        // sits at adapter position 1.
        if (holder instanceof ViewItemTopHodle) {
            initData((ViewItemTopHodle) holder);
        } else if (holder instanceof ButtomHodlerOpen) {
            initBottomOpen((ButtomHodlerOpen) holder, position - 1);
        } else if (holder instanceof ButtomHodlerUnOpen) {
            initBottomUnOpen((ButtomHodlerUnOpen) holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty list still shows the header.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (isSvip == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Visibility is set explicitly in both branches, so a rebind after the flag changes undoes the
     * state shown before.
     */
    private void initData(ViewItemTopHodle hodle) {
        if (isSvip == 0) {
            hodle.lay_btn.setVisibility(View.VISIBLE);
            hodle.txt_tishi.setVisibility(View.VISIBLE);
            hodle.txt_time.setVisibility(View.GONE);
            hodle.txt_lastTime.setVisibility(View.GONE);
        } else {
            hodle.lay_btn.setVisibility(View.GONE);
            hodle.txt_tishi.setVisibility(View.GONE);
            hodle.txt_time.setVisibility(View.VISIBLE);
            hodle.txt_lastTime.setVisibility(View.VISIBLE);
        }

        // A new click handler is attached on every bind. onItemClickListener must be set before
        // the button is tapped, since it is called without a null check.
        hodle.txt_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onToOpenSvip();
            }
        });
    }

    /**
     * position here is already the list index, and the same index is passed to itemOnclik when the
     * row layout is tapped.
     */
    private void initBottomOpen(ButtomHodlerOpen open, final int position) {
        open.txt_title.setText(list.get(position).getTitle());
        open.lay_function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.itemOnclik(position);
            }
        });
    }

    /**
     * Mirrors initBottomOpen, but attaches the tap to the unopened layout's RelativeLayout; the
     * tap also reports the list index.
     */
    private void initBottomUnOpen(ButtomHodlerUnOpen open, final int position) {
        open.txt_title.setText(list.get(position).getTitle());
        open.re_function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.itemOnclik(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Unopened-state function row. Its title and clickable container come from
     * item_svip_unopen_layout.
     */
    private class ButtomHodlerUnOpen extends RecyclerView.ViewHolder {
        public ButtomHodlerUnOpen(View view) {
            super(view);
            re_function = view.findViewById(R.id.re_function);
            txt_title = view.findViewById(R.id.txt_title);
        }

        private RelativeLayout re_function;
        private TextView txt_title;
    }

    /**
     * Opened-state function row. Its title and clickable container come from
     * item_svip_open_layout.
     */
    private class ButtomHodlerOpen extends RecyclerView.ViewHolder {
        public ButtomHodlerOpen(View view) {
            super(view);
            lay_function = view.findViewById(R.id.lay_function);
            txt_title = view.findViewById(R.id.txt_title);
        }

        private LinearLayout lay_function;//item整体布局
        private TextView txt_title;//标题
    }

    /**
     * Header holder; initData switches its button, hint and time views between the two membership
     * states.
     */
    public class ViewItemTopHodle extends RecyclerView.ViewHolder {
        private TextView txt_open;//开通按钮
        private RoundImageView roundImageView;
        private LinearLayout lay_btn;
        private TextView txt_tishi;
        private TextView txt_time;
        private TextView txt_lastTime;
        private TextView txt_userName;

        public ViewItemTopHodle(View view) {
            super(view);
            txt_open = view.findViewById(R.id.txt_open);
            roundImageView = view.findViewById(R.id.avatar_img);
            lay_btn = view.findViewById(R.id.lay_btn);
            txt_tishi = view.findViewById(R.id.txt_tishi);
            txt_time = view.findViewById(R.id.txt_time);
            txt_lastTime = view.findViewById(R.id.txt_lastTime);
            txt_userName = view.findViewById(R.id.txt_userName);
        }
    }

    /**
     * Receives header and row taps. The parameter of itemOnclik named type carries the function
     * row's list index.
     */
    public interface OnItemClickListener {
        void onToOpenSvip();

        void itemOnclik(int type);

        void itemClick(String data, EquipmentTransferEntity entity, int position);
    }

}
