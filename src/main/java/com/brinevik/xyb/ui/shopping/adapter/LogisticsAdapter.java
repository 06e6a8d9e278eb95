/*
 * Builds a logistics screen as a fixed three-row RecyclerView. Row 0 is a header with the courier
 * name, tracking number and tracking records, row 1 a two-column grid of recommended goods, and
 * row 2 a footer that can show a no-more-goods notice. The header reads the LogisticsInfoEntity
 * given through setLogisticaData, the grid reads the goods list passed to the constructor, and the
 * footer reads the flag from setNoData. All three are read only while rows are bound, so a caller
 * sets them before the rows are bound or rebound.
 */
package com.brinevik.xyb.ui.shopping.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.MyBaseAdapter;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.ui.mall.adapter.BottomAdapter;
import com.brinevik.xyb.ui.mall.bean.GoodsBean;
import com.brinevik.xyb.ui.shopping.bean.LogisticsInfoEntity;
import com.brinevik.xyb.view.CustomerListView;
import com.brinevik.xyb.view.FullRecyclerView;
import com.brinevik.xyb.view.MyItemDecoration;

import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter {
    /**
     * Recommended goods, kept by reference; an empty list leaves the recommendation row unfilled.
     */
    private List<GoodsBean> list;
    private LayoutInflater from;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Read by the footer row to decide whether its notice is shown.
     */
    private boolean IsNoData;
    private boolean showNull = false;
    /**
     * Must be set before row 0 is bound, since initData dereferences it without a check.
     */
    private LogisticsInfoEntity logisticsInfoEntity;


    public LogisticsAdapter(Context context, List<GoodsBean> list) {
        from = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    public void setNoData(boolean NoData) {
        this.IsNoData = NoData;
    }

    public void setLogisticaData(LogisticsInfoEntity logisticsInfoEntity) {
        this.logisticsInfoEntity = logisticsInfoEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case 3:
                holder = new NoViewHolder(from.inflate(R.layout.no_more_goods_layout, viewGroup, false));
                break;
            case 1:
                holder = new RecommendHodler(from.inflate(R.layout.adapter_item_goods_more, viewGroup, false));
                break;
            case 0:
                holder = new ViewItemHodle(from.inflate(R.layout.logistics_header_layout, viewGroup, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof ViewItemHodle) {
            initData((ViewItemHodle) viewHolder);
        } else if (viewHolder instanceof RecommendHodler) {  //推荐商品
            initBottom((RecommendHodler) viewHolder);
        } else if (viewHolder instanceof NoViewHolder) {  //没有更多商品了
            initNoMoreData((NoViewHolder) viewHolder);
        }
    }

    private void initBottom(RecommendHodler hodler) {
        // Returning early leaves the grid with no adapter, or with whatever adapter an earlier
        // bind gave it.
        if (list.size() == 0) {
            return;
        }

        // A holder's grid has no adapter only on its first bind, so the spacing decoration is
        // added once per holder instead of stacking on each rebind.
        if (hodler.gridview.getAdapter() == null) {
            hodler.gridview.addItemDecoration(new MyItemDecoration(5));
        }
        // The layout manager and BottomAdapter are rebuilt on every bind, so the grid always shows
        // the current list.
        hodler.gridview.setLayoutManager(new GridLayoutManager(context, 2));
        BottomAdapter adapter = new BottomAdapter(list, context);
        hodler.gridview.setAdapter(adapter);

        adapter.setItemClick(new BottomAdapter.ItemClick() {
            @Override
            public void click(String id) {
                // Opens the product detail screen, passing the clicked goods id as the goodsId
                // extra.
                context.startActivity(new Intent(context, NewMallInfoActivity.class).putExtra("goodsId", id));

            }
        });
    }

    /**
     * Fills the header: a record-list adapter over the entity's records, then the courier name and
     * tracking number, each with a placeholder when empty.
     */
    private void initData(final ViewItemHodle holder) {
        MyBaseAdapter recordAdapter = new MyBaseAdapter(context, logisticsInfoEntity.getRecordSet(), R.layout.item_logistics_layout) {
            @Override
            public void convert(ViewHolder holder, Object item, int pos, int totalCount) {
                ImageView img_stuts = (ImageView) holder.findViewById(R.id.img_status);
                TextView txt_status = (TextView) holder.findViewById(R.id.txt_status);
                TextView txt_times = (TextView) holder.findViewById(R.id.txt_time);

                // Each cell reads its record from the entity by position, not from item.
                txt_status.setText(logisticsInfoEntity.getRecordSet().get(pos).getRecordContext());
                txt_times.setText(logisticsInfoEntity.getRecordSet().get(pos).getRecordTime());
                // Only record 0 is highlighted. Both branches set the icon and the text color, so
                // a recycled cell never keeps the highlight from another position.
                if (pos == 0) { //蓝色  当前状态
                    img_stuts.setImageResource(R.drawable.icon_location);
                    txt_status.setTextColor(context.getResources().getColor(R.color.blue_zi));
                } else {  //灰色
                    txt_status.setTextColor(context.getResources().getColor(R.color.content));
                    img_stuts.setImageResource(R.drawable.icon_location_un);
                }
            }
        };
        holder.list_goods.setAdapter(recordAdapter);
        if (!TextUtils.isEmpty(logisticsInfoEntity.getExpressName())) {
            holder.txt_companyName.setText("物流公司：" + logisticsInfoEntity.getExpressName());
        } else {
            holder.txt_companyName.setText("物流公司：" + "暂无");
        }

        if (!TextUtils.isEmpty(logisticsInfoEntity.getTrackingNumber())) {
            holder.txt_num.setText(logisticsInfoEntity.getTrackingNumber());
            // The copy button appears only when there is a real number, so the placeholder text is
            // never copied.
            holder.txt_copyNum.setVisibility(View.VISIBLE);
        } else {
            holder.txt_num.setText("暂无");
            holder.txt_copyNum.setVisibility(View.GONE);
        }
        holder.txt_other.setVisibility(View.GONE); //签发公司 签发公司电话
        //复制
        holder.txt_copyNum.setOnClickListener(new View.OnClickListener() {   //复制单号
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the trimmed text from the text view, not from the entity, so the copy
                // matches what is on screen.
                cmb.setText(holder.txt_num.getText().toString().trim());
                Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initNoMoreData(NoViewHolder holder) {
        // Both branches set visibility, so a recycled footer always follows the current flag.
        if (IsNoData) {
            holder.lay_noMore.setVisibility(View.VISIBLE);
        } else {
            holder.lay_noMore.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches the header's views; list_goods is the view that receives the tracking-record adapter
     * in initData.
     */
    public class ViewItemHodle extends RecyclerView.ViewHolder {
        private TextView txt_companyName;  //物流公司
        private TextView txt_num;  //物流编号
        private TextView txt_other; //签收公司  签收公司电话
        private TextView txt_copyNum;  //复制单号
        private CustomerListView list_goods;

        public ViewItemHodle(View view) {
            super(view);
            txt_companyName = (TextView) view.findViewById(R.id.txt_companyName);
            txt_num = (TextView) view.findViewById(R.id.txt_num);
            txt_other = (TextView) view.findViewById(R.id.txt_other);
            txt_copyNum = (TextView) view.findViewById(R.id.txt_copyNum);
            list_goods = (CustomerListView) view.findViewById(R.id.list_goods);
        }
    }

    private class NoViewHolder extends RecyclerView.ViewHolder { //没有更多商品了
        private View mView;
        LinearLayout lay_noMore;

        private NoViewHolder(View view) {
            super(view);
            mView = view;
            lay_noMore = (LinearLayout) mView.findViewById(R.id.lay_noMore);
        }
    }

    private class RecommendHodler extends RecyclerView.ViewHolder {  //推荐商品
        private FullRecyclerView gridview;

        public RecommendHodler(View view) {
            super(view);
            gridview = (FullRecyclerView) view.findViewById(R.id.gridview);
        }
    }

    public interface OnItemClickListener {
        void itemClick(String type, EquipmentTransferEntity entity, int position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 3 whatever the list or the flags hold; empty data is handled
        // inside each row.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 1 and 2 give types 0, 1 and 3, which onCreateViewHolder maps to
        // header, recommendations and footer.
        if (position == 0) { //头布局
            return 0;
        } else if (position == 2) {
            return 3; //尾布局
        } else {
            return 1;
        }
    }
}
