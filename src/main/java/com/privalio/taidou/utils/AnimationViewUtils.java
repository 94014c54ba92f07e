/*
 * Builds a layout animation in which each RecyclerView row fades in and slides up from half its
 * own height over 300 ms, rows starting in child order.
 */
package com.privalio.taidou.utils;

import android.support.v7.widget.RecyclerView;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

/**
 * 列表动画工具
 */
public class AnimationViewUtils {

    /**
     * rows fade in and slide up one after another
     */
    public static void setRecyclerViewLayoutAnimation(RecyclerView recyclerView) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f));
        set.setDuration(300);
        // Delay 0.1 staggers each row by a tenth of 300 ms: row 0 starts at 0 ms, row 3 at 90 ms.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.1f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        recyclerView.setLayoutAnimation(controller);
    }
}
