/*
 * ButterKnife binding for CommentViewHolder: the constructor looks up each of seven views by id in
 * the item view and stores it in the matching public field, and unbind clears them.
 * ButterKnife.bind in the holder's constructor reaches this class, so the fields are set before
 * bindData runs.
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
import com.privalio.taidou.view.CheckableLinearLayout;
import com.privalio.taidou.view.CircleImageView;

public class CommentViewHolder_ViewBinding implements Unbinder {
  private CommentViewHolder target;

  @UiThread
  public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given type;
    // the quoted text names the field in that error.
    target.layout_info_comment_praise = Utils.findRequiredViewAsType(source, R.id.layout_info_comment_praise, "field 'layout_info_comment_praise'", CheckableLinearLayout.class);
    target.tv_info_comment_praise = Utils.findRequiredViewAsType(source, R.id.tv_info_comment_praise, "field 'tv_info_comment_praise'", TextView.class);
    target.img_info_comment_praise = Utils.findRequiredViewAsType(source, R.id.img_info_comment_praise, "field 'img_info_comment_praise'", ImageView.class);
    target.img_user_head = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'img_user_head'", CircleImageView.class);
    target.tv_comment_username = Utils.findRequiredViewAsType(source, R.id.tv_comment_username, "field 'tv_comment_username'", TextView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewHolder target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the holder afterwards.
    this.target = null;

    target.layout_info_comment_praise = null;
    target.tv_info_comment_praise = null;
    target.img_info_comment_praise = null;
    target.img_user_head = null;
    target.tv_comment_username = null;
    target.tv_comment_content = null;
    target.tv_comment_time = null;
  }
}
