/*
 * Binds the two views of InviteDetailAdapter.NullHodler. The constructor looks up img_null and
 * txt_content in the source view, and each must exist with the expected type. unbind clears both
 * fields and drops the target reference, so only the first unbind succeeds.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;

public class InviteDetailAdapter$NullHodler_ViewBinding implements Unbinder {
  private InviteDetailAdapter.NullHodler target;

  public InviteDetailAdapter$NullHodler_ViewBinding(InviteDetailAdapter.NullHodler target,
      View source) {
    this.target = target;

    target.img_null = Utils.findRequiredViewAsType(source, R.id.img_null, "field 'img_null'", ImageView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteDetailAdapter.NullHodler target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_null = null;
    target.txt_content = null;
  }
}
