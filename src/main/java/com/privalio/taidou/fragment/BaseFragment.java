/*
 * Base for the main screen's tab fragments: onCreateView inflates the subclass's layout, caches
 * the host activity as mContext along with the shared ACache, binds the annotated views with
 * ButterKnife, inserts a status-bar spacer, and only then calls init(). Subclasses can therefore
 * use bound views, mContext, mACache and mStatusBarView inside init(). The binding is released in
 * onDestroyView.
 */
package com.privalio.taidou.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privalio.taidou.R;
import com.privalio.taidou.utils.ACache;
import com.privalio.taidou.utils.ScreenUtil;

/**
 * 主界面各tab的fragment基类：加载布局、绑定控件、添加虚拟状态栏，然后调用init()
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Spacer as tall as the status bar; it appears only when the layout has a ViewGroup with id
     * layout_main.
     */
    protected View mStatusBarView;
    protected Context mContext;
    protected ACache mACache;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mContext = getActivity();
        mACache = ACache.get(mContext);
        mUnbinder = ButterKnife.bind(this, view);
        addStatusBar(view);
        init();
        return view;
    }

    /**
     * 添加虚拟状态栏（布局中有layout_main时放在其第一位）
     */
    private void addStatusBar(View view) {
        mStatusBarView = new View(mContext);
        // Height comes from ScreenUtil.getStatusBarHeight, so children of layout_main start below
        // that space.
        mStatusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(mContext)));
        mStatusBarView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        View main = view.findViewById(R.id.layout_main);
        // Index 0 puts the spacer above every other child; if layout_main is missing or not a
        // ViewGroup, the spacer is created but never attached.
        if (main instanceof ViewGroup) {
            ((ViewGroup) main).addView(mStatusBarView, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; a recreated view is bound again there.
        mUnbinder.unbind();
    }

    /**
     * 加载布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化各种
     */
    protected abstract void init();
}
