/*
 * Serializable short-video record that can travel inside Intent extras and Bundles. Only id,
 * title, imgurl and url have setters. htmlurl, author and time keep whatever value the object was
 * built with.
 */
package com.privalio.taidou.bean;

import java.io.Serializable;

/**
 * 小视频
 */
public class VideoBean implements Serializable {
    private String id;
    private String title;
    private String htmlurl;
    private String imgurl;           //封面
    private String url;              //视频地址
    private String author;
    private String time;

    public String getId() {
        return id;
    }

    /**
     * id is settable, unlike Information's id, so a caller can assemble a VideoBean field by
     * field.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthor() {
        return author;
    }

    public String getTime() {
        return time;
    }
}
