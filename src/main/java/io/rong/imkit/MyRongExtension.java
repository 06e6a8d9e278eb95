/*
 * Subclasses RongExtension and, in both constructors, builds its own input bar after the parent's
 * setup. It inflates the extension bar, finds the switch, container and plugin areas, then stacks
 * a text-input layout and a voice-input layout inside the container. Text input starts visible and
 * voice input starts hidden, so swapping input modes means toggling those two views. The edit
 * text, send toggle and plus button are then looked up from the bar and stored in fields.
 */
package io.rong.imkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.rong.imkit.actions.IMoreClickAdapter;
import io.rong.imkit.emoticon.EmoticonTabAdapter;
import io.rong.imkit.plugin.PluginAdapter;

import java.util.List;

public class MyRongExtension extends RongExtension {
    private static final String TAG = "RongExtension";

    boolean collapsed;
    private boolean hasEverDrawn;
    boolean isKeyBoardActive;
    private RongExtension.VisibilityState lastState;

    private InputBar.Style mStyle;
    private ViewGroup mExtensionBar;// 底部栏
    private LinearLayout mMainBar;
    private EditText mEditText;// 主输入框
    private ViewGroup mSwitchLayout;// 输入方式切换按钮
    private ViewGroup mContainerLayout;// 输入栏切换显示的布局，如 普通输入和语音输入
    private ViewGroup mPluginLayout;// 加号布局,主要用于切换

    private ImageView mVoiceToggle;
    private ImageView mPSMenu;
    private ViewGroup mMenuContainer;
    private FrameLayout mSendToggle;
    private ImageView mEmoticonToggle;// 主界面默认的emoji
    private ImageView mPluginToggle;// 主界面默认的+号按钮

    /**
     * 公众号菜单分割线
     */
    private View mPSDivider;

    /**
     * 用于显示语音的View
     */
    private View mVoiceInputToggle;
    private View.OnClickListener mVoiceToggleClickListener;

    int isClick = 0;

    /**
     * 文本输入布局
     */
    private View mEditTextLayout;

    private IMoreClickAdapter moreClickAdapter;

    private EmoticonTabAdapter mEmotionTabAdapter;
    private List<InputMenu> mInputMenuList;
    private IExtensionClickListener mExtensionClickListener;
    private List<IExtensionModule> mExtensionModuleList;
    private String mUserId;
    private String mTargetId;
    private PluginAdapter mPluginAdapter;

    int originalBottom;
    int originalTop;

    public MyRongExtension(Context context) {
        super(context);
        // Both constructors run the same setup once the parent constructor has finished.
        hasInitData();
    }

    public MyRongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        hasInitData();
    }

    /**
     * Builds the input-bar view tree and stores its parts in fields. Any later method that uses
     * those fields depends on this having run.
     */
    private void hasInitData() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getContext().getResources().getColor(R.color.rc_extension_normal));

        // Inflated with a null parent, so the bar is not attached to this view here, and layout
        // params from the XML root are not applied.
        mExtensionBar = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.rc_ext_extension_bar, null);
        mMainBar = (LinearLayout) mExtensionBar.findViewById(R.id.ext_main_bar);

        mSwitchLayout = (ViewGroup) mExtensionBar.findViewById(R.id.rc_switch_layout);
        mContainerLayout = (ViewGroup) mExtensionBar.findViewById(R.id.rc_container_layout);
        mPluginLayout = (ViewGroup) mExtensionBar.findViewById(R.id.rc_plugin_layout);

        // Inflated detached, then added with addView, so the text-input layout becomes the
        // container's first child.
        mEditTextLayout = LayoutInflater.from(getContext()).inflate(R.layout.rc_ext_input_edit_text, null);
        mEditTextLayout.setVisibility(VISIBLE);
        mContainerLayout.addView(mEditTextLayout);

        // attachToRoot is true, so the voice layout goes straight into mContainerLayout. Its
        // toggle is then found by id in the container, not from the returned view.
        LayoutInflater.from(getContext()).inflate(R.layout.rc_ext_voice_input, mContainerLayout, true);
        mVoiceInputToggle = mContainerLayout.findViewById(R.id.rc_audio_input_toggle);
        mVoiceInputToggle.setVisibility(GONE);

        // The edit text sits in mEditTextLayout, which is now inside the container within the bar,
        // so a lookup from mExtensionBar reaches it.
        mEditText = (EditText) mExtensionBar.findViewById(R.id.rc_edit_text);
        mSendToggle = (FrameLayout) mExtensionBar.findViewById(R.id.rc_send_toggle);
        mPluginToggle = (ImageView) mExtensionBar.findViewById(R.id.rc_plugin_toggle);
    }

}
