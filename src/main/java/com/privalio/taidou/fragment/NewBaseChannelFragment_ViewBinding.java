/*
 * Extends the LazyloadFragment binding: the parent constructor binds the page-state views first,
 * then this class adds the refresh layout and the recycler view. unbind clears these two fields
 * and hands the rest to the parent.
 */
package com.privalio.taidou.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.privalio.taidou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewBaseChannelFragment_ViewBinding extends LazyloadFragment_ViewBinding {
  /**
   * Separate from the parent's private target; each one is nulled by its own unbind.
   */
  private NewBaseChannelFragment target;

  @UiThread
  public NewBaseChannelFragment_ViewBinding(NewBaseChannelFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh_channel, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_channel, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewBaseChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.mRecyclerView = null;

    // Called last, so the parent's own already-cleared check also runs.
    super.unbind();
  }
}
