/*
 * Binds the views of an IAgmentCureActivity layout to the activity's fields, among them a
 * MerchantWebView, a rating bar, a photo layout and two clickable text views. Clicks on
 * txt_sure_goods, txt_submit_comment and right_text are sent to OnMyClik. All lookups happen in
 * the constructor and throw IllegalStateException if an id is missing or a view has the wrong
 * type. unbind nulls the fields, removes the three click listeners and may be called only once.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;
import com.brinevik.xyb.view.PicPhotoLayout;
import com.brinevik.xyb.view.web.MerchantWebView;

public class IAgmentCureActivity_ViewBinding implements Unbinder {
  private IAgmentCureActivity target;

  private View view2131296801;
  private View view2131296805;
  private View view2131296546;

  public IAgmentCureActivity_ViewBinding(IAgmentCureActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public IAgmentCureActivity_ViewBinding(final IAgmentCureActivity target, View source) {
    this.target = target;

    View view;
    target.lay_my_detail = Utils.findRequiredViewAsType(source, R.id.lay_my_detail, "field 'lay_my_detail'", LinearLayout.class);
    target.lay_detail = Utils.findRequiredViewAsType(source, R.id.lay_detail, "field 'lay_detail'", LinearLayout.class);
    // The field and id names differ for webView (web_view), scrollView (scroll_view) and, below,
    // comment_layout (comment_linear); the description strings carry the field names into error
    // messages.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MerchantWebView.class);
    target.txt_tishi = Utils.findRequiredViewAsType(source, R.id.txt_tishi, "field 'txt_tishi'", TextView.class);
    // Found as a plain View first so the same object can be cast into txt_sure_goods and also kept
    // in view2131296801 for unbind.
    view = Utils.findRequiredView(source, R.id.txt_sure_goods, "field 'txt_sure_goods' and method 'OnMyClik'");
    target.txt_sure_goods = Utils.castView(view, R.id.txt_sure_goods, "field 'txt_sure_goods'", TextView.class);
    view2131296801 = view;
    // Debounced, so a second quick tap before the first is handled is ignored; the handler passes
    // the clicked view to OnMyClik.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyClik(p0);
      }
    });
    target.txt_comment_tishi = Utils.findRequiredViewAsType(source, R.id.txt_comment_tishi, "field 'txt_comment_tishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit_comment, "field 'txt_submit_comment' and method 'OnMyClik'");
    target.txt_submit_comment = Utils.castView(view, R.id.txt_submit_comment, "field 'txt_submit_comment'", TextView.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyClik(p0);
      }
    });
    target.content_edit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'content_edit'", EditText.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.photo_layout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photo_layout'", PicPhotoLayout.class);
    target.lay_center = Utils.findRequiredViewAsType(source, R.id.lay_center, "field 'lay_center'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.lay_sure_goods = Utils.findRequiredViewAsType(source, R.id.lay_sure_goods, "field 'lay_sure_goods'", LinearLayout.class);
    target.comment_layout = Utils.findRequiredViewAsType(source, R.id.comment_linear, "field 'comment_layout'", LinearLayout.class);
    // right_text has a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'OnMyClik'");
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyClik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IAgmentCureActivity target = this.target;
    // The first unbind nulls target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_my_detail = null;
    target.lay_detail = null;
    target.webView = null;
    target.txt_tishi = null;
    target.txt_sure_goods = null;
    target.txt_comment_tishi = null;
    target.txt_submit_comment = null;
    target.content_edit = null;
    target.ratingbar = null;
    target.photo_layout = null;
    target.lay_center = null;
    target.scrollView = null;
    target.lay_sure_goods = null;
    target.comment_layout = null;

    // Detaching the listeners drops their references to the activity.
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
