/*
 * ButterKnife binding for MyEquipmentTransgerActivity. The constructors look up the list and the
 * swipe layout, by default in the activity's decor view, and assign them to the activity's fields.
 * unbind sets both fields back to null.
 */
package com.brinevik.xyb.ui.me;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

public class MyEquipmentTransgerActivity_ViewBinding implements Unbinder {
  private MyEquipmentTransgerActivity target;

  public MyEquipmentTransgerActivity_ViewBinding(MyEquipmentTransgerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyEquipmentTransgerActivity_ViewBinding(MyEquipmentTransgerActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'loadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    MyEquipmentTransgerActivity target = this.target;
    // A second unbind call fails, because the target has already been cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadLayout = null;
  }
}
