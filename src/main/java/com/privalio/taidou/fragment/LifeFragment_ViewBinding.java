/*
 * Binds LifeFragment's web container and its back and home buttons, and routes clicks on both
 * buttons to LifeFragment.onClick through debouncing listeners. unbind clears the three fields and
 * detaches both listeners; a second unbind throws.
 */
package com.privalio.taidou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class LifeFragment_ViewBinding implements Unbinder {
  private LifeFragment target;

  /**
   * Keeps the back and home views so unbind can remove their click listeners.
   */
  private View view2131230956;

  private View view2131230960;

  @UiThread
  public LifeFragment_ViewBinding(final LifeFragment target, View source) {
    this.target = target;

    target.layout_life_webview = Utils.findRequiredViewAsType(source, R.id.layout_life_webview, "field 'layout_life_webview'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_info_back, "field 'layout_info_back' and method 'onClick'");
    // castView checks that the found view is a LinearLayout and fails with a message naming the
    // field if it is not.
    target.layout_info_back = Utils.castView(view, R.id.layout_info_back, "field 'layout_info_back'", LinearLayout.class);
    view2131230956 = view;
    // The listener captures target; both buttons share the same onClick, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info_home, "field 'layout_info_home' and method 'onClick'");
    target.layout_info_home = Utils.castView(view, R.id.layout_info_home, "field 'layout_info_home'", LinearLayout.class);
    view2131230960 = view;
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
    LifeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_life_webview = null;
    target.layout_info_back = null;
    target.layout_info_home = null;

    // Removing the listeners drops the references to the fragment that the anonymous listeners
    // hold.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
  }
}
