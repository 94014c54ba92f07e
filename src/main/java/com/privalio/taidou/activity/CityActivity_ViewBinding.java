/*
 * Binds CityActivity to its layout in the Butter Knife style: the constructor finds the title and
 * list views in a root view and stores them in the activity's fields. It routes clicks on the back
 * layout to CityActivity.onClick. unbind clears those fields and the listener.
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

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  private View layoutInfoBack;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or of another type; the quoted text names
    // the field in that error.
    target.tv_province_title = Utils.findRequiredViewAsType(source, R.id.tv_province_title, "field 'tv_province_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_province, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_info_back, "method 'onClick'");
    layoutInfoBack = view;
    // Clicks are debounced here before onClick, which also applies AntiShake.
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
    CityActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_province_title = null;
    target.mRecyclerView = null;

    // Removing the listener stops the back view from holding a reference to the activity.
    layoutInfoBack.setOnClickListener(null);
    layoutInfoBack = null;
  }
}
