/*
 * A single callback; OnSuccessAndFaultSub implements it by disposing its own subscription.
 */
package com.privalio.taidou.utils.api;

public interface ProgressCancelListener {
    public void onCancelProgress();
}
