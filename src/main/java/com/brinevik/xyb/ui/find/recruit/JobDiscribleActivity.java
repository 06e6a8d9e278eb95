/*
 * Lets the user edit a job description and hands the text back to whoever listens on the default
 * EventBus. onCreate restores a draft from SharedPreferences under the key "saveData". Every
 * onPause saves the raw text under that key and posts an HTML version of it as a String event.
 * Both the description button and the title bar's right text only call finish(), so the save and
 * post happen through the onPause that follows.
 */
package com.brinevik.xyb.ui.find.recruit;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.util.SharedPreferenceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

//职位描述
public class JobDiscribleActivity extends BaseActivity {

    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.btn_description)
    Button btn_description;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_discrible);
        ButterKnife.bind(this);
        // titleBar comes from BaseActivity; registering this activity sends its right-text taps to
        // onClick below.
        titleBar.setRightTextOnClickListener(this);
        String saveData = SharedPreferenceUtils.getSaveData("saveData", this);
        // Only a non-empty draft is restored; an empty one leaves the field as the layout defines
        // it.
        if(!"".equals(saveData)){
            ed_content.setText(saveData);
        }
    }

    @OnClick({R.id.btn_description})
    public void onclik(View v){
        switch (v.getId()){
            case R.id.btn_description:
                // Closing is all this does; onPause then saves and posts the text.
                finish();
                break;
        }
    }

    @Override
    public void initView() {

    }

    /**
     * Replaces numeric entities such as "&#20320;" with the character for that code, e.g. 20320
     * gives "你", so the posted HTML keeps readable characters.
     */
    public String parseUnicodeToStr(String s) {
        // Matches "&#" followed by any run of digits and a semicolon, so "a&#20320;b" yields one
        // match, "&#20320;".
        Pattern pattern = Pattern.compile("&#\\d*;");
        Matcher matcher = pattern.matcher(s);
        StringBuffer stringBuffer = new StringBuffer();
        while(matcher.find()){
            s = matcher.group(0);
            // Strips "&#" and ";", leaving only the digits, e.g. "20320".
            s = s.replaceAll("(&#)|;", "");
            int code = Integer.parseInt(s);
            // 码点可能超出单个 char（如表情符号）
            String ch = Character.isValidCodePoint(code) ? new String(Character.toChars(code)) : Character.toString((char) code);
            // Swaps the whole entity for the character while appendReplacement copies the text
            // between matches into stringBuffer.
            matcher.appendReplacement(stringBuffer, ch);
        }
        matcher.appendTail(stringBuffer);//将最后剩余的字符串加入到StringBuffer
        return stringBuffer.toString();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The right text of the title bar closes the screen, the same as the description
            // button.
            case R.id.right_text:
                finish();
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read once here; the same text is read again for the saved draft below.
        String src_text = ed_content.getText().toString();
        // 转换成Html格式文本
        Spannable spannable = new SpannableString(src_text);
        // Html.toHtml wraps the text in paragraph tags and writes non-ASCII characters as numeric
        // entities, which parseUnicodeToStr then turns back into characters.
        String htmlString = Html.toHtml(spannable);
        String sHTML = parseUnicodeToStr(htmlString);
        // The draft is saved as the plain text, not the HTML, so the next onCreate puts back
        // exactly what was typed.
        SharedPreferenceUtils.putSaveData("saveData",ed_content.getText().toString(),this);
        // Posted as a bare String, so subscribers pick it up by its String type; this happens on
        // every pause, not only when the screen closes.
        EventBus.getDefault().post(sHTML);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * Escapes quotes, angle brackets, ampersands, spaces and newlines for HTML; "a b\n" becomes
     * "a&nbsp;b<br/>". A null input skips the loop and returns "".
     */
    public static String toHTMLString(String str) {
        StringBuffer sb = new StringBuffer();
        char c;
        int i;
        for (i = 0; str != null && i < str.length(); i++) {
            c = str.charAt(i);
            if (c == '\'')
                sb.append("&#039;");
            else if (c == '\"')
                sb.append("&#034;");
            else if (c == '<')
                sb.append("&lt;");
            else if (c == '>')
                sb.append("&gt;");
            else if (c == '&')
                sb.append("&amp;");
            else if (c == ' ')
                sb.append("&nbsp;");
            else if (c == '\n')
                sb.append("<br/>");
            else
                sb.append(c);
        }
        return sb.toString();
    }

}
