package com.privalio.taidou.personal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.stub.ApiServer;
import com.privalio.taidou.utils.Constant;
import com.privalio.taidou.utils.LoginUtils;
import com.privalio.taidou.utils.click.AntiShake;
import com.privalio.taidou.utils.click.LimitQueue;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Shared steps of the personal-area tests: a fresh server account, clicks, the newest dialog. */
final class Fixture {
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Fixture() {
    }

    /** Server stand-in on, nobody signed in, no click remembered from an earlier test. */
    static ApiServer reset() {
        GlobleApplication.mUserInfo = null;
        Constant.isConnected = false;
        LimitQueue<?> clicks = ReflectionHelpers.getStaticField(AntiShake.class, "queue");
        clicks.getArrayList().clear();
        return ApiServer.shared();
    }

    /** Registers a new phone on the server and keeps the account as the sign-in screen does. */
    static UserInfo signIn() {
        String phone = "139" + String.format("%08d", next.incrementAndGet() % 100000000);
        call(s -> RequestSubscribe.getPhoneRecord(phone, 0, s));
        Object body = call(s -> RequestSubscribe.registerByPhone(phone, s));
        UserInfo user = new Gson().fromJson(new Gson().toJson(body), UserInfo.class);
        LoginUtils.login(RuntimeEnvironment.getApplication(), user);
        GlobleApplication.getApplication().setmUserInfo(user);
        return user;
    }

    private static Object call(java.util.function.Consumer<OnSuccessAndFaultSub> request) {
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                result.set(o);
            }

            @Override
            public void onFault(String errorMsg) {
                result.set(new AssertionError(errorMsg));
            }
        }));
        TestSupport.waitFor(() -> result.get() != null);
        if (result.get() instanceof AssertionError) throw (AssertionError) result.get();
        return result.get();
    }

    /** A tap as the user makes it: earlier posts (ButterKnife's click guard) run first. */
    static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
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
