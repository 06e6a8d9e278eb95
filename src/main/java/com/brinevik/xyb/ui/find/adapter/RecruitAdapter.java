/*
 * Binds EquipmentTransferEntity items into rows that show an avatar, job name, address, working
 * years, nickname, a welfare grid, a salary and an auth badge. When the mode allows it, the rows
 * also show a status line and an action bar. getView reuses rows through a ButterKnife-bound
 * ViewHolder, and initializeViews fills them from the item and from the isType and isShow values
 * given to the constructor. Every button click goes to one myOnclik class that switches on the
 * view id. btn_look opens RelateDetailActivity for the item, and the other buttons forward the row
 * position to OnTachLisener.
 */
package com.brinevik.xyb.ui.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.open.utils.Global;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.find.recruit.RelateDetailActivity;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.RoundImageView;

import java.util.Arrays;
import java.util.List;

public class RecruitAdapter extends BaseListAdapter<EquipmentTransferEntity> {
    /**
     * Mode value: 1 always shows only btn_look, and 2 with isShow true shows the action bar and
     * status line instead.
     */
    private int isType;
    private OnTachLisener onTachLisener;
    /**
     * Left false by the two-argument constructor, so that constructor always takes the branch that
     * shows btn_look and hides the bar.
     */
    private boolean isShow;


    public RecruitAdapter(Context context, int isType) {
        super(context);
        this.isType = isType;
    }

    public RecruitAdapter(Context context, OnTachLisener onTachLisener, int isType, boolean isShow) {
        super(context);
        this.isType = isType;
        this.onTachLisener = onTachLisener;
        this.isShow = isShow;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recruitment_list, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The holder is read from the tag in both cases, since new rows set the tag just above.
        holder = (ViewHolder) convertView.getTag();
        initializeViews(getItem(position), holder, position);
        return convertView;
    }

    private void initializeViews(final EquipmentTransferEntity entity, ViewHolder holder, final int position) {
        ImageUtil.loadAvatar(mContext, entity.getAvatar(), 30, holder.avatar_img, R.drawable.avatar_boys_default);
        holder.txt_Jobname.setText(entity.getJobName());//岗位名称
        // Example: province "A" and city "B" show as "A-B".
        holder.txt_address.setText(entity.getProvince() + "-" + entity.getCity());//地址
        holder.txt_year.setText(entity.getJobYear());//工作年限
        holder.txt_userName.setText(entity.getNickName());//用户昵称


        // A null welfare shows no welfare items.
        if (entity.getWelfare() != null) {
            // Spaces are removed before splitting, so "bonus, meals" becomes ["bonus", "meals"].
            // Arrays.asList wraps that array in a fixed-size list.
            List<String> integerList = Arrays.asList(entity.getWelfare().replace(" ", "").split(","));
            setRecyclerView(integerList, holder.rv_recruitment);
        } else {
            // The adapter is cleared so that a reused row does not keep the previous item's
            // welfare grid.
            holder.rv_recruitment.setAdapter(null);
        }

        // Only the exact text 面议 is shown as is. Any other salary gets "元/月" added, for example
        // "5000" becomes "5000元/月".
        if ("面议".equals(entity.getSalary())) {
            holder.txt_money.setText(entity.getSalary());
        } else {
            holder.txt_money.setText(entity.getSalary() + "元/月");
        }


        // Only isAuth 1 shows the badge. Other values hide it, and the image is still swapped.
        if (entity.getIsAuth() == 1) {
            holder.img_renzheng.setVisibility(View.VISIBLE);
            holder.img_renzheng.setImageResource(R.drawable.certified);
        } else {
            holder.img_renzheng.setVisibility(View.GONE);
            holder.img_renzheng.setImageResource(R.drawable.uncertified);
        }


        // isType 1 or isShow false hides the bar and status line and shows btn_look. isType 2 with
        // isShow true does the reverse. With isShow true, any other type leaves all three views as
        // the reused row had them.
        if (isType != 1 && isShow) {
            if (isType == 2) {
                holder.ll_bottom.setVisibility(View.VISIBLE);
                holder.txt_status.setVisibility(View.VISIBLE);
                holder.btn_look.setVisibility(View.GONE);
            }
        } else {
            holder.ll_bottom.setVisibility(View.GONE);
            holder.txt_status.setVisibility(View.GONE);
            holder.btn_look.setVisibility(View.VISIBLE);
        }
        // State 0 only sets the status text, and btn_xiajia keeps whatever label the reused row
        // had.
        if (entity.getState() == 0) {
            holder.txt_status.setText("状态：待审核");
        } else if (entity.getState() == 1) {
            holder.txt_status.setText("状态：已发布（上架）");
            holder.btn_xiajia.setText("下架");
        } else if (entity.getState() == 2) {
            holder.txt_status.setText("状态：已下架");
            holder.btn_xiajia.setText("上架");
        }
        // Each button gets its own myOnclik on every bind, and all of them dispatch through the
        // same switch on the view id.
        holder.btn_look.setOnClickListener(new myOnclik(holder, position, entity));
        holder.btn_refresh.setOnClickListener(new myOnclik(holder, position, entity));
        holder.btn_edit.setOnClickListener(new myOnclik(holder, position, entity));
        holder.btn_share.setOnClickListener(new myOnclik(holder, position, entity));
        holder.btn_xiajia.setOnClickListener(new myOnclik(holder, position, entity));
    }

