/*
 * Uses ButterKnife to connect PersonnelActivity's tab layout, view pager and title bar fields to
 * views in its layout. unbind clears the three fields, and it may be called only once.
 */
package com.brinevik.xyb.ui.find.recruit;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brinevik.xyb.R;
import com.brinevik.xyb.widget.TitleBar;

public class PersonnelActivity_ViewBinding implements Unbinder {
  private PersonnelActivity target;

  public PersonnelActivity_ViewBinding(PersonnelActivity target) {
    // Searches the whole window from the decor view for the three ids.
    this(target, target.getWindow().getDecorView());
  }

  public PersonnelActivity_ViewBinding(PersonnelActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or is not of the named class, so a layout change surfaces when
    // the binding is created.
    target.top_tab_layout = Utils.findRequiredViewAsType(source, R.id.top_tab_layout, "field 'top_tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    PersonnelActivity target = this.target;
    // Throws on a repeated unbind, since the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_tab_layout = null;
    target.viewPager = null;
    target.title_bar = null;
  }
}
