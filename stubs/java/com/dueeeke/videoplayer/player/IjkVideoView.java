// Stands in for DKPlayer 2.5.5 (com.dueeeke:dkplayer-java, not served by any registry): the video view.
// No decoder or renderer is rebuilt: the view keeps the player's state (url, play state, full screen,
// screen scale, lock, position) and tells its controller and listeners as it changes; it draws no frames.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a player's state without decoding anything: start() moves an idle, error or completed
 * player into preparing and posts mPrepared on the main looper, which then steps to prepared and
 * playing, while pause, resume, retry, refresh and release move between the STATE_ constants.
 * Every change goes through setPlayState or setPlayerState, which tell the controller first and
 * then a copy of the listener list, so a listener added during a callback causes no
 * concurrent-modification error and is only told of later changes. Full screen moves
 * mPlayerContainer, controller included, between this view and the activity's decor view. With
 * savingProgress, release() stores the position per url in the static sProgress map, and start()
 * from idle or error begins there.
 */
public class IjkVideoView extends FrameLayout implements MediaPlayerControl {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    /** Positions remembered per url for players built with savingProgress(). */
    private static final Map<String, Long> sProgress = new HashMap<>();
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    /** Holds the controller (and the frames a real player would draw); moves to the decor view in full screen. */
    protected FrameLayout mPlayerContainer;
    /** Put in the container's place while in full screen; hides the navigation bar. */
    protected View mHideNavBarView;
    protected BaseVideoController mVideoController;
    protected boolean mIsFullScreen;
    protected PlayerConfig mPlayerConfig = new PlayerConfig.Builder().build();

    private String mUrl;
    private String mTitle;
    private int mCurrentPlayState = STATE_IDLE;
    private int mCurrentPlayerState = PLAYER_NORMAL;
    private long mCurrentPosition;
    private int mScreenScale;
    private boolean mIsLocked;
    private final List<OnVideoViewStateChangeListener> mListeners = new ArrayList<>();

    /** The stand-in's "decoder": preparing ends on the next turn of the main loop, then playback starts. */
    private final Runnable mPrepared = new Runnable() {
        @Override
        public void run() {
            if (mCurrentPlayState != STATE_PREPARING) return;
            setPlayState(STATE_PREPARED);
            setPlayState(STATE_PLAYING);
        }
    };

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayerContainer = new FrameLayout(context);
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHideNavBarView = new View(context);
        mHideNavBarView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void setPlayerConfig(PlayerConfig config) {
        mPlayerConfig = config;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) mPlayerContainer.removeView(mVideoController);
        mVideoController = controller;
        if (controller == null) return;
        controller.setMediaPlayer(this);
        mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setPlayerState(mCurrentPlayerState);
        controller.setPlayState(mCurrentPlayState);
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        mListeners.add(listener);
    }

    public void setScreenScale(int screenScale) {
        // The scale is only stored; nothing in this stub reads it.
        mScreenScale = screenScale;
    }

    @Override
    public void setLock(boolean isLocked) {
        mIsLocked = isLocked;
    }

    /** Width and height of the video; the stand-in decodes nothing, so both are 0. */
    public int[] getVideoSize() {
        return new int[]{0, 0};
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    @Override
    public void start() {
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR) {
            startPrepare(mPlayerConfig.savingProgress && sProgress.containsKey(mUrl) ? sProgress.get(mUrl) : 0);
        } else if (mCurrentPlayState == STATE_PLAYBACK_COMPLETED) {
            startPrepare(0);
        } else if (mCurrentPlayState == STATE_PREPARED || mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    private void startPrepare(long position) {
        sMain.removeCallbacks(mPrepared);
        if (TextUtils.isEmpty(mUrl)) {
            setPlayState(STATE_ERROR);
            return;
        }
        if (mPlayerConfig.addToPlayerManager) VideoViewManager.instance().setCurrentVideoPlayer(this);
        mCurrentPosition = position;
        setKeepScreenOn(true);
        setPlayState(STATE_PREPARING);
        sMain.post(mPrepared);
    }

    @Override
    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING) {
            setKeepScreenOn(false);
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            setKeepScreenOn(true);
            setPlayState(STATE_PLAYING);
        }
    }

    @Override
    public void retry() {
        startPrepare(0);
    }

    @Override
    public void refresh() {
        startPrepare(mCurrentPosition);
    }

    public void release() {
        sMain.removeCallbacks(mPrepared);
        VideoViewManager.instance().forget(this);
        if (mCurrentPlayState == STATE_IDLE) return;
        if (mPlayerConfig.savingProgress && mUrl != null) sProgress.put(mUrl, mCurrentPosition);
        mCurrentPosition = 0;
        setKeepScreenOn(false);
        setPlayState(STATE_IDLE);
    }

    public void stopPlayback() {
        release();
    }

    @Override
    public void seekTo(long pos) {
        if (mCurrentPlayState >= STATE_PREPARED) mCurrentPosition = pos;
    }

    @Override
    public long getCurrentPosition() {
        // Unlike a decoding player, this value never advances during playback; it changes only
        // through startPrepare, seekTo and release.
        return mCurrentPosition;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /** Moves the container (controller included) over the whole window, in landscape. */
    @Override
    public void startFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null || mIsFullScreen) return;
        PlayerUtils.hideActionBar(getContext());
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        removeView(mPlayerContainer);
        addView(mHideNavBarView);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIsFullScreen = true;
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null || !mIsFullScreen) return;
        PlayerUtils.showActionBar(getContext());
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(mPlayerContainer);
        removeView(mHideNavBarView);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIsFullScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    /** The controller gets the back press first; otherwise full screen is left before the screen may close. */
    public boolean onBackPressed() {
        if (mVideoController != null && mVideoController.onBackPressed()) return true;
        if (mIsFullScreen) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) mVideoController.setPlayState(playState);
        for (OnVideoViewStateChangeListener l : new ArrayList<>(mListeners)) l.onPlayStateChanged(playState);
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) mVideoController.setPlayerState(playerState);
        for (OnVideoViewStateChangeListener l : new ArrayList<>(mListeners)) l.onPlayerStateChanged(playerState);
    }
}
