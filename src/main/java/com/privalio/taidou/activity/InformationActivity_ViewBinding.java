/*
 * Wires InformationActivity to its layout. The constructor looks up each bound view by id, stores
 * it in the activity's fields, and sends taps on four views to the activity's single onClick.
 * unbind reverses all of this and can run only once.
 */
package com.privalio.taidou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.AgentWebView;
import com.privalio.taidou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  /**
   * The four click views are kept so that unbind can remove their listeners.
   */
  private View viewInfoBack;

  private View viewComment;

  private View viewCommentShow;

  private View viewCommentShare;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    // findRequiredView and findRequiredViewAsType fail when an id is absent from source, so every
    // bound id has to exist in the layout. The description string names the field or method in
    // that failure.
    this.target = target;

    View view;
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.mWebView_Parent = Utils.findRequiredViewAsType(source, R.id.layout_info_web, "field 'mWebView_Parent'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.agentwebview, "field 'mWebView'", AgentWebView.class);
    target.view_info_line = Utils.findRequiredView(source, R.id.view_info_line, "field 'view_info_line'");
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh_info_comment, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.scroll_info = Utils.findRequiredViewAsType(source, R.id.scroll_info, "field 'scroll_info'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_info_comment, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_comment_no_comment = Utils.findRequiredViewAsType(source, R.id.layout_comment_no_comment, "field 'layout_comment_no_comment'", LinearLayout.class);
    target.layout_info_bottom = Utils.findRequiredViewAsType(source, R.id.layout_info_bottom, "field 'layout_info_bottom'", RelativeLayout.class);
    target.layout_info_web_error = Utils.findRequiredViewAsType(source, R.id.layout_info_web_error, "field 'layout_info_web_error'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_info_back, "method 'onClick'");
    viewInfoBack = view;
    // All four listeners call the same onClick, which switches on the view id.
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, in
    // addition to the activity's own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comment_show, "method 'onClick'");
    viewCommentShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comment_share, "method 'onClick'");
    viewCommentShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // target is cleared first, so a second call throws instead of clearing twice. Afterwards the
    // activity's view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_name = null;
    target.mWebView_Parent = null;
    target.mWebView = null;
    target.view_info_line = null;
    target.mSmartRefresh = null;
    target.scroll_info = null;
    target.mRecyclerView = null;
    target.layout_comment_no_comment = null;
    target.layout_info_bottom = null;
    target.layout_info_web_error = null;

    // Removing the listeners drops the references they hold to the activity.
    viewInfoBack.setOnClickListener(null);
    viewInfoBack = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewCommentShow.setOnClickListener(null);
    viewCommentShow = null;
    viewCommentShare.setOnClickListener(null);
    viewCommentShare = null;
  }
}
