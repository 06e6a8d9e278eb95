/*
 * Hosts a Rong IM chat screen whose peer, type and title come from the intent's data URI. onCreate
 * builds the presenter, asks for the scrolling notice, wires the header, then reads the URI, loads
 * the chat fragment and requests the peer's profile. Intents with the "rong" scheme may also
 * reconnect to the IM server before the fragment is reloaded. The profile, once loaded, drives the
 * follow button. The isMarch flag ties the notice banner to the start and stop lifecycle.
 */
package com.brinevik.xyb.ui.common.im;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.UserCenterEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.im.contract.ConversationContract;
import com.brinevik.xyb.ui.common.im.presenter.ConversationPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.ActionSheet;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

/**
 * 聊天主界面
 */
public class ConversationActivity extends BaseActivity<ConversationPresenter> implements ConversationContract.View, View.OnClickListener {

    private TextView mTitle;
    private RelativeLayout mBack;
    /**
     * Set once by getIntentDate and read again by enterFragment, including from the reconnect
     * callback.
     */
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private PopupWindow popupWindow;
    private String title;

    private TextView txt_attention;

    private ImageView img_back;
    private ImageView img_delete;

    /**
     * Stays null until onUserCenterSuccess; the follow button re-requests it while it is missing.
     */
    private UserCenterEntity userCenterEntity;
    private RelativeLayout re_top;
    private MarqueeView marqueenTextView;
    /**
     * Becomes true only when a non-empty notice arrives; onStart and onStop roll the marquee only
     * after that.
     */
    private boolean isMarch = false;
    private String mTargetIds;
    /**
     * True only when the canask query parameter is exactly "1", ignoring case.
     */
    private boolean canask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        marqueenTextView = findViewById(R.id.tv_runHorseLamp1);
        // Created before the first presenter call, since getNotice and getIntentDate both use it.
        createPresenter(new ConversationPresenter(this));
        presenter.getNotice();

        Intent intent = getIntent();

        // Must run before getIntentDate, because setActionBarTitle writes to mTitle, which is
        // found here.
        setActionBar();//设置actionBar

        // getIntentDate reads intent.getData() with no null check, so this screen needs a data
        // URI.
        getIntentDate(intent);

        // Runs after getIntentDate because it may call enterFragment, which needs
        // mConversationType and mTargetId.
        isReconnect(intent);

