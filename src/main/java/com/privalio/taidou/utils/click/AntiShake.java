/*
 * Decides whether a call repeats too often by keeping one OneClick per key in a LimitQueue built
 * with 20 and delegating to its check.
 */
package com.privalio.taidou.utils.click;

public class AntiShake {
    /**
     * 队列
     */
    private static LimitQueue<OneClick> queue = new LimitQueue<>(20);

    /**
     * 判断当前方法是够频繁调用
     */
    public static boolean check(Object obj) {
        // With no obj, the key is the method name at index 2 of the current thread's stack trace.
        String methodName;
        if (obj == null) {
            methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            methodName = obj.toString();
        }

        for (OneClick oneClick : queue.getList()) {
            if (oneClick.getMethodName().equals(methodName)) {
                return oneClick.check();
            }
        }
        OneClick oneClick = new OneClick(methodName);
        queue.offer(oneClick);
        return oneClick.check();
    }
}
