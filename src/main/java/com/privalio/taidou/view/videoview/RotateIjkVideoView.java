/*
 * Makes full screen a reparenting step: startFullScreen detaches the player container from this
 * view, adds the nav-bar-hiding view in its place, sets the window's full-screen flag and attaches
 * the container to the activity content, filling it; stopFullScreen undoes these steps in reverse.
 * mIsFullScreen makes repeated calls no-ops, and both need an Activity reachable from the context.
 */
package com.privalio.taidou.view.videoview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
* 全屏时把播放容器移到 Activity 的 content 布局中，不改变屏幕方向。
*/
public class RotateIjkVideoView extends IjkVideoView {

	public RotateIjkVideoView(@NonNull Context context) {
		super(context);
	}

	public RotateIjkVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public RotateIjkVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 开启全屏
	 */
	@Override
	public void startFullScreen() {
		Activity activity = PlayerUtils.scanForActivity(getContext());
		// Nothing changes when no Activity wraps the context or the view is already full screen.
		if (activity == null)  return;

		if (mIsFullScreen)  return;

		PlayerUtils.hideActionBar(getContext());
		// The container must leave this view first, since Android refuses to add a view that still
		// has a parent.
		removeView(mPlayerContainer);
		addView(mHideNavBarView);
		//添加全屏的flag
		activity.getWindow().setFlags
                (WindowManager.LayoutParams.FLAG_FULLSCREEN,
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ViewGroup contentView = activity.findViewById(android.R.id.content);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentView.addView(mPlayerContainer, params);
		mIsFullScreen = true;
		// The state is published after the move, so listeners see the container in its new parent.
		setPlayerState(PLAYER_FULL_SCREEN);
	}

	/**
	 * 退出全屏
	 */
	@Override
	public void stopFullScreen() {
		Activity activity = PlayerUtils.scanForActivity(getContext());
		if (activity == null) return;
		if (!mIsFullScreen) return;

		if (mVideoController != null) {
           // Controls are hidden before the container moves back.
           mVideoController.hide();
        }
		PlayerUtils.showActionBar(getContext());
		ViewGroup contentView = activity.findViewById(android.R.id.content);
		contentView.removeView(mPlayerContainer);
		removeView(mHideNavBarView);
		//clear全屏的flag
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addView(mPlayerContainer, params);
		mIsFullScreen = false;
		setPlayerState(PLAYER_NORMAL);
	}
}
