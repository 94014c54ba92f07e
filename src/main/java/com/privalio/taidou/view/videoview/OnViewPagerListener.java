package com.privalio.taidou.view.videoview;

/**
 * Callbacks for paging. Release reports the page being left and selection reports the page that
 * became current.
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放
     *
     * @param isNext   是否滑动到下一个，根据这个回调判断是上拉还是下拉
     * @param position 当前位置
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中
     *
     * @param position 当前位置
     * @param isBottom 是否滑动到底部
     */
    void onPageSelected(int position, boolean isBottom);

}
