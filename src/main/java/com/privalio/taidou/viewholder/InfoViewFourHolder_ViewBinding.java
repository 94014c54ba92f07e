/*
 * Looks up the five views of an InfoViewFourHolder by id and stores them in its public fields.
 * unbind nulls them, and a second call throws.
 */
package com.privalio.taidou.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class InfoViewFourHolder_ViewBinding implements Unbinder {
  private InfoViewFourHolder target;

  @UiThread
  public InfoViewFourHolder_ViewBinding(InfoViewFourHolder target, View source) {
    this.target = target;

    target.layout_item_info = Utils.findRequiredViewAsType(source, R.id.layout_item_info, "field 'layout_item_info'", LinearLayout.class);
    target.tv_info_four_title = Utils.findRequiredViewAsType(source, R.id.tv_info_four_title, "field 'tv_info_four_title'", TextView.class);
    target.tv_info_bottom_writer = Utils.findRequiredViewAsType(source, R.id.tv_info_bottom_writer, "field 'tv_info_bottom_writer'", TextView.class);
    target.tv_info_bottom_comment = Utils.findRequiredViewAsType(source, R.id.tv_info_bottom_comment, "field 'tv_info_bottom_comment'", TextView.class);
    target.layout_delete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layout_delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoViewFourHolder target = this.target;
    // target becomes null after the first unbind, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the individual fields are cleared.
    this.target = null;

    target.layout_item_info = null;
    target.tv_info_four_title = null;
    target.tv_info_bottom_writer = null;
    target.tv_info_bottom_comment = null;
    target.layout_delete = null;
  }
}
