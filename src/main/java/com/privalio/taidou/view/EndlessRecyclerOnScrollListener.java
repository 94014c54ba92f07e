/*
 * Calls onLoadMore with an increasing page number when a downward scroll shows the last item of a
 * linear list.
 */
package com.privalio.taidou.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 上拉加载：向下滑动到列表最后一项时调用onLoadMore（同样的条数只触发一次，列表条数变化后才会再次触发）
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager mLayoutManager;
    private int mCurrentPage = 1;
    private int mLoadedAtCount = -1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int count = mLayoutManager.getItemCount();
        // mLoadedAtCount blocks repeats. With 20 items, seeing position 19 loads page 2, since the
        // page starts at 1, and further scrolling does nothing until the item count changes.
        if (dy > 0 && count > 0 && count != mLoadedAtCount
                && mLayoutManager.findLastVisibleItemPosition() >= count - 1) {
            mLoadedAtCount = count;
            mCurrentPage++;
            onLoadMore(mCurrentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