    //设置福利
    private void setRecyclerView(List<String> integerList, RecyclerView rv_recruitment) {
        // A new four-column GridLayoutManager and a new WelfareRecyclerAdapter are created on
        // every bind.
        rv_recruitment.setLayoutManager(new GridLayoutManager(Global.getContext(), 4));

        WelfareRecyclerAdapter wellfareRecyclerAdapter = new WelfareRecyclerAdapter(integerList, mContext);
        rv_recruitment.setAdapter(wellfareRecyclerAdapter);
    }

    /**
     * Handles clicks for all five row buttons by checking which view was clicked.
     */
    public class myOnclik implements View.OnClickListener {

        private ViewHolder holder;
        private int position;
        private EquipmentTransferEntity entity;

        public myOnclik(ViewHolder holder, int position, EquipmentTransferEntity entity) {
            this.holder = holder;
            this.position = position;
            this.entity = entity;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_look:
                    Intent intent = new Intent(mContext, RelateDetailActivity.class);
                    intent.putExtra("type", 1);
                    // The item is looked up again from the stored position when clicked, and its
                    // id is sent as relateId with type 1.
                    intent.putExtra("relateId", getItem(position).getId());
                    mContext.startActivity(intent);
                    break;
                case R.id.btn_refresh:
                    // The refresh, edit, share and btn_xiajia cases pass only the row position to
                    // onTachLisener.
                    onTachLisener.onClikRefrsh(position);
                    break;
                case R.id.btn_edit:
                    onTachLisener.onClikEdit(position);
                    break;
                case R.id.btn_share:
                    onTachLisener.onClikShare(position);
                    break;
                case R.id.btn_xiajia:
                    onTachLisener.onClikUp(position);
                    break;
            }
        }
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor, through the generated
     * ViewHolder_ViewBinding.
     */
    protected class ViewHolder {
        //岗位名称
        @BindView(R.id.tv_name)
        TextView txt_Jobname;
        //是否认证
        @BindView(R.id.iv_renzheng)
        ImageView img_renzheng;
        //工资
        @BindView(R.id.tv_money)
        TextView txt_money;
        //工作地址
        @BindView(R.id.tv_address)
        TextView txt_address;
        //工作年限
        @BindView(R.id.tv_year)
        TextView txt_year;
        //福利
        @BindView(R.id.rv_recruitment)
        RecyclerView rv_recruitment;
        //头像
        @BindView(R.id.avatar_img)
        RoundImageView avatar_img;
        //用户名
        @BindView(R.id.tv_storeName)
        TextView txt_userName;
        //查看
        @BindView(R.id.btn_look)
        TextView btn_look;
        //刷新
        @BindView(R.id.btn_refresh)
        TextView btn_refresh;
        //编辑
        @BindView(R.id.btn_edit)
        TextView btn_edit;
        //分享
        @BindView(R.id.btn_share)
        TextView btn_share;
        //上架/下架
        @BindView(R.id.btn_xiajia)
        TextView btn_xiajia;
        //状态
        @BindView(R.id.tv_status)
        TextView txt_status;
        //按钮布局
        @BindView(R.id.ll_bottom)
        LinearLayout ll_bottom;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row action callbacks that receive the adapter position, used by this adapter and by
     * EquipmentTransferAdapter.
     */
    public interface OnTachLisener {
        void onClikEdit(int position);

        void onClikRefrsh(int position);

        void onClikUp(int position);

        void onClikShare(int position);
    }


}
