/*
 * Header bar with three tappable areas that each open a posting screen, showing a one-time tip
 * dialog before the first post. A tap goes to onClick, which turns the area into a type code.
 * showPostTipDialog then checks the stored first_post flag, and submitPost starts the matching
 * activity. The flag is shared app-wide through SharedPreferenceUtils and is cleared only when the
 * dialog's confirm button is pressed.
 */
package com.brinevik.xyb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.group.ComplaintsPostingActivity;
import com.brinevik.xyb.ui.group.HelpPostingActivity;
import com.brinevik.xyb.ui.group.SharePostingActivity;
import com.brinevik.xyb.util.SharedPreferenceUtils;

public class PostHeaderLayout extends LinearLayout implements View.OnClickListener{
    private LinearLayout helpLayout;
    private LinearLayout shareLayout;
    private LinearLayout complaintsLayout;

    public PostHeaderLayout(Context context) {
        this(context, null);
    }

    public PostHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates post_header into this view itself, so the three areas become children of this
     * layout and can be looked up only after inflation, before their listeners are attached.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.post_header, this);
        helpLayout = (LinearLayout) findViewById(R.id.help_layout);
        shareLayout = (LinearLayout) findViewById(R.id.share_layout);
        complaintsLayout = (LinearLayout) findViewById(R.id.complains_layout);

        helpLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        complaintsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Type codes do not follow the on-screen order: help is 1, complaints 2 and share 3,
        // matching the cases in submitPost.
        switch (v.getId()) {
            case R.id.help_layout:
                showPostTipDialog(1);
                break;
            case R.id.share_layout:
                showPostTipDialog(3);
                break;
            case R.id.complains_layout:
                showPostTipDialog(2);
                break;
        }
    }

    private void showPostTipDialog(final int type) {
        // The flag defaults to true, so a fresh install sees the tip. If the dialog is closed
        // without the confirm button, the flag stays set and no activity starts, so the tip
        // appears again on the next tap.
        boolean is = SharedPreferenceUtils.getBoolean("first_post", getContext(), true);
        if(is) {
            final Dialog dialog = new Dialog(getContext(), R.style.Dialog);
            dialog.setContentView(R.layout.post_tip_dialog);
            Button confirmBtn = (Button) dialog.findViewById(R.id.confirm_btn);
            confirmBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The flag is cleared before submitting, so every later tap skips the dialog
                    // and goes straight to submitPost.
                    SharedPreferenceUtils.putBoolean("first_post", false, getContext());
                    submitPost(type);
                }
            });
            dialog.show();
        } else {
            submitPost(type);
        }
    }

    private void submitPost(int type) {
        // Codes other than 1 to 3 start nothing.
        switch (type) {
            case 1:
                getContext().startActivity(new Intent(getContext(), HelpPostingActivity.class));
                break;
            case 2:
                getContext().startActivity(new Intent(getContext(), ComplaintsPostingActivity.class));
                break;
            case 3:
                getContext().startActivity(new Intent(getContext(), SharePostingActivity.class));
                break;
        }
    }

}
