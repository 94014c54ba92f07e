/*
 * Looks up the footer's container, progress bar and text view by id and stores them in the
 * holder's fields. unbind clears them, and only one unbind call is allowed.
 */
package com.privalio.taidou.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class InfoViewFooterHolder_ViewBinding implements Unbinder {
  private InfoViewFooterHolder target;

  @UiThread
  public InfoViewFooterHolder_ViewBinding(InfoViewFooterHolder target, View source) {
    this.target = target;

    target.layout_load_more = Utils.findRequiredViewAsType(source, R.id.layout_load_more, "field 'layout_load_more'", LinearLayout.class);
    target.pb_Load_more = Utils.findRequiredViewAsType(source, R.id.pb_Load_more, "field 'pb_Load_more'", ProgressBar.class);
    target.tv_Load_more = Utils.findRequiredViewAsType(source, R.id.tv_Load_more, "field 'tv_Load_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoViewFooterHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_load_more = null;
    target.pb_Load_more = null;
    target.tv_Load_more = null;
  }
}
