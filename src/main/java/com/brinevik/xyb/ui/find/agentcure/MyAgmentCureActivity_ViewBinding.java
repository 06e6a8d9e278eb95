/*
 * Binds the list, refresh layout, tab bar and back-to-top views of a MyAgmentCureActivity layout
 * to its fields and sends debounced clicks on img_setTop to myOnclik. The lookups run in the
 * constructor and throw IllegalStateException if an id is missing or a view has the wrong type.
 * unbind nulls the fields, removes the one click listener and throws if called a second time.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brinevik.xyb.R;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

public class MyAgmentCureActivity_ViewBinding implements Unbinder {
  private MyAgmentCureActivity target;

  private View view2131296783;

  public MyAgmentCureActivity_ViewBinding(MyAgmentCureActivity target) {
    // Searches from the decor view, so the activity must call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MyAgmentCureActivity_ViewBinding(final MyAgmentCureActivity target, View source) {
    this.target = target;

    View view;
    // listView is looked up under swipe_target, an id that does not match the field name.
    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'loadLayout'", SwipeToLoadLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.lay_setTop = Utils.findRequiredViewAsType(source, R.id.lay_setTop, "field 'lay_setTop'", LinearLayout.class);
    // Also kept as a plain View in view2131296783 so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.img_setTop, "field 'img_setTop' and method 'myOnclik'");
    target.img_setTop = Utils.castView(view, R.id.img_setTop, "field 'img_setTop'", ImageView.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAgmentCureActivity target = this.target;
    // The first unbind nulls target, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadLayout = null;
    target.mTabLayout = null;
    target.lay_setTop = null;
    target.img_setTop = null;

    view2131296783.setOnClickListener(null);
    view2131296783 = null;
  }
}
