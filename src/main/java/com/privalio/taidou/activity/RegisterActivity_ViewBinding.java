/*
 * Connects RegisterActivity's annotated fields and its onClick handler to the views in the
 * activity layout, and undoes that in unbind. The constructor looks up each view by id in a source
 * view and fills the activity's fields. Each clickable view gets a DebouncingOnClickListener that
 * forwards to target.onClick and is also kept in a view field so unbind can detach its listener.
 * unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.privalio.taidou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View view2131231254;

  private View view2131230784;

  private View view2131231001;

  private View view2131231002;

  private View view2131231000;

  private View view2131231257;

  private View view2131231255;

  private View view2131231240;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binding from the activity alone searches its whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.tv_register_identifying_code, "field 'tv_code' and method 'onClick'");
    // castView fails if the view isn't a TextView, so a change of view type in the layout surfaces
    // at binding time.
    target.tv_code = Utils.castView(view, R.id.tv_register_identifying_code, "field 'tv_code'", TextView.class);
    view2131231254 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onClick, which then
    // applies its own AntiShake check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two input fields are bound as fields only and get no click listener.
    target.edit_register_phone = Utils.findRequiredViewAsType(source, R.id.edit_register_phone, "field 'edit_register_phone'", EditText.class);
    target.edit_register_code = Utils.findRequiredViewAsType(source, R.id.edit_register_code, "field 'edit_register_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.checkbox_register, "field 'checkbox_register' and method 'onClick'");
    target.checkbox_register = Utils.castView(view, R.id.checkbox_register, "field 'checkbox_register'", AppCompatCheckBox.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks are not stored on the activity, only in this class.
    view = Utils.findRequiredView(source, R.id.layout_register_back, "method 'onClick'");
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_register_close, "method 'onClick'");
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_register, "method 'onClick'");
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_user_protocol, "method 'onClick'");
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_privacy_policy, "method 'onClick'");
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_promptly, "method 'onClick'");
    view2131231240 = view;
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
    RegisterActivity target = this.target;
    // Guards against a second unbind; because target is cleared right after, any later call ends
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the bound views so they aren't held past unbind.
    target.tv_code = null;
    target.edit_register_phone = null;
    target.edit_register_code = null;
    target.checkbox_register = null;

    // Detaching the listeners stops a late click from calling onClick on a target that has been
    // released.
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
  }
}
