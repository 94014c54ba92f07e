// Stand-in for SmartRefreshLayout 1.1's OnLoadMoreListener (com.scwang.smartrefresh.layout.listener), which no registry serves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the user pulls the content up past the footer at its end (or autoLoadMore runs). */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
