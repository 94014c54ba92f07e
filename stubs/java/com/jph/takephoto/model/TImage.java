// Stands in for TakePhoto's TImage (com.jph.takephoto), which no registry serves: the picked picture's file.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
