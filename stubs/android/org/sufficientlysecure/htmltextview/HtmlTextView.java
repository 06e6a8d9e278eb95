// Stand-in for HtmlTextView (org.sufficientlysecure.htmltextview, not served by any reachable registry): only the members this app calls.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示 HTML 的 TextView：用 android.text.Html 解析，链接可以点。
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        // This is plain Html.fromHtml, without HtmlTextView's own handling of images, lists or
        // code blocks.
        setText(Html.fromHtml(html));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
