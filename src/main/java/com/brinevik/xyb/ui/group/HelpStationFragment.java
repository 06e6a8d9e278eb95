/*
 * Runs the help-post home screen. It shows a pull-to-refresh list of posts under a scrolling
 * header, two synchronized three-tab bars, notice and invitation banners, and a chain of startup
 * dialogs. User actions and EventBus events change the filter fields tagId, userId, isEssence and
 * tab_position, then call refreshData. A refresh resets pageNo to 1 and asks HelpPresenter for the
 * page, while load-more increments pageNo instead. The presenter answers through the
 * HelpContract.View callbacks, where onSuccess fills HelpItemAdapter and decides whether more
 * pages can load. At startup getLatest leads to the update dialog and then to getDialoge, after
 * which getH5Dialog runs the guide overlay, the H5 dialog and showNewPeopleRed in that order.
 */
package com.brinevik.xyb.ui.group;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.AllRefreshEntity;
import com.brinevik.xyb.entity.AppIconListBean;
import com.brinevik.xyb.entity.HelpStationDataTypeEntity;
import com.brinevik.xyb.entity.HomeAvdBean;
import com.brinevik.xyb.entity.IsGoneEntity;
import com.brinevik.xyb.entity.LoginResultEntity;
import com.brinevik.xyb.entity.LoginSuccessEntity;
import com.brinevik.xyb.entity.NewHomeInfoBean;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.PostTagEntity;
import com.brinevik.xyb.entity.RedMoneyEntity;
import com.brinevik.xyb.entity.RefreshEntity;
import com.brinevik.xyb.entity.ResultBooleanEntity;
import com.brinevik.xyb.entity.SearchBannerEntity;
import com.brinevik.xyb.entity.UpdateInfoEntity;
import com.brinevik.xyb.ui.common.BaseFragment;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.common.MyOnScrollListener;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.ReceiverEntity;
import com.brinevik.xyb.ui.find.electronicbill.ElectronicBillActivity;
import com.brinevik.xyb.ui.find.electronicbill.InputShopInfoActivity;
import com.brinevik.xyb.ui.find.electronicbill.WebDetailElectronicActivity;
import com.brinevik.xyb.ui.find.electronicbill.bean.ShopListInfoEntity;
import com.brinevik.xyb.ui.group.adapter.HelpItemAdapter;
import com.brinevik.xyb.ui.group.contract.HelpContract;
import com.brinevik.xyb.ui.group.presenter.HelpPresenter;
import com.brinevik.xyb.ui.mall.NewSearchActivity;
import com.brinevik.xyb.ui.mall.bean.AppTypeList;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.ui.me.InvitationIndexActivity;
import com.brinevik.xyb.ui.me.NewMessageListAcitivity;
import com.brinevik.xyb.ui.svip.WebActivity;
import com.brinevik.xyb.updat.UpdateService;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.BadgeViewControl;
import com.brinevik.xyb.util.GsonUtils;
import com.brinevik.xyb.util.SharedPreferenceUtils;
import com.brinevik.xyb.view.GuideUserView;
import com.brinevik.xyb.view.HomeHeaderLayout;
import com.brinevik.xyb.view.MyDialog;
import com.brinevik.xyb.view.popmenu.MenuItem;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;
import com.brinevik.xyb.web.NewWebActivity;
import com.brinevik.xyb.widget.dialog.UpdateDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the screen's fragment and as the view side of HelpContract, so every presenter
 * reply lands in one of the overridden callbacks below and works on the fields shared with the
 * click, tab and scroll listeners.
 */
public class HelpStationFragment extends BaseFragment<HelpPresenter> implements HelpContract.View {

    /**
     * Set from getScreenWidth() in onCreate. It is static, so any reader sees the value from the
     * most recently created instance.
     */
    public static int ScreenWidth;
    private static final String TAG = "HelpStationFragment";

    /**
     * Holds the post rows. Position 0 of listView is the header, so list position p maps to
     * adapter index p - 1.
     */
    private HelpItemAdapter adapter;
    /**
     * Owns badge_main and badge_header, the dots anchored on tab index 1 of the fixed and header
     * tab bars. Every place in this class shows or hides them together.
     */
    private BadgeViewControl badgeViewControl;
    /**
     * Payload for the new-user red packet dialog, stored by getNewPeopleRedDialog and read later
     * by showNewPeopleRed.
     */
    private HttpDialogBean bean;

    @Override
    public int setContentView() {
        return R.layout.home_layout;
    }

    /**
     * True while the empty-list placeholder in the header is visible, so setAdapter knows to hide
     * it on the next load.
     */
    private boolean isAdd = false;
    /**
     * One-based page index. Page 1 means replace the list and stop the refresh spinner; any higher
     * page means append and stop the load-more spinner.
     */
    private int pageNo = 1;
    /**
     * User filter passed to postListRequest. It is -1 for no filter and is set to the signed-in
     * user's id only on tab 1.
     */
    private long userId = -1;
    /**
     * Selected-answer filter passed to postListRequest. It is -1 for none and 1 on tab 2.
     */
    private int isEssence = -1;
    private AnimationDrawable drawable, drawable1;
    /**
     * The bell indicator in the fixed layout and its twin in the list header, always shown, hidden
     * and animated together.
     */
    private LinearLayout newMessag, newMessag1;
    private ImageView has_message;
    private TextView verticalScrollTV;
    /**
     * Set by a secondReply push and cleared when the message list is opened. onResume restarts the
     * bell animations only while it is true.
     */
    private boolean hasNewMessage = false;
    private RelativeLayout re_search;
    private View top_view;
    /**
     * Index of the highlighted child in titleLayout. The title strip's click handler uses it to
     * reset the previous highlight.
     */
    private int currentPosition = 0;
    private SwipeToLoadLayout loadLayout;
    private ListView listView;
    private LinearLayout titleLayout, lay_setTop;
    private List<PostTagEntity> tagList;
    /**
     * Tag filter for the post request. The value -1 is the catch-all entry and also goes with
     * isFirstTab being true.
     */
    public long tagId = -1;
    private TabLayout tablayout;
    /**
     * List header view holding copies of the tab bar, bell, banners and the H5 image. It is
     * created in initView and added to listView as its header.
     */
    private HomeHeaderLayout homeHeaderLayout;
    private PostListEntity response_list;
    /**
     * Tab index whose rows open as web pages in itemClickListener; it equals the selected-answers
     * tab, 2.
     */
    private int TAB_POSITION_TYPE = 2;
    /**
     * Mirrors whether the scroll listener has shown lay_top, so its visibility changes only when
     * the threshold is crossed.
     */
    private boolean isHeaderShow = false;
    private RelativeLayout lay_top;
    private RelativeLayout lay_home_notice, lay_home_notice_header, lay_invitation_header, lay_invitation;
    public TextView txt_type;
    private List<MenuItem> list_type;
    private ArrayList<SearchBannerEntity> strings;
    /**
     * Selected tab index, 0 to 2. It is read on resume and by refresh, load-more and item clicks
     * to choose the request and the behaviour.
     */
    private int tab_position = 0;
    private int number = 0;
    private Thread thread = null;
    /**
     * Becomes true once OnSuccessShop has received any reply.
     */
    public boolean isget = false;
    private int ShopSize = 0;
    private final int PHOTO_PERMISSION_REQUEST_CODE = 200;
    private UpdateDialog updateDialog;
    private HomeAvdBean h5;
    private String pushMsg = "";
    /**
     * isLogin is set by a login event and consumed by getNewPeopleRedDialog. isShowNewPeopleRed is
     * the server's decision to show the red packet. isShow guards the H5 dialog's dismiss callback
     * so that it leads to showNewPeopleRed once.
     */
    boolean isLogin, isShowNewPeopleRed, isShow, isShowDialog;

