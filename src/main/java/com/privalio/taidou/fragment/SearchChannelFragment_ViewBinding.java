/*
 * Binds the search-result fragment's four views by ID and clears them again. The constructor first
 * lets the base binding set up its own views, then looks up the refresh layout, the list, the
 * no-results layout and the message text in the given root view, failing if any is missing or is
 * of another type. unbind nulls the same four fields and then hands on to the base unbind; a
 * second call throws.
 */
package com.privalio.taidou.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privalio.taidou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchChannelFragment_ViewBinding extends LazyloadFragment_ViewBinding {
  private SearchChannelFragment target;

  @UiThread
  public SearchChannelFragment_ViewBinding(SearchChannelFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh_channel, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_channel, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_search_nothing = Utils.findRequiredViewAsType(source, R.id.layout_search_nothing, "field 'layout_search_nothing'", LinearLayout.class);
    target.tv_search_info = Utils.findRequiredViewAsType(source, R.id.tv_search_info, "field 'tv_search_info'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.mRecyclerView = null;
    target.layout_search_nothing = null;
    target.tv_search_info = null;

    super.unbind();
  }
}
