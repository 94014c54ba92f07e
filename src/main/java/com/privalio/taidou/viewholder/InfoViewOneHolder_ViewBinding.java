/*
 * Looks up the eight views of an info row inside a source view and stores them in the matching
 * public fields of an InfoViewOneHolder. Unbinding clears the same fields again. The constructor
 * fills every field at once, so the holder can use its views right after construction. unbind
 * releases those references and may run only once per binding.
 */
package com.privalio.taidou.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class InfoViewOneHolder_ViewBinding implements Unbinder {
  private InfoViewOneHolder target;

  @UiThread
  public InfoViewOneHolder_ViewBinding(InfoViewOneHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class. The quoted field text names the field in that error, so the row layout must contain
    // all eight ids.
    target.layout_item_info = Utils.findRequiredViewAsType(source, R.id.layout_item_info, "field 'layout_item_info'", LinearLayout.class);
    target.tv_info_one_title = Utils.findRequiredViewAsType(source, R.id.tv_info_one_title, "field 'tv_info_one_title'", TextView.class);
    target.img_info_one_first = Utils.findRequiredViewAsType(source, R.id.img_info_one_first, "field 'img_info_one_first'", ImageView.class);
    target.img_info_one_second = Utils.findRequiredViewAsType(source, R.id.img_info_one_second, "field 'img_info_one_second'", ImageView.class);
    target.img_info_one_thrid = Utils.findRequiredViewAsType(source, R.id.img_info_one_thrid, "field 'img_info_one_thrid'", ImageView.class);
    target.tv_info_bottom_writer = Utils.findRequiredViewAsType(source, R.id.tv_info_bottom_writer, "field 'tv_info_bottom_writer'", TextView.class);
    target.tv_info_bottom_comment = Utils.findRequiredViewAsType(source, R.id.tv_info_bottom_comment, "field 'tv_info_bottom_comment'", TextView.class);
    target.layout_delete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layout_delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoViewOneHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the holder's fields, so the guard above trips on any later call.
    this.target = null;

    target.layout_item_info = null;
    target.tv_info_one_title = null;
    target.img_info_one_first = null;
    target.img_info_one_second = null;
    target.img_info_one_thrid = null;
    target.tv_info_bottom_writer = null;
    target.tv_info_bottom_comment = null;
    target.layout_delete = null;
  }
}
