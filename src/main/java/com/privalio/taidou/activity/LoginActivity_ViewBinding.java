/*
 * Binds LoginActivity's views, using its window's decor view as the search root. It fills four
 * fields. It gives nine views debounced click listeners that all forward to target.onClick, where
 * the view id decides the action. Each click view is also kept in a field so that unbind can
 * detach its listener. After that, unbind nulls both the activity's fields and its own, and a
 * second call throws.
 */
package com.privalio.taidou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value here marks the binding as already released.
   */
  private LoginActivity target;

  private View viewTvCode;
  private View viewLoginClose;
  private View viewLoginRegister;
  private View viewPrivacyPolicy;
  private View viewLogin;
  private View viewUserProtocol;
  private View viewPasswordLogin;
  /**
   * Holds layout_login_qq so unbind can remove its listener.
   */
  private View view2131230985;
  /**
   * Holds layout_login_wx so unbind can remove its listener.
   */
  private View view2131230986;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so the activity's content view must already be set when
    // this constructor runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. A layout
    // without any of these ids therefore fails at bind time rather than at first use.
    target.edit_login_phone = Utils.findRequiredViewAsType(source, R.id.edit_login_phone, "field 'edit_login_phone'", EditText.class);
    target.edit_login_code = Utils.findRequiredViewAsType(source, R.id.edit_login_code, "field 'edit_login_code'", EditText.class);
    // The code TextView is looked up once and serves both as the tv_code field and as a click
    // source. Both the field and the listener depend on this single id.
    view = Utils.findRequiredView(source, R.id.tv_login_identifying_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_login_identifying_code, "field 'tv_code'", TextView.class);
    viewTvCode = view;
    // Every listener in this constructor calls the same target.onClick. Adding a clickable view
    // means binding it here and handling its id there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cb_must is only a field, with no click binding. Its checked state is read by the activity,
    // not reported through onClick.
    target.cb_must = Utils.findRequiredViewAsType(source, R.id.cb_must, "field 'cb_must'", CheckBox.class);
    // img_login_close has no field, only a listener. The activity reaches it solely through the
    // view id passed to onClick.
    view = Utils.findRequiredView(source, R.id.img_login_close, "method 'onClick'");
    viewLoginClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "method 'onClick'");
    viewLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_tv_privacy_policy, "method 'onClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_layout_user_protocol, "method 'onClick'");
    viewUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_passwordlogin, "method 'onClick'");
    viewPasswordLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_qq, "method 'onClick'");
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_wx, "method 'onClick'");
    view2131230986 = view;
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
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call reaches the check above.
    this.target = null;

    target.edit_login_phone = null;
    target.edit_login_code = null;
    target.tv_code = null;
    target.cb_must = null;

    // Removing each listener stops these views from holding the anonymous listeners, which
    // reference the activity.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewLoginClose.setOnClickListener(null);
    viewLoginClose = null;
    viewLoginRegister.setOnClickListener(null);
    viewLoginRegister = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
    viewPasswordLogin.setOnClickListener(null);
    viewPasswordLogin = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
  }
}
