/*
 * Sets a dialog window's width to a given value, four fifths of the screen width, or full width; a
 * dialog with no window is left alone.
 */
package com.privalio.taidou.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框宽度工具, called after show()
 */
public class DialogUtils {

    public static void setDialogWidthforSize(Context context, Dialog dialog, int width) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            window.setAttributes(lp);
        }
    }

    /**
     * 屏幕宽度的五分之四
     */
    public static void setDialogWidth(Context context, Dialog dialog) {
        // Integer division comes first: width 1080 gives 216 × 4 = 864, and 1081 also gives 864.
        setDialogWidthforSize(context, dialog, ScreenUtil.getScreenWidth(context) / 5 * 4);
    }

    public static void setDialogWidth_Match(Context context, Dialog dialog) {
        setDialogWidthforSize(context, dialog, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
