/*
 * Binds the status and phone text views of InviteDetailAdapter.ViewItemHodle. The constructor
 * requires both views in the source view, and each must have the expected type. unbind nulls the
 * fields and the stored target, so a repeated unbind throws.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;

public class InviteDetailAdapter$ViewItemHodle_ViewBinding implements Unbinder {
  private InviteDetailAdapter.ViewItemHodle target;

  public InviteDetailAdapter$ViewItemHodle_ViewBinding(InviteDetailAdapter.ViewItemHodle target,
      View source) {
    this.target = target;

    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteDetailAdapter.ViewItemHodle target = this.target;
    // Clearing this.target before the fields makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_status = null;
    target.txt_phone = null;
  }
}
