package com.privalio.taidou.utils.click;

/**
 * 一个点击键: check() is true when the same key was clicked less than CLICK_DELAY ago
 */
public class OneClick {
    private static final long CLICK_DELAY = 500;
    private final String methodName;
    private long lastTime;

    public OneClick(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean check() {
        long now = System.currentTimeMillis();
        if (now - lastTime < CLICK_DELAY) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
