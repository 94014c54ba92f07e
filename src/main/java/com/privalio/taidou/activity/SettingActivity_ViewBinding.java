/*
 * Binds SettingActivity's views from a root view. Five fields are found by id and cast, and their
 * types are checked. Six click targets go to onClick through DebouncingOnClickListener, and two
 * switches go to OnCheckedChanged through a plain OnCheckedChangeListener. Every view that gets a
 * listener is kept in a view2131… field so that unbind can detach it. unbind may run only once,
 * and after it the activity's bound fields are null.
 */
package com.privalio.taidou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second call sees null and throws.
   */
  private SettingActivity target;

  /**
   * These eight fields exist only so unbind can remove the listener from each view that got one.
   */
  private View view2131231150;

  private View view2131231016;

  private View view2131231017;

  private View view2131231015;

  private View view2131231014;

  private View view2131231151;

  private View view2131230956;

  private View view2131230731;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView then checks the type and throws
    // if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_setting_login_out, "field 'layout_setting_login_out' and method 'onClick'");
    target.layout_setting_login_out = Utils.castView(view, R.id.layout_setting_login_out, "field 'layout_setting_login_out'", RelativeLayout.class);
    view2131231016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_edit_data, "field 'layout_setting_edit_data' and method 'onClick'");
    target.layout_setting_edit_data = Utils.castView(view, R.id.layout_setting_edit_data, "field 'layout_setting_edit_data'", RelativeLayout.class);
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Switches get a check-change listener with no debouncing, so every toggle reaches
    // OnCheckedChanged, including changes made by setChecked in code.
    view = Utils.findRequiredView(source, R.id.switch_setting_lock, "field 'switch_setting_lock' and method 'OnCheckedChanged'");
    target.switch_setting_lock = Utils.castView(view, R.id.switch_setting_lock, "field 'switch_setting_lock'", Switch.class);
    view2131231150 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    // The version text only fills a field; it has no listener, so no view2131… field keeps it.
    target.tv_app_version_code = Utils.findRequiredViewAsType(source, R.id.tv_app_version_code, "field 'tv_app_version_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_whitelist_setting, "field 'layout_setting_whitelist_setting' and method 'onClick'");
    target.layout_setting_whitelist_setting = Utils.castView(view, R.id.layout_setting_whitelist_setting, "field 'layout_setting_whitelist_setting'", RelativeLayout.class);
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The notification switch has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.switch_setting_notification, "method 'OnCheckedChanged'");
    view2131231151 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    // The back, version-check and about views are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.layout_info_back, "method 'onClick'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_check_version, "method 'onClick'");
    view2131231014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_app, "method 'onClick'");
    view2131230731 = view;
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
    SettingActivity target = this.target;
    // Stops a second unbind before any fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields bound above are cleared on the activity.
    target.layout_setting_login_out = null;
    target.layout_setting_edit_data = null;
    target.switch_setting_lock = null;
    target.tv_app_version_code = null;
    target.layout_setting_whitelist_setting = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // activity.
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    ((CompoundButton) view2131231150).setOnCheckedChangeListener(null);
    view2131231150 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    ((CompoundButton) view2131231151).setOnCheckedChangeListener(null);
    view2131231151 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
    view2131230731.setOnClickListener(null);
    view2131230731 = null;
  }
}
