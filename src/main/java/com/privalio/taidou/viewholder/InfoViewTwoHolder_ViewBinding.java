/*
 * Copies twelve views from an inflated item layout into the matching fields of an
 * InfoViewTwoHolder, and clears them later. The constructor looks up each id under the source
 * view, checks it against the field's declared type and stores it straight into the holder. unbind
 * drops the holder reference before nulling the fields, so each instance can be unbound once: a
 * second unbind throws.
 */
package com.privalio.taidou.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class InfoViewTwoHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private InfoViewTwoHolder target;

  @UiThread
  public InfoViewTwoHolder_ViewBinding(InfoViewTwoHolder target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when a required id is absent from
    // the source view.
    target.layout_item_info = Utils.findRequiredViewAsType(source, R.id.layout_item_info, "field 'layout_item_info'", LinearLayout.class);
    target.tv_info_two_title = Utils.findRequiredViewAsType(source, R.id.tv_info_two_title, "field 'tv_info_two_title'", TextView.class);
    target.img_info_two = Utils.findRequiredViewAsType(source, R.id.img_info_two, "field 'img_info_two'", ImageView.class);
    target.tv_info_bottom_writer = Utils.findRequiredViewAsType(source, R.id.tv_info_bottom_writer, "field 'tv_info_bottom_writer'", TextView.class);
    target.tv_info_bottom_comment = Utils.findRequiredViewAsType(source, R.id.tv_info_bottom_comment, "field 'tv_info_bottom_comment'", TextView.class);
    target.layout_info_bottom = Utils.findRequiredViewAsType(source, R.id.layout_info_bottom, "field 'layout_info_bottom'", RelativeLayout.class);
    target.layout_info_two_can_gone = Utils.findRequiredViewAsType(source, R.id.layout_info_two_can_gone, "field 'layout_info_two_can_gone'", RelativeLayout.class);
    target.tv_info_two_writer = Utils.findRequiredViewAsType(source, R.id.tv_info_two_writer, "field 'tv_info_two_writer'", TextView.class);
    target.tv_info_two_comment = Utils.findRequiredViewAsType(source, R.id.tv_info_two_comment, "field 'tv_info_two_comment'", TextView.class);
    // This field is typed as a plain View, so it is looked up without a class check.
    target.view_info_two_line = Utils.findRequiredView(source, R.id.view_info_two_line, "field 'view_info_two_line'");
    target.layout_delete_2 = Utils.findRequiredViewAsType(source, R.id.layout_delete_2, "field 'layout_delete_2'", LinearLayout.class);
    target.layout_delete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layout_delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoViewTwoHolder target = this.target;
    // The reference is read and cleared before the fields are touched, so a repeated call fails
    // here instead of nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_item_info = null;
    target.tv_info_two_title = null;
    target.img_info_two = null;
    target.tv_info_bottom_writer = null;
    target.tv_info_bottom_comment = null;
    target.layout_info_bottom = null;
    target.layout_info_two_can_gone = null;
    target.tv_info_two_writer = null;
    target.tv_info_two_comment = null;
    target.view_info_two_line = null;
    target.layout_delete_2 = null;
    target.layout_delete = null;
  }
}
