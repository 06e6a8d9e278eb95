/*
 * Shows the signed-in user's profile page. It has a pull-to-refresh header with avatar, nickname,
 * sign-in button, membership level and two banner images, plus grids of order shortcuts and
 * profile menu items. MePresenter fetches the home page data when the view is created, on every
 * resume, on pull-to-refresh and after a tag is added. Its callbacks onSuccess and onFailure stop
 * the refresh spinner, and onSuccess repaints the header, banners, membership icons and menu.
 * homePageEntity keeps the last successful result for the click handlers, and the fragment takes
 * EventBus refresh events between onViewCreated and onDestroy.
 */
package com.brinevik.xyb.ui.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.AllRefreshEntity;
import com.brinevik.xyb.entity.HomePageEntity;
import com.brinevik.xyb.entity.MeFragmenItemEntity;
import com.brinevik.xyb.entity.OrderInfo;
import com.brinevik.xyb.ui.common.BaseFragment;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.agentcure.ShippingListAddressActivity;
import com.brinevik.xyb.ui.find.electronicbill.InputShopInfoActivity;
import com.brinevik.xyb.ui.group.WashFriendsCircleActivity;
import com.brinevik.xyb.ui.mall.BackActivity;
import com.brinevik.xyb.ui.mall.MallFeedBackActivity;
import com.brinevik.xyb.ui.me.adapter.MeFragmentGridViewAdapter;
import com.brinevik.xyb.ui.me.contract.MeContract;
import com.brinevik.xyb.ui.me.presenter.MePresenter;
import com.brinevik.xyb.ui.shopping.MyOrderActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.util.SharedPreferenceUtils;
import com.brinevik.xyb.view.CustomerGridView;
import com.brinevik.xyb.view.RoundImageView;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;
import com.brinevik.xyb.widget.dialog.SelectAuthDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MeContract.View so MePresenter can report back through onSuccess, onFailure,
 * onSginSuccess, onAddTagSuccess and onGetAbotuUrlSuccess; the class itself is the click listener
 * for the header views bound in bindEvent.
 */
public class NewMeFragment extends BaseFragment<MePresenter> implements MeContract.View {

    private List<MeFragmenItemEntity> mList;
    /**
     * Profile menu shown by mMyInfo through adapter1; onSuccess inserts or removes CheckPostBean
     * here, so item positions shift and menu clicks are dispatched by item name rather than by
     * position.
     */
    private List<MeFragmenItemEntity> mList1;
    /**
     * Order shortcuts shown by gridview_order; the order-grid click handler maps positions 0 to 7
     * to this exact order, so reordering these entries means updating that switch too.
     */
    private List<MeFragmenItemEntity> mList2;
    /**
     * adapter serves mList2 (order grid) and adapter1 serves mList1 (profile menu); both are kept
     * so later data changes can be pushed to them.
     */
    private MeFragmentGridViewAdapter  adapter,adapter1;
    private String aboutUrlSuccess;
    private ImageView svip_btn;
    public SwipeToLoadLayout loadLayout;
    /**
     * Last non-null result handed to onSuccess; it stays null until the first successful request,
     * so the click handlers check it before use.
     */
    private HomePageEntity homePageEntity;
    private TextView txt_name,txt_growthValue;
    private ImageView img_ordinary, img_gold, img_platinum, img_diamond;
    private ImageView img_mallGrade;
    private ImageView one_adv, two_adv;
    //image
    private RoundImageView avatarImg;
    //text
    private TextView nameText;
    //image
    private ImageView authImg;
    //image
    private ImageView identityImg;
    //image
    private ImageView medalImg;
    //text
    private TextView introduceText;
    private TextView signature_text;
    //linear
    private LinearLayout.LayoutParams introduceWorpParams;
    private LinearLayout.LayoutParams signatureWorpParams;
    private LinearLayout.LayoutParams introduceDefultParams;
    private LinearLayout.LayoutParams signatureDefultParams;
    private CustomerGridView mGeneral,mMyInfo;

    private EditText contentEdit;
    private ScrollView scrollView;
    private ImageButton moreImg;
    private TextView level_txt;
    private RelativeLayout lay_update, re_allOrder;
    private int introMaxLines;
    /**
     * True while the introduction and signature may show up to five lines; each expand() call
     * flips it.
     */
    private boolean isExpand = false;
    private TextView sign_btn;

