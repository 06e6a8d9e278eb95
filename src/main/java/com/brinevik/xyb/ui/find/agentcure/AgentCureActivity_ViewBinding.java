/*
 * Assigns the screen's views to the target's fields from a root view and routes clicks on
 * img_setTop to target.myOnclik. unbind reverses this by clearing the fields and the click
 * listener. A second unbind throws, because target is already null by then.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;
import com.brinevik.xyb.view.dropdowmenu.DropDownMenu;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Binds the shop list screen's views and the click handler of the back-to-top image.
 */
public class AgentCureActivity_ViewBinding implements Unbinder {
  private AgentCureActivity target;

  private View viewImgSetTop;

  public AgentCureActivity_ViewBinding(AgentCureActivity target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AgentCureActivity_ViewBinding(final AgentCureActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'loadLayout'", SwipeToLoadLayout.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_setTop, "field 'img_setTop' and method 'myOnclik'");
    target.img_setTop = Utils.castView(view, R.id.img_setTop, "field 'img_setTop'", ImageView.class);
    viewImgSetTop = view;
    // Drops further clicks until the main thread has run the re-enable that the previous click
    // posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclik(p0);
      }
    });
    target.lay_setTop = Utils.findRequiredViewAsType(source, R.id.lay_setTop, "field 'lay_setTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AgentCureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
    target.mDropDownMenu = null;
    target.listView = null;
    target.img_setTop = null;
    target.lay_setTop = null;

    // The view is kept in viewImgSetTop so its listener can still be removed here after target's
    // field has been cleared.
    viewImgSetTop.setOnClickListener(null);
    viewImgSetTop = null;
  }
}
