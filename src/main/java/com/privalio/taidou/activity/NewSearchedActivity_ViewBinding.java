/*
 * Binds NewSearchedActivity's views and click handlers by resource ID, and undoes the binding in
 * unbind. The two-argument constructor looks up each required view under source, stores it in the
 * activity's public field, and routes taps on the back and search buttons to onClick through
 * DebouncingOnClickListener; the one-argument form searches the window's decor view. The two
 * button views are kept in fields so unbind can detach their listeners, after which the activity
 * fields are null and a second unbind throws IllegalStateException.
 */
package com.privalio.taidou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewSearchedActivity_ViewBinding implements Unbinder {
  private NewSearchedActivity target;

  private View view7f090119;

  private View view7f090134;

  @UiThread
  public NewSearchedActivity_ViewBinding(NewSearchedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSearchedActivity_ViewBinding(final NewSearchedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the ID is not in the layout, so binding
    // has to run after the content view is set.
    target.mStateLayout = Utils.findRequiredView(source, R.id.fragment_base_include, "field 'mStateLayout'");
    target.mPage_state_error = Utils.findRequiredViewAsType(source, R.id.layout_fragment_no_net, "field 'mPage_state_error'", LinearLayout.class);
    target.mPage_state_empty = Utils.findRequiredViewAsType(source, R.id.layout_fragment_no_data, "field 'mPage_state_empty'", LinearLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh_channel, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_channel, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view7f090119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search_btn, "method 'onClick'");
    view7f090134 = view;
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
    NewSearchedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.mStateLayout = null;
    target.mPage_state_error = null;
    target.mPage_state_empty = null;
    target.edit_search = null;
    target.mSmartRefresh = null;
    target.mRecyclerView = null;

    view7f090119.setOnClickListener(null);
    view7f090119 = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
  }
}
