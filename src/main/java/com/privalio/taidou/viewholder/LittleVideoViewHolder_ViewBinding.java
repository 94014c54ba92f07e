/*
 * Fills LittleVideoViewHolder's three view fields from the item view by id and type, and nulls
 * them again on unbind. No click listeners are attached here.
 */
package com.privalio.taidou.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class LittleVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as already cleared.
   */
  private LittleVideoViewHolder target;

  /**
   * A missing id or a view of the wrong type fails immediately with an error that names the field.
   */
  @UiThread
  public LittleVideoViewHolder_ViewBinding(LittleVideoViewHolder target, View source) {
    this.target = target;

    target.layout_little_video = Utils.findRequiredViewAsType(source, R.id.layout_little_video, "field 'layout_little_video'", RelativeLayout.class);
    target.img_little_img = Utils.findRequiredViewAsType(source, R.id.img_little_img, "field 'img_little_img'", ImageView.class);
    target.tv_little_video_title = Utils.findRequiredViewAsType(source, R.id.tv_little_video_title, "field 'tv_little_video_title'", TextView.class);
  }

  /**
   * Nulls this.target before the fields, so a second call throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    LittleVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_little_video = null;
    target.img_little_img = null;
    target.tv_little_video_title = null;
  }
}
