/*
 * Connects the activity's fields and its onMyClik handler to views found by id in a source view.
 * The one-argument constructor uses the window's decor view as that source. Each required view is
 * looked up and cast, and the six clickable ones forward taps to onMyClik through debouncing
 * listeners. The clickable views are kept in fields so that unbind can remove their listeners and
 * clear the target's fields.
 */
package com.brinevik.xyb.ui.find.electronicbill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;
import com.brinevik.xyb.view.web.X5WebView;

public class WebDetailElectronicActivity_ViewBinding implements Unbinder {
  private WebDetailElectronicActivity target;

  private View sendView;
  private View inputView;
  private View takeClothView;
  private View cancelView;
  private View sureView;
  private View leftLayoutView;

  /**
   * The activity's content must already be set, or the required lookups fail.
   */
  public WebDetailElectronicActivity_ViewBinding(WebDetailElectronicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebDetailElectronicActivity_ViewBinding(final WebDetailElectronicActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
    // txt_send is bound twice over: as a field and as a click source, so both its reference and
    // its listener are kept.
    view = Utils.findRequiredView(source, R.id.txt_send, "field 'txt_send' and method 'onMyClik'");
    target.txt_send = Utils.castView(view, R.id.txt_send, "field 'txt_send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_input, "field 'txt_input' and method 'onMyClik'");
    target.txt_input = Utils.castView(view, R.id.txt_input, "field 'txt_input'", TextView.class);
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_takeCloth, "field 'txt_takeCloth' and method 'onMyClik'");
    target.txt_takeCloth = Utils.castView(view, R.id.txt_takeCloth, "field 'txt_takeCloth'", TextView.class);
    takeClothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
    // The layouts only get fields because they are never clicked.
    target.lay_Bottom = Utils.findRequiredViewAsType(source, R.id.lay_Bottom, "field 'lay_Bottom'", LinearLayout.class);
    target.lay_colectClothes = Utils.findRequiredViewAsType(source, R.id.lay_colectClothes, "field 'lay_colectClothes'", LinearLayout.class);
    // txt_cancel, txt_sure and left_layout only route clicks, so the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onMyClik'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sure, "method 'onMyClik'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onMyClik'");
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebDetailElectronicActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.txt_send = null;
    target.txt_input = null;
    target.txt_takeCloth = null;
    target.lay_Bottom = null;
    target.lay_colectClothes = null;

    // Removing each listener drops the reference to the activity that the listener holds.
    sendView.setOnClickListener(null);
    sendView = null;
    inputView.setOnClickListener(null);
    inputView = null;
    takeClothView.setOnClickListener(null);
    takeClothView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
  }
}
