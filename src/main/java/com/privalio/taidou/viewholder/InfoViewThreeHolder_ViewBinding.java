/*
 * Locates the six views of a single-image info row in a source view and writes them into an
 * InfoViewThreeHolder's public fields. unbind nulls those fields again.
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

public class InfoViewThreeHolder_ViewBinding implements Unbinder {
  private InfoViewThreeHolder target;

  @UiThread
  public InfoViewThreeHolder_ViewBinding(InfoViewThreeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is of another class, and the
    // quoted field name appears in that error. The row layout must therefore supply every id
    // listed here.
    target.layout_item_info = Utils.findRequiredViewAsType(source, R.id.layout_item_info, "field 'layout_item_info'", LinearLayout.class);
    target.tv_info_three_title = Utils.findRequiredViewAsType(source, R.id.tv_info_three_title, "field 'tv_info_three_title'", TextView.class);
    target.img_info_three = Utils.findRequiredViewAsType(source, R.id.img_info_three, "field 'img_info_three'", ImageView.class);
    target.tv_info_bottom_writer = Utils.findRequiredViewAsType(source, R.id.tv_info_bottom_writer, "field 'tv_info_bottom_writer'", TextView.class);
    target.tv_info_bottom_comment = Utils.findRequiredViewAsType(source, R.id.tv_info_bottom_comment, "field 'tv_info_bottom_comment'", TextView.class);
    target.layout_delete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layout_delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoViewThreeHolder target = this.target;
    // This guard makes unbind one-shot: target is nulled right after, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its view references, so any use of them after unbind meets
    // null.
    target.layout_item_info = null;
    target.tv_info_three_title = null;
    target.img_info_three = null;
    target.tv_info_bottom_writer = null;
    target.tv_info_bottom_comment = null;
    target.layout_delete = null;
  }
}
