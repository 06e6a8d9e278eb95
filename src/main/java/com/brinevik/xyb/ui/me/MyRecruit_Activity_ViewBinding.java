/*
 * Wires MyRecruit_Activity's listView and loadLayout fields to the views with ids swipe_target and
 * swipeToLoadLayout under a source view, by default the activity's window decor view. A missing or
 * wrongly typed view makes binding fail. unbind nulls both fields and the target, and a second
 * call throws.
 */
package com.brinevik.xyb.ui.me;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

public class MyRecruit_Activity_ViewBinding implements Unbinder {
  private MyRecruit_Activity target;

  public MyRecruit_Activity_ViewBinding(MyRecruit_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRecruit_Activity_ViewBinding(MyRecruit_Activity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'loadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    MyRecruit_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadLayout = null;
  }
}
