/*
 * Wires the three views of one video tile (the thumbnail, the "see more" icon and its label) into
 * an InfoViewSixVideoAdapter.InfoSixVideoViewHolder. It releases them again on unbind.
 */
package com.privalio.taidou.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class InfoViewSixVideoAdapter$InfoSixVideoViewHolder_ViewBinding implements Unbinder {
  private InfoViewSixVideoAdapter.InfoSixVideoViewHolder target;

  @UiThread
  public InfoViewSixVideoAdapter$InfoSixVideoViewHolder_ViewBinding(InfoViewSixVideoAdapter.InfoSixVideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, so the
    // tile layout must contain all three ids.
    target.img_info_six_video = Utils.findRequiredViewAsType(source, R.id.img_info_six_video, "field 'img_info_six_video'", ImageView.class);
    target.image_see_more = Utils.findRequiredViewAsType(source, R.id.image_see_more, "field 'image_see_more'", ImageView.class);
    target.tv_see_more = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tv_see_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoViewSixVideoAdapter.InfoSixVideoViewHolder target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_info_six_video = null;
    target.image_see_more = null;
    target.tv_see_more = null;
  }
}