        // This is a static setter on RongIM, so it is registered again on every onCreate.
        RongIM.setConversationBehaviorListener(new MyConversationBehaviorListener());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isMarch) {
            marqueenTextView.setVisibility(View.VISIBLE);
            marqueenTextView.continueRoll();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isMarch)
            marqueenTextView.stopRoll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        marqueenTextView.destroyDrawingCache();
    }

    private void getIntentDate(Intent intent) {
        // Example: data ".../conversation/private?targetId=42&title=Ann" gives title "Ann",
        // targetId "42", and the last segment "private" becomes PRIVATE below. A segment that is
        // not a type name makes valueOf throw IllegalArgumentException.
        title = intent.getData().getQueryParameter("title");
        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        String s = intent.getData().getQueryParameter("canask");
        canask = !TextUtils.isEmpty(s) && s.equalsIgnoreCase("1");
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        enterFragment(mConversationType, mTargetId);
        setActionBarTitle(title);
        presenter.userCenterRequest(mTargetId);
    }

    /**
     * 加载会话页面 ConversationFragment
     *
     * @param mConversationType 会话类型
     * @param mTargetId         根据不同的 conversationType，可能是聊天 ID，群组 ID，聊天室 ID，客服 ID 或公众服务号 ID
     */
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        // The cast holds only if the layout declares a NewConversationFragment under this id.
        // setCanAsk needs the fragment's view to exist already.
        NewConversationFragment fragment = (NewConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        fragment.setCanAsk(true);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        fragment.setUri(uri);
    }


    /**
     * 收到push或通知过来时，重新建立连接
     */
    private void isReconnect(Intent intent) {
        // Only rong-scheme intents are handled. With push=true it always reconnects; otherwise it
        // reloads the fragment if a client exists, and reconnects if not.
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
            System.out.println(".......push或通知过来.......");
            if (intent.getData().getQueryParameter("push") != null
                    && intent.getData().getQueryParameter("push").equals("true")) {
                reconnect(null);
            } else {
                if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
                    enterFragment(mConversationType, mTargetId);
                } else {
                    reconnect(null);
                }
            }
        }
    }

    private void setActionBar() {
        mTitle = findViewById(R.id.txt1);
        mBack = findViewById(R.id.back);
        img_back = findViewById(R.id.img1);
        txt_attention = findViewById(R.id.txt_attention);
        re_top = findViewById(R.id.re_top);
        img_delete = findViewById(R.id.img_delete);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                re_top.setVisibility(View.GONE);
            }
        });

        txt_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Until the profile arrives, a tap retries the request and tells the user to try
                // again later.
                if (userCenterEntity == null) {
                    presenter.userCenterRequest(mTargetId);
                    showToast("获取数据异常，请稍后再试");
                    return;
                }
                // An isFav of 0 means not followed, so the tap follows by user id. Otherwise it
                // cancels, passing the stored isFav value rather than the user id.
                if (userCenterEntity.getIsFav() == 0) {
                    presenter.addAttentionRequest(userCenterEntity.getUserId());
                } else {
                    presenter.cancelAttentionRequest(userCenterEntity.getIsFav());
                }
            }
        });
    }

    private void setActionBarTitle(String title) {
        mTitle.setText(title);
    }


    /**
     * 仅在主进程中连接服务器，连接成功后加载会话页面
     *
     * @param token
     */
    private void reconnect(String token) {
        // Connects only when the current process name equals the package name. In any other
        // process nothing happens, and the fragment is not reloaded.
        if (getApplicationInfo().packageName.equals(AppUtils.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String s) {
                    // On success the fragment is loaded again with the current target. The token
                    // and error callbacks do nothing.
                    enterFragment(mConversationType, mTargetId);

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        // txt_black adds the target to the Rong blacklist and txt_report removes it. Any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.txt_black:

                RongIM.getInstance().addToBlacklist(mTargetId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        showToast("拉黑成功");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        showToast("拉黑失败");
                    }
                });

                break;

            case R.id.txt_report:

                RongIM.getInstance().removeFromBlacklist(mTargetId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        showToast("已移除黑名单");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        showToast("移除失败");
                    }
                });

                break;
        }
    }

    @Override
    public void onUserCenterSuccess(UserCenterEntity userCenterEntity) {
        this.userCenterEntity = userCenterEntity;
        // A non-zero isFav shows the followed text and background; 0 shows the follow style.
        txt_attention.setText(userCenterEntity.getIsFav() != 0 ? "已关注" : "关注");
        txt_attention.setBackgroundResource(userCenterEntity.getIsFav() != 0 ? R.drawable.attention_bg_hor : R.drawable.attention_bg_nor);
    }

    @Override
    public void onAttentionSuccess(long isFav) {
        // userCenterEntity is non-null here because the follow requests are sent only after the
        // null check in the header listener.
        userCenterEntity.setIsFav(isFav);
        txt_attention.setText(isFav != 0 ? "已关注" : "关注");
        txt_attention.setBackgroundResource(isFav != 0 ? R.drawable.attention_bg_hor : R.drawable.attention_bg_nor);
        showToast(isFav != 0 ? "关注成功" : "取消关注成功");
    }

    @Override
    public void onFailure(String s) {
        showToast(s);
    }

    @Override
    public void onComplaintsSuccess(ResultEntity result) {
        showToast("举报成功");
    }

    @Override
    public void onGetNoticeSussess(ResultEntity result) {
        // Only the first non-empty notice is applied; once isMarch is true, later results are
        // ignored. Empty content keeps the banner hidden.
        if(!isMarch){
            if(!TextUtils.isEmpty(result.getContent())){
                isMarch=true;
                re_top.setVisibility(View.VISIBLE);
                marqueenTextView.setContent(result.getContent());
            }else {
                isMarch=false;
                re_top.setVisibility(View.GONE);
            }
        }
    }

    private void showComplaintsActionSheet() {
        ActionSheet.ActionSheetListener actionSheetListener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // Indices 0 to 3 follow the button title order given below, so the two lists must
                // change together. Each report passes -1, -1 and the reason text.
                switch (index) {
                    case 0:
                        presenter.complaintsRequest(-1, -1, "垃圾信息");
                        break;
                    case 1:
                        presenter.complaintsRequest(-1, -1, "广告推广");
                        break;
                    case 2:
                        presenter.complaintsRequest(-1, -1, "政治敏感");
                        break;
                    case 3:
                        presenter.complaintsRequest(-1, -1, "内容涉黄");
                        break;
                }
            }
        };
        // Tapping outside cancels the sheet. onDismiss does nothing, so cancelling sends no
        // report.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("垃圾信息", "广告推广", "政治敏感", "内容涉黄")
                .setCancelableOnTouchOutside(true)
                .setListener(actionSheetListener).show();
    }
}
