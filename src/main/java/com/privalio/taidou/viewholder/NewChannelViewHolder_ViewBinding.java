/*
 * Assigns all eight view fields of NewChannelViewHolder from the item view by id and expected
 * type, and nulls them on unbind. It attaches no listeners, so the holder sets its own click
 * handling in bindData. The constructor must run before any field is read, and unbind may run only
 * once.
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

public class NewChannelViewHolder_ViewBinding implements Unbinder {
  /**
   * Keeps the holder so unbind can reach its fields; set to null when bindings are cleared.
   */
  private NewChannelViewHolder target;

  /**
   * Every lookup is required: an id absent from source, or a view not of the listed class, stops
   * binding with an error that names the field.
   */
  @UiThread
  public NewChannelViewHolder_ViewBinding(NewChannelViewHolder target, View source) {
    this.target = target;

    target.layout_item_info = Utils.findRequiredViewAsType(source, R.id.layout_item_info, "field 'layout_item_info'", RelativeLayout.class);
    target.image_content = Utils.findRequiredViewAsType(source, R.id.image_content, "field 'image_content'", ImageView.class);
    target.image_is_video = Utils.findRequiredViewAsType(source, R.id.image_is_video, "field 'image_is_video'", ImageView.class);
    target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", ImageView.class);
    target.image_collection = Utils.findRequiredViewAsType(source, R.id.image_collection, "field 'image_collection'", ImageView.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_collection_num = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tv_collection_num'", TextView.class);
  }

  /**
   * The null check guards against a second unbind, which throws IllegalStateException after the
   * first has cleared this.target.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_item_info = null;
    target.image_content = null;
    target.image_is_video = null;
    target.image_head = null;
    target.image_collection = null;
    target.tv_title_name = null;
    target.tv_user_name = null;
    target.tv_collection_num = null;
  }
}
