/*
 * An activity that returns 0 as its layout id, and whose init and network-change callbacks do
 * nothing.
 */
package com.privalio.taidou.activity;

/**
 * 备用
 */
public class SpareTwoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init() {

    }

    @Override
    public void onNetChange(int netState) {

    }
}
