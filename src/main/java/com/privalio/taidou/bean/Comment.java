/*
 * Read-only comment record holding its id, the author's avatar and name, the text, a time string
 * and a like count. There are no setters, so values come only from how the object is built.
 */
package com.privalio.taidou.bean;

/**
 * 评论
 */
public class Comment {
    private String newidsid;         //评论id
    private String userurl;          //用户头像
    private String userdesc;         //用户名
    private String content;
    private String time;
    /**
     * An int, so a comment without a like count reads as 0.
     */
    private int likes;               //点赞数

    public String getNewidsid() {
        return newidsid;
    }

    public String getUserurl() {
        return userurl;
    }

    public String getUserdesc() {
        return userdesc;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getLikes() {
        return likes;
    }
}
