/*
 * Plays a list of videos full screen, one per page in a horizontal paging RecyclerView. A single
 * IjkVideoView moves into the container of whichever page is current. init keeps only the videos
 * from the passed position onward, so page 0 is the chosen video. The layout manager's callbacks
 * drive startPlay and release, and the lifecycle methods pause, resume and release the same
 * player. Adapter callbacks close the activity or open login for a result; result code 1 rebinds
 * the items.
 */
package com.privalio.taidou.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.google.gson.Gson;
import com.privalio.taidou.R;
import com.privalio.taidou.adapter.TikTokAdapter;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.bean.VideoBean;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.AppUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.view.controller.TikTokController;
import com.privalio.taidou.view.videoview.OnViewPagerListener;
import com.privalio.taidou.view.videoview.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

/*
全屏播放视频
 */
public class FullScreenVideoActivity extends BaseActivity implements TikTokAdapter.CallBack {

    // 适配器
    private TikTokAdapter mAdapter;
    // 视频
    private List<VideoBean> mList;  //从点击位置开始的视频
    /**
     * Full list from the "list" extra; mList is built from it.
     */
    private List<VideoBean> mListTemp;  //传入的全部视频
    /**
     * Index into mListTemp of the first video to show.
     */
    private int mPosition;
    // 记录当前播放位置
    private int mCurrentPosition;

    /**
     * One player shared by all pages and moved between their containers.
     */
    public IjkVideoView mIjkVideoView;
    private TikTokController mTikTokController;

    @BindView(R.id.recycler_video)
    public RecyclerView mRecyclerView;

    private AlertDialog mDialog;
    private UserInfo mUserInfo;
    /**
     * Page number and size passed to getVideoList in addDatas; nothing here changes them.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private String mVideoId;
    private String mComment_content;
    private AlertDialog mDialog_contents;

    /*
    接收login activity返回的参数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; code 1, from login, rebinds all items.
        if (resultCode == 1) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen_video;
    }

    @Override
    protected void init() {
        mStatusBarView.setVisibility(View.GONE);    //没有顶部状态栏
        AppUtils.postUserInfo(mContext, "5");
        mList = new ArrayList<>();
        mListTemp = new ArrayList<>();
        if (getIntent().getSerializableExtra("list") != null) {
            mListTemp.addAll((List<VideoBean>) getIntent().getSerializableExtra("list"));
        }
        // The extra must be a decimal integer string, or parseInt throws NumberFormatException; a
        // missing extra counts as "0".
        mPosition = Integer.parseInt(getIntent().getStringExtra("position") != null ? getIntent().getStringExtra("position") : "0");
        // With 5 videos and position 2, items 2, 3 and 4 are kept, so mList index 0 is the chosen
        // video; a position past the end leaves mList empty.
        for (int i = 0; i < mListTemp.size(); i++) {
            if (mPosition <= i) {
                mList.add(mListTemp.get(i));
            }
        }
        initVideo();
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    /*
    初始化视频控件
     */
    private void initVideo() {
        mIjkVideoView = new IjkVideoView(this);
        // Looping makes each video repeat until the page changes.
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .setLooping()
                .build();
        mIjkVideoView.setPlayerConfig(playerConfig);
        mTikTokController = new TikTokController(this);
        mIjkVideoView.setVideoController(mTikTokController);

        mAdapter = new TikTokAdapter(mList, mContext);
        mAdapter.setmCallBack(this);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                //第一次载入调用
                startPlay(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page holding the playing video releases the player.
                if (mCurrentPosition == position) {
                    mIjkVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Selecting the page already playing does not restart it.
                if (mCurrentPosition == position) return;
                startPlay(position);
                mCurrentPosition = position;
            }
        });
    }

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    private void startPlay(int position) {
        // The item view is the first attached child, not looked up by position; position only
        // picks the video data.
        View itemView = mRecyclerView.getChildAt(0);
        final FrameLayout flVideoContainer = (FrameLayout) itemView.findViewById(R.id.container);

        // The thumbnail goes into the controller's thumb view, with white shown until it loads.
        Glide.with(this)
                .load(mList.get(position).getImgurl())
                .placeholder(android.R.color.white)
                .into(mTikTokController.getThumb());

        //把player加到视频列表里面去
        ViewParent parent = mIjkVideoView.getParent();
        // A view can have only one parent, so the player is taken out of the old page's container
        // before addView, which would otherwise throw IllegalStateException.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mIjkVideoView);
        }
        flVideoContainer.addView(mIjkVideoView);
        mIjkVideoView.setUrl(mList.get(position).getUrl());
        mIjkVideoView.setScreenScale(5);
        mIjkVideoView.start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared player is paused and resumed with the activity, and released when it is
        // destroyed.
        mIjkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新视频的状态
        mIjkVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIjkVideoView.release();
    }

    @Override
    public void onBackPressed() {
        // If the player's onBackPressed returns true it has used the press, and the activity
        // stays.
        if (!mIjkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void goLogin() {
        Intent intent = new Intent(mContext, Login_PassWordActivity.class);
        // Request code 1; onActivityResult checks only the result code.
        startActivityForResult(intent, 1);
    }

    private void addDatas(final int position) {
        OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object result) {
                // A List result is turned back into JSON and parsed into VideoBean items, which
                // are added after the current ones.
                if (result instanceof List) {
                    String json = new Gson().toJson(result);
                    List<VideoBean> videoEntity = JsonUtils.getObjectList(json, VideoBean.class);
                    mList.addAll(videoEntity);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                //加载视频失败
            }
        }, mContext, false);
        RequestSubscribe.getVideoList(mPage, mPageSize, onSuccessAndFaultSub);
    }
}
