/*
 * Binds the refresh layout and the list of BaseChannelFragment by id, after the parent binding has
 * set up its own views, and clears both on unbind. Each lookup fails with the named field when the
 * view is missing or has another type.
 */
package com.privalio.taidou.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.privalio.taidou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseChannelFragment_ViewBinding extends LazyloadFragment_ViewBinding {
  private BaseChannelFragment target;

  @UiThread
  public BaseChannelFragment_ViewBinding(BaseChannelFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh_channel, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_channel, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.mSmartRefresh = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
