/*
 * Connects PrivacyDlg to its layout: it stores the content TextView in the dialog's field and
 * hooks the agree and close views to onViewClicked, which tells them apart by view id. unbind
 * reverses this and may run only once.
 */
package com.brinevik.xyb.util;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;

public class PrivacyDlg_ViewBinding implements Unbinder {
  private PrivacyDlg target;

  private View yesView;
  private View closeView;

  public PrivacyDlg_ViewBinding(PrivacyDlg dlg) {
    // The decor view holds the layout's views only after setContentView, so this form works from
    // onCreate onward.
    this(dlg, dlg.getWindow().getDecorView());
  }

  public PrivacyDlg_ViewBinding(final PrivacyDlg target, View source) {
    this.target = target;

    View view;
    target.tvPrivacyContent = Utils.findRequiredViewAsType(source, R.id.tv_privacy_content, "field 'tvPrivacyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_yes, "method 'onViewClicked'");
    yesView = view;
    // The debouncing listener keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dlg_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyDlg target = this.target;
    // A second call throws, since the first one clears target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivacyContent = null;

    yesView.setOnClickListener(null);
    yesView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
