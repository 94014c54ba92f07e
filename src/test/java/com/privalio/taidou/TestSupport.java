package com.privalio.taidou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.stub.ApiServer;
import com.privalio.taidou.utils.Constant;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.LoginUtils;
import com.privalio.taidou.utils.api.HttpMethods;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.api.URLConstant;
import com.privalio.taidou.utils.click.AntiShake;
import com.privalio.taidou.utils.click.LimitQueue;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Shared test steps: the API server stand-in, waiting for background work, taps, screens and accounts. */
public final class TestSupport {
    private static final AtomicInteger nextPhone = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private TestSupport() {
    }

    /** The API server stand-in (started once; URLConstant points at it). */
    public static ApiServer server() {
        return ApiServer.shared();
    }

    /** Server stand-in on, nobody signed in, no click remembered from an earlier test, no service bound. */
    public static ApiServer reset() {
        GlobleApplication.mUserInfo = null;
        Constant.isConnected = false;
        clearClicks();
        return ApiServer.shared();
    }

    /** Runs step with the API server out of reach (the app's requests fail to connect); waits for the app's error toast. */
    public static void offline(Runnable step) {
        int toasts = ShadowToast.shownToastCount();
        URLConstant.BASE_URL = "http://127.0.0.1:1/";
        ReflectionHelpers.setStaticField(HttpMethods.class, "INSTANCE", null);
        try {
            step.run();
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            server();
            ReflectionHelpers.setStaticField(HttpMethods.class, "INSTANCE", null);
        }
    }

    /** Runs step while the server fails every request whose path starts with path (HTTP 500). */
    public static void failing(String path, Runnable step) {
        server().failing = path;
        try {
            step.run();
        } finally {
            server().failing = null;
        }
    }

    /** Forgets earlier clicks, so AntiShake's 500 ms double-tap guard lets the next one through. */
    private static void clearClicks() {
        LimitQueue<?> clicks = ReflectionHelpers.getStaticField(AntiShake.class, "queue");
        clicks.getList().clear();
    }

    /** Idles the main looper until cond holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets ms of (Robolectric) time pass on the main looper: delayed posts and frames run. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper with its clock (layout frames, posted delays) until cond holds. */
    public static void until(BooleanSupplier cond) {
        waitFor(() -> {
            idle(20);
            return cond.getAsBoolean();
        });
    }

    /** A user's tap: the double-tap guard has passed and earlier posts (ButterKnife's click guard) run first. */
    public static void tap(View view) {
        clearClicks();
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The app as it starts: the main screen on its home tab. */
    public static MainActivity main() {
        return start(MainActivity.class);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /** The texts of the TextViews under view (only those with this id, unless id is 0), in layout order. */
    public static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && (id == 0 || view.getId() == id)) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return out;
    }

    /** The class name of the next service the app started. */
    public static String nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName();
    }

    /** Sends the request and waits for n callbacks; a fault comes back as an AssertionError with its message. */
    public static List<Object> answers(int n, Consumer<OnSuccessAndFaultSub> request) {
        List<Object> got = new ArrayList<>();
        request.accept(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                got.add(o);
            }

            @Override
            public void onFault(String msg) {
                got.add(new AssertionError(msg));
            }
        }));
        waitFor(() -> got.size() >= n);
        return got;
    }

    /** Sends the request and returns the body of its answer (null when the server sends none); fails on a fault. */
    public static Object call(Consumer<OnSuccessAndFaultSub> request) {
        Object o = answers(1, request).get(0);
        if (o instanceof AssertionError) throw new AssertionError("expected success, got fault: " + ((AssertionError) o).getMessage());
        return o;
    }

    /** The account in an answer's body, read as the sign-in screens read it. */
    public static UserInfo user(Object body) {
        return JsonUtils.getObject(new Gson().toJson(body), UserInfo.class);
    }

    /** A new account, registered on the server with a fresh phone number. */
    public static UserInfo newUser() {
        String phone = "135" + String.format("%08d", nextPhone.incrementAndGet() % 100_000_000);
        call(s -> RequestSubscribe.getPhoneRecord(phone, 0, s));
        return user(call(s -> RequestSubscribe.registerByPhone(phone, String.valueOf(server().smsCode(phone)), s)));
    }

    /** Keeps the account signed in as the sign-in screens do, and returns it. */
    public static UserInfo signIn(UserInfo user) {
        GlobleApplication.getApplication().setmUserInfo(user);
        LoginUtils.login(RuntimeEnvironment.getApplication(), user);
        return user;
    }
}
