/*
 * Shows another user's profile page: a list whose header carries the user's details, counts and a
 * three-tab bar, whose rows are that user's posts for the selected tab, and whose footer holds
 * per-category totals. onCreate reads user_id from the intent and asks the presenter for the
 * profile and the first page of posts; the presenter answers through onUserCenterSuccess,
 * onPostListSuccess, onBlackListSuccess, onAttentionSuccess or onFailure. Those callbacks write
 * into views that initView and getHeaderView create, and paging state (pageNo, loadingMore, type)
 * is shared between the refresh and load-more listeners and the callbacks. The page also acts as
 * the RongIM user-info provider, answering from a two-entry list built when the profile arrives.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.SkillTagEntity;
import com.brinevik.xyb.entity.UserCenterEntity;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.entity.UserModel;
import com.brinevik.xyb.entity.UserTagEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.ui.group.WashFriendsCircleActivity;
import com.brinevik.xyb.ui.group.adapter.HelpItemAdapter;
import com.brinevik.xyb.ui.me.contract.UserCenterContract;
import com.brinevik.xyb.ui.me.presenter.UserCenterPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.util.LoggerUtil;
import com.brinevik.xyb.util.SharedPreferenceUtils;
import com.brinevik.xyb.view.FlowLayout;
import com.brinevik.xyb.view.HeadTypeView;
import com.brinevik.xyb.view.RoundImageView;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;
import com.brinevik.xyb.widget.dialog.AuthDialog;
import com.brinevik.xyb.widget.dialog.SelectAuthDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心
 */
public class UserCenterActivity extends BaseActivity<UserCenterPresenter> implements UserCenterContract.View, RongIM.UserInfoProvider {

    private static final String TAG = UserCenterActivity.class.getSimpleName();
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView listView;
    private HeadTypeView headTypeView; // 用户类型
    private RoundImageView avatarImg; // 头像
    private TextView nameText; // 名称
    private ImageView identityImg; // 用户认证身份
    private Button attentionBtn;
    private Button blackListBtn;
    private ImageView medalImg; // 勋章
    private FlowLayout tagLayout; // 标签
    private ImageView authImg; // 认证
    private ImageButton moreImg; // 更多信息
    private TextView introduceText; // 个人介绍
    private TextView signature_text;//个性签名
    private TextView level_txt;//个人等级
    private LinearLayout praiseUserLayout; // 赞他的人
    private TextView praiseUserNumText;
    private LinearLayout rewardUserLayout; // 给他打赏的人
    private TextView rewardUserNumText;
    private LinearLayout attentionUserLayout; // 关注他的人
    private TextView attentionUserNumText;
    private LinearLayout userAttentionLayout; // 他关注的人
    private TextView userAttentionNumText;
    private RelativeLayout helpLayout; // 求助
    private TextView helpText;
    private View helpView;
    private RelativeLayout shareLayout; // 分享
    private TextView shareText;
    private View shareView;
    private RelativeLayout commentLayout; // 评论
    private TextView commentText;
    private View commentView;
    private LinearLayout suspendLayout; // 吸顶
    private TextView suspendAnswerText;
    private TextView suspendAnswerNumText;
    private View suspendAnswerView;
    private TextView suspendShareText;
    private TextView suspendShareNumText;
    private View suspendShareView;
    private ImageView atention_img; //关注
    private LinearLayout left_layout;//返回上一级
    private ImageView mail_img; //融云私信


