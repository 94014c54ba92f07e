/*
 * Tests the lock-screen feature under Robolectric. A settings switch starts LockService, whose
 * screen-off handling is expected to open LockMainActivity. The lock screen lists news pages,
 * opens an article and finishes on unlock. A second switch starts and stops JTNotificationService,
 * and push broadcasts either open the article they carry or start LockService. The run helper
 * pairs each expected start request with building that service and registering it as running on
 * the ActivityManager shadow, so the app's later checks for running services see it.
 */
package com.privalio.taidou.account;

import static com.privalio.taidou.TestSupport.nextService;
import static com.privalio.taidou.TestSupport.start;
import static com.privalio.taidou.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.InformationActivity;
import com.privalio.taidou.activity.LockMainActivity;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.activity.SettingActivity;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.service.GuardService;
import com.privalio.taidou.service.JTNotificationService;
import com.privalio.taidou.service.JobWakeUpService;
import com.privalio.taidou.service.LockService;
import com.privalio.taidou.stub.ApiServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The lock-screen news with its services, the notification listener switch and push messages. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private Application app;
    private ApiServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = ApiServer.shared();
    }

    private ShadowApplication shadowApp() {
        return shadowOf(app);
    }

    /** Starts the service the app asked for, as the system would, and lists it as running. */
    private <T extends Service> T run(Class<T> service) {
        // The queued start request must name this service. Any nextService calls that follow in a
        // test then expect the services started after it, so their order must match the order in
        // which the app starts them.
        assertEquals(service.getName(), nextService());
        T started = Robolectric.buildService(service).create().get();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, service);
        // setServices is given a one-element list, so only the service most recently passed to run
        // is reported as running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        return started;
    }

    @Test
    public void lockSwitchStartsTheServiceThatShowsTheLockScreenOnScreenOffAndStopsIt() {
        SettingActivity setting = start(SettingActivity.class);
        tap(setting, R.id.switch_setting_lock);
        LockService lock = run(LockService.class);
        // Turning the switch on is expected to request LockService, then GuardService, then
        // JobWakeUpService, in that order.
        assertEquals(GuardService.class.getName(), nextService());
        assertEquals(JobWakeUpService.class.getName(), nextService());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling the main looper delivers the broadcast, so LockService must already have
        // registered for screen-off when it was created.
        ShadowLooper.idleMainLooper();
        Intent shown = shadowApp().getNextStartedActivity();
        assertEquals(LockMainActivity.class.getName(), shown.getComponent().getClassName());

        tap(setting, R.id.switch_setting_lock);
        // The second tap turns the switch off, and the test expects the service to stop itself
        // rather than be stopped from outside.
        assertTrue(shadowOf(lock).isStoppedBySelf());
    }

    @Test
    public void lockScreenListsPagesOpensAnArticleAndUnlocks() {
        LockMainActivity lock = start(LockMainActivity.class);
        RecyclerView list = lock.findViewById(R.id.recyclerview_channel);
        SmartRefreshLayout refresh = lock.findViewById(R.id.smartRefresh_channel);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        TestSupport.offline(refresh::autoRefresh);     // a failed pull: the next one asks for the same page, the second
        // A pull-to-refresh puts the fetched page ahead of the old items, taking the count from 10
        // to 20.
        TestSupport.until(refresh::autoRefresh);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Asks the server directly for the page the refresh should have fetched, so the lock
        // screen's first list entry can be compared with that page's first title.
        Object eleventh = ((Map<?, ?>) ((List<?>) TestSupport.call(s -> RequestSubscribe.getLockInformations("0", 11, 1, "", s))).get(0)).get("title");
        assertEquals(eleventh, ReflectionHelpers.<List<Information>>getField(lock, "mList").get(0).getTitle());
        refresh.autoLoadMore();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 30);

        // RecyclerView creates no view holders until it is measured and laid out, and without this
        // findViewHolderForAdapterPosition would return null.
        list.measure(720, 1280);
        list.layout(0, 0, 720, 1280);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_item_info));
        Intent article = shadowOf(lock).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("url").startsWith(server.url() + "article/"));

        // Tapping the bottom bar is the unlock gesture, and it finishes the lock screen.
        tap(lock, R.id.layout_lock_bottom);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void notificationSwitchStartsAndStopsTheListener() {
        SettingActivity setting = start(SettingActivity.class);
        tap(setting, R.id.switch_setting_notification);
        // Same pattern as the lock switch: the first tap must request JTNotificationService and
        // the second must make it stop itself.
        JTNotificationService listener = run(JTNotificationService.class);

        tap(setting, R.id.switch_setting_notification);
        assertTrue(shadowOf(listener).isStoppedBySelf());
    }

    @Test
    public void clickedPushOpensTheArticleItNamesAndAnArrivedOneStartsTheLockService() throws Exception {
        // The push payload carries the article id, its page URL on the server, a text and one
        // image, and its content is URL-encoded before it is set on the message.
        String json = "{\"id\":\"7\",\"htmlurl\":\"" + server.url() + "article/7.html\",\"content\":\"太逗推送\","
                + "\"imgurl\":[{\"url\":\"" + server.url() + "img/article-7-1.png\"}]}";
        MiPushMessage message = new MiPushMessage();
        message.setContent(URLEncoder.encode(json, "utf-8"));
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        ShadowLooper.idleMainLooper();
        // the article on top of the main screen (the latest started comes first)
        Intent article = shadowApp().getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(server.url() + "article/7.html", article.getStringExtra("url"));
        assertEquals("7", article.getStringExtra("id"));
        // MainActivity is started as well, beneath the article, so that backing out of the article
        // lands on the main screen.
        assertEquals(MainActivity.class.getName(), shadowApp().getNextStartedActivity().getComponent().getClassName());

        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED).putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        ShadowLooper.idleMainLooper();
        // A message that has only arrived, not been clicked, is expected to request LockService.
        run(LockService.class);
    }
}
