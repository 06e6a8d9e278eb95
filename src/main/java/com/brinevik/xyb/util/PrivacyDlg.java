/*
 * Shows a centered consent dialog whose text turns every 《…》 title into a tappable link, and
 * records the answer with SharedUtil.saveInt under the key agree. onCreate inflates the layout,
 * binds the views and styles the text, and onViewClicked then handles the two buttons. Agreeing
 * stores 1, dismisses the dialog and calls windos.ok() if a callback was given. Closing stores 0
 * and finishes the host activity.
 */
package com.brinevik.xyb.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.web.WebActivity;

public class PrivacyDlg extends Dialog {
    @BindView(R.id.tv_privacy_content)
    TextView tvPrivacyContent;
    Context context;
    private Windos windos;

    /**
     * Without a callback, agreeing only stores the choice and dismisses.
     */
    public PrivacyDlg(Context context) {
        super(context, R.style.bottom_dialog2);
        this.context=context;
    }


    public PrivacyDlg(Context context, Windos windos) {
        super(context, R.style.bottom_dialog2);
        this.context = context;
        this.windos = windos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_privacy);
        // Binding must follow setContentView, since the views are looked up in the window's decor
        // view, which holds them only once the layout is set.
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.CENTER);
        SharedUtil.user(context);
        layoutContent(tvPrivacyContent,context.getString(R.string.privacy_txt_agreess));
    }


    @OnClick({R.id.tv_privacy_yes, R.id.iv_dlg_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy_yes:
                SharedUtil.saveInt("agree", 1);
                dismiss();
                if (windos != null) {
                    windos.ok();
                }
                break;
            case R.id.iv_dlg_close:
                // The context must be an Activity here, or the cast throws ClassCastException.
                SharedUtil.saveInt("agree", 0);
                ((Activity)context).finish();
                break;
        }
    }



    /**
     * With no 《, the text is set plain with no movement method; otherwise each 《 through its next
     * 》 becomes one span. For 请阅读《隐私协议》, 《 is at 3 and 》 is at 8, so the span covers 3 up to 9.
     */
    private void layoutContent(TextView tvContent, String content) {
        if (!content.contains("《")) {
            tvContent.setText(content);
            return;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        int end = 0;
        // Make every 《...》 title in the text a clickable link
        while (content.indexOf("《", end) != -1) {
            int atIndex = content.indexOf("《", end);
            end = content.indexOf("》", atIndex);
            if (end < atIndex) continue;
            style.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    if (widget instanceof TextView) {
                        TextView textView = (TextView) widget;
                        String text = textView.getText().toString();
                        // The title is read back from the TextView's current text, so the span
                        // offsets must still match it. Only 隐私协议 opens a page; any other title
                        // does nothing.
                        String title = text.substring(atIndex + 1, text.indexOf("》", atIndex));
                        switch (title) {
                            case "隐私协议":
                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("url", "file:///android_asset/user_agger.html");
                                context.startActivity(intent);
                                break;
                        }
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(context, R.color.bg_headblue));
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, atIndex, end + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the spans are drawn but never receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(style);
    }
}
