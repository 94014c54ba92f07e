/*
 * Finds the tab strip, the pager and the search box of HomeFragment by id, stores them in its
 * public fields, and sets them to null on unbind. Each lookup fails with the named field when the
 * view is missing or has another type, and unbinding twice throws IllegalStateException.
 */
package com.privalio.taidou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.taidou.R;
import com.privalio.taidou.view.DrawableTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_home, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_home, "field 'mViewPager'", ViewPager.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_home, "field 'mSearchView'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mSearchView = null;
  }
}
