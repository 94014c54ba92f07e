/*
 * A standard video controller that treats fullscreen mostly as an orientation switch. A single tap
 * on a player that is not fullscreen puts it into fullscreen; in fullscreen, taps show or hide the
 * controls. The fullscreen button flips the hosting activity between landscape and portrait,
 * keeping the choice in isLandscape. Both the back control and the system back key go back to
 * portrait if needed and then leave fullscreen.
 */
package com.privalio.taidou.view.controller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.privalio.taidou.R;

public class RotateInFullscreenController extends StandardVideoController {

    /**
     * Holds the last orientation this controller requested. It starts false, meaning portrait,
     * and leaving fullscreen sets it back to false.
     */
    private boolean isLandscape;

    public RotateInFullscreenController(@NonNull Context context) {
        super(context);
    }

    public RotateInFullscreenController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public RotateInFullscreenController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // Assigned after super.initView, so this listener takes the place of any detector the
        // parent set up.
        mGestureDetector = new GestureDetector(getContext(), new GestureVideoController.MyGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The first tap only enters fullscreen; it does not also toggle the controls.
                if (!mMediaPlayer.isFullScreen()) {
                    mMediaPlayer.startFullScreen();
                    return true;
                }
                if (mShowing) {
                    hide();
                } else {
                    show();
                }
                return true;
            }
        });
    }

    @Override
    protected void doStartStopFullScreen() {
        // Requests only an orientation change and never starts or stops fullscreen itself. From
        // the initial false state, the first press requests landscape, sets true and selects the
        // button; a second press goes back to portrait.
        if (isLandscape) {
            PlayerUtils.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLandscape = false;
        } else {
            PlayerUtils.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLandscape = true;
        }
        mFullScreenButton.setSelected(isLandscape);
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        // 11: full screen player state
        if (playerState == IjkVideoView.PLAYER_FULL_SCREEN) {
            // Whenever the player reports fullscreen, the button is unselected and the thumbnail
            // hidden, whatever isLandscape holds.
            mFullScreenButton.setSelected(false);
            getThumb().setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids that match no branch are ignored.
        if (R.id.fullscreen == v.getId()) {
            doStartStopFullScreen();
        } else if (R.id.lock == v.getId()) {
            doLockUnlock();
        } else if (R.id.iv_play == v.getId()) {
            doPauseResume();
        } else if (R.id.back == v.getId()) {
            // Portrait is restored before stopFullScreen, so the next fullscreen press starts
            // again from portrait.
            if (isLandscape) {
                PlayerUtils.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isLandscape = false;
            }
            mMediaPlayer.stopFullScreen();
        } else if (R.id.thumb == v.getId()) {
            // Tapping the thumbnail or replay both start playback and go straight to fullscreen.
            mMediaPlayer.start();
            mMediaPlayer.startFullScreen();
        } else if (R.id.iv_replay == v.getId()) {
            mMediaPlayer.retry();
            mMediaPlayer.startFullScreen();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Checks run in order: a locked player takes the back press and shows the lock tip, then
        // fullscreen is left. Only otherwise does the parent decide; true means the press was
        // consumed.
        if (mIsLocked) {
            show();
            Toast.makeText(getContext(), R.string.lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (mMediaPlayer.isFullScreen()) {
            if (isLandscape) {
                PlayerUtils.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isLandscape = false;
            }
            mMediaPlayer.stopFullScreen();
            return true;
        }
        return super.onBackPressed();
    }
}
