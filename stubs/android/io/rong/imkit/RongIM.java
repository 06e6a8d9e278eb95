// Stand-in for RongCloud IM's RongIM (not served by any reachable registry): only the members this app calls.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 融云 IM 入口。这里连不上融云服务器：connect 总是回调 onError；
 * 发出的消息和黑名单都只保存在本进程内存里。
 */
public class RongIM {
    private static final RongIM sInstance = new RongIM();
    private static ConversationBehaviorListener sBehaviorListener;
    private static UserInfoProvider sUserInfoProvider;

    /** 会话（类型/目标 id）到它的消息 */
    private final Map<String, List<Message>> mMessages = new HashMap<>();
    private final Set<String> mBlacklist = new HashSet<>();

    public static RongIM getInstance() {
        return sInstance;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        // 没有可连的融云服务器
        callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        sBehaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return sBehaviorListener;
    }

    /**
     * isCacheUserInfo is ignored here. In RongCloud it decides whether IMKit caches the user info
     * that the provider returns.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    /**
     * 以 rong://包名/conversation/private?targetId=..&title=.. 打开本应用的会话页。
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName()));
    }

    /**
     * Here the callbacks run at once on the caller's thread, before this method returns, and
     * pushContent and pushData are ignored. RongCloud reports onSuccess or onError later, once its
     * server answers, and uses the push texts for the offline notification.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        message.setMessageDirection(Message.MessageDirection.SEND);
        String key = message.getConversationType() + "/" + message.getTargetId();
        if (!mMessages.containsKey(key)) {
            mMessages.put(key, new ArrayList<Message>());
        }
        mMessages.get(key).add(message);
        callback.onAttached(message);
        callback.onSuccess(message);
    }

    /**
     * 一个会话里的消息，按发送先后。
     */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = mMessages.get(type + "/" + targetId);
        return messages != null ? messages : new ArrayList<Message>();
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        mBlacklist.add(userId);
        callback.onSuccess();
    }

    public void removeFromBlacklist(String userId, RongIMClient.OperationCallback callback) {
        mBlacklist.remove(userId);
        callback.onSuccess();
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }
}
