/*
 * Looks up each view of a HistoryTwoViewHolder by id in the row view and stores it in the holder's
 * public field. unbind nulls every field again, and a second call to unbind throws.
 */
package com.privalio.taidou.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class HistoryTwoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, which marks the binding as cleared.
   */
  private HistoryTwoViewHolder target;

  @UiThread
  public HistoryTwoViewHolder_ViewBinding(HistoryTwoViewHolder target, View source) {
    this.target = target;

    target.layout_history_item = Utils.findRequiredViewAsType(source, R.id.layout_history_item, "field 'layout_history_item'", CardView.class);
    target.img_history_one_head = Utils.findRequiredViewAsType(source, R.id.img_history_one_head, "field 'img_history_one_head'", ImageView.class);
    target.tv_history_one_name = Utils.findRequiredViewAsType(source, R.id.tv_history_one_name, "field 'tv_history_one_name'", TextView.class);
    target.tv_history_one_time = Utils.findRequiredViewAsType(source, R.id.tv_history_one_time, "field 'tv_history_one_time'", TextView.class);
    target.tv_history_two_title = Utils.findRequiredViewAsType(source, R.id.tv_history_two_title, "field 'tv_history_two_title'", TextView.class);
    target.img_history_two = Utils.findRequiredViewAsType(source, R.id.img_history_two, "field 'img_history_two'", ImageView.class);
    target.checkbox_history = Utils.findRequiredViewAsType(source, R.id.checkbox_history, "field 'checkbox_history'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTwoViewHolder target = this.target;
    // unbind may run only once; the second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the holder object is no longer
    // referenced from here.
    this.target = null;

    target.layout_history_item = null;
    target.img_history_one_head = null;
    target.tv_history_one_name = null;
    target.tv_history_one_time = null;
    target.tv_history_two_title = null;
    target.img_history_two = null;
    target.checkbox_history = null;
  }
}
