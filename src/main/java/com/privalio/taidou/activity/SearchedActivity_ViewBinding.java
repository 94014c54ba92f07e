/*
 * Binds SearchedActivity's views from a root view. It finds the search box, tab layout and pager
 * by id and assigns them to the activity's fields, and it sends clicks on the back and
 * search-button layouts to target.onClick through DebouncingOnClickListener. The one-argument
 * constructor uses the window's decor view as the root. unbind clears the fields and both
 * listeners and may run only once.
 */
package com.privalio.taidou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class SearchedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private SearchedActivity target;

  /**
   * The two view fields keep the clicked views only so unbind can detach their listeners;
   * view2131231006 is the search button and view2131230925 is the back layout.
   */
  private View view2131231006;

  private View view2131230925;

  @UiThread
  public SearchedActivity_ViewBinding(SearchedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchedActivity_ViewBinding(final SearchedActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the root or the view has another type, naming the quoted
    // field in the message.
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_searched, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_searched, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view2131230925 = view;
    // The debouncing listener drops a click that arrives before the previous one is handled;
    // onClick adds its own AntiShake check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search_btn, "method 'onClick'");
    view2131231006 = view;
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
    SearchedActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_search = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
  }
}
