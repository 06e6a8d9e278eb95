/*
 * Butter Knife binding that fills MyIdleActivity's listView and loadLayout from a root view and
 * clears them again on unbind.
 */
package com.brinevik.xyb.ui.me;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

public class MyIdleActivity_ViewBinding implements Unbinder {
  private MyIdleActivity target;

  public MyIdleActivity_ViewBinding(MyIdleActivity target) {
    // Without an explicit root, views are found in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyIdleActivity_ViewBinding(MyIdleActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so a broken layout fails at bind
    // time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'loadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    MyIdleActivity target = this.target;
    // A second unbind call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadLayout = null;
  }
}
