// Stand-in for dingrui's MarqueeView (not served by any reachable registry): only the members this app calls.
package com.marquee.dingrui.marqueeviewlib;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯：单行文字，用 TextView 自带的 marquee 从右向左循环滚动。
 */
public class MarqueeView extends TextView {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    public void setContent(String content) {
        setText(content);
    }

    /** 开始（或接着）滚动 */
    public void continueRoll() {
        setSelected(true);
    }

    public void stopRoll() {
        setSelected(false);
    }
}
