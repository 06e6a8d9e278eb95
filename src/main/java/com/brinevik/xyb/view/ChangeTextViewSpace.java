/*
 * Spreads letters apart by placing a no-break space between each pair of characters and shrinking
 * each inserted space horizontally with a ScaleXSpan. setText keeps the caller's text and rebuilds
 * what is displayed. getText returns the kept text, so callers get back what they set, without the
 * inserted spaces. setSpacing rebuilds the display from that kept text.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @describe 字间距TextView
 */
public class ChangeTextViewSpace extends AppCompatTextView {

    /**
     * Sets the span scale as (spacing + 1) / 10, so the default 0 gives 0.1 of a space's width and
     * 9 gives a full space.
     */
    private float spacing = Spacing.NORMAL;
    private CharSequence originalText;

    public ChangeTextViewSpace(final Context context) {
        super(context);
    }

    public ChangeTextViewSpace(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTextViewSpace(final Context context, final AttributeSet attrs,
                               final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getSpacing() {
        return this.spacing;
    }

    public void setSpacing(final float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // Only the characters of this text are copied into the rebuilt string, so spans on the
        // input are not kept.
        originalText = text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return originalText;
    }

    private void applySpacing() {
        // originalText is null until setText first runs, which happens from the superclass
        // constructor.
        if (this.originalText == null)
            return;
        final StringBuilder builder = new StringBuilder();
        // For example, "abc" becomes a, space, b, space, c, which has length 5.
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if (i + 1 < originalText.length()) {
                builder.append("\u00A0");
            }
        }
        final SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // The original characters land on even indices, so odd indices 1, 3, … are exactly the
            // inserted spaces; a single character gets no span.
            for (int i = 1; i < builder.toString().length(); i += 2) {
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Calling super directly keeps this override from running again, so originalText keeps the
        // text without spaces.
        super.setText(finalText, BufferType.SPANNABLE);
    }

    public class Spacing {
        public static final float NORMAL = 0f;
    }
}
