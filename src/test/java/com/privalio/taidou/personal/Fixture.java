package com.privalio.taidou.personal;

import static com.privalio.taidou.TestSupport.tap;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.MainActivity;

/** Steps of the personal-area tests: the "我的" tab, the WebView inside a page. */
final class Fixture {
    private Fixture() {
    }

    /** The main screen on its "我的" tab. */
    static MainActivity personalTab() {
        MainActivity main = TestSupport.main();
        tap(main, R.id.tv_main_personal);
        return main;
    }

    /** The first WebView inside the given view. */
    static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) view).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
