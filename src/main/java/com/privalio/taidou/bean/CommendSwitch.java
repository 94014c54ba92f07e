/*
 * Serializable holder for a single int named on, zero until set.
 */
package com.privalio.taidou.bean;

import java.io.Serializable;

public class CommendSwitch implements Serializable {
    private int on;

    public int getOn() {
        return on;
    }

    public void setOn(int on) {
        this.on = on;
    }
}
