/*
 * Connects AboutAppActivity to its layout. It looks up the protocol and logout rows and stores
 * them in the activity's fields. It attaches a debouncing listener to those two rows and to the
 * back and policy rows, and each listener forwards to the activity's onClick. The four clicked
 * views are kept here so unbind can detach their listeners and release the activity, and unbind
 * may run only once.
 */
package com.privalio.taidou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  private View viewAboutProtocol;
  private View viewAboutLogout;
  private View viewInfoBack;
  private View viewAboutPolicy;

  @UiThread
  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    // Without an explicit root, views are searched for in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.layout_about_protocol, "field 'layout_about_protocol' and method 'onClick'");
    target.layout_about_protocol = Utils.castView(view, R.id.layout_about_protocol, "field 'layout_about_protocol'", RelativeLayout.class);
    viewAboutProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_logout, "field 'layout_about_logout' and method 'onClick'");
    target.layout_about_logout = Utils.castView(view, R.id.layout_about_logout, "field 'layout_about_logout'", RelativeLayout.class);
    viewAboutLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and policy rows have no field in the activity, so they only receive a listener.
    view = Utils.findRequiredView(source, R.id.layout_info_back, "method 'onClick'");
    viewInfoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_policy, "method 'onClick'");
    viewAboutPolicy = view;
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
    AboutAppActivity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_about_protocol = null;
    target.layout_about_logout = null;

    // Listeners are removed so these views no longer hold a reference back to the activity.
    viewAboutProtocol.setOnClickListener(null);
    viewAboutProtocol = null;
    viewAboutLogout.setOnClickListener(null);
    viewAboutLogout = null;
    viewInfoBack.setOnClickListener(null);
    viewInfoBack = null;
    viewAboutPolicy.setOnClickListener(null);
    viewAboutPolicy = null;
  }
}
