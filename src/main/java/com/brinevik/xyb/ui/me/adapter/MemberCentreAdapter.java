/*
 * Builds a member-centre list with one header row followed by benefit sections, all read from a
 * single MemberCentreBean. getItemViewType sends position 0 to the header holder and every other
 * position to a content holder. onBindViewHolder then fills the header through initTop and each
 * section through initContent. Section 1 shows the bean's current benefit list, and each later
 * position n shows member list n-2 titled by mall VIP n-2, so the row count is the mall VIP count
 * plus two. setData swaps the bean and redraws everything, and taps on benefits or notices all go
 * to the one onItemClick listener.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.me.IntegralRecordActivity;
import com.brinevik.xyb.ui.me.MyMemberCentreActivity;
import com.brinevik.xyb.ui.me.bean.MemberCentreBean;
import com.brinevik.xyb.ui.me.bean.VipListBean;
import com.brinevik.xyb.ui.me.bean.XybMallVipBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.CustomerGridView;
import com.brinevik.xyb.view.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class MemberCentreAdapter extends RecyclerView.Adapter {


    private Context mContext;
    /**
     * Replaced wholesale by setData; every bind reads from it, so rows reflect whichever bean was
     * set last.
     */
    private MemberCentreBean bean;

    public MemberCentreAdapter(Context mContext) {
        this.mContext = mContext;
        // Starts with a bean whose mall VIP list is empty, so getItemCount returns 2 before
        // setData is called rather than reading a null list.
        bean = new MemberCentreBean();
        bean.setMallVips(new ArrayList<VipListBean>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 inflates the header layout, anything else the
        // shared section layout.
        return viewType != 0 ? new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_member_content, parent, false)) :
                new TopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_member_top, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // A null bean binds nothing, leaving the holder as inflated or as last bound.
        if (holder instanceof TopViewHolder && bean != null) {
            initTop((TopViewHolder) holder);
        } else if (bean != null) {
            initContent((ContentViewHolder) holder, position);
        }
    }

    /**
     * 内容部分数据加载
     */
    private void initContent(ContentViewHolder holder, int position) {
        // With no avatar in the bean the section is left as it was and the method returns before
        // any list is built.
        if (TextUtils.isEmpty(bean.getAvatar())) {
            return;
        }

        // Built fresh on each bind and captured by the grid's click listener, so a tap resolves
        // against the list this bind showed.
        List<VipListBean> vipList = new ArrayList<>();
        // Position 1 is the first row after the header. For position 3, member list 1 and mall VIP
        // 1's name are used, so the two lists must line up index by index.
        if (position == 1) {
            holder.mTitle.setText("当前会员权益");
            holder.view1.setVisibility(View.VISIBLE);
            vipList.addAll(bean.getVipList());
        } else {
            holder.view1.setVisibility(View.GONE);
            vipList.addAll(bean.getMember().get(position - 2));
            holder.mTitle.setText(bean.getMallVips().get(position - 2).getName());
        }
        holder.mGridView.setAdapter(new MenberItemAdapter(vipList, mContext, 0));
        holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Here position is the tapped cell in the grid, not the adapter position, and it
                // indexes vipList in the same order MenberItemAdapter shows it.
                if (onItemClick != null) {
                    onItemClick.click(vipList.get(position));
                }
            }
        });

        //动态设置view是否展示
        ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
        // An empty section is both hidden and shrunk to zero size so it takes no room; because
        // holders are reused, the other branch must restore visibility and both dimensions.
        if (vipList.isEmpty()) {
            holder.rootView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        } else {
            holder.rootView.setVisibility(View.VISIBLE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        holder.rootView.setLayoutParams(layoutParams);
    }

    private void initTop(TopViewHolder holder) {
        // With no current VIP level the whole header is hidden; the VISIBLE call at the end undoes
        // this when a reused holder later gets data.
        final XybMallVipBean xybMallVip = bean.getXybMallVip();
        if (xybMallVip == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        //获取成长值
        String s = bean.getVipUser().getGrowth();
        // The growth value arrives as text and is parsed here; text that is not a number makes
        // Float.parseFloat throw NumberFormatException.
        float grouth = Float.parseFloat(s);
        //设置进度条对应的针对条件
        if (xybMallVip.getLevel().equalsIgnoreCase("4")) { //钻石会员最大的另作处理
            holder.mMax.setText("∞");
            holder.mLevelView.resetLevelProgress(0, 100 * grouth, grouth);
        } else {
            holder.mMax.setText(xybMallVip.getEndScore());
            holder.mLevelView.resetLevelProgress(0, Float.parseFloat(xybMallVip.getEndScore()), grouth);
        }

        holder.mIntegralMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // The mall entry opens no screen. It reports a placeholder item so the
                    // listener can show the notice.
                    VipListBean bean = new VipListBean();
                    bean.setName("提示");
                    bean.setDesc("敬请期待");
                    onItemClick.click(bean);
                }
            }
        });


        holder.mName.setText(xybMallVip.getName());
        // The growth text is shown as received rather than the parsed float, so "250" stays "250"
        // and not "250.0".
        holder.mGrowth.setText("成长值:" + bean.getVipUser().getGrowth());
        // The 45 dp avatar size is converted to pixels before loading, with icon_avatar as the
        // fallback drawable.
        ImageUtil.loadAvatar(mContext, bean.getAvatar(), AppUtils.dip2px(mContext, 45f), holder.mAvatar, R.drawable.icon_avatar);
        holder.mIntegral.setText("积分" + bean.getUserScore());
        holder.mIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Points opens the integral record screen and privileges below opens
                // MyMemberCentreActivity, both started from mContext.
                mContext.startActivity(new Intent(mContext, IntegralRecordActivity.class));
            }
        });
        holder.validityPeriod.setText(bean.getVipUser().getExpireDate());
        holder.mPrivilege.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,MyMemberCentreActivity.class));
            }
        });

        //设置会员标签
        if (!TextUtils.isEmpty(xybMallVip.getIcon())) {
            ImageUtil.loadImage(mContext, xybMallVip.getIcon(), AppUtils.dip2px(mContext, 50), AppUtils.dip2px(mContext, 17), holder.mMemberIcon);
        }

        //设置成长值说明
        holder.mPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    VipListBean bean = new VipListBean();
                    bean.setName("提示");
                    bean.setDesc("成长值可通过购物、商品评价等途径获得，每件商品都有相对应的成长值可以获取；若购物后退货，对应成长值则将扣除");
                    onItemClick.click(bean);
                }
            }
        });

        //设置下一级会员需要的积分
        if (TextUtils.isEmpty(bean.getVipName())) {  //没有下一会员等级，则推荐最后一级的会员消息
            List<VipListBean> mallVips = bean.getMallVips();
            if (mallVips.isEmpty()) {
                holder.mPrompt.setText("钻石会员");
            } else {
                holder.mPrompt.setText(mallVips.get(mallVips.size() - 1).getName());
            }
        } else {
            holder.mPrompt.setText(mContext.getString(R.string.get_prompt, bean.getScore(), bean.getVipName()));
        }
        // Set last so that a holder hidden earlier for a missing level shows again once a level is
        // present.
        holder.itemView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // The header and the current-benefit section always count, plus one section per mall VIP;
        // three mall VIPs give 5 rows.
        return (bean == null ? 0 : bean.getMallVips().size()) + 2;
    }

    public void setData(MemberCentreBean bean) {
        this.bean = bean;
        // A full refresh, since a new bean can change both the header and the number of sections.
        notifyDataSetChanged();
    }

    /**
     * One listener is shared by the grid cells and the header notices; while it is null, those
     * taps do nothing.
     */
    private onItemClick onItemClick;

    public void setOnItemClick(MemberCentreAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives either a real benefit item or a synthetic one carrying only a name and description.
     */
    public interface onItemClick {
        void click(VipListBean bean);
    }

    private class TopViewHolder extends RecyclerView.ViewHolder {
        private ImageView mAvatar;

        private ImageView mMemberIcon;
        private TextView mName;
        private TextView mGrowth;
        private ProgressView mLevelView;
        private TextView mPrompt;
        private TextView mPromotion; //成长值说明
        private RelativeLayout mView;
        private TextView mIntegral; //积分
        private TextView mIntegralMall; //积分商城
        private TextView mPrivilege; //会员特权
        private TextView mMax;
        private TextView validityPeriod;

        private TopViewHolder(@NonNull View itemView) {
            super(itemView);

            mAvatar = (ImageView) itemView.findViewById(R.id.avatar);
            mMemberIcon = (ImageView) itemView.findViewById(R.id.member_icon);
            mName = (TextView) itemView.findViewById(R.id.name);
            mGrowth = (TextView) itemView.findViewById(R.id.growth);
            mLevelView = (ProgressView) itemView.findViewById(R.id.level_view);
            mPrompt = (TextView) itemView.findViewById(R.id.prompt);
            mPromotion = (TextView) itemView.findViewById(R.id.promotion);
            mView = (RelativeLayout) itemView.findViewById(R.id.view);
            mIntegral = (TextView) itemView.findViewById(R.id.integral);
            mIntegralMall = (TextView) itemView.findViewById(R.id.integral_mall);
            mPrivilege = (TextView) itemView.findViewById(R.id.privilege);
            mMax = itemView.findViewById(R.id.max);
            validityPeriod = itemView.findViewById(R.id.validityPeriod);
        }
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView mTitle;
        private CustomerGridView mGridView;
        private View view1;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // rootView is the item itself; initContent resizes it to hide empty sections.
            rootView = itemView;

            mTitle = (TextView) itemView.findViewById(R.id.title);
            mGridView = (CustomerGridView) itemView.findViewById(R.id.grid_view);
            view1 = itemView.findViewById(R.id.view1);
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; every section shares type 1.
        if (position == 0) {
            return 0;
        }
        return 1;
    }
}
