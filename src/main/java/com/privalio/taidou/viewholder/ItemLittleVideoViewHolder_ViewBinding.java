/*
 * Connects an ItemLittleVideoViewHolder to the views of its item layout using Butter Knife's
 * generated-binding pattern, and later disconnects it. The constructor finds each required view id
 * under source, casts it to the field's type and stores it in the holder. Four of those views also
 * get a debounced click listener that forwards to the holder's single onClick(View). unbind
 * reverses all of this and may be called only once.
 */
package com.privalio.taidou.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;
import com.privalio.taidou.view.CheckableLinearLayout;
import com.privalio.taidou.view.MyDrawerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ItemLittleVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
   */
  private ItemLittleVideoViewHolder target;

  /**
   * This field and the three View fields after it keep the clickable views so unbind can detach
   * their listeners once the holder's fields are already null.
   */
  private View layoutCloseView;

  private View tvCommentView;

  private View imgCloseDrawerView;

  private View layoutInfoCommentPraiseView;

  /**
   * Each quoted description names the field, and the method where one applies, in the error raised
   * when a required id is missing from source, so a layout lacking any of these ids fails here
   * rather than later.
   */
  @UiThread
  public ItemLittleVideoViewHolder_ViewBinding(final ItemLittleVideoViewHolder target, View source) {
    this.target = target;

    // Scratch reference for the views that need both a field and a listener; it is reassigned
    // before each of the four clickable views.
    View view;
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the uncast
    // View is also needed for the listener and for layoutCloseView.
    view = Utils.findRequiredView(source, R.id.layout_close, "field 'layout_close' and method 'onClick'");
    target.layout_close = Utils.castView(view, R.id.layout_close, "field 'layout_close'", LinearLayout.class);
    layoutCloseView = view;
    // All four listeners call the same target.onClick, so that method must tell the views apart by
    // the View it receives; the debouncing base class filters rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound from the id layout_info_video_bottom even though the field has a different name.
    target.mLayout_Bottom = Utils.findRequiredViewAsType(source, R.id.layout_info_video_bottom, "field 'mLayout_Bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.tv_comment, "field 'mTextView'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.drawer_video_bottom = Utils.findRequiredViewAsType(source, R.id.drawer_video_bottom, "field 'drawer_video_bottom'", MyDrawerLayout.class);
    target.layout_drawer = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'layout_drawer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close_drawer, "field 'img_close_drawer' and method 'onClick'");
    target.img_close_drawer = Utils.castView(view, R.id.img_close_drawer, "field 'img_close_drawer'", ImageView.class);
    imgCloseDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh_info_video, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_info_comment, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_comment_no_comment = Utils.findRequiredViewAsType(source, R.id.layout_comment_no_comment, "field 'layout_comment_no_comment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_info_comment_praise, "field 'layout_info_comment_praise' and method 'onClick'");
    target.layout_info_comment_praise = Utils.castView(view, R.id.layout_info_comment_praise, "field 'layout_info_comment_praise'", CheckableLinearLayout.class);
    layoutInfoCommentPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_info_comment_praise = Utils.findRequiredViewAsType(source, R.id.img_info_comment_praise, "field 'img_info_comment_praise'", ImageView.class);
    target.tv_count_recommend = Utils.findRequiredViewAsType(source, R.id.tv_count_recommend, "field 'tv_count_recommend'", TextView.class);
  }

  /**
   * Clearing this.target before anything else makes a second call throw IllegalStateException
   * instead of nulling fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ItemLittleVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the holder no longer refers to the views.
    target.thumb = null;
    target.img_close = null;
    target.layout_close = null;
    target.mLayout_Bottom = null;
    target.mTextView = null;
    target.drawer_video_bottom = null;
    target.layout_drawer = null;
    target.img_close_drawer = null;
    target.mSmartRefresh = null;
    target.mRecyclerView = null;
    target.layout_comment_no_comment = null;
    target.layout_info_comment_praise = null;
    target.img_info_comment_praise = null;
    target.tv_count_recommend = null;

    // Each listener captures target, so removing it from the stored view drops that last reference
    // before the stored view itself is released.
    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    imgCloseDrawerView.setOnClickListener(null);
    imgCloseDrawerView = null;
    layoutInfoCommentPraiseView.setOnClickListener(null);
    layoutInfoCommentPraiseView = null;
  }
}
