/*
 * Defers a fragment's data load until it both has a view and is marked visible to the user.
 * onCreateView inflates the subclass layout, binds the views, opens the ACache and runs init().
 * Then onCreateView and setUserVisibleHint each call isCanLoadData, which runs lazyLoad() once
 * both flags are set and then clears isInitView, so each created view gets one load.
 * changePageState lets subclasses toggle a shared empty/error overlay.
 */
package com.privalio.taidou.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.taidou.R;
import com.privalio.taidou.utils.ACache;

/**
 *      懒加载fragment
 *  需要懒加载的fragment继承此类
 *
 */
public abstract class LazyloadFragment extends Fragment {
    /**
     * Filled from mRootView in onCreateView, so the subclass layout must contain these three ids;
     * they are null before that.
     */
    @BindView(R.id.layout_fragment_no_data)
    public LinearLayout mPage_state_empty;
    @BindView(R.id.layout_fragment_no_net)
    public LinearLayout mPage_state_error;
    @BindView(R.id.fragment_base_include)
    public View mStateLayout;
    /**
     * isInitView is true from view creation until the first lazyLoad() or the view's destruction;
     * isVisible follows the latest visibility hint.
     */
    private boolean isInitView = false;
    private boolean isVisible = false;
    protected View mRootView;
    protected ACache mACache;
    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setContentView(), container, false);
        ButterKnife.bind(this, mRootView);
        // The cache is opened before init(), so subclasses can use mACache there and in
        // lazyLoad().
        mACache = ACache.get(getActivity());
        init();
        isInitView = true;
       // If the visibility hint arrived before the view existed, isVisible is already true and the
       // load starts here.
       isCanLoadData();
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once the view exists, the first time the fragment becomes visible runs lazyLoad().
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }
    /**
     * @description: 判断是否可以加载数据
     */
    private void isCanLoadData() {
        if (!isInitView || !isVisible) return; //  isInitView && isVisible 等于true时才可以加载数据；
        lazyLoad();
        // Cleared after loading, so later visibility hints on the same view do not call lazyLoad()
        // again.
        isInitView = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A page whose view is gone loads again only once its new view exists.
        isInitView = false;
    }

    /**
     * init() runs after binding and before any lazyLoad(); setContentView() supplies the layout
     * resource id inflated in onCreateView.
     */
    protected abstract void init();
    protected abstract void lazyLoad();
    protected abstract int setContentView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        isInitView = false;
        isVisible = false;
    }

    public enum PageState{
        /**
         *  正常
         */
        NORMAL,
        /**
         *  空数据
         */
        EMPTY,
        /**
         *  加载失败
         */
        ERROR
    }

    /**
     * EMPTY and ERROR act only while the overlay is GONE, so moving between those two needs a
     * NORMAL call first; NORMAL hides the whole overlay.
     */
    public void changePageState(PageState pageState){
        switch (pageState){
            case EMPTY:
                if(mStateLayout.getVisibility() == View.GONE){
                    mStateLayout.setVisibility(View.VISIBLE);
                    mPage_state_error.setVisibility(View.GONE);
                    mPage_state_empty.setVisibility(View.VISIBLE);
                }
                break;
            case ERROR:
                if(mStateLayout.getVisibility() == View.GONE){
                    mStateLayout.setVisibility(View.VISIBLE);
                    mPage_state_error.setVisibility(View.VISIBLE);
                    mPage_state_empty.setVisibility(View.GONE);
                }
                break;
            case NORMAL:
                if(mStateLayout.getVisibility() == View.VISIBLE){
                    mStateLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
}
