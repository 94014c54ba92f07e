/*
 * Tests the Life tab of the main screen. It finds the LifeFragment's view, then the WebView inside
 * its layout through Fixture.webView, and checks the first loaded URL. It then drives the
 * WebView's history by hand through ShadowWebView and calls the fragment's
 * WebViewClient.onPageFinished. The back and home buttons show or hide only after onPageFinished,
 * so every history change is followed by that call.
 */
package com.privalio.taidou.personal;

import static com.privalio.taidou.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.fragment.LifeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The "生活" tab: its WebView gets the tools page; back and home follow the WebView's history. */
@RunWith(RobolectricTestRunner.class)
public class LifeTabTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void toolsPageIsLoadedAndBackAndHomeFollowTheHistory() {
        MainActivity main = TestSupport.main();
        tap(main, R.id.tv_main_life);
        View tab = null;
        // Keeps the view of the last LifeFragment found; if none is attached, tab stays null and
        // the next line throws.
        for (Object f : main.getSupportFragmentManager().getFragments()) if (f instanceof LifeFragment) tab = ((LifeFragment) f).getView();
        View back = tab.findViewById(R.id.layout_info_back), home = tab.findViewById(R.id.layout_info_home);
        WebView web = Fixture.webView(tab.findViewById(R.id.layout_life_webview));
        ShadowWebView shadow = shadowOf(web);
        String start = shadow.getLastLoadedUrl();
        // Expects "v=" followed by one or more digits, e.g. "...index.html?v=12"; the URL doubles
        // as the failure message.
        assertTrue(start, start.matches("http://webapp\\.example/tool/index\\.html\\?v=\\d+"));
        // On the first page there is nothing to go back to.
        assertEquals(View.GONE, back.getVisibility());

        // the page's host is not on this machine: the WebView's moves are fed by hand
        WebViewClient client = shadow.getWebViewClient();
        // Two entries give the WebView something to go back to; the pushes alone change no buttons
        // until onPageFinished reports the page.
        shadow.pushEntryToHistory(start);
        shadow.pushEntryToHistory(start + "#tool");
        client.onPageFinished(web, start + "#tool");
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(View.VISIBLE, home.getVisibility());

        tap(back);
        // The tap only calls goBack; the shadow does not move, so the arrival at the start page is
        // reported by hand below.
        assertEquals(1, shadow.getGoBackInvocations());
        client.onPageFinished(web, start);
        assertEquals(View.GONE, back.getVisibility());

        // Moves off the start page again so home has something to undo.
        shadow.pushEntryToHistory(start + "#tool");
        client.onPageFinished(web, start + "#tool");
        tap(home);
        assertEquals(start, shadow.getLastLoadedUrl());
        // Home reloads the start URL and clears the history, so back cannot return to "#tool".
        assertTrue(shadow.wasClearHistoryCalled());
        client.onPageFinished(web, start);
        assertEquals(View.GONE, home.getVisibility());
    }
}
