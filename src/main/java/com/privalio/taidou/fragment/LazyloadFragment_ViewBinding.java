/*
 * Fills the three page-state view fields of a LazyloadFragment from its root view and clears them
 * again on unbind.
 */
package com.privalio.taidou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class LazyloadFragment_ViewBinding implements Unbinder {
  private LazyloadFragment target;

  @UiThread
  public LazyloadFragment_ViewBinding(LazyloadFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not a LinearLayout, fails with a
    // message naming the field.
    target.mStateLayout = Utils.findRequiredView(source, R.id.fragment_base_include, "field 'mStateLayout'");
    target.mPage_state_error = Utils.findRequiredViewAsType(source, R.id.layout_fragment_no_net, "field 'mPage_state_error'", LinearLayout.class);
    target.mPage_state_empty = Utils.findRequiredViewAsType(source, R.id.layout_fragment_no_data, "field 'mPage_state_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LazyloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() fail at the check above.
    this.target = null;

    target.mStateLayout = null;
    target.mPage_state_error = null;
    target.mPage_state_empty = null;
  }
}
