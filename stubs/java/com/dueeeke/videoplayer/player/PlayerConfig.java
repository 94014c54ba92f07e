// Stands in for DKPlayer 2.5.5 (com.dueeeke:dkplayer-java, not served by any registry): the player's options.
package com.dueeeke.videoplayer.player;

public class PlayerConfig {
    final boolean autoRotate;
    final boolean looping;
    final boolean addToPlayerManager;
    final boolean savingProgress;

    private PlayerConfig(Builder b) {
        autoRotate = b.autoRotate;
        looping = b.looping;
        addToPlayerManager = b.addToPlayerManager;
        savingProgress = b.savingProgress;
    }

    public static class Builder {
        private boolean autoRotate;
        private boolean looping;
        private boolean addToPlayerManager;
        private boolean savingProgress;

        /** Turn to full screen with the device (kept; the stand-in has no orientation sensor). */
        public Builder autoRotate() {
            autoRotate = true;
            return this;
        }

        /** Start again from the beginning at the end instead of stopping. */
        public Builder setLooping() {
            looping = true;
            return this;
        }

        /** Let VideoViewManager hold the player, so at most one such player plays at a time. */
        public Builder addToPlayerManager() {
            addToPlayerManager = true;
            return this;
        }

        /** Remember the position of a url on release and start there next time. */
        public Builder savingProgress() {
            savingProgress = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
