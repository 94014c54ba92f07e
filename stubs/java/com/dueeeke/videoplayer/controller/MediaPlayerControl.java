// Stands in for DKPlayer 2.5.5 (com.dueeeke:dkplayer-java, not served by any registry): what a controller may ask of its player.
package com.dueeeke.videoplayer.controller;

public interface MediaPlayerControl {
    void start();

    void pause();

    /** Plays again from the beginning (after the end was reached). */
    void retry();

    /** Loads the same url again at the position reached (after an error). */
    void refresh();

    void seekTo(long pos);

    long getCurrentPosition();

    boolean isPlaying();

    boolean isFullScreen();

    void startFullScreen();

    void stopFullScreen();

    void setLock(boolean isLocked);

    String getTitle();
}
