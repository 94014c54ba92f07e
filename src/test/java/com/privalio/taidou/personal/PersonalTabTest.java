/*
 * Tests the "我的" tab of the main screen, reached through Fixture.personalTab(). Signed out, the
 * name and phone are hidden and the avatar opens sign-in. After sign-in, the tab refreshes from
 * the server rather than from the kept copy. Clearing the image cache empties the disk cache and
 * shows zero. Signed in, four rows each open their own screen.
 */
package com.privalio.taidou.personal;

import static com.privalio.taidou.TestSupport.idle;
import static com.privalio.taidou.TestSupport.newUser;
import static com.privalio.taidou.TestSupport.signIn;
import static com.privalio.taidou.TestSupport.tap;
import static com.privalio.taidou.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.FeedbackActivity;
import com.privalio.taidou.activity.HistoryActivity;
import com.privalio.taidou.activity.LoginActivity;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.activity.SettingActivity;
import com.privalio.taidou.activity.UserInfoActivity;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The "我的" tab inside the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void signedOutOpensSignInThenShowsTheProfileTheServerHolds() {
        MainActivity main = Fixture.personalTab();
        // Signed out, the name is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_person_name).getVisibility());
        // The phone row is hidden as well.
        assertEquals(View.GONE, main.findViewById(R.id.layout_person_phoneNum).getVisibility());

        tap(main, R.id.image_person_head);
        // Only a LoginActivity start counts; any other queued start fails here.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // signed in there; the kept copy is older than what the server holds
        UserInfo user = signIn(newUser());
        String current = user.getUserdesc();
        // The kept copy gets an older nickname while the server keeps the current one, so the wait
        // below passes only once the tab has asked the server.
        user.setUserdesc("旧的昵称");
        LoginUtils.login(RuntimeEnvironment.getApplication(), user);
        // Answers the login request with result code 1 and no data, which makes the tab reload the
        // user.
        shadowOf(main).receiveResult(login, 1, null);

        // Polls until the server's nickname replaces the older kept one.
        TestSupport.waitFor(() -> current.equals(text(main, R.id.tv_person_name)));
        assertEquals(user.getUsername(), text(main, R.id.tv_person_phone));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_person_phoneNum).getVisibility());
    }

    @Test
    public void clearCacheEmptiesTheImageCacheAndShowsZero() throws Exception {
        // The tab counts files under image_manager_disk_cache in the app's cache directory, so the
        // test writes into that folder.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            // 2048 bytes shown in KB gives 2048 / 1024 = "2.0KB".
            out.write(new byte[2048]);
        }
        MainActivity main = Fixture.personalTab();
        assertEquals("2.0KB", text(main, R.id.tv_person_cache));

        tap(main, R.id.layout_person_clear_cache);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_sure);
        // Confirming starts the clearing; idle lets the queued work run before the size is read
        // again.
        idle(1000);

        // The folder is emptied, so the size drops to "0.0KB".
        assertEquals("0.0KB", text(main, R.id.tv_person_cache));
        assertFalse(new File(cache, "picture.0").exists());
    }

    @Test
    public void signedInOpensProfileFeedbackSettingsAndHistory() {
        UserInfo user = signIn(newUser());
        MainActivity main = Fixture.personalTab();
        // Waits for the profile load first, so the taps below act on the signed-in layout.
        TestSupport.waitFor(() -> user.getUserdesc().equals(text(main, R.id.tv_person_name)));
        // Rows and screens are paired by index; each tap must queue exactly the matching start,
        // which the loop consumes before the next tap.
        int[] rows = {R.id.image_person_head, R.id.layout_person_feedback, R.id.layout_person_setting, R.id.layout_person_history};
        Class<?>[] screens = {UserInfoActivity.class, FeedbackActivity.class, SettingActivity.class, HistoryActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
