// Stand-in for RongCloud IM's RongExtension (not served by any reachable registry): only the members this app calls.
package io.rong.imkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imlib.model.Conversation;

/**
 * 会话页底部的输入扩展栏：一个纵向 LinearLayout，记住所在的会话页和会话对象。
 */
public class RongExtension extends LinearLayout {
    private Fragment mFragment;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public void setConversation(Conversation.ConversationType conversationType, String targetId) {
        mConversationType = conversationType;
        mTargetId = targetId;
    }

    public String getTargetId() {
        return mTargetId;
    }

    /** 只被 MyRongExtension 用作字段类型 */
    public enum VisibilityState {
    }
}
