/*
 * Exercises the settings screen under Robolectric: signing out and what the personal tab shows
 * afterwards, checking for a new version through to the installer intent, the lock and
 * notification switches, and the auto-start row that depends on the device manufacturer. Each test
 * starts from TestSupport.reset() and builds its screens through the TestSupport helpers. Started
 * activities, results and services are read back from Robolectric shadows instead of a real
 * system. The update test connects the pieces by hand: it creates the download service, registers
 * that instance's binder for bind requests, and delivers the start command itself, so the screen,
 * the service and the installer intent meet only through the shadow application.
 */
package com.privalio.taidou.personal;

import static com.privalio.taidou.TestSupport.newUser;
import static com.privalio.taidou.TestSupport.signIn;
import static com.privalio.taidou.TestSupport.start;
import static com.privalio.taidou.TestSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.activity.SettingActivity;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.service.DownloadIntentService;
import com.privalio.taidou.utils.Constant;
import com.privalio.taidou.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The Robolectric application, read in setUp and used for permissions, the package manager,
     * strings and the stored login flag.
     */
    private Application app;

    @Before
    public void setUp() {
        // Reset comes before the application is read, so every test begins from the same shared
        // state.
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Starts a fresh settings screen with no launching intent; the lock test calls it twice to
     * check that a setting outlives the first screen.
     */
    private static SettingActivity settings() {
        return start(SettingActivity.class);
    }

    @Test
    public void signOutLeavesPersonalSignedOut() {
        UserInfo user = signIn(newUser());
        // The main screen on its personal tab; waiting for the name means the tap below lands on a
        // filled-in profile, not on a half-loaded one.
        MainActivity main = Fixture.personalTab();
        TextView name = main.findViewById(R.id.tv_person_name);
        TestSupport.waitFor(() -> user.getUserdesc().equals(name.getText().toString()));
        tap(main, R.id.layout_person_setting);
        // The same intent is used to start the settings screen and, below, to route its result
        // back, since the shadow matches a result to its request by that intent.
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        SettingActivity settings = start(SettingActivity.class, toSettings);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_setting_login_out).getVisibility());

        // One tap is expected to hide both the sign-out and edit-profile rows and to clear the
        // stored login flag.
        tap(settings, R.id.layout_setting_login_out);
        assertEquals(View.GONE, settings.findViewById(R.id.layout_setting_login_out).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.layout_setting_edit_data).getVisibility());
        assertFalse(LoginUtils.getValLogin(app));

        // Hands the settings screen's result code back to the main screen as if settings had
        // finished; the personal tab then hides the user's name.
        shadowOf(main).receiveResult(toSettings, shadowOf(settings).getResultCode(), null);
        assertEquals(View.GONE, name.getVisibility());
    }

    @Test
    public void newVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Storage permissions are granted up front so the download does not stop at a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Without an activity that accepts a content URI of the APK type, the view intent the app
        // builds would have nowhere to resolve.
        pm.setCanRequestPackageInstalls(true);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        pm.addActivityIfNotPresent(installer);
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addDataScheme("content");
        apk.addDataType("application/vnd.android.package-archive");
        pm.addIntentFilterForActivity(installer, apk);
        // the system's side of the download service: created, bound and started as asked
        DownloadIntentService service = Robolectric.buildService(DownloadIntentService.class).create().get();
        // Binding to DownloadIntentService returns this instance's binder, so the screen talks to
        // the same object that later receives onStartCommand.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DownloadIntentService.class),
                new ComponentName(app, DownloadIntentService.class), service.onBind(null));

        // a smaller file of the same name from an earlier download is still there, with no position saved
        File earlier = new File(Constant.APP_ROOT_PATH + "/downlaod/taidou-1.1.0.apk");
        // A 100-byte leftover sits where the download lands; the 4096-byte length and "PK" prefix
        // checked below show it was replaced by a whole download, not kept or appended to.
        earlier.getParentFile().mkdirs();
        Files.write(earlier.toPath(), new byte[100]);

        signIn(newUser());
        // Built through a controller rather than start() so the test can destroy the screen at the
        // end and check the unbind.
        ActivityController<SettingActivity> shown = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = shown.get();
        tap(settings, R.id.layout_setting_check_version);
        // The version check answers asynchronously, so the test waits until the dialog with its
        // confirm button exists.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        tap(update, R.id.tv_sure);
        assertFalse(update.isShowing());
        // The start request is only recorded by the shadow; the test delivers it to the service
        // itself, with start id 1.
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        assertTrue(Constant.isConnected);
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);

        // The service is expected to hand the finished file to the installer through the settings
        // screen.
        TestSupport.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.privalio.taidou.fileProvider", install.getData().getAuthority());
        byte[] downloaded = Files.readAllBytes(earlier.toPath());
        // 4096 bytes starting with "PK", the zip signature every APK carries.
        assertEquals(4096, downloaded.length);
        assertArrayEquals("PK".getBytes(), Arrays.copyOf(downloaded, 2));

        tap(settings, R.id.layout_setting_login_out);   // runs init again; leaving unbinds the service bound above
        // Destroying the screen must release the binding made during the update; an empty list of
        // bound connections proves it.
        shown.destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void lockSwitchIsShownAgainAndNotificationSwitchAsksForListenerAccess() {
        // The lock switch starts off on a fresh install.
        SettingActivity settings = settings();
        Switch lock = settings.findViewById(R.id.switch_setting_lock);
        assertFalse(lock.isChecked());
        tap(lock);

        // A second, separate screen reads the switch back checked, so the tap's state is stored
        // outside the first activity.
        SettingActivity again = settings();
        assertTrue(((Switch) again.findViewById(R.id.switch_setting_lock)).isChecked());
        // The notification switch is expected to open the system's notification-listener access
        // screen.
        tap(again, R.id.switch_setting_notification);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(again).getNextStartedActivity().getAction());
    }

    @Test
    public void autoStartDialogOnlyOnOppo() {
        // Under the default simulated build the whitelist row is hidden.
        assertEquals(View.GONE, settings().findViewById(R.id.layout_setting_whitelist_setting).getVisibility());
        // The manufacturer is set before the next screen is created, since the row's visibility is
        // settled when the screen starts.
        ShadowBuild.setManufacturer("OPPO");
        SettingActivity settings = settings();
        tap(settings, R.id.layout_setting_whitelist_setting);
        // The dialog's message must be the app's auto-start explanation string.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.app_user_auto_start), shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // no OPPO auto-start screen on this phone: the app's own settings page instead
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
    }
}
