// Stands in for DKPlayer 2.5.5 (com.dueeeke:dkplayer-java, not served by any registry): holds the one managed player.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static VideoViewManager sInstance;
    private IjkVideoView mPlayer;

    private VideoViewManager() {
    }

    public static synchronized VideoViewManager instance() {
        if (sInstance == null) sInstance = new VideoViewManager();
        return sInstance;
    }

    /** A managed player that starts releases the one that played before it. */
    void setCurrentVideoPlayer(IjkVideoView player) {
        if (mPlayer != null && mPlayer != player) mPlayer.release();
        mPlayer = player;
    }

    void forget(IjkVideoView player) {
        if (mPlayer == player) mPlayer = null;
    }

    public void releaseVideoPlayer() {
        if (mPlayer != null) mPlayer.release();
        mPlayer = null;
    }
}
