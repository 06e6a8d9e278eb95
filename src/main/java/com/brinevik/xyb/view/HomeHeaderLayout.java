package com.brinevik.xyb.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.AppIconListBean;
import com.brinevik.xyb.entity.HomeAvdBean;
import com.brinevik.xyb.ui.group.adapter.NewHomeRecyclerAdapter;
import com.brinevik.xyb.ui.mall.MallListActivity;
import com.brinevik.xyb.ui.mall.bean.AppTypeList;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.popmenu.MenuItem;

import java.util.List;

/**
 * 首页列表的头部: 九宫格图标, 广告图, 商城分类, 通知和邀请的提示条, 新消息铃铛, 帖子列表上的广告,
 * 求助贴的分类 tab 和标签下拉, 列表为空时的提示
 */
public class HomeHeaderLayout extends LinearLayout implements View.OnClickListener {

    /**
     * 头部的点击交给首页处理
     */
    public interface OnclikTishiLisener {
        void onSeeting();

        void onInvitation();

        void onPromptClose();

        void onNoticeClose();

        void OnInvitationcClose();

        void onRefresh();

        /**
         * 电子小票 (首页的实现取店铺资料); 代码里没有哪个头部控件或跳转类型指向它, 头部不调它
         */
        void onElectronic();
    }

    private Activity activity;
    private OnclikTishiLisener lisener;
    private RecyclerView recycle;
    private NewHomeRecyclerAdapter iconAdapter;
    private RelativeLayout mHead_top_rlay, mallRl, lay_home_notice_header, lay_invitation_header;
    private LinearLayout mallLayout, lin, tabRow;
    private ImageView img_h5, image, layout_h5;
    private TabLayout tabLayout;
    private TextView text, nullData;
    private List<MenuItem> menuItems;

