// Stands in for DKPlayer 2.5.5's dkplayer-ui (com.dueeeke.videocontroller, not served by any registry): the standard
// controller with thumbnail, start button, top bar (back, title), bottom bar (play/pause, full screen), lock,
// replay and retry views (layout dkplayer_layout_standard_controller in stubs/res).
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * Inflates the standard control layout, sends taps on its buttons to the player through
 * mMediaPlayer, and turns each play state (-1 to 5) and screen state (10 normal, 11 full screen)
 * pushed in by the player into which overlays are visible. show() and hide() keep mShowing in step
 * with the top and bottom bars, and while playing show() posts mFadeOut to hide them again after
 * mDefaultTimeout. Locking hides both bars, tells the player through setLock and makes
 * onBackPressed use up the press. The lock is cleared whenever the play state returns to idle or
 * completed.
 */
public class StandardVideoController extends GestureVideoController implements View.OnClickListener {
    protected TextView mTitle;
    protected LinearLayout mTopContainer;
    protected LinearLayout mBottomContainer;
    protected ImageView mFullScreenButton;
    protected ImageView mBackButton;
    protected ImageView mLockButton;
    protected boolean mIsLocked;

    private ImageView mThumb;
    private ImageView mStartPlayButton;
    private ImageView mPlayButton;
    private ProgressBar mLoadingProgress;
    private View mCompleteContainer;
    private View mErrorContainer;

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public StandardVideoController(Context context) {
        super(context);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_standard_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        mTopContainer = mControllerView.findViewById(R.id.top_container);
        mBottomContainer = mControllerView.findViewById(R.id.bottom_container);
        mTitle = mControllerView.findViewById(R.id.title);
        mFullScreenButton = mControllerView.findViewById(R.id.fullscreen);
        mBackButton = mControllerView.findViewById(R.id.back);
        mLockButton = mControllerView.findViewById(R.id.lock);
        mThumb = mControllerView.findViewById(R.id.thumb);
        mStartPlayButton = mControllerView.findViewById(R.id.start_play);
        mPlayButton = mControllerView.findViewById(R.id.iv_play);
        mLoadingProgress = mControllerView.findViewById(R.id.loading);
        mCompleteContainer = mControllerView.findViewById(R.id.complete_container);
        mErrorContainer = mControllerView.findViewById(R.id.error_container);
        int[] clickable = {R.id.fullscreen, R.id.back, R.id.lock, R.id.iv_play, R.id.thumb, R.id.iv_replay, R.id.iv_refresh};
        for (int id : clickable) mControllerView.findViewById(id).setOnClickListener(this);
        label(mBackButton, R.string.dkplayer_back);
        label(mPlayButton, R.string.dkplayer_play);
        label(mFullScreenButton, R.string.dkplayer_full_screen);
        label(mLockButton, R.string.dkplayer_lock);
    }

    /** The buttons show words (the stand-in's art). */
    private void label(ImageView button, int text) {
        button.setImageDrawable(new Label(getContext().getString(text), getResources().getDisplayMetrics().scaledDensity));
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        mTitle.setText(mediaPlayer.getTitle());
    }

    public ImageView getThumb() {
        return mThumb;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fullscreen) {
            doStartStopFullScreen();
        } else if (id == R.id.back) {
            if (mMediaPlayer.isFullScreen()) {
                mMediaPlayer.stopFullScreen();
            } else if (PlayerUtils.scanForActivity(getContext()) != null) {
                PlayerUtils.scanForActivity(getContext()).finish();
            }
        } else if (id == R.id.lock) {
            doLockUnlock();
        } else if (id == R.id.iv_play || id == R.id.thumb) {
            doPauseResume();
        } else if (id == R.id.iv_replay) {
            mMediaPlayer.retry();
        } else if (id == R.id.iv_refresh) {
            mMediaPlayer.refresh();
        }
    }

    /** Locked: only the lock button answers and back is refused; the player is told as well. */
    protected void doLockUnlock() {
        mIsLocked = !mIsLocked;
        mMediaPlayer.setLock(mIsLocked);
        mLockButton.setSelected(mIsLocked);
        label(mLockButton, mIsLocked ? R.string.dkplayer_unlock : R.string.dkplayer_lock);
        Toast.makeText(getContext(), mIsLocked ? R.string.dkplayer_locked : R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
        if (mIsLocked) {
            mTopContainer.setVisibility(GONE);
            mBottomContainer.setVisibility(GONE);
        } else {
            show();
        }
    }

    @Override
    public void show() {
        super.show();
        removeCallbacks(mFadeOut);
        if (mMediaPlayer != null && mMediaPlayer.isFullScreen()) mLockButton.setVisibility(VISIBLE);
        if (!mIsLocked) {
            mTopContainer.setVisibility(VISIBLE);
            mBottomContainer.setVisibility(VISIBLE);
        }
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) postDelayed(mFadeOut, mDefaultTimeout);
    }

    @Override
    public void hide() {
        super.hide();
        removeCallbacks(mFadeOut);
        mTopContainer.setVisibility(GONE);
        mBottomContainer.setVisibility(GONE);
        mLockButton.setVisibility(GONE);
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        mLoadingProgress.setVisibility(playState == 1 || playState == 2 ? VISIBLE : GONE);
        mStartPlayButton.setVisibility(playState == 0 ? VISIBLE : GONE);
        mThumb.setVisibility(playState == 0 || playState == 1 || playState == 5 ? VISIBLE : GONE);
        mCompleteContainer.setVisibility(playState == 5 ? VISIBLE : GONE);
        mErrorContainer.setVisibility(playState == -1 ? VISIBLE : GONE);
        mPlayButton.setSelected(playState == 3);
        label(mPlayButton, playState == 3 ? R.string.dkplayer_pause : R.string.dkplayer_play);
        switch (playState) {
            case 0: // idle
            case 5: // completed
                hide();
                mIsLocked = false;
                mLockButton.setSelected(false);
                label(mLockButton, R.string.dkplayer_lock);
                if (mMediaPlayer != null) mMediaPlayer.setLock(false);
                break;
            case 3: // playing
                if (mShowing) show();
                break;
            case 4: // paused
                show();
                removeCallbacks(mFadeOut);
                break;
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        if (playerState == 11) { // full screen
            mIsGestureEnabled = true;
            mFullScreenButton.setSelected(true);
            label(mFullScreenButton, R.string.dkplayer_exit_full_screen);
            mBackButton.setVisibility(VISIBLE);
            mTitle.setVisibility(VISIBLE);
            mLockButton.setVisibility(mShowing ? VISIBLE : GONE);
        } else { // normal
            mIsGestureEnabled = false;
            mFullScreenButton.setSelected(false);
            label(mFullScreenButton, R.string.dkplayer_full_screen);
            mBackButton.setVisibility(GONE);
            mTitle.setVisibility(INVISIBLE);
            mLockButton.setVisibility(GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mIsLocked) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (mMediaPlayer.isFullScreen()) {
            mMediaPlayer.stopFullScreen();
            return true;
        }
        return super.onBackPressed();
    }

    /** A white word as a drawable, sized to the word. */
    private static class Label extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String mText;

        Label(String text, float scaledDensity) {
            mText = text;
            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(14 * scaledDensity);
        }

        @Override
        public int getIntrinsicWidth() {
            return (int) Math.ceil(mPaint.measureText(mText));
        }

        @Override
        public int getIntrinsicHeight() {
            return (int) Math.ceil(mPaint.getFontSpacing());
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mText, b.left, b.centerY() - (fm.ascent + fm.descent) / 2, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