    /**
     * Latest profile from the server; null until onUserCenterSuccess runs, which is why most click
     * handlers check it first and show a toast instead of acting.
     */
    private UserCenterEntity userCenterEntity;
    private HelpItemAdapter helpAdapter;
    private View headerView;
    /**
     * One-based page of the post list; refresh resets it to 1, load-more increments it, and
     * onFailure rolls a failed load-more back.
     */
    private int pageNo = 1;
    /**
     * True only while a load-more request is outstanding, so onFailure can tell a failed page
     * fetch from a failed refresh.
     */
    private boolean loadingMore = false;
    /**
     * Sent with every post-list request, so changing it changes which posts the list shows;
     * chooseType styles the tab that matches it.
     */
    private int type = 2; // 求助为1，评论为2，分享为3
    /**
     * Stays -1 when the launching intent has no user_id extra, and that -1 is still sent in the
     * requests.
     */
    private long userId = -1;
    private int headerHeight; // 头部高度
    private int isShow = 0;

    //个人信息展开
    private boolean isExpand = false;
    private int introMaxLines;

    private TextView txt_request;
    private TextView txt_Answer;
    private TextView txt_dongtai;
    private TextView txt_collect;
    private TextView txt_order;
    private TextView txt_idle;
    private TextView txt_transfer;
    private TextView txt_recrite;


    //存储会话双方的用户信息

    private ArrayList<UserModel> userList = null;


    /**
     * Requests are made right after the presenter is created, so their callbacks rely on the
     * header and footer views already being built by initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        createPresenter(new UserCenterPresenter(this));

        isShow = getIntent().getIntExtra("isShow", 0);
        userId = getIntent().getLongExtra("user_id", -1);
        // Profile and first post page are requested in parallel; both callbacks call
        // refreshComplete, so whichever returns first stops the refresh indicator.
        presenter.userCenterRequest(userId);
        presenter.postListRequest(pageNo, type, userId);


        // Registers this activity so RongIM can look up names and avatars through getUserInfo.
        RongIM.setUserInfoProvider(this, true);//设置用户信息提供者

    }

    /**
     * The mail icon is shown when the profile user is a teacher or when the signed-in user's id
     * equals the fixed value below, and hidden otherwise; it returns early while no profile has
     * loaded.
     */
    public void IsShowMail() {

        if (userCenterEntity == null) {
            return;
        }


        if (userCenterEntity.getIsTeacher() == 1) {
            mail_img.setVisibility(View.VISIBLE);
        } else if (XYBApplication.getInstance().getUserId_2() == 3064) { // 指定用户也显示私信
            mail_img.setVisibility(View.VISIBLE);
        } else {
            mail_img.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the list: header first, then footer, then adapter, so ListView position 0 is the
     * header and adapter rows start at position 1.
     */
    @Override
    public void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        suspendLayout = (LinearLayout) findViewById(R.id.suspend_layout);
        suspendAnswerText = (TextView) findViewById(R.id.suspend_answer_text);
        suspendAnswerNumText = (TextView) findViewById(R.id.suspend_answer_num_text);
        suspendAnswerView = findViewById(R.id.suspend_answer_view);
        suspendShareText = (TextView) findViewById(R.id.suspend_share_text);
        suspendShareNumText = (TextView) findViewById(R.id.suspend_share_num_text);
        suspendShareView = findViewById(R.id.suspend_share_view);

        // 设置事件监听
        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener);

        // helpAdapter
        helpAdapter = new HelpItemAdapter(this);
        // Post images are sized from the screen width so grid thumbnails fit the row.
        helpAdapter.setImageWidth(AppUtils.getPhotoWidth(this, getScreenWidth()));
        helpAdapter.setScreenWidth(getScreenWidth());
        // Header and footer are added before setAdapter; on older Android versions adding them
        // after the adapter is set throws.
        listView.addHeaderView(getHeaderView());


        // The footer holds the per-category counters filled in onUserCenterSuccess.
        View footer = LayoutInflater.from(this).inflate(R.layout.usercenter_footerview, null);

        txt_request = (TextView) footer.findViewById(R.id.txt_request);
        txt_Answer = (TextView) footer.findViewById(R.id.txt_Answer);
        txt_dongtai = (TextView) footer.findViewById(R.id.txt_dongtai);
        txt_collect = (TextView) footer.findViewById(R.id.txt_collect);
        txt_order = (TextView) footer.findViewById(R.id.txt_order);
        txt_idle = (TextView) footer.findViewById(R.id.txt_idle);
        txt_transfer = (TextView) footer.findViewById(R.id.txt_transfer);
        txt_recrite = (TextView) footer.findViewById(R.id.txt_recrite);


        listView.addFooterView(footer);
        listView.setAdapter(helpAdapter);
        listView.setOnItemClickListener(itemClickListener);
        // Styles the tabs for the initial type (2) before any data arrives.
        chooseType();


    }


