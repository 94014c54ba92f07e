// Stands in for DKPlayer 2.5.5 (com.dueeeke:dkplayer-java, not served by any registry): the player's state callbacks.
package com.dueeeke.videoplayer.listener;

/** Told of every change of the player's screen state (10 normal, 11 full screen) and play state (-1..5). */
public interface OnVideoViewStateChangeListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