    public HelpStationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the getNewMessage and getLatest calls below. getLatest
        // starts the update-dialog chain handled in getLatestSuccess.
        createPresenter(new HelpPresenter(this));
        tagList = new ArrayList<>();
        ScreenWidth = getScreenWidth();
        // Runs the attention animation on postImg one second later; postImg is assigned in
        // initView, so that must have run by then. setRepeatCount(3) plays the animation four
        // times in all, since ObjectAnimator counts repeats after the first run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = AppUtils.tada(postImg);
                animator.setRepeatCount(3);
                animator.start();
            }
        }, 1000);
        badgeViewControl = new BadgeViewControl();
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime, including while it is hidden or paused.
        EventBus.getDefault().register(this);
        presenter.getNewMessage();
        presenter.getLatest();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-applies banner visibility for the current tab, since notification permission or the
        // calendar day may have changed while the screen was away. Tab 0 may show the notice
        // banner, tab 1 the invitation banner, and tab 2 neither.
        if (tab_position == 0) {
            IsNotice();
            closeInvitation();
        } else if (tab_position == 1) {
            IsInvitation();
            closeNotice();
        } else if (tab_position == 2)
            closeAll();

        // onPause stops the bell animations, and they restart here only while an unread reply is
        // still flagged.
        if (hasNewMessage) {
            drawable.start();
            drawable1.start();
        }
        if (thread != null) {
            thread.start();
        }
    }

    /**
     * Shows the notification reminder banner when app notifications are off, honouring the user's
     * close only for the rest of that day. The stored day is compared with today's yyyy-MM-dd
     * text. On the same day, the close flag (set false by lay_close or onNoticeClose) keeps the
     * banner hidden. On a new day the flag is not read and only the notification state counts. So
     * a banner closed in the morning stays hidden in the afternoon, but shows again the next day
     * if notifications are still off.
     */
    private void IsNotice() {
        String is_Red_show = SharedPreferenceUtils.getIsRedShow("isShow", getActivity());
        boolean is_Show_onclik = SharedPreferenceUtils.getIsRedShowOnclik("isShow_onclik", getActivity());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String time = simpleDateFormat.format(new Date());
        if (time.equals(is_Red_show)) {
            if (is_Show_onclik) {
                if (!AppUtils.isNotificationEnabled()) {
                    showNotice();
                } else {
                    closeNotice();
                }
            } else {
                closeNotice();
            }
        } else {
            if (!AppUtils.isNotificationEnabled()) {
                showNotice();
            } else {
                closeNotice();
            }
        }

        // Records today as the last check day, so the comparison above differs only on the first
        // check of each new day.
        SharedPreferenceUtils.putIsRedShow("isShow", time, getContext());
    }

    /**
     * Same daily rule as IsNotice, applied to the invitation banner and without the notification
     * check. On a new day it always shows; on the same day it shows unless it was closed through
     * img_close or OnInvitationcClose.
     */
    private void IsInvitation() {
        String is_Red_show = SharedPreferenceUtils.getIsRedShow_invitation("is_invitation", getActivity());
        boolean is_Show_onclik = SharedPreferenceUtils.getIsRedShowOnclik_invitation("is_onclik_invitation", getActivity());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String time = simpleDateFormat.format(new Date());
        if (time.equals(is_Red_show)) {
            if (is_Show_onclik) {
                showInvitation();
            } else {
                closeInvitation();
            }
        } else {
            showInvitation();
        }

        SharedPreferenceUtils.putIsRedShow_invitation("is_invitation", time, getContext());
    }

    /**
     * Each banner exists twice, once in the fixed layout and once in the list header, so both
     * copies always change together.
     */
    private void closeNotice() {
        lay_home_notice.setVisibility(View.GONE);
        lay_home_notice_header.setVisibility(View.GONE);
    }

    private void closeInvitation() {
        lay_invitation.setVisibility(View.GONE);
        lay_invitation_header.setVisibility(View.GONE);
    }

    private void closeAll() {
        lay_home_notice.setVisibility(View.GONE);
        lay_home_notice_header.setVisibility(View.GONE);
        lay_invitation.setVisibility(View.GONE);
        lay_invitation_header.setVisibility(View.GONE);
    }

    /**
     * The notice and invitation banners are exclusive: showing one hides the other.
     */
    private void showNotice() {
        lay_home_notice.setVisibility(View.VISIBLE);
        lay_home_notice_header.setVisibility(View.VISIBLE);
        closeInvitation();
    }

    private void showInvitation() {
        lay_invitation.setVisibility(View.VISIBLE);
        lay_invitation_header.setVisibility(View.VISIBLE);
        closeNotice();
    }

    /**
     * Reloads by putting the layout into its refreshing state rather than calling the presenter.
     * The isAdded check skips this when the fragment is detached, since EventBus and push events
     * can arrive then.
     */
    public void refreshData() {
        if (isAdded())
            loadLayout.setRefreshing(true);
    }

    @Override
    public void onDestroy() {
        // Disposes the stored subscription if one exists, then unregisters from EventBus to
        // balance the registration in onCreate.
        if (subscribe != null)
            subscribe.dispose();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * layout_h5 is the header banner image that getPosstH5 shows or hides. img_setTop scrolls the
     * list back below the header.
     */
    private ImageView mImageView, layout_h5, img_setTop;
    private RelativeLayout mRl;
    private LinearLayout postImg;
    private TranslateAnimation mHiddenAction;
    private TranslateAnimation mShowAction;
    /**
     * Tracks whether postImg is currently slid in; onScrollStart updates it.
     */
    private boolean showState;

    @Override
    public void initView(View v) {
        top_view = v.findViewById(R.id.top_view);
        // On KitKat and later, top_view is sized to AppUtils.getTitleHeight so the content starts
        // below the strip it reserves. showTop hides the activity's own top view to match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = top_view.getLayoutParams();
            layoutParams.height = AppUtils.getTitleHeight(getContext());
            top_view.setLayoutParams(layoutParams);
            top_view.setVisibility(View.VISIBLE);
        }

        mRl = v.findViewById(R.id.lay_search);
        homeHeaderLayout = new HomeHeaderLayout(getActivity());
        titleLayout = v.findViewById(R.id.title_layout);
        lay_setTop = v.findViewById(R.id.lay_setTop);

        lay_invitation = v.findViewById(R.id.lay_invitation);
        loadLayout = v.findViewById(R.id.swipeToLoadLayout);
        listView = v.findViewById(R.id.swipe_target);
        lay_top = v.findViewById(R.id.lay_top);
        tablayout = v.findViewById(R.id.tablayout);
        txt_type = v.findViewById(R.id.txt_type);
        verticalScrollTV = v.findViewById(R.id.text);
        lay_home_notice = v.findViewById(R.id.lay_home_notice);

        has_message = v.findViewById(R.id.lay_has_new_message);
        newMessag = v.findViewById(R.id.lay_has_new_message_lin);
        // Both bell images must carry an AnimationDrawable, or this cast and the one for drawable1
        // throw ClassCastException.
        drawable = (AnimationDrawable) has_message.getDrawable();
        postImg = v.findViewById(R.id.post_img);
        RelativeLayout lay_top_head = v.findViewById(R.id.lay_top_head);
        ImageView lay_able = v.findViewById(R.id.lay_able);
        ImageView refresh = v.findViewById(R.id.refresh);
        ImageView ranking_btn = v.findViewById(R.id.ranking_btn);
        TextView lay_Seeting = v.findViewById(R.id.lay_seeting);
        ImageView lay_close = v.findViewById(R.id.lay_close);
        ImageButton help_img = v.findViewById(R.id.help_img);
        re_search = v.findViewById(R.id.re_search);
        RelativeLayout re_help = v.findViewById(R.id.re_help);
        ImageView img_invitation = v.findViewById(R.id.img_invitation);
        ImageView img_close = v.findViewById(R.id.img_close);
        img_setTop = v.findViewById(R.id.img_setTop);
        newMessag1 = homeHeaderLayout.getLin();
        mImageView = homeHeaderLayout.getImage();
        layout_h5 = homeHeaderLayout.getLayoutH5();
        drawable1 = (AnimationDrawable) mImageView.getDrawable();
        // The header is added before setAdapter, which older Android versions require. From here
        // on, item positions are shifted by one.
        listView.addHeaderView(homeHeaderLayout);
        adapter = new HelpItemAdapter(getActivity());
        newMessag.setOnClickListener(this);

        // The photo width derived from the screen width is handed to the adapter, together with
        // the screen width, for sizing post images.
        int width = AppUtils.getPhotoWidth(getActivity(), getScreenWidth());
        adapter.setImageWidth(width);
        adapter.setScreenWidth(getScreenWidth());
        listView.setAdapter(adapter);

        loadLayout.setRefreshing(true);
        // Header copies of the two banners, which the close and show helpers change together with
        // the fixed copies.
        lay_invitation_header = homeHeaderLayout.getLay_invitation_header();
        lay_home_notice_header = homeHeaderLayout.getLay_home_notice_header();
        // Builds both tab bars, the fixed one first and then the header one, each with its badge
        // anchored on tab 1.
        ViewDataMain();
        ViewData();

        lay_top_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        refresh.setOnClickListener(this);
        postImg.setOnClickListener(this);
        ranking_btn.setOnClickListener(this);
        txt_type.setOnClickListener(this);
        lay_able.setOnClickListener(this);
        help_img.setOnClickListener(this);
        re_search.setOnClickListener(this);
        re_help.setOnClickListener(this);
        img_close.setOnClickListener(this);
        img_invitation.setOnClickListener(this);
        lay_Seeting.setOnClickListener(this);
        lay_close.setOnClickListener(this);
        newMessag1.setOnClickListener(this);
        img_setTop.setOnClickListener(this);
        // Gives the header its callbacks for settings, invitation, banner close, refresh and
        // electronic bill actions.
        homeHeaderLayout.init(onclikTishiLisener);
        loadLayout.setOnRefreshListener(refreshListener);
        loadLayout.setOnLoadMoreListener(loadMoreListener);
        listView.setOnItemClickListener(itemClickListener);
        // MyOnScrollListener feeds list scrolling into onScrollListener, which drives the search
        // bar colour, lay_top and the posting button.
        listView.setOnScrollListener(new MyOnScrollListener(onScrollListener));
        showTop();
        // Slides the view up from twice its own height below into place over one second.
        // mHiddenAction is the reverse, and onScrollStart uses both to hide and restore postImg.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(1000);

        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f);
        mHiddenAction.setDuration(1000);
    }

    /**
     * Walks the five-step guide overlay. The step index post, starting at 0, picks the anchor
     * view, the layout and the arrow direction from three parallel arrays, which must stay the
     * same length. Each click removes the current overlay and recurses with post + 1. A click on
     * the last step (post == 4) stores show_te_prompt1 and moves on to showH5Dialoge, while
     * skipping only stores the flag.
     */
    private void showMask(HttpDialogBean testBean) {
        int[] layoutId = {R.layout.layout_test, R.layout.layout_test1, R.layout.layout_test2
                , R.layout.layout_test3, R.layout.layout_test4};
        View[] ViewId = {postImg, re_search, homeHeaderLayout.getRecycle(), homeHeaderLayout.getMallRl(),
                homeHeaderLayout.getmHead_top_rlay()
        };
        GuideUserView.Direction[] direction = {GuideUserView.Direction.TOP, GuideUserView.Direction.BOTTOM, GuideUserView.Direction.BOTTOM,
                GuideUserView.Direction.TOP, GuideUserView.Direction.TOP};

        GuideUserView.show(new GuideUserView.ClickListener() {
            @Override
            public void onClick(FrameLayout layout, GuideUserView view) {
                if (post == layoutId.length - 1) {
                    SharedPreferenceUtils.putBoolean("show_te_prompt1", true, getContext());
                    showH5Dialoge(testBean);
                } else {
                    post++;
                    showMask(testBean);
                }
                layout.removeView(view);
            }

            @Override
            public void onSkip() {
                SharedPreferenceUtils.putBoolean("show_te_prompt1", true, getContext());
            }
        }, getContext(), new GuideUserView.ViewEntity(ViewId[post], layoutId[post], direction[post]));
    }

    /**
     * Current guide step. The shown code never resets it, so one fragment instance runs through
     * the steps once.
     */
    int post;

    /**
     * Shows the H5 dialog when it has a picture and AppUtils.getShowDialog allows it for this key
     * and count. Otherwise it goes straight to the red packet step. isShow is set before the
     * dismiss listener is attached and flipped inside it, so one dismissal leads to exactly one
     * showNewPeopleRed call.
     */
    private void showH5Dialoge(HttpDialogBean bean) {
        if (!TextUtils.isEmpty(bean.getPic()) && AppUtils.getShowDialog(bean.getKey(), bean.getTimes())) {
            myDialog.showH5Dialog(bean);
            isShow = true;
            myDialog.getInviteDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isShow) {
                        isShow = !isShow;
                        showNewPeopleRed();
                    }
                }
            });
        } else {
            showNewPeopleRed();
        }
    }

    /**
     * Waits using a one-second interval timer observed on the main thread. The first tick (0) is
     * ignored. The second tick (1), about two seconds in, shows the dialog if isShowNewPeopleRed
     * allows it and disposes the timer, so each call opens the dialog at most once.
     */
    private void showNewPeopleRed() {
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long along) {
                        if (along >= 1) {
                            if (isShowNewPeopleRed) {
                                // Uses the bean field saved by getNewPeopleRedDialog. Confirming
                                // requires sign-in and hands the bean to NewWebActivity as a
                                // sticky EventBus event, which stays available to subscribers that
                                // register later.
                                myDialog.showNewPeopleRed(bean, new MyDialog.Dialogvalue<HttpDialogBean>() {
                                    @Override
                                    public void ensure(HttpDialogBean httpDialogBean) {
                                        if (AppUtils.toNotLogin(getContext())) {
                                            EventBus.getDefault().postSticky(httpDialogBean);
                                            startActivity(new Intent(getContext(), NewWebActivity.class));
                                        }
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 界面点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The fragment is the click listener for most views wired in initView, and dispatch is by
        // view id.
        switch (v.getId()) {
            case R.id.refresh:
                loadLayout.setRefreshing(true);
                break;
            // Opening the message list clears the unread state everywhere: the flag, both bell
            // views and both animations.
            case R.id.lay_has_new_message_lin:
                startActivity(new Intent(getContext(), NewMessageListAcitivity.class));
                hasNewMessage = false;
                newMessag.setVisibility(View.GONE);
                newMessag1.setVisibility(View.GONE);
                drawable.stop();
                drawable1.stop();
                break;
            case R.id.ranking_btn:
                if (AppUtils.toNotLogin(getActivity()))
                    startActivity(new Intent(getActivity(), MyAttentionlabelActivity.class));
                break;
            case R.id.post_img:
                // The hint flag is stored before the login check, so the hint counts as seen even
                // when the user is sent to sign in instead.
                SharedPreferenceUtils.putBoolean("show_send_prompt", true, getContext());
                if (AppUtils.toNotLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), HelpPostingActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lay_able:
                startActivity(new Intent(getActivity(), MyAttentionlabelActivity.class));
                break;
            case R.id.help_img:
                AppUtils.toWebViewActivity(getActivity(), getString(R.string.group_help), "http://help.example/help.html");
                break;
            case R.id.txt_type:
                AppUtils.onClickPopWhite(txt_type, list_type, getActivity());
                break;
            case R.id.re_search:
                SharedPreferenceUtils.putBoolean("show_search_prompt", true, getContext());
                Intent intent = new Intent(getActivity(), NewSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.re_help:
                Intent intent1 = new Intent(getActivity(), PostMoreActivity.class);
                startActivity(intent1);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // Closing a banner stores a false close flag, which IsInvitation and IsNotice honour
            // for the rest of the day.
            case R.id.img_close:
                closeInvitation();
                SharedPreferenceUtils.putIsRedShowOnclik_invitation("is_onclik_invitation", false, getContext());
                break;
            case R.id.img_invitation:
                Intent invitation = new Intent(getActivity(), InvitationIndexActivity.class);
                startActivity(invitation);
                break;
            case R.id.lay_close:
                closeNotice();
                SharedPreferenceUtils.putIsRedShowOnclik("isShow_onclik", false, getContext());
                break;
            case R.id.lay_seeting:
                toSetting();
                break;
            case R.id.img_setTop:
                // Scrolls to the first row below the header view.
                listView.setSelectionAfterHeaderView();
                break;
            default:
                break;
        }
    }

    /**
     * Requests the whole permission set as soon as one permission is found missing, and returns
     * true. It returns false when all are granted, or on versions before runtime permissions
     * (Android 6.0, API 23).
     */
    public boolean requestPermission(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager mPackageManger = getContext().getPackageManager();
            for (String permission : permissions) {
                if (mPackageManger.checkPermission(permission, getContext().getPackageName()) !=
                        PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, requestCode);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the private view field of TabLayout.Tab by reflection to get the view of the tab at
     * index 1, which serves as the badge anchor. It returns null if the Material library in use
     * has no such field or it cannot be read. The tab must already be added.
     */
    public View getTabView(TabLayout tabLayout) {
        TabLayout.Tab tabAt = tabLayout.getTabAt(1);
        Field field = null;
        try {
            field = TabLayout.Tab.class.getDeclaredField("view");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (field == null) {
            return null;
        }
        field.setAccessible(true);
        View view = null;
        try {
            view = (View) field.get(tabAt);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onSuccess(PostListEntity response_list) {
        if (response_list == null) {
            return;
        }
        this.response_list = response_list;
        // Views are touched only while attached, since the reply may arrive after the fragment has
        // left.
        if (isAdded()) {
            refreshComplete();//刷新完成
            addTitle(response_list.getTags());
            // setAdapter replaces or appends depending on pageNo.
            setAdapter(response_list.getRows(), response_list.getNewRows(), response_list.getCount());
            //popmu的数据
            list_type = new ArrayList<>();
            // Popup menu entries start with the catch-all id -1, followed by each tag's id and
            // name in server order.
            list_type.add(0, new MenuItem(-1, "全部"));
            for (int i = 0; i < response_list.getTags().size(); i++) {
                list_type.add(new MenuItem(response_list.getTags().get(i).getId(), response_list.getTags().get(i).getTagName()));
            }
            homeHeaderLayout.initdata(list_type);
            // Load-more stays enabled only while fewer rows are held than the server's total. For
            // example, 20 loaded of 45 keeps it on, and 45 of 45 turns it off. The held count
            // includes rows merged from getNewRows.
            if (adapter.getCount() >= response_list.getCount()) {
                loadLayout.setLoadMoreEnabled(false);
            } else {
                loadLayout.setLoadMoreEnabled(true);
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        refreshComplete();
        showToast(errorMsg);
    }

    @Override
    public void onNetFailure(String errorMsg) {
        // A network failure switches to the error status view, and onReTry leaves it by starting a
        // refresh.
        refreshComplete();
        statusLayoutManager.showError();
    }

    @Override
    public void onReTry() {
        super.onReTry();
        loadLayout.setRefreshing(true);
    }

    @Override
    public void onEditSuccess() {
        // Clears needEditProfile on the cached login info and saves it back through the
        // application.
        LoginResultEntity loginEntity = XYBApplication.getInstance().getUserLoginInfo();
        loginEntity.setNeedEditProfile(false);
        XYBApplication.getInstance().saveLoginInfo(loginEntity);
        showToast("编辑成功");
    }

    @Override
    public void onEditFailure(String msg) {
        showToast(msg);
    }

    /**
     * Routes the electronic bill entry. With at least one shop, the first one is cached and the
     * bill screen opens. With none, the cached shop is cleared and the guide page opens, unless
     * key_isOpenShop is stored and the user id is neither 999 nor 0; in that case the shop input
     * screen opens. A null entity only sets isget.
     */
    @Override
    public void OnSuccessShop(ShopListInfoEntity entity) {
        isget = true;
        if (entity != null) {
            ShopSize = entity.getList().size();
            if (ShopSize != 0) {
                XYBApplication.getInstance().setShopInfoEntity(entity.getList().get(0));
                Intent intent2 = new Intent(getContext(), ElectronicBillActivity.class);
                startActivity(intent2);
            } else {
                XYBApplication.getInstance().setShopInfoEntity(null);
                String isOpenShop = SharedPreferenceUtils.getString("key_isOpenShop", getContext());
                if (TextUtils.isEmpty(isOpenShop)) {
                    Intent intent1 = new Intent(getActivity(), WebDetailElectronicActivity.class);
                    intent1.putExtra("title", "功能介绍").putExtra("url", "http://www.app.example/web/order/receipt/guide.html?");
                    startActivity(intent1);
                } else {
                    if (XYBApplication.getInstance().getUserId_2() != 999 && XYBApplication.getInstance().getUserId_2() != 0) {
                        Intent intent = new Intent(getContext(), InputShopInfoActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent1 = new Intent(getActivity(), WebDetailElectronicActivity.class);
                        intent1.putExtra("title", "功能介绍").putExtra("url", "http://www.app.example/web/order/receipt/guide.html?");
                        startActivity(intent1);
                    }
                }
            }
        }
    }


    /**
     * Shows or hides the tab-1 badges on both bars together from the server's boolean; a null
     * reply changes nothing.
     */
    @Override
    public void onPostIsNewSuccess(ResultBooleanEntity entity) {
        if (entity == null)
            return;
        if (entity.isResult()) {
            badgeViewControl.badge_main.show();
            badgeViewControl.badge_header.show();
        } else {
            badgeViewControl.badge_main.hide();
            badgeViewControl.badge_header.hide();
        }
    }


    /**
     * 商城-all
     *
     * @param list
     */
    @Override
    public void getMallTypeSuccess(List<AppTypeList> list) {
        homeHeaderLayout.initMallData(list);
    }

    @Override
    public void getH5Success(HomeAvdBean h5) {
        this.h5 = h5;
        homeHeaderLayout.setH5(h5);
    }


    @Override
    public void showIcon(List<AppIconListBean> list) {
        homeHeaderLayout.initIcon(list);
    }

    /**
     * 判断用户是老师，学生
     *
     * @param bean
     */
    @Override
    public void indexSuccess(NewHomeInfoBean bean) {
        // Stores 1 only when the reply's flag is 1; any other value is stored as 0.
        if (bean.getIsTeacher() == 1) {
            SharedPreferenceUtils.putInt("isTeacher", 1, getActivity());
        } else {
            SharedPreferenceUtils.putInt("isTeacher", 0, getActivity());
        }
    }


    /**
     * 处理首页相关接口错误
     *
     * @param errorMsg
     * @param code
     */
    @Override
    public void requestErroe(String errorMsg, String code) {
        // Only a non-empty code of 100 sends the user to the sign-in screen.
        if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 100) {
            AppUtils.toNotLogin(getContext());//跳转到登录页面
        }
    }

    @Override
    public void requestCheckCoupon(RedMoneyEntity entity) {
        // The dialog opens only when check is 1 and AppUtils.isShowRedMoney accepts the server
        // date. The date is then saved through putRedMoneyDate, so that check can stop repeats.
        if (entity.getCheck() == 1) {
            if (AppUtils.isShowRedMoney(getActivity(), entity.getDate())) {//显示红包布局
                myDialog.showDialogRedMoney(false, sureOnclik);
                AppUtils.putRedMoneyDate(getActivity());
            }
        }
    }

    @Override
    public void requestRedMoney(RedMoneyEntity entity) {
        myDialog.showDialogRedMoney(false, entity);
    }

    /**
     * Confirming requires sign-in, then closes the dialog and asks the presenter again with false,
     * whereas refreshes call checkToastRedMoney with true.
     */
    private MyDialog.Dialogvalue sureOnclik = new MyDialog.Dialogvalue() {
        @Override
        public void ensure(Object str) {
            if (AppUtils.toNotLogin(getActivity())) {
                myDialog.dismissDilogRedMoney();
                presenter.checkToastRedMoney(false);
            }
        }

        @Override
        public void cancel() {

        }
    };

    @Override
    public void getLatestSuccess(UpdateInfoEntity response) {
        // getDialoge, which continues the startup dialog chain, is called directly when there is
        // no version info or no newer version, and otherwise when the update dialog is dismissed.
        // Type 1 shows a cancelable dialog and type 2 a non-cancelable one.
        if (response != null && response.getVersion_info() != null) {
            Log.e(TAG, "onRequestSuccess: " + response.getUpdateType());
            // A flag of 1 from compareVersion is taken to mean the server code is newer than the
            // installed one.
            int flag = AppUtils.compareVersion(response.getVersion_info().getCodeAndroid(), AppUtils.getAppVersion(getContext()));
            if (flag == 1) {
                getUpdateDialog(response);
                // Release notes arrive as one string split on the ##--## marker, so a##--##b gives
                // two lines.
                String[] desces = response.getVersion_info().getDescAndroid().split("##--##");
                if ("1".equals(response.getUpdateType())) {
                    updateDialog.show();
                    updateDialog.updateData(desces);
                } else if ("2".equals(response.getUpdateType())) {
                    updateDialog.setCancelable(false);
                    updateDialog.show();
                    updateDialog.updateData(desces);
                }
                updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        presenter.getDialoge();
                    }
                });

            } else {
                presenter.getDialoge();
            }
        } else {
            presenter.getDialoge();
        }
    }

    @Override
    public void getH5Dialog(HttpDialogBean bean) {
        // show_te_prompt1 is stored once the guide overlay ends or is skipped. Until then the
        // overlay runs first; afterwards the H5 dialog shows directly.
        boolean show = SharedPreferenceUtils.getBoolean("show_te_prompt1", getContext(), false);
        if (!show) {
            showMask(bean);
        } else {
            showH5Dialoge(bean);
        }
    }

    @Override
    public void getNewPeopleRedDialog(boolean status, HttpDialogBean bean) {
        // The red packet shows here only right after a login event (isLogin), and isLogin is
        // cleared so later calls do not repeat it. Otherwise the saved status and bean wait for
        // the showH5Dialoge path.
        this.isShowNewPeopleRed = status;
        this.bean = bean;
        if (isLogin && isShowNewPeopleRed) {//登录弹框
            isLogin = false;
            showNewPeopleRed();
        }
    }

    @Override
    public void getPosstH5(HttpDialogBean layoutEntity) {
        // Shows the banner image in the list header only on the catch-all tab and with a non-empty
        // picture URL; otherwise it hides the image and clears its tag. The request width is the
        // screen width minus 10dp on each side: on a 1080px screen where dip2px gives 30px, it
        // asks for 1020px. The tag keeps the original URL, and a click passes the entity to
        // AppUtils.toAdv.
        if (layoutEntity != null) {
            String url = layoutEntity.getPic();
            if (!TextUtils.isEmpty(url) && isFirstTab) {
                layout_h5.setTag(url);
                layout_h5.setVisibility(View.VISIBLE);
                url = AppUtils.getThumbnailUrlOnlyWidth(url, getResources().getDisplayMetrics().widthPixels - AppUtils.dip2px(getContext(), 10) * 2);
                Glide.with(this).load(url)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Once loaded, the view height is set to the drawable's intrinsic
                                // height. Returning false lets Glide still put the image into the
                                // view.
                                ViewGroup.LayoutParams layoutParams = layout_h5.getLayoutParams();
                                layoutParams.height = resource.getIntrinsicHeight();
                                layout_h5.setLayoutParams(layoutParams);
                                return false;
                            }
                        })
                        .into(layout_h5);
                layout_h5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.toAdv(getContext(), layoutEntity);
                    }
                });
            } else {
                layout_h5.setTag(null);
                layout_h5.setVisibility(View.GONE);
            }
        } else {
            layout_h5.setTag(null);
            layout_h5.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the dialog used by getLatestSuccess. Update asks for storage permissions through
     * RxPermissions and, when granted, starts UpdateService with the APK URL; otherwise a toast
     * asks for the permissions. No-longer-remind stores update_remind as false.
     */
    private void getUpdateDialog(UpdateInfoEntity response) {
        updateDialog = new UpdateDialog(getContext(), response.getUpdateType(), new UpdateDialog.OnClickListener() {
            @Override
            public void onNext() {
            }

            @Override
            public void onUpdate() {
                new RxPermissions(HelpStationFragment.this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    UpdateService.start(getContext(), response.getApkUrl());
                                } else {
                                    showToast("请打开相应权限");
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onNoLongerRemind() {
                SharedPreferenceUtils.putBoolean("update_remind", false, getContext());
            }
        });
    }

    /**
     * Merges a page into the adapter. While the adapter's getmCurrent() is 1, new rows are
     * inserted from last to first at index 0, so they keep their order on top. For example,
     * newData [A, B] and data [C] become [A, B, C], with A and B flagged new and counted in
     * setNowNumber. Page 1 replaces the list and scrolls to the top, and later pages append. On
     * tabs 1 and 2 an empty result shows the header's empty placeholder, which the next load hides
     * through isAdd.
     */
    private void setAdapter(List<PostEntity> data, List<PostEntity> newData, int allNumber) {
        adapter.setAllNumber(allNumber);
        // new rows go to the top of the list, marked as new
        if (adapter != null && adapter.getmCurrent() == 1 && newData != null) {
            for (int i = newData.size() - 1; i >= 0; i--) {
                PostEntity entity = newData.get(i);
                entity.setIsNow(true);
                data.add(0, entity);
            }
            adapter.setNowNumber(newData.size());
        }
        if (pageNo == 1) {
            adapter.setDataList(data);
            listView.setSelection(0);
        } else {
            adapter.appendList(data);
        }
        if (isAdd) {
            homeHeaderLayout.setNullDataGone();
            isAdd = false;
        }
        if (tab_position == 1) {//我的求助贴
            if (adapter.getData().size() == 0) {
                homeHeaderLayout.setNullDataVis(tab_position);
                isAdd = true;
            }
        } else if (tab_position == 2) {//我的精华贴
            if (adapter.getData().size() == 0) {
                homeHeaderLayout.setNullDataVis(tab_position);
                isAdd = true;
            }
        }
    }

    /**
     * Stops whichever spinner pageNo implies: the refresh spinner for page 1, the load-more
     * spinner for later pages.
     */
    private void refreshComplete() {
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    /**
     * 监听刷新事件
     *
     * @param refreshEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(RefreshEntity refreshEntity) {
        if (isAdded()) {
            // Events with isType 1 are ignored. A refresh whose content is the post-success text
            // shows a success dialog instead of reloading, and any other refresh reloads.
            if (refreshEntity.isRefresh() && refreshEntity.getIsType() != 1) {
                if ("帖子发布成功".equals(refreshEntity.getContent())) {
                    myDialog.showDialogPostSuccess(false);
                } else {
                    refreshData();
                }
            }

        }
    }

    /**
     * 监听刷新首页最新消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(AllRefreshEntity allRefreshEntity) {
        if (isAdded()) {
            if (allRefreshEntity.isRefresh()) {
                // Restores the content view in case onNetFailure had switched to the error view,
                // then reloads.
                statusLayoutManager.showContent();
                refreshData();
            }
        }
    }

    /**
     * 监听是否有新消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setGone(IsGoneEntity isGoneEntity) {
        // Only this exact text closes the bells; both views hide and both animations stop.
        if ("关闭铃铛".equals(isGoneEntity.getNew_one())) {
            newMessag.setVisibility(View.GONE);
            newMessag1.setVisibility(View.GONE);
            drawable.stop();
            drawable1.stop();
        }
    }

    /**
     * 监听消息推送 - 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPushEvent(Bundle bundle) {
        if (bundle == null && isAdded()) return;
        // Branches on the bundle keys in this order. A help_post type reloads. A has_new_message
        // of 1 passes the payload to setChange. A DropPopMenu marker takes tagId from id_url and
        // the label from type, then reloads. refresh_fragment reloads.
        if ("help_post".equals(bundle.getString("type"))) {
            refreshData();
        } else if (bundle.getInt("has_new_message") == 1) {
            setChange(bundle);// 监听消息推送  - 推送消息
        } else if ("DropPopMenu".equals(bundle.getString("DropPopMenu"))) {
            tagId = bundle.getLong("id_url");
            String text = bundle.getString("type");
            if (!TextUtils.isEmpty(text)) {
                txt_type.setText(text);
                homeHeaderLayout.getText().setText(text);
            }
            refreshData();
        } else if ("refresh_fragment".equals(bundle.getString("refresh"))) {
            refreshData();
        }
    }

    /**
     * True while the catch-all tag is active on tab 0; getPosstH5 shows the header banner only
     * then.
     */
    private boolean isFirstTab = true;

    /**
     * 全部 求助贴分类
     *
     * @param helpstationdataEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTypeChange(HelpStationDataTypeEntity helpstationdataEntity) {
        if (helpstationdataEntity != null) {
            // Applies a tag chosen in the header's type picker; -1 selects the catch-all and lets
            // the banner show again.
            tagId = helpstationdataEntity.getTagId();
            if (tagId == -1) {
                isFirstTab = true;
            } else {
                isFirstTab = false;
            }

            String text = helpstationdataEntity.getText();
            if (!TextUtils.isEmpty(text)) {
                txt_type.setText(text);
                homeHeaderLayout.getText().setText(text);
            }
            refreshData();
        }
    }

    /**
     * Builds the horizontal tag strip once, with the catch-all entry (id -1) first and then the
     * server tags. Later calls return early as soon as titleLayout has children. Children are
     * added in tagList order, so child i of titleLayout matches currentPosition in the click
     * handler. The first child is highlighted at creation, matching currentPosition 0.
     */
    private void addTitle(List<PostTagEntity> tagList) {
        if (this.tagList.size() != 0)
            this.tagList.clear();
        if (titleLayout.getChildCount() > 0) return;
        PostTagEntity postTagEntity = new PostTagEntity();
        postTagEntity.setId(-1);
        postTagEntity.setTagName("全部");

        this.tagList.add(0, postTagEntity);
        this.tagList.addAll(tagList);
        int size = this.tagList.size();
        for (int i = 0; i < size; i++) {
            final PostTagEntity entity = this.tagList.get(i);
            TextView textView = new TextView(getActivity());
            textView.setPadding(AppUtils.dip2px(getContext(), 10), 0, AppUtils.dip2px(getContext(), 10), 0);
            textView.setTextColor(getResources().getColor(i == 0 ? R.color.blue_nor : R.color.content));
            textView.setTextSize(16);
            textView.setText(entity.getTagName());
            final int position = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the entry that is already highlighted does nothing. Otherwise the
                    // highlight moves, tagId takes the entry's id and a refresh starts.
                    if (currentPosition != position) {
                        ((TextView) titleLayout.getChildAt(currentPosition)).setTextColor(getResources().getColor(R.color.content));
                        currentPosition = position;
                        ((TextView) titleLayout.getChildAt(currentPosition)).setTextColor(getResources().getColor(R.color.blue_nor));
                        tagId = entity.getId();
                        loadLayout.setRefreshing(true);
                    }

                }
            });
            titleLayout.addView(textView);
        }
    }


    /**
     * Builds the header copy of the tab bar. Tags 0 to 2 are the indexes onTabSelectedListener
     * reads back. The badge is anchored to tab 1 once the tabs exist. The listener is added last,
     * so the automatic selection of the first added tab does not start a load.
     */
    private void ViewData() {
        homeHeaderLayout.getTabLayout().removeAllTabs();
        homeHeaderLayout.getTabLayout().setTabMode(TabLayout.MODE_SCROLLABLE);
        homeHeaderLayout.getTabLayout().addTab(homeHeaderLayout.getTabLayout().newTab().setText("全部").setTag(0));
        homeHeaderLayout.getTabLayout().addTab(homeHeaderLayout.getTabLayout().newTab().setText("我的求助贴").setTag(1));
        homeHeaderLayout.getTabLayout().addTab(homeHeaderLayout.getTabLayout().newTab().setText("精选回答").setTag(2));
        badgeViewControl.remind_header(getActivity(), getTabView(homeHeaderLayout.getTabLayout()));
        homeHeaderLayout.getTabLayout().addOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * Same three tabs for the fixed bar. Both bars share one listener and stay in sync through it.
     */
    private void ViewDataMain() {
        tablayout.removeAllTabs();
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tablayout.addTab(tablayout.newTab().setText("全部").setTag(0));
        tablayout.addTab(tablayout.newTab().setText("我的求助贴").setTag(1));
        tablayout.addTab(tablayout.newTab().setText("精选回答").setTag(2));
        badgeViewControl.remind_main(getActivity(), getTabView(tablayout));
        tablayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * Keeps both tab bars on the same tab and sets the filters for it. Selecting the matching tab
     * in the other bar makes TabLayout call this listener again, and that call then finds both
     * bars in sync. Tab 0 clears all filters and re-checks the notice banner. Tab 1 filters by the
     * current user id and, once signed in, marks the help prompt seen, re-checks the invitation
     * banner and hides the badges. Tab 2 sets isEssence to 1 and hides both banners. Every tab
     * ends in refreshData.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tabs carry Integer tags set in ViewData and ViewDataMain; a tab without a tag would
            // fail on this unboxing.
            int pos = (int) tab.getTag();
            tab_position = pos;
            if (tablayout.getSelectedTabPosition() != pos)
                tablayout.getTabAt(pos).select();
            if (homeHeaderLayout.getTabLayout().getSelectedTabPosition() != pos)
                homeHeaderLayout.getTabLayout().getTabAt(pos).select();
            adapter.setTabId(pos);
            // isFirstTab is cleared here and set back only for tab 0.
            isFirstTab = false;
            if (pos == 0) {
                isFirstTab = true;
                tagId = -1;//全部
                isEssence = -1;
                userId = -1;
                IsNotice();
                closeInvitation();
            } else if (pos == 1) {
                //我的求助贴
                tagId = -1;//全部 不传 -1
                isEssence = -1;
                userId = XYBApplication.getInstance().getUserId_2();
                if (AppUtils.toNotLogin(getContext())) {
                    SharedPreferenceUtils.putBoolean("show_help_prompt", true, getContext());
                    IsInvitation();
                    closeNotice();
                    badgeViewControl.badge_main.hide();
                    badgeViewControl.badge_header.hide();
                }
            } else if (pos == 2) {
                //精选回答
                tagId = -1;//全部 不传 -1
                userId = -1;
                isEssence = 1;//1 精选
                closeAll();
            }

            adapter.setIsEssence(pos);
            refreshData();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            Log.e(TAG, "onTabUnselected: ");
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            Log.e(TAG, "onTabReselected: ");
        }
    };

    /**
     * The last background set on mRl. It is compared with R.color.white so the white background
     * past an offset of 200 is applied only once.
     */
    private int bgColor;
    private MyOnScrollListener.OnScrollListener onScrollListener = new MyOnScrollListener.OnScrollListener() {

        @Override
        public void onScroll(long y) {
            if (getContext() == null) {
                return;
            }
            // Fades the search bar in as the offset y grows, using f = y / 2. Up to f = 10 (y up
            // to 21) it is transparent. For f from 11 to 79, the two decimal digits of f become
            // the alpha byte of white: y = 60 gives f = 30 and colour #30ffffff. From f = 80, and
            // always past y = 200, it is solid white and top_view turns black.
            long f = y / 2;
            if (y <= 200) {
                if (f <= 10) {
                    mRl.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                    bgColor = R.color.transparent;
                } else if (f > 10 && f < 80) {
                    mRl.setBackgroundColor(Color.parseColor("#" + y / 2 + "ffffff"));
                    bgColor = Color.parseColor("#" + y / 2 + "ffffff");
                } else if (f >= 80) {
                    top_view.setBackgroundResource(R.color.black);
                    mRl.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    bgColor = R.color.white;
                }
            } else {
                top_view.setBackgroundResource(R.color.black);
                if (bgColor != R.color.white) {
                    mRl.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    bgColor = R.color.white;
                }
            }

            // lay_top appears once the offset reaches the header's top height, which depends on
            // the H5 banner, and hides again above it. isHeaderShow together with the visibility
            // checks limits this to one change per crossing.
            if (y >= homeHeaderLayout.getTop_height(h5)) {
                if (!isHeaderShow && lay_top.getVisibility() == View.GONE && homeHeaderLayout.getTop_height(h5) > 0) {
                    isHeaderShow = true;
                    lay_top.setVisibility(View.VISIBLE);
                }

            } else {
                if (isHeaderShow && lay_top.getVisibility() == View.VISIBLE) {
                    isHeaderShow = false;
                    lay_top.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onScrollPosition(int position) {
            if (position >= 20) {
                lay_setTop.setVisibility(View.GONE);
            } else {
                lay_setTop.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollStart(boolean state) {
            // Hides the posting button with the slide-out animation when scrolling starts and
            // slides it back when scrolling stops. The visibility checks keep an animation that
            // already ran from starting again.
            if (state && postImg.getVisibility() == View.VISIBLE) {
                postImg.getAnimation();
                postImg.startAnimation(mHiddenAction);
                postImg.setVisibility(View.GONE);
                showState = false;
            } else if (!state && postImg.getVisibility() == View.GONE) {
                postImg.startAnimation(mShowAction);
                postImg.setVisibility(View.VISIBLE);
                showState = true;
            }
        }
    };

    /**
     * The close actions store the same false flags as the lay_close and img_close clicks, so the
     * header and fixed banners follow one daily rule. onElectronic asks the presenter for shop
     * info, which is answered in OnSuccessShop.
     */
    private HomeHeaderLayout.OnclikTishiLisener onclikTishiLisener = new HomeHeaderLayout.OnclikTishiLisener() {
        @Override
        public void onSeeting() {
            toSetting();
        }

        @Override
        public void onInvitation() {
            Intent invitation = new Intent(getActivity(), InvitationIndexActivity.class);
            startActivity(invitation);
        }

        @Override
        public void onPromptClose() {
        }

        @Override
        public void onNoticeClose() {
            closeNotice();
            SharedPreferenceUtils.putIsRedShowOnclik("isShow_onclik", false, getContext());
        }

        @Override
        public void OnInvitationcClose() {
            closeInvitation();
            SharedPreferenceUtils.putIsRedShowOnclik_invitation("is_onclik_invitation", false, getContext());
        }

        @Override
        public void onRefresh() {
            loadLayout.setRefreshing(true);
        }

        @Override
        public void onElectronic() {
            presenter.getShopInfo();
        }
    };

    /**
     * Opens the system notification settings for this app; app_package and app_uid identify the
     * app to that screen.
     */
    private void toSetting() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", getActivity().getPackageName());
        intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
        startActivity(intent);
    }

    /**
     * Handles a push payload parsed from the message string with Gson; an empty flag is ignored.
     * firstReply shows both badges and moves each loaded post whose id equals the payload's
     * non-zero postId to the top, flagged new and added to the adapter's now count. Posts that are
     * already new stay where they are. secondReply raises the unread state and starts both bell
     * animations.
     */
    private void setChange(Bundle bundle) {
        Gson gson = GsonUtils.gosnUtils().getGson();
        String push_message = bundle.getString("cn.jpush.android.MESSAGE");
        ReceiverEntity receiverEntity = gson.fromJson(push_message, ReceiverEntity.class);
        String flag = receiverEntity.getFlag();
        if (TextUtils.isEmpty(flag)) {
            return;
        }
        if (flag.equals("firstReply")) {
            badgeViewControl.badge_main.show();
            badgeViewControl.badge_header.show();
            if (adapter != null) {
                List<PostEntity> postList = adapter.getData();
                for (int i = 0; i < postList.size(); i++) {
                    if (receiverEntity.getPostId() != 0 && postList.get(i).getId() == receiverEntity.getPostId()) {
                        PostEntity entity = postList.get(i);
                        if (!entity.getIsNow()) {
                            adapter.setNowNumber(adapter.getNowNumber() + 1);
                            adapter.getData().remove(i);
                            entity.setIsNow(true);
                            adapter.getData().add(0, entity);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else if (flag.equals("secondReply")) {
            hasNewMessage = true;
            newMessag.setVisibility(View.VISIBLE);
            newMessag1.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.VISIBLE);
            has_message.setVisibility(View.VISIBLE);
            drawable.start();
            drawable1.start();
        }
    }


    /**
     * Reloads page 1. It runs the coupon check except for user id 999 and calls getRedBack with
     * the app version. It then loads tab 2 through getselectionList and the other tabs through
     * postListRequest with the current filters.
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageNo = 1;
            if (XYBApplication.getInstance().getUserId_2() != 999) {
                presenter.checkToastRedMoney(true);
            }
            presenter.getRedBack(AppUtils.getAppVersion(getContext()));
            if (tab_position == 2) {
                presenter.getselectionList(pageNo);
            } else {
                presenter.postListRequest(pageNo, tagId, userId, isEssence);
            }

        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // pageNo moves ahead before the request, so refreshComplete later stops the load-more
            // spinner because pageNo is above 1.
            pageNo++;
            if (tab_position == 2) {
                presenter.getselectionList(pageNo);
            } else {
                presenter.postListRequest(pageNo, tagId, userId, isEssence);
            }
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the header view, so adapter rows are read at position - 1.
            if (position == 0) return;
            if (tab_position == TAB_POSITION_TYPE) {//精选 web
                // The detail page receives num, the token entity's random key and token, and the
                // user id as query parameters.
                String url = "https://www.app.example/web/member/daily/dist/index.html?num=" + adapter.getItem(position - 1).getNum() + "&randomkey=" + XYBApplication.getInstance().getTokenEntity().getData().getRandomKey() + "&token=" + XYBApplication.getInstance().getTokenEntity().getData().getToken() + "&userId=" + XYBApplication.getInstance().getUserId_2() + "&isApp=1";
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("title", "精选回答详情").putExtra("url", url));
            } else { //我的求助贴 普通
                Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                intent.putExtra("post_id", adapter.getItem(position - 1).getId());
                intent.putExtra("isShow", 1);
                startActivity(intent);
                // Opening a post flagged new clears its flag and lowers the now count; when the
                // count reaches 0, both badges hide.
                if (adapter.getItem(position - 1).getIsNow()) {
                    adapter.getData().get(position - 1).setIsNow(false);
                    adapter.setNowNumber(adapter.getNowNumber() - 1);
                    adapter.notifyDataSetChanged();
                }
                if (adapter.getNowNumber() == 0) {
                    badgeViewControl.badge_main.hide();
                    badgeViewControl.badge_header.hide();
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops the bell animations while paused; onResume restarts them if an unread reply is
        // still flagged.
        drawable.stop();
        drawable1.stop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every hide or show re-hides the activity top view and reloads page 1 directly through
        // the presenter, without the spinner.
        showTop();
        pageNo = 1;
        if (tab_position == 2) {
            presenter.getselectionList(pageNo);
        } else {
            presenter.postListRequest(pageNo, tagId, userId, isEssence);
        }
    }

    private void showTop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only when the host activity's simple class name is MainActivity is its own top view
            // hidden, since this fragment sizes and shows its own top_view.
            if (getActivity().getClass().getSimpleName().equalsIgnoreCase("MainActivity")) {
                MainActivity ma = (MainActivity) getActivity();
                if (ma == null) return;
                ma.getTop_view().setVisibility(View.GONE);
            }
        }
    }

    private Disposable subscribe;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCode(LoginSuccessEntity msg) {
        // A login event stores isLogin for getNewPeopleRedDialog, points the user filter on tab 1
        // at the new user's id, and reloads.
        isLogin = msg.isLogin();
        if (tab_position == 1) {
            userId = XYBApplication.getInstance().getUserId_2();
        }
        loadLayout.setRefreshing(true);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onBannerSuccess(List<HttpDialogBean> list) {
    }

    @Override
    public void onSearchBannerSuccess(List<SearchBannerEntity> list) {
    }

}
