/*
 * Connects Login_PassWordActivity's three input fields and seven clickable views, all found under
 * the window's decor view. Each clickable view gets a debounced listener that calls
 * target.onClick, where the view id picks the action. The clickable views are kept in fields only
 * so that unbind can remove their listeners. unbind then nulls the activity's fields and refuses
 * to run a second time.
 */
package com.privalio.taidou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class Login_PassWordActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. Null means this binding has already been released.
   */
  private Login_PassWordActivity target;

  private View viewLoginClose;
  private View viewLogin;
  private View viewForgetPw;
  private View viewCodeLogin;
  private View viewLoginRegister;
  private View viewUserProtocol;
  private View viewPrivacyPolicy;

  @UiThread
  public Login_PassWordActivity_ViewBinding(Login_PassWordActivity target) {
    // Searches from the decor view, so setContentView must have run before this constructor or
    // every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_PassWordActivity_ViewBinding(final Login_PassWordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, at bind time, naming the field in the
    // message.
    target.edit_login_phone = Utils.findRequiredViewAsType(source, R.id.edit_login_phone, "field 'edit_login_phone'", EditText.class);
    target.edit_login_password = Utils.findRequiredViewAsType(source, R.id.edit_login_password, "field 'edit_login_password'", EditText.class);
    target.cb_must = Utils.findRequiredViewAsType(source, R.id.cb_must, "field 'cb_must'", CheckBox.class);
    // Each id bound from here on matches an entry in the activity's @OnClick list. A button added
    // there without a binding here would never receive clicks.
    view = Utils.findRequiredView(source, R.id.img_login_close, "method 'onClick'");
    viewLoginClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick. The switch on the view id inside it is what
        // separates close, login, forgot-password, code login, register and the two agreement
        // pages.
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
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pw, "method 'onClick'");
    viewForgetPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_codelogin, "method 'onClick'");
    viewCodeLogin = view;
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
    view = Utils.findRequiredView(source, R.id.tv_layout_user_protocol, "method 'onClick'");
    viewUserProtocol = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    Login_PassWordActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three fields are nulled on the activity. The click views have no activity field, so
    // they are released through this class's own fields below.
    target.edit_login_phone = null;
    target.edit_login_password = null;
    target.cb_must = null;

    // Each listener is removed before its field is dropped, so the views stop referencing
    // listeners that point at the activity.
    viewLoginClose.setOnClickListener(null);
    viewLoginClose = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPw.setOnClickListener(null);
    viewForgetPw = null;
    viewCodeLogin.setOnClickListener(null);
    viewCodeLogin = null;
    viewLoginRegister.setOnClickListener(null);
    viewLoginRegister = null;
    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
