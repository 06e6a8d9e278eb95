/*
 * Lists goods rows, each with a button that opens the comment screen for that item. It uses the
 * same showNull scheme as the after-sale list: one extra row when the flag is set, with the
 * placeholder type at every position. Each data row shows name, thumbnail, unit times quantity and
 * total price, and its comment button starts CommentgoodsActivity directly rather than going
 * through the listener.
 */
package com.brinevik.xyb.ui.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.shopping.CommentgoodsActivity;
import com.brinevik.xyb.ui.shopping.bean.NoCommentGoodsEntity;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class CommentGoodsListAdapter  extends RecyclerView.Adapter {
    private LayoutInflater from;
    /**
     * When true, getItemCount is the list size plus one and every position uses placeholder type
     * 1.
     */
    private boolean showNull = false;


    public CommentGoodsListAdapter(Context context, List<NoCommentGoodsEntity> list){
        this.from = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0: //数据
                holder = new ViewItemHodle(from.inflate(R.layout.item_comment_goods_layout, parent, false));
                break;
            case 1: //null
                holder = new NullHodler(from.inflate(R.layout.adapter_null_imageandtext, parent, false));
                break;
            default:
                break;
        }
        return holder;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewItemHodle) {  //数据填充
            initData(((ViewItemHodle) holder),list.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: an empty list with showNull true gives one placeholder row; with showNull false
        // it gives no rows at all.
        return list.size() + isShowNull();
    }

    @Override
    public int getItemViewType(int position) {
        if (showNull) {
            return 1;
        } else {
            return 0;
        }
    }
    private int isShowNull() {
        if (showNull) {
            return 1;
        }
        return 0;
    }

    public void setShowNull(boolean showNull) {
        this.showNull = showNull;
    }

    List<NoCommentGoodsEntity> list;
    private Context context;
    private void initData(final ViewItemHodle hodle, final NoCommentGoodsEntity entity, final int position) {
        hodle.txt_goodsName.setText(entity.getGoodsName());
        if (!TextUtils.isEmpty(entity.getThumbUrl())) {
            ImageUtil.loadImage(context, entity.getThumbUrl(), hodle.img_goods);
        }
        // Joins unit and quantity with an asterisk, so unit "box" and num 2 become "box*2"; the
        // price next gets a yuan sign in front.
        hodle.txt_standards.setText(entity.getUnit()+"*"+entity.getNum());
        hodle.txt_totalPrice.setText("¥"+entity.getTotalPrice());
        // Unlike AfterSaleAdapter, this handler is attached on every bind, whether or not a
        // listener has been set.
        hodle.txt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the whole entity as data, the bound position, and is_showvideo set to
                // true.
                context.startActivity(new Intent(context, CommentgoodsActivity.class).putExtra("data",entity)
                       .putExtra("position",position).putExtra("is_showvideo",true));
            }
        });


    }

    public class ViewItemHodle extends RecyclerView.ViewHolder {
        private TextView txt_goodsName;
        private TextView txt_standards;
        private TextView txt_totalPrice;
        private TextView txt_comment;
        private ImageView img_goods;

        public ViewItemHodle(View itemView) {
            super(itemView);
            txt_goodsName = (TextView)itemView.findViewById(R.id.txt_goodsName);
            txt_standards = (TextView)itemView.findViewById(R.id.txt_standards);
            txt_totalPrice = (TextView)itemView.findViewById(R.id.txt_totalPrice);
            txt_comment = (TextView)itemView.findViewById(R.id.txt_comment);
            img_goods = (ImageView) itemView.findViewById(R.id.img_goods);
        }
    }

    private class NullHodler extends RecyclerView.ViewHolder {
        private TextView txt_content;
        public NullHodler(View itemView) {
            super(itemView);
            txt_content = (TextView) itemView.findViewById(R.id.txt_content);
            txt_content.setText("暂无订单数据");
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Row-tap callback carrying the order id, the entity and its position.
     */
    public interface OnItemClickListener {
        void itemClick(String orderId, NoCommentGoodsEntity entity, int position);
    }
}
