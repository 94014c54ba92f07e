/*
 * Shrinks its own window to one pixel at the top-left corner, then hands itself to the
 * ScreenManager singleton through setSingleActivity.
 */
package com.privalio.taidou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.privalio.taidou.utils.ScreenManager;

/**
 * 灭屏时的 1 像素保活界面，由 ScreenManager 启动和关闭
 */
public class OnePixelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // START with TOP gravity makes the x and y offsets count from the top-left, so (0, 0) with
        // a 1×1 size pins the window to that corner.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        ScreenManager.getScreenManagerInstance(this).setSingleActivity(this);
    }
}
