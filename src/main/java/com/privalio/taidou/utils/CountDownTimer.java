package com.privalio.taidou.utils;

/**
 * 倒计时 (the resend-code timer), the platform's timer under the app's name
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
