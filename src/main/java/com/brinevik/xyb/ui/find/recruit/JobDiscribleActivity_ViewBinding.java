/*
 * Connects JobDiscribleActivity's fields to its layout through ButterKnife: it looks up the button
 * and the edit text, stores them in the activity, and routes button clicks to onclik. unbind
 * reverses this by clearing the fields and the button's listener, and it may be called only once.
 */
package com.brinevik.xyb.ui.find.recruit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;

public class JobDiscribleActivity_ViewBinding implements Unbinder {
  private JobDiscribleActivity target;

  private View btnDescriptionView;

  public JobDiscribleActivity_ViewBinding(JobDiscribleActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public JobDiscribleActivity_ViewBinding(final JobDiscribleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_description, "field 'btn_description' and method 'onclik'");
    target.btn_description = Utils.castView(view, R.id.btn_description, "field 'btn_description'", Button.class);
    btnDescriptionView = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so onclik does not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
  }

  @Override
  public void unbind() {
    JobDiscribleActivity target = this.target;
    // A second unbind fails here, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_description = null;
    target.ed_content = null;

    // Clears the listener so the button no longer refers to the activity.
    btnDescriptionView.setOnClickListener(null);
    btnDescriptionView = null;
  }
}
