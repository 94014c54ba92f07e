/*
 * Finds the recycler_six strip and the layout_item_info container inside a row view and assigns
 * them to an InfoViewSixHolder. Both fields are cleared again on unbind.
 */
package com.privalio.taidou.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class InfoViewSixHolder_ViewBinding implements Unbinder {
  private InfoViewSixHolder target;

  @UiThread
  public InfoViewSixHolder_ViewBinding(InfoViewSixHolder target, View source) {
    this.target = target;

    target.layout_item_info = Utils.findRequiredViewAsType(source, R.id.layout_item_info, "field 'layout_item_info'", LinearLayout.class);
    // The id recycler_six fills the field mRecyclerView. The quoted text names that field in the
    // exception thrown when the view is missing or is of another class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_six, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoViewSixHolder target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_item_info = null;
    target.mRecyclerView = null;
  }
}