    private CustomerGridView gridview_order;


    /**
     * Copy of the checkPost flag from the latest successful response.
     */
    private int isCheck = 0;

    /**
     * A pull-down gesture reissues the home page request; the spinner it shows is stopped by
     * onSuccess or onFailure.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.homePageRequest();//请求首页接口
        }
    };

    @Override
    public int setContentView() {
        return R.layout.fragment_new_me;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so no setRefresh event reaches a destroyed fragment; pairs with
        // the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before the two requests below; every presenter call in this
        // class assumes this has run.
        createPresenter(new MePresenter(this));
        presenter.getAboutUrl();

        // Guarded because the view can be created more than once for the same fragment instance,
        // and EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        presenter.homePageRequest();
        // Shows the spinner for the first load and relies on initView having already assigned
        // loadLayout. onResume runs right after on first display, so its request is issued as
        // well.
        loadLayout.setRefreshing(true);

    }

    /**
     * Delivered on the main thread because it touches views; isAdded skips events that arrive
     * while the fragment is detached, and a false isRefresh flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(AllRefreshEntity allRefreshEntity) {
        if (isAdded() && allRefreshEntity.isRefresh()) {
            loadLayout.setRefreshing(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, for example on returning from an activity
        // opened here, so changes made there appear without a manual pull.
        presenter.homePageRequest();
    }

    @Override
    public void initView(View view) {
        // Finds every view this class uses; later methods assume these lookups succeeded, since
        // none of them checks for null.
        txt_name = view.findViewById(R.id.txt_name);
        one_adv = view.findViewById(R.id.one_adv);
        two_adv = view.findViewById(R.id.two_adv);
        loadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        avatarImg = (RoundImageView) view.findViewById(R.id.avatar_img);
        nameText = (TextView) view.findViewById(R.id.name_text);
        authImg = (ImageView) view.findViewById(R.id.auth_img);
        identityImg = (ImageView) view.findViewById(R.id.identity_img);
        medalImg = (ImageView) view.findViewById(R.id.medal_img);
        level_txt = (TextView) view.findViewById(R.id.level_txt);

        introduceText = (TextView) view.findViewById(R.id.introduce_text);
        signature_text = (TextView) view.findViewById(R.id.signature_text);

        moreImg = (ImageButton) view.findViewById(R.id.more_img);//展开、收起
        lay_update = (RelativeLayout) view.findViewById(R.id.lay_update);//编辑资料
        re_allOrder = view.findViewById(R.id.re_allOrder);//全部订单
        gridview_order = view.findViewById(R.id.gridview_order);//订单管理
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        contentEdit = (EditText) view.findViewById(R.id.content_edit);

        sign_btn = view.findViewById(R.id.sign_btn);//签到

        mGeneral = view.findViewById(R.id.fragment_gridview_general);//功能管理
        mMyInfo = view.findViewById(R.id.fragment_gridview_my);//我的资料
        svip_btn = view.findViewById(R.id.svip_btn);

        img_ordinary =  view.findViewById(R.id.img_ordinary);//会员等级
        img_gold =  view.findViewById(R.id.img_gold);
        img_platinum =  view.findViewById(R.id.img_platinum);
        img_diamond =  view.findViewById(R.id.img_diamond);
        txt_growthValue = view.findViewById(R.id.txt_growthValue);
        img_mallGrade = view.findViewById(R.id.img_mallGrade);



        loadLayout.setOnRefreshListener(refreshListener);
        // Only pull-to-refresh is used on this page; load-more is turned off.
        loadLayout.setLoadMoreEnabled(false);

        //setList
        initData();
        // Runs after the grids are bound above; it makes the host's top view visible when hosted
        // by MainActivity.
        showTop();
    }

    /**
     * Fills the fixed menus mList1 and mList2 and binds every grid to a MeFragmentGridViewAdapter;
     * it runs once from initView, before any response has arrived.
     */
    private void initData() {
        mList = new ArrayList<>();
        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();
        mList1.add(new MeFragmenItemEntity(R.drawable.me_post, "我的帖子"));
        mList1.add(new MeFragmenItemEntity(R.drawable.me_collection, "我的收藏"));
        mList1.add(new MeFragmenItemEntity(R.drawable.me_follow, "我的关注"));
        mList1.add(new MeFragmenItemEntity(R.drawable.me_opinion, "意见反馈"));
        mList1.add(new MeFragmenItemEntity(R.drawable.me_idle, "我的闲置"));
        mList1.add(new MeFragmenItemEntity(R.drawable.me_turn, "我的转让"));
        mList1.add(new MeFragmenItemEntity(R.drawable.dynamic, "我的动态"));
        mList1.add(new MeFragmenItemEntity(R.drawable.thestoremanagement, "店铺信息"));
        // 设置 stays last in the default list because onSuccess inserts the review entry at
        // size()-1, just in front of it.
        mList1.add(new MeFragmenItemEntity(R.drawable.me_set_up, "设置"));

        // The order of these eight entries matches positions 0 to 7 in the gridview_order click
        // handler.
        mList2.add(new MeFragmenItemEntity(R.drawable.me_1, "待付款"));
        mList2.add(new MeFragmenItemEntity(R.drawable.me_2, "待发货"));
        mList2.add(new MeFragmenItemEntity(R.drawable.me_3, "待收货"));
        mList2.add(new MeFragmenItemEntity(R.drawable.me_4, "待评价"));
        mList2.add(new MeFragmenItemEntity(R.drawable.me_5, "联系客服"));
        mList2.add(new MeFragmenItemEntity(R.drawable.me_7, "优惠券"));
        mList2.add(new MeFragmenItemEntity(R.drawable.me_8, "收藏"));
        mList2.add(new MeFragmenItemEntity(R.drawable.me_9, "地址管理"));

        adapter = new MeFragmentGridViewAdapter(mList2, getContext());
        gridview_order.setAdapter(adapter);
        mGeneral.setAdapter(new MeFragmentGridViewAdapter(mList, getContext()));
        adapter1 = new MeFragmentGridViewAdapter(mList1, getContext());
        mMyInfo.setAdapter(adapter1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_layout:
                startActivity(new Intent(getActivity(), InvitationIndexActivity.class));
                break;
            case R.id.lay_update:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.avatar_img:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.more_img:
                expand();
                break;
            case R.id.sign_btn:
                presenter.sign();
                break;
            case R.id.one_adv:
                // Opens the banner target only when the last response carried a first banner with
                // a non-empty picture; before any response homePageEntity is null and the tap does
                // nothing.
                if (homePageEntity != null && homePageEntity.getOneH5() != null && !TextUtils.isEmpty(homePageEntity.getOneH5().getPic())) {
                    AppUtils.toAdv(getContext(), homePageEntity.getOneH5());
                }
                break;
            case R.id.two_adv:
                if (homePageEntity != null && homePageEntity.getTwoH5() != null && !TextUtils.isEmpty(homePageEntity.getTwoH5().getPic())) {
                    AppUtils.toAdv(getContext(), homePageEntity.getTwoH5());
                }
                break;
            case R.id.re_allOrder:
                // order_status 0 opens the full order list; the order grid passes 1 to 4 for
                // single-status views.
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("order_status", 0));
                break;
            case R.id.svip_btn:
                startActivity(new Intent(getActivity(), MemberCentreActivity.class));
                break;

            // Any view id not matched above shows the verification prompt.
            default://身份验证
                showDialogFial();
                break;

        }
    }

    @Override
    public void onSuccess(HomePageEntity entity) {
        // A null result is dropped without stopping the spinner.
        if(entity==null)
            return;
        // The update is skipped when the fragment is detached, since its views may be gone by
        // then.
        if (isAdded()) {
            homePageEntity = entity;
            isCheck = homePageEntity.getCheckPost();
            loadLayout.setRefreshing(false);
            // Removing first and adding only when checkPost is 1 keeps at most one review entry in
            // the menu across refreshes. With the nine default items, size()-1 is 8, so 求助审核 lands
            // at index 8 and 设置 moves to 9.
            mList1.remove(CheckPostBean);
            if(entity.getCheckPost()==1)
                mList1.add(mList1.size()-1, CheckPostBean);
            // Needed because mList1 was edited in place; without it the grid keeps showing the old
            // items.
            adapter1.notifyDataSetChanged();

            // The avatar is loaded only for a non-empty URL, so an empty one leaves the image
            // already shown.
            if (!TextUtils.isEmpty(entity.getAvatar())) {
                                        // 头像
                ImageUtil.loadAvatar(getActivity(), entity.getAvatar(), 56, avatarImg, R.drawable.avatar_boys_default);
            }
           // Only the signed state (isSign 1) is applied; any other value leaves the button as it
           // is.
           if(homePageEntity.getIsSign()==1){
               sign_btn.setText("已签到");
               sign_btn.setEnabled(false);
           }
            txt_name.setText(entity.getNickName());
            OrderInfo mall = entity.getMall();
            // Hands the mall order info to the order grid adapter.
            adapter.setData(mall);
            // Requests a thumbnail as wide as the screen less 10 dp on each side; with a 1080 px
            // screen and dip2px(10) returning 30, the width is 1080 - 60 = 1020 px. With no first
            // banner picUrl is null, which hides the view below.
            String picUrl = homePageEntity.getOneH5() == null ? null : AppUtils.getThumbnailUrlOnlyWidth(homePageEntity.getOneH5().getPic(), AppUtils.getDisplayInfo(getContext()).widthPixels - 2 * AppUtils.dip2px(getContext(), 10));
            if (!TextUtils.isEmpty(picUrl)) {
                // The tag holds the URL of the last image that finished loading, so an equal URL
                // (ignoring case) skips a reload on refresh. The tag is set only in
                // onResourceReady, so until a load succeeds every refresh starts a new one.
                if (!picUrl.equalsIgnoreCase(one_adv.getTag() == null ? "" : (String) one_adv.getTag())) {
                    Glide.with(getContext()).load(picUrl).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide; the tag stays
                            // unset, so the next refresh tries again.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Sizes the view to the same inset width and to the drawable's
                            // intrinsic height, then records the URL in the tag.
                            ViewGroup.LayoutParams layoutParams = one_adv.getLayoutParams();
                            layoutParams.width = AppUtils.getDisplayInfo(getContext()).widthPixels - 2 * AppUtils.dip2px(getContext(), 10);
                            layoutParams.height = resource.getIntrinsicHeight();
                            one_adv.setLayoutParams(layoutParams);
                            one_adv.setTag(picUrl);
                            // Returning false lets Glide go on and set the drawable into one_adv.
                            return false;
                        }
                    }).into(one_adv);
                }
                one_adv.setVisibility(View.VISIBLE);
            } else {
                one_adv.setVisibility(View.GONE);
            }
            // Same steps as the first banner, applied to two_adv with its own tag.
            String picUrl2 = homePageEntity.getTwoH5() == null ? null : AppUtils.getThumbnailUrlOnlyWidth(homePageEntity.getTwoH5().getPic(), AppUtils.getDisplayInfo(getContext()).widthPixels - 2 * AppUtils.dip2px(getContext(), 10));
            if (!TextUtils.isEmpty(picUrl2)) {
                if (!picUrl2.equalsIgnoreCase(two_adv.getTag() == null ? "" : (String) two_adv.getTag())) {
                    Glide.with(getContext()).load(picUrl2).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ViewGroup.LayoutParams layoutParams = two_adv.getLayoutParams();
                            layoutParams.width = AppUtils.getDisplayInfo(getContext()).widthPixels - 2 * AppUtils.dip2px(getContext(), 10);
                            layoutParams.height = resource.getIntrinsicHeight();
                            two_adv.setLayoutParams(layoutParams);
                            two_adv.setTag(picUrl2);
                            return false;
                        }
                    }).into(two_adv);
                }
                two_adv.setVisibility(View.VISIBLE);
            } else {
                two_adv.setVisibility(View.GONE);
            }
            //会员等级
            setVipData(entity);

            // Stores the mobile number under the key phone on every successful refresh, replacing
            // the previous value.
            SharedPreferenceUtils.putString("phone", entity.getMobile(), getActivity());

        }
    }

    /**
     * 设置会员等级
     * 普通会员。黄金会员，铂金会员，钻石会员
     */
    private void setVipData(HomePageEntity entity) {
        // The growth value is shown whether or not a membership name is present.
        txt_growthValue.setText("成长值："+entity.getVipGrowth());

        String mallVipName = entity.getMallVipName();
        // Each known name shows its badge and lights the level icons up to and including its own
        // level. For example, 铂金会员 lights ordinary, gold and platinum and leaves diamond unlit. A
        // non-empty name matching none of the four makes the badge visible but changes no image.
        if (!TextUtils.isEmpty(mallVipName)) {
            img_mallGrade.setVisibility(View.VISIBLE);
            if ("普通会员".equals(mallVipName)) {
                img_mallGrade.setImageResource(R.drawable.regularmembers);
                img_ordinary.setImageResource(R.drawable.classschedule);
                img_gold.setImageResource(R.drawable.classschedule_un);
                img_platinum.setImageResource(R.drawable.classschedule_un);
                img_diamond.setImageResource(R.drawable.classschedule_un);
            } else if ("黄金会员".equals(mallVipName)) {
                img_mallGrade.setImageResource(R.drawable.goldmembership);
                img_ordinary.setImageResource(R.drawable.classschedule);
                img_gold.setImageResource(R.drawable.classschedule);
                img_platinum.setImageResource(R.drawable.classschedule_un);
                img_diamond.setImageResource(R.drawable.classschedule_un);
            } else if ("铂金会员".equals(mallVipName)) {
                img_mallGrade.setImageResource(R.drawable.platinummembers);
                img_ordinary.setImageResource(R.drawable.classschedule);
                img_gold.setImageResource(R.drawable.classschedule);
                img_platinum.setImageResource(R.drawable.classschedule);
                img_diamond.setImageResource(R.drawable.classschedule_un);
            } else if ("钻石会员".equals(mallVipName)) {
                img_mallGrade.setImageResource(R.drawable.diamondmembership);
                img_ordinary.setImageResource(R.drawable.classschedule);
                img_gold.setImageResource(R.drawable.classschedule);
                img_platinum.setImageResource(R.drawable.classschedule);
                img_diamond.setImageResource(R.drawable.classschedule);
            }
        } else {//非会员，全显示未解锁
            img_ordinary.setImageResource(R.drawable.classschedule_un);
            img_gold.setImageResource(R.drawable.classschedule_un);
            img_platinum.setImageResource(R.drawable.classschedule_un);
            img_diamond.setImageResource(R.drawable.classschedule_un);
            // The badge is hidden only on this branch; the four named branches make it visible.
            img_mallGrade.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAddTagSuccess(long id) {//添加标签成功
        showToast("添加标签成功");
        // expand() toggles, so this flips the text from whatever state it is in, collapsing it if
        // it was expanded.
        expand();
        // Closes the keyboard and input panel after a short delay, then refetches so the new tag
        // shows up.
        hideInput();
        presenter.homePageRequest();
    }

    @Override
    public void onSginSuccess(String message, int isCheckIn) {
        showToast(message);
        try {
            homePageEntity.getPerScores();
        } catch (Exception e) {
            //ignore
        }
        // Disables the button at once instead of waiting for the next home page response to report
        // the signed state.
        sign_btn.setText("已签到");
        sign_btn.setEnabled(false);
    }

    @Override
    public void onFailure(String errorMsg) {
        // Stops the spinner, whether a pull, onViewCreated or setRefresh started it, before
        // showing the message.
        loadLayout.setRefreshing(false);
        showToast(errorMsg);
    }

    @Override
    public void onNetFailure(String errMsg) {
    }



    @Override
    public void onGetAbotuUrlSuccess(String url) {
        aboutUrlSuccess = url;
    }


    @Override
    public void bindEvent() {
        // Each header view routes to onClick; the two item grids get their own listeners below.
        svip_btn.setOnClickListener(this);
        one_adv.setOnClickListener(this);
        two_adv.setOnClickListener(this);
        avatarImg.setOnClickListener(this);
        lay_update.setOnClickListener(this);
        re_allOrder.setOnClickListener(this);//全部订单
        sign_btn.setOnClickListener(this);
        mMyInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Dispatches on the item name rather than the position because mList1 changes
                // length when CheckPostBean is inserted or removed; 设置 still opens SettingActivity
                // after moving from index 8 to 9. A name with no case does nothing.
                switch (mList1.get(position).getName()){
                    case "我的帖子":
                        intent.setClass(getActivity(),MyPostActivity.class);
                        startActivity(intent);
                        break;
                    case "我的闲置":
                        intent.setClass(getActivity(), MyIdleActivity.class);
                        // user_id comes from the application's getUserId_2; the same id is passed
                        // to the other per-user screens below.
                        intent.putExtra("user_id", XYBApplication.getInstance().getUserId_2());
                        intent.putExtra("title","我的闲置");
                        startActivity(intent);
                        break;
                    case "我的转让":
                        intent.setClass(getActivity(), MyEquipmentTransgerActivity.class);
                        intent.putExtra("user_id", XYBApplication.getInstance().getUserId_2());
                        intent.putExtra("title","我的转让");
                        startActivity(intent);
                        break;
                    case "我的关注":
                    {
                        // Only warns and turns the refresh indicator on when no home page data has
                        // arrived yet; the list still opens.
                        dataIsNull();
                        Intent intent1 = new Intent(getActivity(), UserListActivity.class);
                        intent1.putExtra("type", 0);
                        intent1.putExtra("title", "我关注的人");
                        intent1.putExtra("user_id", XYBApplication.getInstance().getUserId_2());
                        startActivity(intent1);
                        break;
                    }
                    case "我的动态":
                        startActivity(intent.setClass(getActivity(), WashFriendsCircleActivity.class).putExtra("user_id", XYBApplication.getInstance().getUserId_2()));
                        break;
                    case "我的收藏":
                        intent.setClass(getActivity(), NewCollectActivity.class);
                        intent.putExtra("title","我的收藏");
                        startActivity(intent);
                        break;
                    case "我的招聘":
                        intent.setClass(getActivity(), MyRecruit_Activity.class);
                        intent.putExtra("user_id", XYBApplication.getInstance().getUserId_2());
                        intent.putExtra("title","我的招聘");
                        startActivity(intent);
                        break;
                    case "邀请好友":
                        intent.setClass(getActivity(), InvitationIndexActivity.class);
                        startActivity(intent);
                        break;
                    case "店铺信息":
                        intent.setClass(getActivity(), InputShopInfoActivity.class);
                        intent.putExtra("user_id", XYBApplication.getInstance().getUserId_2());
                        intent.putExtra("title","店铺信息");
                        startActivity(intent);
                        break;
                    case "意见反馈":
                        intent.setClass(getActivity(), MallFeedBackActivity.class);
                        startActivity(intent);
                        break;
                    case "关于洗衣通":
                        // Appends the app version as the v query parameter of the about page
                        // address.
                        String url = "http://www.app-portal.example/web/yt/v/index.html?v=" + AppUtils.getAppVersion(getActivity());
                        String title = getString(R.string.about_us);
                        AppUtils.toWebViewActivity(getContext(), title, url);
                        break;
                    case "设置":
                        intent.setClass(getActivity(), SettingActivity.class);
                        startActivity(intent);
                        break;
                    case "求助审核":
                        intent.setClass(getActivity(),PostCheckActivity.class);
                        startActivity(intent);
                        break;
                    case "代言人":
                        intent.setClass(getActivity(),SpokesmanActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });

        gridview_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Positions follow mList2: 0 to 3 open MyOrderActivity with status 1 to 4, 4
                // (联系客服) calls BackActivity.creat with 2, 5 opens coupons, 6 the mall collection
                // and 7 the shipping addresses.
                switch (position) {
                    case 0:startActivity(new Intent(getActivity(),MyOrderActivity.class).putExtra("order_status",1));break;
                    case 1:startActivity(new Intent(getActivity(),MyOrderActivity.class).putExtra("order_status",2));break;
                    case 2:startActivity(new Intent(getActivity(),MyOrderActivity.class).putExtra("order_status",3));break;
                    case 3:startActivity(new Intent(getActivity(),MyOrderActivity.class).putExtra("order_status",4));break;
                    case 4:BackActivity.creat(getContext(), 2);break;
                    case 5:intent.setClass(getActivity(), CouponListActivity.class);
                        startActivity(intent);
                    break;
                    case 6:
                        intent.setClass(getActivity(), MallCollectionActivity.class);
                        startActivity(intent);
                        break;
                    case 7:startActivity(new Intent(getActivity(),ShippingListAddressActivity.class));break;
                }
            }
        });
    }

    /**
     * Toggles between collapsed (signature 2 lines, introduction 1 line) and expanded (5 lines
     * each) and rotates moreImg about its centre to match.
     */
    private void expand() {
        isExpand = !isExpand;
        if (isExpand) {
            signature_text.setMaxLines(5);
            introduceText.setMaxLines(5);
            //旋转
            RotateAnimation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(350);
            // fillAfter keeps the arrow at its end angle; without it the view snaps back to 0
            // degrees once the 350 ms run ends.
            animation.setFillAfter(true);
            moreImg.startAnimation(animation);
        } else {
            signature_text.setMaxLines(2);
            introduceText.setMaxLines(1);
            //旋转
            RotateAnimation animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(350);
            animation.setFillAfter(true);
            moreImg.startAnimation(animation);
        }
    }

    /**
     * Clears and shows the input panel, focuses the field and asks the keyboard to open for it.
     */
    private void showInput() {
        contentEdit.setText("");
        scrollView.setVisibility(View.VISIBLE);
        contentEdit.requestFocus();
        //打开软键盘
        InputMethodManager imm = (InputMethodManager) contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);
    }

    private void hideInput() {
        // Posts to the Looper of the calling thread, here the main thread, and runs 100 ms later;
        // the window token comes from contentEdit, so that view must still be attached then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                contentEdit.clearFocus();
                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(contentEdit.getApplicationWindowToken(), 0);
                scrollView.setVisibility(View.GONE);
            }
        }, 100);
    }


    /**
     * 状态弹窗
     */
    public void showDialog_Status(String title, String context, int imgSrc) {
        // Builds a one-button status dialog from a title, a message and an icon resource; the
        // button only dismisses it.
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        dialog.getWindow().setContentView(R.layout.dialog_status);
        ImageView img_ico = dialog.findViewById(R.id.img_ico);
        TextView txt_status = dialog.findViewById(R.id.txt_status);
        TextView txt_content = dialog.findViewById(R.id.txt_content);
        TextView txt_sure = dialog.findViewById(R.id.txt_sure);

        txt_status.setText(title);
        txt_content.setText(context);
        img_ico.setImageResource(imgSrc);
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is not shown while the activity is finishing.
        if (getActivity().isFinishing() == false)
            dialog.show();
    }

    /**
     * Shows the verification prompt: its cancel button opens SelectAuthDialog to pick personal or
     * company verification, and confirm just closes the prompt.
     */
    public void showDialogFial() {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_fail);
        ImageView img_ico = dialog.findViewById(R.id.img_ico);
        TextView txt_status = dialog.findViewById(R.id.txt_status);
        TextView txt_content = dialog.findViewById(R.id.txt_content);
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView confirm = dialog.findViewById(R.id.confirm);

        //选择个人或公司认证
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local dialog shadows the outer one, so the outer prompt stays open behind
                // it; each choice opens its own verification activity.
                SelectAuthDialog dialog = new SelectAuthDialog(getActivity(), new SelectAuthDialog.OnClickListener() {
                    @Override
                    public void onClickPersonage() {
                        startActivity(new Intent(getActivity(), AuthActivity.class));
                    }

                    @Override
                    public void onClickCompany() {
                        startActivity(new Intent(getActivity(), CompanyAuthActivity.class));
                    }
                });
                if (!getActivity().isFinishing())
                    dialog.show();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!getActivity().isFinishing())
            dialog.show();
    }

    /**
     * A single shared instance lets onSuccess remove exactly the entry it added earlier; as a
     * field initializer it is set before any callback runs.
     */
    private MeFragmenItemEntity CheckPostBean = new MeFragmenItemEntity(R.drawable.audit, "求助审核");

    /**
     * Called before the follow list opens; when no home page response has arrived it turns the
     * refresh indicator on and shows a toast, but does not block navigation.
     */
    private void dataIsNull() {
        if (homePageEntity == null) {//如果首页信息没有，重新请求首页接口
            loadLayout.setRefreshing(true);
            showToast("获取信息失败,请稍后再试");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time this fragment is shown again after being hidden, the host's top view is made
        // visible.
        if (!hidden) {
            showTop();
        }

    }

    private void showTop() {
        // Returns on versions before KitKat and whenever the host's simple class name is not
        // MainActivity (ignoring case), so the cast below runs only for that activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
                || !getActivity().getClass().getSimpleName().equalsIgnoreCase("MainActivity"))
            return;
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null)
            return;
        mainActivity.getTop_view().setVisibility(View.VISIBLE);
    }
}
