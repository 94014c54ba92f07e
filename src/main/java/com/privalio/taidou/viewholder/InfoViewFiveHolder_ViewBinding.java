/*
 * Looks up the four views of an InfoViewFiveHolder by id and stores them in its public fields.
 * unbind clears them, and it may be called only once.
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

public class InfoViewFiveHolder_ViewBinding implements Unbinder {
  private InfoViewFiveHolder target;

  @UiThread
  public InfoViewFiveHolder_ViewBinding(InfoViewFiveHolder target, View source) {
    this.target = target;

    target.layout_item_info = Utils.findRequiredViewAsType(source, R.id.layout_item_info, "field 'layout_item_info'", LinearLayout.class);
    target.tv_info_five_title = Utils.findRequiredViewAsType(source, R.id.tv_info_five_title, "field 'tv_info_five_title'", TextView.class);
    target.img_info_five = Utils.findRequiredViewAsType(source, R.id.img_info_five, "field 'img_info_five'", ImageView.class);
    target.layout_delete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layout_delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoViewFiveHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, and then each field is nulled.
    this.target = null;

    target.layout_item_info = null;
    target.tv_info_five_title = null;
    target.img_info_five = null;
    target.layout_delete = null;
  }
}
