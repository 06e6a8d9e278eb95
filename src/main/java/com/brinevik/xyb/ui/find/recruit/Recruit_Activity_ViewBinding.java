/*
 * Links Recruit_Activity's bound fields to views found by id under a root view. Clicks on the
 * publish button and the back-to-top image go to myOnclik through DebouncingOnClickListener. Both
 * click views are kept so that unbind can remove their listeners. unbind also nulls each bound
 * field and throws if it is called a second time.
 */
package com.brinevik.xyb.ui.find.recruit;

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
import com.brinevik.xyb.widget.DragFloatActionButton;

public class Recruit_Activity_ViewBinding implements Unbinder {
  private Recruit_Activity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View view2131297378;
  private View view2131296783;

  public Recruit_Activity_ViewBinding(Recruit_Activity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public Recruit_Activity_ViewBinding(final Recruit_Activity target, View source) {
    this.target = target;

    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    View view;
    // findRequiredView fails with the given description if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.post_img, "field 'postImg' and method 'myOnclik'");
    target.postImg = Utils.castView(view, R.id.post_img, "field 'postImg'", DragFloatActionButton.class);
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnclik(clicked);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'loadLayout'", SwipeToLoadLayout.class);
    target.lay_setTop = Utils.findRequiredViewAsType(source, R.id.lay_setTop, "field 'lay_setTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_setTop, "field 'img_setTop' and method 'myOnclik'");
    target.img_setTop = Utils.castView(view, R.id.img_setTop, "field 'img_setTop'", ImageView.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnclik(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Recruit_Activity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;
    target.postImg = null;
    target.listView = null;
    target.loadLayout = null;
    target.lay_setTop = null;
    target.img_setTop = null;

    view2131297378.setOnClickListener(null);
    view2131297378 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
  }
}
