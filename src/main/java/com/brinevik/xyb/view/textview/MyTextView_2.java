/*
 * Turns plain text into clickable highlighted keywords. insertData wraps every occurrence of each
 * KeyBean key in a MyClickSpan built with the blue_nor color, and a tap on that span hands the
 * bean's WordsEntity to the given MyTextLisener. LinkMovementMethod is installed so that taps on
 * spans reach their click handlers.
 */
package com.brinevik.xyb.view.textview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.WordsEntity;
import com.brinevik.xyb.view.MyClickSpan;
import com.brinevik.xyb.view.textview.model.KeyBean;

import java.util.List;

/**
 * 显示一段内容, 并把其中的关键词 (词条) 标成可点的高亮文字; 点一个关键词时把它的词条交给监听器.
 */
public class MyTextView_2 extends AppCompatTextView {

    public MyTextView_2(Context context) {
        super(context);
    }

    public MyTextView_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置内容并标出关键词: 每个关键词在内容里出现的每一处都可点.
     *
     * @param content  内容
     * @param type     调用方的标记 (各处都传 "123")
     * @param keyList  关键词及其词条
     * @param lisener  点关键词的监听
     */
    public void insertData(String content, String type, List<KeyBean> keyList, final MyTextLisener lisener) {
        // Empty or null content is set as is and returns before any span or movement method is
        // applied.
        if (TextUtils.isEmpty(content)) {
            setText(content);
            return;
        }
        SpannableString spannable = new SpannableString(content);
        int color = getResources().getColor(R.color.blue_nor);
        if (keyList != null) {
            for (final KeyBean keyBean : keyList) {
                String key = keyBean.getKey();
                // Empty keys are skipped; indexOf with an empty key would match at the same
                // position forever, because the step of key.length() would be zero.
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                // Each search starts from the end of the previous match, so matches never overlap:
                // key "aa" in "aaaa" gets spans at 0 and 2. Matching is case-sensitive.
                int start = content.indexOf(key);
                while (start >= 0) {
                    spannable.setSpan(new MyClickSpan(color, false, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is checked at click time, so a null listener leaves the
                            // keywords highlighted but inert.
                            if (lisener != null) {
                                lisener.textOclik(keyBean.getWordsEntity());
                            }
                        }
                    }), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = content.indexOf(key, start + key.length());
                }
            }
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 关键词点击监听
     */
    public interface MyTextLisener {
        void textOclik(WordsEntity wordsEntity);
    }
}
