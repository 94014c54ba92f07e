/*
 * Drives a one-page-per-screen list. Attaching to a RecyclerView installs a PagerSnapHelper and a
 * child attach listener; the first child attached fires onInitComplete once, a child detached
 * during a scroll goes to onPageRelease with the direction of the last scroll step, and when a
 * scroll settles the snapped page's position and whether it is the last item go to onPageSelected.
 * The scroll overrides record that step in mDrift before delegating, which the release callback
 * reads.
 */
package com.privalio.taidou.view.videoview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 一屏一页的 LayoutManager：PagerSnapHelper 让每次滑动停在整页上，
 * 第一页载入时回调 onInitComplete，滑动停止时回调 onPageSelected，页面移出时回调 onPageRelease。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /**
     * Set once and never reset, so onInitComplete fires at most once per manager, and only if a
     * listener is set when the first child attaches.
     */
    private boolean mInitComplete;
    /** 最近一次滑动的方向：大于等于 0 为滑向下一页 */
    private int mDrift;

    private final RecyclerView.OnChildAttachStateChangeListener mChildListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (!mInitComplete && mOnViewPagerListener != null) {
                mInitComplete = true;
                mOnViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // 只有滑动移出的页面才算释放（刷新数据时的重新布局不算）
            if (mOnViewPagerListener != null && mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                // mDrift >= 0 means the last step moved toward later positions, so true reports a
                // page left behind going forward; a zero step counts as forward.
                mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        // reverseLayout false, so positive scroll deltas move toward higher positions.
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mSnapHelper.attachToRecyclerView(view);
        // Removing first keeps a reattach to the same RecyclerView from registering the listener
        // twice.
        view.removeOnChildAttachStateChangeListener(mChildListener);
        view.addOnChildAttachStateChangeListener(mChildListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a settled scroll selects a page, and nothing happens without a listener.
        if (state != RecyclerView.SCROLL_STATE_IDLE || mOnViewPagerListener == null) return;
        // The page the snap helper aligns to; null when the list has no children.
        View page = mSnapHelper.findSnapView(this);
        if (page != null) {
            int position = getPosition(page);
            // Example: with 5 items, settling on position 4 reports the second argument as true.
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stores the requested delta, not the amount actually scrolled; its sign is what matters.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