    public HomeHeaderLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.home_header_layout, this, true);
        recycle = findViewById(R.id.header_recycle);
        recycle.setLayoutManager(new GridLayoutManager(activity, 5));
        mHead_top_rlay = findViewById(R.id.head_top_rlay);
        img_h5 = findViewById(R.id.header_img_h5);
        mallRl = findViewById(R.id.mall_rl);
        mallLayout = findViewById(R.id.mall_layout);
        lay_home_notice_header = findViewById(R.id.lay_home_notice_header);
        lay_invitation_header = findViewById(R.id.lay_invitation_header);
        lin = findViewById(R.id.lay_has_new_message_lin);
        image = findViewById(R.id.header_new_message);
        layout_h5 = findViewById(R.id.layout_h5);
        tabRow = findViewById(R.id.header_tab_row);
        tabLayout = findViewById(R.id.header_tablayout);
        text = findViewById(R.id.header_txt_type);
        nullData = findViewById(R.id.header_null_data);
    }

    public void init(OnclikTishiLisener lisener) {
        this.lisener = lisener;
        findViewById(R.id.header_notice_setting).setOnClickListener(this);
        findViewById(R.id.header_notice_close).setOnClickListener(this);
        findViewById(R.id.header_invitation).setOnClickListener(this);
        findViewById(R.id.header_invitation_close).setOnClickListener(this);
        text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (lisener == null) return;
        switch (v.getId()) {
            case R.id.header_notice_setting:
                lisener.onSeeting();
                break;
            case R.id.header_notice_close:
                lisener.onNoticeClose();
                break;
            case R.id.header_invitation:
                lisener.onInvitation();
                break;
            case R.id.header_invitation_close:
                lisener.OnInvitationcClose();
                break;
            case R.id.header_txt_type:
                AppUtils.onClickPopWhite(text, menuItems, activity);
                break;
        }
    }

    /**
     * 九宫格图标: 点击打开图标指向的页面 (同广告的跳转类型)
     */
    public void initIcon(List<AppIconListBean> list) {
        if (list == null) return;
        iconAdapter = new NewHomeRecyclerAdapter(list, activity, new NewHomeRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = recycle.getChildAdapterPosition(view);
                if (position < 0) return;
                AppIconListBean icon = iconAdapter.getListData().get(position);
                HttpDialogBean bean = new HttpDialogBean();
                bean.setTitle(icon.getName());
                bean.setPic(icon.getIcon());
                bean.setJumpType(icon.getJumpType());
                bean.setJumpTo(icon.getJumpTo());
                if (bean.getJumpType() != null) AppUtils.toAdv(activity, bean);
            }
        });
        recycle.setAdapter(iconAdapter);
    }

    /**
     * 商城分类: 每个分类一格, 点击打开该分类的商品列表
     */
    public void initMallData(List<AppTypeList> list) {
        mallLayout.removeAllViews();
        if (list == null || list.isEmpty()) {
            mallRl.setVisibility(GONE);
            return;
        }
        mallRl.setVisibility(VISIBLE);
        for (final AppTypeList type : list) {
            View item = LayoutInflater.from(activity).inflate(R.layout.item_home_layout, mallLayout, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            ((TextView) item.findViewById(R.id.txt)).setText(type.getName());
            int size = AppUtils.dip2px(activity, 42);
            ImageUtil.loadImage(activity, type.getPic(), size, size, (ImageView) item.findViewById(R.id.img), false);
            item.findViewById(R.id.img_red).setVisibility(GONE);
            item.findViewById(R.id.text_new).setVisibility(GONE);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, MallListActivity.class).putExtra("type_id", type.getId()));
                }
            });
            mallLayout.addView(item, params);
        }
    }

    /**
     * 顶部广告图: 有图才显示, 点击打开广告指向的页面
     */
    public void setH5(final HomeAvdBean h5) {
        if (h5 == null || TextUtils.isEmpty(h5.getPic())) {
            mHead_top_rlay.setVisibility(GONE);
            return;
        }
        mHead_top_rlay.setVisibility(VISIBLE);
        int width = getResources().getDisplayMetrics().widthPixels - AppUtils.dip2px(activity, 10) * 2;
        Glide.with(activity).load(AppUtils.getThumbnailUrlOnlyWidth(h5.getPic(), width)).into(img_h5);
        img_h5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(h5.getJumpType())) return;
                HttpDialogBean bean = new HttpDialogBean();
                bean.setTitle(h5.getTitle());
                bean.setContent(h5.getContent());
                bean.setPic(h5.getPic());
                bean.setJumpTo(h5.getJumpTo());
                bean.setSharePic(h5.getSharePic());
                bean.setShareType(h5.getShareType());
                bean.setJumpType(h5.getJumpType());
                AppUtils.toAdv(activity, bean);
            }
        });
    }

    /**
     * 列表滚过这个高度 (头部里分类 tab 的位置) 后, 首页显示悬浮的分类 tab; 广告图的有无已在布局里
     */
    public int getTop_height(HomeAvdBean h5) {
        return tabRow.getTop();
    }

    /**
     * 求助贴标签的下拉菜单项
     */
    public void initdata(List<MenuItem> list) {
        this.menuItems = list;
    }

    /**
     * 列表为空时的提示: tab 1 我的求助贴, tab 2 精选回答
     */
    public void setNullDataVis(int tab) {
        nullData.setText(tab == 1 ? "您还没有发过求助贴" : "暂无精选回答");
        nullData.setVisibility(VISIBLE);
    }

    public void setNullDataGone() {
        nullData.setVisibility(GONE);
    }

    public LinearLayout getLin() {
        return lin;
    }

    public ImageView getImage() {
        return image;
    }

    public ImageView getLayoutH5() {
        return layout_h5;
    }

    public RelativeLayout getLay_invitation_header() {
        return lay_invitation_header;
    }

    public RelativeLayout getLay_home_notice_header() {
        return lay_home_notice_header;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public TextView getText() {
        return text;
    }

    public RecyclerView getRecycle() {
        return recycle;
    }

    public RelativeLayout getMallRl() {
        return mallRl;
    }

    public RelativeLayout getmHead_top_rlay() {
        return mHead_top_rlay;
    }
}
