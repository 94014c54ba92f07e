/*
 * Connects LockMainActivity's annotated view fields and its click handler to the views in its
 * layout, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the search root. The two-argument constructor looks up each required view by id and
 * type, and routes clicks on the bottom layout through a debouncing listener to target.onClick.
 */
package com.privalio.taidou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LockMainActivity_ViewBinding implements Unbinder {
  private LockMainActivity target;

  /**
   * Kept so unbind can detach the click listener from the bottom layout.
   */
  private View view2131230974;

  @UiThread
  public LockMainActivity_ViewBinding(LockMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }


  @UiThread
  public LockMainActivity_ViewBinding(final LockMainActivity target, View source) {
    this.target = target;

    View view;
    target.tv_lock_date = Utils.findRequiredViewAsType(source, R.id.tv_lock_date, "field 'tv_lock_date'", TextView.class);
    target.tv_lock_time = Utils.findRequiredViewAsType(source, R.id.tv_lock_time, "field 'tv_lock_time'", TextView.class);
    target.tv_lock_week = Utils.findRequiredViewAsType(source, R.id.tv_lock_week, "field 'tv_lock_week'", TextView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh_channel, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_channel, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_lock_bottom, "method 'onClick'");
    view2131230974 = view;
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
    LockMainActivity target = this.target;
    // A cleared target marks a finished unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_lock_date = null;
    target.tv_lock_time = null;
    target.tv_lock_week = null;
    target.mSmartRefresh = null;
    target.mRecyclerView = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
  }
}
