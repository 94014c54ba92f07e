/*
 * Staggered-grid version of the same trigger; a downward scroll that reveals the last item calls
 * onLoadMore with the next page number, once per item count.
 */
package com.privalio.taidou.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流的上拉加载：向下滑动到最后一项时调用onLoadMore（同样的条数只触发一次，列表条数变化后才会再次触发）
 */
public abstract class EndlessRecyclerOnScrollListener2 extends RecyclerView.OnScrollListener {
    private final StaggeredGridLayoutManager mLayoutManager;
    private int mCurrentPage = 1;
    private int mLoadedAtCount = -1;

    public EndlessRecyclerOnScrollListener2(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int count = mLayoutManager.getItemCount();
        // Upward scrolls, an empty adapter and a count that has already triggered a load all
        // return here, before the per-span positions are fetched.
        if (dy <= 0 || count == 0 || count == mLoadedAtCount) {
            return;
        }
        int last = -1;
        // Each span reports its own last visible position and the largest is used. With spans at
        // 17 and 19 and 20 items, 19 reaches count - 1 and triggers a load.
        for (int position : mLayoutManager.findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        if (last >= count - 1) {
            mLoadedAtCount = count;
            mCurrentPage++;
            onLoadMore(mCurrentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
