/*
 * Video controller whose layout holds a single thumbnail image. The base controller inflates the
 * layout named by getLayoutId and calls initView, where the thumbnail is looked up; setPlayState
 * then shows it while the player is idle and hides it once the player reports playing. Every other
 * state leaves the thumbnail as it was.
 */
package com.privalio.taidou.view.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.privalio.taidou.R;

/**
 * Description:抖音控制器，只有一张缩略图：空闲时显示，播放后隐藏
 */
public class TikTokController extends BaseVideoController {

    private ImageView thumb;//视频缩略图

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tiktok_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        // mControllerView comes from the base class; thumb stays null until this has run.
        thumb = (ImageView) mControllerView.findViewById(R.id.iv_thumb);
    }

    @Override
    public void setPlayState(int playState) {
        // Base handling runs first; only the idle and playing states touch the thumbnail.
        super.setPlayState(playState);
        switch (playState) {
            case IjkVideoView.STATE_IDLE: //空闲
                thumb.setVisibility(VISIBLE);
                break;
            case IjkVideoView.STATE_PLAYING: //播放中
                thumb.setVisibility(GONE);
                break;
        }
    }

    /**
     * Callers load the cover picture into this view; null before initView.
     */
    public ImageView getThumb() {
        return thumb;
    }
}
