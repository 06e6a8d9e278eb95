/*
 * Shows one drawable full screen without a title bar and closes on a tap; the drawable's resource
 * id arrives as an int extra under FULL_DRAWABLE. For three specific drawables, the tap also
 * stores true under that drawable's own preference key before finishing.
 */
package com.brinevik.xyb.ui.me;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.util.SharedPreferenceUtils;

public class FullScrreenActivity extends BaseActivity {

    public static final String FULL_DRAWABLE = "drawable";
    private ImageView backgroup;
    private int drawableResId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings come before setContentView, because requesting a window feature
        // after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_full_screen);
    }

    @Override
    public void initView() {
        backgroup = (ImageView) findViewById(R.id.dialog_img);
        // A missing extra gives 0. In that case no background is set, and a tap just closes the
        // screen.
        drawableResId = getIntent().getIntExtra(FULL_DRAWABLE, 0);
        if (drawableResId != 0) {
            backgroup.setBackgroundResource(drawableResId);
        }
    }

    @Override
    public void bindEvent() {
        backgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the guide, detailsofthepost and seekhelp drawables write a flag. Any other
                // resource id goes straight to finish.
                switch (drawableResId) {
                    case R.drawable.guide:
                        SharedPreferenceUtils.putBoolean("show_show_prompt", true, FullScrreenActivity.this);
                        break;
                    case R.drawable.detailsofthepost:
                        SharedPreferenceUtils.putBoolean("show_te_prompt1", true, FullScrreenActivity.this);
                        break;
                    case R.drawable.seekhelp:
                        SharedPreferenceUtils.putBoolean("show_sendhelp_prompt", true, FullScrreenActivity.this);
                        break;
                }
                FullScrreenActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

}
