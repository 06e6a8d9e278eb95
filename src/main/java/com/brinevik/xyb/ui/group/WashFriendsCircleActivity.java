/*
 * Shows a paged feed of circle posts in a RecyclerView and loads pages through the presenter. When
 * the presenter reports the result of a like, follow, comment or delete, the code changes the
 * in-memory list directly. The intent extras user_id and type choose the mode: with no user id the
 * right title button opens the posting screen, and with a user id and type -1 it toggles an edit
 * mode where posts can be checked and deleted together. pagNo is shared by the refresh and
 * load-more listeners, getListSuccess and requestOver, so each response replaces or extends the
 * list and stops the matching indicator. A new-message banner is filled both from a saved
 * preference in onResume and from push events delivered over EventBus.
 */
package com.brinevik.xyb.ui.group;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.RefreshEntity;
import com.brinevik.xyb.entity.WashFriendsCircleListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.CommentItemEntity;
import com.brinevik.xyb.ui.find.bean.LikeItemEntity;
import com.brinevik.xyb.ui.find.bean.OkEntity;
import com.brinevik.xyb.ui.find.bean.WashFriendsCircleEntity;
import com.brinevik.xyb.ui.group.adapter.FriendsCircleAdapter;
import com.brinevik.xyb.ui.group.contract.WashFriendsCircleContract;
import com.brinevik.xyb.ui.group.presenter.WashFriendsCirclePresenter;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.util.SharedPreferenceUtils;
import com.brinevik.xyb.view.ActionSheet;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

    public class WashFriendsCircleActivity extends BaseActivity<WashFriendsCirclePresenter> implements WashFriendsCircleContract.View {
    private static final String TAG = "WashFriendsCircleActivi";
    /**
     * Backing list handed to the adapter in initView, so code changes it in place and then
     * notifies the adapter. Every position that arrives from an adapter callback or a presenter
     * result is an index into this list.
     */
    private List<WashFriendsCircleEntity> mList;
    private FriendsCircleAdapter mAdapter;
    /**
     * Page of the most recent request, where 1 means a refresh. getListSuccess reads it to choose
     * between replacing and appending, and requestOver reads it to choose which indicator to stop.
     */
    private int pagNo = 1;
    /**
     * Reply target remembered when a reply screen is opened from a commenter's name. It is
     * consumed by request 100 in onActivityResult and then reset to "" and -1.
     */
    private String clickName = "";
    private long clickId = -1;
    private SwipeToLoadLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout lay_setTop,lay_msg;
    private ImageView img_setTop,img_avatar;
    /**
     * Stays -1 unless the intent carries "type". Any other value turns off new-message handling
     * and, when a user id is present, hides the right title button.
     */
    private int type = -1;
    private long UserId = -1;
    /**
     * Checked post ids, each followed by a comma (for example "12,345,"), sent unchanged to the
     * presenter's delete call. An empty value means nothing is selected.
     */
    private String deleteCircle = "";
    private String commentContentCache = "";
    private String commentPicsCache = "";
    private TextView txt_NewMsg;
    /**
     * Set when a bulk delete request is sent, and cleared again in onFailure.
     */
    private boolean isDelete = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_friends_circle);

        // The presenter must exist before the province check below, because that check already
        // calls into it.
        createPresenter(new WashFriendsCirclePresenter(this));


        // When a non-empty province extra is present, the presenter is asked for dialog data,
        // which comes back through showH5Dialog.
        String province = getIntent().getStringExtra("province");
        if (!TextUtils.isEmpty(province)){
            presenter.getShowDialog(province);
        }


         // Both extras default to -1, and those defaults select the mode used by the title bar,
         // onResume and the push handler.
         UserId = getIntent().getLongExtra("user_id",-1);
         type = getIntent().getIntExtra("type",-1);
        //register EventBus
        EventBus.getDefault().register(this);

        // With no user id the right title shows an icon, and bindEvent sends taps on it to the
        // posting screen unless its text reads "编辑" or "删除".
        if (UserId == -1) {
            Drawable drawable = getResources().getDrawable(R.drawable.seekhelp_home); //这里进行更换设置图片
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 设置图片的范围
            titleBar.getRightText().setCompoundDrawables(drawable, null, null, null);
        }else {
            // Only type -1 gets the "编辑" label, which bindEvent's click handler switches to "删除"
            // to enter selection mode.
            if (type == -1){
                titleBar.getRightText().setText("编辑");
            }else {
                titleBar.getRightText().setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The banner is refreshed from the saved preference each time the screen returns, for
        // example after NewWashFriendsActivity has been opened and the preference cleared.
        if (type == -1){
            //取新消息
            getNewDataNum();
        }



    }

    /**
     * EventBus calls this on the main thread, so views can be updated directly. The push payload
     * under the message key is parsed as JSON; circleCount fills the banner text and circleAvatar
     * is loaded as a 30x30 avatar. A payload that is not valid JSON is caught and leaves the
     * banner as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onPushNewEvent(Bundle bundle) {
        if (type != -1) {
            return;
        }
        if (bundle != null){
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            try {
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.has("circleCount")){
                    // When the application reports user id 999, the banner is hidden and the
                    // avatar is left untouched.
                    if (XYBApplication.getInstance().getUserId_2() == 999){
                        lay_msg.setVisibility(View.GONE);

                        return ;
                    }
                    lay_msg.setVisibility(View.VISIBLE);
                    String circleCount = jsonObject.getString("circleCount");
                    txt_NewMsg.setText(circleCount+"条未读消息");
                }
                if (jsonObject.has("circleAvatar")){
                    String circleAvatar = jsonObject.getString("circleAvatar");
                    if (!TextUtils.isEmpty(circleAvatar)){
                        ImageUtil.loadImageAvatar(WashFriendsCircleActivity.this, circleAvatar, 30, 30, img_avatar);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void initView() {
        // mList and mAdapter are created here, and bindEvent uses mAdapter, so this method must
        // run before bindEvent.
        mList = new ArrayList<>();
        swipeRefreshLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        lay_setTop = findViewById(R.id.lay_setTop);
        img_setTop = findViewById(R.id.img_setTop);
        txt_NewMsg = findViewById(R.id.txt_Msg);
        img_avatar = findViewById(R.id.img_avatar);
        lay_msg = findViewById(R.id.lay_msg);
        lay_msg.setOnClickListener(this);
        img_setTop.setOnClickListener(this);


        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator animator= mRecyclerView.getItemAnimator();
        // Turning off change animations stops notifyItemChanged, which is called after every like,
        // follow or check toggle, from cross-fading the row.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        mAdapter = new FriendsCircleAdapter(this, mList, false);
        DividerItemDecoration lin = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        lin.setDrawable(ContextCompat.getDrawable(this, R.drawable.horizontal_lin_3));
        mRecyclerView.addItemDecoration(lin);
        mRecyclerView.setAdapter(mAdapter);

        // The layout starts in its refreshing state, and the first page that arrives with pagNo 1
        // ends it through requestOver.
        swipeRefreshLayout.setRefreshing(true);

        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener());
    }


    /**
     * Same parsing as the push handler, but the source is the JSON saved under
     * "push_new_wash_data". An empty value hides the banner, and user id 999 also hides it before
     * any parsing.
     */
    private void getNewDataNum(){
        String dataNew = SharedPreferenceUtils.getString("push_new_wash_data",this);

        if (!TextUtils.isEmpty(dataNew)){
            if (XYBApplication.getInstance().getUserId_2() == 999){
                lay_msg.setVisibility(View.GONE);

                return ;
            }
            lay_msg.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject(dataNew);
                if (jsonObject.has("circleCount")){
                    String circleCount = jsonObject.getString("circleCount");
                    txt_NewMsg.setText(circleCount+"条未读消息");
                }
                if (jsonObject.has("circleAvatar")){
                    String circleAvatar = jsonObject.getString("circleAvatar");
                    if (!TextUtils.isEmpty(circleAvatar)){
                        ImageUtil.loadImageAvatar(WashFriendsCircleActivity.this, circleAvatar, 30, 30, img_avatar);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            lay_msg.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindEvent() {
        // The right title text works as a three-state switch decided by its current label: "删除"
        // confirms a bulk delete, "编辑" enters selection mode, and anything else opens the posting
        // screen with request 101. Each branch runs only when AppUtils.toNotLogin returns true.
        titleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtils.toNotLogin(WashFriendsCircleActivity.this)) {

                    if (titleBar.getRightText().getText().equals("删除")){
                        // A delete with nothing checked only shows a toast and sends no request.
                        if (!TextUtils.isEmpty(deleteCircle)){
                            showAlertDialog_delete();
                        }else {
                            showToast("请选中要删除的动态");
                        }
                    }else if (titleBar.getRightText().getText().equals("编辑")){
                        // Switching the label to "删除" and telling the adapter to show images puts
                        // every row into selection mode.
                        titleBar.getRightText().setText("删除");
                        mAdapter.setShowImage(true);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        startActivityForResult(new Intent(WashFriendsCircleActivity.this, SendCilclePostingActivity.class), 101);
                    }
                }
            }
        });

        mAdapter.setOnItemClick(onItemClick);

        swipeRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    /**
     * Tapping the banner clears the saved data before opening the new-messages screen, so onResume
     * hides the banner on the way back. The top button scrolls to position 0 with no offset.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay_msg){
            SharedPreferenceUtils.putString("push_new_wash_data","",WashFriendsCircleActivity.this);
            startActivity(new Intent(WashFriendsCircleActivity.this,NewWashFriendsActivity.class));
        }else if (v.getId() == R.id.img_setTop){
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            manager.scrollToPositionWithOffset(0,0);
        }
    }


    /**
     * The page number is raised before the request, so getListSuccess sees pagNo greater than 1
     * and appends the rows.
     */
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            ++pagNo;
            presenter.getDataList(UserId,pagNo);
        }
    };

    /**
     * Resetting to 1 makes getListSuccess replace the whole list and makes requestOver stop the
     * refresh spinner.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            pagNo = 1;
            presenter.getDataList(UserId,pagNo);
        }
    };


    private FriendsCircleAdapter.onItemClick onItemClick = new FriendsCircleAdapter.onItemClick() {
        @Override
        public void onItemClick(int position) {

        }

        @Override
        public void onBottomClick(LikeItemEntity item, int position) {
            Log.e(TAG, "onBottomClick: "+position );
        }

        @Override
        public void avatarClick(int position) {
            if (AppUtils.toNotLogin(WashFriendsCircleActivity.this)) {
                // Opens the user center for the poster of the tapped row, identified by that
                // entity's user id.
                startActivity(new Intent(WashFriendsCircleActivity.this, UserCenterActivity.class).putExtra("user_id", mList.get(position).getUserId()));
            }
        }

        @Override
        public void focusClick(int position) {
            //关注
            if (AppUtils.toNotLogin(WashFriendsCircleActivity.this)) {
                WashFriendsCircleEntity entity = mList.get(position);
                // A non-zero isFollow is treated as a follow record id and passed to the unfollow
                // call, while zero follows by user id. focusSuccess stores the returned id and
                // unFocusSuccess sets it back to 0, which keeps this test in step.
                if (entity.getIsFollow() != 0) {
                    presenter.sendUnFocus(entity.getIsFollow(), position);
                } else {
                    presenter.sendFocus(entity.getUserId(), position);
                }
            }
        }

        @Override
        public void praiseClick(int position) {
            //点赞
            if (AppUtils.toNotLogin(WashFriendsCircleActivity.this)) {
                WashFriendsCircleEntity entity = mList.get(position);

                // isLike is 0 when not liked, so flag 0 likes by post id. Otherwise flag 1 sends
                // the stored like record id, which noPraiseSuccess later matches against the like
                // rows.
                if (entity.getIsLike() == 0) {
                    presenter.sendPraise(0, entity.getId(), position);
                } else {
                    presenter.sendPraise(1, entity.getIsLike(), position);
                }
            }
        }

        @Override
        public void mDeleteComment(CommentItemEntity item, int position, int commentPosition) {
            //删除评论
            if (AppUtils.toNotLogin(WashFriendsCircleActivity.this)) {
                // The delete sheet is offered only when the comment's author is the current user;
                // any other tap does nothing.
                if (item.getUserId() == XYBApplication.getInstance().getUserId_2()) {
                    showActionSheet(item.getId(), position, commentPosition);
                }
            }
        }

        @Override
        public void commentNameClick(int position, long circleId, String name, int commentPosition) {
            //评论
            if (AppUtils.toNotLogin(WashFriendsCircleActivity.this)) {
                // circleId is compared with the current user id. A tap on your own name offers
                // deletion of that comment. A tap on anyone else's name stores them as the reply
                // target and opens the comment screen with request 100.
                if (circleId == XYBApplication.getInstance().getUserId_2()) {
                    showActionSheet(mList.get(position).getCommentRows().get(commentPosition).getId(), position, commentPosition);
                } else {
                    clickName = name;
                    clickId = circleId;
                    Intent intent = new Intent(WashFriendsCircleActivity.this, CommentActivity.class);

                    intent.putExtra("post_id", mList.get(position).getId());
                    intent.putExtra("comment_content", commentContentCache);
                    intent.putExtra("comment_pics", commentPicsCache);
                    intent.putExtra("position", position);
                    intent.putExtra("type", circleId);
                    intent.putExtra("name_url", name);
                    // The trailing l makes this a long extra, so the receiver has to read it as a
                    // long.
                    intent.putExtra("choose_type", -2l);
                    startActivityForResult(intent, 100);
                    // 竖向的动画
                    overridePendingTransition(R.anim.slide_in_bottom,
                            R.anim.slide_out_bottom);
                }
            }
        }

        @Override
        public void commentClick(int position) {
            //评论
            if (AppUtils.toNotLogin(WashFriendsCircleActivity.this)) {
                // This is a plain comment, so clickName and clickId are not touched here.
                Intent intent = new Intent(WashFriendsCircleActivity.this, CommentActivity.class);
                intent.putExtra("post_id", mList.get(position).getId());
                intent.putExtra("comment_content", commentContentCache);
                intent.putExtra("comment_pics", commentPicsCache);
                intent.putExtra("position", position);
                intent.putExtra("position", position);
                intent.putExtra("choose_type", -2l);
                startActivityForResult(intent, 100);
                // 竖向的动画
                overridePendingTransition(R.anim.slide_in_bottom,
                        R.anim.slide_out_bottom);
            }
        }

        @Override
        public void ImageViewClick(int position) {
            if (AppUtils.toNotLogin(WashFriendsCircleActivity.this)) {

                WashFriendsCircleEntity entity = mList.get(position);
                // Each tap toggles the post's check flag and keeps deleteCircle in step with it.
                if (entity.isCheck()){
                    entity.setCheck( false);
                    // remove only the whole id, not a suffix of another id
                    deleteCircle = ("," + deleteCircle).replace("," + entity.getId() + ",", ",").substring(1);
                }else {
                    entity.setCheck( true);
                    // Appends the id with its trailing comma, so "" becomes "12,".
                    deleteCircle = deleteCircle + (entity.getId()+",");
                }
                mAdapter.notifyItemChanged(position);
            }
        }
    };

    @Override
    public void getDataSuccess(WashFriendsCircleEntity entity) {

    }

    @Override
    public void getListSuccess(WashFriendsCircleListEntity entity) {
        // Page 1 replaces the list; any later page is appended after the rows already shown.
        if (pagNo==1){
            mList.clear();
            mList.addAll(entity.getRows());
        }else {
            mList.addAll(entity.getRows());
        }
        requestOver();

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void praiseSuccess(OkEntity entity, int position) {
        showToast("点赞成功");
        WashFriendsCircleEntity wfEntity = mList.get(position);
        List<LikeItemEntity> rows = wfEntity.getLikeRows();
        LikeItemEntity mItem = new LikeItemEntity();
        XYBApplication iApp = XYBApplication.getInstance();
        // The count always goes up by one. A like row is added only when the post was not already
        // liked, and its id is the one the server returned, which is also stored as isLike for a
        // later unlike.
        wfEntity.setLikeNum(wfEntity.getLikeNum()+1);
        if (wfEntity.getIsLike()==0) {
            wfEntity.setIsLike(entity.getResult());
            mItem.setId(entity.getResult());
            mItem.setUserId(iApp.getUserId_2());
            mItem.setAvatar(iApp.getAvatar());
            rows.add(mItem);
        }
        mAdapter.notifyItemChanged(position);
    }


    @Override
    public void noPraiseSuccess(AddOkEntity entity, int position,long circleId) {

        showToast("取消点赞成功");
        WashFriendsCircleEntity wfEntity = mList.get(position);
        List<LikeItemEntity> rows = wfEntity.getLikeRows();

        // circleId here is the like record id that praiseClick sent. The loop keeps the last
        // matching row and removes it; if no row matches, only the flag and count change.
        wfEntity.setIsLike(0);
        wfEntity.setLikeNum(wfEntity.getLikeNum()-1);
        int index = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getId()==circleId){
                index = i;
            }
        }
        if (index != -1) {
            rows.remove(index);
        }
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void focusSuccess(long entity, int position) {
        showToast("关注成功");
        // Storing the returned id makes the next tap on follow send it to the unfollow call.
        mList.get(position).setIsFollow(entity);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void unFocusSuccess(int position) {
        showToast("取消关注成功");
        mList.get(position).setIsFollow(0);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
        // Stops whichever indicator pagNo points at, so a failed load does not leave the spinner
        // running.
        requestOver();
        if (isDelete){
            isDelete = false;
        }
    }

    @Override
    public void onDeleteSuccess(int position, int commentPosition) {
        showToast("评论删除成功");
        // commentPosition indexes the comment rows of the post at position, using the same indexes
        // that were passed to the delete call.
        mList.get(position).getCommentRows().remove(commentPosition);
        mAdapter.notifyItemChanged(position);

    }

    @Override
    public void onDeleteCircleSuccess(String message) {
        // Leaves selection mode and clears the id list. Every checked entity is then removed from
        // mList before the adapter is notified again.
        deleteCircle = "";
        mAdapter.setShowImage(false);
        mAdapter.notifyDataSetChanged();
        titleBar.getRightText().setText("编辑");

        Iterator<WashFriendsCircleEntity> iterator = mList.iterator();
        while (iterator.hasNext()){
            WashFriendsCircleEntity entity = iterator.next();
            if (entity.isCheck()){
                iterator.remove();
            }
        }
        showToast("删除成功");
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void showH5Dialog(HttpDialogBean showDialog) {

        mDialog.showH5Dialog(showDialog);
    }


    /**
     * The indicator to stop is chosen by pagNo: 1 ends the refresh spinner and anything higher
     * ends load-more. Nothing happens if the layout was never found.
     */
    private void requestOver() {
        if (swipeRefreshLayout != null) {
            if (pagNo == 1) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                swipeRefreshLayout.setLoadingMore(false);
            }
        }
    }

    private void showActionSheet(final long id, final int position, final int commentPosition) {

        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // Index 0 is the only other button, "删除该条评论". The result comes back through
                // onDeleteSuccess with the same position and commentPosition.
                if (index == 0) {
                    presenter.deleteConment(id, position, commentPosition);
                }
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }
        };

        ActionSheet.createBuilder(WashFriendsCircleActivity.this,
                getSupportFragmentManager()).setCancelButtonTitle("取消")

                .setOtherButtonTitles("删除该条评论").setCancelableOnTouchOutside(true)
                .setListener(listener).show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so clickName and clickId keep their values.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100://评论
                int position = data.getIntExtra("position", -1);
                // The comment screen returns the new comment's id under "comment_pics". It must be
                // a decimal integer string for parseInt below; an empty id or a position of -1
                // skips the update.
                String contentId = data.getStringExtra("comment_pics");
                String commentContent = data.getStringExtra("comment_content");

                if (position != -1 && !TextUtils.isEmpty(contentId)) {

                    List<CommentItemEntity> rows = mList.get(position).getCommentRows();
                    // A post with no comments may have a null list, so one is created and attached
                    // before the new comment is inserted.
                    if (rows == null) {
                        rows = new ArrayList<>();
                        mList.get(position).setCommentRows(rows);
                    }
                    CommentItemEntity mEntity = new CommentItemEntity();

                    XYBApplication iApp = XYBApplication.getInstance();
                    mEntity.setAvatar(iApp.getAvatar());
                    mEntity.setId(Integer.parseInt(contentId));
                    mEntity.setAddTimeStr("刚刚");
                    mEntity.setUserName(iApp.getUserName());
                    mEntity.setUserId(iApp.getUserId_2());
                    mEntity.setContent(commentContent);
                    // The reply fields are filled only when a name tap set a target, and they are
                    // reset afterwards so the next comment is not marked as a reply.
                    if (!TextUtils.isEmpty(clickName) && clickId != -1) {
                        mEntity.setReplyUserName(clickName);
                        mEntity.setReplyUserId(clickId);
                        clickId = -1;
                        clickName = "";
                    }
                    // The new comment goes in at index 0 so it appears first, with "刚刚" as its
                    // time text.
                    rows.add(0, mEntity);
                    mAdapter.notifyItemChanged(position);
                }
                break;
            case 101:

                // After returning from the posting screen, the layout is set to refreshing again.
                swipeRefreshLayout.setRefreshing(true);


                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so EventBus no longer holds
        // a reference to the destroyed activity.
        super.onDestroy();
        //unregister EventBus
        EventBus.getDefault().unregister(this);
    }


    private void showAlertDialog_delete() {

        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();

        View mRootView = (LayoutInflater.from(this).inflate(R.layout.dialog_double_btn, null));

        mAlertDialog.setView(mRootView);
        // The dialog is shown before its window content is replaced by the custom layout, and the
        // three views are then found inside that layout.
        mAlertDialog.show();
        mAlertDialog.getWindow().setContentView(R.layout.dialog_double_btn);

        TextView message = (TextView) mAlertDialog.findViewById(R.id.message);
        TextView cancel = (TextView) mAlertDialog.findViewById(R.id.cancel);
        TextView confirm = (TextView) mAlertDialog.findViewById(R.id.confirm);

        message.setText("确定要删除该条动态吗？");
        cancel.setText("取消");
        confirm.setText("确定");

        // Cancel leaves selection mode and restores the "编辑" label, without clearing deleteCircle
        // or the check flags.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleBar.getRightText().setText("编辑");
                mAdapter.setShowImage(false);
                mAdapter.notifyDataSetChanged();
                mAlertDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the whole comma-terminated id list. The reply arrives through
                // onDeleteCircleSuccess or onFailure, which clears isDelete.
                presenter.deleteCilcle(deleteCircle);
                isDelete = true;
                mAlertDialog.dismiss();
            }
        });
    }


    /**
     * When scrolling stops, the back-to-top button is shown if the last fully visible position is
     * 10 or more, so it appears once the eleventh row is fully visible and hides otherwise.
     */
    public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
        private boolean isSlidingToLeft = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastItem = manager.findLastCompletelyVisibleItemPosition();
                int ItemCount = manager.getItemCount();
//                        滚动第十条含头布局，显示指示器
                if (lastItem>=10) {
                    lay_setTop.setVisibility(View.VISIBLE);
                }else {
                    lay_setTop.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            isSlidingToLeft = dx > 0;
        }
    }


    /**
     * Runs on the main thread and reacts only to the exact content "帖子发布成功", by showing a "发布成功"
     * status dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void setRefresh(RefreshEntity entity) {
        if ("帖子发布成功".equals(entity.getContent())){
            mDialog.showStatusDialog("发布成功",-1,true);
        }
    }
}
