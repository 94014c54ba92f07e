/*
 * Keeps the most recent limit elements in insertion order.
 */
package com.privalio.taidou.utils.click;

import java.util.LinkedList;

/**
 * 定长队列: offering past the limit drops the oldest element
 */
public class LimitQueue<E> {
    private final int limit;
    private final LinkedList<E> queue = new LinkedList<>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public void offer(E e) {
        // With a limit of 3, offering a, b, c, d leaves b, c, d.
        if (queue.size() >= limit) {
            queue.poll();
        }
        queue.offer(e);
    }

    /**
     * Returns the live list, so changes made through it change the queue.
     */
    public LinkedList<E> getList() {
        return queue;
    }
}
