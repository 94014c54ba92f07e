/*
 * Holder for a single int named on, zero until set.
 */
package com.privalio.taidou.bean;

public class LsSwitchBean {
    private int on;

    public int getOn() {
        return on;
    }

    public void setOn(int on) {
        this.on = on;
    }
}
