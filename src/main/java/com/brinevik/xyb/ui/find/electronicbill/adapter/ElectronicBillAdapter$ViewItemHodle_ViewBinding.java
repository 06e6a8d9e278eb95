/*
 * Connects a ViewItemHodle row holder to the ten TextViews of its row layout, and later detaches
 * them, as ButterKnife's Unbinder. The constructor fills each field by id from the source view,
 * and unbind sets them all to null and drops the holder reference.
 */
package com.brinevik.xyb.ui.find.electronicbill.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;

public class ElectronicBillAdapter$ViewItemHodle_ViewBinding implements Unbinder {
  private ElectronicBillAdapter.ViewItemHodle target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or if its view is not a
   * TextView; the quoted field name appears in that error message.
   */
  public ElectronicBillAdapter$ViewItemHodle_ViewBinding(ElectronicBillAdapter.ViewItemHodle target,
      View source) {
    this.target = target;

    target.txt_orderNum = Utils.findRequiredViewAsType(source, R.id.txt_orderNum, "field 'txt_orderNum'", TextView.class);
    target.txt_Phone = Utils.findRequiredViewAsType(source, R.id.txt_Phone, "field 'txt_Phone'", TextView.class);
    target.txt_Name = Utils.findRequiredViewAsType(source, R.id.txt_Name, "field 'txt_Name'", TextView.class);
    target.txt_clothNum = Utils.findRequiredViewAsType(source, R.id.txt_clothNum, "field 'txt_clothNum'", TextView.class);
    target.txt_totalPrice = Utils.findRequiredViewAsType(source, R.id.txt_totalPrice, "field 'txt_totalPrice'", TextView.class);
    target.txt_payStatus = Utils.findRequiredViewAsType(source, R.id.txt_payStatus, "field 'txt_payStatus'", TextView.class);
    target.txt_clothStatus = Utils.findRequiredViewAsType(source, R.id.txt_clothStatus, "field 'txt_clothStatus'", TextView.class);
    target.txt_Time = Utils.findRequiredViewAsType(source, R.id.txt_Time, "field 'txt_Time'", TextView.class);
    target.txt_input = Utils.findRequiredViewAsType(source, R.id.txt_input, "field 'txt_input'", TextView.class);
    target.txt_lookDetail = Utils.findRequiredViewAsType(source, R.id.txt_lookDetail, "field 'txt_lookDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectronicBillAdapter.ViewItemHodle target = this.target;
    // A second unbind call throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the holder drop its references to the row's views.
    target.txt_orderNum = null;
    target.txt_Phone = null;
    target.txt_Name = null;
    target.txt_clothNum = null;
    target.txt_totalPrice = null;
    target.txt_payStatus = null;
    target.txt_clothStatus = null;
    target.txt_Time = null;
    target.txt_input = null;
    target.txt_lookDetail = null;
  }
}
