/*
 * Binds six views of the video row layout into an InfoViewVideoHolder's public fields and clears
 * them on unbind. Each lookup finds the id under the source view and checks it against the field's
 * class. unbind nulls its own reference first, so a second call throws.
 */
package com.privalio.taidou.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.privalio.taidou.R;
import com.privalio.taidou.view.MyLinearLayout;

public class InfoViewVideoHolder_ViewBinding implements Unbinder {
  private InfoViewVideoHolder target;

  @UiThread
  public InfoViewVideoHolder_ViewBinding(InfoViewVideoHolder target, View source) {
    this.target = target;

    // The type check requires the row element to be a MyLinearLayout.
    target.layout_item_info = Utils.findRequiredViewAsType(source, R.id.layout_item_info, "field 'layout_item_info'", MyLinearLayout.class);
    target.tv_info_video_title = Utils.findRequiredViewAsType(source, R.id.tv_info_video_title, "field 'tv_info_video_title'", TextView.class);
    // The layout id differs from the field name here, so the description string names the field,
    // not the id.
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.video_item_video, "field 'ijkVideoView'", IjkVideoView.class);
    target.layout_delete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layout_delete'", LinearLayout.class);
    target.tv_info_bottom_writer = Utils.findRequiredViewAsType(source, R.id.tv_info_bottom_writer, "field 'tv_info_bottom_writer'", TextView.class);
    target.tv_info_bottom_comment = Utils.findRequiredViewAsType(source, R.id.tv_info_bottom_comment, "field 'tv_info_bottom_comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoViewVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.layout_item_info = null;
    target.tv_info_video_title = null;
    target.ijkVideoView = null;
    target.layout_delete = null;
    target.tv_info_bottom_writer = null;
    target.tv_info_bottom_comment = null;
  }
}
