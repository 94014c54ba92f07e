/*
 * Attaches SearchActivity's annotated fields and onClick handler to its layout and removes them
 * again in unbind. The constructor looks up each id in the source view and assigns the activity's
 * fields. It wires the back, search and clear views to target.onClick through
 * DebouncingOnClickListener, keeping those three views in fields so unbind can take their
 * listeners off. unbind can run only once.
 */
package com.privalio.taidou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131230925;

  private View view2131231006;

  private View view2131231007;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without an explicit source, the ids are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field on the activity and a click source, so it is found once and
    // then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layout_back' and method 'onClick'");
    target.layout_back = Utils.castView(view, R.id.layout_back, "field 'layout_back'", LinearLayout.class);
    view2131230925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tag layouts, search box and containers are bound as fields only; a missing id or wrong
    // type throws here.
    target.tabflow_history = Utils.findRequiredViewAsType(source, R.id.tabflow_history, "field 'tabflow_history'", TagFlowLayout.class);
    target.tabflow_hottags = Utils.findRequiredViewAsType(source, R.id.tabflow_hottags, "field 'tabflow_hottags'", TagFlowLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.linearlayout_search = Utils.findRequiredViewAsType(source, R.id.linearlayout_search, "field 'linearlayout_search'", RelativeLayout.class);
    target.layout_search_records = Utils.findRequiredViewAsType(source, R.id.layout_search_records, "field 'layout_search_records'", LinearLayout.class);
    // The search and clear buttons have no field on the activity and are held only here.
    view = Utils.findRequiredView(source, R.id.layout_search_btn, "method 'onClick'");
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search_clear, "method 'onClick'");
    view2131231007 = view;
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
    SearchActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_back = null;
    target.tabflow_history = null;
    target.tabflow_hottags = null;
    target.edit_search = null;
    target.linearlayout_search = null;
    target.layout_search_records = null;

    // Listeners are removed before the views are dropped, so late clicks can't reach a released
    // activity.
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
  }
}
