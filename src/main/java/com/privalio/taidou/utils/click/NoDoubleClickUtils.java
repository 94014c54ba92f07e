/*
 * Returns true when a call comes within 500 ms of the previous one, and every call resets the
 * timer, e.g. calls at t, t+400 and t+800 ms give false, true, true.
 */
package com.privalio.taidou.utils.click;

public class NoDoubleClickUtils {
    private static long lastClickTime;

    private static final int SPACE_TIME = 500;

    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean doubleClick;
        if (currentTime - lastClickTime > SPACE_TIME) {
            doubleClick = false;
        } else {
            doubleClick = true;
        }
        lastClickTime = currentTime;
        return doubleClick;
    }
}
