/*
 * Binds FeedbackActivity to its layout in the Butter Knife style: the constructor finds the
 * feedback text field and stores it in the activity. It routes clicks on the back and submit
 * layouts to the activity's single onClick. unbind clears the field and both listeners.
 */
package com.privalio.taidou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View layoutInfoBack;

  private View layoutFeedbackSubmit;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText.
    target.edit_feedback_content = Utils.findRequiredViewAsType(source, R.id.edit_feedback_content, "field 'edit_feedback_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_info_back, "method 'onClick'");
    layoutInfoBack = view;
    // Both listeners call the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback_submit, "method 'onClick'");
    layoutFeedbackSubmit = view;
    // Clicks are debounced here before onClick applies AntiShake.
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
    FeedbackActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_feedback_content = null;

    // Both listeners are removed so the views no longer refer to the activity.
    layoutInfoBack.setOnClickListener(null);
    layoutInfoBack = null;
    layoutFeedbackSubmit.setOnClickListener(null);
    layoutFeedbackSubmit = null;
  }
}
