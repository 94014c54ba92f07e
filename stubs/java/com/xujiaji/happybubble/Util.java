// Stand-in for happy-bubble's Util (com.xujiaji.happybubble), which no registry serves.
package com.xujiaji.happybubble;

import android.content.Context;

public class Util {
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
