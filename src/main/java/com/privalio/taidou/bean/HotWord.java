/*
 * Holds one hot word's text, readable through getContent only.
 */
package com.privalio.taidou.bean;

/**
 * 热词
 */
public class HotWord {
    private String content;

    public String getContent() {
        return content;
    }
}
