// Stands in for TakePhoto's CompressConfig (com.jph.takephoto), which no registry serves: the largest
// size, in bytes, a picked picture may have.
package com.jph.takephoto.compress;

public class CompressConfig {
    private int maxSize = 100 * 1024;

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
