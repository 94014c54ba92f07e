/*
 * Extends the standard controller to swap the play button icon, route clicks on the back and
 * full-screen buttons, and adjust top-bar, title and lock visibility as the player moves between
 * normal and full-screen layout. A host registers a Callback so that back pressed outside full
 * screen closes it rather than toggling full screen. Player state changes keep the top container
 * shown on error, idle, prepared and completed states, and two pass-through methods let callers
 * seek and read the playback position.
 */
package com.privalio.taidou.view.videoview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.L;
import com.privalio.taidou.R;
import com.privalio.taidou.utils.DialogUtils;
import com.privalio.taidou.utils.ScreenUtil;

public class MyStandarVideoController extends StandardVideoController {
    private  Context mContext;
    private ImageView mStartPlayButton;
    /**
     * Optional; when null, back in normal layout toggles full screen instead of closing the host.
     */
    private Callback mCallback;

    public void setmCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    public interface Callback{
        void finishActivity();
    }


    public MyStandarVideoController(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public MyStandarVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MyStandarVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView() so the layout is already inflated; the start_play view must
        // exist in it or setBackgroundResource fails on a null view.
        mStartPlayButton = findViewById(R.id.start_play);
        mStartPlayButton.setBackgroundResource(R.mipmap.video_play);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back with a callback outside full screen closes the host; every other back or
        // full-screen click toggles full screen, so back in full screen exits it and back without
        // a callback in normal layout enters it.
        if (id == R.id.fullscreen || id == R.id.back) {
            if (!mMediaPlayer.isFullScreen()
                    && mCallback!=null && id != R.id.fullscreen) {
                mCallback.finishActivity();
            } else {
                //全屏或非全屏下点击返回键退出全屏
                doStartStopFullScreen();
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

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        switch (playerState) {
            case IjkVideoView.PLAYER_NORMAL: // 非全屏
                L.e("PLAYER_NORMAL");
                // While locked, super still runs but the overrides below are skipped, so the views
                // keep their current visibility.
                if (mIsLocked) return;
                // Resets this controller to fill its parent in normal layout.
                setLayoutParams(new FrameLayout.LayoutParams(
FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                           .LayoutParams.MATCH_PARENT));

                // Gestures only work in full screen; the title is INVISIBLE rather than GONE so it
                // keeps its space in the top bar.
                mIsGestureEnabled = false;
                mFullScreenButton.setSelected(false);
                mBackButton.setVisibility(VISIBLE);
                mLockButton.setVisibility(GONE);
                mTitle.setVisibility(View.INVISIBLE);
                mTopContainer.setVisibility(View.VISIBLE);
                break;
            case IjkVideoView.PLAYER_FULL_SCREEN: // 全屏
                L.e("PLAYER_FULL_SCREEN");
                if (mIsLocked) return;
                mIsGestureEnabled = true;
                mFullScreenButton.setSelected(true);
                mBackButton.setVisibility(VISIBLE);
                mTitle.setVisibility(VISIBLE);
                // The lock button only appears while the controls are showing; when they are
                // hidden the top container is left as it was.
                if (mShowing) {
                    mLockButton.setVisibility(VISIBLE);
                    mTopContainer.setVisibility(View.VISIBLE);
                } else {
                    mLockButton.setVisibility(GONE);
                }
                break;
        }

    }
    @Override
    public void setPlayState(int playState) {               //监听视频播放状态
        super.setPlayState(playState);
        // These four states force the top container visible after super's handling; other states
        // keep whatever super set.
        switch (playState) {
            case IjkVideoView.STATE_ERROR:
                mTopContainer.setVisibility(View.VISIBLE);
                break;
            case IjkVideoView.STATE_IDLE:
                mTopContainer.setVisibility(View.VISIBLE);
                break;
            case IjkVideoView.STATE_PREPARED:
                mTopContainer.setVisibility(VISIBLE);
                break;
            case IjkVideoView.STATE_PLAYBACK_COMPLETED:
                mTopContainer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    /**
     * Seeks the underlying player; time is passed unchanged to seekTo.
     */
    public void seeTo(long time) {

        mMediaPlayer.seekTo(time);
    }
//    获取进度条位置
    public long getCurrentPosition() {

        return  mMediaPlayer.getCurrentPosition();

    }
    /**
     * Builds a centered net-warning dialog; its confirm view dismisses and toggles pause/resume,
     * its cancel view only dismisses.
     */
    private void isShowDialogForNet(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.loading_dialog_style);
        View view = View.inflate(context, R.layout.dialog_net_warning, null);
        TextView tv_net_sure = (TextView) view.findViewById(R.id.tv_net_sure);
        TextView tv_net_cancel = (TextView) view.findViewById(R.id.tv_net_cancel);
        final AlertDialog mDialog = builder.create();
        mDialog.setView(view);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setDimAmount(0.2f);
        tv_net_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                doPauseResume();
            }
        });
        tv_net_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
        // Integer division runs first: a 1080-pixel screen width gives 1080/6*5 = 900 pixels of
        // dialog width.
        DialogUtils.setDialogWidthforSize(context,mDialog, ScreenUtil.getScreenWidth(context)/6*5);
        mDialog.getWindow().setGravity(Gravity.CENTER);
    }

}
