/*
 * Binds the video fragment's refresh layout, grid and search box by ID, failing at once if any is
 * missing or is of another type, and clears those fields again in unbind. It has no base binding,
 * so it holds the only reference to the fragment. unbind drops that reference first, which makes a
 * second call throw, and @CallSuper requires subclasses that override it to call it.
 */
package com.privalio.taidou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.taidou.R;
import com.privalio.taidou.view.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh_video, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_video, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_home, "field 'mSearchView'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.mRecyclerView = null;
    target.mSearchView = null;
  }
}
