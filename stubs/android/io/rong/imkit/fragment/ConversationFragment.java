// Stand-in for RongCloud IM's ConversationFragment (not served by any reachable registry): only the members this app calls.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.Locale;

/**
 * 会话页：上面是本会话的消息列表（来自 RongIM 内存里的消息），下面是输入扩展栏 RongExtension，
 * 它的 id 是应用资源里的 rc_extension。会话由 setUri 的 rong://包名/conversation/类型?targetId=.. 指定。
 * 在输入栏点发送，输入的字 (空白的不发) 作为文字消息经 RongIM.sendMessage 发到这个会话，列表随之刷新。
 */
public class ConversationFragment extends Fragment implements IExtensionClickListener {
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private ArrayAdapter<Message> mAdapter;
    private RongExtension mExtension;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(context);
        mAdapter = new ArrayAdapter<Message>(context, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(summary(getItem(position).getContent()));
                return view;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                if (listener != null) {
                    // Only plain item clicks reach the listener here, and its boolean result is
                    // ignored. RongCloud's fragment also passes long clicks, portrait clicks and
                    // link clicks to it, and skips its own handling when the listener returns
                    // true.
                    listener.onMessageClick(view.getContext(), view, mAdapter.getItem(position));
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mExtension = new RongExtension(context);
        mExtension.setId(getResources().getIdentifier("rc_extension", "id", context.getPackageName()));
        mExtension.setExtensionClickListener(this);
        root.addView(mExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public void setUri(Uri uri) {
        mConversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.ROOT));
        mTargetId = uri.getQueryParameter("targetId");
        mExtension.setConversation(mConversationType, mTargetId);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 离开期间可能发过消息
        refresh();
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        Message message = Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                refresh();
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void refresh() {
        mAdapter.clear();
        mAdapter.addAll(RongIM.getInstance().getMessages(mConversationType, mTargetId));
    }

    private static String summary(MessageContent content) {
        if (content instanceof RichContentMessage) {
            RichContentMessage rich = (RichContentMessage) content;
            return rich.getTitle() + "\n" + rich.getContent();
        }
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        return content.getClass().getSimpleName();
    }
}
