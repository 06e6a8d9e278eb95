// Stand-in for RongCloud IM's RongExtension (not served by any reachable registry): only the members this app calls.
package io.rong.imkit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imlib.model.Conversation;

/**
 * 会话页底部的输入扩展栏：一个纵向 LinearLayout，记住所在的会话页和会话对象；里面是输入框
 * (id rc_edit_text) 和发送按钮 (rc_send_toggle，输入框里有字时才显示)，点发送把输入的字交给
 * setExtensionClickListener 设的监听 (会话页) 并清空输入框。
 */
public class RongExtension extends LinearLayout {
    private Fragment mFragment;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private IExtensionClickListener mExtensionClickListener;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        initInputBar(context);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initInputBar(context);
    }

    /**
     * Builds only an edit box and a send button in code; RongCloud's extension inflates its own
     * layout with voice, emoji and plugin panels.
     */
    private void initInputBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        final EditText editText = new EditText(context);
        editText.setId(appId(context, "rc_edit_text"));
        final Button send = new Button(context);
        send.setId(appId(context, "rc_send_toggle"));
        send.setText("发送");
        send.setVisibility(GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                send.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                editText.setText("");
                if (mExtensionClickListener != null) {
                    mExtensionClickListener.onSendToggleClick(v, text);
                }
            }
        });
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 应用资源里的 id (没有时为 NO_ID) */
    private static int appId(Context context, String name) {
        // Ids come from the app's resources, not the kit's; if the app defines none, the views get
        // NO_ID.
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : NO_ID;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        mExtensionClickListener = listener;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Only stores the values; unlike RongCloud's, no plugins or extension modules are loaded for
     * the conversation.
     */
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