    /**
     * Opens the post detail for a tapped row, shifting the position by one because the header
     * occupies list position 0.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps on the header are ignored.
            if (position == 0) return;
            // If the adapter has no data for that row, it starts a refresh and shows a toast
            // instead of opening a detail page.
            if (helpAdapter.getData() == null || helpAdapter.getItem(position - 1) == null) {
                swipeToLoadLayout.setRefreshing(true);
                showToast("获取信息失败,请稍后再试");
                return;
            }
            Intent intent = new Intent(UserCenterActivity.this, PostDetailActivity.class);
            intent.putExtra("post_id", helpAdapter.getItem(position - 1).getId());
            startActivity(intent);
        }
    };

    /**
     * Handles header clicks; most actions need a loaded profile and the social actions also need
     * AppUtils.toNotLogin to return true.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.left_layout:
                onBackPressed();
                break;

            case R.id.mail_img:
                //聊天界面
                if (AppUtils.toNotLogin(this)) {
                    if (userCenterEntity == null) {
                        showToast("获取信息异常请退出重试");
                        return;
                    }
                    // Records that a private chat has been opened, the same preference key
                    // getHeaderView reads.
                    SharedPreferenceUtils.putBoolean("show_priver_prompt", true, this);
                    if (RongIM.getInstance() != null) {
                        // The chat target id is the profile's numeric user id turned into a
                        // string, e.g. 42 becomes "42", matching the ids stored in userList.
                        RongIM.getInstance().startPrivateChat(UserCenterActivity.this, userCenterEntity.getUserId() + "", userCenterEntity.getNickName());
                    }
                }
                break;


            case R.id.atention_img:
                // 关注
                if (AppUtils.toNotLogin(this)) {
                    if (userCenterEntity == null) {
                        showToast("获取信息异常请退出重试");
                        return;
                    }
                    SharedPreferenceUtils.putBoolean("show_follow_prompt", true, this);
                    // isFav of 0 means not followed, so the tap follows; any other value is passed
                    // as is to the cancel request.
                    if (userCenterEntity.getIsFav() == 0) {
                        presenter.addAttentionRequest(userCenterEntity.getUserId());
                    } else {
                        presenter.cancelAttentionRequest(userCenterEntity.getIsFav());
                    }
                }
                break;
            case R.id.black_list_btn: // 拉黑
                if (AppUtils.toNotLogin(this)) {
                    if (userCenterEntity == null) {
                        showToast("获取信息异常请退出重试");
                        return;
                    }

                    // isBlack of 0 means not blocked; blocking and unblocking go through RongIM
                    // first and reach the server only from the RongIM success callback.
                    if (userCenterEntity.getIsBlack() == 0) {
                        ToBlack();
                    } else {
                        RemoveBlack();
                    }
                }
                break;
            case R.id.more_img: // 展开
                expand();
                break;
            case R.id.reward_user_layout: // 给他打赏的人
                if (userCenterEntity == null) {
                    showToast("获取信息异常请退出重试");
                    return;
                }
                // Each user-list entry opens UserListActivity with a title and a numeric list
                // type: 6 for rewarders, 3 for followers, 2 for people this user follows.
                intent = new Intent(this, UserListActivity.class);
                intent.putExtra("title", "给他打赏的人");
                intent.putExtra("type", 6);
                intent.putExtra("user_id", userCenterEntity.getUserId());
                startActivity(intent);
                break;
            case R.id.attention_user_layout: // 关注他的人
                if (userCenterEntity == null) {
                    showToast("获取信息异常请退出重试");
                    return;
                }
                intent = new Intent(this, UserListActivity.class);
                intent.putExtra("title", "关注他的人");
                intent.putExtra("type", 3);
                intent.putExtra("user_id", userCenterEntity.getUserId());
                startActivity(intent);
                break;
            case R.id.user_attention_layout: // 他关注的人
                if (userCenterEntity == null) {
                    showToast("获取信息异常请退出重试");
                    return;
                }
                intent = new Intent(this, UserListActivity.class);
                intent.putExtra("title", "他关注的人");
                intent.putExtra("type", 2);
                intent.putExtra("user_id", userCenterEntity.getUserId());
                startActivity(intent);
                break;
            case R.id.help_layout:
                if (type == 1) {
                    return;
                }
                // Tapping the tab already selected does nothing; otherwise the new type is stored
                // and styled, and no request is made here directly, only the layout is set
                // refreshing.
                type = 1;
                chooseType();
                swipeToLoadLayout.setRefreshing(true);
                break;
            case R.id.share_layout:
                if (type == 3) {
                    return;
                }
                type = 3;
                chooseType();
                swipeToLoadLayout.setRefreshing(true);
                break;
            case R.id.comment_layout:
                if (type == 2) {
                    return;
                }
                type = 2;
                chooseType();
                swipeToLoadLayout.setRefreshing(true);
                break;
            case R.id.avatar_img:
                if (userCenterEntity == null) {
                    showToast("获取信息异常请退出重试");
                    return;
                }

                // 头像显示
                ArrayList<String> data = new ArrayList<>();
                // A preview opens only when the profile has a non-empty avatar URL, passed as a
                // one-element photo list.
                if (userCenterEntity != null && !TextUtils.isEmpty(userCenterEntity.getAvatar())) {
                    data.add(userCenterEntity.getAvatar());
                    intent = new Intent(UserCenterActivity.this, PhotoPreviewActivity.class);
                    intent.putStringArrayListExtra("photos_path", data);
                    intent.putExtra("position", data);
                    startActivity(intent);
                }


                break;
        }
    }

    /**
     * Opens one of the user's category lists, each receiving the profile's user id and, for most,
     * a title.
     */
    public void onFooterClick(View v) {
        if (userCenterEntity == null) {
            showToast("获取信息异常请退出重试");
            return;
        }

        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.lay_request: //他的提问

                intent.setClass(this, UserRequestActivity.class);
                intent.putExtra("user_id", userCenterEntity.getUserId());
                intent.putExtra("title", "他的提问");
                startActivity(intent);
                break;
            case R.id.lay_Answer: //他的回答
                intent.setClass(this, UserAnswerActivity.class);
                intent.putExtra("user_id", userCenterEntity.getUserId());
                startActivity(intent);
                break;
            case R.id.lay_dongtai: //他的动态
                intent.setClass(this, WashFriendsCircleActivity.class);
                intent.putExtra("user_id", userCenterEntity.getUserId());
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.lay_collect: //他的收藏
                intent.setClass(this, NewCollectActivity.class);
                intent.putExtra("user_id", userCenterEntity.getUserId());
                intent.putExtra("title", "他的收藏");
                startActivity(intent);

                break;
            case R.id.lay_idel: //他的闲置
                intent.setClass(this, MyIdleActivity.class);
                intent.putExtra("user_id", userCenterEntity.getUserId());
                intent.putExtra("title", "他的闲置");
                startActivity(intent);

                break;
            case R.id.lay_transfer: //他的转让
                intent.setClass(this, MyEquipmentTransgerActivity.class);
                intent.putExtra("user_id", userCenterEntity.getUserId());
                intent.putExtra("title", "他的转让");
                startActivity(intent);
                break;
            case R.id.lay_recruite: // 他的招聘
                intent.setClass(this, MyRecruit_Activity.class);
                intent.putExtra("user_id", userCenterEntity.getUserId());
                intent.putExtra("title", "他的招聘");
                startActivity(intent);
                break;
        }
    }

    /**
     * Fills the whole header and footer from a fresh profile and rebuilds the RongIM lookup list
     * each time, so a refresh replaces stale data.
     */
    @Override
    public void onUserCenterSuccess(UserCenterEntity entity) {
        // Stops whichever indicator pageNo selects; on a refresh the post list may still be
        // loading.
        refreshComplete();
        userCenterEntity = entity;

        // Holds the signed-in user and the profile user, the two sides of a private chat, for
        // getUserInfo.
        userList = new ArrayList<UserModel>();

        userList.add(new UserModel(XYBApplication.getInstance().getUserId_2() + "", XYBApplication.getInstance().getUserName(), XYBApplication.getInstance().getAvatar()));//存储自己
        userList.add(new UserModel(entity.getUserId() + "", entity.getNickName(), entity.getAvatar()));//存储对方

        if (!TextUtils.isEmpty(entity.getAvatar())) {
            ImageUtil.loadAvatar(this, entity.getAvatar(), 55, avatarImg, R.drawable.avatar_boys_default);
        }


        // Name, teacher flag, level and VIP details go to the header type view, whose name text is
        // then forced to black.
        headTypeView.setData(new UserHeadBean(entity.getNickName(), entity.getIsTeacher() != 0, entity.getUserLevel(), TextUtils.isEmpty(entity.getVipName()), entity.getVipIcon()));
        headTypeView.getName().setTextColor(getResources().getColor(R.color.black));

        introduceText.setText(entity.getIntro());
        signature_text.setText(entity.getSignature());
        praiseUserNumText.setText(String.valueOf(entity.getLikeNum()));
        rewardUserNumText.setText(String.valueOf(entity.getRewardTaNum()));
        attentionUserNumText.setText(String.valueOf(entity.getFansNum()));
        userAttentionNumText.setText(String.valueOf(entity.getFocusNum()));

        // Footer counters come from getOtherNum(); the score counter gets the unit 分 appended,
        // e.g. 87 shows as 87分.
        txt_request.setText(entity.getOtherNum().getPostNum() + "");
        txt_Answer.setText(entity.getOtherNum().getAnswerNum() + "");
        txt_dongtai.setText(entity.getOtherNum().getCircleNum() + "");
        txt_collect.setText(entity.getOtherNum().getFavNum() + "");
        txt_order.setText(entity.getOtherNum().getAllScore() + "分");
        txt_idle.setText(entity.getOtherNum().getIdleNum() + "");
        txt_transfer.setText(entity.getOtherNum().getShopNum() + "");
        txt_recrite.setText(entity.getOtherNum().getRecruitNum() + "");
        // A non-zero isFav shows the followed icon, and a non-zero isBlack labels the button for
        // unblocking; onAttentionSuccess and onBlackListSuccess apply the same mapping.
        atention_img.setImageResource(entity.getIsFav() != 0 ? R.drawable.follow_center_un : R.drawable.follow_center);// 关注
        blackListBtn.setText(entity.getIsBlack() != 0 ? "解除拉黑" : "拉黑"); // 拉黑
        // Old tags are removed before addTag so repeated refreshes do not duplicate them.
        if (tagLayout.getChildCount() > 0) {
            tagLayout.removeAllViews();
        }
        addTag();

        // The auth icon opens a dialog whose completion opens a second dialog choosing personal or
        // company authentication.
        authImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AuthDialog(UserCenterActivity.this, new AuthDialog.OnClickListener() {
                    @Override
                    public void onComplete() {
                        new SelectAuthDialog(UserCenterActivity.this, new SelectAuthDialog.OnClickListener() {
                            @Override
                            public void onClickPersonage() {
                                startActivity(new Intent(UserCenterActivity.this, AuthActivity.class));
                            }

                            @Override
                            public void onClickCompany() {
                                startActivity(new Intent(UserCenterActivity.this, CompanyAuthActivity.class));
                            }
                        }).show();

                    }
                }).show();
            }
        });
    }

    /**
     * Stores the server's new follow state so the next tap picks follow or unfollow correctly, and
     * updates icon and toast.
     */
    @Override
    public void onAttentionSuccess(long isFav) {
        userCenterEntity.setIsFav(isFav);
        atention_img.setImageResource(isFav != 0 ? R.drawable.follow_center_un : R.drawable.follow_center); // 关注
        showToast(isFav != 0 ? "关注成功" : "取消关注成功");


    }

    /**
     * Clears the load-more flag, stops the indicator, then replaces or appends rows according to
     * pageNo.
     */
    @Override
    public void onPostListSuccess(PostListEntity entity) {
        loadingMore = false;
        refreshComplete();
        setHelpAdapter(entity);
    }

    /**
     * Updates the button label and stores isBlack so the next tap on the button chooses the
     * opposite action.
     */
    @Override
    public void onBlackListSuccess(long isBlack) {
        if (isBlack != 0) {
            showToast("拉黑成功");
            blackListBtn.setText("解除拉黑"); // 拉黑
        } else {
            showToast("解除拉黑成功");
            blackListBtn.setText("拉黑"); // 拉黑
        }
        userCenterEntity.setIsBlack(isBlack);
    }

    /**
     * Shared failure path for every request.
     */
    @Override
    public void onFailure(String msg) {
        refreshComplete();
        // A failed page fetch is undone, e.g. pageNo 3 goes back to 2 so the next load-more asks
        // for page 3 again; page 1 is never decremented.
        if (loadingMore && pageNo > 1) {
            pageNo--;
        }
        loadingMore = false;
        showToast(msg);
    }

    /**
     * Inflates the header without a parent, looks up each header view into its field, and
     * registers this activity as the click listener.
     */
    private View getHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.user_center_header, null);

        // 加载资源
        headTypeView = (HeadTypeView) headerView.findViewById(R.id.head_type_view);
        avatarImg = (RoundImageView) headerView.findViewById(R.id.avatar_img);
        nameText = (TextView) headerView.findViewById(R.id.name_text);
        authImg = (ImageView) headerView.findViewById(R.id.auth_img);
        atention_img = (ImageView) headerView.findViewById(R.id.atention_img);
        mail_img = (ImageView) headerView.findViewById(R.id.mail_img);
        identityImg = (ImageView) headerView.findViewById(R.id.identity_img);
        introduceText = (TextView) headerView.findViewById(R.id.introduce_text);
        attentionBtn = (Button) headerView.findViewById(R.id.attention_btn);
        blackListBtn = (Button) headerView.findViewById(R.id.black_list_btn);
        medalImg = (ImageView) headerView.findViewById(R.id.medal_img);
        level_txt = (TextView) headerView.findViewById(R.id.level_txt);
        signature_text = (TextView) headerView.findViewById(R.id.signature_text);
        left_layout = (LinearLayout) headerView.findViewById(R.id.left_layout);
        tagLayout = (FlowLayout) headerView.findViewById(R.id.tag_layout);
        moreImg = (ImageButton) headerView.findViewById(R.id.more_img);
        praiseUserLayout = (LinearLayout) headerView.findViewById(R.id.praise_user_layout);
        praiseUserNumText = (TextView) headerView.findViewById(R.id.praise_user_num_text);
        rewardUserLayout = (LinearLayout) headerView.findViewById(R.id.reward_user_layout);
        rewardUserNumText = (TextView) headerView.findViewById(R.id.reward_user_num_text);
        attentionUserLayout = (LinearLayout) headerView.findViewById(R.id.attention_user_layout);
        attentionUserNumText = (TextView) headerView.findViewById(R.id.attention_user_num_text);
        userAttentionLayout = (LinearLayout) headerView.findViewById(R.id.user_attention_layout);
        userAttentionNumText = (TextView) headerView.findViewById(R.id.user_attention_num_text);
        helpLayout = (RelativeLayout) headerView.findViewById(R.id.help_layout);
        helpText = (TextView) headerView.findViewById(R.id.help_text);
        helpView = headerView.findViewById(R.id.help_view);
        shareLayout = (RelativeLayout) headerView.findViewById(R.id.share_layout);
        shareText = (TextView) headerView.findViewById(R.id.share_text);
        shareView = headerView.findViewById(R.id.share_view);
        commentLayout = (RelativeLayout) headerView.findViewById(R.id.comment_layout);
        commentText = (TextView) headerView.findViewById(R.id.comment_text);
        commentView = headerView.findViewById(R.id.comment_view);


        boolean bl = SharedPreferenceUtils.getBoolean("show_follow_prompt", this, false);//关注提示
        boolean bl_private = SharedPreferenceUtils.getBoolean("show_priver_prompt", this, false);//私信提示

        // 添加点击事件
        attentionBtn.setOnClickListener(this);
        // These views all route to onClick, which branches on the view id.
        atention_img.setOnClickListener(this);
        mail_img.setOnClickListener(this);
        left_layout.setOnClickListener(this);
        moreImg.setOnClickListener(this);
        blackListBtn.setOnClickListener(this);
        praiseUserLayout.setOnClickListener(this);
        rewardUserLayout.setOnClickListener(this);
        attentionUserLayout.setOnClickListener(this);
        userAttentionLayout.setOnClickListener(this);

        helpLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        avatarImg.setOnClickListener(this);

        return headerView;
    }

    /**
     * Page 1 replaces the adapter's rows and later pages append; load-more is enabled only while
     * fewer rows are shown than the server's total.
     */
    private void setHelpAdapter(PostListEntity entity) {
        if (pageNo == 1) {
            helpAdapter.setDataList(entity.getRows());
        } else {
            helpAdapter.appendList(entity.getRows());
        }
        // Example: total 25, after pages of 10, 10 and 5 the adapter holds 25, so 25 >= 25 turns
        // load-more off.
        if (helpAdapter.getCount() >= entity.getCount()) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }
    }

    /**
     * 获取滚动距离
     */
    public int getScrollY() {
        // Approximates scroll distance from the first visible child, assuming rows share its
        // height: first position 2, height 100, top -30 gives 30 + 200 = 230.
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();

        return -c.getTop() + firstVisiblePosition * c.getHeight();
    }


    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int scrollY = getScrollY();
            LoggerUtil.d("ScrollDistance", "scrollY--" + scrollY);
            if (scrollY >= headerHeight - AppUtils.dip2px(UserCenterActivity.this, 47)) {
                suspendLayout.setVisibility(View.VISIBLE);
            } else {
                suspendLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Pull-to-refresh starts over at page 1 and reloads both the profile and the post list for the
     * current type.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // pageNo must be reset before the requests so the result replaces rather than appends
            // and refreshComplete stops the refresh indicator.
            pageNo = 1;
            presenter.userCenterRequest(userId);
            presenter.postListRequest(pageNo, type, userId);
        }
    };

    /**
     * Advances to the next page for the current type; the flag lets onFailure undo the increment.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The flag is set before pageNo changes so a failure always sees a consistent pair.
            loadingMore = true;
            pageNo++;
            presenter.postListRequest(pageNo, type, userId);
        }
    };

    /**
     * Chooses the indicator by pageNo: page 1 means a refresh was running, any later page means a
     * load-more.
     */
    private void refreshComplete() {
        if (pageNo == 1) {
            swipeToLoadLayout.setRefreshing(false);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Exactly one tab matches type 1, 2 or 3; its label is selected and its underline shown, the
     * other two are cleared.
     */
    private void chooseType() {
        helpText.setSelected(type == 1);
        helpView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        shareText.setSelected(type == 3);
        shareView.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        commentText.setSelected(type == 2);
        commentView.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles between expanded text (5 lines each) and collapsed text (signature 2, intro 1) and
     * turns the more button through 180 degrees to match.
     */
    private void expand() {
        isExpand = !isExpand;
        introduceText.clearAnimation();//解决动画结束后又自动执行
        if (isExpand) {
            signature_text.setMaxLines(5);
            introduceText.setMaxLines(5);
            //动画效果
            RotateAnimation alphaAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            alphaAnimation.setDuration(350);
            // fillAfter keeps the button at its end angle after the 350 ms animation instead of
            // snapping back.
            alphaAnimation.setFillAfter(true);
            moreImg.startAnimation(alphaAnimation);
        } else {
            signature_text.setMaxLines(2);
            introduceText.setMaxLines(1);
            //动画效果
            RotateAnimation alphaAnimation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            alphaAnimation.setDuration(350);
            alphaAnimation.setFillAfter(true);
            moreImg.startAnimation(alphaAnimation);
        }
    }

    /**
     * Builds one chip per tag, skill tags first and then user tags, and appends them to the flow
     * layout; null or empty tag lists add nothing.
     */
    private void addTag() {
        if (userCenterEntity == null) {
            showToast("获取信息异常请退出重试");
            return;
        }

        List<String> tagList = new ArrayList<>();
        if (userCenterEntity.getSkillTags() != null && !userCenterEntity.getSkillTags().isEmpty()) {
            for (SkillTagEntity entity : userCenterEntity.getSkillTags()) {
                tagList.add(entity.getTagName());
            }
        }
        if (userCenterEntity.getUserTags() != null && !userCenterEntity.getUserTags().isEmpty()) {
            for (UserTagEntity entity : userCenterEntity.getUserTags()) {
                tagList.add(entity.getTagName());
            }
        }
        // Each chip is a freshly inflated item whose text is the tag name wrapped in the
        // R.string.empty resource on both sides.
        int size = tagList.size();
        for (int i = 0; i < size; i++) {
            View root = LayoutInflater.from(this).inflate(R.layout.user_tag_item, null);
            ((TextView) root.findViewById(R.id.tag_text)).setText(getString(R.string.empty) + tagList.get(i) + getString(R.string.empty));
            tagLayout.addView(root);
        }
    }

    // 通过id找到用户信息
    @Override
    public UserInfo getUserInfo(String userId) {

        // Before the first profile load there is nothing to answer, so RongIM gets null.
        if (userList == null) {
            return null;
        }
        for (UserModel user : userList) {
            // Matches the string id RongIM asks for against the two stored entries; an unknown id
            // falls through to null.
            if (user.getId().equals(userId)) {

                return new UserInfo(user.getId(), user.getName(), Uri.parse(user.getUrl()));
            }
        }
        return null;
    }

    private void ToBlack() {
        // Blocks in RongIM using the id from the launching intent, and only on RongIM success
        // tells the server.
        RongIM.getInstance().addToBlacklist(userId + "", new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                presenter.blackListUserRequest(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Unblocks in RongIM, then sends the stored isBlack value to the server inside the success
     * callback; it needs the loaded profile for that value.
     */
    private void RemoveBlack() {
        if (userCenterEntity == null) {
            showToast("获取信息异常请退出重试");
            return;
        }
        RongIM.getInstance().removeFromBlacklist(userId + "", new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                presenter.cancelBlackListUserRequest(userCenterEntity.getIsBlack());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void bindEvent() {
    }


}
