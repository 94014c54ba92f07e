/*
 * Shared base for the app's screens. onCreate inflates the layout from getLayoutId, binds views
 * with ButterKnife and makes the status bar transparent. It then inserts a white spacer of
 * status-bar height at the top of layout_main and finally calls the subclass's init. A
 * connectivity broadcast receiver is registered in every onResume and unregistered in every
 * onPause, so it listens only while the screen is in the foreground. It reports changes through
 * the NetEvevt callback onNetChange, which subclasses implement.
 */
package com.privalio.taidou.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privalio.taidou.R;
import com.privalio.taidou.receiver.NetBroadcastReceiver;
import com.privalio.taidou.utils.ACache;
import com.privalio.taidou.utils.LogUtils;
import com.privalio.taidou.utils.NetworkUtils;
import com.privalio.taidou.utils.ScreenUtil;
import com.privalio.taidou.utils.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity implements NetBroadcastReceiver.NetEvevt {
    protected String mNetMobile;//判断网络
    private NetBroadcastReceiver mNetBroadcastReceiver;
    private ViewGroup mView;
    protected View mStatusBarView;
    private Unbinder mUnbinder;
    public Context mContext;
    public ACache mACache;

    @Override
    protected void onResume() {
        // The receiver object is created once and reused across resumes; only the registration is
        // repeated.
        if (mNetBroadcastReceiver == null) {
            mNetBroadcastReceiver = new NetBroadcastReceiver();
            mNetBroadcastReceiver.setmNetEvevt(this);
        }
        // 实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // 注册广播
        registerReceiver(mNetBroadcastReceiver, intentFilter);
        LogUtils.i("注册");
        super.onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The layout must be set before ButterKnife.bind, and mContext and the
        // binding must exist before init so subclasses can use them.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        // If a subclass layout has no layout_main view, mView stays null and the status-bar spacer
        // is not added.
        mView = (ViewGroup) findViewById(R.id.layout_main);
        mContext = BaseActivity.this;
        mACache = ACache.get(this);
        initBar();
        addStatusBar();
        init();
    }


    private void inspectNet() {
        mNetMobile = NetworkUtils.getNetWorkTypeName(mContext);
    }

    /**
     * 设置沉浸式通知栏
     */
    private void initBar() {

        // 状态栏相关设置
        // 1.设置根布局(ROOT VIEW) 是否适应状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        // 2.设置状态透明, 需要在上面一步设置为false才会起作用
        StatusBarUtil.setTranslucentStatus(this);
        // 3.尝试修改状态栏字体颜色为黑色(miui, flyme, M 以上均可) 如果修改失败就设置状态栏颜色为半透明黑色
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * 添加虚拟状态栏
     */
    private void addStatusBar() {

        // Width comes from the display metrics and height from ScreenUtil, so the spacer fills the
        // area the translucent status bar lets content draw under. Index 0 places it above every
        // other child, and the null check adds it only once.
        if (mStatusBarView == null) {
            mStatusBarView = new View(mContext);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int height = ScreenUtil.getStatusBarHeight(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, height);
            mStatusBarView.setLayoutParams(layoutParams);
            mStatusBarView.requestLayout();
            mStatusBarView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            if (mView != null) {
                mView.addView(mStatusBarView, 0);
            }
        }
    }

    @Override
    protected void onPause() {
        // This balances the registerReceiver call in onResume, so each pause undoes exactly one
        // resume.
        unregisterReceiver(mNetBroadcastReceiver);
        LogUtils.i("注销");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bindings are released after the framework's destroy. Subclass code that runs after
        // calling super.onDestroy no longer has bound views.
        mUnbinder.unbind();
    }

    /**
     * 加载布局
     *
     * @return int
     */
    protected abstract int getLayoutId();


    /**
     * 初始化各种
     */
    protected abstract void init();


}
