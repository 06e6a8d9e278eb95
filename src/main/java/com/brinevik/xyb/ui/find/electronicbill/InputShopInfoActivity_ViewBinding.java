/*
 * Binds InputShopInfoActivity's view fields by id and sends clicks on the preview text, the save
 * text and right_img to onMyClik, each through a DebouncingOnClickListener that drops rapid repeat
 * clicks; unbind undoes all of it.
 */
package com.brinevik.xyb.ui.find.electronicbill;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;

public class InputShopInfoActivity_ViewBinding implements Unbinder {
  private InputShopInfoActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners; right_img has no
   * field in the activity, so this is its only reference.
   */
  private View view7f090917;

  private View view7f090928;

  private View view7f0905d1;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public InputShopInfoActivity_ViewBinding(InputShopInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputShopInfoActivity_ViewBinding(final InputShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from the layout or the view has the wrong type.
    target.ed_shopName = Utils.findRequiredViewAsType(source, R.id.ed_shopName, "field 'ed_shopName'", EditText.class);
    target.ed_shopAdress = Utils.findRequiredViewAsType(source, R.id.ed_shopAdress, "field 'ed_shopAdress'", EditText.class);
    target.ed_shopNum = Utils.findRequiredViewAsType(source, R.id.ed_shopNum, "field 'ed_shopNum'", EditText.class);
    target.ed_shopPhone = Utils.findRequiredViewAsType(source, R.id.ed_shopPhone, "field 'ed_shopPhone'", EditText.class);
    target.ed_shopTime = Utils.findRequiredViewAsType(source, R.id.ed_shopTime, "field 'ed_shopTime'", EditText.class);
    target.ed_des = Utils.findRequiredViewAsType(source, R.id.ed_des, "field 'ed_des'", EditText.class);
    // For a view with both a field and a click handler, the view is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.txt_preview, "field 'txt_preview' and method 'onMyClik'");
    target.txt_preview = Utils.castView(view, R.id.txt_preview, "field 'txt_preview'", TextView.class);
    view7f090917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_save, "field 'txt_save' and method 'onMyClik'");
    target.txt_save = Utils.castView(view, R.id.txt_save, "field 'txt_save'", TextView.class);
    view7f090928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
    target.lay_ = Utils.findRequiredViewAsType(source, R.id.lay_, "field 'lay_'", LinearLayout.class);
    target.lay_shopNum = Utils.findRequiredViewAsType(source, R.id.lay_shopNum, "field 'lay_shopNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right_img, "method 'onMyClik'");
    view7f0905d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputShopInfoActivity target = this.target;
    // A second unbind call fails here, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_shopName = null;
    target.ed_shopAdress = null;
    target.ed_shopNum = null;
    target.ed_shopPhone = null;
    target.ed_shopTime = null;
    target.ed_des = null;
    target.txt_preview = null;
    target.txt_save = null;
    target.lay_ = null;
    target.lay_shopNum = null;

    // Detaching the listeners drops their references to the activity.
    view7f090917.setOnClickListener(null);
    view7f090917 = null;
    view7f090928.setOnClickListener(null);
    view7f090928 = null;
    view7f0905d1.setOnClickListener(null);
    view7f0905d1 = null;
  }
}
