/*
 * Connects CallBackPwActivity to its layout. It fills the three input fields and the send-code
 * text field. It gives the send-code, back, close and submit views a debouncing listener that
 * forwards to the activity's onClick. The clicked views are kept so unbind can remove their
 * listeners. unbind clears every field it set and can be called only once.
 */
package com.privalio.taidou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class CallBackPwActivity_ViewBinding implements Unbinder {
  private CallBackPwActivity target;

  private View viewTvCode;
  private View viewLoginBack;
  private View viewLoginClose;
  private View viewSubmit;

  @UiThread
  public CallBackPwActivity_ViewBinding(CallBackPwActivity target) {
    // Uses the window's decor view as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallBackPwActivity_ViewBinding(final CallBackPwActivity target, View source) {
    this.target = target;

    View view;
    target.edit_login_phone = Utils.findRequiredViewAsType(source, R.id.edit_login_phone, "field 'edit_login_phone'", EditText.class);
    target.edit_login_code = Utils.findRequiredViewAsType(source, R.id.edit_login_code, "field 'edit_login_code'", EditText.class);
    target.edit_login_new_pw = Utils.findRequiredViewAsType(source, R.id.edit_login_new_pw, "field 'edit_login_new_pw'", EditText.class);
    // The send-code view is both stored as tv_code and made clickable, so it is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_login_identifying_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_login_identifying_code, "field 'tv_code'", TextView.class);
    viewTvCode = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick, which still
    // applies its own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_back, "method 'onClick'");
    viewLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_close, "method 'onClick'");
    viewLoginClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_submit, "method 'onClick'");
    viewSubmit = view;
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
    CallBackPwActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_login_phone = null;
    target.edit_login_code = null;
    target.edit_login_new_pw = null;
    target.tv_code = null;

    // Listeners are removed so these views no longer hold a reference back to the activity.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
    viewLoginClose.setOnClickListener(null);
    viewLoginClose = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
