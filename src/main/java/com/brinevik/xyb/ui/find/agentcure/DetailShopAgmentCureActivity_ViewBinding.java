/*
 * Wires the views of a DetailShopAgmentCureActivity layout into the activity's fields and routes
 * clicks on six views to its onMyClik method, then undoes all of it in unbind. The constructor
 * runs every lookup at once, so the layout must already be set on the activity. A missing id or a
 * wrong view type throws IllegalStateException, naming the field or method from the description
 * string. The six view fields keep the clicked views so unbind can detach their listeners, and
 * unbind may run only once per binding.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;
import com.brinevik.xyb.view.PostPhotoLayout;

/**
 * Each instance binds one target, and that target is cleared in unbind, which is how a repeated
 * unbind is detected.
 */
public class DetailShopAgmentCureActivity_ViewBinding implements Unbinder {
  private DetailShopAgmentCureActivity target;

  /**
   * These hold the clickable views so unbind can clear their listeners; lay_status and lay_express
   * are also kept in the activity's own fields, the other four only here.
   */
  private View view2131296551;
  private View view2131296552;
  private View view2131296550;
  private View view2131296549;
  private View view2131296547;
  private View view2131296546;

  /**
   * Searches from the window's decor view, so it has to be called after the activity's content
   * view is set, or the required lookups throw.
   */
  public DetailShopAgmentCureActivity_ViewBinding(DetailShopAgmentCureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched by id, and every view bound here must exist somewhere under it.
   */
  public DetailShopAgmentCureActivity_ViewBinding(final DetailShopAgmentCureActivity target, View source) {
    this.target = target;

    View view;
    target.txt_Addressee_info = Utils.findRequiredViewAsType(source, R.id.txt_Addressee_info, "field 'txt_Addressee_info'", TextView.class);
    target.txt_adress = Utils.findRequiredViewAsType(source, R.id.txt_adress, "field 'txt_adress'", TextView.class);
    target.txt_clothes_info = Utils.findRequiredViewAsType(source, R.id.txt_clothes_info, "field 'txt_clothes_info'", TextView.class);
    target.txt_clothes_num = Utils.findRequiredViewAsType(source, R.id.txt_clothes_num, "field 'txt_clothes_num'", TextView.class);
    target.txt_clothes_mony = Utils.findRequiredViewAsType(source, R.id.txt_clothes_mony, "field 'txt_clothes_mony'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_express_info = Utils.findRequiredViewAsType(source, R.id.txt_express_info, "field 'txt_express_info'", TextView.class);
    target.txt_agment = Utils.findRequiredViewAsType(source, R.id.txt_agment, "field 'txt_agment'", TextView.class);
    target.txt_orderNum = Utils.findRequiredViewAsType(source, R.id.txt_orderNum, "field 'txt_orderNum'", TextView.class);
    target.txt_orderTime = Utils.findRequiredViewAsType(source, R.id.txt_orderTime, "field 'txt_orderTime'", TextView.class);
    target.txt_receiveTime = Utils.findRequiredViewAsType(source, R.id.txt_receiveTime, "field 'txt_receiveTime'", TextView.class);
    target.txt_backTime = Utils.findRequiredViewAsType(source, R.id.txt_backTime, "field 'txt_backTime'", TextView.class);
    target.txt_orderStatus = Utils.findRequiredViewAsType(source, R.id.txt_orderStatus, "field 'txt_orderStatus'", TextView.class);
    // The field and the layout id differ here: txt_coupons is filled from txt_clothes_coupons, and
    // the description string names the field so an error points at txt_coupons.
    target.txt_coupons = Utils.findRequiredViewAsType(source, R.id.txt_clothes_coupons, "field 'txt_coupons'", TextView.class);
    target.photo_layout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photo_layout'", PostPhotoLayout.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // same view is needed both as a typed LinearLayout field and as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.lay_status, "field 'lay_status' and method 'onMyClik'");
    target.lay_status = Utils.castView(view, R.id.lay_status, "field 'lay_status'", LinearLayout.class);
    view2131296551 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been dispatched, so a double tap reaches onMyClik once; every handler passes the clicked
    // view along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_express, "field 'lay_express' and method 'onMyClik'");
    target.lay_express = Utils.castView(view, R.id.lay_express, "field 'lay_express'", LinearLayout.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
    // re_clothes, txt_ContactUser, txt_xyt_customer and right_text only get click handlers; the
    // activity has no field for them.
    view = Utils.findRequiredView(source, R.id.re_clothes, "method 'onMyClik'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ContactUser, "method 'onMyClik'");
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_xyt_customer, "method 'onMyClik'");
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onMyClik'");
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailShopAgmentCureActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind fail fast
    // instead of writing nulls into an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_Addressee_info = null;
    target.txt_adress = null;
    target.txt_clothes_info = null;
    target.txt_clothes_num = null;
    target.txt_clothes_mony = null;
    target.txt_status = null;
    target.txt_express_info = null;
    target.txt_agment = null;
    target.txt_orderNum = null;
    target.txt_orderTime = null;
    target.txt_receiveTime = null;
    target.txt_backTime = null;
    target.txt_orderStatus = null;
    target.txt_coupons = null;
    target.photo_layout = null;
    target.lay_status = null;
    target.lay_express = null;

    // Removing each listener drops the handler's reference to the activity before the stored view
    // reference is cleared.
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
