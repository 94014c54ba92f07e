package com.privalio.taidou.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

/**
 * Fills RecommendViewHolder's three view fields from the item view by id and type, and nulls them
 * again on unbind.
 */
public class RecommendViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as already cleared.
   */
  private RecommendViewHolder target;

  /**
   * A missing id or a view of the wrong type fails at once with an error that names the field.
   */
  @UiThread
  public RecommendViewHolder_ViewBinding(RecommendViewHolder target, View source) {
    this.target = target;

    target.tv_info_title_recommend = Utils.findRequiredViewAsType(source, R.id.tv_info_title_recommend, "field 'tv_info_title_recommend'", TextView.class);
    target.tv_info_writer_recommend = Utils.findRequiredViewAsType(source, R.id.tv_info_writer_recommend, "field 'tv_info_writer_recommend'", TextView.class);
    target.img_info_recommend = Utils.findRequiredViewAsType(source, R.id.img_info_recommend, "field 'img_info_recommend'", ImageView.class);
  }

  /**
   * Nulls this.target before the fields, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_info_title_recommend = null;
    target.tv_info_writer_recommend = null;
    target.img_info_recommend = null;
  }
}
