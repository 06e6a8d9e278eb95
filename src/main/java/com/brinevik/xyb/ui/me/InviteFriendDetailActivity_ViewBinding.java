/*
 * Connects InviteFriendDetailActivity's bound fields and its onMyClik handler to views in the
 * layout, and disconnects them again in unbind. The constructor looks up each required view by id;
 * the description string names the field or method the lookup serves.
 */
package com.brinevik.xyb.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

public class InviteFriendDetailActivity_ViewBinding implements Unbinder {
  private InviteFriendDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View rightTextView;

  public InviteFriendDetailActivity_ViewBinding(InviteFriendDetailActivity target) {
    // With no explicit root, the search for views starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendDetailActivity_ViewBinding(final InviteFriendDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'loadLayout'", SwipeToLoadLayout.class);
    target.txt_inviteNum = Utils.findRequiredViewAsType(source, R.id.txt_inviteNum, "field 'txt_inviteNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onMyClik'");
    rightTextView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding one to onMyClik.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadLayout = null;
    target.txt_inviteNum = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
