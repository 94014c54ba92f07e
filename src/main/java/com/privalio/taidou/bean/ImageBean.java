/*
 * Holds one image URL, readable through getUrl only.
 */
package com.privalio.taidou.bean;

/**
 * 资讯图片
 */
public class ImageBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
