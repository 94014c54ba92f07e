/*
 * Hosts four bottom tabs, one fragment each, in layout_main_content. Switching tabs hides the
 * visible fragments and shows or adds the chosen one. init reuses fragments the FragmentManager
 * already holds under the TAGS names. It builds only the home fragment up front, and the others
 * are created on first selection. The home fragment gets this activity as its callback so it can
 * jump to the video tab through changeVideoFragment. After the first tab is shown, a notification
 * bundle in the launch intent opens InformationActivity.
 */
package com.privalio.taidou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.privalio.taidou.R;
import com.privalio.taidou.fragment.BaseChannelFragment;
import com.privalio.taidou.fragment.HomeFragment;
import com.privalio.taidou.fragment.LifeFragment;
import com.privalio.taidou.fragment.PersonalFragment;
import com.privalio.taidou.fragment.VideoFragment;

/**
 * 主界面：底部四个tab（首页/视频/生活/我的），用show/hide切换fragment，
 * 这样各fragment的onHiddenChanged会被调用
 */
public class MainActivity extends BaseActivity implements BaseChannelFragment.ChangeVideoFragment {

    /**
     * Index i of TAGS, mTabs and mFragments refers to the same tab. The tag lets a recreated
     * activity find the fragments the manager restored.
     */
    private static final String[] TAGS = {"home", "video", "life", "personal"};

    private TextView[] mTabs;
    private Fragment[] mFragments;
    /**
     * -1 means nothing is shown yet, so the first showFragment(0) passes the same-index check.
     */
    private int mCurrentIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        mTabs = new TextView[]{findViewById(R.id.tv_main_home), findViewById(R.id.tv_main_video),
                findViewById(R.id.tv_main_life), findViewById(R.id.tv_main_personal)};
        FragmentManager manager = getSupportFragmentManager();
        // A home fragment the manager restored is reused, so a recreated activity does not add a
        // second copy.
        HomeFragment homeFragment = (HomeFragment) manager.findFragmentByTag(TAGS[0]);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        //首页频道中“查看更多”小视频时切换到视频tab
        homeFragment.setmCallback(this);
        // Slots 1 to 3 stay null until first shown, unless the manager restored them under their
        // tags.
        mFragments = new Fragment[]{homeFragment, manager.findFragmentByTag(TAGS[1]),
                manager.findFragmentByTag(TAGS[2]), manager.findFragmentByTag(TAGS[3])};

        for (int i = 0; i < mTabs.length; i++) {
            // The final copy is captured by the listener. Each tab therefore calls showFragment
            // with its own index, for example 2 for the life tab.
            final int index = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFragment(index);
                }
            });
        }
        showFragment(0);

        goNotificationTarget();
    }

    /**
     * 显示第index个tab，隐藏当前的
     */
    private void showFragment(int index) {
        if (index == mCurrentIndex) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment target = mFragments[index];
        if (target == null) {
            // Slot 0 is always filled by init, so only 1, 2 and 3 arrive here. 1 creates the video
            // fragment, 2 the life fragment, and any other value the personal fragment.
            target = index == 1 ? new VideoFragment() : index == 2 ? new LifeFragment() : new PersonalFragment();
            mFragments[index] = target;
        }
        for (Fragment fragment : mFragments) {
            // Every other added, visible fragment is hidden, not just the one at mCurrentIndex.
            // This also covers fragments that the manager restored as visible after recreation.
            if (fragment != null && fragment != target && fragment.isAdded() && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            // Adding with its tag is what lets findFragmentByTag in init recover this fragment
            // after recreation.
            transaction.add(R.id.layout_main_content, target, TAGS[index]);
        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved.
        // executePendingTransactions applies it at once, so isAdded and isHidden are current on
        // the next call.
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
        // Updated only after the transaction has run, so a repeated tap on the same tab returns
        // early at the top.
        mCurrentIndex = index;
        for (int i = 0; i < mTabs.length; i++) {
            // Exactly one tab ends up selected. For index 1, only mTabs[1] gets setSelected(true).
            mTabs[i].setSelected(i == index);
        }
    }

    /**
     * 点击推送通知启动时（Intent带有Notification_To_TragetActivity）打开对应资讯
     */
    private void goNotificationTarget() {
        // Only a launch intent carrying this bundle opens InformationActivity. The url, id, image
        // and content strings are copied across, and a missing key passes null.
        Bundle bundle = getIntent().getBundleExtra("Notification_To_TragetActivity");
        if (bundle == null) {
            return;
        }
        Intent intent = new Intent(mContext, InformationActivity.class);
        intent.putExtra("url", bundle.getString("url"));
        intent.putExtra("id", bundle.getString("id"));
        intent.putExtra("image", bundle.getString("image"));
        intent.putExtra("content", bundle.getString("content"));
        startActivity(intent);
    }

    @Override
    public void changeVideoFragment() {
        // Index 1 is the video tab. Going through showFragment keeps the hidden and selected
        // states consistent with a normal tap.
        showFragment(1);
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
