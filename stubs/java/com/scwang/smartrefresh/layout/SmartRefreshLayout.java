// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no registry serves.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A ViewGroup around one content view (the child given in the layout). Pulling the content down
 * while it is at its top shows a text header; releasing it past the header's height refreshes and
 * calls the OnRefreshListener. Pulling up at the content's end does the same with a footer and the
 * OnLoadMoreListener. The page owner ends either with finishRefresh / finishLoadMore; after
 * finishLoadMore(.., noMoreData = true) load-more no longer triggers, until a refresh finishes
 * successfully.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int NONE = 0, PULLING_DOWN = 1, REFRESHING = 2, PULLING_UP = 3, LOADING = 4;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private View mContent;
    private int mState = NONE;
    private int mSpinner;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mDragging;
    private float mDownY;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes are ignored here, so options such as srlEnableRefresh or srlEnableLoadMore
     * set in a layout have no effect. The library reads them.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = bar(context);
        mFooter = bar(context);
    }

    private static TextView bar(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setTextColor(Color.parseColor("#999999"));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only child 0 becomes the content. The library also takes header or footer views given as
        // children, while here any further child is measured and laid out full size like the
        // content.
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
        }
        addView(mHeader);
        addView(mFooter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child == mHeader || child == mFooter ? mHeaderHeight : innerHeight;
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader) {
                child.layout(left, top - mHeaderHeight, right, top);
            } else if (child == mFooter) {
                child.layout(left, bottom, right, bottom + mHeaderHeight);
            } else {
                child.layout(left, top, right, bottom);
            }
        }
    }

    // ---- gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY());
                if (mDragging) {
                    int offset = (int) ((ev.getY() - mDownY) / 2);
                    setSpinner(mState == PULLING_DOWN ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag(float y) {
        if (mDragging || mState != NONE || mContent == null) {
            return;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)) {
            mState = PULLING_DOWN;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !mContent.canScrollVertically(1)) {
            mState = PULLING_UP;
        } else {
            return;
        }
        mDragging = true;
        mDownY = y;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void release() {
        if (mState == PULLING_DOWN && mSpinner >= mHeaderHeight) {
            startRefresh();
        } else if (mState == PULLING_UP && -mSpinner >= mHeaderHeight && !mNoMoreData) {
            startLoadMore();
        } else {
            reset();
        }
    }

    /**
     * Positions jump at once. The library animates the header, footer and content into place,
     * including after a release and after a finish call.
     */
    private void setSpinner(int spinner) {
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
        mHeader.setTranslationY(spinner);
        mFooter.setTranslationY(spinner);
        if (mState == PULLING_DOWN) {
            mHeader.setText(spinner >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
        } else if (mState == PULLING_UP) {
            mFooter.setText(mNoMoreData ? "没有更多数据了" : -spinner >= mHeaderHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void startRefresh() {
        mState = REFRESHING;
        setSpinner(mHeaderHeight);
        mHeader.setText("正在刷新...");
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = LOADING;
        setSpinner(-mHeaderHeight);
        mFooter.setText("正在加载...");
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void reset() {
        mState = NONE;
        setSpinner(0);
    }

    private void later(int delayed, Runnable runnable) {
        if (delayed > 0) {
            postDelayed(runnable, delayed);
        } else {
            runnable.run();
        }
    }

    // ---- the library's API as the app calls it ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh as if the user had pulled the header down; false when one cannot start. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != NONE) {
            return false;
        }
        // Here the refresh listener runs synchronously inside autoRefresh. The library first
        // animates the header open, so it calls onRefresh later.
        startRefresh();
        return true;
    }

    /** Starts a load as if the user had pulled the footer up; false when one cannot start. */
    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != NONE) {
            return false;
        }
        startLoadMore();
        return true;
    }

    /** Ends a running refresh; the header closes. A successful one turns load-more on again. */
    @Override
    public SmartRefreshLayout finishRefresh(final boolean success) {
        if (mState == REFRESHING) {
            mHeader.setText(success ? "刷新完成" : "刷新失败");
            if (success) {
                mNoMoreData = false;
            }
            // Here reset closes the header at once, so the result text is barely visible. The
            // library leaves the header showing the result briefly before closing it.
            reset();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    /**
     * After delayed ms ends a running load (the footer closes); with noMoreData the footer then
     * reads "没有更多数据了" and load-more stays off.
     */
    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        later(delayed, new Runnable() {
            @Override
            public void run() {
                if (noMoreData) {
                    mNoMoreData = true;
                }
                if (mState == LOADING) {
                    mFooter.setText(mNoMoreData ? "没有更多数据了" : success ? "加载完成" : "加载失败");
                    reset();
                }
            }
        });
        return this;
    }
}
