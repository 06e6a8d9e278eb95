/*
 * Shows a text block that collapses to six lines behind a toggle label when it runs longer.
 * setText stores the text, listener and requested state, clears flag and requests layout. The next
 * onLayout measures the laid-out line count once. It then either hides the toggle or posts
 * InnerRunnable, which flips mState between collapsed and expanded and reports the result. A tap
 * on the toggle only clears flag and requests layout, so every tap goes through the same check and
 * runnable.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.util.LoggerUtil;

public class MoreTextView extends LinearLayout {

    protected TextView contentText;
    protected TextView openText;

    private final int DEFAULT_MAX_LINE_COUNT = 6;// 默认最大显示行数
    private final int COLLAPSIBLE_STATE_NONE = 0;// 无折叠功能
    private final int COLLAPSIBLE_STATE_SHRINKUP = 1;// 折叠收起状态
    private final int COLLAPSIBLE_STATE_SPREAD = 2;// 折叠展开状态

    private int mState;
    private boolean isOpen;
    /**
     * False means the next onLayout must re-check the line count. onLayout sets it back to true,
     * so the check runs once per setText or tap, not on every layout pass.
     */
    private boolean flag;
    private OnOpenClickListener listener;

    public MoreTextView(Context context) {
        super(context);
        initView();
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.more_text, this);
        contentText = (TextView) findViewById(R.id.content_text);
        openText = (TextView) findViewById(R.id.open_text);
        openText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                flag = false;
                requestLayout();
            }
        });

    }

    public void setText(String text, OnOpenClickListener listener, boolean isOpen) {
        // Null or empty text hides the whole view and leaves the previous listener, state and text
        // untouched.
        if(TextUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.listener = listener;
            this.isOpen = isOpen;
            contentText.setText(text);
            flag = false;
            // mState is stored as the opposite of what will be shown, because InnerRunnable flips
            // it. isOpen true becomes SHRINKUP and then opens fully; false becomes SPREAD and then
            // collapses.
            if (isOpen) {
                mState = COLLAPSIBLE_STATE_SHRINKUP;
            } else {
                mState = COLLAPSIBLE_STATE_SPREAD;
            }
            requestLayout();
        }
    }

    /**
     * Same steps as the String overload, but the text is handed to the TextView with its spans.
     */
    public void setText(SpannableString text, OnOpenClickListener listener, boolean isOpen) {
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.listener = listener;
            this.isOpen = isOpen;
            contentText.setText(text);
            flag = false;
            if (isOpen) {
                mState = COLLAPSIBLE_STATE_SHRINKUP;
            } else {
                mState = COLLAPSIBLE_STATE_SPREAD;
            }
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if(!flag) {
            flag = true;
            LoggerUtil.d("MoreText", "content-->" + contentText.getText());
            LoggerUtil.d("MoreText", "lines-->" + contentText.getLineCount());
            // Example: 4 laid-out lines marks the text as not collapsible, hides the toggle and
            // reports false. 9 lines posts the runnable.
            if (contentText.getLineCount() <= DEFAULT_MAX_LINE_COUNT) {
                mState = COLLAPSIBLE_STATE_NONE;
                openText.setVisibility(View.GONE);
                contentText.setMaxLines(DEFAULT_MAX_LINE_COUNT + 1);
                if (null != listener) {
                    listener.onOpen(false);
                }
            } else {
                // Posting runs the toggle after the current layout pass instead of changing
                // maxLines and visibility inside it.
                post(new InnerRunnable());
            }
        }
    }

    /**
     * Removes the line limit and relabels the toggle to collapse.
     */
    private void open() {
        contentText.setMaxLines(Integer.MAX_VALUE);
        openText.setVisibility(View.VISIBLE);
        openText.setText("收起");
        mState = COLLAPSIBLE_STATE_SPREAD;
    }

    /**
     * Caps the text at six lines and relabels the toggle to expand.
     */
    private void close() {
        contentText.setMaxLines(DEFAULT_MAX_LINE_COUNT);
        openText.setVisibility(View.VISIBLE);
        openText.setText("展开全文");
        mState = COLLAPSIBLE_STATE_SHRINKUP;
    }

    class InnerRunnable implements Runnable {

        @Override
        public void run() {
            // In the non-collapsible state neither branch runs, so nothing changes and the
            // listener is not called.
            if (mState == COLLAPSIBLE_STATE_SPREAD) {
                close();
                if (null != listener) {
                    listener.onOpen(false);
                }
            } else if (mState == COLLAPSIBLE_STATE_SHRINKUP) {
                open();
                if (null != listener) {
                    listener.onOpen(true);
                }
            }
        }
    }

    /**
     * Receives true when the text is now fully expanded. It receives false when the text is
     * collapsed or too short to collapse.
     */
    public interface OnOpenClickListener {
        void onOpen(boolean isOpen);
    }
}
