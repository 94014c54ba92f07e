/*
 * ButterKnife binding for HistoryOneViewHolder: the constructor finds each of nine views by id in
 * the item view, checks its type and assigns the holder's public field; unbind clears them.
 * ButterKnife.bind in the holder's constructor uses this class, so every field is set before
 * bindDatas runs.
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

public class HistoryOneViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the binding as spent.
   */
  private HistoryOneViewHolder target;

  @UiThread
  public HistoryOneViewHolder_ViewBinding(HistoryOneViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field from
    // the quoted string.
    target.layout_history_item = Utils.findRequiredViewAsType(source, R.id.layout_history_item, "field 'layout_history_item'", CardView.class);
    target.img_history_one_head = Utils.findRequiredViewAsType(source, R.id.img_history_one_head, "field 'img_history_one_head'", ImageView.class);
    target.tv_history_one_name = Utils.findRequiredViewAsType(source, R.id.tv_history_one_name, "field 'tv_history_one_name'", TextView.class);
    target.tv_history_one_time = Utils.findRequiredViewAsType(source, R.id.tv_history_one_time, "field 'tv_history_one_time'", TextView.class);
    target.tv_history_one_time2 = Utils.findRequiredViewAsType(source, R.id.tv_history_one_time2, "field 'tv_history_one_time2'", TextView.class);
    target.tv_history_one_title = Utils.findRequiredViewAsType(source, R.id.tv_history_one_title, "field 'tv_history_one_title'", TextView.class);
    target.img_history_one = Utils.findRequiredViewAsType(source, R.id.img_history_one, "field 'img_history_one'", ImageView.class);
    target.image_play = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'image_play'", ImageView.class);
    target.checkbox_history = Utils.findRequiredViewAsType(source, R.id.checkbox_history, "field 'checkbox_history'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOneViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the holder keeps no views after unbind.
    target.layout_history_item = null;
    target.img_history_one_head = null;
    target.tv_history_one_name = null;
    target.tv_history_one_time = null;
    target.tv_history_one_time2 = null;
    target.tv_history_one_title = null;
    target.img_history_one = null;
    target.image_play = null;
    target.checkbox_history = null;
  }
}
