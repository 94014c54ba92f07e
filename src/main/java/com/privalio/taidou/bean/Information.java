/*
 * News item with its images as ImageBean entries and embedded short videos as VideoBean entries.
 * Only ui_type and videoList have setters, so a caller can change an item's list style or attach
 * videos after it is built. Every other field keeps the value it was created with.
 */
package com.privalio.taidou.bean;

import java.util.List;

/**
 * 资讯
 */
public class Information {
    private String id;
    private String title;
    private String content;
    private long commentNum;             //评论数
    private String promulgator;          //发布者
    private String time;
    private int isAd;
    private String content_type;
    private int ui_type;                 //列表样式，100 视频资讯，1000 小视频条
    private String htmlurl;
    /**
     * Named imgurl but holds a list, so an item may carry several images or none. The getter
     * returns this list itself, not a copy.
     */
    private List<ImageBean> imgurl;
    private String videourl_single;
    private List<VideoBean> videoList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public String getPromulgator() {
        return promulgator;
    }

    public String getTime() {
        return time;
    }

    public int getIsAd() {
        return isAd;
    }

    public String getContent_type() {
        return content_type;
    }

    public int getUi_type() {
        return ui_type;
    }

    public void setUi_type(int ui_type) {
        this.ui_type = ui_type;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public List<ImageBean> getImgurl() {
        return imgurl;
    }

    public String getVideourl_single() {
        return videourl_single;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }
}
