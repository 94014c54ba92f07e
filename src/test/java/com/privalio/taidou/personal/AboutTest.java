/*
 * Tests the About screen, which is reached from Settings, together with the two agreement pages
 * and account deletion. The helper about() starts SettingActivity, taps the About row, takes the
 * for-result intent Settings queued and starts AboutAppActivity from it. It keeps that Settings
 * screen and intent in fields so a test can later pass About's result back to Settings.
 * agreement() and assertPage() open the next started page and check its title and the URL its
 * WebView loaded. One test checks the signed-out rows and the other deletes a signed-in account.
 */
package com.privalio.taidou.personal;

import static com.privalio.taidou.TestSupport.newUser;
import static com.privalio.taidou.TestSupport.signIn;
import static com.privalio.taidou.TestSupport.start;
import static com.privalio.taidou.TestSupport.tap;
import static com.privalio.taidou.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.AboutAppActivity;
import com.privalio.taidou.activity.AgreementActivity;
import com.privalio.taidou.activity.SettingActivity;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.stub.ApiServer;
import com.privalio.taidou.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** About (opened from Settings), the agreement pages and deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Returned by TestSupport.reset() in setUp; the deletion test reads it to check that the
     * account record is gone.
     */
    private ApiServer server;
    private SettingActivity settings;
    /**
     * Set only by about(), so a test must call about() before using it; its intent is the request
     * that receiveResult answers on Settings.
     */
    private ShadowActivity.IntentForResult toAbout;

    @Before
    public void setUp() {
        server = TestSupport.reset();
    }

    private AboutAppActivity about() {
        settings = start(SettingActivity.class);
        tap(settings, R.id.about_app);
        // Consumes the start that tapping the About row queued on Settings, so about() can open
        // About only once per Settings screen.
        toAbout = shadowOf(settings).getNextStartedActivityForResult();
        return start(AboutAppActivity.class, toAbout.intent);
    }

    /**
     * Each call consumes one queued start from the given screen, so it has to follow the tap that
     * queued it, one call per tap.
     */
    private static AgreementActivity agreement(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(AgreementActivity.class, intent);
    }

    private static void assertPage(AgreementActivity page, String title, String url) {
        assertEquals(title, text(page, R.id.tv_title_name));
        // The page's WebView sits somewhere inside layout_webview, so the tree is searched rather
        // than cast directly.
        assertEquals(url,
                shadowOf(Fixture.webView(page.findViewById(R.id.layout_webview))).getLastLoadedUrl());
    }

    @Test
    public void agreementAndPrivacyOpenTheirOwnPages() {
        AboutAppActivity about = about();
        // Signed out (reset leaves no one signed in here), so the delete-account row stays hidden.
        assertEquals(View.GONE, about.findViewById(R.id.layout_about_logout).getVisibility());
        tap(about, R.id.layout_about_protocol);
        // The tap queued exactly one start, and agreement() takes it; the next tap then queues the
        // privacy page.
        assertPage(agreement(about), "用户协议", "http://mc.app.example/mc/userAgreement.html");
        tap(about, R.id.layout_about_policy);
        assertPage(agreement(about), "隐私条款", "http://mc.app.example/mc/userPrivacy.html");
    }

    @Test
    public void accountIsDeletedAfterTheWarning() {
        // Signs in before opening About, so the screen shows the delete row.
        UserInfo user = signIn(newUser());
        AboutAppActivity about = about();
        tap(about, R.id.layout_about_logout);
        Dialog warning = ShadowDialog.getLatestDialog();
        // The dialog's text has to open with "警告" (warning) before confirming goes ahead.
        assertTrue(((TextView) warning.findViewById(R.id.tv_version_content)).getText().toString().startsWith("警告"));
        tap(warning, R.id.tv_sure);

        // Deletion finishes off the main flow, so this polls until About closes itself.
        TestSupport.waitFor(about::isFinishing);
        assertNull(server.user(user.getUsername()));
        // False means no kept sign-in is left after deletion.
        assertFalse(LoginUtils.getValLogin(RuntimeEnvironment.getApplication()));
        // Settings only learns of the deletion through this result, sent with About's own result
        // code and no data.
        shadowOf(settings).receiveResult(toAbout.intent, shadowOf(about).getResultCode(), null);
        // With the result handled, Settings hides its sign-out row.
        assertEquals(View.GONE, settings.findViewById(R.id.layout_setting_login_out).getVisibility());
    }
}
