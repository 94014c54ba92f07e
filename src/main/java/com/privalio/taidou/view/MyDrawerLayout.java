/*
 * A frame layout used as a bottom drawer whose open state is just its visibility: open shows it
 * and slides it up from one full own height below its place, and close stops any running slide and
 * hides it as GONE.
 */
package com.privalio.taidou.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * 底部抽屉：打开时从底部滑出，关闭时隐藏；布局里初始为 gone（关闭）
 */
public class MyDrawerLayout extends FrameLayout {

    public MyDrawerLayout(Context context) {
        super(context);
    }

    public MyDrawerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDrawerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    public void open() {
        // Already visible: no new slide, so repeated calls do not restart it.
        if (isOpen()) return;
        setVisibility(VISIBLE);
        // Y runs from 1 to 0 of its own height, from just below its resting place up to it.
        TranslateAnimation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        slideIn.setDuration(250);
        startAnimation(slideIn);
    }

    public void close() {
        // Stops a slide that may still be running before hiding.
        clearAnimation();
        setVisibility(GONE);
    }
}
