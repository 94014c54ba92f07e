/*
 * Connects a PersonalFragment to its inflated layout: the constructor looks up each required view
 * by id, stores seven of them in the fragment's fields, and gives eight of them click listeners
 * that forward to the fragment's onClick. Each clicked view is also kept in a field here so that
 * unbind() can later remove its listener. unbind() clears the fragment fields and listeners and
 * can run only once per binding.
 */
package com.privalio.taidou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;
import com.privalio.taidou.view.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null target means the bindings are already cleared.
   */
  private PersonalFragment target;

  /**
   * These views carry listeners, and are held so unbind() can detach those listeners even for
   * views the fragment has no field for.
   */
  private View layoutMyCommentView;

  private View layoutPersonPhoneNumView;

  private View imagePersonHeadView;

  private View layoutRowserHistoryView;

  private View layoutPersonClearCacheView;

  private View layoutPersonFeedbackView;

  private View layoutPersonSettingView;

  private View layoutPersonHistoryView;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.layout_my_comment, "field 'layout_my_comment' and method 'onClick'");
    target.layout_my_comment = Utils.castView(view, R.id.layout_my_comment, "field 'layout_my_comment'", LinearLayout.class);
    layoutMyCommentView = view;
    // The debouncing listener can drop a click that follows another too closely; doClick passes
    // the view on so the fragment's switch can pick the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_phoneNum, "field 'layout_person_phoneNum' and method 'onClick'");
    target.layout_person_phoneNum = Utils.castView(view, R.id.layout_person_phoneNum, "field 'layout_person_phoneNum'", RelativeLayout.class);
    layoutPersonPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_person_head, "field 'image_person_head' and method 'onClick'");
    target.image_person_head = Utils.castView(view, R.id.image_person_head, "field 'image_person_head'", CircleImageView.class);
    imagePersonHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views have no click handler, so they are looked up with their type and only
    // assigned to the fragment.
    target.tv_person_name = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
    target.tv_person_phone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tv_person_phone'", TextView.class);
    target.tv_person_cache = Utils.findRequiredViewAsType(source, R.id.tv_person_cache, "field 'tv_person_cache'", TextView.class);
    target.layout_comment_history = Utils.findRequiredViewAsType(source, R.id.layout_comment_history, "field 'layout_comment_history'", LinearLayout.class);
    // The remaining five views are bound for clicks only and are not assigned to any fragment
    // field.
    view = Utils.findRequiredView(source, R.id.layout_rowser_history, "method 'onClick'");
    layoutRowserHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_clear_cache, "method 'onClick'");
    layoutPersonClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_feedback, "method 'onClick'");
    layoutPersonFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_setting, "method 'onClick'");
    layoutPersonSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_history, "method 'onClick'");
    layoutPersonHistoryView = view;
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
    PersonalFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a destroyed layout.
    target.layout_my_comment = null;
    target.layout_person_phoneNum = null;
    target.image_person_head = null;
    target.tv_person_name = null;
    target.tv_person_phone = null;
    target.tv_person_cache = null;
    target.layout_comment_history = null;

    // Removing each listener breaks the link from the view back to the fragment through
    // target.onClick.
    layoutMyCommentView.setOnClickListener(null);
    layoutMyCommentView = null;
    layoutPersonPhoneNumView.setOnClickListener(null);
    layoutPersonPhoneNumView = null;
    imagePersonHeadView.setOnClickListener(null);
    imagePersonHeadView = null;
    layoutRowserHistoryView.setOnClickListener(null);
    layoutRowserHistoryView = null;
    layoutPersonClearCacheView.setOnClickListener(null);
    layoutPersonClearCacheView = null;
    layoutPersonFeedbackView.setOnClickListener(null);
    layoutPersonFeedbackView = null;
    layoutPersonSettingView.setOnClickListener(null);
    layoutPersonSettingView = null;
    layoutPersonHistoryView.setOnClickListener(null);
    layoutPersonHistoryView = null;
  }
}
