// Stand-in for SmartRefreshLayout 1.1's OnRefreshListener (com.scwang.smartrefresh.layout.listener), which no registry serves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the user pulls the content down past the header (or autoRefresh runs). */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
