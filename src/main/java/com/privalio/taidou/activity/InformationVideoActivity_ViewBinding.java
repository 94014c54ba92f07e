/*
 * Connects InformationVideoActivity's public view fields and its onClick method to the inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. It gives the three clickable views debounced listeners that forward to
 * target.onClick. unbind later clears those fields and listeners.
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

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.privalio.taidou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which lets unbind tell a first call from a
   * repeated one.
   */
  private InformationVideoActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View tvCommentView;

  private View layoutCommentShowView;

  private View layoutBackView;

  @UiThread
  public InformationVideoActivity_ViewBinding(InformationVideoActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationVideoActivity_ViewBinding(final InformationVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has a different type.
    target.scroll_info_video = Utils.findRequiredViewAsType(source, R.id.scroll_info_video, "field 'scroll_info_video'", NestedScrollView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video_information_video, "field 'mVideo'", IjkVideoView.class);
    target.tv_info_video_title = Utils.findRequiredViewAsType(source, R.id.tv_info_video_title, "field 'tv_info_video_title'", TextView.class);
    target.tv_info_video_writer = Utils.findRequiredViewAsType(source, R.id.tv_info_video_writer, "field 'tv_info_video_writer'", TextView.class);
    target.tv_info_video_time = Utils.findRequiredViewAsType(source, R.id.tv_info_video_time, "field 'tv_info_video_time'", TextView.class);
    target.layout_recommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layout_recommend'", LinearLayout.class);
    target.mRecyclerView_Recommendations = Utils.findRequiredViewAsType(source, R.id.recycler_info_recommendations, "field 'mRecyclerView_Recommendations'", RecyclerView.class);
    target.mRecyclerView_Comment = Utils.findRequiredViewAsType(source, R.id.recycler_info_comment, "field 'mRecyclerView_Comment'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh_info_video, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.layout_comment_no_comment = Utils.findRequiredViewAsType(source, R.id.layout_comment_no_comment, "field 'layout_comment_no_comment'", LinearLayout.class);
    target.layout_info_video_bottom = Utils.findRequiredViewAsType(source, R.id.layout_info_video_bottom, "field 'layout_info_video_bottom'", RelativeLayout.class);
    // tv_comment is both a bound field and a click source, so it is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onClick'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    tvCommentView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    // That adds to the AntiShake check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comment_show, "field 'layout_comment_show' and method 'onClick'");
    target.layout_comment_show = Utils.castView(view, R.id.layout_comment_show, "field 'layout_comment_show'", LinearLayout.class);
    layoutCommentShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View because the activity only reads its position.
    target.view_info_video_line = Utils.findRequiredView(source, R.id.view_info_video_line, "field 'view_info_video_line'");
    // layout_back has a click handler but no field, so it is kept only in layoutBackView.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    layoutBackView = view;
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
    InformationVideoActivity target = this.target;
    // A second call finds target already null and throws, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_info_video = null;
    target.mVideo = null;
    target.tv_info_video_title = null;
    target.tv_info_video_writer = null;
    target.tv_info_video_time = null;
    target.layout_recommend = null;
    target.mRecyclerView_Recommendations = null;
    target.mRecyclerView_Comment = null;
    target.mSmartRefresh = null;
    target.layout_comment_no_comment = null;
    target.layout_info_video_bottom = null;
    target.tv_comment = null;
    target.layout_comment_show = null;
    target.view_info_video_line = null;

    // Removing the listeners stops the views from holding on to the activity through
    // target.onClick after it is gone.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    layoutCommentShowView.setOnClickListener(null);
    layoutCommentShowView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
