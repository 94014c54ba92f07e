/*
 * Serializable holder of a channel's id and name, readable only through getters.
 */
package com.privalio.taidou.bean;

import java.io.Serializable;

/**
 * 资讯频道
 */
public class Channel implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
