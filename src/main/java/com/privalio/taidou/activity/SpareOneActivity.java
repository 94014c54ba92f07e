/*
 * Empty activity: init and onNetChange do nothing, and getLayoutId returns 0, not a layout id.
 */
package com.privalio.taidou.activity;

/**
 * 备用页面
 */
public class SpareOneActivity extends BaseActivity {


    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {

        return 0;
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
