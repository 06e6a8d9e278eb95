/*
 * Shows a list of ColorBean chips whose background shape is tinted per item, in one of two modes
 * chosen by type. With type 1 it is a single-choice colour picker: each chip shows its own colour,
 * and a check mark sits on checkItemPosition, which is set by setCheckColorItem. With any other
 * type every chip is grey, and each item's own check flag drives its mark; setCheckItem toggles
 * that flag and hands the whole list back through ongetFlaw. A tap only passes the view and
 * position to the listener, and the adapter changes no state itself.
 */
package com.brinevik.xyb.ui.find.electronicbill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.find.electronicbill.bean.ColorBean;

import java.util.List;

public class ColorRecyclerAdapter extends RecyclerView.Adapter<ColorRecyclerAdapter.ViewHolder1> {
    private static final String TAG = "ColorRecyclerAdapter";
    private List<ColorBean> mList;
    private OnItemClickListener mItemClickListener;
    private Context mContext;
    /**
     * Index of the chosen item in type 1 mode. It starts at 0, so the first chip is checked until
     * setCheckColorItem is called; a value of -1 skips setting check-mark visibility.
     */
    private int checkItemPosition = 0;
    private int type;

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);

        void ongetFlaw(List<ColorBean> mList);
    }

    /**
     * The listener is called without a null check in setCheckItem and in every click, so it must
     * not be null.
     */
    public ColorRecyclerAdapter(List<ColorBean> mList, Context context, OnItemClickListener mItemClickListener, int type) {
        this.mList = mList;
        this.mContext = context;
        this.type = type;
        this.mItemClickListener = mItemClickListener;
    }


    /**
     * Flips one item's check flag, then reports the full list to ongetFlaw before redrawing every
     * row; an out-of-range position throws from List.get.
     */
    public void setCheckItem(int position) {
        if (mList.get(position).isCheck()) {
            mList.get(position).setCheck(false);
        } else {
            mList.get(position).setCheck(true);
        }
        mItemClickListener.ongetFlaw(mList);
        notifyDataSetChanged();
    }

    /**
     * Only records the index and redraws; the items' own check flags are left untouched.
     */
    public void setCheckColorItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ColorRecyclerAdapter.ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_color_layout, parent, false);
        return new ColorRecyclerAdapter.ViewHolder1(itemView);
    }

    @Override
    public void onBindViewHolder(ColorRecyclerAdapter.ViewHolder1 holde, int position) {
        //根据position，绑定viewholder
        initData(holde, position);
    }


    /**
     * The txt_color background must be a GradientDrawable for the cast below to succeed; setColor
     * tints that drawable in place.
     */
    private void initData(ColorRecyclerAdapter.ViewHolder1 holder1, int position) {
        List<ColorBean> itemList = mList;
        holder1.txt_name.setText(mList.get(position).getColorName());
        // Stores the item id as the row view's tag, so a listener can read it from the view passed
        // to onItemClick.
        holder1.itemView.setTag(mList.get(position).getId());
        //取出背景设置颜色
        GradientDrawable grad = (GradientDrawable) holder1.txt_name.getBackground();//获取背景 即：shape
        //根据type判断是颜色还是瑕疵
        if (type == 1) {
            // In colour mode the last item gets white text and all the others get black text.
            if (position == (itemList.size() - 1)) {
                holder1.txt_name.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder1.txt_name.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            // getColorBg must be a string that Color.parseColor accepts, such as "#RRGGBB";
            // otherwise it throws IllegalArgumentException.
            grad.setColor(Color.parseColor(itemList.get(position).getColorBg()));

            //根据点击的位置显示对勾
            if (this.checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    holder1.img_check.setVisibility(View.VISIBLE);
                } else {
                    holder1.img_check.setVisibility(View.GONE);
                }
            }
        } else {
            // Outside colour mode every chip uses the same fixed grey fill.
            grad.setColor(Color.parseColor("#E5E5E5"));
            //根据选中状态显示对勾
            if (itemList.get(position).isCheck()) {
                holder1.img_check.setVisibility(View.VISIBLE);
            } else {
                holder1.img_check.setVisibility(View.GONE);
            }
        }


        // The click passes the tapped view and the position captured when this row was bound.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        ImageView img_check;
        TextView txt_name;

        public ViewHolder1(View itemView) {
            super(itemView);
            txt_name = (TextView) itemView.findViewById(R.id.txt_color);
            img_check = (ImageView) itemView.findViewById(R.id.img_check);
        }
    }

}
