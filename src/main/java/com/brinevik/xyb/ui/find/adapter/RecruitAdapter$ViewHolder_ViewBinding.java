/*
 * Binds the views of a RecruitAdapter.ViewHolder in the ButterKnife way. The constructor looks up
 * each required view by id in the source view and assigns it to the matching holder field, and
 * unbind sets every one of those fields back to null. The holder's fields are only usable after
 * the constructor has run. unbind can succeed only once per instance.
 */
package com.brinevik.xyb.ui.find.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinevik.xyb.R;
import com.brinevik.xyb.view.RoundImageView;

public class RecruitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecruitAdapter.ViewHolder target;

  public RecruitAdapter$ViewHolder_ViewBinding(RecruitAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class. The
    // quoted field name is used in that error message.
    target.txt_Jobname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'txt_Jobname'", TextView.class);
    target.img_renzheng = Utils.findRequiredViewAsType(source, R.id.iv_renzheng, "field 'img_renzheng'", ImageView.class);
    target.txt_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'txt_money'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'txt_address'", TextView.class);
    target.txt_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'txt_year'", TextView.class);
    target.rv_recruitment = Utils.findRequiredViewAsType(source, R.id.rv_recruitment, "field 'rv_recruitment'", RecyclerView.class);
    target.avatar_img = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatar_img'", RoundImageView.class);
    target.txt_userName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'txt_userName'", TextView.class);
    target.btn_look = Utils.findRequiredViewAsType(source, R.id.btn_look, "field 'btn_look'", TextView.class);
    target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btn_refresh'", TextView.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", TextView.class);
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", TextView.class);
    target.btn_xiajia = Utils.findRequiredViewAsType(source, R.id.btn_xiajia, "field 'btn_xiajia'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'txt_status'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecruitAdapter.ViewHolder target = this.target;
    // A second unbind call lands here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeat call is caught by the check above.
    this.target = null;

    target.txt_Jobname = null;
    target.img_renzheng = null;
    target.txt_money = null;
    target.txt_address = null;
    target.txt_year = null;
    target.rv_recruitment = null;
    target.avatar_img = null;
    target.txt_userName = null;
    target.btn_look = null;
    target.btn_refresh = null;
    target.btn_edit = null;
    target.btn_share = null;
    target.btn_xiajia = null;
    target.txt_status = null;
    target.ll_bottom = null;
  }
}
