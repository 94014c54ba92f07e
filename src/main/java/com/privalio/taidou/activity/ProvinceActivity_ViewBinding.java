/*
 * Binds ProvinceActivity's list view and back button by resource ID and routes back-button taps to
 * onClick through DebouncingOnClickListener; the one-argument constructor searches the window's
 * decor view. unbind nulls the list field, detaches the listener from the view kept in
 * view7f080189 and clears target, so a second call throws IllegalStateException.
 */
package com.privalio.taidou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class ProvinceActivity_ViewBinding implements Unbinder {
  private ProvinceActivity target;

  private View view7f080189;

  @UiThread
  public ProvinceActivity_ViewBinding(ProvinceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvinceActivity_ViewBinding(final ProvinceActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the ID is absent or the view found is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_province, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_info_back, "method 'onClick'");
    view7f080189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f080189.setOnClickListener(null);
    view7f080189 = null;
  }
}
